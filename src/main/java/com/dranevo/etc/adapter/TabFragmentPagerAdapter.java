/*
 * Supplies a fixed list of fragments to a ViewPager and provides helpers that restyle a row of tab
 * buttons to mark the selected page.
 */
package com.dranevo.etc.adapter;

import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.dranevo.etc.widget.RedPointRadioButton;
import com.dranevo.etc.widget.XRadioGroup;

import java.util.List;

public class TabFragmentPagerAdapter extends FragmentPagerAdapter {

    List<Fragment> mList;

    public TabFragmentPagerAdapter(FragmentManager fm, List<Fragment> fragmentList) {
        super(fm);
        this.mList = fragmentList;
    }
    @Override
    public Fragment getItem(int position) {
        return mList.get(position);
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    /**
     * Every child of the group must be a RadioButton. The child at selfPosition becomes 15sp in
     * the accent colour and the rest become 14sp in dark grey, so selfPosition 2 out of 4 enlarges
     * only the third tab.
     */
    public void changeRadioButtonTextSize(RadioGroup RadioGroup, int selfPosition) {
        for (int m = 0; m < RadioGroup.getChildCount(); m++) {
            RadioButton tab = (RadioButton) RadioGroup.getChildAt(m);
            if (m == selfPosition) {
                tab.setTextSize(15);
                tab.setTextColor(Color.parseColor("#2470F2"));
            } else {
                tab.setTextSize(14);
                tab.setTextColor(Color.parseColor("#333333"));
            }
        }
    }

    /**
     * Applies the same selection rule to an XRadioGroup whose children are RedPointRadioButtons;
     * only the inner button's size changes, and colours are left as they are.
     */
    public void changeRadioButtonTextSize(XRadioGroup RadioGroup, int selfPosition) {
        for (int m = 0; m < RadioGroup.getChildCount(); m++) {
            RedPointRadioButton tab = (RedPointRadioButton) RadioGroup.getChildAt(m);
            if (m == selfPosition) {
                tab.radioButton.setTextSize(15);
            } else {
                tab.radioButton.setTextSize(14);
            }
        }
    }

    /**
     * The selected tab gets size plus one, so a size of 13 gives 14 for that tab and 13 for the
     * others.
     */
    public void changeRadioButtonTextSize(RadioGroup RadioGroup, int selfPosition,int size) {
        for (int m = 0; m < RadioGroup.getChildCount(); m++) {
            RadioButton tab = (RadioButton) RadioGroup.getChildAt(m);
            if (m == selfPosition) {
                tab.setTextSize(size+1);
            } else {
                tab.setTextSize(size);
            }
        }
    }
    /**
     * POSITION_NONE tells the ViewPager that no page keeps its position, so notifyDataSetChanged
     * makes it drop every page and add them again from the list.
     */
    @Override
    public int getItemPosition(@NonNull Object object) {
        return POSITION_NONE;
    }
}
