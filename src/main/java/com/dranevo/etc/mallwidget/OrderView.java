/*
 * Shows an order's number and creation time in two text views, each wrapped in a dark-grey font
 * tag and rendered through Html.fromHtml. A third view starts the activity built by
 * MQIntentBuilder. The constructor inflates the layout into this view and binds the fields before
 * attaching the click listener, so setOrderData, setNo and setTime work any time after
 * construction.
 */
package com.dranevo.etc.mallwidget;

import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.meiqia.meiqiasdk.util.MQIntentBuilder;
import com.dranevo.etc.R;
import com.dranevo.etc.bean.MallOrder;
import com.dranevo.etc.listener.NoDoubleClickListener;
import com.dranevo.etc.utils.StringUtil;

/**
 * 功能：订单号 订单时间 联系客服
 */
public class OrderView extends RelativeLayout {

    @BindView(R.id.no_tv)
    TextView noTv;
    @BindView(R.id.time_tv)
    TextView timeTv;
    @BindView(R.id.lxkf_tv)
    TextView lxkfTv;

    public OrderView(final Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.mall_order, this);
        // Binding must follow the inflate, because the fields are looked up among the children
        // that the inflate just added.
        ButterKnife.bind(this);

        // The context captured by the constructor builds and starts a new intent on each click the
        // listener accepts.
        lxkfTv.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                Intent intent = new MQIntentBuilder(context).build();
                context.startActivity(intent);
            }
        });
    }

    public void setOrderData(MallOrder order) {
        // A null order leaves both text views as they were.
        if (order != null) {
            setNo(order.orderNo);
            setTime(order.createTime);
        }
    }

    public void setNo(String no) {
        noTv.setText(Html.fromHtml("<font color='#333333'>" + StringUtil.removeNull(no) + "</font>"));
    }

    public void setTime(String time) {
        timeTv.setText(Html.fromHtml("<font color='#333333'>" + StringUtil.removeNull(time) + "</font>"));
    }

}
