/*
 * Binds a MessageCenterListFragment's list view and no-data text, looking each up by ID in the
 * source view as a required view of the stated type. The nodataTv field is wired to the nodata_tv
 * ID. Calling unbind nulls both fields.
 */
package com.dranevo.etc.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dranevo.etc.R;

/**
 * 消息中心_消息列表
 */
public class MessageCenterListFragment_ViewBinding implements Unbinder {
  private MessageCenterListFragment target;

  @UiThread
  public MessageCenterListFragment_ViewBinding(MessageCenterListFragment target, View source) {
    this.target = target;

    target.listview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listview'", ListView.class);
    target.nodataTv = Utils.findRequiredViewAsType(source, R.id.nodata_tv, "field 'nodataTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MessageCenterListFragment target = this.target;
    // The target is cleared first, so calling unbind a second time throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listview = null;
    target.nodataTv = null;
  }
}
