/*
 * Shows the action bar under a commodity detail page: customer service, cart with a red count
 * badge, add-to-cart and buy. The constructor inflates the layout, binds the views, wires the
 * customer-service and cart buttons, and at once asks the server for the cart count. setData then
 * reads the commodity's custom-price flag, type, flash-sale flag, kind, stock and flash-sale state
 * to decide which purchase buttons show, their colours and whether buy is enabled. Both purchase
 * actions send a user who is not logged in (MyApplication.user null) to LoginActivity; otherwise
 * they open SelectSpecDialog with the matching CommodityOperation. The badge is only ever shown or
 * updated here, never hidden.
 */
package com.dranevo.etc.mallwidget;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.android.volley.VolleyError;
import com.meiqia.meiqiasdk.util.MQIntentBuilder;
import com.dranevo.etc.MyApplication;
import com.dranevo.etc.R;
import com.dranevo.etc.activity.LoginActivity;
import com.dranevo.etc.activity.ShoppingCartActivity;
import com.dranevo.etc.bean.Commodity;
import com.dranevo.etc.bean.CommodityOperation;
import com.dranevo.etc.bean.ResultBean;
import com.dranevo.etc.bean.ShoppingCart;
import com.dranevo.etc.config.DataInfaceConfig;
import com.dranevo.etc.listener.NoDoubleClickListener;
import com.dranevo.etc.utils.StringUtil;
import com.dranevo.etc.utils.DranevoUtil;
import com.dranevo.etc.volley.VolleyResult;
import com.dranevo.etc.volley.VolleyUtil;

import java.util.HashMap;

/**
 * Holds the views filled by the binding class and the context used for intents, dialogs and
 * toasts.
 */
public class CommodityDetailOperationView extends RelativeLayout {
    /**
     * Red badge with the cart count; it stays as laid out until a count above zero arrives.
     */
    @BindView(R.id.red_num_tv)
    TextView redNumTv;


    @BindView(R.id.kf_tv)
    TextView kfTv;

    @BindView(R.id.gwc_tv)
    TextView gwcTv;

    @BindView(R.id.add_gwc_tv)
    TextView addGwcTv;

    @BindView(R.id.buy_tv)
    TextView buyTv;

    @BindView(R.id.discount_buy_tv)
    TextView discountBuyTv;

    /**
     * Context from the constructor, used by every listener to start activities and dialogs.
     */
    Context context;

