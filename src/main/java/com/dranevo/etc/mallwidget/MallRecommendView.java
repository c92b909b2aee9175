/*
 * Shows a titled block of recommended goods in a two-column grid, filled either directly by
 * initData or by autoLoadData, which fetches a page's part configuration and uses the first part
 * whose code ends with Part_CommodityRecommend and has items. Each constructor inflates
 * hp_mall_recommend into this view, binds the children, stores the context and builds the grid, in
 * that order. The visibility of item_ly reflects the last successful load.
 */
package com.dranevo.etc.mallwidget;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.android.volley.VolleyError;
import com.dranevo.etc.R;
import com.dranevo.etc.adapter.RecommendAdapter;
import com.dranevo.etc.bean.HomePageBase;
import com.dranevo.etc.bean.HomePageItem;
import com.dranevo.etc.bean.ResultBean;
import com.dranevo.etc.config.DataInfaceConfig;
import com.dranevo.etc.utils.StringUtil;
import com.dranevo.etc.utils.DranevoUtil;
import com.dranevo.etc.volley.VolleyResult;
import com.dranevo.etc.volley.VolleyUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MallRecommendView extends RelativeLayout {
    @BindView(R.id.item_ly)
    LinearLayout item_ly;
    List<HomePageBase> ppList = new ArrayList<>();
    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.mall_recommend_rv)
    RecyclerView mallRecommendRv;
    RecommendAdapter mAdapter;
    /**
     * Given to RecommendAdapter in initView; initData refills this same object rather than
     * assigning a new one, so the adapter keeps holding it.
     */
    List<HomePageItem> list = new ArrayList<>();
    Context context;

    public MallRecommendView(Context context) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.hp_mall_recommend, MallRecommendView.this,
                true);
        // Binding must come after inflation so the children exist, and initView must come after
        // both binding and the context assignment, since it uses mallRecommendRv and context.
        ButterKnife.bind(this);
        this.context = context;
        initView();
    }

    public MallRecommendView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.hp_mall_recommend, MallRecommendView.this);
        ButterKnife.bind(this);
        this.context = context;
        initView();
    }

    private void initView() {
        // 为mallRecommendRv设置布局管理器
        GridLayoutManager linearLayoutManager = new GridLayoutManager(context, 2);

        // 给布局管理器设置方向
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        // Two spans in vertical orientation: items fill left then right, so five items take three
        // rows with the last one alone.
        mallRecommendRv.setLayoutManager(linearLayoutManager);
        mallRecommendRv.setVisibility(VISIBLE);
        mAdapter = new RecommendAdapter(list, context);
        mallRecommendRv.setAdapter(mAdapter);
    }

    /**
     * Replaces the shown items with the given ones and redraws the grid; the argument must not be
     * null, as addAll is called on it.
     */
    public void initData(List<HomePageItem> list) {
        this.list.clear();
        this.list.addAll(list);
        mAdapter.notifyDataSetChanged();
    }

    //自动加载数据
    public void autoLoadData(String pageCd) {
        // Fetches the part configuration for pageCd; a failed request leaves the block as it was,
        // since onFail is empty.
        Map<String, String> params = new HashMap<>();
        params.put("pageCd", pageCd);
        VolleyUtil.volleyGet(params, DataInfaceConfig.getInstance().getPagePartConfig, "getPagePartConfig",
                new VolleyResult() {
                    @Override
                    public void onSuccess(String result) {
                        // A response rejected by checkResultBean hides the whole block.
                        ResultBean resultBean = JSON.parseObject(result, ResultBean.class);
                        if (DranevoUtil.checkResultBean(resultBean)) {
                            ppList.clear();
                            List<HomePageBase> parts = JSON.parseArray(StringUtil.removeNull(resultBean.result), HomePageBase.class);
                            // A null parse leaves ppList empty, so the loop below does not run and
                            // item_ly keeps its previous visibility.
                            if (parts != null) {
                                ppList.addAll(parts);
                            }
                            // Every part in the response sets the visibility of item_ly until a
                            // matching part with items is found; the loop stops there so later
                            // parts do not hide it.
                            for (int i = 0; i < ppList.size(); i++) {
                                HomePageBase bean = ppList.get(i);
                                // Example: for parts [banner, Home_Part_CommodityRecommend with
                                // items], the banner hides item_ly, then the second part shows it
                                // and loads its items; a matching part with null items hides it
                                // and the search goes on.
                                if (StringUtil.removeNull(bean.partCd).endsWith("Part_CommodityRecommend")) {
                                    if (bean.items != null) {
                                        item_ly.setVisibility(VISIBLE);
                                        initData(bean.items);
                                        break;
                                    } else {
                                        item_ly.setVisibility(GONE);
                                    }
                                } else {
                                    item_ly.setVisibility(GONE);
                                }
                            }
                        } else {
                            item_ly.setVisibility(GONE);
                        }
                    }

                    @Override
                    public void onFail(VolleyError error) {

                    }
                });
    }

    public void setTitle(String title) {
        titleTv.setText(StringUtil.removeNull(title));
    }

    public void useHome() {
        titleTv.setVisibility(GONE);
    }
}
