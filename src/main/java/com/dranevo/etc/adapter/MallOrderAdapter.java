/*
 * Renders the mall order list. Each row shows the creation time and status text, a nested list of
 * the order's commodities through MallOrderCommodityAdapter, an HTML payment summary, and an
 * OrderOperationView when the order has operations. Tapping a row opens MallOrderDetailActivity
 * with its orderId. The delete button asks for confirmation in a TipDialog and then posts to the
 * deleteOrder endpoint. On a 200 result the order is removed from the list passed to the
 * constructor, which the caller also holds, and the adapter is refreshed.
 */
package com.dranevo.etc.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.android.volley.VolleyError;
import com.dranevo.etc.R;
import com.dranevo.etc.activity.MallOrderDetailActivity;
import com.dranevo.etc.bean.MallOrder;
import com.dranevo.etc.bean.ResultBean;
import com.dranevo.etc.config.DataInfaceConfig;
import com.dranevo.etc.listener.NoDoubleClickListener;
import com.dranevo.etc.mallwidget.OrderOperationView;
import com.dranevo.etc.utils.StringUtil;
import com.dranevo.etc.utils.ViewHolder;
import com.dranevo.etc.utils.DranevoUtil;
import com.dranevo.etc.volley.VolleyResult;
import com.dranevo.etc.volley.VolleyUtil;
import com.dranevo.etc.widget.MyListView;
import com.dranevo.etc.widget.TipDialog;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 商城，订单适配器
 */
public class MallOrderAdapter extends BaseAdapter {
    private Context mContext;
    private List<MallOrder> mList;

    public MallOrderAdapter(Context context, List<MallOrder> mList) {
        this.mContext = context;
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
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null)
            convertView = ((LayoutInflater) parent.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.adapter_mall_order, parent, false);
        LinearLayout itemLy = ViewHolder.get(convertView, R.id.item);
        TextView timeTv = ViewHolder.get(convertView, R.id.time_tv);
        TextView orderStateTv = ViewHolder.get(convertView, R.id.order_state_tv);
        final MyListView commodityLv = ViewHolder.get(convertView, R.id.c_listview);
        TextView fkxxTv = ViewHolder.get(convertView, R.id.fkxx_tv);
        OrderOperationView operationView = ViewHolder.get(convertView, R.id.operation_view);

        final MallOrder mallOrder = mList.get(position);
        timeTv.setText(StringUtil.removeNull(mallOrder.createTime));
        orderStateTv.setText(StringUtil.removeNull(StringUtil.removeNull(mallOrder.statusDesc)));
        // An order with a null or empty commodities list hides both the nested list and the
        // summary. Both branches set visibility explicitly because a recycled row may carry the
        // other state.
        if (mallOrder.commodities != null && mallOrder.commodities.size() > 0) {
            commodityLv.setVisibility(View.VISIBLE);
            fkxxTv.setVisibility(View.VISIBLE);
            // A fresh child adapter is built on every bind, since the recycled nested list may
            // still hold a different order's commodities.
            MallOrderCommodityAdapter mallOrderCommodityAdapter = new MallOrderCommodityAdapter(mContext, mallOrder.commodities);
            commodityLv.setAdapter(mallOrderCommodityAdapter);
            // The nested list is made non-clickable, unpressed and disabled so its rows do not
            // react to taps on their own.
            commodityLv.setClickable(false);
            commodityLv.setPressed(false);
            commodityLv.setEnabled(false);

            // The summary is assembled as one HTML string and parsed once at the end. Example: two
            // commodities, cash-only, type 0 gives "共计2件商品   实付款:  <strong>¥…</strong><small>
            // (含运费¥…)</small>".
            StringBuffer buffer = new StringBuffer();
            buffer.append("共计" + mallOrder.commodities.size() + "件商品   ");
            buffer.append("实付款:  <strong>");
            // integralDiscountType 1 shows points only, 2 shows points plus the cash amount, and
            // any other value shows the cash amount duePayAfterChange alone. In the type 2 branch,
            // the Html.fromHtml result is appended in its plain string form.
            if (mallOrder.integralDiscountType == 1) {
                buffer.append(mallOrder.integral + "积分");
            } else if (mallOrder.integralDiscountType == 2) {
                buffer.append(Html.fromHtml(mallOrder.integral + "积分 + ¥" + DranevoUtil.getPriceD2(mallOrder.duePayAfterChange)));
            } else {
                buffer.append("¥" + DranevoUtil.getPriceD2(mallOrder.duePayAfterChange));
            }
            buffer.append("</strong>");
            // The freight note is added only for commodityType 0; for other types nothing is
            // appended.
            if (mallOrder.commodityType == 0) {
                buffer.append("<small> (含运费¥" + DranevoUtil.getPriceD2(mallOrder.freightPrice) + ")</small>");
            } else {
                buffer.append("");
            }
            fkxxTv.setText(Html.fromHtml(buffer.toString()));
        } else {
            commodityLv.setVisibility(View.GONE);
            fkxxTv.setVisibility(View.GONE);
        }
        // The operation bar appears only when operates is non-empty. setMallOrder hands the whole
        // order to the view before its delete button is wired.
        if (mallOrder.operates != null && mallOrder.operates.size() > 0) {
            operationView.setVisibility(View.VISIBLE);
            operationView.setMallOrder(mallOrder);
            // The delete listener is reattached on every bind so it targets this row's order.
            // Deletion itself waits for the OK button of the dialog.
            operationView.deleteTv.setOnClickListener(new NoDoubleClickListener() {
                @Override
                public void onNoDoubleClick(View v) {
                    TipDialog tipDialog = new TipDialog(mContext, "确定删除订单", "是", "否");
                    tipDialog.show();
                    tipDialog.setOnOkClickListener(new TipDialog.OnOkClickListener() {
                        @Override
                        public void onClick() {
                            deleteOrder(mallOrder);
                        }
                    });
                }
            });
        } else {
            operationView.setVisibility(View.GONE);
        }

        itemLy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The detail screen receives only the order's orderId; everything else is reloaded
                // there.
                Intent intent = new Intent(mContext, MallOrderDetailActivity.class);
                intent.putExtra("orderId", mallOrder.orderId);
                mContext.startActivity(intent);
            }
        });
        return convertView;
    }

    /**
     * 删除
     */
    private void deleteOrder(final MallOrder mallOrder) {
        // Posts the removeNull'd orderId under the request tag "deleteOrder".
        Map<String, String> params = new HashMap<>();
        params.put("orderId", StringUtil.removeNull(mallOrder.orderId));
        VolleyUtil.volleyPost(params, DataInfaceConfig.getInstance().deleteOrder, "deleteOrder", new VolleyResult() {
            @Override
            public void onSuccess(String json) {
                ResultBean resultBean = JSON.parseObject(json, ResultBean.class);
                if (DranevoUtil.checkResultBeanOnly200(resultBean)) {
                    // List.remove(Object) drops the order from the shared list, and
                    // notifyDataSetChanged then shrinks the list view to match.
                    mList.remove(mallOrder);
                    notifyDataSetChanged();
                } else {
                    // A non-200 result shows the server's message as a toast. Network failures
                    // reach the empty onFail and leave the list as it was, with no message.
                    DranevoUtil.showToast(mContext, StringUtil.removeNull(resultBean.message));
                }
            }

            @Override
            public void onFail(VolleyError volleyError) {

            }
        });
    }
}
