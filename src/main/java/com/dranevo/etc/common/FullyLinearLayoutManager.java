/*
 * Adds nothing to LinearLayoutManager; it only offers the one-argument constructor, which keeps
 * vertical orientation and normal item order.
 */
package com.dranevo.etc.common;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;

/**
 * LinearLayoutManager for a RecyclerView inside a scrolling parent. LinearLayoutManager measures
 * automatically, so a wrap_content RecyclerView is sized to all its items.
 */
public class FullyLinearLayoutManager extends LinearLayoutManager {

    public FullyLinearLayoutManager(Context context) {
        super(context);
    }
}
