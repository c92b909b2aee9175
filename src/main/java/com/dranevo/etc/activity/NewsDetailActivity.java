/*
 * Shows one news item and lets the user like it, read its replies and post a reply. onCreate binds
 * the views, builds the reply adapter over replyList and wires the taps. It then sends the detail
 * and reply requests side by side, and either may answer first. The detail answer fills the sense
 * field, which the like button, share and the reply counter read, so those taps do nothing until
 * it arrives. Likes and the reply count are changed locally after a successful call and are not
 * refetched, while a sent reply triggers a fresh reply list; replyTo holds whom the next reply
 * answers and is reset after each send.
 */
package com.dranevo.etc.activity;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dranevo.etc.R;
import com.dranevo.etc.adapter.SenseReplyAdapter;
import com.dranevo.etc.base.BaseActivity;
import com.dranevo.etc.listener.NoDoubleClickListener;
import com.dranevo.etc.utils.ConvertUtil;
import com.dranevo.etc.utils.DranevoUtil;
import com.dranevo.etc.utils.StringUtil;
import com.dranevo.etc.widget.MyListView;
import com.google.protobuf.nano.MessageNano;
import com.ralravel.model.protobuf.composite.nano.Reply;
import com.ralravel.model.protobuf.composite.nano.Sense;
import com.ralravel.model.protobuf.response.nano.ZingResponse;
import com.ralravel.utils.FormatDataUtil;
import com.ralravel.utils.http.BaseSubscriber;
import com.ralravel.utils.http.HttpUtils;
import com.ralravel.utils.http.RestClient;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

/**
 * One news item (extra "senseId"; opened from the news lists, the home news and the
 * Community/SenseDetail route): the article, its likes, its replies with their likes, and a bar
 * to reply to the item or, after tapping a reply, to that reply's author.
 * <p>
 * The article is its news page (content.news.src) when it has one, else its text and photos.
 * A reply is sent as a Reply message (protobuf, RestClient type 0) to reply/sense.
 */
public class NewsDetailActivity extends BaseActivity {

    @BindView(R.id.title_back_img)
    ImageView titleBackImg;
    @BindView(R.id.title_right_iv)
    ImageView titleRightIv;
    @BindView(R.id.main_ly)
    LinearLayout mainLy;
    @BindView(R.id.webview)
    WebView webview;
    @BindView(R.id.w_zan_tv)
    TextView w_zan_tv;
    @BindView(R.id.comment_tv)
    TextView commentTv;
    @BindView(R.id.recommended_lv)
    MyListView recommendedLv;
    @BindView(R.id.reply_lv)
    MyListView replyLv;
    @BindView(R.id.no_reply_tv)
    TextView no_reply_tv;
    @BindView(R.id.word_voice_cb)
    CheckBox wordVoiceCb;
    @BindView(R.id.send_msg_et)
    EditText sendMsgEt;
    @BindView(R.id.send_voice_tv)
    TextView sendVoiceTv;
    @BindView(R.id.send_tv)
    TextView sendTv;
    @BindView(R.id.voice_tip_tv)
    TextView voiceTipTv;

