/*
 * Lists commodities for an after-sale request through AfterSelectCommodityAdapter. It reports the
 * selected items as two comma-joined strings, snapshot versions and counts, in list order. setData
 * keeps the caller's list object itself, so getSnapversionsAndCnt reads the isSelect flags as they
 * stand on those same items when it is called.
 */
package com.dranevo.etc.mallwidget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dranevo.etc.R;
import com.dranevo.etc.adapter.AfterSelectCommodityAdapter;
import com.dranevo.etc.bean.Commodity;
import com.dranevo.etc.widget.MyListView;

import java.util.ArrayList;
import java.util.List;

public class AfterSaleSelectCommodityView extends RelativeLayout {

    @BindView(R.id.listview)
    MyListView listview;
    Context context;
    AfterSelectCommodityAdapter mAdapter;
    List<Commodity> mList = new ArrayList<Commodity>();

    public AfterSaleSelectCommodityView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.mall_as_select_commodity, this);
        ButterKnife.bind(this);
        this.context = context;
    }

    public void setData(List<Commodity> mList, int type) {
        this.mList = mList;
        setListData();
    }

    public void setData(List<Commodity> mList) {
        this.mList = mList;
        setListData();
    }

    /**
     * A null list leaves the previous adapter in place.
     */
    private void setListData() {
        if (mList != null) {
            mAdapter = new AfterSelectCommodityAdapter(context, mList);
            listview.setAdapter(mAdapter);
        }
    }

    /**
     * Returns a two-element array: [0] holds the snapshot versions and [1] holds the counts.
     */
    public String[] getSnapversionsAndCnt() {

        String[] str = new String[2];
        String snapversions = "";
        String cnts = "";
        // With a null list, both elements stay null. With no selected items, both are empty
        // strings.
        if (mList != null) {

            for (int i = 0; i < mList.size(); i++) {
                Commodity mCommodity = mList.get(i);
                if (mCommodity.isSelect) {
                    snapversions += mCommodity.snapVersion + ",";
                    cnts += mCommodity.cnt + ",";
                }
            }

            // Drops the trailing comma. For example, selected versions a and b with counts 1 and 2
            // give 'a,b' and '1,2'.
            if (snapversions.length() > 0) {
                snapversions = snapversions.substring(0, snapversions.length() - 1);
            }
            if (cnts.length() > 0) {
                cnts = cnts.substring(0, cnts.length() - 1);
            }
            str[0] = snapversions;
            str[1] = cnts;

        }
        return str;
    }

}
