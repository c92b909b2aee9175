/*
 * Shows the user's saved delivery addresses in a list and reloads them from the server in every
 * onResume, so changes made on the edit screen appear on return. When the caller passes
 * isNeedBack=true, tapping a row returns that address as JSON with result code 2. Long-pressing a
 * row asks for confirmation through TipDialog, then deletes the address and reloads the list. The
 * adapter and this activity share one list instance, so each reload changes it in place and then
 * calls notifyDataSetChanged. The add button opens MallReceivingAddressEditActivity in "add" mode.
 */
package com.dranevo.etc.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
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
import com.dranevo.etc.R;
import com.dranevo.etc.adapter.MallFreightAddressAdapter;
import com.dranevo.etc.base.BaseActivity;
import com.dranevo.etc.bean.FreightAddress;
import com.dranevo.etc.bean.ResultBean;
import com.dranevo.etc.bean.StatusWordColor;
import com.dranevo.etc.config.DataInfaceConfig;
import com.dranevo.etc.utils.StringUtil;
import com.dranevo.etc.utils.DranevoUtil;
import com.dranevo.etc.volley.VolleyResult;
import com.dranevo.etc.volley.VolleyUtil;
import com.dranevo.etc.widget.TipDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MallReceivingAddressActivity extends BaseActivity {

    /**
     * Built in initView over the same list object that the network callbacks fill.
     */
    MallFreightAddressAdapter mAdapter;

    /**
     * Must only be changed in place with clear and addAll; assigning a new list would leave the
     * adapter showing the old one.
     */
    List<FreightAddress> list = new ArrayList<>();

    @BindView(R.id.title_back_img)
    ImageView titleBackImg;
    @BindView(R.id.title_text)
    TextView titleText;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.listview)
    ListView listview;
    @BindView(R.id.nodata_tv)
    TextView nodata_tv;
    @BindView(R.id.add_rl)
    RelativeLayout addRl;

    /**
     * Read from the "isNeedBack" extra; when false, a row tap does nothing and the screen only
     * lists and deletes addresses.
     */
    boolean isNeedBack = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mall_receiving_address);
        ButterKnife.bind(this);
        initView();
        bindListener();
    }

    private void initView() {
        setStatusBarWordColor(StatusWordColor.wBlack);
        titleText.setText("收货地址");
        // Pull-to-refresh and load-more are both off, so the list reloads only in onResume and
        // after a successful delete.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setEnableRefresh(false);

        isNeedBack = getIntent().getBooleanExtra("isNeedBack", false);

        mAdapter = new MallFreightAddressAdapter(context, list);
        listview.setAdapter(mAdapter);
    }

    private void bindListener() {
        titleBackImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (isNeedBack) {
                    // The click position indexes the shared list directly.
                    FreightAddress freightAddress = list.get(position);
                    Intent intent = new Intent();
                    // The caller reads the address back as a JSON string under the
                    // "freightAddress" key.
                    intent.putExtra("freightAddress", JSON.toJSONString(freightAddress));
                    // The result code is 2, not RESULT_OK, so the calling screen has to match on
                    // 2.
                    setResult(2, intent);
                    finish();
                }
            }
        });

        listview.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, final int position, long id) {
                TipDialog dialog = new TipDialog(context);
                dialog.show();
                dialog.setOnOkClickListener(new TipDialog.OnOkClickListener() {
                    @Override
                    public void onClick() {
                        // The position is read when OK is pressed, after the dialog was shown, so
                        // the id comes from the list as it stands at that moment.
                        deleteFreightAddress(list.get(position).id);
                    }
                });
                // Returning true consumes the long press, so the item click listener does not fire
                // for the same gesture.
                return true;
            }
        });

        addRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, MallReceivingAddressEditActivity.class);
                intent.putExtra("operation", "add");
                // This is a plain start, not one for a result; the new address still appears
                // because onResume reloads the list on return.
                startActivity(intent);
            }
        });
    }

    //获取收货地址
    private void getFreightAddresses() {
        Map<String, String> map = new HashMap<>();
        // The request sends no parameters.
        VolleyUtil.volleyGet(map, DataInfaceConfig.getInstance().getFreightAddresses, "getFreightAddresses", new VolleyResult() {
            @Override
            public void onSuccess(String result) {
                ResultBean entityResult = JSON.parseObject(result, ResultBean.class);
                // When the check fails the old entries stay in place, but the visibility below is
                // still worked out again from them.
                if (DranevoUtil.checkResultBean(entityResult)) {
                    list.clear();
                    list.addAll(JSON.parseArray(entityResult.result, FreightAddress.class));
                }
                mAdapter.notifyDataSetChanged();
                // An empty list hides the ListView and shows the no-data text in its place.
                if (list != null && list.size() > 0) {
                    listview.setVisibility(View.VISIBLE);
                    nodata_tv.setVisibility(View.GONE);
                } else {
                    listview.setVisibility(View.GONE);
                    nodata_tv.setVisibility(View.VISIBLE);
                }
            }

            // A network failure leaves the list and its visibility as they were.
            @Override
            public void onFail(VolleyError volleyError) {

            }
        });

    }

    //删除地址
    private void deleteFreightAddress(int id) {
        Map<String, String> map = new HashMap<>();
        // The int id is sent as a string parameter.
        map.put("id", StringUtil.removeNull(id));
        VolleyUtil.volleyGet(map, DataInfaceConfig.getInstance().deleteFreightAddress, "deleteFreightAddress", new VolleyResult() {
            @Override
            public void onSuccess(String result) {
                ResultBean entityResult = JSON.parseObject(result, ResultBean.class);
                // Only a 200 result triggers a full reload; any other result shows the server's
                // message and leaves the list unchanged.
                if (DranevoUtil.checkResultBeanOnly200(entityResult)) {
                    getFreightAddresses();
                } else {
                    DranevoUtil.showToast(context, StringUtil.removeNull(entityResult.message));
                }
            }

            @Override
            public void onFail(VolleyError volleyError) {

            }
        });

    }

    @Override
    public void onResume() {
        super.onResume();
        // This runs on first display and again on each return from the edit or add screen, and it
        // is the only place the list is first loaded.
        getFreightAddresses();
    }
}
