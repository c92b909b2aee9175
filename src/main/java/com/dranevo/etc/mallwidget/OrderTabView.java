/*
 * Shows a "my orders" header and four status tabs, each with a count badge. Tapping any of them
 * opens the order list filtered by a stateType number. The constructor inflates and binds the
 * layout, attaches a badge to each of the four tabs, and then wires the clicks. Badges start at 0
 * and only change when the host calls getRedPointNum, which fetches the counts from the server.
 * Every tap sends a logged-out user to LoginActivity instead of the list.
 */
package com.dranevo.etc.mallwidget;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.android.volley.VolleyError;
import com.dranevo.etc.MyApplication;
import com.dranevo.etc.R;
import com.dranevo.etc.activity.LoginActivity;
import com.dranevo.etc.activity.MallOrderRecordActivity;
import com.dranevo.etc.bean.OrderRedPoint;
import com.dranevo.etc.bean.ResultBean;
import com.dranevo.etc.config.DataInfaceConfig;
import com.dranevo.etc.listener.NoDoubleClickListener;
import com.dranevo.etc.utils.DranevoUtil;
import com.dranevo.etc.volley.VolleyResult;
import com.dranevo.etc.volley.VolleyUtil;

import java.util.HashMap;
import java.util.Map;

import q.rorbin.badgeview.QBadgeView;

public class OrderTabView extends RelativeLayout {

    /**
     * Header entry that opens the full list with stateType 0. It has no badge.
     */
    @BindView(R.id.my_order_tv)
    TextView myOrderTv;

    /**
     * dfkTv, dfhTv, dshTv and thtkTv each get one badge in initView. They open the list with
     * stateType 1, 2, 3 and 5 respectively.
     */
    @BindView(R.id.dfk_tv)
    TextView dfkTv;

    @BindView(R.id.dfh_tv)
    TextView dfhTv;

    @BindView(R.id.dsh_tv)
    TextView dshTv;

    @BindView(R.id.thtk_tv)
    TextView thtkTv;

    @BindView(R.id.item_ly)
    LinearLayout itemLy;

    Context context;


    /**
     * Each badge is bound to exactly one tab and is updated only in getRedPointNum.
     */
    QBadgeView dfkQbv;
    QBadgeView dfhQbv;
    QBadgeView dshQbv;
    QBadgeView thtkQbv;


    public OrderTabView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.mall_order_tab, this);
        ButterKnife.bind(this);
        // context must be set before initView, because getBadgeView builds each badge from this
        // field.
        this.context = context;

        initView();

        bindListener();
    }

    /**
     * Each badge is created with a count of 0 and then attached to its tab by bindTarget.
     */
    private void initView() {
        dfkQbv = getBadgeView(0);
        dfhQbv = getBadgeView(0);
        dshQbv = getBadgeView(0);
        thtkQbv = getBadgeView(0);

        dfkQbv.bindTarget(dfkTv);
        dfhQbv.bindTarget(dfhTv);
        dshQbv.bindTarget(dshTv);
        thtkQbv.bindTarget(thtkTv);
    }

    private void bindListener() {
        myOrderTv.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                if (MyApplication.user == null) {
                    Intent intent = new Intent(context, LoginActivity.class);
                    context.startActivity(intent);
                    return;
                }
                Intent intent = new Intent(context, MallOrderRecordActivity.class);
                // The stateType values sent from this view are 0, 1, 2, 3 and 5.
                intent.putExtra("stateType", 0);
                context.startActivity(intent);
            }
        });
        dfkTv.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                if (MyApplication.user == null) {
                    Intent intent = new Intent(context, LoginActivity.class);
                    context.startActivity(intent);
                    return;
                }
                Intent intent = new Intent(context, MallOrderRecordActivity.class);
                intent.putExtra("stateType", 1);
                context.startActivity(intent);
            }
        });

        dfhTv.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                if (MyApplication.user == null) {
                    Intent intent = new Intent(context, LoginActivity.class);
                    context.startActivity(intent);
                    return;
                }
                Intent intent = new Intent(context, MallOrderRecordActivity.class);
                intent.putExtra("stateType", 2);
                context.startActivity(intent);
            }
        });

        // This tab opens the list with the same login check that the other tabs perform.
        dshTv.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                if (MyApplication.user == null) {
                    Intent intent = new Intent(context, LoginActivity.class);
                    context.startActivity(intent);
                    return;
                }
                Intent intent = new Intent(context, MallOrderRecordActivity.class);
                intent.putExtra("stateType", 3);
                context.startActivity(intent);
            }
        });

        thtkTv.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                if (MyApplication.user == null) {
                    Intent intent = new Intent(context, LoginActivity.class);
                    context.startActivity(intent);
                    return;
                }
                Intent intent = new Intent(context, MallOrderRecordActivity.class);
                intent.putExtra("stateType", 5);
                context.startActivity(intent);
            }
        });


    }

    /**
     * Sends a GET with no parameters. If the result passes the check, each badge takes one server
     * count: waitPayNum on dfk, waitDeliveredNum on dfh, waitReceiptNum on dsh and
     * waitAftersaleNum on thtk. If the check fails, all four are set to 0 so old counts are
     * cleared. On a network failure the badges keep their last values.
     */
    public void getRedPointNum() {
        Map<String, String> paramsMap = new HashMap<>();

        VolleyUtil.volleyGet(paramsMap, DataInfaceConfig.getInstance().getOrderStatistics, "getOrderStatistics", new VolleyResult() {
            @Override
            public void onSuccess(String result) {
                ResultBean resultBean = JSON.parseObject(result, ResultBean.class);
                if (DranevoUtil.checkResultBean(resultBean)) {
                    OrderRedPoint orderRedPoint = JSON.parseObject(resultBean.result, OrderRedPoint.class);
                    dfkQbv.setBadgeNumber(orderRedPoint.waitPayNum);
                    dfhQbv.setBadgeNumber(orderRedPoint.waitDeliveredNum);
                    dshQbv.setBadgeNumber(orderRedPoint.waitReceiptNum);
                    thtkQbv.setBadgeNumber(orderRedPoint.waitAftersaleNum);
                } else {
                    dfkQbv.setBadgeNumber(0);
                    dfhQbv.setBadgeNumber(0);
                    dshQbv.setBadgeNumber(0);
                    thtkQbv.setBadgeNumber(0);
                }

            }

            @Override
            public void onFail(VolleyError error) {

            }
        });

    }


    /**
     * Puts the badge at the top end corner of its target. The horizontal offset is 8 + 12 = 20,
     * the vertical offset is 0, and the flag is false. Text is white on a red background with no
     * shadow.
     */
    public QBadgeView getBadgeView(int num) {
        QBadgeView qBadgeView = new QBadgeView(context);
        qBadgeView.setBadgeNumber(num);
        qBadgeView.setBadgeBackgroundColor(Color.parseColor("#ff0000"));
        qBadgeView.setBadgeTextColor(Color.parseColor("#ffffff"));
        qBadgeView.setBadgeGravity(Gravity.END | Gravity.TOP);
        qBadgeView.setGravityOffset(8 + 12, 0, false);
        qBadgeView.setShowShadow(false);

        return qBadgeView;

    }
}
