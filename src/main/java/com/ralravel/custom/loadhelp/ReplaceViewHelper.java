package com.ralravel.custom.loadhelp;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class ReplaceViewHelper implements IReplaceViewHelper {

    private View currentView;
    private int viewIndex;
    private ViewGroup parentView;

    public ReplaceViewHelper(View currentView) {
        this.currentView = currentView;
    }

    /**
     * Falls back to the window's content frame when the view is not attached to a parent yet.
     */
    private void init() {
        if (currentView.getParent() != null) {
            parentView = (ViewGroup) currentView.getParent();

        } else {
            parentView = (ViewGroup) currentView.getRootView().findViewById(android.R.id.content);
        }
    }

    @Override
    public void dismissView() {
        // Assumes showLayout ran first; otherwise parentView is still null and this throws.
        parentView.removeAllViews();
        // Every other child of the parent is dropped, not only the status layout.
        parentView.addView(currentView);
    }

    @Override
    public void showLayout(View view) {
        if (parentView == null) {
            init();
        }
        // viewIndex keeps its previous value when the view is not found among the children.
        int childCount = parentView.getChildCount();
        for (int i = 0; i < childCount; i++) {
            if (view == parentView.getChildAt(i)) {
                viewIndex = i;
                break;
            }
        }
        // Re-showing the view already in place leaves the hierarchy untouched; any other view
        // replaces all children.
        if (parentView.getChildAt(viewIndex) != view) {
            parentView.removeAllViews();
            parentView.addView(view);
        }
    }

    @Override
    public View inflate(int layoutId) {
        if (currentView == null) {
            return null;
        }
        // Inflated without a parent, so the layout's root layout params are not applied.
        return LayoutInflater.from(currentView.getContext()).inflate(layoutId, null);
    }


}
