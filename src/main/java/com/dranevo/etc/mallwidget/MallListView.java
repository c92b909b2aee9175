/*
 * Shows a paged commodity list fetched over HTTP, with pull-to-refresh, load-more and a
 * recommendation block when nothing is found. Callers set the request name with setCallFunName and
 * the filters with setParam, then load through refreshData or initData. Refresh resets pageNo to 1
 * and load-more raises it. initData sends name, category, pageNo, pageSize and sort, and on
 * success either replaces or extends the list the adapter shows. Tapping a row opens the commodity
 * detail screen with that row's commodityNo.
 */
package com.dranevo.etc.mallwidget;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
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
import com.dranevo.etc.activity.CommodityDetailActivity;
import com.dranevo.etc.adapter.CommodityAdapter;
import com.dranevo.etc.bean.Commodity;
import com.dranevo.etc.bean.ResultBean;
import com.dranevo.etc.utils.StringUtil;
import com.dranevo.etc.utils.DranevoUtil;
import com.dranevo.etc.volley.VolleyResult;
import com.dranevo.etc.volley.VolleyUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MallListView extends RelativeLayout {
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.listview)
    ListView listview;
    @BindView(R.id.nodata_ly)
    LinearLayout nodataLy;
    @BindView(R.id.nodata_tv)
    TextView nodata_tv;
    @BindView(R.id.mall_recommend_view)
    MallRecommendView mallRecommendView;
    /**
     * The adapter holds the same list instance, so list is only cleared and refilled in place,
     * never reassigned.
     */
    CommodityAdapter mAdapter;
    List<Commodity> list = new ArrayList<Commodity>();
    /**
     * Pages start at 1. When pageNo is 1, the next successful response replaces the list instead
     * of appending to it.
     */
    int pageNo = 1;
    int pageSize = 10;
    /**
     * Passed twice to VolleyUtil.volleyGet; it stays empty until setCallFunName is called.
     */
    String callFunName = "";
    String name = "";
    String category = "";
    /**
     * Sent as the sortBy parameter.
     */
    String sort = "0";
    Context context;
    public MallListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.mall_list_view, this);
        ButterKnife.bind(this);
        this.context = context;
        initView();
        bindListener();
    }
    
    private void initView(){
    	mAdapter = new CommodityAdapter(context, list);
    	listview.setAdapter(mAdapter);
    }
    
    private void bindListener(){
    	refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {

			@Override
			public void onLoadMore(RefreshLayout refreshLayout) {
				// The page number is raised before the request and rolled back if the request
				// fails.
				pageNo = pageNo + 1;
				initData();
			}

			@Override
			public void onRefresh(RefreshLayout refreshLayout) {
				// A refresh always restarts at the first page, overriding any pageNo given to
				// setParam.
				pageNo = 1;
				initData();
			}
		});
    	listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				Intent intent = new Intent(context,CommodityDetailActivity.class);
				// Position is used directly as an index into list, the same list the adapter
				// renders.
				intent.putExtra("commodityNo",list.get(position).commodityNo);
				context.startActivity(intent);
			}
		});
    }
    
    public void refreshData(){
    	// Starts the layout's refresh, which reaches onRefresh and so loads page 1.
    	refreshLayout.autoRefresh();
    }
    
    /**
     * Loads whatever page pageNo currently holds. The list is left untouched until the response
     * arrives in the callback.
     */
    public void initData(){
    	Map<String,String> map=new HashMap<String,String>();
        map.put("name", StringUtil.removeNull(name));
        map.put("category", StringUtil.removeNull(category));
        // The int values also go through removeNull, which returns the string form the map needs.
        map.put("pageNo", StringUtil.removeNull(pageNo));
        map.put("pageSize", StringUtil.removeNull(pageSize));
        map.put("sortBy", StringUtil.removeNull(sort));
        VolleyUtil.volleyGet(map, callFunName, callFunName, new VolleyResult() {
            @Override
            public void onSuccess(String obj) {
                ResultBean resultBean = JSON.parseObject(obj,ResultBean.class);
                if(DranevoUtil.checkResultBeanOnly200(resultBean)){
                	List<Commodity> nlist = JSON.parseArray(resultBean.result, Commodity.class);
                	// For example, a refresh sets pageNo to 1, so old rows are dropped; a
                	// load-more at pageNo 3 keeps pages 1 and 2 and appends the new rows.
                	if(pageNo==1)list.clear();
                	if(nlist!=null)list.addAll(nlist);
                	mAdapter.notifyDataSetChanged();
                	// Both spinners are finished whichever one started this request, since one
                	// callback serves both refresh and load-more.
                	refreshLayout.finishRefresh(0);
                	refreshLayout.finishLoadMore(0);
                	// An empty page-1 result hides the list and shows the empty view with
                	// recommendations. On later pages the list still holds earlier rows, so it
                	// stays visible.
                	if(list!=null&&list.size()>0){
                		listview.setVisibility(View.VISIBLE);
                		nodataLy.setVisibility(View.GONE);
                	}else{
                		listview.setVisibility(View.GONE);
                		nodataLy.setVisibility(View.VISIBLE);
                		mallRecommendView.setTitle("猜你喜欢");
                        mallRecommendView.autoLoadData("Page_Guess");
                	}
                }else{
                	// A non-200 result is handled like a failure, so a load-more that moved pageNo
                	// from 2 to 3 returns it to 2. The empty view is shown without hiding the
                	// list, and the server message is toasted.
                	if(pageNo>1)pageNo = pageNo - 1;
                	refreshLayout.finishRefresh(0);
                	refreshLayout.finishLoadMore(0);
                	nodataLy.setVisibility(View.VISIBLE);
                	DranevoUtil.showToast(context, StringUtil.removeNull(resultBean.message));
                }
            }
            // On failure the spinner is finished, the page number restored, and nothing is shown.
            @Override
            public void onFail(VolleyError volleyError) {
            	if(pageNo>1)pageNo = pageNo - 1;
            	refreshLayout.finishRefresh(0);
            	refreshLayout.finishLoadMore(0);
            }
        });
    }
    
    public void setCallFunName(String callFunName){
    	this.callFunName = callFunName;
    }
    
    /**
     * Only stores values and loads nothing. A later refreshData replaces this pageNo with 1.
     */
    public void setParam(String name,String category,int pageNo){
    	this.name = name;
    	this.category = category;
    	this.pageNo = pageNo;
    }
    
    /**
     * Same as the three-argument form, and also sets the sortBy value.
     */
    public void setParam(String name,String category,String sort,int pageNo){
    	this.name = name;
    	this.category = category;
    	this.pageNo = pageNo;
    	this.sort = sort;
    }
}
