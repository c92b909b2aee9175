/*
 * A menu item view that inflates view_main_menu into itself and binds four child views. initMenu
 * or initCenterMenu first stores two icon resource ids in dRId and mRId and fills in the text.
 * After that, setChecked and setDefault switch menuTv between shown with the mRId icon and hidden.
 * One of the init methods must run before setChecked, or setChecked passes the unset id 0.
 */
package com.dranevo.etc.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dranevo.etc.R;
import com.dranevo.etc.utils.AnimatorUtil;
import com.dranevo.etc.utils.StringUtil;
import com.dranevo.etc.utils.DranevoUtil;

/**
 * @name Main Menu
 */

public class MainMenu extends RelativeLayout {

    @BindView(R.id.default_iv)
    TextView defaultIv;

    @BindView(R.id.menu_tv)
    TextView menuTv;

    @BindView(R.id.center_default_iv)
    TextView centerDefaultIv;

    @BindView(R.id.center_iv)
    ImageView centerIv;

    /**
     * Icon resource ids saved by whichever init method ran last; setChecked reapplies mRId.
     */
    int dRId;
    int mRId;

    Context context;

    public MainMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Inflating with this as root attaches the layout's views directly, so
        // ButterKnife.bind(this) can find them. Binding before inflating fails, because the views
        // are required.
        LayoutInflater.from(context).inflate(R.layout.view_main_menu, this);
        ButterKnife.bind(this);
        this.context = context;
    }


    /**
     * isdefault picks the starting look. true gives menuTv the mRID icon and the same color
     * setChecked uses; false gives it the defRId icon and the color setDefault uses. defaultIv
     * gets defRId and the text either way, and the text passes through StringUtil.removeNull
     * first.
     */
    public void initMenu(boolean isdefault, int defRId, int mRID, String text) {
        dRId = defRId;
        mRId = mRID;
        DranevoUtil.setTextViewDrawable(context, defaultIv, defRId, "top");
        defaultIv.setText(StringUtil.removeNull(text));

        menuTv.setText(StringUtil.removeNull(text));
        if (isdefault) {
            DranevoUtil.setTextViewDrawable(context, menuTv, mRID, "top");
            menuTv.setTextColor(Color.parseColor("#52a8ff"));
        } else {
            DranevoUtil.setTextViewDrawable(context, menuTv, defRId, "top");
            menuTv.setTextColor(Color.parseColor("#666666"));
        }
    }

    /**
     * Center variant: shows the center views and hides defaultIv and menuTv. The icon is centerIv
     * from the layout; the text is set on centerDefaultIv.
     */
    public void initCenterMenu(int defRId, int mRID, String text) {
        dRId = defRId;
        mRId = mRID;
        // setChecked still makes menuTv visible and setDefault hides it again, so toggling a
        // center item brings menuTv back beside the center views.
        centerDefaultIv.setVisibility(VISIBLE);
        centerIv.setVisibility(VISIBLE);
        defaultIv.setVisibility(GONE);
        menuTv.setVisibility(GONE);
        DranevoUtil.setTextViewDrawable(context, defaultIv, defRId, "top");
        centerDefaultIv.setText(StringUtil.removeNull(text));
    }

    /**
     * Shows menuTv, runs AnimatorUtil.handleAnimate on it, then reapplies the mRId icon and the
     * checked color; mRId is whatever the last init call stored.
     */
    public void setChecked() {
        menuTv.setVisibility(VISIBLE);
        AnimatorUtil.handleAnimate(menuTv);
        DranevoUtil.setTextViewDrawable(context, menuTv, mRId, "top");
        menuTv.setTextColor(Color.parseColor("#52a8ff"));
    }

    /**
     * Only hides menuTv and resets its color; the icon and defaultIv are left untouched.
     */
    public void setDefault() {
        menuTv.setVisibility(GONE);
        menuTv.setTextColor(Color.parseColor("#666666"));
    }
}