    /**
     * The layout must be inflated before ButterKnife.bind, which looks the ids up among this
     * view's children, and binding must come before bindListener and getShoppingCartCount, which
     * touch the bound fields. The cart count request is sent each time the view is constructed.
     */
    public CommodityDetailOperationView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.mall_commodity_operation_view, this);
        ButterKnife.bind(this);
        this.context = context;
        bindListener();
        getShoppingCartCount();
    }

    /**
     * A null commodity changes nothing. Example: custom-price flag 0, type 0, flash-sale flag 0,
     * kind "Integral", stock 5 gives a hidden add-to-cart, a visible red enabled buy button and a
     * hidden discount button.
     */
    public void setData(Commodity commodity) {
        if (commodity != null) {
            //================商品属性，支持自定义价格/数量 START==============================
            //商品属性，是否支持自定义价格/数量  0 否 1 是
            if (commodity.supportCustomPriceFlag == 0) {
                //商品类型：0:普通商品
                if (commodity.commodityType == 0) {
                    //存在秒杀
                    if (commodity.secKillFlag == 1) {
                        //秒杀活动中不能加入购物车，只能直接购买
                        addGwcTv.setVisibility(View.GONE);
                    } else {
                        // An Integral commodity hides add-to-cart, but the colours and click
                        // listener below are still applied to the hidden button.
                        if(StringUtil.removeNull(commodity.commodityKind).equals("Integral")){
                            //积分不显示加入购物车
                            addGwcTv.setVisibility(View.GONE);
                        }else {
                            //普通商品可加入购物车
                            addGwcTv.setVisibility(View.VISIBLE);
                        }
                        // These colours may be replaced by the out-of-stock greys further down,
                        // since the stock check runs after this branch.
                        addGwcTv.setBackgroundColor(Color.parseColor("#2D333C"));
                        addGwcTv.setTextColor(Color.parseColor("#ffffff"));
                        // The add-to-cart click listener is attached only on this path: normal
                        // commodity, no flash sale, non-custom price.
                        addGwcTv.setOnClickListener(new NoDoubleClickListener() {
                            @Override
                            public void onNoDoubleClick(View v) {
                                // Login gate: without a logged-in user the dialog is never opened.
                                if (MyApplication.user == null) {
                                    Intent intent = new Intent(context, LoginActivity.class);
                                    context.startActivity(intent);
                                    return;
                                }
                                //加入购物车
                                final SelectSpecDialog selectSpecDialog = new SelectSpecDialog(context, commodity, CommodityOperation.ADD_SHOPPING_CART);
                                // The dialog is created per click with ADD_SHOPPING_CART, so each
                                // tap gets its own selection state.
                                selectSpecDialog.show();
                                selectSpecDialog.setCallBackListener(new SelectSpecDialog.CallBackListener() {
                                    @Override
                                    public void getSelectValue(int value) {
                                        // The value reported by the dialog goes to the badge; a
                                        // value of zero or below leaves the badge as it was.
                                        DranevoUtil.showToast(context, "添加成功");
                                        updateShoppingCartCount(value);
                                    }
                                });
                            }
                        });
                    }

                } else {
                    //非普通商品不能加入购物车
                    addGwcTv.setVisibility(View.GONE);
                }
                //判断库存是否足够
                if (commodity.stockNum < 1) {
                    //库存都没有了，不能立即购买/开抢
                    buyTv.setBackgroundColor(Color.parseColor("#DDDDDD"));
                    buyTv.setTextColor(Color.parseColor("#9D9FA3"));
                    // Both enabled and clickable are cleared, so taps on the grey buy button reach
                    // no listener.
                    buyTv.setEnabled(false);
                    buyTv.setClickable(false);

                    // Add-to-cart only gets the grey colours here; its enabled state is not
                    // changed.
                    addGwcTv.setBackgroundColor(Color.parseColor("#DDDDDD"));
                    addGwcTv.setTextColor(Color.parseColor("#9D9FA3"));
                } else {

                    // Stock of one or more restores the red enabled look, so a view given a new
                    // commodity does not keep an earlier disabled state.
                    buyTv.setBackgroundColor(Color.parseColor("#F95959"));
                    buyTv.setTextColor(Color.parseColor("#ffffff"));
                    buyTv.setEnabled(true);
                    buyTv.setClickable(true);

                    //是否为秒杀商品
                    if(commodity.secKillFlag==1&&commodity.secSkill!=null){

                        // Any state other than 1 (the running state, per CountDownDetailView's
                        // cases) greys and disables buy again, even with stock.
                        if(commodity.secSkill.state!=1){
                            //不是秒杀中，立即购买/开抢按钮置灰不可点击
                            buyTv.setBackgroundColor(Color.parseColor("#DDDDDD"));
                            buyTv.setTextColor(Color.parseColor("#9D9FA3"));
                            buyTv.setEnabled(false);
                            buyTv.setClickable(false);
                        }
                    }
                }

                // On the non-custom path buy is always shown and the discount button always
                // hidden.
                buyTv.setVisibility(View.VISIBLE);
                discountBuyTv.setVisibility(View.GONE);
            } else if (commodity.supportCustomPriceFlag == 1) {
                //加入购物车，立即购买 都不显示
                addGwcTv.setVisibility(View.GONE);
                // With custom price both buttons are hidden; the discount button's visibility is
                // not touched here.
                buyTv.setVisibility(View.GONE);
            }

            //立即购买/开抢
            buyTv.setOnClickListener(new NoDoubleClickListener() {
                // The buy listener is set for every non-null commodity, including the custom-price
                // case where the button is hidden.
                @Override
                public void onNoDoubleClick(View v) {
                    if (MyApplication.user == null) {
                        Intent intent = new Intent(context, LoginActivity.class);
                        context.startActivity(intent);
                        return;
                    }
                    // The dialog is opened in BUY mode; no callback is registered, so the badge is
                    // not updated from this path.
                    final SelectSpecDialog selectSpecDialog = new SelectSpecDialog(context, commodity, CommodityOperation.BUY);
                    selectSpecDialog.show();
                }
            });


            //================商品属性，支持自定义价格/数量 END==============================

        }
    }


    /**
     * Customer service opens its chat intent with no login check; the cart button needs a
     * logged-in user.
     */
    private void bindListener() {
        //客服
        kfTv.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                Intent intent = new MQIntentBuilder(context).build();
                context.startActivity(intent);
            }
        });
        //购物车
        gwcTv.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                if (MyApplication.user == null) {
                    Intent intent = new Intent(context, LoginActivity.class);
                    context.startActivity(intent);
                    return;
                }
                Intent intent = new Intent(context, ShoppingCartActivity.class);
                context.startActivity(intent);
            }
        });

    }

    /**
     * Sends a GET with an empty parameter map under the tag "getShoppingCartCount". On success the
     * response is parsed to ResultBean, checked, and its result parsed to ShoppingCart; the badge
     * is updated only for a count above zero. Failures are ignored, so the badge keeps its
     * previous state.
     */
    public void getShoppingCartCount() {
        HashMap map = new HashMap();
        VolleyUtil.volleyGet(map, DataInfaceConfig.getInstance().getShoppingCartCount,
                "getShoppingCartCount", new VolleyResult() {
                    @Override
                    public void onSuccess(String result) {
                        ResultBean resultBean = JSON.parseObject(result, ResultBean.class);
                        if (DranevoUtil.checkResultBean(resultBean)) {
                            ShoppingCart shoppingCart = JSON.parseObject(resultBean.result, ShoppingCart.class);
                            if (shoppingCart != null) {
                                if (shoppingCart.count > 0) {
                                    updateShoppingCartCount(shoppingCart.count);
                                }
                            }
                        }
                    }

                    @Override
                    public void onFail(VolleyError error) {

                    }
                });
    }

    /**
     * Values of zero or below do nothing, so the badge is never hidden by this method. Example: 3
     * shows the badge with the text "3".
     */
    private void updateShoppingCartCount(int value) {
        if (value > 0) {
            redNumTv.setVisibility(View.VISIBLE);
            redNumTv.setText(StringUtil.removeNull(value));
        }

    }
}
