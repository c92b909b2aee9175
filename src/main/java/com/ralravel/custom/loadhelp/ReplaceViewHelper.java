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
        viewIndex = Math.max(parentView.indexOfChild(currentView), 0);
    }

    private void replaceChild(View view) {
        if (parentView.getChildAt(viewIndex) != null) {
            parentView.removeViewAt(viewIndex);
        }
        parentView.addView(view, viewIndex);
    }

    @Override
    public void dismissView() {
        // Nothing to restore when no status layout has been shown yet.
        if (parentView == null) {
            return;
        }
        // Only the child in the content view's slot is swapped back; siblings stay.
        replaceChild(currentView);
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
        // replaces only the child in the content view's slot.
        if (parentView.getChildAt(viewIndex) != view) {
            replaceChild(view);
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
