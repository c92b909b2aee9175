/*
 * Shows a screen-wide dialog anchored to the bottom with a grid of caller-supplied strings.
 * Tapping a cell dismisses the dialog and passes that string, via removeNull, to the listener. The
 * theme comes from the caller.
 */
package com.dranevo.etc.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.GridView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dranevo.etc.R;
import com.dranevo.etc.adapter.BtGridAdapter;
import com.dranevo.etc.utils.DensityUtil;
import com.dranevo.etc.utils.StringUtil;

import java.util.ArrayList;
import java.util.List;

public class SjcDialog extends Dialog {
    @BindView(R.id.careaselect_gv)
    GridView careaselect_gv;

    List<String> dataList = new ArrayList<String>();
    BtGridAdapter gvAdapter;
    Context context;

    public SjcDialog(Context context, int themeResId, List<String> dataList) {
        super(context, themeResId);
        this.context = context;
        // The caller's list is kept as given, and the click handler reads this same list by
        // position.
        this.dataList = dataList;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.alert_sjc_dialog);
        ButterKnife.bind(this);
        Window window = getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        // Only the width is set, from DensityUtil; the height is left to the theme and layout.
        layoutParams.width = DensityUtil.getDimension(context)[0];
        window.setAttributes(layoutParams);
        window.setGravity(Gravity.BOTTOM);
        gvAdapter = new BtGridAdapter(context, dataList);
        careaselect_gv.setAdapter(gvAdapter);
        careaselect_gv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Here dismiss is called before the listener, so the callback runs after the
                // dialog has started closing.
                SjcDialog.this.dismiss();
                if (mListener != null) {
                    mListener.getSelectValue(StringUtil.removeNull(dataList.get(position)));
                }
            }
        });
    }

    private VlifeOnClickListener mListener = null;

    /**
     * Only one listener is kept; with none, a tap just closes the dialog.
     */
    public void setVlifeOnClickListener(VlifeOnClickListener listener) {
        this.mListener = listener;
    }

    // 定义一个接口，该接口提供了一个回调方法，类似于OnClickListener中的onClick() 方法。
    public interface VlifeOnClickListener {
        void getSelectValue(String value);
    }
}
