/*
 * Fills a menu grid from the part configuration of two pages, requested one after another. Each
 * response's callback, on success or failure, requests the next page, so entries keep PAGES order
 * and the chain ends after the last page. Both callbacks share items, which the grid was set up
 * with, and listed, which holds one key per accepted entry.
 */
package com.dranevo.etc.activity;

import android.os.Bundle;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.android.volley.VolleyError;
import com.dranevo.etc.R;
import com.dranevo.etc.base.BaseActivity;
import com.dranevo.etc.bean.HomePageBase;
import com.dranevo.etc.bean.HomePageItem;
import com.dranevo.etc.bean.ResultBean;
import com.dranevo.etc.config.DataInfaceConfig;
import com.dranevo.etc.custom.HomeGridView;
import com.dranevo.etc.utils.DranevoUtil;
import com.dranevo.etc.utils.StringUtil;
import com.dranevo.etc.volley.VolleyResult;
import com.dranevo.etc.volley.VolleyUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The full menu ("全部"): every entry of the main menus of the home and ETC pages, in that order,
 * each once and without "ALL" itself, in one HomeGridView, which routes a tapped entry.
 */
public class AllMenuActivity extends BaseActivity {

    /** The pages whose Part_MainMenu entries are listed, in this order. */
    private static final String[] PAGES = {"Page_Home", "Page_Etc"};

    /**
     * Entries shown in the grid, in the order they were accepted.
     */
    private final List<HomePageItem> items = new ArrayList<>();
    /** moduleCd, refType and refId of the entries listed so far. */
    private final Set<String> listed = new HashSet<>();
    private HomeGridView menuGv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_all_menu);
        ((TextView) findViewById(R.id.title_text)).setText("全部");
        back(findViewById(R.id.title_back_img));
        menuGv = (HomeGridView) findViewById(R.id.menu_gv);
        // The grid is set up while the list is still empty; entries are added to the same list
        // later, and the adapter is then told to refresh.
        menuGv.init(items);
        getPagePartConfig(0);
    }

    /** Adds the main menu entries of PAGES[page], then asks for the next page. */
    private void getPagePartConfig(final int page) {
        // The chain stops once the index passes the last page: with two pages the calls run with
        // 0, 1 and 2, and the call with 2 returns at once.
        if (page == PAGES.length) {
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put("pageCd", PAGES[page]);
        VolleyUtil.volleyGet(params, DataInfaceConfig.getInstance().getPagePartConfig, "getPagePartConfig", new VolleyResult() {
            @Override
            public void onSuccess(String response) {
                ResultBean resultBean = JSON.parseObject(response, ResultBean.class);
                if (DranevoUtil.checkResultBean(resultBean)) {
                    for (HomePageBase part : JSON.parseArray(StringUtil.removeNull(resultBean.result), HomePageBase.class)) {
                        // Sections other than Part_MainMenu are skipped, so only main-menu entries
                        // are collected.
                        if (!StringUtil.removeNull(part.partCd).equals("Part_MainMenu")) {
                            continue;
                        }
                        for (HomePageItem item : part.items) {
                            String moduleCd = StringUtil.removeNull(item.moduleCd);
                            // listed.add returns false for a key already present, so a later entry
                            // with the same moduleCd, refType and refId as an earlier one is
                            // dropped. For example, moduleCd "A", refType "Detail" and refId "3"
                            // give the key "A/Detail/3".
                            if (!moduleCd.equals("ALL") && listed.add(moduleCd + "/" + StringUtil.removeNull(item.refType)
                                    + "/" + StringUtil.removeNull(item.refId))) {
                                items.add(item);
                            }
                        }
                    }
                    ((BaseAdapter) menuGv.getAdapter()).notifyDataSetChanged();
                } else {
                    // A rejected result shows the server's message and still moves on to the next
                    // page.
                    DranevoUtil.showToast(context, StringUtil.removeNull(resultBean.message));
                }
                getPagePartConfig(page + 1);
            }

            @Override
            public void onFail(VolleyError volleyError) {
                // A network failure skips this page without a message and continues with the next
                // one.
                getPagePartConfig(page + 1);
            }
        });
    }
}
