/*
 * LinearLayout that acts as a radio group for RadioButtons nested at any depth. addView searches
 * each new child for RadioButtons and attaches one shared CheckedStateTracker to them. When a
 * button becomes checked, the tracker walks the whole tree to uncheck every other button, then
 * records and reports the new id. mProtectFromCheckedChange is set while the group itself unchecks
 * buttons, so the tracker ignores the events that causes. Only buttons present in a child when it
 * is added get the tracker.
 */
package com.dranevo.etc.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import java.util.ArrayList;
import java.util.List;

/**
 * A radio group whose RadioButtons may sit anywhere inside its children (for example inside a
 * layout that also holds a badge). Checking one button unchecks all the others, and the listener
 * receives the id of the button that became checked.
 */
public class XRadioGroup extends LinearLayout {

    public interface OnCheckedChangeListener {
        void onCheckedChanged(XRadioGroup group, int checkedId);
    }

    /**
     * View.NO_ID while no button is checked.
     */
    private int mCheckedId = View.NO_ID;
    /**
     * True while the group itself is changing buttons, so the tracker skips the check-change
     * callbacks that this fires.
     */
    private boolean mProtectFromCheckedChange = false;
    private OnCheckedChangeListener mOnCheckedChangeListener;
    private final CompoundButton.OnCheckedChangeListener mChildOnCheckedChangeListener = new CheckedStateTracker();

    public XRadioGroup(Context context) {
        super(context);
    }

    public XRadioGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnCheckedChangeListener(OnCheckedChangeListener listener) {
        mOnCheckedChangeListener = listener;
    }

    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        List<RadioButton> buttons = new ArrayList<>();
        collectRadioButtons(child, buttons);
        for (RadioButton button : buttons) {
            if (button.isChecked()) {
                // A button added already checked becomes the group's checked button.
                mProtectFromCheckedChange = true;
                // The new child is not yet attached, so this unchecks every button already in the
                // group: adding a checked B to a group in which A is checked leaves only B
                // checked.
                uncheckOthers(null);
                mProtectFromCheckedChange = false;
                // The id is set directly rather than through setCheckedId, so the listener is not
                // told about a button that arrives already checked.
                mCheckedId = button.getId();
            }
            // The tracker is attached after the check, so the button's existing state fires
            // nothing.
            button.setOnCheckedChangeListener(mChildOnCheckedChangeListener);
        }
        super.addView(child, index, params);
    }

    /**
     * Depth-first, in child order.
     */
    private static void collectRadioButtons(View view, List<RadioButton> out) {
        if (view instanceof RadioButton) {
            out.add((RadioButton) view);
        } else if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collectRadioButtons(group.getChildAt(i), out);
            }
        }
    }

    /**
     * keep is the one button left alone; null unchecks every button reachable from the current
     * children. Unchecking fires the tracker, so callers set mProtectFromCheckedChange around the
     * call.
     */
    private void uncheckOthers(RadioButton keep) {
        List<RadioButton> buttons = new ArrayList<>();
        for (int i = 0; i < getChildCount(); i++) {
            collectRadioButtons(getChildAt(i), buttons);
        }
        for (RadioButton button : buttons) {
            if (button != keep && button.isChecked()) {
                button.setChecked(false);
            }
        }
    }

    /**
     * Every change made here is reported, including a change to NO_ID.
     */
    private void setCheckedId(int id) {
        mCheckedId = id;
        if (mOnCheckedChangeListener != null) {
            mOnCheckedChangeListener.onCheckedChanged(this, mCheckedId);
        }
    }

    private class CheckedStateTracker implements CompoundButton.OnCheckedChangeListener {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            if (mProtectFromCheckedChange) {
                return;
            }
            if (isChecked) {
                // Example: tapping B while A is checked unchecks A silently, then reports B's id
                // once.
                mProtectFromCheckedChange = true;
                uncheckOthers((RadioButton) buttonView);
                mProtectFromCheckedChange = false;
                setCheckedId(buttonView.getId());
            } else if (buttonView.getId() == mCheckedId) {
                // The checked button was unchecked in code: nothing is checked any more.
                setCheckedId(View.NO_ID);
            }
        }
    }
}
