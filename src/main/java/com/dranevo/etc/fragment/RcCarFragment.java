/*
 * Calculates the ETC toll between two stations for a passenger car (carKind 1) or a truck (carKind
 * 2). carKind comes from the arguments. initView relabels the class radio buttons and shows the
 * truck-only weight and axle section when needed. initData takes the host RateCalculationActivity,
 * whose start/end text views and facility objects supply the stations. The search button checks
 * the inputs and turns the checked radio label into a vehicleType code. It then sends a GET
 * through VolleyUtil and fills the result panel with the returned distance, total fee and discount
 * descriptions.
 */
package com.dranevo.etc.fragment;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.android.volley.VolleyError;
import com.roc.actionsheet.ActionSheet;
import com.dranevo.etc.MyApplication;
import com.dranevo.etc.R;
import com.dranevo.etc.activity.RateCalculationActivity;
import com.dranevo.etc.bean.AppModule;
import com.dranevo.etc.bean.Rate;
import com.dranevo.etc.bean.ResultBean;
import com.dranevo.etc.config.DataInfaceConfig;
import com.dranevo.etc.route.RouteManager;
import com.dranevo.etc.utils.StringUtil;
import com.dranevo.etc.utils.DranevoUtil;
import com.dranevo.etc.volley.VolleyResult;
import com.dranevo.etc.volley.VolleyUtil;

import java.util.HashMap;
import java.util.Map;

public class RcCarFragment extends Fragment {

    @BindView(R.id.rbgp)
    RadioGroup rbgp;
    @BindView(R.id.rb1)
    RadioButton rb1;
    @BindView(R.id.rb2)
    RadioButton rb2;
    @BindView(R.id.rb3)
    RadioButton rb3;
    @BindView(R.id.rb4)
    RadioButton rb4;
    @BindView(R.id.rb5)
    RadioButton rb5;
    @BindView(R.id.hcLy)
    LinearLayout hcLy;
    @BindView(R.id.clds)
    EditText clds;
    @BindView(R.id.clzs)
    TextView clzs;
    @BindView(R.id.sfbz)
    TextView sfbz;
    @BindView(R.id.searchTv)
    TextView searchTv;
    @BindView(R.id.jfbgLy)
    LinearLayout jfbgLy;
    @BindView(R.id.sjlcTv)
    TextView sjlcTv;
    @BindView(R.id.gstxfTv)
    TextView gstxfTv;
    @BindView(R.id.etczkTv)
    TextView etczkTv;
    @BindView(R.id.zkTv)
    TextView zkTv;
    @BindView(R.id.discount_iv)
    ImageView discount_iv;

    /**
     * The icon drawn under zkTv. It is created in initView with explicit bounds, because
     * setCompoundDrawables draws a drawable using the bounds already set on it.
     */
    Drawable carDrawable;
    Drawable truckDrawable;

    /**
     * The host activity, cast in initData. The fragment therefore has to be hosted by
     * RateCalculationActivity. The search handler reads start_tv, end_tv, sFacilities and
     * eFacilities from it.
     */
    RateCalculationActivity parentActivity;
    //1:客车 ,2:货车
    int carKind = 1;

    /**
     * Rewritten from the checked radio label on every search by setCllxCode. Car1 is also the
     * fallback for an unknown label.
     */
    String vehicleType = "Car1";//车型
    /**
     * Both weight and axleNumber stay 0 for passenger cars and are sent as "0". For trucks they
     * keep the last parsed values between searches.
     */
    int weight = 0;//车辆重量
    int axleNumber = 0;//车辆轴数


