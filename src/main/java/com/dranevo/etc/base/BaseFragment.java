/*
 * Lazy loading for pages in a pager. Three flags are set from onActivityCreated and
 * setUserVisibleHint, and prepareFetchData calls fetchData only when the view exists, the page is
 * visible and no fetch has run yet. onDestroyView clears the view and data flags, so a rebuilt
 * view loads again.
 */
package com.dranevo.etc.base;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.umeng.analytics.MobclickAgent;

/**
 * Base of the main tab pages. context is the hosting activity once the page is attached.
 * fetchData() runs once, the first time the page is both created and shown to the user.
 */
public abstract class BaseFragment extends Fragment {

    protected Context context;
    /** Name of the page in the page statistics, set by the subclass. */
    protected String pageName = "";

    private boolean isViewInitiated;
    private boolean isVisibleToUser;
    private boolean isDataInitiated;

    public abstract void fetchData();

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = getActivity();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        isViewInitiated = true;
        prepareFetchData();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The hint can arrive before the view is created; then prepareFetchData waits, and
        // onActivityCreated does the fetch.
        this.isVisibleToUser = isVisibleToUser;
        prepareFetchData();
    }

    private void prepareFetchData() {
        if (isVisibleToUser && isViewInitiated && !isDataInitiated) {
            // Set before fetchData runs, so a visibility change raised during fetchData cannot
            // start a second fetch.
            isDataInitiated = true;
            fetchData();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(pageName);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(pageName);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        isViewInitiated = false;
        isDataInitiated = false;
    }
}
