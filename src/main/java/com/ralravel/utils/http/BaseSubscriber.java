/*
 * Subscriber base that shows progress for a request and swaps it for an error view when the
 * request fails. With a view, it drives a LoadHelpView over that view; without one, onStart opens
 * a modal loading dialog instead. closeDialog tears down whichever is showing and runs on
 * completion and on error, so subclasses that override these callbacks need to call super.
 * Subclasses supply onNext.
 */
package com.ralravel.utils.http;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

import com.dranevo.etc.R;
import com.ralravel.custom.loadhelp.LoadHelpView;

import rx.Subscriber;

public abstract class BaseSubscriber<T> extends Subscriber<T> {
    public enum LoadingType {
        Start, Error, Empty;
    }

    private Context context;
    private Dialog mDialog;
    private boolean isShow;
    private View view;
    private LoadHelpView mLoadHelpView;

    /**
     * No view is given, so when isShow is true onStart falls back to the loading dialog.
     */
    public BaseSubscriber(Context context, boolean isShow) {
        this.context = context;
        this.isShow = isShow;
    }

    public BaseSubscriber(Context context, boolean isShow, View view) {
        this.context = context;
        this.isShow = isShow;
        this.view = view;
    }

    @Override
    public void onStart() {
        super.onStart();
        if (isShow) {
            if (view != null) {
                String str = "";
                int icon = -1;
                // When offline, the loading view shows the no-network text; the icon chosen here
                // is not forwarded, because showloadView uses the icon only for errors.
                if (!NetUtils.isNetworkAvailable(context)) {
                    str = context.getResources().getString(R.string.zing_no_net);
                    icon = R.mipmap.zing_other_offnet;
                } else {
                    str = context.getResources().getString(R.string.zing_loading);
                }
                showloadView(LoadingType.Start, str, icon);
            } else {
                showLoadingDialog();
            }
        }
    }

    @Override
    public void onError(Throwable e) {
        if (e != null) {
            // The dialog and the load view are both cleared first, and showloadView then builds a
            // fresh LoadHelpView for the error state.
            closeDialog();
            String str = "";
            int icon = 0;
            if (!NetUtils.isNetworkAvailable(context)) {
                str = context.getResources().getString(R.string.zing_no_net);
                icon = R.mipmap.zing_other_offnet;
            } else {
                str = context.getResources().getString(R.string.zing_loading_f);
                icon = R.mipmap.zing_loading_failed;
            }
            showloadView(LoadingType.Error, str, icon);
        }
    }

    @Override
    public void onCompleted() {
        closeDialog();
    }

    private void showloadView(LoadingType loadingType, String str, int err_icon) {
        initLoadHelpView();
        if (loadingType == LoadingType.Start) {
            mLoadHelpView.showLoading(str);
        } else if (loadingType == LoadingType.Error) {
            mLoadHelpView.showError(str, err_icon);
        }
    }

    /**
     * Empty has no branch in showloadView, so callers show the empty state through this method,
     * which passes the listener to LoadHelpView.
     */
    public void showloadEmptyView(View.OnClickListener onClickListener) {
        initLoadHelpView();
        mLoadHelpView.showEmpty(onClickListener);
    }

    private void initLoadHelpView() {
        if (mLoadHelpView == null) {
            mLoadHelpView = new LoadHelpView(view);
        }
    }

    /**
     * Any earlier dialog is dismissed first, so at most one loading dialog is held.
     */
    public void showLoadingDialog() {
        if (mDialog != null) {
            mDialog.dismiss();
            mDialog = null;
        }
        mDialog = DialogUtil.createLoadingDialog(context);
        mDialog.show();
    }

    public void closeDialog() {
        // Exceptions from dismissing are printed and swallowed, and both fields are nulled so the
        // next show recreates them.
        try {
            if (mLoadHelpView != null) {
                mLoadHelpView.dismiss();
                mLoadHelpView = null;
            }
            if (mDialog != null) {
                mDialog.dismiss();
                mDialog = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
