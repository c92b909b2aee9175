/*
 * Shows the details of one ETC card application, picked by the "id" intent extra. onCreate binds
 * the views and sets the title. initData then requests the detail. Only a successful response that
 * passes DranevoUtil.checkResultBean replaces the shared bean field and calls setData to fill the
 * screen. setData decides what to show from bean.payResult, bean.reviewstate and bean.applytype.
 * When the review was rejected, tapping the status row calls showMsg, which opens a dialog holding
 * the review remark.
 */
package com.dranevo.etc.activity;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.android.volley.VolleyError;
import com.squareup.picasso.Picasso;
import com.dranevo.etc.MyApplication;
import com.dranevo.etc.R;
import com.dranevo.etc.base.BaseActivity;
import com.dranevo.etc.bean.AppEtcCard;
import com.dranevo.etc.bean.ResultBean;
import com.dranevo.etc.config.DataInfaceConfig;
import com.dranevo.etc.listener.NoDoubleClickListener;
import com.dranevo.etc.utils.DensityUtil;
import com.dranevo.etc.utils.StringUtil;
import com.dranevo.etc.utils.DranevoUtil;
import com.dranevo.etc.volley.VolleyResult;
import com.dranevo.etc.volley.VolleyUtil;
import com.dranevo.etc.widget.RecyclableImageView;

import java.util.HashMap;
import java.util.Map;

/**
 * ETC在线办理 上传信息界面
 */

public class UploadApplyEtcCardMsgViewActivity extends BaseActivity {

    @BindView(R.id.title_back_img)
    ImageView title_back_img;

    @BindView(R.id.title_text)
    TextView title_text;

    @BindView(R.id.sfz1_iv)
    RecyclableImageView sfz1Iv;

    @BindView(R.id.sfz2_iv)
    RecyclableImageView sfz2Iv;

    @BindView(R.id.jsz1_iv)
    RecyclableImageView jsz1Iv;

    @BindView(R.id.jsz2_iv)
    RecyclableImageView jsz2Iv;

    @BindView(R.id.jsz3_iv)
    RecyclableImageView jsz3Iv;

    @BindView(R.id.jsz4_iv)
    RecyclableImageView jsz4Iv;

    @BindView(R.id.jsx_iv)
    RecyclableImageView jsxIv;

    @BindView(R.id.yyzz_iv)
    RecyclableImageView yyzzIv;

    @BindView(R.id.name_et)
    TextView nameEt;

    @BindView(R.id.phone_number_et)
    TextView phoneNumberEt;

    @BindView(R.id.zjlx_tv)
    TextView zjlxTv;

    @BindView(R.id.id_card_num_et)
    TextView idCardNumEt;

    @BindView(R.id.cph_et)
    TextView cphEt;

    @BindView(R.id.cllx_tv)
    TextView cllxTv;

    @BindView(R.id.syrlx_tv)
    TextView syrlxTv;

    /**
     * Introduction-letter row, shown only when applytype is not 0.
     */
    @BindView(R.id.jsx_ly)
    LinearLayout jsxLy;

    /**
     * Status row; it is shown only when payResult is 2, and it is clickable only when reviewstate
     * is 1.
     */
    @BindView(R.id.state_ly)
    LinearLayout state_ly;

    @BindView(R.id.state_iv)
    ImageView state_iv;

    @BindView(R.id.state_tv)
    TextView state_tv;

    @BindView(R.id.sj_tv)
    TextView sj_tv;

    /**
     * Arrow hint, made visible only for reviewstate 1.
     */
    @BindView(R.id.state_next_tv)
    ImageView state_next_tv;

    @BindView(R.id.spmc_tv)
    TextView spmc_tv;

    @BindView(R.id.sfje_tv)
    TextView sfje_tv;

    @BindView(R.id.yj_yhj_tv)
    TextView yj_yhj_tv;

    @BindView(R.id.yhq_tv)
    TextView yhq_tv;

    @BindView(R.id.yf_tv)
    TextView yf_tv;

    @BindView(R.id.sjr_tv)
    TextView sjr_tv;

    @BindView(R.id.sjh_tv)
    TextView sjh_tv;

    @BindView(R.id.sjdz_tv)
    TextView sjdz_tv;

    @BindView(R.id.yjdq_tv)
    TextView yjdq_tv;

    /**
     * Order and shipping section, shown and hidden together with state_ly.
     */
    @BindView(R.id.etc_ly)
    LinearLayout etc_ly;


    /**
     * Set in initData from the "id" extra after passing through StringUtil.removeNull.
     */
    String id = "";

    /**
     * Starts as an empty AppEtcCard and is replaced by the parsed server result. Both setData and
     * the status-row click listener read it.
     */
    AppEtcCard bean;

