/*
 * A notice dialog with three display modes, chosen by which init method the caller uses after the
 * dialog is shown. initData shows a Notice as text, or as an image that routes through
 * RouteManager on tap. initLocalData shows a local drawable, and initCheck reveals a row whose
 * button calls the registered OnCliclListener. The views are bound in onCreate, which Dialog runs
 * on the first show, so the init methods must come after show or they find null fields. The close
 * icon dismisses in every mode.
 */
package com.dranevo.etc.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.squareup.picasso.Picasso;
import com.dranevo.etc.R;
import com.dranevo.etc.bean.AppModule;
import com.dranevo.etc.bean.Notice;
import com.dranevo.etc.listener.NoDoubleClickListener;
import com.dranevo.etc.route.RouteManager;
import com.dranevo.etc.utils.StringUtil;
import com.dranevo.etc.utils.DranevoUtil;

/**
 * @name 公告 dialog
 */
public class NoticeDialog extends Dialog {

    //etc
    @BindView(R.id.etc_check_ly)
    LinearLayout etcCheckLy;

    @BindView(R.id.add_tv)
    TextView addTv;
    /**
     * Set through setOnClickListener; while it is null, initCheck's button does nothing.
     */
    private OnCliclListener onCliclListener = null;

    /**
     * notice stays null here, so only initLocalData and initCheck change what is shown.
     */
    public NoticeDialog(Context context) {
        super(context, R.style.BaseDialogStyle);
        this.context = context;
    }
//etc
    public NoticeDialog(Context context, int etctype) {
        super(context, R.style.BaseDialogStyle);
        this.context = context;
    }
    // common
    public NoticeDialog(Context context, Notice notice) {
        super(context, R.style.BaseDialogStyle);
        this.context = context;
        this.notice = notice;
    }

    @BindView(R.id.word_ly)
    LinearLayout word_ly; /* 消息内容文字 */
    @BindView(R.id.close_iv)
    ImageView close_iv; /* 关闭按钮 */
    @BindView(R.id.content_tv)
    TextView content_tv;/* 消息内容 */
    @BindView(R.id.notice_iv)
    ImageView notice_iv; /* 公告图片 */

    Context context;
    Notice notice;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.notice_dialog);
        // bind must follow setContentView, because the required views are looked up in the
        // window's decor view. bindLinstener then relies on close_iv being set.
        ButterKnife.bind(this);
        bindLinstener();

    }

    //etc
    public void initCheck() {
        etcCheckLy.setVisibility(View.VISIBLE);
        // The dialog dismisses only after a listener has run; with no listener registered, the tap
        // is ignored and the dialog stays open.
        addTv.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                if (onCliclListener != null) {
                    onCliclListener.onClick();
                    dismiss();
                }

            }
        });
    }

    /**
     * Hides the text area, shows the image and loads a drawable resource id through Picasso;
     * tapping the image just dismisses.
     */
    public void initLocalData(int id) {//本地图片 不作判断
        word_ly.setVisibility(View.GONE);
        notice_iv.setVisibility(View.VISIBLE);
        Picasso.with(context)
                .load(id)
                .into(notice_iv);
        notice_iv.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                dismiss();
            }
        });
    }

    public void initData() {
        // Without a Notice, the views stay as inflated.
        if (notice == null) {
            return;
        }
        // type 0 shows text and 1 shows an image; any other value leaves both areas as inflated.
        if (notice.type == 0) {
            word_ly.setVisibility(View.VISIBLE);
            notice_iv.setVisibility(View.GONE);
            // Six half-width spaces are put before the content, and a null bizContent passes
            // through removeNull first.
            content_tv.setText("      " + StringUtil.removeNull(notice.bizContent)); //空两格
        } else if (notice.type == 1) {
            word_ly.setVisibility(View.GONE);
            notice_iv.setVisibility(View.VISIBLE);
            //加载图片
            if (notice.configItemBean != null) {
                Picasso.with(context)
                        .load(DranevoUtil.getWebImgurl(notice.configItemBean.imgUrl))
                        .into(notice_iv);
                notice_iv.setOnClickListener(new NoDoubleClickListener() {
                    @Override
                    public void onNoDoubleClick(View v) {
                        //根据类型跳转到指定页面
                        AppModule appModule = new AppModule();
                        // The four routing fields are read from notice.configItemBean at tap time,
                        // not when initData ran, and each passes through StringUtil.removeNull
                        // before RouteManager gets them.
                        appModule.moduleCd = StringUtil.removeNull(notice.configItemBean.moduleCd);
                        appModule.refType = StringUtil.removeNull(notice.configItemBean.refType);
                        appModule.refId = StringUtil.removeNull(notice.configItemBean.refId);
                        appModule.h5Url = StringUtil.removeNull(notice.configItemBean.h5Url);
                        RouteManager.getInstance().route(appModule,context);
                        dismiss();
                    }
                });
            }
        }
    }

    /**
     * Runs once from onCreate, so close_iv dismisses in all three modes.
     */
    private void bindLinstener() {
        close_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    /**
     * Sets only the listener used by initCheck's button; it is not a click handler on the dialog's
     * views.
     */
    public void setOnClickListener(OnCliclListener onCliclListener) {
        this.onCliclListener = onCliclListener;
    }

    public interface OnCliclListener {
        void onClick();
    }
}
