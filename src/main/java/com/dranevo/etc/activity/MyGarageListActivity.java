/*
 * Shows the user's bound vehicles in a paged list with pull-to-refresh and load-more, and lets the
 * user add, delete or sync vehicles. getVehicleBindList is the single loader: it sends pageNo and
 * pageSize, clears the list on a successful page-1 response and appends otherwise, then switches
 * between the list and the empty-state layout. pageNo is shared state that refresh, load-more,
 * sync and the EventBus handler set before each loader call. A long press deletes a vehicle on the
 * server by plate and removes its row locally on success. The EventBus registration made in
 * onCreate is undone in onDestroy.
 */
package com.dranevo.etc.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.dranevo.etc.MyApplication;
import com.dranevo.etc.R;
import com.dranevo.etc.adapter.VehicleAdapter;
import com.dranevo.etc.base.BaseActivity;
import com.dranevo.etc.bean.ResultBean;
import com.dranevo.etc.bean.Vehicle;
import com.dranevo.etc.config.DataInfaceConfig;
import com.dranevo.etc.config.VlifeEvent;
import com.dranevo.etc.listener.NoDoubleClickListener;
import com.dranevo.etc.utils.StringUtil;
import com.dranevo.etc.utils.DranevoUtil;
import com.dranevo.etc.volley.VolleyResult;
import com.dranevo.etc.volley.VolleyUtil;
import com.dranevo.etc.widget.TipDialog;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 类说明：我的车库列表
 */

public class MyGarageListActivity extends BaseActivity {

