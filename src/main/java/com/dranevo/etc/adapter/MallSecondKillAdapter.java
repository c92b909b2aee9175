/*
 * Renders flash-sale commodity rows. Each row shows the image, name, description and price, a
 * struck-through reference price, the remaining count, a countdown, and a badge or reminder button
 * that depends on the sale state. secSkill.state selects what is shown: 0 offers a reminder
 * toggle, 1 shows qqgTv or yqwTv depending on remainedCnt, and 2 shows the finished image. Tapping
 * the reminder with no logged-in user opens LoginActivity. Otherwise it posts addCommodityRemind,
 * and on a 200 result it sets remindFlag and refreshes the list. Tapping the row opens
 * SecondKillCommodityDetailActivity with the commodity number.
 */
package com.dranevo.etc.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.android.volley.VolleyError;
import com.squareup.picasso.Picasso;
import com.dranevo.etc.MyApplication;
import com.dranevo.etc.R;
import com.dranevo.etc.activity.LoginActivity;
import com.dranevo.etc.activity.SecondKillCommodityDetailActivity;
import com.dranevo.etc.bean.Commodity;
import com.dranevo.etc.bean.ResultBean;
import com.dranevo.etc.config.DataInfaceConfig;
import com.dranevo.etc.listener.NoDoubleClickListener;
import com.dranevo.etc.mallwidget.CountDownDetailView;
import com.dranevo.etc.mallwidget.CountDownListlView;
import com.dranevo.etc.utils.StringUtil;
import com.dranevo.etc.utils.ViewHolder;
import com.dranevo.etc.utils.DranevoUtil;
import com.dranevo.etc.volley.VolleyResult;
import com.dranevo.etc.volley.VolleyUtil;
import com.dranevo.etc.widget.RoundAngleImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 秒杀商品列表适配器
 */
public class MallSecondKillAdapter extends BaseAdapter {
    private Context mContext;
    private List<Commodity> mList;
    private List<CountDownDetailView> cdvList = new ArrayList<>();

    public MallSecondKillAdapter(Context context, List<Commodity> mList) {
        this.mContext = context;
        this.mList = mList;
        for (int i = 0; i < mList.size(); i++) {
            cdvList.add(new CountDownDetailView(mContext));
        }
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
        if (convertView == null)
            convertView = ((LayoutInflater) parent.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.adapter_mall_second_kill_list, parent, false);
        final LinearLayout itemLy = ViewHolder.get(convertView, R.id.item);
        TextView remainedCntTv = ViewHolder.get(convertView, R.id.remained_cnt_tv);

        CountDownListlView countDownView = ViewHolder.get(convertView, R.id.count_down_view);
        RoundAngleImageView iconIv = ViewHolder.get(convertView, R.id.icon_iv);
        TextView nameTv = ViewHolder.get(convertView, R.id.name_tv);
        TextView descTv = ViewHolder.get(convertView, R.id.desc_tv);
        TextView priceTv = ViewHolder.get(convertView, R.id.price_tv);
        TextView originalPriceTv = ViewHolder.get(convertView, R.id.origrnal_price_tv);
        ImageView finishIv = ViewHolder.get(convertView, R.id.finish_iv);
        TextView qqgTv = ViewHolder.get(convertView, R.id.qqg_tv);
        TextView yqwTv = ViewHolder.get(convertView, R.id.yqw_tv);
        RadioButton txBtn = ViewHolder.get(convertView, R.id.tx_rb);

        final Commodity commodity = mList.get(position);
        // Unlike the other mall adapters, no placeholder or error image is set here, so the view
        // shows nothing until the cover loads.
        Picasso.with(mContext)
                .load(commodity.coverPic)
                .fit()
                .centerCrop()
                .into(iconIv);


        nameTv.setText(StringUtil.removeNull(commodity.commodityName));
        descTv.setText(StringUtil.removeNull(commodity.description));
        // The price is HTML so the yuan sign renders two sizes smaller than the amount.
        priceTv.setText(Html.fromHtml("<small><small>¥</small></small> " + DranevoUtil.getPrice(commodity.price)));

        // A referencePrice of 0 means there is no original price to show, so that view is hidden.
        if (commodity.referencePrice == 0) {
            originalPriceTv.setVisibility(View.GONE);
        } else {
            // The strike-through flag is set on every bind where the price is shown, so recycled
            // views get it as well.
            originalPriceTv.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);//中划线
            originalPriceTv.setText("¥" + DranevoUtil.getPrice(commodity.referencePrice));
            originalPriceTv.setVisibility(View.VISIBLE);
        }

