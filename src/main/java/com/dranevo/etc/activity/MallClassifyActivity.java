/*
 * Lists mall commodities for one category and lets the user change the category or the sort order
 * through one shared dropdown. initData reads the starting category from the Intent, points
 * mallListView at the listCommodities endpoint and loads the first page. It also starts two
 * requests that fill typeList and sortList. Each checkbox opens the dropdown selectRl and copies
 * one of those two lists into list, the list the adapter shows. selectType records which list was
 * copied, so an item tap knows whether to change category or sort. mallListView is then reloaded
 * with both values.
 */
package com.dranevo.etc.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.android.volley.VolleyError;
import com.dranevo.etc.R;
import com.dranevo.etc.adapter.ClassifySelectTypeAdapter;
import com.dranevo.etc.base.BaseActivity;
import com.dranevo.etc.bean.KVBean;
import com.dranevo.etc.bean.ResultBean;
import com.dranevo.etc.bean.StatusWordColor;
import com.dranevo.etc.config.DataInfaceConfig;
import com.dranevo.etc.mallwidget.MallListView;
import com.dranevo.etc.utils.StringUtil;
import com.dranevo.etc.utils.DranevoUtil;
import com.dranevo.etc.volley.VolleyResult;
import com.dranevo.etc.volley.VolleyUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MallClassifyActivity extends BaseActivity {

    @BindView(R.id.title_text)
    TextView title_text;
    @BindView(R.id.title_back_img)
    ImageView title_back_img;
    @BindView(R.id.all_type_cb)
    CheckBox allTypeCb;//全部
    @BindView(R.id.all_type_iv)
    ImageView allTypeIv;//全部图片箭头
    @BindView(R.id.sort_cb)
    CheckBox sort_cb;//排序综合
    @BindView(R.id.sort_iv)
    ImageView sortIv;//综合图片箭头
    @BindView(R.id.mall_list_view)
    MallListView mallListView;
    @BindView(R.id.select_rl)
    RelativeLayout selectRl;//下拉的布局
    @BindView(R.id.slistview)
    ListView slistview;

    /**
     * Replaced whole by the categories reply and empty until then, so opening the category
     * dropdown earlier shows no items.
     */
    List<KVBean> typeList = new ArrayList<>();

    List<KVBean> sortList = new ArrayList<>();

    /**
     * The adapter holds this exact instance, so it is cleared and refilled in place; assigning a
     * new list would not reach the adapter.
     */
    List<KVBean> list = new ArrayList<>();

    /*下拉选项*/
    ClassifySelectTypeAdapter mAdapter;

    /**
     * Set by whichever checkbox opened the dropdown and read by the item click to choose which
     * filter the picked key replaces.
     */
    int selectType = 0;//0全部，1综合

    /**
     * Sent as the category filter on every reload; sort starts empty and changes only when a sort
     * option is picked.
     */
    String category = "";
    String sort = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mall_classify);

        ButterKnife.bind(this);
        initView();
        initData();
        bindListener();
    }


    private void initView() {
        setStatusBarWordColor(StatusWordColor.wBlack);
        title_text.setText("分类");
        mAdapter = new ClassifySelectTypeAdapter(context, list);
        slistview.setAdapter(mAdapter);
    }


    private void initData() {

        this.category = StringUtil.removeNull(getIntent().getStringExtra("category"));


        // Must be set before refreshData below, so the first load already uses the listCommodities
        // endpoint.
        mallListView.setCallFunName(DataInfaceConfig.getInstance().listCommodities);

        // Both requests are asynchronous, so the first page load below does not wait for their
        // lists.
        listCommodityCategories();
        listOrderTypes();


        // The first load passes "0" as the sort argument, not the empty sort field.
        mallListView.setParam("", category, "0", 1);
        mallListView.refreshData();
        mallListView.setVisibility(View.VISIBLE);
        selectRl.setVisibility(View.GONE);


    }

    private void bindListener() {
        back(title_back_img);
        //"全部"按钮
        allTypeCb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dropdown is shown before the checked test and hidden again in the else
                // branch, so its final visibility follows the checkbox: the first tap checks it
                // and opens the list, and the next tap unchecks it and closes the list.
                selectType = 0;
                //显示下拉
                selectRl.setVisibility(View.VISIBLE);
                list.clear();
                list.addAll(typeList);
                mAdapter.notifyDataSetChanged();

                // Only the other control's colour and arrow are reset here; its checked state is
                // left as it was.
                if (allTypeCb.isChecked()) {
                    selectRl.setVisibility(View.VISIBLE);
                    allTypeCb.setTextColor(Color.parseColor("#2470F2"));
                    sort_cb.setTextColor(Color.parseColor("#666666"));
                    allTypeIv.setImageResource(R.mipmap.sc_screenblue_under);
                    sortIv.setImageResource(R.mipmap.sc_screen_under);


                } else {
                    selectRl.setVisibility(View.GONE);
                    allTypeCb.setTextColor(Color.parseColor("#666666"));
                    allTypeIv.setImageResource(R.mipmap.sc_screen_under);
                }
            }
        });

        //"综合"按钮
        sort_cb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Same steps as the category checkbox, but fills the dropdown from sortList.
                selectType = 1;
                selectRl.setVisibility(View.VISIBLE);
                list.clear();
                list.addAll(sortList);
                mAdapter.notifyDataSetChanged();

                if (sort_cb.isChecked()) {
                    selectRl.setVisibility(View.VISIBLE);
                    sort_cb.setTextColor(Color.parseColor("#2470F2"));
                    allTypeCb.setTextColor(Color.parseColor("#666666"));
                    allTypeIv.setImageResource(R.mipmap.sc_screen_under);
                    sortIv.setImageResource(R.mipmap.sc_screenblue_under);

                } else {
                    selectRl.setVisibility(View.GONE);
                    sort_cb.setTextColor(Color.parseColor("#666666"));
                    sortIv.setImageResource(R.mipmap.sc_screen_under);
                }

            }
        });

        slistview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The key is what gets sent to the server, and the value becomes the checkbox
                // label: picking key "12" with value "Food" in category mode sets category to "12"
                // and the label to "Food".
                String key = StringUtil.removeNull(list.get(position).key);
                String val = StringUtil.removeNull(list.get(position).value);

                if (selectType == 0) {
                    category = key;
                    allTypeCb.setText(val);
                    // Unchecking returns the control to its closed state, so the next tap opens
                    // the dropdown again.
                    allTypeCb.setChecked(false);
                    allTypeCb.setTextColor(Color.parseColor("#666666"));
                    allTypeIv.setImageResource(R.mipmap.sc_screen_under);

                    // Both branches pass the current category and sort together, so changing one
                    // filter keeps the other; a category change calls refreshData, while a sort
                    // change calls initData.
                    mallListView.setParam("", category, sort, 1);
                    mallListView.refreshData();

                } else if (selectType == 1) {
                    sort = key;
                    sort_cb.setText(val);
                    sort_cb.setChecked(false);
                    sort_cb.setTextColor(Color.parseColor("#666666"));
                    sortIv.setImageResource(R.mipmap.sc_screen_under);

                    mallListView.setParam("", category, sort, 1);
                    mallListView.initData();

                }

                mallListView.setVisibility(View.VISIBLE);
                selectRl.setVisibility(View.GONE);
            }
        });


        // Tapping the backdrop only hides the dropdown; checkbox states and colours are left as
        // they were.
        selectRl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectRl.setVisibility(View.GONE);
            }
        });

    }


    /* 获取商品分类 */
    public void listCommodityCategories() {
        Map<String, String> map = new HashMap<>();

        VolleyUtil.volleyGet(map, DataInfaceConfig.getInstance().listCommodityCategories, "listCommodityCategories", new VolleyResult() {
            @Override
            public void onSuccess(String response) {
                ResultBean bean = JSON.parseObject(response, ResultBean.class);
                // Only a reply passing checkResultBeanOnly200 replaces typeList; otherwise the
                // server's message is shown as a toast.
                if (DranevoUtil.checkResultBeanOnly200(bean)) {
                    typeList = JSON.parseArray(bean.result, KVBean.class);

                    // When the screen was opened with a category, that control is drawn as active
                    // and labelled with the raw category string from the Intent, not with a name
                    // looked up in typeList.
                    if (!StringUtil.removeNull(category).equals("")) {
                        allTypeCb.setTextColor(Color.parseColor("#2470F2"));
                        sort_cb.setTextColor(Color.parseColor("#666666"));
                        allTypeIv.setImageResource(R.mipmap.sc_screenblue_under);
                        sortIv.setImageResource(R.mipmap.sc_screen_under);

                        allTypeCb.setText(category);
                    }


                } else {
                    DranevoUtil.showToast(context, StringUtil.removeNull(bean.message));
                }
            }

            // Network failures are ignored, so typeList keeps its previous contents.
            @Override
            public void onFail(VolleyError error) {
            }
        });
    }

    /* 获取订单排序方式 */
    public void listOrderTypes() {
        Map<String, String> map = new HashMap<>();

        VolleyUtil.volleyGet(map, DataInfaceConfig.getInstance().listOrderTypes, "listOrderTypes", new VolleyResult() {
            @Override
            public void onSuccess(String response) {
                ResultBean bean = JSON.parseObject(response, ResultBean.class);
                if (DranevoUtil.checkResultBeanOnly200(bean)) {
                    // The new list reaches the screen only the next time the sort dropdown is
                    // opened; an already open dropdown is not refreshed.
                    sortList = JSON.parseArray(bean.result, KVBean.class);

                } else {
                    DranevoUtil.showToast(context, StringUtil.removeNull(bean.message));
                }
            }

            @Override
            public void onFail(VolleyError error) {
            }
        });
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }


}
