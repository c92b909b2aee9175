/*
 * Lists the commodities of an order being submitted. Each row shows image, name, spec or discount,
 * price and quantity. It also shows either a buyer-message box, for commodityType 0, or a nested
 * list of recharge codes built with MallCouponCodeAdapter. isEdit decides whether the message
 * EditText is enabled and whether an empty message box is shown. Text typed into the box is
 * written back to commodity.msg by a TextWatcher that is attached on focus and kept as a view tag,
 * so the caller's list holds the messages afterwards.
 */
package com.dranevo.etc.adapter;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dranevo.etc.R;
import com.dranevo.etc.bean.Commodity;
import com.dranevo.etc.utils.StringUtil;
import com.dranevo.etc.utils.ViewHolder;
import com.dranevo.etc.utils.DranevoUtil;
import com.dranevo.etc.widget.MyListView;

import java.util.List;

/**
 * 商城，提交订单界面的订单适配器
 */
public class MallSubmitOrderCommodityAdapter extends BaseAdapter {
    private Context mContext;
    private List<Commodity> mList;
    /**
     * Fixed at construction. When true, physical commodities always show an enabled message box.
     * When false, the box is disabled and shown only if the commodity already has a message.
     */
    boolean isEdit;

    public MallSubmitOrderCommodityAdapter(Context context, List<Commodity> mList, boolean isEdit) {
        this.mContext = context;
        this.mList = mList;
        this.isEdit = isEdit;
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
            convertView = ((LayoutInflater) parent.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.adapter_mall_submit_order_commodity, parent, false);
        ImageView iconIv = ViewHolder.get(convertView, R.id.icon_iv);
        TextView nameTv = ViewHolder.get(convertView, R.id.name_tv);
        TextView specTv = ViewHolder.get(convertView, R.id.spec_tv);
        TextView priceTv = ViewHolder.get(convertView, R.id.price_tv);
        TextView numTv = ViewHolder.get(convertView, R.id.num_tv);
        LinearLayout mjlyLy = ViewHolder.get(convertView, R.id.mjly_ly);
        final EditText mjly_et = ViewHolder.get(convertView, R.id.mjly_et);
        MyListView couponCodeListView = ViewHolder.get(convertView, R.id.c_listview);
        mjly_et.setEnabled(isEdit);
        final Commodity commodity = mList.get(position);
        // Custom-price commodities get neither a message box nor codes, and they use the same
        // discount text as the order list, e.g. a 0.85 result prints "8.5折".
        if (commodity.supportCustomPriceFlag == 1) {//非标准商品额外处理
            mjlyLy.setVisibility(View.GONE);
            couponCodeListView.setVisibility(View.GONE);
            if (commodity.discount == 0)
                specTv.setText("无折扣");
            else {
                Double discountD = DranevoUtil.subtract(1, commodity.discount, 2) * 10;
                if (discountD.intValue() - discountD == 0) {
                    specTv.setText(String.valueOf(discountD.intValue()) + "折");
                } else {
                    specTv.setText(discountD + "折");
                }
            }
        } else {
            specTv.setText(StringUtil.removeNull(commodity.specName));
            // For commodityType 0 the code list is always hidden and only the message box can
            // appear.
            if (commodity.commodityType == 0) {//物理类商品
                couponCodeListView.setVisibility(View.GONE);
                if (isEdit) {
                    mjlyLy.setVisibility(View.VISIBLE);
                } else {
                    if (!StringUtil.removeNull(commodity.msg).equals("")) {
                        mjlyLy.setVisibility(View.VISIBLE);
                    } else {
                        mjlyLy.setVisibility(View.GONE);
                    }
                }
            } else {
                // Any other commodity type shows its recharge codes when takeRechargeCodes is
                // non-empty and never shows a message box.
                if (commodity.takeRechargeCodes != null && commodity.takeRechargeCodes.size() > 0) {
                    couponCodeListView.setVisibility(View.VISIBLE);
                    MallCouponCodeAdapter mallCouponCodeAdapter = new MallCouponCodeAdapter(mContext, commodity.takeRechargeCodes);
                    couponCodeListView.setAdapter(mallCouponCodeAdapter);
                } else {
                    couponCodeListView.setVisibility(View.GONE);
                }
                mjlyLy.setVisibility(View.GONE);
            }
        }
        DranevoUtil.setDrawable(StringUtil.removeNull(commodity.coverPic), R.mipmap.zwt1_1, iconIv, mContext);
        nameTv.setText(StringUtil.removeNull(commodity.commodityName));
        DranevoUtil.setCommodityPrice(commodity, priceTv);
        numTv.setText("x " + StringUtil.removeNull(commodity.cnt));
        // setText runs before the focus listener is set. A watcher from an earlier bind of this
        // recycled view is detached first so it cannot fire here.
        Object oldWatcher = mjly_et.getTag(R.id.mjly_et);
        if (oldWatcher instanceof TextWatcher)
            mjly_et.removeTextChangedListener((TextWatcher) oldWatcher);
        mjly_et.setText(StringUtil.removeNull(commodity.msg));
        // The focus listener is replaced on every bind and captures this bind's commodity, so a
        // watcher created later writes into the commodity now shown.
        mjly_et.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    // The previous watcher is replaced on every focus gain, so only one writes
                    // into the commodity currently bound to this row.
                    Object prevWatcher = mjly_et.getTag(R.id.mjly_et);
                    if (prevWatcher instanceof TextWatcher)
                        mjly_et.removeTextChangedListener((TextWatcher) prevWatcher);
                    TextWatcher watcher = new TextWatcher() {
                        @Override
                        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                        }

                        @Override
                        public void onTextChanged(CharSequence s, int start, int before, int count) {

                        }

                        @Override
                        public void afterTextChanged(Editable s) {
                            // Each edit stores the whole current text, so commodity.msg always
                            // equals the box's contents after the last change.
                            commodity.msg = StringUtil.removeNull(s.toString());
                        }
                    };
                    mjly_et.addTextChangedListener(watcher);
                    // The watcher is kept under the resource-id key R.id.mjly_et, which
                    // setTag(int, Object) requires, so both the next bind and the next focus gain
                    // can find and remove it.
                    mjly_et.setTag(R.id.mjly_et, watcher);
                }
            }
        });
        return convertView;
    }


}
