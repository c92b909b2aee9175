/*
 * Builds a city picker from two independent requests that onCreate starts together. One resolves
 * the given coordinates to a city for the shortcut text; the other fills the grid with the cities
 * under the province code. Both answers arrive asynchronously and in no fixed order. Each one
 * touches only its own views and the shared adapter. A tap on the shortcut or on the grid ends in
 * select, which notifies the OnClickListener and then dismisses the dialog.
 */
package com.dranevo.etc.widget;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.android.volley.VolleyError;
import com.dranevo.etc.R;
import com.dranevo.etc.adapter.AnHuiPAdapter;
import com.dranevo.etc.base.Area;
import com.dranevo.etc.bean.ResultBean;
import com.dranevo.etc.config.DataInfaceConfig;
import com.dranevo.etc.utils.DensityUtil;
import com.dranevo.etc.utils.DranevoUtil;
import com.dranevo.etc.utils.StringUtil;
import com.dranevo.etc.volley.VolleyResult;
import com.dranevo.etc.volley.VolleyUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Choice of a city of Anhui province for the home page. It shows the city the given location is
 * in (getLocation), as a shortcut and marked in the list, and the province's cities
 * (getXzqhList of the province). A tap hands the city to the listener and closes the dialog.
 */
public class AnhuiCityDialog extends Dialog {

    /** Administrative code of Anhui province, whose cities are listed. */
    private static final String ANHUI = "340000";

    private final Activity activity;
    /**
     * Longitude and latitude, sent as the x and y parameters of getLocation.
     */
    private final double lng;
    private final double lat;

    /**
     * Owned by the dialog and shared with the adapter. It is refilled in place, so the adapter
     * keeps seeing the same list object.
     */
    private final List<Area> list = new ArrayList<>();
    private AnHuiPAdapter adapter;
    private TextView locationTv;
    /** The city of the location, once known. */
    private Area located;

    private OnClickListener onClickListener;

    public AnhuiCityDialog(Activity activity, double lng, double lat) {
        super(activity, R.style.BaseDialogStyle);
        this.activity = activity;
        this.lng = lng;
        this.lat = lat;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_anhui_city);
        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        // The window is made 90% as wide as the first value DensityUtil.getDimension returns for
        // the activity. The height is left to the layout.
        lp.width = (int) (DensityUtil.getDimension(activity)[0] * 0.9);
        window.setAttributes(lp);

        locationTv = (TextView) findViewById(R.id.location_tv);
        GridView cityGv = (GridView) findViewById(R.id.city_gv);
        adapter = new AnHuiPAdapter(activity, list);
        cityGv.setAdapter(adapter);

        findViewById(R.id.close_iv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        cityGv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position indexes the same list the adapter draws from.
                select(list.get(position));
            }
        });
        locationTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Until getLocation has succeeded, located is null and tapping the location text
                // does nothing.
                if (located != null) {
                    select(located);
                }
            }
        });

        getLocation();
        getCities();
    }

    private void select(Area area) {
        // The listener is told before the dialog closes. Without a listener, a tap only closes the
        // dialog.
        if (onClickListener != null) {
            onClickListener.getSelectValue(area);
        }
        dismiss();
    }

    /** The city of the location: the answer names it as "省 市", the city is the last word. */
    private void getLocation() {
        Map<String, String> params = new HashMap<>();
        params.put("x", StringUtil.removeNull(lng));
        params.put("y", StringUtil.removeNull(lat));
        VolleyUtil.volleyPost(params, DataInfaceConfig.getInstance().getLocation, "getLocation", new VolleyResult() {
            @Override
            public void onSuccess(String result) {
                ResultBean resultBean = JSON.parseObject(result, ResultBean.class);
                if (DranevoUtil.checkResultBean(resultBean)) {
                    Area area = JSON.parseObject(resultBean.result, Area.class);
                    // The name is split on single spaces and the last piece is kept. So 安徽省 合肥市
                    // becomes 合肥市, and a name with no space is kept whole.
                    String[] names = StringUtil.removeNull(area.xzqhName).trim().split(" ");
                    area.xzqhName = names[names.length - 1];
                    located = area;
                    locationTv.setText(area.xzqhName);
                    // The adapter gets the trimmed city name, not a code, to mark the located
                    // city.
                    adapter.setSelectedCity(area.xzqhName);
                } else {
                    // A refused answer and a network failure both show the same unknown-location
                    // text, and located stays null.
                    locationTv.setText(R.string.city_location_unknown);
                }
            }

            @Override
            public void onFail(VolleyError error) {
                locationTv.setText(R.string.city_location_unknown);
            }
        });
    }

    private void getCities() {
        Map<String, String> params = new HashMap<>();
        params.put("xzqhCode", ANHUI);
        VolleyUtil.volleyGet(params, DataInfaceConfig.getInstance().getXzqhList, "getXzqhList", new VolleyResult() {
            @Override
            public void onSuccess(String result) {
                ResultBean resultBean = JSON.parseObject(result, ResultBean.class);
                if (DranevoUtil.checkResultBean(resultBean)) {
                    // The list is cleared first, so a repeated answer replaces the grid's contents
                    // instead of adding to them.
                    list.clear();
                    list.addAll(JSON.parseArray(resultBean.result, Area.class));
                    adapter.notifyDataSetChanged();
                } else if (resultBean != null) {
                    // A refused answer shows the server's message; an answer that parses to null
                    // shows nothing.
                    DranevoUtil.showToast(activity, StringUtil.removeNull(resultBean.message));
                }
            }

            @Override
            public void onFail(VolleyError error) {
            }
        });
    }

    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    /** Receives the chosen city. */
    public interface OnClickListener {
        void getSelectValue(Area area);
    }
}
