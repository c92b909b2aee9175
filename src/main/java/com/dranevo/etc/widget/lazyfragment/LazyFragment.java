/*
 * Fragment that builds its content only once the page is visible. onCreateView saves the inflater
 * and state and returns a new, empty FrameLayout. onCreateViewLazy runs from onCreateView if the
 * page is already visible, or later from setUserVisibleHint once it becomes visible while a view
 * exists. isInit makes it run at most once per view, and onDestroyView clears the flag so a
 * recreated view is built again.
 */
package com.dranevo.etc.widget.lazyfragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * A fragment whose content is made only when the page is first shown. onCreateView returns an
 * empty frame; onCreateViewLazy runs at once if the page is visible, or later when it becomes
 * visible, and sets the content with setContentView.
 */
public class LazyFragment extends Fragment {

    private LayoutInflater inflater;
    private FrameLayout layout;
    private View contentView;
    private Bundle savedInstanceState;
    private boolean isInit;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Kept for setContentView, which onCreateViewLazy may call after this method has returned.
        this.inflater = inflater;
        this.savedInstanceState = savedInstanceState;
        layout = new FrameLayout(inflater.getContext());
        if (getUserVisibleHint() && !isInit) {
            isInit = true;
            onCreateViewLazy(savedInstanceState);
        }
        return layout;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // layout is non-null only while a view exists; a visible hint that arrives before
        // onCreateView is handled there instead.
        if (isVisibleToUser && !isInit && layout != null) {
            isInit = true;
            onCreateViewLazy(savedInstanceState);
        }
    }

    /** Makes the page's content; called once per view, when the page is first visible. */
    protected void onCreateViewLazy(Bundle savedInstanceState) {
    }

    public void setContentView(int layoutResID) {
        // Valid only between onCreateView and onDestroyView, while layout is set; a second call
        // replaces the earlier content.
        contentView = inflater.inflate(layoutResID, layout, false);
        layout.removeAllViews();
        layout.addView(contentView);
    }

    public View getContentView() {
        return contentView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        isInit = false;
        contentView = null;
        layout = null;
    }
}
