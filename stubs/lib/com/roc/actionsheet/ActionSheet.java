// Stand-in for com.roc.actionsheet.ActionSheet (an action-sheet library, not served by Maven Central,
// here with the app's own addVCItems/getVCItems for vehicle colours): a dialog at the bottom of the
// screen listing the items with a cancel button under them. Tapping an item closes the sheet and
// hands its index to the MenuItemClickListener; cancel only closes it.
package com.roc.actionsheet;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.dranevo.etc.bean.VehicleColor;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ActionSheet extends Dialog {

    public interface MenuItemClickListener {
        void onItemClick(int itemPosition);
    }

    private List<String> items;
    private List<VehicleColor> vcItems;
    private String cancelTitle = "取消";
    private MenuItemClickListener itemClickListener;

    /**
     * The sheet takes its look from the context's theme. Every caller passes false as the flag,
     * and the sheet is the same either way.
     */
    public ActionSheet(Context context, boolean flag) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    public void setCancelButtonTitle(String title) {
        cancelTitle = title;
    }

    public void addItems(String... titles) {
        addItems(Arrays.asList(titles));
    }

    public void addItems(List<String> titles) {
        if (items == null) {
            items = new ArrayList<>();
        }
        items.addAll(titles);
    }

    /** Vehicle colours, listed by their display names (viewColor). */
    public void addVCItems(List<VehicleColor> colors) {
        if (vcItems == null) {
            vcItems = new ArrayList<>();
        }
        vcItems.addAll(colors);
    }

    /** The items added with addItems, or null when none were added. */
    public List<String> getItems() {
        return items;
    }

    /** The colours added with addVCItems, or null when none were added. */
    public List<VehicleColor> getVCItems() {
        return vcItems;
    }

    public void setItemClickListener(MenuItemClickListener listener) {
        itemClickListener = listener;
    }

    public void setCancelableOnTouchMenuOutside(boolean cancelable) {
        setCanceledOnTouchOutside(cancelable);
    }

    /** Lays out the sheet from the items added so far and shows it. */
    public void showMenu() {
        List<String> labels = new ArrayList<>();
        if (vcItems != null) {
            for (VehicleColor color : vcItems) {
                labels.add(color.viewColor);
            }
        } else if (items != null) {
            labels.addAll(items);
        }

        Context context = getContext();
        LinearLayout sheet = new LinearLayout(context);
        sheet.setOrientation(LinearLayout.VERTICAL);
        sheet.setBackgroundColor(Color.parseColor("#EEEEEE"));

        LinearLayout list = new LinearLayout(context);
        list.setOrientation(LinearLayout.VERTICAL);
        for (int i = 0; i < labels.size(); i++) {
            final int position = i;
            TextView row = row(labels.get(i), Color.parseColor("#333333"));
            row.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                    if (itemClickListener != null) {
                        itemClickListener.onItemClick(position);
                    }
                }
            });
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, dp(48));
            lp.bottomMargin = 1;
            list.addView(row, lp);
        }
        ScrollView scroll = new ScrollView(context);
        scroll.addView(list);
        sheet.addView(scroll, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));

        TextView cancelRow = row(cancelTitle, Color.parseColor("#1E88E5"));
        cancelRow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cancel();
            }
        });
        LinearLayout.LayoutParams cancelLp = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, dp(48));
        cancelLp.topMargin = dp(8);
        sheet.addView(cancelRow, cancelLp);

        setContentView(sheet);
        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        show();
    }

    private TextView row(String text, int textColor) {
        TextView row = new TextView(getContext());
        row.setText(text);
        row.setTextColor(textColor);
        row.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        row.setGravity(Gravity.CENTER);
        row.setBackgroundColor(Color.WHITE);
        return row;
    }

    private int dp(int value) {
        return Math.round(value * getContext().getResources().getDisplayMetrics().density);
    }
}
