/*
 * A quantity stepper: a minus and a plus image around numTv, whose text is the value each click
 * re-reads and rewrites, with sCount mirroring it. One of the three init methods must run first to
 * show a starting count and attach the listeners. They differ in what a change also updates:
 * nothing, a Commodity's cnt, or a ShoppingCart's cnt plus a server request that is rolled back on
 * refusal or failure. setReduceStyle and setAddStyle keep the icons matched to the count and its
 * limit.
 */
package com.dranevo.etc.mallwidget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.android.volley.VolleyError;
import com.dranevo.etc.R;
import com.dranevo.etc.bean.Commodity;
import com.dranevo.etc.bean.ResultBean;
import com.dranevo.etc.bean.ShoppingCart;
import com.dranevo.etc.config.DataInfaceConfig;
import com.dranevo.etc.config.VlifeEvent;
import com.dranevo.etc.utils.StringUtil;
import com.dranevo.etc.utils.DranevoUtil;
import com.dranevo.etc.volley.VolleyResult;
import com.dranevo.etc.volley.VolleyUtil;

import de.greenrobot.event.EventBus;

import java.util.HashMap;
import java.util.Map;

/**
 * 功能：减少（添加）view
 */
public class ReduceAddView extends RelativeLayout {

    @BindView(R.id.reduce_tv)
    public ImageView reduceTv;
    @BindView(R.id.num_tv)
    public TextView numTv;
    @BindView(R.id.add_tv)
    public ImageView addTv;
    /**
     * When false, clicks cannot change the count. It is set false only by the shopping-cart
     * listeners, and set true again when their request answers or fails.
     */
    boolean isClick=true;

    /**
     * Last count read from or written to numTv. It stays 1 until a click, getsCount or
     * restoreCount sets it; the init methods do not.
     */
    public int sCount = 1;

