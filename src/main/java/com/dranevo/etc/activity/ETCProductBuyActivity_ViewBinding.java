/*
 * Connects ETCProductBuyActivity's fields to the views in its layout and later disconnects them.
 * The one-argument constructor searches the activity's whole window, while the two-argument one
 * searches under a given root. Each view is found by id and checked against the field's type.
 * unbind clears the stored activity first and then sets every bound field to null, so the activity
 * stops holding views; calling it a second time throws.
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
import com.dranevo.etc.widget.SelectPayType;

public class ETCProductBuyActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null here means the bindings were already cleared.
   */
  private ETCProductBuyActivity target;

  @UiThread
  public ETCProductBuyActivity_ViewBinding(ETCProductBuyActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ETCProductBuyActivity_ViewBinding(ETCProductBuyActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing under source or the view is not the
    // given class; the quoted text names the field in that error.
    target.title_back_img = Utils.findRequiredViewAsType(source, R.id.title_back_img, "field 'title_back_img'", ImageView.class);
    target.title_text = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'title_text'", TextView.class);
    target.spxq_ly = Utils.findRequiredViewAsType(source, R.id.spxq_ly, "field 'spxq_ly'", LinearLayout.class);
    target.icon_iv = Utils.findRequiredViewAsType(source, R.id.icon_iv, "field 'icon_iv'", ImageView.class);
    target.name_tv = Utils.findRequiredViewAsType(source, R.id.name_tv, "field 'name_tv'", TextView.class);
    target.price_tv = Utils.findRequiredViewAsType(source, R.id.price_tv, "field 'price_tv'", TextView.class);
    target.oldprice_tv = Utils.findRequiredViewAsType(source, R.id.oldprice_tv, "field 'oldprice_tv'", TextView.class);
    // Bound as TextView, so an EditText in the layout also matches, since EditText extends
    // TextView; the same applies to sjh_et and q_xxdz_et.
    target.sjr_et = Utils.findRequiredViewAsType(source, R.id.sjr_et, "field 'sjr_et'", TextView.class);
    target.sjh_et = Utils.findRequiredViewAsType(source, R.id.sjh_et, "field 'sjh_et'", TextView.class);
    target.q_szdq_tv = Utils.findRequiredViewAsType(source, R.id.q_szdq_tv, "field 'q_szdq_tv'", TextView.class);
    target.q_xxdz_et = Utils.findRequiredViewAsType(source, R.id.q_xxdz_et, "field 'q_xxdz_et'", TextView.class);
    target.kdf_tv = Utils.findRequiredViewAsType(source, R.id.kdf_tv, "field 'kdf_tv'", TextView.class);
    target.yhq_tv = Utils.findRequiredViewAsType(source, R.id.yhq_tv, "field 'yhq_tv'", TextView.class);
    // The view at this id must be a SelectPayType or a subclass, or the lookup throws.
    target.spt = Utils.findRequiredViewAsType(source, R.id.spt, "field 'spt'", SelectPayType.class);
    target.pay_price_tv = Utils.findRequiredViewAsType(source, R.id.pay_price_tv, "field 'pay_price_tv'", TextView.class);
    target.submit_tv = Utils.findRequiredViewAsType(source, R.id.submit_tv, "field 'submit_tv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Reads the target into a local so this.target can be reset before the fields are cleared; a
    // second unbind then sees null and throws.
    ETCProductBuyActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title_back_img = null;
    target.title_text = null;
    target.spxq_ly = null;
    target.icon_iv = null;
    target.name_tv = null;
    target.price_tv = null;
    target.oldprice_tv = null;
    target.sjr_et = null;
    target.sjh_et = null;
    target.q_szdq_tv = null;
    target.q_xxdz_et = null;
    target.kdf_tv = null;
    target.yhq_tv = null;
    target.spt = null;
    target.pay_price_tv = null;
    target.submit_tv = null;
  }
}
