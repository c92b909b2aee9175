/*
 * A form section that inflates its layout and prefills the name, phone number and sex choice from
 * the logged-in user held in MyApplication.user. The values are read once at construction, so
 * later changes to that user are not reflected here. If there is no user, the fields keep whatever
 * the layout defines.
 */
package com.dranevo.etc.faultreport.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dranevo.etc.MyApplication;
import com.dranevo.etc.R;
import com.dranevo.etc.utils.StringUtil;

public class UserInfoView extends LinearLayout {
    @BindView(R.id.name_tv)
    public EditText nameTv;
    @BindView(R.id.mrb)
    public RadioButton mrb;
    @BindView(R.id.wrb)
    public RadioButton wrb;
    @BindView(R.id.sexRg)
    public RadioGroup sexRg;
    @BindView(R.id.phone_number_tv)
    public EditText phoneNumberTv;

    public UserInfoView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.view_96369_user_info, this);
        ButterKnife.bind(this);
        // Without this guard the user's fields would be read on null when nobody is logged in.
        if(MyApplication.user!=null) {
            nameTv.setText(StringUtil.removeNull(MyApplication.user.name));
            phoneNumberTv.setText(StringUtil.removeNull(MyApplication.user.phoneNumber));
            // Only sex == 0 selects mrb; every other value, including codes outside the expected
            // pair, selects wrb.
            if (MyApplication.user.sex == 0) {
                mrb.setChecked(true);
            } else {
                wrb.setChecked(true);
            }
        }
    }
}