    public ReduceAddView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.mall_reduce_add, this);
        ButterKnife.bind(this);
    }

    /**
     * maxNum:购物车最大数量
     */
    public void initData(int count,final int  maxNum, boolean isSingleTrue) {
        // The given count is shown without clamping, so a count above maxNum displays as is; only
        // the icons and the add guard react to it.
        numTv.setText(StringUtil.removeNull(count));
        setReduceStyle(count);
        setAddStyle(count,maxNum );
        // Calling an init method again replaces both listeners, since each view keeps a single
        // click listener.
        reduceTv.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // Re-reading numTv keeps the listener in step with text set elsewhere. A
                    // non-integer text throws here, and the empty catch swallows the whole click.
                    sCount = Integer.parseInt(numTv.getText().toString());
                    if (isClick) {
                        // This button never takes the count below 1; at 1 a click only refreshes
                        // the icons.
                        if (sCount > 1) {
                            sCount--;
                            numTv.setText(StringUtil.removeNull(sCount));
                        }
                    }
                    setReduceStyle(sCount);
                    setAddStyle(sCount,maxNum );
                } catch (Exception e) {

                }
            }
        });

        addTv.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    sCount = Integer.parseInt(numTv.getText().toString());
                    if (isClick) {
                        // Adding stops at maxNum. With maxNum 3 and a count of 3, the click
                        // changes nothing and the plus icon stays sc_add_nor.
                        if (sCount < maxNum) {
                            sCount++;
                            numTv.setText(StringUtil.removeNull(sCount));
                        }
                    }
                    setReduceStyle(sCount);
                    setAddStyle(sCount,maxNum );
                } catch (Exception e) {

                }
            }
        });
    }


    /**
     * maxNum:购物车最大数量
     */
    public void initDataCommodity(int count,final int  maxNum, final Commodity commodity) {
        numTv.setText(StringUtil.removeNull(count));
        setReduceStyle(count);
        setAddStyle(count,maxNum );
        reduceTv.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    sCount = Integer.parseInt(numTv.getText().toString());
                    if (isClick) {
                        if (sCount > 1) {
                            sCount--;
                            numTv.setText(StringUtil.removeNull(sCount));
                            // cnt is written only when the count actually changes, keeping it
                            // equal to numTv.
                            commodity.cnt = sCount;
                        }
                    }
                    setReduceStyle(sCount);
                    setAddStyle(sCount,maxNum );
                } catch (Exception e) {

                }
            }
        });

        addTv.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    sCount = Integer.parseInt(numTv.getText().toString());
                    if (isClick) {
                        if (sCount < maxNum) {
                            sCount++;
                            numTv.setText(StringUtil.removeNull(sCount));
                            commodity.cnt = sCount;
                        }
                    }
                    setReduceStyle(sCount);
                    setAddStyle(sCount,maxNum);
                } catch (Exception e) {

                }
            }
        });
    }

    /**
     * maxNum:购物车最大数量
     */
    public void initDataGwc(int count, final ShoppingCart shoppingCart, final boolean isGwc) {
        //最大可购买数 取（商品最大购买数，库存）中的最小值
        int num = 0;
        // A maxBuyNum of 0 or less is treated as absent, so stockNum alone caps the count.
        // Otherwise the smaller value wins: maxBuyNum 5 with stockNum 3 gives 3, and maxBuyNum 2
        // with stockNum 10 gives 2.
        if (shoppingCart.maxBuyNum <= 0) {
            num = shoppingCart.stockNum;
        } else {
            if (shoppingCart.maxBuyNum > shoppingCart.stockNum) {
                num = shoppingCart.stockNum;
            } else {
                num = shoppingCart.maxBuyNum;
            }
        }
        final int maxNum = num;

        numTv.setText(StringUtil.removeNull(count));
        setReduceStyle(count);
        setAddStyle(count,maxNum);
        reduceTv.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    sCount = Integer.parseInt(numTv.getText().toString());
                    // before holds the count from before this click, for rollback. Tapping minus
                    // at 4 sends count 3, and numTv and cnt go back to 4 if the update is refused
                    // or fails.
                    int before = sCount;
                    if (isClick) {
                        if (sCount > 1) {
                            sCount--;
                            numTv.setText(StringUtil.removeNull(sCount));
                            shoppingCart.cnt = sCount;
                        }
                    }
                    setReduceStyle(sCount);
                    setAddStyle(sCount,maxNum );
                    //接口调用更新购物车数量
                    if (isGwc) {
                        // Further taps are locked until the server answers or the request fails.
                        isClick=false;
                        // numTv and shoppingCart.cnt already show the new value when the request
                        // goes out, so the screen changes at once and is reverted only if the
                        // server does not confirm.
                        updateShoppingCartCnt(shoppingCart, before, maxNum);
                    }
                } catch (Exception e) {

                }
            }
        });

        addTv.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    sCount = Integer.parseInt(numTv.getText().toString());
                    int before = sCount;
                    if (isClick) {
                        if (sCount < maxNum) {
                            sCount++;
                            numTv.setText(StringUtil.removeNull(sCount));
                            shoppingCart.cnt = sCount;
                        }
                    }
                    setReduceStyle(sCount);
                    setAddStyle(sCount,maxNum );
                    //接口调用更新购物车数量
                    if (isGwc) {
                        // Both buttons share isClick, so a pending request from either one blocks
                        // changes from both.
                        isClick=false;
                        updateShoppingCartCnt(shoppingCart, before, maxNum);
                    }
                } catch (Exception e) {

                }
            }
        });
    }

    /**
     * 修改 购物车 数量
     *
     * @param shoppingCart 购物车商品，snapVersion 为其唯一标志；失败时数量恢复为 before
     */
    private void updateShoppingCartCnt(final ShoppingCart shoppingCart, final int before, final int maxNum) {
        // count is read from sCount at call time, which the click handler has just updated;
        // category is sent empty.
        Map<String, String> pragma = new HashMap<String, String>();
        pragma.put("category", "");
        pragma.put("snapversion", StringUtil.removeNull(shoppingCart.snapVersion));
        pragma.put("count", StringUtil.removeNull(sCount));
        VolleyUtil.volleyPost(pragma, DataInfaceConfig.getInstance().updateShoppingCartCnt, "updateShoppingCartCnt", new VolleyResult() {
            @Override
            public void onSuccess(String responseStr) {
                // The lock is released before parsing, so an exception thrown while parsing the
                // response still leaves the buttons usable.
                isClick=true;
                //解析
                ResultBean resultBean = JSON.parseObject(responseStr, ResultBean.class);
                //是否成功
                if (DranevoUtil.checkResultBeanOnly200(resultBean)) {
                    // Posts an event asking listeners to recalculate totals.
                    VlifeEvent event = new VlifeEvent();
                    // The event is posted only after a confirmed change; a refused one posts
                    // nothing.
                    event.isCalculation = true;
                    EventBus.getDefault().post(event);
                } else {
                    // A response that fails checkResultBeanOnly200 is handled like a network
                    // failure: the count returns to before.
                    restoreCount(shoppingCart, before, maxNum);
                }
            }

            @Override
            public void onFail(VolleyError volleyError) {
                isClick=true;
                restoreCount(shoppingCart, before, maxNum);
            }
        });
    }

    /**
     * Puts back the count that the server still holds after a refused or failed update.
     */
    private void restoreCount(ShoppingCart shoppingCart, int count, int maxNum) {
        // sCount is reset too, so code reading the public field sees the restored value rather
        // than the rejected one.
        sCount = count;
        shoppingCart.cnt = count;
        numTv.setText(StringUtil.removeNull(count));
        setReduceStyle(count);
        setAddStyle(count, maxNum);
    }

    /**
     * Re-reads the text each time rather than trusting sCount. A text that does not parse, such as
     * an empty one, yields 1.
     */
    public int getsCount() {
        try {
            sCount = Integer.parseInt(numTv.getText().toString());
        } catch (Exception e) {
            sCount = 1;
        }
        return sCount;
    }

    /**
     * 减号样式
     *
     * @param sCount
     */
    public void setReduceStyle(int sCount) {
        // A count of 1 or less gets the sc_minus_nor icon, matching the reduce guard that stops at
        // 1.
        if (sCount <= 1) {
            reduceTv.setImageResource(R.mipmap.sc_minus_nor);
        } else {
            reduceTv.setImageResource(R.mipmap.sc_minus_opt);
        }
    }

    /**
     * 加号样式
     *
     * @param sCount
     */
    public void setAddStyle(int sCount,int maxCount) {
        // sc_add shows only below the limit. At or above it, and for every count when maxCount is
        // 0 or less, the icon is sc_add_nor.
        if (sCount < maxCount) {
            addTv.setImageResource(R.mipmap.sc_add);
        } else {
            addTv.setImageResource(R.mipmap.sc_add_nor);
        }
    }

}
