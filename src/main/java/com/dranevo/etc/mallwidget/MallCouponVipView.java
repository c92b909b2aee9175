/*
 * Shows a coupon image that, when tapped, asks RouteManager to open a fixed destination. The
 * constructor inflates the layout, binds the image and attaches the click handler, so callers need
 * no further setup call.
 */
package com.dranevo.etc.mallwidget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dranevo.etc.R;
import com.dranevo.etc.bean.AppModule;
import com.dranevo.etc.listener.NoDoubleClickListener;
import com.dranevo.etc.route.RouteManager;

public class MallCouponVipView extends RelativeLayout{
    @BindView(R.id.ticket_iv)
    ImageView ticketIv;
    
    public MallCouponVipView(final Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.hp_mall_coupon_vip, this);
        ButterKnife.bind(this);
        ticketIv.setOnClickListener(new NoDoubleClickListener(){

			@Override
			public void onNoDoubleClick(View v) {
				 // All module values are constants, so every tap routes the same way whatever data
				 // the screen holds; refId is left empty.
				 AppModule himodule = new AppModule();
				 himodule.moduleCd = "Coupon";
				 himodule.refType = "Share";
				 himodule.refId = "";
				 RouteManager.getInstance().route(himodule,context);
			}
        	
        });
    }
    
}