    /**
     * The kind is stored under the "carKind" key. Bundle.getInt returns 0 for a missing key, in
     * which case neither branch of initView applies and the layout's own labels remain.
     */
    public static RcCarFragment newInstance(int carKind) {

        RcCarFragment newFragment = new RcCarFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("carKind", carKind);
        newFragment.setArguments(bundle);
        return newFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {
        View view = View.inflate(getActivity(), R.layout.fragment_rc_car, null);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        Bundle bundle = getArguments();
        if (bundle != null) {
            carKind = bundle.getInt("carKind");
        }
        //1:客车 ,2:货车
        initView();
        // initData must run before any click, because the search handler dereferences
        // parentActivity.
        initData();
        bindListener();
    }


    private void initView() {
        carDrawable = ContextCompat.getDrawable(getActivity(), R.mipmap.fl_bus_etc);
        // 设置图片的边界
        carDrawable.setBounds(0, 0, carDrawable.getMinimumWidth(), carDrawable.getMinimumHeight());

        truckDrawable = ContextCompat.getDrawable(getActivity(), R.mipmap.fl_truck_etc);
        // 设置图片的边界
        truckDrawable.setBounds(0, 0, truckDrawable.getMinimumWidth(), truckDrawable.getMinimumHeight());


        // Passenger cars have four classes, so the fifth button and the truck weight/axle section
        // are hidden.
        if (carKind == 1) {//客车
            rb1.setText("客一类");
            rb2.setText("客二类");
            rb3.setText("客三类");
            rb4.setText("客四类");
            rb5.setVisibility(View.GONE);

            hcLy.setVisibility(View.GONE);

            discount_iv.setImageResource(R.mipmap.fl_discount);

            zkTv.setCompoundDrawables(null, null, null, carDrawable);


        } else if (carKind == 2) {//货车
            // Trucks use all five classes. The labels set here must match the case strings in
            // setCllxCode exactly, or the vehicle type falls back to Car1.
            rb1.setText("货一类");
            rb2.setText("货二类");
            rb3.setText("货三类");
            rb4.setText("货四类");
            rb5.setText("货五类");
            rb5.setVisibility(View.VISIBLE);

            hcLy.setVisibility(View.VISIBLE);

            discount_iv.setImageResource(R.mipmap.fl_discounts);
            zkTv.setCompoundDrawables(null, null, null, truckDrawable);


        }


    }

    private void initData() {
        //父activity
        parentActivity = (RateCalculationActivity) getActivity();
    }

    private void bindListener() {

        // Tapping the axle field opens the selection sheet, which writes the chosen label back
        // into clzs.
        clzs.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //车辆轴数
                selectClzs();
            }
        });

        sfbz.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //收费标准
                AppModule appModule = new AppModule();
                // The fee-scale page is reached through RouteManager using these module and
                // reference codes, not by starting an activity directly.
                appModule.moduleCd = "RateCalc";
                appModule.refType = "FeeScale";
                appModule.refId = "";
                RouteManager.getInstance().route(appModule, getActivity());

            }
        });


        searchTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Both station names must be non-empty. The next check then rejects identical
                // names, comparing only the displayed text.
                if (StringUtil.removeNull(parentActivity.start_tv.getText().toString()).equals("") || StringUtil.removeNull(parentActivity.end_tv.getText().toString()).equals("")) {
                    DranevoUtil.showToast(getActivity(), "请选择起点和终点收费站");
                    return;
                }

                if (parentActivity.start_tv.getText().toString().equals(parentActivity.end_tv.getText().toString())) {
                    DranevoUtil.showToast(getActivity(), "请勿选择相同的起点和终点收费站");
                    return;
                }

                //判断一下车辆重量
                if (carKind == 2) {
                    //2:货车的情况下,需要验证车辆重量入参
                    String clds_str = clds.getText().toString();
                    String clzs_str = clzs.getText().toString();

                    if (StringUtil.removeNull(clds_str).equals("")) {
                        DranevoUtil.showToast(getActivity(), "请填写车辆重量");
                        return;
                    }
                    // The weight is parsed before the axle check, so it is stored even when the
                    // search then stops for a missing axle count. Integer.parseInt throws
                    // NumberFormatException for text that is not a whole number in int range.
                    weight = Integer.parseInt(clds_str);


                    if (StringUtil.removeNull(clzs_str).equals("")) {
                        DranevoUtil.showToast(getActivity(), "请选择车辆轴数");
                        return;
                    }

                    // Only the first character of the label is parsed. For example, "3轴" gives 3
                    // and "6轴及以上" gives 6.
                    axleNumber = Integer.parseInt(clzs_str.substring(0, 1));

                }


                // The vehicle class comes from the text of the checked button. For example, "货三类"
                // becomes "Truck3" in setCllxCode.
                RadioButton rb = (RadioButton) rbgp.findViewById(rbgp.getCheckedRadioButtonId());
                //获取车辆类型
                setCllxCode(rb.getText().toString());

                // The blocking dialog is shown before the request starts. Both callbacks hide it.
                MyApplication.showDialog(getActivity(), "");

                // Every value is sent as a string produced by StringUtil.removeNull. axleLimit is
                // always sent as 0.
                Map<String, String> map = new HashMap();
                map.put("inStationId", StringUtil.removeNull(parentActivity.sFacilities.stationid));//入口站id
                map.put("outStationId", StringUtil.removeNull(parentActivity.eFacilities.stationid));//出口站id
                map.put("carKind", StringUtil.removeNull(carKind));//1:客车 ,2:货车
                map.put("vehicleType", StringUtil.removeNull(vehicleType));//车型
                map.put("weight", StringUtil.removeNull(weight));//车辆重量
                map.put("axleLimit", StringUtil.removeNull(0));//车辆轴限
                map.put("axleNumber", StringUtil.removeNull(axleNumber));//车辆轴数
                VolleyUtil.volleyGet(map, DataInfaceConfig.getInstance().calcEtcRate, "calcEtcRate", new VolleyResult() {
                    @Override
                    public void onSuccess(String volleyResult) {

                        // The dialog is hidden on success here and on failure in onFail.
                        MyApplication.hideDialog();

                        // The response is a ResultBean envelope. Only when
                        // DranevoUtil.checkResultBean accepts it is its result field parsed again
                        // as a Rate.
                        ResultBean resultBean = JSON.parseObject(volleyResult, ResultBean.class);

                        if (DranevoUtil.checkResultBean(resultBean)) {
                            jfbgLy.setVisibility(View.VISIBLE);

                            Rate rate = JSON.parseObject(resultBean.result, Rate.class);

                            jfbgLy.setVisibility(View.VISIBLE);

                            sjlcTv.setText(StringUtil.removeNull(rate.distanceDesc));
                            gstxfTv.setText(StringUtil.removeNull(rate.totalMnyDesc));
                            etczkTv.setText(StringUtil.removeNull(rate.discountMnyDesc));

                        } else {
                            // A rejected result gets the same toast as a network failure in
                            // onFail.
                            DranevoUtil.showToast(getActivity(), "对不起,系统未能计算出费率,请重试!");
                        }
                    }

                    @Override
                    public void onFail(VolleyError volleyError) {
                        MyApplication.hideDialog();
                        DranevoUtil.showToast(getActivity(), "对不起,系统未能计算出费率,请重试!");
                    }
                });


            }
        });

    }


    //获取车辆类型
    private void setCllxCode(String cllx) {
        // The labels set in initView are mapped to server vehicle codes. Any text not listed falls
        // through to "Car1".
        switch (cllx) {
            case "客一类":
                //客车
                vehicleType = "Car1";
                break;
            case "客二类":
                vehicleType = "Car2";
                break;
            case "客三类":
                vehicleType = "Car3";
                break;
            case "客四类":
                vehicleType = "Car4";
                break;
            case "货一类":
                //货车
                vehicleType = "Truck1";
                break;
            case "货二类":
                vehicleType = "Truck2";
                break;
            case "货三类":
                vehicleType = "Truck3";
                break;
            case "货四类":
                vehicleType = "Truck4";
                break;
            case "货五类":
                vehicleType = "Truck5";
                break;
            default:
                vehicleType = "Car1";
                break;
        }
    }


    private void selectClzs() {
        // The theme is set on the host activity itself, not on the sheet alone.
        getActivity().setTheme(R.style.ActionSheetStyleIOS7);
        final ActionSheet menuView = new ActionSheet(getActivity(), false);
        menuView.setCancelButtonTitle("取消");
        // The search handler reads the axle count from the first character, so every label here
        // must start with a single digit.
        menuView.addItems("1轴", "2轴", "3轴", "4轴", "5轴", "6轴及以上");

        menuView.setItemClickListener(new ActionSheet.MenuItemClickListener() {
            @Override
            public void onItemClick(int itemPosition) {
                // The chosen label is copied into clzs, which the search handler later reads and
                // parses.
                if (menuView.getItems() != null) {
                    String str_bottom = StringUtil.removeNull(menuView.getItems().get(itemPosition).toString());
                    clzs.setText(str_bottom);
                }
            }
        });
        // Touching outside the menu closes it without changing clzs.
        menuView.setCancelableOnTouchMenuOutside(true);
        menuView.showMenu();
    }

}
