/*
 * Fills list rows for replies, each showing the author, a relative time, either text or a voice
 * clip, and a like count that can be toggled. getView binds one reply. Taps on the voice block
 * play the clip through a MediaPlayer that the caller passes in and that every row shares, while
 * playAnim and tagetImage track which row's speaker icon is animating so that only one animates at
 * a time. Taps on the like count call praise or unpraise, which on a success code update the Reply
 * in place and call notifyDataSetChanged to redraw. Taps elsewhere on the row go to the
 * OnItemClickListener, if one is set.
 */
package com.dranevo.etc.adapter;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.dranevo.etc.R;
import com.dranevo.etc.listener.NoDoubleClickListener;
import com.dranevo.etc.utils.ConvertUtil;
import com.dranevo.etc.utils.StringUtil;
import com.dranevo.etc.utils.ViewHolder;
import com.dranevo.etc.utils.DranevoUtil;
import com.dranevo.etc.widget.RoundAngleImageView;
import com.ralravel.model.protobuf.composite.nano.Reply;
import com.ralravel.model.protobuf.response.nano.ZingResponse;
import com.ralravel.utils.DateRelativeDisplayUtils;
import com.ralravel.utils.FormatDataUtil;
import com.ralravel.utils.http.BaseSubscriber;
import com.ralravel.utils.http.HttpUtils;
import com.ralravel.utils.http.RestClient;

import java.util.List;

import okhttp3.ResponseBody;

public class SenseReplyAdapter extends BaseAdapter {

    private Context mContext;
    private List<Reply> mList;
    private OnItemClickListener mListener = null;
    /**
     * Animation of the row whose clip started last; it is stopped when another clip starts or when
     * playback completes.
     */
    AnimationDrawable playAnim;
    MediaPlayer mediaPlayer;
    /**
     * Icon view of the row that owns playAnim; it is set back to the static icon when its clip is
     * replaced or ends.
     */
    ImageView tagetImage;

