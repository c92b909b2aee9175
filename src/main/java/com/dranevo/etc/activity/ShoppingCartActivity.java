/*
 * Displays the user's shopping cart, lets them select, delete and check out items, and keeps the
 * bottom bar's total and count current. onCreate binds the views and registers with EventBus, and
 * autoRefresh fires the refresh listener, which calls getShoppingCarts to replace list with the
 * server's cart. Selection changes come from the select-all box, the adapter callback and
 * VlifeEvent posts, and each ends in calPrice. Checkout joins the selected spec numbers in
 * getCommoditySpecNos and posts them through buyShoppingCarts, which opens the order-submit
 * screen. Long-press deletion goes through removeShoppingCarts, and onDestroy undoes the EventBus
 * registration.
 */
package com.dranevo.etc.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.android.volley.VolleyError;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.dranevo.etc.R;
import com.dranevo.etc.adapter.ShoppingCartAdapter;
import com.dranevo.etc.base.BaseActivity;
import com.dranevo.etc.bean.ResultBean;
import com.dranevo.etc.bean.ShoppingCart;
import com.dranevo.etc.bean.StatusWordColor;
import com.dranevo.etc.config.DataInfaceConfig;
import com.dranevo.etc.config.VlifeEvent;
import com.dranevo.etc.listener.NoDoubleClickListener;
import com.dranevo.etc.mallwidget.MallRecommendView;
import com.dranevo.etc.utils.StringUtil;
import com.dranevo.etc.utils.DranevoUtil;
import com.dranevo.etc.volley.VolleyResult;
import com.dranevo.etc.volley.VolleyUtil;
import com.dranevo.etc.widget.MyListView;
import com.dranevo.etc.widget.TipDialog;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class ShoppingCartActivity extends BaseActivity {
    @BindView(R.id.title_back_img)
    ImageView titleBackImg;
    @BindView(R.id.title_text)
    TextView titleText;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.listview)
    MyListView listview;
    @BindView(R.id.nodata_ly)
    LinearLayout nodataLy;
    @BindView(R.id.nodata_tv)
    TextView nodataTv;
    @BindView(R.id.mall_recommend_view)
    MallRecommendView mallRecommendView;
    @BindView(R.id.bottom_ly)
    LinearLayout bottomLy;
    @BindView(R.id.all_select_cb)
    CheckBox allSelectCb;
    @BindView(R.id.price_tv)
    TextView priceTv;
    @BindView(R.id.yf_tv)
    TextView yfTv;
    @BindView(R.id.settlement_tv)
    TextView settlementTv;


    /**
     * Shared with ShoppingCartAdapter. The isSelect flag on each item is the selection state that
     * calPrice and getCommoditySpecNos read.
     */
    List<ShoppingCart> list = new ArrayList<>();
    ShoppingCartAdapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mall_shopping_cart);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        initView();
        initData();
        bindListener();
    }

    private void initView() {
        setStatusBarWordColor(StatusWordColor.wBlack);
        titleText.setText("购物车");
        // Shows a zero total until calPrice first runs.
        priceTv.setText(Html.fromHtml("合计: <font color='#FF7357'><small><small>¥</small></small>0</font>"));
    }

    private void initData() {
        mAdapter = new ShoppingCartAdapter(context, list);
        listview.setAdapter(mAdapter);
        // Starts the refresh gesture from code. The onRefresh listener set in bindListener does
        // the actual fetch.
        refreshLayout.autoRefresh();
    }

    private void bindListener() {
        titleBackImg.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                finish();
            }
        });

        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(context, CommodityDetailActivity.class);
                // removeNull keeps a null commodityNo from reaching the intent extra.
                intent.putExtra("commodityNo", StringUtil
                        .removeNull(list.get(position).commodityNo));
                startActivity(intent);
            }
        });

        listview.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                // Deletion happens only after confirmation. The item is read from list by position
                // at the moment OK is tapped.
                TipDialog dialog = new TipDialog(context, "是否在购物车删除该商品", "是", "否");
                dialog.show();
                dialog.setOnOkClickListener(new TipDialog.OnOkClickListener() {
                    @Override
                    public void onClick() {
                        removeShoppingCarts(list.get(position));
                    }
                });
                return true;
            }
        });

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                getShoppingCarts();
            }
        });

        allSelectCb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Select-all sets every item, including those whose status is not Normal. calPrice
                // still leaves those out of the total.
                if (list != null && list.size() > 0) {
                    for (int i = 0; i < list.size(); i++) {
                        list.get(i).isSelect = allSelectCb.isChecked();
                    }
                    mAdapter.notifyDataSetChanged();
                    calPrice();
                }
            }
        });

        mAdapter.setCallBackListener(new ShoppingCartAdapter.CallBackListener() {
            @Override
            public void getSelectValue(CompoundButton buttonView, boolean isChecked) {
                // flag stays true for an empty list, so the select-all box becomes checked. Items
                // that are not Normal never clear it.
                boolean flag = true;
                for (int i = 0; i < list.size(); i++) {
                    //存在未选中且状态为正常的商品时取消全选
                    if (!list.get(i).isSelect && StringUtil.removeNull(list.get(i).status).equals("Normal")) {
                        flag = false;
                        break;
                    }
                }
                allSelectCb.setChecked(flag);
                calPrice();
            }
        });

        settlementTv.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                String ids = getCommoditySpecNos();
                // ids is empty when nothing is selected, which fails this length check and shows
                // the prompt instead.
                if (ids.length() > 1) {
                    buyShoppingCarts(ids);
                } else {
                    DranevoUtil.showToast(context, "请选择要结算的商品");
                }
            }
        });
    }

    /**
     * 结算订单js
     *
     * @param ids 选中商品的规格编号，以逗号分隔
     */
    private void buyShoppingCarts(String ids) {
        Map<String, String> params = new HashMap<>();
        params.put("commoditySpecNos", StringUtil.removeNull(ids));
        params.put("fromWhere", "APP");
        VolleyUtil.volleyPost(params, DataInfaceConfig.getInstance().buyShoppingCarts, "buyShoppingCarts", new VolleyResult() {
            @Override
            public void onSuccess(String resultStr) {
                ResultBean resultBean = JSON.parseObject(resultStr, ResultBean.class);
                // On success the server's result string is used as the new order id and passed to
                // the submit screen. Otherwise the server message is shown.
                if (DranevoUtil.checkResultBean(resultBean)) {
                    Intent intent = new Intent(context, MallOrderSubmitActivity.class);
                    intent.putExtra("orderId", StringUtil.removeNull(resultBean.result));
                    startActivity(intent);

                } else {
                    DranevoUtil.showToast(context, StringUtil.removeNull(resultBean.message));
                }
            }

            @Override
            public void onFail(VolleyError volleyError) {

            }
        });

    }

    /**
     * 获取购物车js
     */

    public void getShoppingCarts() {
        // No paging parameters are sent, and each call replaces the whole local cart.
        Map<String, String> params = new HashMap<>();
        VolleyUtil.volleyGet(params, DataInfaceConfig.getInstance().getShoppingCarts, "getShoppingCarts", new VolleyResult() {
            @Override
            public void onSuccess(String resultStr) {
                ResultBean resultBean = JSON.parseObject(resultStr, ResultBean.class);
                // list is cleared before the result is checked, so a rejected response leaves an
                // empty cart and shows the no-data view.
                list.clear();
                if (DranevoUtil.checkResultBean(resultBean)) {
                    List<ShoppingCart> list2 = JSON.parseArray(resultBean.result, ShoppingCart.class);
                    if (list2 != null) {
                        list.addAll(list2);
                    }
                }
                if (list != null && list.size() > 0) {
                    listview.setVisibility(View.VISIBLE);
                    nodataLy.setVisibility(View.GONE);
                    bottomLy.setVisibility(View.VISIBLE);
                } else {
                    listview.setVisibility(View.GONE);
                    nodataLy.setVisibility(View.VISIBLE);
                    bottomLy.setVisibility(View.GONE);
                    // With an empty cart the bottom bar is hidden and a recommendation view loads
                    // under the "Page_Guess" key.
                    mallRecommendView.setTitle("猜你喜欢");
                    mallRecommendView.autoLoadData("Page_Guess");
                }
                mAdapter.notifyDataSetChanged();

                // Not reached when the request fails; onFail finishes the refresh indicator
                // itself.
                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();
            }

            @Override
            public void onFail(VolleyError volleyError) {
                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();
                DranevoUtil.showToast(context, "网络异常，请稍后重试");
            }
        });
    }

    /**
     * 删除购物车子项js
     */
    private void removeShoppingCarts(final ShoppingCart shoppingCart) {
        Map<String, String> params = new HashMap<>();
        // The server identifies the row to delete by its snapVersion, not by its spec number.
        params.put("snapversions", StringUtil.removeNull(shoppingCart.snapVersion));

        VolleyUtil.volleyPost(params, DataInfaceConfig.getInstance().removeShoppingCarts, "removeShoppingCarts", new VolleyResult() {
            @Override
            public void onSuccess(String resultStr) {
                ResultBean resultBean = JSON.parseObject(resultStr, ResultBean.class);
                if (DranevoUtil.checkResultBeanOnly200(resultBean)) {

                    // Uses an iterator so elements can be removed during the loop without
                    // ConcurrentModificationException. Every element that equals the chosen item
                    // is removed.
                    for (Iterator<ShoppingCart> it = list.iterator(); it.hasNext(); ) {
                        ShoppingCart s = it.next();
                        if (s.equals(shoppingCart)) {//删除所有指定元素
                            it.remove();
                        }
                    }
                    mAdapter.notifyDataSetChanged();
                    //刷新页面
                    if (list.size() == 0) {
                        // Refetching when the cart becomes empty goes through getShoppingCarts'
                        // empty branch, which hides the bottom bar and loads recommendations.
                        getShoppingCarts();
                    }

                } else {
                    DranevoUtil.showToast(context, StringUtil.removeNull(resultBean.message));
                }
            }

            @Override
            public void onFail(VolleyError volleyError) {

            }
        });

    }

    /**
     * 计算选中商品的合计金额和数量
     */
    private void calPrice() {
        // Sums integer price times quantity; the amount is formatted only at display time by
        // DranevoUtil.getPrice.
        int price = 0;
        // Counts selected lines, not units. Two lines with quantities 3 and 1 give cnt 2.
        int cnt = 0;
        for (int i = 0; i < list.size(); i++) {
            ShoppingCart shoppingCart = list.get(i);
            //item选中 且 状态为正常
            if (shoppingCart.isSelect && StringUtil.removeNull(shoppingCart.status).equals("Normal")) {
                // For example, a line priced 1250 with cnt 2 adds 2500 to the integer total.
                price += shoppingCart.price * shoppingCart.cnt;
                cnt++;
            }
        }
        priceTv.setText(Html.fromHtml("合计: <font color='#FF7357'><small><small>¥</small></small>" +
                DranevoUtil.getPrice(price) + "</font>"));
        settlementTv.setText("去结算(" + cnt + ")");
    }


    /**
     * 获取选中商品的规格编号，以逗号分隔
     */
    private String getCommoditySpecNos() {
        String ids = "";
        for (int i = 0; i < list.size(); i++) {
            ShoppingCart shoppingCart = list.get(i);
            // Unlike calPrice, this does not check status, so a selected item that is not Normal
            // is still sent.
            if (shoppingCart.isSelect) {
                // For example, selected items A1 and B2 build "A1,B2," and the trim below turns it
                // into "A1,B2".
                ids = ids + shoppingCart.commoditySpecNo + ",";
            }
        }
        if (ids.length() > 0) {// 去掉结尾的逗号
            ids = ids.substring(0, ids.length() - 1);
        }
        return ids;
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * EventBus calls this on the main thread for each VlifeEvent posted while the activity is
     * registered. Only events with isCalculation set trigger a recount.
     */
    public void onEventMainThread(VlifeEvent event) {
        if (event.isCalculation) {//计算价格
            calPrice();
        }
    }

}
