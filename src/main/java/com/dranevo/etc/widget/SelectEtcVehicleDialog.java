/*
 * Shows a full-window dialog listing EtcCar records and either acts on or reports the one the user
 * taps. onCreate inflates the layout and binds the views, then initView sizes the window and
 * attaches a VehicleEtcAdapter over the list field. Only when the dialog was built with isGetData
 * does initView also call getMyVehicleList, which refills that same list and notifies the adapter.
 * A tap opens BillingActivity with the car's plate when isRoute is true; otherwise it hands the
 * car to the listener set through setOnClickListener and closes the dialog.
 */
package com.dranevo.etc.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.android.volley.VolleyError;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.dranevo.etc.R;
import com.dranevo.etc.activity.BillingActivity;
import com.dranevo.etc.adapter.VehicleEtcAdapter;
import com.dranevo.etc.bean.EtcCar;
import com.dranevo.etc.bean.ResultBean;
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

public class SelectEtcVehicleDialog extends Dialog{

    @BindView(R.id.title_back_img)
    ImageView title_back_img;
    @BindView(R.id.title_text)
    TextView  title_text;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.listview)
    ListView          listview;
    @BindView(R.id.ndata_tv)
    TextView          ndata_tv;
    /**
     * Rows shown by the adapter. The first two constructors replace it with the caller's list,
     * while the third keeps this empty one until getMyVehicleList fills it.
     */
    List<EtcCar> list = new ArrayList<>();
    VehicleEtcAdapter mAdapter;
    boolean isRoute = false;//true 路径规划时选车 false车辆管理列表
    /**
     * Set only by the third constructor; when true, initView starts a network load of bound cars.
     */
    boolean isGetData = false;
    private OnClickListener mListener = null;
    Context context;
    /**
     * For callers that already hold the cars; isRoute stays false, so a tap returns the car
     * through the listener.
     */
    public SelectEtcVehicleDialog(Context context, List<EtcCar> list) {
        super(context,R.style.BaseDialogStyle);
        this.context=context;
        this.list = list;
    }
    public SelectEtcVehicleDialog(Context context, List<EtcCar> list,boolean isRoute) {
        super(context,R.style.BaseDialogStyle);
        this.context=context;
        this.list = list;
        this.isRoute = isRoute;

    }
    /**
     * Starts with an empty list and, if isGetData is true, loads the cars itself once the dialog
     * is created.
     */
    public SelectEtcVehicleDialog(Context context,boolean isGetData) {
        super(context,R.style.BaseDialogStyle);
        this.context=context;
        this.isGetData = isGetData;
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_select_etc_vehicle);
        ButterKnife.bind(this);
        initView();
        bindListener();
    }

    /**
     * Runs after ButterKnife.bind, so the bound views are set here. The window takes index 0 of
     * DensityUtil.getDimension as its width and index 1 as its height.
     */
    private void initView() {
        Window mWindow = getWindow();
        WindowManager.LayoutParams lp = mWindow.getAttributes();
        int[] widthHeight = DensityUtil.getDimension(context);
        lp.width = widthHeight[0];
        lp.height = widthHeight[1];
        mWindow.setAttributes(lp);

        title_text.setText("选择车辆");

        // getMyVehicleList later mutates this same list object and then calls
        // notifyDataSetChanged; that is how fetched rows reach the screen.
        mAdapter = new VehicleEtcAdapter(context,list);
        listview.setAdapter(mAdapter);
        if(isGetData){
            getMyVehicleList();
        }
    }

    private void bindListener() {
        title_back_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        //刷新
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout layout) {
                // Pull-to-refresh and load-more end at once without a request, so rows change only
                // through getMyVehicleList.
                refreshLayout.finishRefresh(0);
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout layout) {
                refreshLayout.finishLoadMore(0);
            }
        });
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                if(isRoute){//路径规划跳转到计费界面
                    Intent mIntent = new Intent(context, BillingActivity.class);
                    // The dialog stays open after starting BillingActivity, and a null plate is
                    // passed through StringUtil.removeNull first.
                    mIntent.putExtra("plateCode", StringUtil.removeNull(list.get(i).cardvehplate));
                    context.startActivity(mIntent);
                }else { //绑定车辆时返回选中的值
                    // Without a listener, a tap in this mode does nothing and the dialog is not
                    // dismissed.
                    if(mListener!=null) {
                        mListener.getSelectValue(list.get(i));
                        dismiss();
                    }
                }
            }
        });
    }

    /**
     * Requests page 1 of bound cars, ten per page. This method is called only from initView, so no
     * later page is ever fetched.
     */
    private void getMyVehicleList() {
        Map<String, String > params = new HashMap<>();
        params.put("isValidate", StringUtil.removeNull(1));//1已绑定
        params.put("eacrdType", StringUtil.removeNull(22));
        params.put("pageNo", StringUtil.removeNull(1));
        params.put("pageSize", StringUtil.removeNull(10));
        VolleyUtil.volleyGet(params, DataInfaceConfig.getInstance().listMyBindCars, "listMyBindCars", new VolleyResult() {
            public void onSuccess(String postResult) {
                ResultBean resultBean = JSON.parseObject(postResult,ResultBean.class);
                if(DranevoUtil.checkResultBean(resultBean)){
                    List<EtcCar> myVehicleList = JSON.parseArray(resultBean.result, EtcCar.class);

                    // An empty or missing result leaves the current rows in place rather than
                    // clearing them. For example, a response with zero cars keeps the list exactly
                    // as it was.
                    if(myVehicleList!=null && myVehicleList.size()>0){
                        list.clear();
                        list.addAll(myVehicleList);
                    }
                    mAdapter.notifyDataSetChanged();
                }
            }
            public void onFail(VolleyError error) {

            }
        });
    }


    /**
     * 设置监听器
     * @param mListener 监听器
     */
    public void setOnClickListener(OnClickListener mListener){
        // Only the non-route tap path reads this field, so replacing the listener affects the next
        // tap.
        this.mListener = mListener;
    }


    /**
     * 监听器
     */
    public interface OnClickListener{
        /**
         * Receives the tapped EtcCar; the dialog dismisses itself right after this returns.
         */
        void getSelectValue(EtcCar car);
    }
}