    /**
     * Replaced on every showMsg call; the close icon dismisses whatever dialog this field holds
     * when it is tapped.
     */
    Dialog mDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_apply_etc_card_uplpad_msg_view);
        // Binding must come before initView and initData, because both use the bound view fields.
        ButterKnife.bind(this);

        initView();
        // Starts the detail request; the screen fills in only when the response arrives.
        initData();
        bindListener();
    }

    private void initView() {

        title_text.setText("办理详情");

    }

    private void initData() {
        bean = new AppEtcCard();
        id = StringUtil.removeNull(getIntent().getStringExtra("id"));

        Map<String, String> map = new HashMap<>();
        // The same id goes out under both the "id" and the "applyId" keys.
        map.put("id", StringUtil.removeNull(id));
        map.put("applyId", StringUtil.removeNull(id));
        // Loading dialog; both callbacks hide it before doing anything else.
        MyApplication.showDialog(context, "");
        VolleyUtil.volleyGet(map, DataInfaceConfig.getInstance().getMyApplyDetail, "getMyApplyDetail", new VolleyResult() {
            @Override
            public void onSuccess(String json) {
                MyApplication.hideDialog();
                ResultBean resultBean = JSON.parseObject(json, ResultBean.class);
                // If the response fails this check, setData is not called and the views keep their
                // layout content.
                if (DranevoUtil.checkResultBean(resultBean)) {
                    bean = JSON.parseObject(resultBean.result, AppEtcCard.class);
                    setData();
                }
            }

            @Override
            public void onFail(VolleyError error) {
                MyApplication.hideDialog();
                // On a network failure only a short toast is shown; bean stays the empty object
                // from initData.
                Toast.makeText(context, "加载失败", Toast.LENGTH_SHORT).show();
            }
        });

    }

    private void setData() {

        // Payment state 2 shows the status row and the order section; any other value hides both.
        if (bean.payResult == 2) {
            state_ly.setVisibility(View.VISIBLE);
            etc_ly.setVisibility(View.VISIBLE);
            // Review states 0 to 4 each set a label, a text color and an icon. Any other value
            // leaves the status views as the layout defines them.
            if (bean.reviewstate == 0) {
                state_tv.setText("待审核");
                state_tv.setTextColor(Color.parseColor("#ffc131"));
                Picasso.with(context).load(R.mipmap.etc_pending).into(state_iv);
            } else if (bean.reviewstate == 1) {
                state_tv.setText("审核不通过");
                state_tv.setTextColor(Color.parseColor("#f26f6a"));
                Picasso.with(context).load(R.mipmap.etc_notpass).into(state_iv);
                // Only rejection, state 1, shows the arrow and makes the row open the remark
                // dialog.
                state_next_tv.setVisibility(View.VISIBLE);
                state_ly.setOnClickListener(new NoDoubleClickListener() {
                    @Override
                    public void onNoDoubleClick(View view) {
                        showMsg(StringUtil.removeNull(bean.reviewremark));
                    }
                });
            } else if (bean.reviewstate == 2) {
                state_tv.setText("审核通过");
                state_tv.setTextColor(Color.parseColor("#1edd66"));
                Picasso.with(context).load(R.mipmap.etc_passed).into(state_iv);
            } else if (bean.reviewstate == 3) {
                state_tv.setText("已开卡");
                state_tv.setTextColor(Color.parseColor("#38a9ff"));
                Picasso.with(context).load(R.mipmap.etc_issuedcard).into(state_iv);
            } else if (bean.reviewstate == 4) {
                state_tv.setText("已发货");
                state_tv.setTextColor(Color.parseColor("#9c85fc"));
                Picasso.with(context).load(R.mipmap.etc_shipped).into(state_iv);
            }

            // Prices, apply time, recipient, phone, area and address are filled only when
            // pay-order info is present; otherwise they keep their layout text.
            if (bean.getPayOrderInfo() != null) {
                spmc_tv.setText(StringUtil.removeNull(bean.getPayOrderInfo().specName));
                // Amounts go through DranevoUtil.getPrice before the yuan suffix is added, so the
                // raw numeric fields are not shown directly.
                sfje_tv.setText(DranevoUtil.getPrice(bean.getPayOrderInfo().duePay) + "元");
                // Original price and discounted price share one line; the leading spaces in s2
                // separate them.
                String s1 = "原价：" + DranevoUtil.getPrice(bean.getPayOrderInfo().originalPrice) + "元";
                String s2 = "     优惠价：" + DranevoUtil.getPrice(bean.getPayOrderInfo().price) + "元";
                String s = s1 + s2;
                yj_yhj_tv.setText(s);
                yhq_tv.setText("优惠券：" + DranevoUtil.getPrice(bean.getPayOrderInfo().couponDiscountPrice) + "元");
                yf_tv.setText("邮费：" + DranevoUtil.getPrice(bean.getPayOrderInfo().freightPrice) + "元");

                sj_tv.setText(StringUtil.removeNull(bean.applytime));
                sjr_tv.setText(StringUtil.removeNull(bean.recipients));
                sjh_tv.setText(StringUtil.removeNull(bean.mobile));
                yjdq_tv.setText(StringUtil.removeNull(bean.area));
                sjdz_tv.setText(StringUtil.removeNull(bean.mailingaddress));
            }

        } else {
            state_ly.setVisibility(View.GONE);
            etc_ly.setVisibility(View.GONE);
        }

        // Each image falls back to a local placeholder while the web image loads. The URL is built
        // from the stored field by DranevoUtil.getWebImgurl.
        Picasso.with(context).load(DranevoUtil.getWebImgurl(bean.idcardpic1)).placeholder(R.mipmap.etc_tijiao_idcard_a).into(sfz1Iv);
        Picasso.with(context).load(DranevoUtil.getWebImgurl(bean.idcardpic2)).placeholder(R.mipmap.etc_tijiao_idcard_b).into(sfz2Iv);
        Picasso.with(context).load(DranevoUtil.getWebImgurl(bean.drivinglicensepic)).placeholder(R.mipmap.etc_tijiao_xsz_a).into(jsz1Iv);
        Picasso.with(context).load(DranevoUtil.getWebImgurl(bean.drivinglicensepic2)).placeholder(R.mipmap.etc_tijiao_xsz_b).into(jsz2Iv);
        Picasso.with(context).load(DranevoUtil.getWebImgurl(bean.drivinglicensepic3)).placeholder(R.mipmap.etc_tijiao_xsz_c).into(jsz3Iv);
        Picasso.with(context).load(DranevoUtil.getWebImgurl(bean.drivinglicensepic4)).placeholder(R.mipmap.etc_tijiao_xsz_d).into(jsz4Iv);

        nameEt.setText(StringUtil.removeNull(bean.username));
        phoneNumberEt.setText(StringUtil.removeNull(bean.phoneNumber));
        // The shown type label is the value field of what getIdCardType returns for idcardtype.
        zjlxTv.setText(StringUtil.removeNull(DranevoUtil.getIdCardType(bean.idcardtype).value));
        idCardNumEt.setText(StringUtil.removeNull(bean.idcardnum));
        // Drops the first character of the plate, so "X12345" shows as "12345". A null plate
        // throws NullPointerException. An empty plate throws StringIndexOutOfBoundsException,
        // because begin 1 is greater than end 0. In either case the catch clears the field.
        try {
            cphEt.setText(bean.cardvehplate.substring(1, bean.cardvehplate.length()));
        } catch (Exception e) {
            cphEt.setText("");
        }
        cllxTv.setText(StringUtil.removeNull(bean.vehicletype));
        // applytype 0 hides the introduction-letter and license views. Any other value shows them
        // and loads both images.
        if (bean.applytype == 0) {
            syrlxTv.setText("个人");
            jsxLy.setVisibility(View.GONE);
            yyzzIv.setVisibility(View.GONE);
        } else {
            syrlxTv.setText("单位");
            jsxLy.setVisibility(View.VISIBLE);
            yyzzIv.setVisibility(View.VISIBLE);
            Picasso.with(context).load(DranevoUtil.getWebImgurl(bean.introductionletterpic)).placeholder(R.mipmap.onlinecard_intro).into(jsxIv);
            Picasso.with(context).load(DranevoUtil.getWebImgurl(bean.businesslicencepic)).placeholder(R.mipmap.license).into(yyzzIv);
        }
    }

    private void bindListener() {

        // The back arrow closes this screen.
        title_back_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

    }


    /**
     * Packs the photo URL and the image type into an Intent aimed at PreviewPhoteActivity.
     */
    private void previewPhoto(int type, String photoUrl) {
        Intent intent = new Intent(context, PreviewPhoteActivity.class);
        intent.putExtra("photoUrl", photoUrl);
        intent.putExtra("imgType", type);
    }


    /**
     * Shows the review remark in a dialog.
     */
    private void showMsg(String msg) {

        // Inflated with a null parent; the dialog sets the window size below.
        View dialogView = LayoutInflater.from(context).inflate(R.layout.etc_no_pass_dialog, null);

        mDialog = new Dialog(context, R.style.BaseDialogStyle);
        mDialog.setContentView(dialogView);
        Window window = mDialog.getWindow();
        WindowManager.LayoutParams attributes = window.getAttributes();
        int[] dimens = DensityUtil.getDimension(context);
        // The width is 80% of the first value from DensityUtil.getDimension, truncated by the int
        // cast: 1080 gives 864.
        attributes.width = (int) (dimens[0] * 0.8);
        // The attributes are written back before show, so the new width takes effect.
        window.setAttributes(attributes);

        // Touches outside the dialog do not close it, which leaves the close icon as the on-screen
        // way out.
        mDialog.setCanceledOnTouchOutside(false);
        mDialog.show();

        // These views are looked up in the inflated view after show; text set at this point still
        // appears.
        ImageView close_iv = (ImageView) dialogView.findViewById(R.id.close_iv);
        TextView info_tv = (TextView) dialogView.findViewById(R.id.info_tv);
        info_tv.setText(msg);
        close_iv.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                mDialog.dismiss();
            }
        });


    }


}
