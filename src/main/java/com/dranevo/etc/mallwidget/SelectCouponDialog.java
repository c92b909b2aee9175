/*
 * A full-screen dialog that lists the coupons it was given and reports the user's choice through
 * OnClickListener. Tapping a coupon passes a negative price label and the coupon id. Tapping the
 * "not used" option passes a count of available coupons and an empty id. Each of these taps
 * dismisses the dialog even when no listener is set. onCreate sets the content view and window,
 * binds views, then sets up the views, adapter and click handlers in that order, because each step
 * needs the bound fields.
 */
package com.dranevo.etc.mallwidget;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.dranevo.etc.R;
import com.dranevo.etc.adapter.MallCouponAdapter;
import com.dranevo.etc.bean.MyCoupon;
import com.dranevo.etc.listener.ListenerObject;
import com.dranevo.etc.listener.NoDoubleClickListener;
import com.dranevo.etc.listener.VlifeListenerHelper;
import com.dranevo.etc.utils.StringUtil;
import com.dranevo.etc.utils.DranevoUtil;

import java.util.List;

/**
 * 选择优惠券
 *
 */
public class SelectCouponDialog extends Dialog {
    Context context;
    @BindView(R.id.close_view)
    View close_view;
    @BindView(R.id.close_tv)
    TextView close_tv;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.listview)
    ListView listview;
    @BindView(R.id.nouse_tv)
    TextView nouse_tv;
    /**
     * Holds the coupons both shown by the adapter and indexed by position on item click; it may be
     * null, in which case the list stays empty.
     */
    List<MyCoupon> list;
    MallCouponAdapter mAdapter;

    /**
     * Read at click time, so it may be set any time before a click; while null, clicks only
     * dismiss.
     */
    private OnClickListener mListener = null;

    public interface OnClickListener {
        /**
         * The first argument is display text, the second a coupon id or an empty string.
         */
        void getCouponData(String couponPrice, String id);
    }

    public SelectCouponDialog(Context context, List<MyCoupon> list) {
        super(context, R.style.BaseDialogStyle);
        this.context = context;
        this.list = list;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mall_select_coupon);
        Window window = getWindow();
        // A ColorDrawable with value 0 is fully transparent, so only the layout's own background
        // is drawn; setLayout then stretches the window to the whole screen.
        window.setBackgroundDrawable(new ColorDrawable(0));
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        // Binding must follow setContentView, because the views are looked up in the window's
        // decor view.
        ButterKnife.bind(this);
        initView();
        initData();
        bindLinstener();
    }

    private void initView() {
        // Disabled, so pull gestures on the list trigger nothing.
        refreshLayout.setEnabled(false);//禁用刷新

    }

    private void initData() {
        if (list != null) {
            mAdapter = new MallCouponAdapter(context, list);
            listview.setAdapter(mAdapter);
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    private void bindLinstener() {
        close_view.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // The close text dismisses on click; this listener type also sees the touch handler below.
        close_tv.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                dismiss();
            }
        });
        // Returning true from onTouch stops the view's own touch handling, so the click listener
        // above fires only for touches the helper does not consume.
        close_tv.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // A new callback is built for every touch event, and the helper calls it to
                // dismiss.
                ListenerObject listenerObject = new ListenerObject() {
                    @Override
                    public void onClick() {
                        dismiss();
                    }
                };
                boolean bl = VlifeListenerHelper.drawableImageOnClick(close_tv, event,
                        2, listenerObject);
                return bl;
            }
        });
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (mListener != null) {
                    // The position indexes the same list the adapter was built from. For example,
                    // if getPrice returns "5", the label is "-5元".
                    MyCoupon data = list.get(position);
                    mListener.getCouponData("-" + DranevoUtil.getPrice(data.money) + "元", StringUtil.removeNull(data.id));
                }
                dismiss();
            }
        });
        nouse_tv.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // For example, with three coupons the label is "3张可用" and the id is empty.
                if (mListener != null) {
                    // A dialog built with a null list counts as having no coupons available.
                    mListener.getCouponData((list == null ? 0 : list.size()) + "张可用", "");
                }
                dismiss();
            }
        });
    }


    /**
     * 从外部调用时候设置的一个点击事件
     */
    public void setOnClickListener(OnClickListener listener) {
        // Replaces any earlier listener; passing null turns reporting off.
        this.mListener = listener;
    }

}
