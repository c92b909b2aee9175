/*
 * Builds one scrolling line from a part's items and puts the part's title on a label beside it.
 * setData joins each item's title, or its content when the title is empty, and skips items that
 * have neither. It then selects the TextView so that its scrolling runs.
 */
package com.dranevo.etc.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dranevo.etc.R;
import com.dranevo.etc.bean.HomePageBase;
import com.dranevo.etc.bean.HomePageItem;
import com.dranevo.etc.utils.StringUtil;

/**
 * The home page's text broadcast (part Part_TextBroadcast): the part's title as a label and its
 * items' texts scrolling by in one line.
 */
public class HpTextBroadcast extends LinearLayout {

    TextView labelTv;
    TextView broadcastTv;

    public HpTextBroadcast(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.hp_text_broadcast, this);
        labelTv = (TextView) findViewById(R.id.broadcast_label_tv);
        broadcastTv = (TextView) findViewById(R.id.broadcast_tv);
    }

    /** Each item's title (or its content when it has no title), one after the other. */
    public void setData(HomePageBase hpb) {
        // A null part leaves both texts unchanged.
        if (hpb == null) {
            return;
        }
        if (!StringUtil.removeNull(hpb.title).equals("")) {
            labelTv.setText(hpb.title);
        }
        StringBuilder text = new StringBuilder();
        if (hpb.items != null) {
            for (HomePageItem item : hpb.items) {
                // The content is used only when the title is null or empty; an item with neither
                // is skipped, so titles "A" and "" with content "B" produce "A        B".
                String t = StringUtil.removeNull(item.title).equals("") ? StringUtil.removeNull(item.content) : item.title;
                if (t.equals("")) {
                    continue;
                }
                if (text.length() > 0) {
                    // The eight-space gap goes only between entries, never before the first one.
                    text.append("        ");
                }
                text.append(t);
            }
        }
        broadcastTv.setText(text.toString());
        // A marquee TextView scrolls only while it is selected, so setting the text alone would
        // leave it still.
        broadcastTv.setSelected(true);
    }
}
