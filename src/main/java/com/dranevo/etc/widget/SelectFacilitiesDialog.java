/*
 * Shows a full-window, searchable list of Facilities and passes the tapped one to an
 * OnGetSelectListener before closing. The constructor fixes one of two modes. The first is a
 * keyword search through mapsearch3, filtered by searchType. The second, when isCalcula is true,
 * is a station lookup through findStationList. Both loaders append to the shared list and report
 * through the same adapter, while pageNo and keyword carry the paging state between the search
 * button, pull-to-refresh and load-more. The search button and refresh set pageNo to 1 and clear
 * the list before requesting, whereas load-more only advances pageNo and appends.
 */
package com.dranevo.etc.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.android.volley.VolleyError;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.dranevo.etc.MyApplication;
import com.dranevo.etc.R;
import com.dranevo.etc.adapter.FacilitiesAdapter;
import com.dranevo.etc.bean.BaseLkBean;
import com.dranevo.etc.bean.Facilities;
import com.dranevo.etc.bean.ResultBean;
import com.dranevo.etc.config.DataInfaceConfig;
import com.dranevo.etc.listener.NoDoubleClickListener;
import com.dranevo.etc.utils.DensityUtil;
import com.dranevo.etc.utils.StringUtil;
import com.dranevo.etc.utils.DranevoUtil;
import com.dranevo.etc.volley.VolleyResult;
import com.dranevo.etc.volley.VolleyUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SelectFacilitiesDialog extends Dialog{

    @BindView(R.id.title_back_img)
    ImageView title_back_img;
    @BindView(R.id.title_text)
    TextView  title_text;
    @BindView(R.id.search_et)
    EditText  search_et;
    @BindView(R.id.search_tv)
    TextView  search_tv;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.listview)
    ListView listview;
    @BindView(R.id.nodata_tv)
    TextView nodata_tv;
    List<Facilities> list = new ArrayList<>();
    FacilitiesAdapter mAdapter;
    /**
     * Page number sent with every request. It starts at 1 and is reset to 1 on search and refresh;
     * it moves down only on failure.
     */
    int pageNo = 1;
    int pageSize = 10;
    /**
     * Either 服务区 or 收费站. It decides the initial title and which results search keeps. The
     * isCalcula constructor leaves it at 服务区, while findStationList overwrites the title.
     */
    String searchType="服务区";
    /**
     * Current query. The typeName constructor seeds it with the type name, so the first search for
     * 收费站 sends exactly that text.
     */
    String keyword ="";
    /**
     * Passed to the adapter. It always equals isCalcula, since only the second constructor sets
     * either field.
     */
    boolean isShowCrossState =false;
    boolean isCalcula = false;
    private OnGetSelectListener mListener = null;
    Context context;

    /**
     * Search mode: typeName becomes both the title and the first keyword.
     */
    public SelectFacilitiesDialog(Context context, String typeName) {
        super(context,R.style.BaseDialogStyle);
        this.context =context;
        this.searchType = typeName;
        keyword= typeName;
    }

    /**
     * Station mode when isCalcula is true. keyword starts empty, so the first request sends an
     * empty name.
     */
    public SelectFacilitiesDialog(Context context,boolean isCalcula) {
        super(context,R.style.BaseDialogStyle);
        this.context =context;
        this.isCalcula = isCalcula;
        isShowCrossState = isCalcula;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_facilities);
        ButterKnife.bind(this);
        initView();
        bindListener();
    }

    /**
     * Must run after ButterKnife.bind. The first request fires as soon as the dialog is created,
     * before the user types anything.
     */
    private void initView() {
        Window mWindow = getWindow();
        WindowManager.LayoutParams lp = mWindow.getAttributes();
        int[] widthHeight = DensityUtil.getDimension(context);
        lp.width = widthHeight[0];
        lp.height = widthHeight[1];
        mWindow.setAttributes(lp);

        title_text.setText(searchType);

        mAdapter = new FacilitiesAdapter(context,list,isShowCrossState);
        listview.setAdapter(mAdapter);
        if(isCalcula){
            findStationList();
        }else {
            search();
        }
    }

    private void bindListener() {
        title_back_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        search_tv.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // The page and list are reset before keyword is read, so the new query starts from
                // page 1 with no stale rows.
                pageNo=1;
                list.clear();
                keyword=StringUtil.removeNull(search_et.getText().toString()).trim();
                if(isCalcula){
                    findStationList();
                }else {
                    // In 服务区 mode an empty query falls back to the type name. In 收费站 mode the type
                    // name is appended, e.g. typed "abc" becomes "abc收费站". Because keyword is
                    // reread from the field on each press, the suffix does not pile up.
                    if(searchType.equals("服务区") && keyword.equals("")){
                        keyword=searchType;
                    }else if(searchType.equals("收费站")){
                        keyword+=searchType;
                    }
                    search();

                }
            }
        });
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // pageNo advances before the request; it is rolled back on failure but not on an
                // empty page.
                pageNo++;
                //加载更多时list没有清空
                if(isCalcula){
                    findStationList();
                }else {

                    search();
                }
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                pageNo=1;
                list.clear();
                if(isCalcula){
                    findStationList();
                }else {

                    search();
                }
            }
        });

        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if(mListener!=null){
                    // The tapped Facilities goes to the listener if one is set, and the dialog
                    // closes either way.
                    mListener.getSelectValue(list.get(position));
                }
                dismiss();
            }
        });
    }

    /**
     * Sends the keyword, account id, device token, current lng/lat and paging to mapsearch3. Each
     * returned BaseLkBean carries its payload as a JSON string in value; that string is parsed
     * into a Facilities and tagged with the bean's type.
     */
    private void search() {
        Map<String,String> params =new HashMap<>();
        params.put("account_id", MyApplication.getAccountId());
        params.put("keyword", StringUtil.removeNull(keyword));
        params.put("token_id", MyApplication.deviceToken);
        params.put("lng", StringUtil.removeNull(MyApplication.lng));
        params.put("lat", StringUtil.removeNull(MyApplication.lat));
        params.put("pageNo", StringUtil.removeNull(pageNo));
        params.put("pageSize", StringUtil.removeNull(pageSize));
        VolleyUtil.volleyGet(params, DataInfaceConfig.getInstance().mapsearch3, "mapsearch3", new VolleyResult() {
            public void onSuccess(String postResult) {
                ResultBean resultBean = JSON.parseObject(postResult,ResultBean.class);
                if(DranevoUtil.checkResultBean(resultBean)){
                    List<BaseLkBean> response = JSON.parseArray(resultBean.result,BaseLkBean.class);
                    if(response !=null&& response.size()>0){
                        for (int i=0;i<response.size();i++){
                            BaseLkBean bean = response.get(i);
                            Facilities facilities = JSON.parseObject(bean.value,Facilities.class);
                            if(searchType.equals("服务区") && bean.type==3){//只显示收费站或者只显示服务区的
                                facilities.searchType =bean.type;
                                list.add(facilities);
                            }else if(searchType.equals("收费站")){
                                facilities.searchType =bean.type;
                                list.add(facilities);
                            }

                        }
                        // notifyDataSetChanged runs only when the page had results. The visibility
                        // check below runs on every success, so an empty first page still shows
                        // nodata_tv.
                        mAdapter.notifyDataSetChanged();
                    }
                }
                // Example: after a refresh clears the list, an empty response leaves size 0, which
                // hides the list and shows nodata_tv. On a later page, the earlier rows keep the
                // list visible.
                if(list!=null &&list.size()>0){
                    listview.setVisibility(View.VISIBLE);
                    nodata_tv.setVisibility(View.GONE);
                }else {
                    listview.setVisibility(View.GONE);
                    nodata_tv.setVisibility(View.VISIBLE);
                }
                // Ends both the refresh and load-more animations, whichever one started the
                // request. onFail ends them as well.
                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();
            }
            // On failure the page counter is rolled back and the spinners are ended.
            public void onFail(VolleyError error) {
                // Undoes the increment from onLoadMore but never goes below 1. A failed refresh
                // stays at page 1, while a failed load of page 3 returns to 2.
                if(pageNo>1){
                    pageNo--;
                }
                mAdapter.notifyDataSetChanged();
                if(list!=null &&list.size()>0){
                    listview.setVisibility(View.VISIBLE);
                    nodata_tv.setVisibility(View.GONE);
                }else {
                    listview.setVisibility(View.GONE);
                    nodata_tv.setVisibility(View.VISIBLE);
                }
                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();
            }
        });
    }

    /**
     * Queries stations by name near the stored lng/lat and appends them. Each result is tagged
     * with searchType 2, whatever the server sent, and the title is forced to 收费站 on every call.
     */
    private void findStationList() {
        title_text.setText("收费站");
        Map<String,String> params =new HashMap<>();
        params.put("name", StringUtil.removeNull(keyword));
        params.put("lng", StringUtil.removeNull(MyApplication.lng));
        params.put("lat", StringUtil.removeNull(MyApplication.lat));
        params.put("pageNo", StringUtil.removeNull(pageNo));
        params.put("pageSize", StringUtil.removeNull(pageSize));
        VolleyUtil.volleyGet(params, DataInfaceConfig.getInstance().findStationList, "findStationList", new VolleyResult() {
            public void onSuccess(String postResult) {
                ResultBean resultBean = JSON.parseObject(postResult,ResultBean.class);
                if(DranevoUtil.checkResultBean(resultBean)){
                    List<Facilities> response = JSON.parseArray(resultBean.result,Facilities.class);
                    if(response !=null&& response.size()>0){
                        for (int i=0;i<response.size();i++){
                            Facilities facilities = response.get(i);
                            facilities.searchType =2;
                            list.add(facilities);
                        }
                    }
                }
                // Unlike search, this notifies the adapter even when the page is empty or the
                // result check fails.
                mAdapter.notifyDataSetChanged();
                if(list!=null &&list.size()>0){
                    listview.setVisibility(View.VISIBLE);
                    nodata_tv.setVisibility(View.GONE);
                }else {
                    listview.setVisibility(View.GONE);
                    nodata_tv.setVisibility(View.VISIBLE);
                }
                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();
            }
            // On failure the page counter is rolled back and the refresh indicators are finished.
            public void onFail(VolleyError error) {
                if(pageNo>1){
                    pageNo--;
                }
                mAdapter.notifyDataSetChanged();
                if(list!=null &&list.size()>0){
                    listview.setVisibility(View.VISIBLE);
                    nodata_tv.setVisibility(View.GONE);
                }else {
                    listview.setVisibility(View.GONE);
                    nodata_tv.setVisibility(View.VISIBLE);
                }
                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();
            }
        });

    }

    /**
     * Only the item-click handler reads the listener, so it can be set at any time before a tap.
     */
    public void setOnGetSelectListener(OnGetSelectListener mListener){
        this.mListener = mListener;
    }

    public interface OnGetSelectListener{
        void getSelectValue(Facilities facilities);
    }
}
