/*
 * Full-screen dialog that lets the user pick one specification of a commodity and a quantity, then
 * either adds it to the shopping cart or places an order, depending on the CommodityOperation
 * given at construction. onCreate binds the views and starts three independent requests: user
 * statistics fill the points label, and the spec list fills the label picker and preselects the
 * first spec with stock. Choosing a label stores it in selectSpec, and setData refreshes the
 * picture, price, purchase limit, stock and quantity stepper. The confirm button needs a non-null
 * selectSpec and routes to a cart add, a normal buy or a seckill buy. A successful order opens
 * MallOrderSubmitActivity with the returned order id and dismisses the dialog.
 */
package com.dranevo.etc.mallwidget;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.android.volley.VolleyError;
import com.donkingliang.labels.LabelsView;
import com.squareup.picasso.Picasso;
import com.dranevo.etc.MyApplication;
import com.dranevo.etc.R;
import com.dranevo.etc.activity.MallOrderSubmitActivity;
import com.dranevo.etc.bean.Commodity;
import com.dranevo.etc.bean.CommodityOperation;
import com.dranevo.etc.bean.CommoditySpec;
import com.dranevo.etc.bean.ResultBean;
import com.dranevo.etc.bean.ShoppingCart;
import com.dranevo.etc.bean.UserMsg;
import com.dranevo.etc.config.DataInfaceConfig;
import com.dranevo.etc.config.HttpConfig;
import com.dranevo.etc.listener.NoDoubleClickListener;
import com.dranevo.etc.utils.StringUtil;
import com.dranevo.etc.utils.DranevoUtil;
import com.dranevo.etc.volley.VolleyResult;
import com.dranevo.etc.volley.VolleyUtil;
import com.dranevo.etc.widget.RoundAngleImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SelectSpecDialog extends Dialog {

    @BindView(R.id.close_iv)
    ImageView closeIv;
    @BindView(R.id.icon_iv)
    RoundAngleImageView iconIv;
    @BindView(R.id.name_tv)
    TextView nameTv;
    @BindView(R.id.price_tv)
    TextView priceTv;
    @BindView(R.id.tag_labels)
    LabelsView tagLabels;
    @BindView(R.id.reduce_add_view)
    ReduceAddView reduceAddView;
    @BindView(R.id.confirm_tv)
    TextView confirmTv;
    @BindView(R.id.stock_tv)
    TextView stockTv;
    @BindView(R.id.dqjf_tv)
    TextView dqjfTv;
    @BindView(R.id.max_tv)
    TextView maxTv;
    @BindView(R.id.close_tv)
    TextView closeTv;

    Context context;
    /**
     * Spec currently chosen. It stays null until the spec list loads with an in-stock entry or the
     * user taps a label, and confirm refuses to send anything while it is null.
     */
    CommoditySpec selectSpec;
    CommodityOperation commodityOperation;
    /**
     * Replaced as a whole by the parsed server response. Its indexes must match the label children
     * of tagLabels, because the stock-dimming loop looks children up by position.
     */
    List<CommoditySpec> list = new ArrayList<>();
    Commodity commodity;
    /**
     * Optional receiver of the cart count after a successful add. It is set through
     * setCallBackListener, and when it is null the notification is skipped.
     */
    private CallBackListener mListener = null;
    int operationType;

    /**
     * Only stores its arguments; all view work waits for onCreate, where the views are bound.
     */
    public SelectSpecDialog(Context context, final Commodity commodity, final CommodityOperation commodityOperation) {
        super(context, R.style.BaseDialogStyle);
        this.context = context;
        this.commodity = commodity;
        this.commodityOperation = commodityOperation;
    }

    /**
     * Called only after a successful cart add; count is the count field of the ShoppingCart in the
     * server result.
     */
    public interface CallBackListener {
        public void getSelectValue(int count);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mall_select_spec);
        // A transparent window background plus a match-parent layout let the inflated layout fill
        // the whole screen.
        getWindow().setBackgroundDrawable(new ColorDrawable(0));
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // Binding must follow setContentView, because the annotated views are looked up in the
        // window content; every request callback below writes to those views.
        ButterKnife.bind(this);
        // These calls only start requests; their callbacks run later, in whatever order the
        // responses arrive.
        getPersonalStatistics();
        getCommoditySpecials();
        bindLinstener();
    }

    /**
     * 绑定监听事件
     */
    private void bindLinstener() {
        // Both close controls only dismiss; the listener is not notified.
        closeIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SelectSpecDialog.this.dismiss();
            }
        });
        closeTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SelectSpecDialog.this.dismiss();
            }
        });
        confirmTv.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // Nothing is sent until a spec is chosen, because every request reads
                // selectSpec.snapversion.
                if (selectSpec != null) {
                    if (commodityOperation == CommodityOperation.ADD_SHOPPING_CART) {//加入购物车
                        addShoppingCart();
                    } else if (commodityOperation == CommodityOperation.BUY) {//购买

                        // Seckill flow: a non-blank URL already on the commodity is used directly,
                        // a blank one triggers a URL lookup first, and a missing secSkill object
                        // only shows a toast.
                        if (commodity.secKillFlag == 1) {//秒杀
                            if (commodity.secSkill != null) {
                                if (!StringUtil.removeNull(commodity.secSkill.url).equals("")) {
                                    buyCommodity_MS(commodity.secSkill.url);
                                } else {
                                    getCommoditySecKillUrl();
                                }
                            } else {

                                DranevoUtil.showToast(context, "没有秒杀商品信息");
                            }

                        } else {//普通购买
                            buyCommodity();
                        }

                    }
                } else {
                    DranevoUtil.showToast(context, "请选择商品规格");
                }
            }
        });
        // The data object is the CommoditySpec given to setLabels, so a tap replaces the selection
        // and redraws the details.
        tagLabels.setOnLabelClickListener(new LabelsView.OnLabelClickListener() {
            @Override
            public void onLabelClick(TextView label, Object data, int position) {
                selectSpec = (CommoditySpec) data;
                setData((CommoditySpec) data);

            }
        });
    }

    /**
     * 获取商品规格
     */
    private void getCommoditySpecials() {
        Map<String, String> maps = new HashMap<String, String>();
        // Specs are requested by the commodity number alone.
        maps.put("commodityno", StringUtil.removeNull(commodity.commodityNo));

        VolleyUtil.volleyGet(maps, DataInfaceConfig.getInstance().getCommoditySpecials, "getCommoditySpecials", new VolleyResult() {
            @Override
            public void onSuccess(String response) {

                ResultBean resultBean = JSON.parseObject(response, ResultBean.class);
                if (DranevoUtil.checkResultBean(resultBean)) {
                    list = JSON.parseArray(resultBean.result, CommoditySpec.class);
                    if (list != null && list.size() > 0) {
                        tagLabels.setLabels(list, new LabelsView.LabelTextProvider<CommoditySpec>() {
                            @Override
                            public CharSequence getLabelText(TextView label, int position, CommoditySpec data) {
                                return data.specname;
                            }
                        });

                        // Preselects the first spec with positive stock; stocks [0, 5, 3] select
                        // index 1. If every stock is zero, nothing is selected and selectSpec
                        // stays null.
                        for (int i = 0; i < list.size(); i++) {
                            if (list.get(i).stocknum > 0) {
                                selectSpec = list.get(i);
                                setData((CommoditySpec) selectSpec);
                                tagLabels.setSelects(new int[]{i});
                                break;
                            }
                        }
                        // Out-of-stock labels are dimmed and disabled by position, which assumes
                        // the i-th child of tagLabels is the i-th spec. Any exception from the
                        // cast or lookup is caught, so the rest of the dialog keeps working.
                        try {
                            for (int i = 0; i < list.size(); i++) {
                                if (list.get(i).stocknum <= 0) {
                                    ((TextView) tagLabels.getChildAt(i)).setTextColor(Color.parseColor("#cccccc"));
                                    ((TextView) tagLabels.getChildAt(i)).setEnabled(false);

                                }
                            }
                        } catch (Exception ex) {

                        }
                    }
                }
            }

            // On a network failure the labels stay empty and selectSpec stays null, so confirm
            // keeps asking for a spec.
            @Override
            public void onFail(VolleyError error) {

            }
        });
    }

    /**
     * 加入购物车
     */
    private void addShoppingCart() {
        Map<String, String> maps = new HashMap<String, String>();
        // snapversion identifies the chosen spec, and the count is the stepper's current value as
        // a string.
        maps.put("snapversion", StringUtil.removeNull(selectSpec.snapversion));
        maps.put("count", StringUtil.removeNull(reduceAddView.getsCount()));
        VolleyUtil.volleyPost(maps, DataInfaceConfig.getInstance().addShoppingCart, "addShoppingCart", new VolleyResult() {
            @Override
            public void onSuccess(String response) {
                ResultBean resultBean = JSON.parseObject(response, ResultBean.class);
                if (DranevoUtil.checkResultBean(resultBean)) {
                    ShoppingCart shoppingCart = JSON.parseObject(resultBean.result, ShoppingCart.class);
                    // The listener gets the cart count from the response, then the dialog closes.
                    // A rejected result shows the server message and leaves the dialog open.
                    if (mListener != null) {
                        mListener.getSelectValue(shoppingCart.count);

                    }
                    SelectSpecDialog.this.dismiss();
                } else {
                    DranevoUtil.showToast(context, StringUtil.removeNull(resultBean.message));
                }
            }

            @Override
            public void onFail(VolleyError error) {

            }
        });
    }


    /**
     * 购买商品
     */
    private void buyCommodity() {
        Map<String, String> maps = new HashMap<String, String>();
        maps.put("snapversion", StringUtil.removeNull(selectSpec.snapversion));
        maps.put("count", StringUtil.removeNull(reduceAddView.getsCount()));
        // The same source marker is sent by buyCommodity_MS.
        maps.put("fromWhere", "APP");//标识是移动端

        // For points commodities the flag is sent with the order, and the order screen gets the
        // same flag as an extra below.
        if (StringUtil.removeNull(commodity.commodityKind).equals("Integral")) {//如果是积分商品
            maps.put("isIntegralEx", StringUtil.removeNull(1));//标识是积分商品
        }

        VolleyUtil.volleyPost(maps, DataInfaceConfig.getInstance().buyCommodity, "buyCommodity", new VolleyResult() {
            @Override
            public void onSuccess(String response) {
                ResultBean resultBean = JSON.parseObject(response, ResultBean.class);
                if (DranevoUtil.checkResultBean(resultBean)) {

                    Intent intent = new Intent(context, MallOrderSubmitActivity.class);
                    // The result string is the order id that the submit screen receives.
                    intent.putExtra("orderId", StringUtil.removeNull(resultBean.result));
                    if (commodity != null && StringUtil.removeNull(commodity.commodityKind).equals("Integral")) {
                        intent.putExtra("isIntegralEx", 1);
                    }
                    context.startActivity(intent);
                    SelectSpecDialog.this.dismiss();
                } else {
                    DranevoUtil.showToast(context, StringUtil.removeNull(resultBean.message));
                }
            }

            @Override
            public void onFail(VolleyError error) {

            }
        });
    }

    /**
     * 获取商品秒杀的URL
     */
    private void getCommoditySecKillUrl() {

        Map<String, String> maps = new HashMap<String, String>();

        maps.put("commodityNo", StringUtil.removeNull(commodity.commodityNo));


        VolleyUtil.volleyGet(maps, DataInfaceConfig.getInstance().getCommoditySecKillUrl, "getCommoditySecKillUrl", new VolleyResult() {
            @Override
            public void onSuccess(String response) {
                ResultBean resultBean = JSON.parseObject(response, ResultBean.class);
                if (DranevoUtil.checkResultBean(resultBean)) {
                    // The returned result goes straight to buyCommodity_MS as the URL suffix. It
                    // is not stored on commodity.secSkill, so a later confirm looks it up again.
                    buyCommodity_MS(resultBean.result);
                } else {
                    DranevoUtil.showToast(context, StringUtil.removeNull(resultBean.message));
                }
            }

            @Override
            public void onFail(VolleyError error) {

            }
        });
    }

    /**
     * 购买秒杀商品
     */
    private void buyCommodity_MS(String url) {

        Map<String, String> maps = new HashMap<String, String>();
        maps.put("snapversion", StringUtil.removeNull(selectSpec.snapversion));
        maps.put("count", StringUtil.removeNull(reduceAddView.getsCount()));
        maps.put("fromWhere", "APP");//标识是移动端


        // The target is SERVER_URL_SECKILL joined with url. Unlike buyCommodity, no isIntegralEx
        // flag is sent or passed on.
        VolleyUtil.volleyPost(maps, HttpConfig.SERVER_URL_SECKILL + url, "", new VolleyResult() {
            @Override
            public void onSuccess(String response) {
                ResultBean resultBean = JSON.parseObject(response, ResultBean.class);
                if (DranevoUtil.checkResultBean(resultBean)) {
                    Intent intent = new Intent(context, MallOrderSubmitActivity.class);
                    intent.putExtra("orderId", StringUtil.removeNull(resultBean.result));
                    context.startActivity(intent);
                    SelectSpecDialog.this.dismiss();
                } else {
                    DranevoUtil.showToast(context, StringUtil.removeNull(resultBean.message));
                }
            }

            @Override
            public void onFail(VolleyError error) {

            }
        });
    }


    /**
     * 设置商品规格选择数据
     *
     * @param selectSpec
     */
    private void setData(CommoditySpec selectSpec) {
        if (selectSpec != null) {
            Picasso.with(context).load(selectSpec.coverpic).placeholder(R.mipmap.zwt1_1).into(iconIv);
            nameTv.setText(StringUtil.removeNull(selectSpec.specname));
            // The special price applies only when a user object exists, its vipState is 1 and the
            // spec's specialpriceflag is 1. Otherwise the shared helper fills the price views.
            if (MyApplication.user != null && MyApplication.user.vipState == 1 && selectSpec.specialpriceflag == 1) {//如果是VIP会员 同时该商品参与特价
                priceTv.setText(Html.fromHtml("¥" + DranevoUtil.getPrice(selectSpec.specialprice)));
            } else {
                DranevoUtil.setCommodityPriceforSpec(commodity, selectSpec, priceTv, dqjfTv);
            }

            // A maxBuyNum of zero or less means no per-person limit, so the label is hidden.
            if(selectSpec.maxBuyNum >0){
                maxTv.setText("(每人限购"+selectSpec.maxBuyNum+"件)");
                maxTv.setVisibility(View.VISIBLE);

            }else{
                maxTv.setVisibility(View.GONE);

            }

            stockTv.setText("库存" + StringUtil.removeNull(selectSpec.stocknum) + "件");
            // initData gets the smaller of stock and a positive limit as its second argument.
            // Limit 0 and stock 8 gives 8, limit 3 and stock 8 gives 3, and limit 10 and stock 8
            // gives 8.
            if(selectSpec.maxBuyNum <=0){
                reduceAddView.initData(1, selectSpec.stocknum, false);
            }else{
                if(selectSpec.maxBuyNum >selectSpec.stocknum){
                    reduceAddView.initData(1, selectSpec.stocknum, false);
                }else{
                    reduceAddView.initData(1, selectSpec.maxBuyNum, false);
                }
            }
            // Confirm is enabled only when stock is at least one, so a spec with zero stock cannot
            // be submitted.
            if (selectSpec.stocknum >=1) {
                confirmTv.setBackgroundResource(R.color.btn_color_red);
                confirmTv.setTextColor(Color.parseColor("#ffffff"));
                confirmTv.setEnabled(true);
            } else {
                confirmTv.setBackgroundResource(R.color.btn_color_gary);
                confirmTv.setTextColor(Color.parseColor("#9D9FA3"));
                confirmTv.setEnabled(false);
            }
        }
    }

    /**
     * 获取个人信息
     */
    private void getPersonalStatistics() {
        Map<String, String> maps = new HashMap<String, String>();
        // No parameters are sent; the integralNum of the returned UserMsg is shown in dqjfTv.
        VolleyUtil.volleyGet(maps, DataInfaceConfig.getInstance().getPersonalStatistics, "getPersonalStatistics", new VolleyResult() {
            @Override
            public void onSuccess(String response) {
                ResultBean resultBean = JSON.parseObject(response, ResultBean.class);
                if (DranevoUtil.checkResultBean(resultBean)) {
                    UserMsg userMsg = JSON.parseObject(resultBean.result, UserMsg.class);

                    dqjfTv.setText("当前积分：" + userMsg.integralNum);
                }
            }

            @Override
            public void onFail(VolleyError error) {

            }
        });
    }

    /**
     * The listener can be set before or after showing, because it is read only when the cart
     * response arrives.
     */
    public void setCallBackListener(CallBackListener listener) {
        mListener = listener;
    }


}
