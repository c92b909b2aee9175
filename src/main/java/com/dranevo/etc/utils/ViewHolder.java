/*
 * Finds a child of an adapter row by id, caching each lookup in a SparseArray kept as the row's
 * tag.
 */
package com.dranevo.etc.utils;

import android.util.SparseArray;
import android.view.View;

/**
 * Adapter row view lookup: the children found in a row are kept in a SparseArray held as the
 * row's tag, so a recycled row finds them without searching again.
 */
public class ViewHolder {

    @SuppressWarnings("unchecked")
    public static <T extends View> T get(View view, int id) {
        // The row's tag must be unset or this cache; any other tag object makes the cast throw
        // ClassCastException.
        SparseArray<View> viewHolder = (SparseArray<View>) view.getTag();
        if (viewHolder == null) {
            viewHolder = new SparseArray<View>();
            view.setTag(viewHolder);
        }
        View childView = viewHolder.get(id);
        if (childView == null) {
            childView = view.findViewById(id);
            viewHolder.put(id, childView);
        }
        return (T) childView;
    }
}
