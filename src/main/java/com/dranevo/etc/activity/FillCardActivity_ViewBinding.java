/*
 * Connects FillCardActivity's view fields to the views with matching ids in a source view and
 * later releases them. The one-argument constructor searches the activity window's decor view, so
 * binding must happen after the layout is set. Every lookup uses findRequiredView or
 * findRequiredViewAsType, so the layout must contain each id with the declared type, or binding
 * throws. unbind() nulls exactly the fields assigned in the constructor and can run only once. A
 * field added to one list must also be added to the other.
 */
package com.dranevo.etc.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dranevo.etc.R;

/**
 * The target is held only between construction and unbind, which clears it first.
 */
public class FillCardActivity_ViewBinding implements Unbinder {
  private FillCardActivity target;

  @UiThread
  public FillCardActivity_ViewBinding(FillCardActivity target) {
    // The decor view is the root of the whole window, so views anywhere in the activity's content
    // are found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FillCardActivity_ViewBinding(FillCardActivity target, View source) {
    this.target = target;

    // textView is bound to title_text and edit_tv to title_right_tv, so these two field names do
    // not match their ids.
    target.title_back_img = Utils.findRequiredViewAsType(source, R.id.title_back_img, "field 'title_back_img'", ImageView.class);
    target.textView = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'textView'", TextView.class);
    target.edit_tv = Utils.findRequiredViewAsType(source, R.id.title_right_tv, "field 'edit_tv'", TextView.class);
    target.cph_tv = Utils.findRequiredViewAsType(source, R.id.cph_tv, "field 'cph_tv'", TextView.class);
    target.ghclTv = Utils.findRequiredViewAsType(source, R.id.ghclTv, "field 'ghclTv'", TextView.class);
    target.kplx_tv = Utils.findRequiredViewAsType(source, R.id.kplx_tv, "field 'kplx_tv'", TextView.class);
    target.etckh_tv = Utils.findRequiredViewAsType(source, R.id.etckh_tv, "field 'etckh_tv'", TextView.class);
    target.yhlx_tv = Utils.findRequiredViewAsType(source, R.id.yhlx_tv, "field 'yhlx_tv'", TextView.class);
    target.xm_tv = Utils.findRequiredViewAsType(source, R.id.xm_tv, "field 'xm_tv'", TextView.class);
    target.zjlx_tv = Utils.findRequiredViewAsType(source, R.id.zjlx_tv, "field 'zjlx_tv'", TextView.class);
    target.zjhm_tv = Utils.findRequiredViewAsType(source, R.id.zjhm_tv, "field 'zjhm_tv'", TextView.class);
    target.cpys_tv = Utils.findRequiredViewAsType(source, R.id.cpys_tv, "field 'cpys_tv'", TextView.class);
    target.sjh_tv = Utils.findRequiredViewAsType(source, R.id.sjh_tv, "field 'sjh_tv'", TextView.class);
    // LinearLayout fields are bound with their exact class, so a layout that used another
    // ViewGroup for one of these ids would fail the type check and throw.
    target.gsxx_ly = Utils.findRequiredViewAsType(source, R.id.gsxx_ly, "field 'gsxx_ly'", LinearLayout.class);
    target.gsyy_et = Utils.findRequiredViewAsType(source, R.id.gsyy_et, "field 'gsyy_et'", EditText.class);
    target.wlxx_ly = Utils.findRequiredViewAsType(source, R.id.wlxx_ly, "field 'wlxx_ly'", LinearLayout.class);
    target.sjr_et = Utils.findRequiredViewAsType(source, R.id.sjr_et, "field 'sjr_et'", EditText.class);
    target.lxdh_et = Utils.findRequiredViewAsType(source, R.id.lxdh_et, "field 'lxdh_et'", EditText.class);
    target.szdq_tv = Utils.findRequiredViewAsType(source, R.id.szdq_tv, "field 'szdq_tv'", TextView.class);
    target.yjdz_et = Utils.findRequiredViewAsType(source, R.id.yjdz_et, "field 'yjdz_et'", EditText.class);
    target.wlxx_t_ly = Utils.findRequiredViewAsType(source, R.id.wlxx_t_ly, "field 'wlxx_t_ly'", LinearLayout.class);
    target.sjr_tv = Utils.findRequiredViewAsType(source, R.id.sjr_tv, "field 'sjr_tv'", TextView.class);
    target.lxdh_tv = Utils.findRequiredViewAsType(source, R.id.lxdh_tv, "field 'lxdh_tv'", TextView.class);
    target.sjdz_tv = Utils.findRequiredViewAsType(source, R.id.sjdz_tv, "field 'sjdz_tv'", TextView.class);
    target.sbyy_tv = Utils.findRequiredViewAsType(source, R.id.sbyy_tv, "field 'sbyy_tv'", TextView.class);
    // Each class argument must match the field's declared type in FillCardActivity, so changing a
    // field's type means changing it here too.
    target.yzm_et = Utils.findRequiredViewAsType(source, R.id.yzm_et, "field 'yzm_et'", EditText.class);
    target.getVcodeTv = Utils.findRequiredViewAsType(source, R.id.getVcodeTv, "field 'getVcodeTv'", TextView.class);
    target.checkCb = Utils.findRequiredViewAsType(source, R.id.checkCb, "field 'checkCb'", CheckBox.class);
    target.xyTv = Utils.findRequiredViewAsType(source, R.id.xyTv, "field 'xyTv'", TextView.class);
    target.tip = Utils.findRequiredViewAsType(source, R.id.tip, "field 'tip'", TextView.class);
    target.submitTv = Utils.findRequiredViewAsType(source, R.id.submitTv, "field 'submitTv'", TextView.class);
    target.cpzt_iv = Utils.findRequiredViewAsType(source, R.id.cpzt_iv, "field 'cpzt_iv'", ImageView.class);
    // fg_line is looked up with findRequiredView and no class, so any View subtype satisfies it.
    target.fg_line = Utils.findRequiredView(source, R.id.fg_line, "field 'fg_line'");
    target.ckwl_tv = Utils.findRequiredViewAsType(source, R.id.ckwl_tv, "field 'ckwl_tv'", TextView.class);
    target.yzm_ly = Utils.findRequiredViewAsType(source, R.id.yzm_ly, "field 'yzm_ly'", LinearLayout.class);
    target.xy_ly = Utils.findRequiredViewAsType(source, R.id.xy_ly, "field 'xy_ly'", LinearLayout.class);
    target.sbyy_ly = Utils.findRequiredViewAsType(source, R.id.sbyy_ly, "field 'sbyy_ly'", LinearLayout.class);
    target.nocar_ly = Utils.findRequiredViewAsType(source, R.id.nocar_ly, "field 'nocar_ly'", LinearLayout.class);
    target.tipTv = Utils.findRequiredViewAsType(source, R.id.tipTv, "field 'tipTv'", TextView.class);
    target.msg_ly = Utils.findRequiredViewAsType(source, R.id.msg_ly, "field 'msg_ly'", LinearLayout.class);
    target.sfz_ly = Utils.findRequiredViewAsType(source, R.id.sfz_ly, "field 'sfz_ly'", LinearLayout.class);
    target.sfz_et = Utils.findRequiredViewAsType(source, R.id.sfz_et, "field 'sfz_et'", EditText.class);
    // Binding stops at the first missing id, so if an exception is thrown the fields after that
    // lookup stay unset.
    target.xj_iv = Utils.findRequiredViewAsType(source, R.id.xj_iv, "field 'xj_iv'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copying to a local before clearing this.target lets the fields be nulled after the binding
    // no longer refers to the activity.
    FillCardActivity target = this.target;
    // A second call throws IllegalStateException because the first call set the target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the activity's references to its views, in the same order as the
    // constructor.
    target.title_back_img = null;
    target.textView = null;
    target.edit_tv = null;
    target.cph_tv = null;
    target.ghclTv = null;
    target.kplx_tv = null;
    target.etckh_tv = null;
    target.yhlx_tv = null;
    target.xm_tv = null;
    target.zjlx_tv = null;
    target.zjhm_tv = null;
    target.cpys_tv = null;
    target.sjh_tv = null;
    target.gsxx_ly = null;
    target.gsyy_et = null;
    target.wlxx_ly = null;
    target.sjr_et = null;
    target.lxdh_et = null;
    target.szdq_tv = null;
    target.yjdz_et = null;
    target.wlxx_t_ly = null;
    target.sjr_tv = null;
    target.lxdh_tv = null;
    target.sjdz_tv = null;
    target.sbyy_tv = null;
    target.yzm_et = null;
    target.getVcodeTv = null;
    target.checkCb = null;
    target.xyTv = null;
    target.tip = null;
    target.submitTv = null;
    target.cpzt_iv = null;
    target.fg_line = null;
    target.ckwl_tv = null;
    target.yzm_ly = null;
    target.xy_ly = null;
    target.sbyy_ly = null;
    target.nocar_ly = null;
    target.tipTv = null;
    target.msg_ly = null;
    target.sfz_ly = null;
    target.sfz_et = null;
    // After unbind, any read of these fields on the activity gets null.
    target.xj_iv = null;
  }
}