    /**
     * Filled by ButterKnife.bind in onCreate; null before that call.
     */
    @BindView(R.id.title_text)
    TextView title_text;
    @BindView(R.id.title_back_img)
    ImageView title_back_img;
    @BindView(R.id.title_right_iv)
    ImageView title_right_iv;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.listview)
    ListView listview;
    @BindView(R.id.nodata_ly)
    LinearLayout nodataLy;
    @BindView(R.id.add_tv)
    TextView addTv;
    @BindView(R.id.cartb_button)
    Button cartb_button;

    VehicleAdapter mAdapter;
    /**
     * Rows loaded so far; every path changes this list and then calls notifyDataSetChanged on
     * mAdapter.
     */
    List<Vehicle> list = new ArrayList<>();

    /**
     * One-based page to request next; it stays at the last page asked for, so load-more increments
     * it and refresh, sync and events reset it to 1.
     */
    int pageNo = 1;
    int pageSize = 10;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_garage_list);
        // Must come before initView, which uses the bound views.
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        initView();
        // First load runs with pageNo 1, so a successful response replaces the list.
        getVehicleBindList();
        bindListener();
    }

    private void initView() {
        title_text.setText("我的车库");
        // The title's right icon is shown only on this screen and acts as the add button.
        title_right_iv.setVisibility(View.VISIBLE);
        title_right_iv.setImageResource(R.mipmap.etc_jihuo_add);

        mAdapter = new VehicleAdapter(context, list);
        listview.setAdapter(mAdapter);
    }

    private void bindListener() {
        back(title_back_img);
        //添加车辆
        title_right_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, MyGarageEditVehicleActivity.class);
                // The edit screen opens with operation set to "add"; the empty-state link below
                // sends the same extra.
                intent.putExtra("operation", "add");
                startActivity(intent);
            }
        });

        // Add entry shown inside the empty-state layout; it opens the same screen as the title
        // icon.
        addTv.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                Intent intent = new Intent(context, MyGarageEditVehicleActivity.class);
                intent.putExtra("operation", "add");
                startActivity(intent);
            }
        });

        cartb_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The sync request carries only the account id from MyApplication; a loading
                // dialog stays up until either callback hides it.
                Map<String, String> map = new HashMap<String, String>();
                map.put("account_id", MyApplication.getAccountId());
                MyApplication.showDialog(context, "");
                VolleyUtil.volleyPost(map, DataInfaceConfig.getInstance().syncEtcInfo, "syncEtcInfo", new VolleyResult() {
                    @Override
                    public void onSuccess(String result) {
                        MyApplication.hideDialog();
                        ResultBean rb = JSON.parseObject(result, ResultBean.class);
                        // Only status "200" reloads the list and shows the toast; any other status
                        // just closes the dialog.
                        if (rb.status.equals("200")) {
                            DranevoUtil.showToast(context, "同步成功!");
                            // pageNo is reset here, so the reload starts from page 1 and clears
                            // the list when it answers.
                            pageNo = 1;
                            getVehicleBindList();//刷新车辆列表
                        }
                    }
                    @Override
                    public void onFail(VolleyError error) {
                        MyApplication.hideDialog();
                    }
                });
            }
        });

        //长按车辆
        listview.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                // The vehicle is captured now and removed by object later, so the right row goes
                // even if positions shift while the dialog and request are pending.
                final Vehicle vehicle = list.get(position);
                TipDialog dialog = new TipDialog(context, "您确定要删除该辆车吗？",
                        "是", "否");
                dialog.show();
                dialog.setOnOkClickListener(new TipDialog.OnOkClickListener() {
                    @Override
                    public void onClick() {
                        Map<String, String> map = new HashMap<>();
                        map.put("cardvehplate", StringUtil.removeNull(vehicle.cardVehplate));
                        VolleyUtil.volleyPost(map, DataInfaceConfig.getInstance().delVehicleBind, "delVehicleBind", new VolleyResult() {
                            @Override
                            public void onSuccess(String result) {
                                ResultBean rb = JSON.parseObject(result, ResultBean.class);
                                // Rows are removed only when this check passes; otherwise the list
                                // stays as it was.
                                if (DranevoUtil.checkResultBeanOnly200(rb)) {
                                    // Deleting the vehicle with isDefault 1 posts
                                    // setDefaultVehicle for other subscribers; this activity's own
                                    // handler reacts only to addVehicle or isUpdateVehicle.
                                    if(vehicle.isDefault == 1){
                                        VlifeEvent vlifeEvent = new VlifeEvent();
                                        vlifeEvent.setDefaultVehicle = true;
                                        EventBus.getDefault().post(vlifeEvent);
                                    }
                                    // List.remove(Object) removes the first element equal to the
                                    // captured vehicle.
                                    list.remove(vehicle);
                                    mAdapter.notifyDataSetChanged();
                                    // Same list-or-empty switch as in the loader, so deleting the
                                    // last row shows the empty layout.
                                    if (list != null && list.size() > 0) {
                                        listview.setVisibility(View.VISIBLE);
                                        nodataLy.setVisibility(View.GONE);
                                    } else {
                                        listview.setVisibility(View.GONE);
                                        nodataLy.setVisibility(View.VISIBLE);
                                    }
                                }
                            }

                            // A failed delete leaves the list unchanged and shows no message.
                            @Override
                            public void onFail(VolleyError error) {
                            }
                        });
                    }
                });
                // Returning true consumes the long press so no item click follows it.
                return true;
            }
        });

        // 设置下拉刷新的按钮和加载更多的按钮
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
               // The list empties at once when pulled, before the response arrives; pageNo 1 then
               // makes the loader clear it again on success.
               list.clear();
               mAdapter.notifyDataSetChanged();
               pageNo = 1;
                getVehicleBindList();
            }
        });

        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // pageNo is rolled back when a request fails, but not when it returns no rows, so
                // the next load-more then skips ahead one more page.
                pageNo++;
                // For example, after the first page pageNo becomes 2 and the rows returned for
                // page 2 are appended after the first ten.
                getVehicleBindList();
            }
        });
    }

    /**
     * 获取已经绑定的车辆列表
     */
    private void getVehicleBindList() {
        Map<String, String> map = new HashMap<>();
        map.put("pageNo", StringUtil.removeNull(pageNo));
        map.put("pageSize", StringUtil.removeNull(pageSize));
        VolleyUtil.volleyGet(map, DataInfaceConfig.getInstance().listAppVehicleBinds, "listAppVehicleBinds", new VolleyResult() {
            @Override
            public void onSuccess(String result) {
                ResultBean rb = JSON.parseObject(result, ResultBean.class);
                // When this check fails the list is kept, but the visibility switch and spinner
                // stops below still run.
                if (DranevoUtil.checkResultBean(rb)) {
                    List<Vehicle> lists = JSON.parseArray(rb.result, Vehicle.class);
                    // Clearing happens only after a good response, so a failed sync or event
                    // reload keeps the old rows on screen.
                    if (pageNo == 1) {
                        list.clear();
                    }
                    // A null parse result adds nothing.
                    if (lists != null) {
                        list.addAll(lists);
                    }
                }
                // Visibility is decided from the whole list, not only the page just received.
                if (list != null && list.size() > 0) {
                    listview.setVisibility(View.VISIBLE);
                    nodataLy.setVisibility(View.GONE);
                } else {
                    listview.setVisibility(View.GONE);
                    nodataLy.setVisibility(View.VISIBLE);
                }
                mAdapter.notifyDataSetChanged();
                // Both spinners stop with zero delay on every response, successful or failed.
                refreshLayout.finishRefresh(0);
                refreshLayout.finishLoadMore(0);
            }

            @Override
            public void onFail(VolleyError error) {
                // Undoes the increment from load-more and never goes below 1. For example, a
                // failed load of page 3 sets pageNo back to 2, so the next load-more asks for page
                // 3 again.
                if (pageNo > 1) {
                    pageNo--;
                }
                refreshLayout.finishRefresh(0);
                refreshLayout.finishLoadMore(0);
            }
        });
    }

    /**
     * Called through EventBus on the main thread; an added or edited vehicle triggers a reload
     * from the first page.
     */
    public void onEventMainThread(VlifeEvent event) {
        if (event.addVehicle ||event.isUpdateVehicle ) {// 提交完车辆信息 ,刷新车库
            // Unlike pull-to-refresh, the old rows stay visible until the page-1 response replaces
            // them.
            pageNo = 1;
            getVehicleBindList();
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in onCreate; without it EventBus would keep delivering
        // events to the destroyed activity.
        EventBus.getDefault().unregister(this);
    }
}
