/*
 * Builds the two kinds of dialog the package uses: a styled loading dialog, and a plain wrapper
 * around a view the caller supplies.
 */
package com.ralravel.utils.http;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.dranevo.etc.R;

public class DialogUtil {
    public static Dialog createLoadingDialog(Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View v = inflater.inflate(R.layout.zing_dialog_loading, null);
        // Only the view with id loading_id becomes the content, stretched with FILL_PARENT on both
        // axes to fill the dialog.
        LinearLayout layout = (LinearLayout) v.findViewById(R.id.loading_id);
        Dialog loadingDialog = new Dialog(context, R.style.btg_progress_dialog);// 创建自定义样式dialog
        loadingDialog.setCancelable(true);// 点击返回是否可以取消
        loadingDialog.setCanceledOnTouchOutside(false);// 点击空白处不能取消动画
        loadingDialog.setContentView(layout, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.FILL_PARENT,
                LinearLayout.LayoutParams.FILL_PARENT));// 设置布局
        return loadingDialog;
    }

    public static Dialog createCustomDialog(Context context, View view) {
        // The caller's view becomes the content unchanged, and the dialog is returned without
        // being shown.
        Dialog dialog = new Dialog(context, R.style.defaultDialogTheme);
        dialog.setContentView(view);
        return dialog;
    }
}
