/*
 * Binds the views of the renewal screen's layout to fields of CardRenewalActivity and later
 * releases them. The constructor looks up each view by id and writes it straight into the
 * activity's fields, so the activity reads them directly. unbind() then nulls the same fields. The
 * binding only works once: a second unbind() throws.
 */
package com.dranevo.etc.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dranevo.etc.R;
import com.dranevo.etc.widget.EtcCardMsgView;

public class CardRenewalActivity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity until unbind(); a null here is how unbind() detects that the bindings
   * were already cleared.
   */
  private CardRenewalActivity target;

  @UiThread
  public CardRenewalActivity_ViewBinding(CardRenewalActivity target) {
    // Uses the window's decor view as the lookup root, so the activity must have called
    // setContentView before binding or the lookups will fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CardRenewalActivity_ViewBinding(CardRenewalActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the layout or the view is not of the given
    // class; the quoted field name is used only in that error message.
    target.title_back_img = Utils.findRequiredViewAsType(source, R.id.title_back_img, "field 'title_back_img'", ImageView.class);
    // The field name differs from the layout id here: textView is filled from R.id.title_text.
    target.textView = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'textView'", TextView.class);
    target.has_vehicle_sv = Utils.findRequiredViewAsType(source, R.id.has_vehicle_sv, "field 'has_vehicle_sv'", ScrollView.class);
    target.ghcl_iv = Utils.findRequiredViewAsType(source, R.id.ghcl_iv, "field 'ghcl_iv'", ImageView.class);
    target.tjcl_iv = Utils.findRequiredViewAsType(source, R.id.tjcl_iv, "field 'tjcl_iv'", ImageView.class);
    target.cph_tv = Utils.findRequiredViewAsType(source, R.id.cph_tv, "field 'cph_tv'", TextView.class);
    target.error_tv = Utils.findRequiredViewAsType(source, R.id.error_tv, "field 'error_tv'", TextView.class);
    target.etcCardMsgView = Utils.findRequiredViewAsType(source, R.id.etc_card_msg_view, "field 'etcCardMsgView'", EtcCardMsgView.class);
    target.tip_tv = Utils.findRequiredViewAsType(source, R.id.tip_tv, "field 'tip_tv'", TextView.class);
    target.bind_etc_tv = Utils.findRequiredViewAsType(source, R.id.bind_etc_tv, "field 'bind_etc_tv'", TextView.class);
    target.lxkf_tv = Utils.findRequiredViewAsType(source, R.id.lxkf_tv, "field 'lxkf_tv'", TextView.class);
    target.ljcz_tv = Utils.findRequiredViewAsType(source, R.id.ljcz_tv, "field 'ljcz_tv'", TextView.class);
    target.sqxq_tv = Utils.findRequiredViewAsType(source, R.id.sqxq_tv, "field 'sqxq_tv'", TextView.class);
    target.no_vehicle_ly = Utils.findRequiredViewAsType(source, R.id.no_vehicle_ly, "field 'no_vehicle_ly'", LinearLayout.class);
    target.gogarage_tv = Utils.findRequiredViewAsType(source, R.id.gogarage_tv, "field 'gogarage_tv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CardRenewalActivity target = this.target;
    // Calling unbind() twice is treated as an error rather than being ignored.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first means a failure while nulling fields below still leaves the binding
    // marked as cleared.
    this.target = null;

    // Nulling every field drops the activity's references to the views, so none of them may be
    // used after unbind().
    target.title_back_img = null;
    target.textView = null;
    target.has_vehicle_sv = null;
    target.ghcl_iv = null;
    target.tjcl_iv = null;
    target.cph_tv = null;
    target.error_tv = null;
    target.etcCardMsgView = null;
    target.tip_tv = null;
    target.bind_etc_tv = null;
    target.lxkf_tv = null;
    target.ljcz_tv = null;
    target.sqxq_tv = null;
    target.no_vehicle_ly = null;
    target.gogarage_tv = null;
  }
}
