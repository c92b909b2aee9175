/*
 * Shows the refund amount, reason text and reason images of an after-sale record inside a
 * RelativeLayout that inflates its own layout and binds its child views with ButterKnife.
 * setAfterSaleData fills those views from an AfterSale: its type decides whether the amount block
 * and its divider show, the amount gets a shrunken currency sign, and images go to a grid adapter
 * sized to the screen width. The constructor casts its context to Activity, so the view can only
 * be inflated with an Activity context.
 */
package com.dranevo.etc.mallwidget;

import android.app.Activity;
import android.content.Context;
import android.text.Html;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dranevo.etc.R;
import com.dranevo.etc.adapter.ImageAdapter;
import com.dranevo.etc.bean.AfterSale;
import com.dranevo.etc.utils.StringUtil;
import com.dranevo.etc.utils.DranevoUtil;
import com.dranevo.etc.widget.MyGridView;

public class RefundOrReasonView extends RelativeLayout {
    Context context;
    Activity activity;
    ImageAdapter imageAdapter;
    @BindView(R.id.tk_ly)
    LinearLayout tkLy;
    @BindView(R.id.price_tv)
    TextView priceTv;
    @BindView(R.id.line)
    View line;
    @BindView(R.id.reason_tv)
    TextView reasonTv;
    @BindView(R.id.image_gv)
    MyGridView imageGv;

    public RefundOrReasonView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.mall_refund_reason, this);
        ButterKnife.bind(this);
        this.context = context;
        // The cast throws ClassCastException for a non-Activity context; the activity is needed
        // later to read the display width.
        this.activity = (Activity) context;
    }

    public void setAfterSaleData(AfterSale data) {
        if (data == null) {
            return;
        }
        //退货信息不为空
        if (data.type == 1) {
            // Type 1 hides the amount block; every other type shows it.
            tkLy.setVisibility(GONE);
        } else {
            tkLy.setVisibility(VISIBLE);
        }
        // The divider copies the block's visibility, so this must run after the if/else above.
        line.setVisibility(tkLy.getVisibility());
        // The two nested small tags shrink the currency sign twice relative to the formatted
        // amount.
        priceTv.setText(Html.fromHtml("<small><small>" + "¥" + "</small></small>" + DranevoUtil.getPriceD2(data.number)));
        reasonTv.setText(StringUtil.removeNull(data.description));

        // With null images no new adapter is set, so the grid keeps whatever adapter an earlier
        // call gave it.
        if (data.causeImgs != null) {
            // The display width in pixels is passed to ImageAdapter.
            int screenWidth = activity.getWindowManager().getDefaultDisplay().getWidth();
            imageAdapter = new ImageAdapter(context, data.causeImgs, false, true, screenWidth);
            imageGv.setAdapter(imageAdapter);

        }

    }

}
