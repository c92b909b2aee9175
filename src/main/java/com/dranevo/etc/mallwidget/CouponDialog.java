/*
 * Displays one coupon in a dialog sized from the screen dimensions, with its value and name, a
 * close button, and a button that opens the coupon's detail screen. onCreate sets the layout,
 * binds the views, sizes the window, fills the text from the MyCoupon given to the constructor and
 * then attaches the click handlers. This order matters because the views exist only after
 * setContentView. A null coupon leaves the layout's text in place and makes the submit button only
 * dismiss.
 */
package com.dranevo.etc.mallwidget;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dranevo.etc.R;
import com.dranevo.etc.activity.MyCouponDetailActivity;
import com.dranevo.etc.bean.MyCoupon;
import com.dranevo.etc.utils.DensityUtil;
import com.dranevo.etc.utils.StringUtil;
import com.dranevo.etc.utils.DranevoUtil;

/**
 * 描述：优惠券弹窗
 */
public class CouponDialog extends Dialog {
    @BindView(R.id.price_tv)
    TextView priceTv;
    @BindView(R.id.desc_tv)
    TextView descTv;
    @BindView(R.id.close_iv)
    ImageView closeIv;
    @BindView(R.id.submit_tv)
    TextView submitTv;
    Context context;
    MyCoupon myCoupon;

    public CouponDialog(Context context, MyCoupon myCoupon) {
        super(context, R.style.BaseDialogStyle);
        this.context = context;
        this.myCoupon = myCoupon;

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mall_coupon_dialog);
        ButterKnife.bind(this);
        setCancelable(true);
        initView();
        initData();
        bindLinstener();
    }


    /**
     * Width and height come from the first two entries of the array DensityUtil.getDimension
     * returns.
     */
    private void initView() {
        Window dialogWindow = this.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        int[] screen = DensityUtil.getDimension(context);
        lp.width = screen[0];
        lp.height = screen[1];
        dialogWindow.setAttributes(lp);
    }

    private void initData() {
        if (myCoupon != null) {
            // Flag 0 shows the amount after a currency sign shrunk by three nested small tags.
            // Flag 1 shows the discount text with its trailing character shrunk by four. Any other
            // flag leaves the price text as it was.
            if (myCoupon.amountOrDiscountFlag == 0) {//按金额
                priceTv.setText(Html.fromHtml("<small><small><small>¥</small></small></small> " + DranevoUtil.getPrice(myCoupon.money)));
            } else if (myCoupon.amountOrDiscountFlag == 1) {//按折扣
                priceTv.setText(Html.fromHtml(StringUtil.removeNull(myCoupon.discountDesc) + "<small><small><small><small>折</small></small></small></small>"));
            }

            descTv.setText(StringUtil.removeNull(myCoupon.name));
        }
    }

    private void bindLinstener() {
        closeIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        submitTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The detail screen gets the coupon id under the couponId extra, passed through
                // StringUtil.removeNull; the dialog closes whether or not a coupon was set.
                if (myCoupon != null){
                    Intent intent = new Intent(context, MyCouponDetailActivity.class);
                    intent.putExtra("couponId", StringUtil.removeNull(myCoupon.id));
                    context.startActivity(intent);
                }
                dismiss();
            }
        });
    }

}