        // Without secSkill data, the finished image, both sale labels and the reminder button are
        // all hidden.
        if (commodity.secSkill != null) {
            remainedCntTv.setText("剩余" + StringUtil.removeNull(commodity.secSkill.remainedCnt));
            countDownView.initData(commodity.secSkill);
            // State 0 is the pre-sale phase, the only one in which the reminder button is visible.
            if (commodity.secSkill.state == 0) { //预购
                txBtn.setVisibility(View.VISIBLE);
                if (commodity.secSkill.remindFlag == 1) {
                    txBtn.setText("已设置提醒");
                } else {
                    txBtn.setText("提醒我");
                }
                // The radio's checked state and its label both mirror remindFlag, where 1 means a
                // reminder is already set.
                txBtn.setChecked(commodity.secSkill.remindFlag == 1 ? true : false);
                finishIv.setVisibility(View.GONE);
                qqgTv.setVisibility(View.GONE);
                yqwTv.setVisibility(View.GONE);
                txBtn.setOnClickListener(new NoDoubleClickListener() {
                    @Override
                    public void onNoDoubleClick(View v) {
                        // A null MyApplication.user means nobody is logged in, so the login screen
                        // opens instead of any request being sent.
                        if (MyApplication.user == null) {
                            Intent intent = new Intent(mContext, LoginActivity.class);
                            mContext.startActivity(intent);
                        } else {
                            addCommodityRemind(commodity);
                        }
                    }
                });
            } else if (commodity.secSkill.state == 1) {//抢购中
                // During the sale (state 1), a remaining count of 0 or less shows yqwTv; any
                // positive count shows qqgTv.
                if (commodity.secSkill.remainedCnt <= 0) {
                    qqgTv.setVisibility(View.GONE);
                    yqwTv.setVisibility(View.VISIBLE);
                } else {
                    qqgTv.setVisibility(View.VISIBLE);
                    yqwTv.setVisibility(View.GONE);
                }
                finishIv.setVisibility(View.GONE);
                txBtn.setVisibility(View.GONE);
            } else if (commodity.secSkill.state == 2) {//已结束
                // State 2 marks the sale as ended: only the finished image is shown.
                finishIv.setVisibility(View.VISIBLE);
                qqgTv.setVisibility(View.GONE);
                yqwTv.setVisibility(View.GONE);
                txBtn.setVisibility(View.GONE);
            }
        } else {
            finishIv.setVisibility(View.GONE);
            qqgTv.setVisibility(View.GONE);
            yqwTv.setVisibility(View.GONE);
            txBtn.setVisibility(View.GONE);
        }


        // Row taps pass the commodityNo, after removeNull, to the detail screen.
        itemLy.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                Intent intent = new Intent(mContext, SecondKillCommodityDetailActivity.class);
                intent.putExtra("commodityNo", StringUtil.removeNull(commodity.commodityNo));
                mContext.startActivity(intent);

            }
        });

        return convertView;
    }

    /**
     * 设置秒杀开始提醒
     */
    private void addCommodityRemind(final Commodity commodity) {
        // Posts the commodityNo under the request tag "addCommodityRemind".
        Map<String, String> params = new HashMap<>();
        params.put("commodityNo", StringUtil.removeNull(commodity.commodityNo));
        VolleyUtil.volleyPost(params, DataInfaceConfig.getInstance().addCommodityRemind, "addCommodityRemind", new VolleyResult() {
            @Override
            public void onSuccess(String json) {
                ResultBean resultBean = JSON.parseObject(json, ResultBean.class);
                if (DranevoUtil.checkResultBeanOnly200(resultBean)) {
                    DranevoUtil.showToast(mContext, "设置提醒成功");
                    // The flag is set on the same Commodity object held in mList, so the rebind
                    // triggered by notifyDataSetChanged shows the button checked with "已设置提醒".
                    // Network failures reach the empty onFail and change nothing.
                    commodity.secSkill.remindFlag = 1;
                    notifyDataSetChanged();
                } else {
                    DranevoUtil.showToast(mContext, StringUtil.removeNull(resultBean.message));
                }
            }

            @Override
            public void onFail(VolleyError volleyError) {
            }
        });
    }
}