    /**
     * The same player is reused for every clip, so the caller owns its lifetime.
     */
    public SenseReplyAdapter(Context context, List<Reply> list, MediaPlayer mediaPlayer) {
        mContext = context;
        mList = list;
        this.mediaPlayer = mediaPlayer;

    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A row view is inflated only when there is none to recycle; otherwise the old row is
        // rebound to this reply.
        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) parent.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.adapter_news_sense_reply, parent, false);
        }
        RelativeLayout item_rl = (RelativeLayout) ViewHolder.get(convertView, R.id.item_rl);
        RoundAngleImageView icon_iv = (RoundAngleImageView) ViewHolder.get(convertView, R.id.icon_iv);
        TextView name_tv = (TextView) ViewHolder.get(convertView, R.id.name_tv);
        TextView time_tv = (TextView) ViewHolder.get(convertView, R.id.time_tv);
        final TextView comments_tv = (TextView) ViewHolder.get(convertView, R.id.comments_tv);
        TextView zan_tv = (TextView) ViewHolder.get(convertView, R.id.zan_tv);
        LinearLayout comments_voice_ly = (LinearLayout) ViewHolder.get(convertView, R.id.comments_voice_ly);
        TextView second_tv = (TextView) ViewHolder.get(convertView, R.id.second_tv);
        final ImageView img_anim = (ImageView) ViewHolder.get(convertView, R.id.img_anim);


        final Reply reply = mList.get(position);
        if (reply.user != null) {
            // Any exception thrown while building or starting the avatar load is caught and
            // dropped, so the rest of the row still binds.
            try {
                Picasso.with(mContext)
                        .load(DranevoUtil.getWebImgurl(reply.user.getAvatar()))
                        .error(R.mipmap.wd_image)
                        .placeholder(R.mipmap.wd_image)
                        .fit()
                        .centerCrop()
                        .into(icon_iv);
            } catch (Exception e) {
            }
            name_tv.setText(StringUtil.removeNull(reply.user.getUserName()));
        }
        time_tv.setText(DateRelativeDisplayUtils.getRelativeDisplayText(reply.getCreateAt()));


        // Content type 1 is text and 2 is a voice clip whose content holds the clip's location;
        // any other type hides both blocks.
        if (reply.getContentType() == 1) {
            comments_tv.setVisibility(View.VISIBLE);
            comments_voice_ly.setVisibility(View.GONE);
            if (reply.replyToUser != null) {
                // Both the user name and the content are HTML-escaped before fromHtml runs, so
                // only the coloured @name wrapper is parsed as markup and any tags inside a reply
                // show as plain text.
                comments_tv.setText(Html.fromHtml("<font color=\'#2470F2\'> @" + TextUtils.htmlEncode(StringUtil.removeNull(reply.replyToUser.getUserName())) + "</font>" + TextUtils.htmlEncode(StringUtil.removeNull(reply.getContent()))));
            } else {
                comments_tv.setText(Html.fromHtml(TextUtils.htmlEncode(StringUtil.removeNull(reply.getContent()))));
            }

        } else if (reply.getContentType() == 2) {
            comments_tv.setVisibility(View.GONE);
            comments_voice_ly.setVisibility(View.VISIBLE);
            // The length is divided by 1000 using integer division and shown with a trailing quote
            // mark, so 4500 shows as 4".
            second_tv.setText(reply.getContentLength() / 1000 + "\"");
        } else {
            comments_tv.setVisibility(View.GONE);
            comments_voice_ly.setVisibility(View.GONE);
        }
        comments_voice_ly.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                try {
                    // The previous animation is stopped and the previous icon restored before
                    // tagetImage is taken over, which keeps only the tapped row animating.
                    if (playAnim != null) {
                        playAnim.stop();
                    }
                    if (tagetImage != null) {
                        tagetImage.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.zing_img_gary5));
                    }

                    tagetImage = img_anim;
                    tagetImage.setImageDrawable(mContext.getResources().getDrawable(R.drawable.util_animation_news_voice));
                    playAnim = (AnimationDrawable) tagetImage.getDrawable();
                    // The start is posted to the view's queue so that it runs after the new
                    // drawable has been set on the icon.
                    tagetImage.post(new Runnable() {
                        @Override
                        public void run() {
                            playAnim.start();
                        }
                    });

                    String palyLlineUrl = DranevoUtil.getWebImgurl(reply.getContent());
                    // reset must come before setDataSource, since the shared player may still hold
                    // the previous clip. prepareAsync loads without blocking the UI thread, and
                    // playback starts once the clip is ready.
                    mediaPlayer.reset();
                    mediaPlayer.setDataSource(palyLlineUrl);
                    mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                        @Override
                        public void onPrepared(MediaPlayer player) {
                            player.start();
                        }
                    });
                    mediaPlayer.prepareAsync();

                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });

        // This listener is registered again on every getView, and each registration replaces the
        // last one on the shared player. All of them act on the same fields, so whichever is
        // current stops the animating icon when a clip ends.
        mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer player) {
                //播放完毕停止
                if (playAnim != null) {
                    playAnim.stop();
                    tagetImage.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.zing_img_gary5));
                }
            }
        });
        // The icon follows isPraised: 1 shows the selected like image and any other value shows
        // the normal one.
        if (reply.getIsPraised() == 1) {
            DranevoUtil.setTextViewDrawable(mContext, zan_tv, R.mipmap.zx_like_opt, "left");
        } else {
            DranevoUtil.setTextViewDrawable(mContext, zan_tv, R.mipmap.zx_like_nor, "left");
        }

        zan_tv.setText(ConvertUtil.getStringforInt(reply.getTotalPraises()));

        zan_tv.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // The request sent depends on the local isPraised flag, which changes only after a
                // successful response.
                if (reply.getIsPraised() == 1) {
                    unpraise(reply);
                } else {
                    praise(reply);
                }
            }
        });

        item_rl.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                if (mListener != null) {
                    mListener.OnItemClick(reply);
                }
            }
        });
        return convertView;
    }


    public void setOnItemClickListener(OnItemClickListener mListener) {
        this.mListener = mListener;
    }

    /**
     * Receives the Reply bound to the row that was tapped.
     */
    public interface OnItemClickListener {
        void OnItemClick(Reply reply);
    }

    /**
     * 点赞
     */
    private void praise(final Reply reply) {
        HttpUtils.execute(RestClient.getApiService(1).praise(StringUtil.removeNull(reply.getId()), StringUtil.removeNull(reply.getTargetId())),
                new BaseSubscriber<ResponseBody>(mContext, false) {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {
                        ZingResponse zingResponse = FormatDataUtil.getZingDataForByte(responseBody, mContext);
                        // Only a parsed response with code 0 counts as success; the count then
                        // goes up by one and the row is redrawn with the selected icon.
                        if (null != zingResponse && zingResponse.getCode() == 0) {
                            reply.setTotalPraises(reply.getTotalPraises() + 1);
                            reply.setIsPraised(1);
                            notifyDataSetChanged();
                        }
                    }
                });
    }

    /**
     * 取消点赞
     */
    private void unpraise(final Reply reply) {
        HttpUtils.execute(RestClient.getApiService(1).unpraise(StringUtil.removeNull(reply.getId())),
                new BaseSubscriber<ResponseBody>(mContext, false) {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {
                        ZingResponse zingResponse = FormatDataUtil.getZingDataForByte(responseBody, mContext);
                        if (null != zingResponse && zingResponse.getCode() == 0) {
                            // When the count is already 0, neither the count nor isPraised
                            // changes; otherwise a count of 3, for example, becomes 2 and the flag
                            // drops to 0.
                            if (reply.getTotalPraises() > 0) {
                                reply.setTotalPraises(reply.getTotalPraises() - 1);
                                reply.setIsPraised(0);
                                notifyDataSetChanged();
                            }
                        }
                    }
                });
    }


}