    /**
     * Empty rather than null when the extra is missing, so the requests below still build; they
     * are then sent with an empty id.
     */
    String senseId = "";
    /** The item as last answered by getSenseDetail; null until then. */
    Sense sense;
    /**
     * Shared with SenseReplyAdapter by reference and only ever cleared and refilled in place, so
     * the adapter sees new rows after notifyDataSetChanged; assigning a new list here would leave
     * the adapter on the old one.
     */
    List<Reply> replyList = new ArrayList<>();
    SenseReplyAdapter replyAdapter;
    /** Voice replies play through this one player (SenseReplyAdapter). */
    MediaPlayer mediaPlayer = new MediaPlayer();
    /** The reply being answered, or null when replying to the item itself. */
    Reply replyTo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_news_detail);
        ButterKnife.bind(this);
        senseId = StringUtil.removeNull(getIntent().getStringExtra("senseId"));
        // initView must run before bindListener, because bindListener sets the item listener on
        // replyAdapter, which initView creates; swapped, that call would hit a null adapter.
        initView();
        bindListener();
        // The two requests are independent: showReplies never reads sense and showSense never
        // reads the reply list, so their answers can arrive in any order.
        getSenseDetail();
        getSenseReply();
    }

    private void initView() {
        ((TextView) findViewById(R.id.title_text)).setText(R.string.news_detail_title);
        titleRightIv.setVisibility(View.VISIBLE);
        // JavaScript is enabled for both the remote news page and the locally built article page.
        webview.getSettings().setJavaScriptEnabled(true);
        // The adapter gets the same MediaPlayer that this screen releases in onDestroy.
        replyAdapter = new SenseReplyAdapter(context, replyList, mediaPlayer);
        replyLv.setAdapter(replyAdapter);
        // The related items (sense.recItems) open through RouteManager (RecommendedAdapter), and
        // voice replies need Mp3Record's encoder: neither is in the build yet, so both stay hidden.
        recommendedLv.setVisibility(View.GONE);
        wordVoiceCb.setVisibility(View.GONE);
        sendVoiceTv.setVisibility(View.GONE);
        voiceTipTv.setVisibility(View.GONE);
    }

    private void bindListener() {
        back(titleBackImg);
        titleRightIv.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                share();
            }
        });
        w_zan_tv.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // sense stays null until getSenseDetail succeeds, so taps before then, or after a
                // failed load, are ignored; this guard also keeps like() and unLike() from reading
                // a null sense.
                if (sense == null) {
                    return;
                }
                // The server's flag decides the action: 1 means already liked, so the tap
                // withdraws the like; any other value adds one.
                if (sense.getIsLiked() == 1) {
                    unLike();
                } else {
                    like();
                }
            }
        });
        commentTv.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // Tapping the comment counter switches the bar back to replying to the item
                // itself.
                setReplyTo(null);
            }
        });
        replyAdapter.setOnItemClickListener(new SenseReplyAdapter.OnItemClickListener() {
            @Override
            public void OnItemClick(Reply reply) {
                setReplyTo(reply);
            }
        });
        sendTv.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                sendReply();
            }
        });
    }

    /** Replies go to the item (null) or to the author of the given reply. */
    private void setReplyTo(Reply reply) {
        // Set even when the reply has no user; the generic hint then shows, but the reply's ids
        // still go with the next send.
        replyTo = reply;
        if (reply != null && reply.user != null) {
            // The hint is a fixed prefix followed by the author's name; a missing name leaves just
            // the prefix.
            sendMsgEt.setHint("回复 " + StringUtil.removeNull(reply.user.getUserName()));
        } else {
            sendMsgEt.setHint(R.string.news_reply_hint);
        }
        // Focus moves to the box so the user can type at once.
        sendMsgEt.requestFocus();
    }

    private void getSenseDetail() {
        HttpUtils.execute(RestClient.getApiService(1).getSenseDetail(senseId), new BaseSubscriber<ResponseBody>(context, false) {
            @Override
            public void onNext(ResponseBody responseBody) {
                ZingResponse response = FormatDataUtil.getZingDataForByte(responseBody, context);
                // Any answer other than code 0 with a sense leaves the screen unchanged, and
                // errors are silent.
                if (response != null && response.getCode() == 0 && response.sense != null) {
                    sense = response.sense;
                    showSense();
                }
            }

            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
            }
        });
    }

    private void getSenseReply() {
        HttpUtils.execute(RestClient.getApiService(1).getSenseReply(senseId), new BaseSubscriber<ResponseBody>(context, false) {
            @Override
            public void onNext(ResponseBody responseBody) {
                ZingResponse response = FormatDataUtil.getZingDataForByte(responseBody, context);
                // The list is cleared only on code 0, so a failed answer keeps whatever rows were
                // shown; a successful answer with no replies empties it.
                if (response != null && response.getCode() == 0) {
                    replyList.clear();
                    if (response.replies != null) {
                        replyList.addAll(Arrays.asList(response.replies));
                    }
                }
                // Runs after every answer, so the empty-state text matches the list even after a
                // failure.
                showReplies();
            }

            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                // If the first load fails, the list is still empty, so this shows the no-reply
                // text instead of a blank area.
                showReplies();
            }
        });
    }

    private void showSense() {
        String src = sense.content != null && sense.content.news != null
                ? StringUtil.removeNull(sense.content.news.getSrc()) : "";
        // A news page, when set, takes priority over the item's own text and photos.
        if (!src.equals("")) {
            webview.loadUrl(src);
        } else {
            // With a null base URL, the page is built only from the item's fields.
            webview.loadDataWithBaseURL(null, articleHtml(), "text/html", "utf-8", null);
        }
        showLikes();
        // The count from the server comes first and a fixed suffix follows it; for example,
        // replyCount 3 gives "3" plus the suffix.
        commentTv.setText(ConvertUtil.getStringforInt(sense.getReplyCount()) + "条评论");
    }

    /** The item's text and photos as a page, for items without a news page. */
    private String articleHtml() {
        StringBuilder html = new StringBuilder("<html><body>");
        if (sense.content != null) {
            if (sense.content.news != null) {
                // Title and text are HTML-escaped, so markup inside them shows as literal
                // characters and cannot break the page.
                html.append("<h3>").append(TextUtils.htmlEncode(StringUtil.removeNull(sense.content.news.getTitle()))).append("</h3>");
            }
            html.append("<p>").append(TextUtils.htmlEncode(StringUtil.removeNull(sense.content.getTxt()))).append("</p>");
            if (sense.content.photo != null) {
                // Photos arrive as one comma-separated string: "a.jpg, ,b.jpg" splits into three
                // pieces; the blank one is skipped and the other two become trimmed, full-width
                // images.
                for (String photo : StringUtil.removeNull(sense.content.photo.getPhoto()).split(",")) {
                    if (photo.trim().length() > 0) {
                        html.append("<img style=\"width:100%\" src=\"").append(TextUtils.htmlEncode(photo.trim())).append("\"/>");
                    }
                }
            }
        }
        return html.append("</body></html>").toString();
    }

    private void showLikes() {
        w_zan_tv.setText(ConvertUtil.getStringforInt(sense.getLikes()));
        // The icon follows the same isLiked flag as the tap handler, so the filled icon always
        // matches the action the next tap takes.
        DranevoUtil.setTextViewDrawable(context, w_zan_tv,
                sense.getIsLiked() == 1 ? R.mipmap.zx_like_opt : R.mipmap.zx_like_nor, "left");
    }

    private void showReplies() {
        replyAdapter.notifyDataSetChanged();
        // Only one of the reply list and the no-reply text is visible at a time.
        if (replyList.size() > 0) {
            replyLv.setVisibility(View.VISIBLE);
            no_reply_tv.setVisibility(View.GONE);
        } else {
            replyLv.setVisibility(View.GONE);
            no_reply_tv.setVisibility(View.VISIBLE);
        }
    }

    private void like() {
        // Reached only once sense is loaded (see the click guard), since it reads the category
        // from it.
        HttpUtils.execute(RestClient.getApiService(1).likeSense(sense.getCategory(), senseId), new BaseSubscriber<ResponseBody>(context, false) {
            @Override
            public void onNext(ResponseBody responseBody) {
                ZingResponse response = FormatDataUtil.getZingDataForByte(responseBody, context);
                if (response != null && response.getCode() == 0) {
                    sense.setIsLiked(1);
                    // Local update only: 5 likes become 6 without asking the server again.
                    sense.setLikes(sense.getLikes() + 1);
                    showLikes();
                }
            }

            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
            }
        });
    }

    private void unLike() {
        HttpUtils.execute(RestClient.getApiService(1).unLikeSense(senseId), new BaseSubscriber<ResponseBody>(context, false) {
            @Override
            public void onNext(ResponseBody responseBody) {
                ZingResponse response = FormatDataUtil.getZingDataForByte(responseBody, context);
                if (response != null && response.getCode() == 0) {
                    sense.setIsLiked(0);
                    // Clamped so that a count already at 0 stays 0 instead of going to -1.
                    sense.setLikes(Math.max(0, sense.getLikes() - 1));
                    showLikes();
                }
            }

            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
            }
        });
    }

    /** Sends the text in the box as a reply; an empty box sends nothing. */
    private void sendReply() {
        String text = sendMsgEt.getText().toString().trim();
        // Trimmed first, so a box holding only spaces counts as empty and only shows the toast.
        if (text.length() == 0) {
            DranevoUtil.showToast(context, "请输入评论内容");
            return;
        }
        Reply reply = new Reply();
        reply.setTargetId(senseId);
        reply.setTargetType("sense");
        // These text replies are sent with content type 1.
        reply.setContentType(1);
        reply.setContent(text);
        // With no reply chosen, the reply-to ids stay unset and the reply targets the item.
        if (replyTo != null) {
            reply.setReplyToId(StringUtil.removeNull(replyTo.getId()));
            reply.setReplyToUserId(StringUtil.removeNull(replyTo.getUserId()));
        }
        // The Reply is serialized to protobuf bytes and posted with the content type that
        // RestClient defines for these messages.
        RequestBody body = RequestBody.create(MediaType.parse(RestClient.Content_Type_zing), MessageNano.toByteArray(reply));
        HttpUtils.execute(RestClient.getApiService(0).SenseReply(body), new BaseSubscriber<ResponseBody>(context, false) {
            @Override
            public void onNext(ResponseBody responseBody) {
                ZingResponse response = FormatDataUtil.getZingDataForByte(responseBody, context);
                if (response != null && response.getCode() == 0) {
                    // On success the box is cleared and the bar returns to replying to the item;
                    // on failure both stay as they are so the user can send again.
                    sendMsgEt.setText("");
                    setReplyTo(null);
                    if (sense != null) {
                        // The counter is bumped locally, while the reply list itself is refetched.
                        sense.setReplyCount(sense.getReplyCount() + 1);
                        commentTv.setText(ConvertUtil.getStringforInt(sense.getReplyCount()) + "条评论");
                    }
                    getSenseReply();
                }
            }

            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
            }
        });
    }

    /** Shares the item's title and page through the apps that take text. */
    private void share() {
        if (sense == null || sense.content == null) {
            return;
        }
        // A news item shares its title and page address; an item without news shares its text and
        // no address.
        String title = sense.content.news != null ? StringUtil.removeNull(sense.content.news.getTitle()) : StringUtil.removeNull(sense.content.getTxt());
        String src = sense.content.news != null ? StringUtil.removeNull(sense.content.news.getSrc()) : "";
        Intent send = new Intent(Intent.ACTION_SEND);
        send.setType("text/plain");
        send.putExtra(Intent.EXTRA_SUBJECT, title);
        // Trimmed so an empty address leaves no trailing space; for example, title "A" with src ""
        // gives "A".
        send.putExtra(Intent.EXTRA_TEXT, (title + " " + src).trim());
        startActivity(Intent.createChooser(send, getString(R.string.news_share)));
    }

    @Override
    protected void onDestroy() {
        // Released before super so the player shared with the adapter is freed when the screen
        // goes; it must not be used after this point.
        mediaPlayer.release();
        super.onDestroy();
    }
}
