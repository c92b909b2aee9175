/*
 * Lists coupon code strings, each hidden behind a checkbox toggle. Checking the box reveals the
 * code and a copy button; unchecking masks the code and hides the button. The copy button puts the
 * row's code on the system clipboard as plain text and confirms with a toast.
 */
package com.dranevo.etc.adapter;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.dranevo.etc.R;
import com.dranevo.etc.utils.StringUtil;
import com.dranevo.etc.utils.ViewHolder;
import com.dranevo.etc.utils.DranevoUtil;

import java.util.List;

public class MallCouponCodeAdapter extends BaseAdapter {
    private Context mContext;
    private List<String> mList;
    /**
     * The clipboard service is fetched once in the constructor from the context given to the
     * adapter, and it is shared by every row's copy button.
     */
    ClipboardManager clipboardManager;

    public MallCouponCodeAdapter(Context mContext, List<String> mList) {
        this.mContext = mContext;
        this.mList = mList;
        clipboardManager =(ClipboardManager)
                mContext.getSystemService(Context.CLIPBOARD_SERVICE);
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) parent.getContext()
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(
                    R.layout.adapter_mall_coupon_code, parent, false);
        }
        final TextView code_tv = ViewHolder.get(convertView, R.id.code_tv);
        final TextView copy_tv = ViewHolder.get(convertView, R.id.copy_tv);
        CheckBox is_cb = ViewHolder.get(convertView, R.id.is_cb);

        code_tv.setText(StringUtil.removeNull(mList.get(position)));
        // The code is read from mList at click time using the captured position, so it follows the
        // list's contents when tapped, not at bind time.
        copy_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                    ClipData clipData =ClipData.newPlainText("券码",StringUtil.removeNull(mList.get(position)));
//        将ClipData内容放到系统剪贴板里。
                    clipboardManager.setPrimaryClip(clipData);
                    DranevoUtil.showToast(mContext,"已复制到剪贴板");
            }
        });

        // The checkbox is reset to unchecked on bind after the listener is swapped, so a recycled
        // row starts masked; the mask changes only when the box is toggled.
        is_cb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView,
                                         boolean isChecked) {
                // When checked, HideReturnsTransformationMethod shows the code as plain text and
                // the copy button appears. When unchecked, PasswordTransformationMethod masks it
                // and the copy button is hidden.
                if (isChecked) {
                    code_tv.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    copy_tv.setVisibility(View.VISIBLE);
                } else {
                    code_tv.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    copy_tv.setVisibility(View.GONE);
                }
            }
        });
        is_cb.setChecked(false);
        return convertView;
    }

}
