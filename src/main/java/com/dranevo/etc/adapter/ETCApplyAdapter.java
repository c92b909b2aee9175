/*
 * Lists ETC card applications in a ListView, one row per AppEtcCard, with order fields, a status
 * icon and up to five action texts. getView chooses which actions and which icon to show from the
 * pair payResult and reviewstate. Each action starts another activity with the card's id or order
 * id, except cancel, which asks for confirmation and then calls the cancelMyEtcApply endpoint
 * through VolleyUtil. A successful cancel writes reviewstate 5 into the shared list and calls
 * notifyDataSetChanged, so the row is redrawn from its new state. The list is held by reference,
 * so a caller that changes it must notify the adapter itself.
 */
package com.dranevo.etc.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.android.volley.VolleyError;
import com.squareup.picasso.Picasso;
import com.dranevo.etc.MyApplication;
import com.dranevo.etc.R;
import com.dranevo.etc.activity.ETCApplyLogisticsActivity;
import com.dranevo.etc.activity.ETCApplyOrderPaymentActivity;
import com.dranevo.etc.activity.ETCProductBuyActivity;
import com.dranevo.etc.activity.UploadApplyEtcCardMsgActivity;
import com.dranevo.etc.activity.UploadApplyEtcCardMsgViewActivity;
import com.dranevo.etc.bean.AppEtcCard;
import com.dranevo.etc.bean.ResultBean;
import com.dranevo.etc.config.DataInfaceConfig;
import com.dranevo.etc.utils.StringUtil;
import com.dranevo.etc.utils.ViewHolder;
import com.dranevo.etc.utils.DranevoUtil;
import com.dranevo.etc.volley.VolleyResult;
import com.dranevo.etc.volley.VolleyUtil;
import com.dranevo.etc.widget.RecyclableImageView;
import com.dranevo.etc.widget.TipDialog;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ETCApplyAdapter extends BaseAdapter {
    private Context mContext;
    /**
     * Held by reference, not copied; getCount, getItem and getView read it, and a successful
     * cancel changes an entry in place.
     */
    private List<AppEtcCard> mList;

    public ETCApplyAdapter(Context mContext, List<AppEtcCard> mList) {
        this.mContext = mContext;
        this.mList = mList;

    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) parent.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // Inflating against parent with attachToRoot false gives the row layout params from
            // the list without adding it to the list directly.
            convertView = inflater.inflate(R.layout.adapter_etc_apply, parent, false);
        }

        RecyclableImageView stateIv = ViewHolder.get(convertView, R.id.state_iv);
        TextView nameTv = ViewHolder.get(convertView, R.id.name_tv);
        TextView jeTv = ViewHolder.get(convertView, R.id.je_tv);
        TextView ddbhTv = ViewHolder.get(convertView, R.id.ddbh_tv);
        TextView lxrTv = ViewHolder.get(convertView, R.id.lxr_tv);
        TextView sjhTv = ViewHolder.get(convertView, R.id.sjh_tv);
        TextView cphTv = ViewHolder.get(convertView, R.id.cph_tv);
        TextView tiemTv = ViewHolder.get(convertView, R.id.tiem_tv);
        TextView ckxqTv = ViewHolder.get(convertView, R.id.ckxq_tv);
        TextView qxddTv = ViewHolder.get(convertView, R.id.qxdd_tv);
        TextView zfTv = ViewHolder.get(convertView, R.id.zf_tv);
        TextView ckwlTv = ViewHolder.get(convertView, R.id.ckwl_tv);
        TextView tjzlTv = ViewHolder.get(convertView, R.id.tjzl_tv);

        // card and position are captured by the click listeners below, so each listener acts on
        // the entry bound in this call.
        final AppEtcCard card = mList.get(position);
        // Without pay order info, name and amount are cleared so the recycled row keeps no old
        // text.
        if (card.getPayOrderInfo() != null) {
            nameTv.setText(StringUtil.removeNull(card.getPayOrderInfo().specName));
            // duePay is formatted by DranevoUtil.getPrice and followed by a space and 元.
            jeTv.setText(DranevoUtil.getPrice(card.getPayOrderInfo().duePay) + " 元");
        } else {
            nameTv.setText("");
            jeTv.setText("");
        }
        ddbhTv.setText(StringUtil.removeNull(card.applyno));
        lxrTv.setText(StringUtil.removeNull(card.username).equals("") ?
                "待提交" : card.username);

        // An empty phone number hides the row rather than showing a placeholder, and a non-empty
        // one makes it visible again because the view may have been hidden for an earlier card.
        if (StringUtil.removeNull(card.phoneNumber).equals("")) {
            sjhTv.setVisibility(View.GONE);
        } else {
            sjhTv.setVisibility(View.VISIBLE);
            sjhTv.setText(StringUtil.removeNull(card.phoneNumber));
        }


        // An empty plate shows 待提交; otherwise the first character is dropped, so a five-character
        // plate "X1234" is shown as "1234".
        cphTv.setText(StringUtil.removeNull(card.cardvehplate).equals("") ? "待提交" :
                card.cardvehplate.substring(1));
        tiemTv.setText(StringUtil.removeNull(card.applytime));


        // Button visibility follows the first branch whose test matches, top to bottom. Example:
        // payResult 2 with reviewstate 0 hides qxddTv, zfTv and ckwlTv and shows ckxqTv plus
        // tjzlTv with the text 重新提交.
        if (card.payResult == 1&&card.reviewstate==-1) {
            qxddTv.setVisibility(View.GONE);
            zfTv.setVisibility(View.GONE);
            ckwlTv.setVisibility(View.GONE);
            tjzlTv.setVisibility(View.GONE);
            ckxqTv.setVisibility(View.GONE);
        }else if(card.reviewstate==-1&&(card.payResult==0||card.payResult==3)){//,未审核:-1,受理中:0,通过:1
            qxddTv.setVisibility(View.VISIBLE);
            zfTv.setVisibility(View.VISIBLE);
            ckwlTv.setVisibility(View.GONE);
            tjzlTv.setVisibility(View.GONE);
            ckxqTv.setVisibility(View.GONE);
        }else if(card.reviewstate==-1&&card.payResult==2){
            qxddTv.setVisibility(View.GONE);
            zfTv.setVisibility(View.GONE);
            ckwlTv.setVisibility(View.GONE);
            ckxqTv.setVisibility(View.GONE);
            tjzlTv.setVisibility(View.VISIBLE);
            // The tjzlTv text is set again in this branch and the next because a recycled row may
            // still show the other label.
            tjzlTv.setText("提交资料");
        }else if((card.reviewstate==0||card.reviewstate==1)&&card.payResult==2){//,未审核:-1,受理中:0,通过:1
            qxddTv.setVisibility(View.GONE);
            zfTv.setVisibility(View.GONE);
            ckwlTv.setVisibility(View.GONE);
            ckxqTv.setVisibility(View.VISIBLE);
            tjzlTv.setVisibility(View.VISIBLE);
            tjzlTv.setText("重新提交");
        }else if((card.reviewstate==2||card.reviewstate==3)&&card.payResult==2){//,拒绝:2,注销:3
            qxddTv.setVisibility(View.GONE);
            zfTv.setVisibility(View.GONE);
            ckwlTv.setVisibility(View.GONE);
            tjzlTv.setVisibility(View.GONE);
            ckxqTv.setVisibility(View.VISIBLE);
        }else if (card.reviewstate == 4&&card.payResult==2) {
            qxddTv.setVisibility(View.GONE);
            zfTv.setVisibility(View.GONE);
            ckwlTv.setVisibility(View.VISIBLE);
            ckxqTv.setVisibility(View.VISIBLE);
            tjzlTv.setVisibility(View.GONE);
        } else if (card.payResult == 3&& card.reviewstate==-1) {
            qxddTv.setVisibility(View.VISIBLE);
            zfTv.setVisibility(View.VISIBLE);
            ckwlTv.setVisibility(View.GONE);
            tjzlTv.setVisibility(View.GONE);
            ckxqTv.setVisibility(View.GONE);
        } else {
            qxddTv.setVisibility(View.GONE);
            zfTv.setVisibility(View.GONE);
            ckwlTv.setVisibility(View.GONE);
            tjzlTv.setVisibility(View.GONE);
            ckxqTv.setVisibility(View.GONE);
        }



        // Listeners are replaced on every bind, so a recycled row acts on the card now at this
        // position and not on the one it showed before.
        ckxqTv.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, UploadApplyEtcCardMsgViewActivity.class);
                intent.putExtra("id", StringUtil.removeNull(card.id));
                intent.putExtra("moduleType", "ETC办理");
                mContext.startActivity(intent);
            }
        });
        qxddTv.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                cancelMyEtcApply(StringUtil.removeNull(card.id), position);
            }
        });
        zfTv.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Without pay order info, paying starts from the product page with bizType
                // ETC_APPLY, an empty bizRef and applyService as commodityKind; with it, the
                // payment page is opened for the card id.
                if (card.getPayOrderInfo() == null) {
                    Intent intent = new Intent(mContext, ETCProductBuyActivity.class);
                    intent.putExtra("bizType", "ETC_APPLY");
                    intent.putExtra("bizRef", "");
                    intent.putExtra("commodityKind", card.applyService);
                    intent.putExtra("id", card.id);
                    mContext.startActivity(intent);

                } else {
                    Intent intent = new Intent(mContext, ETCApplyOrderPaymentActivity.class);
                    intent.putExtra("id", StringUtil.removeNull(card.id));
                    mContext.startActivity(intent);
                }


            }
        });
        tjzlTv.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, UploadApplyEtcCardMsgActivity.class);
                intent.putExtra("applyId", StringUtil.removeNull(card.id));
                intent.putExtra("moduleCD", "OnlineCard");
                mContext.startActivity(intent);

            }
        });
        ckwlTv.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, ETCApplyLogisticsActivity.class);
                // orderId is passed as it is, without removeNull, unlike the id extras above.
                intent.putExtra("orderId", card.orderId);
                mContext.startActivity(intent);
            }
        });


        // Made visible first because the last branch below may have hidden it for an earlier card
        // in this recycled row.
        stateIv.setVisibility(View.VISIBLE);

        // The icon is chosen separately from the buttons, again by the first matching branch.
        // Example: after cancelling a row with payResult 0 and reviewstate -1, reviewstate becomes
        // 5, so the buttons fall to the hide-all branch and the icon switches from etc_jilu_a to
        // etc_jilu_j.
        if (card.payResult == 0&&card.reviewstate==-1) {//支付结果支付中
            Picasso.with(mContext).load(R.mipmap.etc_jilu_a).into(stateIv);

        } else if (card.payResult == 3&&card.reviewstate==-1) {//支付结果支付超时
            Picasso.with(mContext).load(R.mipmap.etc_jilu_k).into(stateIv);
        }else if (card.payResult == 1&&card.reviewstate==-1) {//未申办
            Picasso.with(mContext).load(R.mipmap.etc_jilu_b).into(stateIv);
        }else if (card.payResult == 2&&card.reviewstate==-1) {//未申办
            Picasso.with(mContext).load(R.mipmap.etc_jilu_c).into(stateIv);
        }  else if (card.payResult == 2&&card.reviewstate==0) {//未审核:-1,受理中:0,通过:1
            Picasso.with(mContext).load(R.mipmap.etc_jilu_d).into(stateIv);
        } else if (card.payResult == 2&&card.reviewstate==1) {//未审核:-1,受理中:0,通过:1
            Picasso.with(mContext).load(R.mipmap.etc_jilu_e).into(stateIv);
        } else if (card.payResult == 2&&card.reviewstate==2) {//拒绝：2,注销：3
            Picasso.with(mContext).load(R.mipmap.etc_jilu_f).into(stateIv);
        }else if (card.payResult == 2&&card.reviewstate==3) {//拒绝：2,注销：3
            Picasso.with(mContext).load		(R.mipmap.etc_jilu_g).into(stateIv);
        } else if (card.payResult == 2&&card.reviewstate==4) {//办理成功
            Picasso.with(mContext).load(R.mipmap.etc_jilu_h).into(stateIv);
        }else if (card.payResult == 4&&(card.reviewstate==5||card.reviewstate==1)) {//申办已取消,订单已删除
            Picasso.with(mContext).load(R.mipmap.etc_jilu_i).into(stateIv);
        }else if ((card.payResult == 0||card.payResult==3)&&(card.reviewstate==5||card.reviewstate==1)) {
            Picasso.with(mContext).load(R.mipmap.etc_jilu_j).into(stateIv);
        } else {
            stateIv.setVisibility(View.GONE);
        }

        return convertView;

    }

    /**
     * Shows a yes/no TipDialog; the request is sent only from the OK listener set here. It is a
     * GET with the card id under the key id, tagged cancelMyEtcApply.
     */
    private void cancelMyEtcApply(String id, final int position) {
        final TipDialog dialog = new TipDialog(mContext, "您确定要取消订单？", "是", "否");
        dialog.show();
        dialog.setOnOkClickListener(new TipDialog.OnOkClickListener() {

            @Override
            public void onClick() {
                Map<String, String> map = new HashMap<String, String>();
                map.put("id", StringUtil.removeNull(id));


                // The progress dialog goes up before the request is queued.
                MyApplication.showDialog(mContext, "取消中...");
                VolleyUtil.volleyGet(map, DataInfaceConfig.getInstance().cancelMyEtcApply,
                        "cancelMyEtcApply", new VolleyResult() {

                            @Override
                            public void onSuccess(String responseString) {
                                // The progress dialog is hidden here and in onFail.
                                MyApplication.hideDialog();
                                // Success needs a parsed result whose status is the string 200; a
                                // non-200 status, or a null result, shows result.message as a
                                // toast after removeNull, which is given null when result is null.
                                ResultBean result = JSON.parseObject(responseString, ResultBean.class);
                                if (result != null && StringUtil.removeNull(result.status).equals("200")) {
                                    // position is the index captured when the row was bound; that
                                    // entry is set to reviewstate 5 in place and
                                    // notifyDataSetChanged redraws the list with it.
                                    mList.get(position).reviewstate = 5;
                                    notifyDataSetChanged();
                                } else {
                                    DranevoUtil.showToast(mContext, StringUtil.removeNull(result == null ? null : result.message));
                                }

                            }

                            @Override
                            public void onFail(VolleyError error) {
                                MyApplication.hideDialog();
                                // A network failure shows a fixed retry message and leaves the
                                // list unchanged.
                                DranevoUtil.showToast(mContext, "取消失败，请稍后重试");
                            }
                        });
            }
        });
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
        // The id is the position, so ids shift whenever entries are added or removed.
        return position;
    }

}
