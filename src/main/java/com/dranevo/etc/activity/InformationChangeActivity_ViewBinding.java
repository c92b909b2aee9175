/*
 * Connects an InformationChangeActivity to its layout. The constructor looks up fifteen views by
 * resource id and stores each in the matching activity field, and unbind clears those fields
 * again. Each lookup goes through Utils.findRequiredViewAsType, which throws an exception naming
 * the field if the id is absent or the view has a different type. The binding holds the activity
 * until unbind, and unbind may run only once.
 */
package com.dranevo.etc.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dranevo.etc.R;
import com.dranevo.etc.custom.InfoChangeHas;
import com.dranevo.etc.custom.InfoChangeNo;
import com.dranevo.etc.widget.EtcCardMsgView;

public class InformationChangeActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled. unbind sets this to null, and that null is how a second
   * unbind call is detected.
   */
  private InformationChangeActivity target;

  @UiThread
  public InformationChangeActivity_ViewBinding(InformationChangeActivity target) {
    // Uses the window's decor view as the search root, so the lookups cover the whole activity
    // layout. The content view must already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InformationChangeActivity_ViewBinding(InformationChangeActivity target, View source) {
    this.target = target;

    target.title_back_img = Utils.findRequiredViewAsType(source, R.id.title_back_img, "field 'title_back_img'", ImageView.class);
    target.title_text = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'title_text'", TextView.class);
    target.title_right_tv = Utils.findRequiredViewAsType(source, R.id.title_right_tv, "field 'title_right_tv'", TextView.class);
    target.etc_info = Utils.findRequiredViewAsType(source, R.id.etc_info, "field 'etc_info'", LinearLayout.class);
    target.ghcl_iv = Utils.findRequiredViewAsType(source, R.id.ghcl_iv, "field 'ghcl_iv'", ImageView.class);
    target.tjcl_iv = Utils.findRequiredViewAsType(source, R.id.tjcl_iv, "field 'tjcl_iv'", ImageView.class);
    target.cph_tv = Utils.findRequiredViewAsType(source, R.id.cph_tv, "field 'cph_tv'", TextView.class);
    target.etcCardMsgView = Utils.findRequiredViewAsType(source, R.id.etc_card_msg_view, "field 'etcCardMsgView'", EtcCardMsgView.class);
    target.has_handle = Utils.findRequiredViewAsType(source, R.id.has_handle, "field 'has_handle'", LinearLayout.class);
    target.gohandle_tip = Utils.findRequiredViewAsType(source, R.id.gohandle_tip, "field 'gohandle_tip'", TextView.class);
    target.gohandle = Utils.findRequiredViewAsType(source, R.id.gohandle, "field 'gohandle'", TextView.class);
    // has_rl and no_ly are typed as the custom views InfoChangeHas and InfoChangeNo, so the layout
    // must declare those classes for these ids or the type check throws.
    target.has_rl = Utils.findRequiredViewAsType(source, R.id.has_rl, "field 'has_rl'", InfoChangeHas.class);
    target.no_ly = Utils.findRequiredViewAsType(source, R.id.no_ly, "field 'no_ly'", InfoChangeNo.class);
    target.no_vehicle = Utils.findRequiredViewAsType(source, R.id.no_vehicle, "field 'no_vehicle'", LinearLayout.class);
    target.gogarage = Utils.findRequiredViewAsType(source, R.id.gogarage, "field 'gogarage'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InformationChangeActivity target = this.target;
    // A second call throws here instead of nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping the view references lets the views be released along with the activity; any later
    // use of these fields sees null.
    target.title_back_img = null;
    target.title_text = null;
    target.title_right_tv = null;
    target.etc_info = null;
    target.ghcl_iv = null;
    target.tjcl_iv = null;
    target.cph_tv = null;
    target.etcCardMsgView = null;
    target.has_handle = null;
    target.gohandle_tip = null;
    target.gohandle = null;
    target.has_rl = null;
    target.no_ly = null;
    target.no_vehicle = null;
    target.gogarage = null;
  }
}
