/*
 * Shows a list of information-change applications and lets the user reopen one for editing.
 * getView fills each row from its ETCInvoice: the plate, name, phone, ID number, address and apply
 * time, plus a status badge picked from reviewStatus. For pending or rejected rows it also shows
 * an edit link. Tapping that link calls getInvoiceModifyApplyInfo, which fetches the full
 * application over Volley. On success it starts a new InformationChangeActivity with that data and
 * finishes the hosting activity.
 */
package com.dranevo.etc.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.android.volley.VolleyError;
import com.squareup.picasso.Picasso;
import com.dranevo.etc.MyApplication;
import com.dranevo.etc.R;
import com.dranevo.etc.activity.InformationChangeActivity;
import com.dranevo.etc.base.BaseActivity;
import com.dranevo.etc.bean.ETCInvoice;
import com.dranevo.etc.bean.ResultBean;
import com.dranevo.etc.config.DataInfaceConfig;
import com.dranevo.etc.utils.ActivityManagerUtils;
import com.dranevo.etc.utils.StringUtil;
import com.dranevo.etc.utils.ViewHolder;
import com.dranevo.etc.utils.DranevoUtil;
import com.dranevo.etc.volley.VolleyResult;
import com.dranevo.etc.volley.VolleyUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The adapter reads the caller's list directly, so a change to it shows only after the owner calls
 * notifyDataSetChanged.
 */
public class InformationChangeAdapter extends BaseAdapter {
    private Context context;
    private List<ETCInvoice> mList;

    public InformationChangeAdapter(Context context, List<ETCInvoice> mList) {
        this.context = context;
        this.mList = mList;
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
        // A row is inflated only when there is no recycled view; otherwise every field below
        // overwrites the reused row.
        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) parent.getContext()
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.adapter_informationchange,
                    parent, false);
        }
        TextView cph_tv = ViewHolder.get(convertView, R.id.cph_tv);
        ImageView state_iv = ViewHolder.get(convertView, R.id.state_iv);
        TextView name_tv = ViewHolder.get(convertView, R.id.name_tv);
        TextView phone_tv = ViewHolder.get(convertView, R.id.phone_tv);
        TextView idcard_tv = ViewHolder.get(convertView, R.id.idcard_tv);
        TextView address_tv = ViewHolder.get(convertView, R.id.address_tv);
        TextView time_tv = ViewHolder.get(convertView, R.id.time_tv);
        TextView redit_tv = ViewHolder.get(convertView, R.id.redit_tv);
        final   ETCInvoice obj = mList.get(position);
        String cph = StringUtil.removeNull(obj.cardvehplate);
        // The first character of the plate is dropped, so a 7-character plate shows its last 6
        // characters. A plate of 0 or 1 characters does not set the text at all.
        if (cph.length() > 1) {
            cph_tv.setText(cph.substring(1));
        }

        name_tv.setText("姓名："
                + StringUtil.removeNull(obj.userName));
        phone_tv.setText(StringUtil.removeNull(obj.mobile));
        idcard_tv.setText("证件号码："
                + StringUtil.removeNull(obj.idcardnum));
        address_tv.setText("联系地址："
                + StringUtil.removeNull(obj.address));
        time_tv.setText(StringUtil.removeNull(obj.applyTime));

//        0--待审核 1--被驳回 2--审核通过 3--修改成功
        if (obj.reviewStatus == 0) {
//            待审核
            state_iv.setVisibility(View.VISIBLE);
            // Pending (0) and rejected (1) applications can still be edited, so both show the edit
            // link; the two cases differ only in badge image.
            redit_tv.setVisibility(View.VISIBLE);

            Picasso.with(context).load(R.mipmap.xxbg_pending)
                    .into(state_iv);
        } else if (obj.reviewStatus == 1) {
//            被驳回
            state_iv.setVisibility(View.VISIBLE);
            redit_tv.setVisibility(View.VISIBLE);
            Picasso.with(context).load(R.mipmap.xxbg_fail)
                    .into(state_iv);
        } else if (obj.reviewStatus == 2 || obj.reviewStatus == 3) {
//            审核通过
            state_iv.setVisibility(View.VISIBLE);
            // Statuses 2 and 3 share the approved badge and hide the edit link, so a finished
            // application cannot be reopened from here.
            redit_tv.setVisibility(View.GONE);
            Picasso.with(context).load(R.mipmap.xxbg_pass)
                    .into(state_iv);
        } else {
            // Any status outside 0 to 3 hides both the badge and the link, so no image is loaded
            // for it.
            redit_tv.setVisibility(View.GONE);
            state_iv.setVisibility(View.GONE);

        }

        // A new listener is set on each bind and captures this row's obj, so a recycled row never
        // requests the previous row's applyId.
        redit_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getInvoiceModifyApplyInfo(obj);
            }
        });
        return convertView;
    }

    /**
     * 获取未处理信息
     */
    private void getInvoiceModifyApplyInfo(ETCInvoice obj) {
        // The server looks up the application by applyId alone. A null id becomes whatever
        // removeNull returns rather than a null parameter.
        Map<String, String> params = new HashMap<String, String>();
        params.put("applyId", StringUtil.removeNull(obj.applyId));
        // The dialog is hidden in both onSuccess and onFail.
        MyApplication.showDialog(context, "");
        VolleyUtil.volleyGet(params,
                DataInfaceConfig.getInstance().getInvoiceModifyApplyInfo,
                "getInvoiceModifyApplyInfo", new VolleyResult() {
                    @Override
                    public void onSuccess(String json) {
                        MyApplication.hideDialog();
                        ResultBean result = JSON.parseObject(json,
                                ResultBean.class);
                        // Only a result that passes checkResultBean is parsed. Any other result
                        // shows the server's message instead.
                        if (DranevoUtil.checkResultBean(result)) {
                            ETCInvoice obj = JSON.parseObject(result.result,
                                    ETCInvoice.class);
                            if (obj != null) {
                                // Any open InformationChangeActivity is closed first, so the new
                                // one is the only instance. The raw result JSON is passed on
                                // untouched for it to parse again.
                                ActivityManagerUtils.getInstance().finishActivityclass(InformationChangeActivity.class);
                                Intent intent = new Intent(context, InformationChangeActivity.class);
                                intent.putExtra("cph",obj.cardvehplate);
                                intent.putExtra("json",result.result);
                                // After starting the new screen, the hosting context is cast to
                                // BaseActivity and finished. This adapter therefore needs a
                                // BaseActivity as its context, or the cast throws.
                                context.startActivity(intent);
                                ((BaseActivity)context).finish();
                            }
                        } else {
                            DranevoUtil.showToast(context, StringUtil.removeNull(result.message));
                        }
                    }

                    @Override
                    public void onFail(VolleyError error) {
                        MyApplication.hideDialog();
                        // On a network failure the user only gets a generic retry message, and
                        // nothing is navigated.
                        DranevoUtil.showToast(context, "请求失败，请稍后重试");
                    }
                });
    }
}
