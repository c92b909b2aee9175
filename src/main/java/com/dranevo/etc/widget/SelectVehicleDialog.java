/*
 * Shows a full-screen dialog that lists the user's bound vehicles page by page, with
 * pull-to-refresh and load-more, hands the tapped vehicle to a listener and closes. The list is
 * shared by the adapter and the loader, and pageNo decides whether a reply replaces the list or is
 * appended to it. Loading starts whenever the window gains focus, which comes after onCreate has
 * bound the views and built the adapter.
 */
package com.dranevo.etc.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.android.volley.VolleyError;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.dranevo.etc.R;
import com.dranevo.etc.adapter.VehicleAdapter;
import com.dranevo.etc.bean.ResultBean;
import com.dranevo.etc.bean.Vehicle;
import com.dranevo.etc.config.DataInfaceConfig;
import com.dranevo.etc.utils.DensityUtil;
import com.dranevo.etc.utils.StringUtil;
import com.dranevo.etc.utils.DranevoUtil;
import com.dranevo.etc.volley.VolleyResult;
import com.dranevo.etc.volley.VolleyUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SelectVehicleDialog extends Dialog {
    @BindView(R.id.title_back_img)
    ImageView title_back_img;
    @BindView(R.id.title_text)
    TextView title_text;
    @BindView(R.id.base_head_rl)
    RelativeLayout base_head_rl;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.listview)
    ListView listview;
    @BindView(R.id.nodata_tv)
    TextView nodata_tv;
    @BindView(R.id.tip_tv)
    TextView tip_tv;
    @BindView(R.id.qwck_tv)
    TextView qwck_tv;
    VehicleAdapter mAdapter;
    /**
     * This is the same object the adapter gets, so it is changed in place with clear and addAll
     * rather than replaced.
     */
    List<Vehicle> list = new ArrayList<>();
    /**
     * Passed to the adapter only when isSelect is true.
     */
    String cardvehplate = "";
    int pageNo = 1;
    /**
     * Sent with every request, so each page asks for 10 vehicles.
     */
    int pageSize = 10;
    boolean isEtc = false;
    Context context;
    boolean isSelect = false;

    public SelectVehicleDialog(Context context, String cardvehplate) {
        super(context, R.style.BaseDialogStyle);
        this.context = context;
        this.cardvehplate = cardvehplate;
    }

    public SelectVehicleDialog(Context context, String cardvehplate, boolean isSelect) {
        super(context, R.style.BaseDialogStyle);
        this.context = context;
        this.cardvehplate = cardvehplate;
        this.isSelect = isSelect;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_vehicle);
        // Binding must come before initView, which uses title_text and listview.
        ButterKnife.bind(this);
        initView();
        bindListener();
    }

    private void initView() {
        Window window = getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        // wh[0] becomes the dialog width and wh[1] its height.
        int[] wh = DensityUtil.getDimension(context);
        layoutParams.width = wh[0];
        layoutParams.height = wh[1];
        window.setAttributes(layoutParams);
        title_text.setText("选择车辆");
        if (isSelect) {
            mAdapter = new VehicleAdapter(context, list, cardvehplate);
        } else {
            mAdapter = new VehicleAdapter(context, list);
        }
        listview.setAdapter(mAdapter);
    }

    private void bindListener() {
        title_back_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Incremented before the request; a failed load rolls it back.
                pageNo++;
                getVehicleBindList();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Resetting to page 1 makes the reply replace the list instead of appending to it.
                pageNo = 1;
                getVehicleBindList();
            }
        });
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (mListener != null) {
                    // position indexes list directly; the listener gets the vehicle before the
                    // dialog closes, and with no listener a tap only closes it.
                    mListener.getSelectValue(list.get(position));
                }
                SelectVehicleDialog.this.dismiss();
            }
        });
    }

    private void getVehicleBindList() {
        Map<String, String> map = new HashMap<String, String>();
        // etcValidateFlag is sent only when isEtc is true and is left out otherwise.
        if (isEtc) {
            map.put("etcValidateFlag", "1");
        }
        // removeNull turns the page numbers into request strings.
        map.put("pageNo", StringUtil.removeNull(pageNo));
        map.put("pageSize", StringUtil.removeNull(pageSize));
        VolleyUtil.volleyGet(map, DataInfaceConfig.getInstance().listAppVehicleBinds, "listAppVehicleBinds", new VolleyResult() {
            @Override
            public void onSuccess(String result) {
                ResultBean resultBean = JSON.parseObject(result, ResultBean.class);
                if (DranevoUtil.checkResultBean(resultBean)) {
                    List<Vehicle> newlist = JSON.parseArray(resultBean.result, Vehicle.class);
                    // Page 1 replaces the list and later pages append; a refresh then two
                    // load-mores holds up to 30 vehicles.
                    if (pageNo == 1) {
                        list.clear();
                    }
                    // A result that parses to null adds nothing.
                    if (newlist != null) {
                        list.addAll(newlist);
                    }
                    mAdapter.notifyDataSetChanged();
                }
                // This runs even when checkResultBean fails, so a rejected reply keeps the old
                // items and switches between list and no-data text by their count.
                if (list != null && list.size() > 0) {
                    listview.setVisibility(View.VISIBLE);
                    nodata_tv.setVisibility(View.GONE);
                } else {
                    listview.setVisibility(View.GONE);
                    nodata_tv.setVisibility(View.VISIBLE);
                }
                // Both are finished so that whichever indicator started stops.
                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();
            }

            // On failure the refresh indicators are finished and a load-more page is rolled back.
            @Override
            public void onFail(VolleyError error) {
                if (pageNo > 1) {
                    pageNo--;
                }
                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();
            }
        });
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Each focus gain reloads from page 1.
        if (hasFocus) {
            pageNo = 1;
            getVehicleBindList();
        }
    }

    /**
     * Only one listener is held, and setting another replaces it.
     */
    private OnClickListener mListener = null;

    /**
     * This takes the dialog's own OnClickListener interface, not the View one.
     */
    public void setOnClickListener(OnClickListener listener) {
        this.mListener = listener;
    }

    // 定义一个接口，该接口提供了一个回调方法，类似于OnClickListener中的onClick() 方法。
    public interface OnClickListener {
        /**
         * Receives the vehicle the user tapped.
         */
        void getSelectValue(Vehicle obj);
    }
}
