/*
 * Binds the views of the news detail screen to fields of a NewsDetailActivity and later clears
 * them. The one-argument constructor looks up views under the window's decor view, and the
 * two-argument one under any given root. Each lookup fills one field, and unbind nulls those same
 * fields so the activity no longer holds them. Binding must come after the layout is set, and
 * unbind may succeed only once per binding.
 */
package com.dranevo.etc.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dranevo.etc.R;
import com.dranevo.etc.widget.MyListView;

public class NewsDetailActivity_ViewBinding implements Unbinder {
  private NewsDetailActivity target;

  @UiThread
  public NewsDetailActivity_ViewBinding(NewsDetailActivity target) {
    // Uses the whole window as the search root, so setContentView must already have run or the
    // first required lookup fails.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewsDetailActivity_ViewBinding(NewsDetailActivity target, View source) {
    this.target = target;

    // Each lookup throws IllegalStateException naming the quoted field if the id is absent under
    // source or the view is not of the given class. A layout missing any of these fourteen views
    // therefore fails at bind time rather than later.
    target.titleBackImg = Utils.findRequiredViewAsType(source, R.id.title_back_img, "field 'titleBackImg'", ImageView.class);
    target.titleRightIv = Utils.findRequiredViewAsType(source, R.id.title_right_iv, "field 'titleRightIv'", ImageView.class);
    target.mainLy = Utils.findRequiredViewAsType(source, R.id.main_ly, "field 'mainLy'", LinearLayout.class);
    target.webview = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webview'", WebView.class);
    target.w_zan_tv = Utils.findRequiredViewAsType(source, R.id.w_zan_tv, "field 'w_zan_tv'", TextView.class);
    target.commentTv = Utils.findRequiredViewAsType(source, R.id.comment_tv, "field 'commentTv'", TextView.class);
    target.recommendedLv = Utils.findRequiredViewAsType(source, R.id.recommended_lv, "field 'recommendedLv'", MyListView.class);
    target.replyLv = Utils.findRequiredViewAsType(source, R.id.reply_lv, "field 'replyLv'", MyListView.class);
    target.no_reply_tv = Utils.findRequiredViewAsType(source, R.id.no_reply_tv, "field 'no_reply_tv'", TextView.class);
    target.wordVoiceCb = Utils.findRequiredViewAsType(source, R.id.word_voice_cb, "field 'wordVoiceCb'", CheckBox.class);
    target.sendMsgEt = Utils.findRequiredViewAsType(source, R.id.send_msg_et, "field 'sendMsgEt'", EditText.class);
    target.sendVoiceTv = Utils.findRequiredViewAsType(source, R.id.send_voice_tv, "field 'sendVoiceTv'", TextView.class);
    target.sendTv = Utils.findRequiredViewAsType(source, R.id.send_tv, "field 'sendTv'", TextView.class);
    target.voiceTipTv = Utils.findRequiredViewAsType(source, R.id.voice_tip_tv, "field 'voiceTipTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewsDetailActivity target = this.target;
    // Because this.target is cleared before the fields, a second unbind call fails with this
    // exception instead of silently repeating.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBackImg = null;
    target.titleRightIv = null;
    target.mainLy = null;
    target.webview = null;
    target.w_zan_tv = null;
    target.commentTv = null;
    target.recommendedLv = null;
    target.replyLv = null;
    target.no_reply_tv = null;
    target.wordVoiceCb = null;
    target.sendMsgEt = null;
    target.sendVoiceTv = null;
    target.sendTv = null;
    target.voiceTipTv = null;
  }
}
