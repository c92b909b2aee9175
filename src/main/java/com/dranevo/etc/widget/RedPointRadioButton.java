/*
 * A LinearLayout that inflates nav_radiogroup_item_rp into itself and exposes its RadioButton and
 * tv_info TextView as public fields for callers to set directly.
 */
package com.dranevo.etc.widget;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dranevo.etc.R;

/**
 * @name 带角标的导航栏按钮
 */
public class RedPointRadioButton extends LinearLayout{

    @BindView(R.id.radioButton)public RadioButton radioButton;
    @BindView(R.id.tv_info)public TextView tv_info;

    /**
     * The only constructor takes a Context alone, so the view is built from code; bind must follow
     * the inflate so both ids are found.
     */
    public RedPointRadioButton(@NonNull Context context) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.nav_radiogroup_item_rp,this);
        ButterKnife.bind(this);
    }

}
