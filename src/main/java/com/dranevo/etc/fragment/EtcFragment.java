/*
 * Shows the ETC home screen, with a card panel for the user's ETC vehicle and a menu grid built
 * from server page configuration. onCreateView inflates the layout, registers with EventBus and
 * binds the views. onActivityCreated then requests the page configuration and wires the click
 * handlers. Each onResume, and each login or vehicle event, reloads the vehicle list into `list`.
 * The first vehicle is rendered by hasBind, and the plate text lets the user pick another one from
 * that same cached list through a dialog. An empty, rejected or failed vehicle response switches
 * the panel to the unbound image instead.
 */
package com.dranevo.etc.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.android.volley.VolleyError;
import com.meiqia.meiqiasdk.util.MQIntentBuilder;
import com.dranevo.etc.MyApplication;
import com.dranevo.etc.R;
import com.dranevo.etc.activity.BlackStateActivity;
import com.dranevo.etc.activity.LoginActivity;
import com.dranevo.etc.activity.MyGarageListActivity;
import com.dranevo.etc.base.BaseFragment;
import com.dranevo.etc.bean.EtcCar;
import com.dranevo.etc.bean.HomePageBase;
import com.dranevo.etc.bean.HomePageItem;
import com.dranevo.etc.bean.ResultBean;
import com.dranevo.etc.config.DataInfaceConfig;
import com.dranevo.etc.config.VlifeEvent;
import com.dranevo.etc.custom.HomeGridView;
import com.dranevo.etc.listener.NoDoubleClickListener;
import com.dranevo.etc.utils.StringUtil;
import com.dranevo.etc.utils.DranevoUtil;
import com.dranevo.etc.volley.VolleyResult;
import com.dranevo.etc.volley.VolleyUtil;
import com.dranevo.etc.widget.SelectEtcVehicleDialog;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

//etc 首页 fragment
public class EtcFragment extends BaseFragment {
    List<HomePageItem> mList = new ArrayList<>();

    /**
     * Cached vehicle list from the last getMyVehicleList success. It is replaced as a whole by the
     * parse result and may then be null, so readers check both null and size. The plate dialog
     * reads from it rather than making a new request.
     */
    List<EtcCar> list = new ArrayList<EtcCar>();
    /**
     * A fresh dialog is created on every plate click; this field only keeps the latest one.
     */
    SelectEtcVehicleDialog selectEtcVehicleDialog;

    /**
     * greenrobot EventBus delivers this on the main thread. Any of the four flags triggers a
     * reload, so the card panel follows login and vehicle changes made on other screens.
     */
    public void onEventMainThread(VlifeEvent mPayEvent) {
        if(mPayEvent.isLoginSuccess || mPayEvent.isAddVBackUpdate || mPayEvent.isUpdateVehicle || mPayEvent.addVehicle){
            getMyVehicleList();
        }
    }

    @Override
    public void fetchData() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with no parent, so the container supplies no layout params to the root view.
        View context = View.inflate(getActivity(), R.layout.fragment_etc, null);
        // Unregistering first keeps a re-created view on the same fragment instance from
        // registering twice, which EventBus rejects with an exception.
        EventBus.getDefault().unregister(this);
        EventBus.getDefault().register(this);
        // Must run before onActivityCreated, because bindListener and every network callback
        // dereference these bound fields.
        ButterKnife.bind(this, context);
        return context;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The page configuration is loaded once per activity creation. The vehicle list is left to
        // onResume, which runs after this.
        initData();
        bindListener();
    }

    private void initData() {
        getPagePartConfig();
    }

    private void bindListener() {
        // Starts whatever screen MQIntentBuilder builds for the current context.
        kfTv.setOnClickListener(new NoDoubleClickListener(){

            @Override
            public void onNoDoubleClick(View v) {


                Intent intent = new MQIntentBuilder(context).build();
                startActivity(intent);
            }
        });
        // The unbound image sends a logged-out user to login. A logged-in user goes to the garage
        // list with isCar false and the title "My Garage", and the list reloads through onResume
        // or an event on return.
        noBindIv.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                if (MyApplication.user == null) {
                    Intent intent = new Intent(context, LoginActivity.class);
                    context.startActivity(intent);
                } else {
                    Intent intent = new Intent(context, MyGarageListActivity.class);
                    intent.putExtra("isCar", false);
                    intent.putExtra("targetName", "我的车库");
                    startActivity(intent);
                }
            }
        });
        // Shows a long toast explaining that upload delays can make the queried balance differ
        // from the card's real amount.
        balanceTipTv.setOnClickListener(new NoDoubleClickListener(){

            @Override
            public void onNoDoubleClick(View v) {
                Toast.makeText(context, "由于系统信息上传有延迟，查询余额与卡片实际金额可能会不一致，当前查询结果仅供参考", Toast.LENGTH_LONG).show();
            }
        });

        // The plate click needs a logged-in user and a non-empty cached list, and otherwise does
        // nothing. The vehicle picked in the dialog is rendered directly by hasBind, with no new
        // request.
        cphTv.setOnClickListener(new NoDoubleClickListener(){

            @Override
            public void onNoDoubleClick(View v) {

                if (MyApplication.user == null) {
                    Intent intent = new Intent(context, LoginActivity.class);
                    context.startActivity(intent);
                } else {
                    if (list != null && list.size() > 0) {
                        selectEtcVehicleDialog = new SelectEtcVehicleDialog(context, list);
                        selectEtcVehicleDialog.show();
                        selectEtcVehicleDialog.setOnClickListener(new SelectEtcVehicleDialog.OnClickListener() {
                            @Override
                            public void getSelectValue(EtcCar selectvalue) {

                                hasBind(selectvalue);
                            }
                        });
                    }
                }
            }
        });
    }

    //获取首页配置
    private void getPagePartConfig() {

        Map<String, String> params = new HashMap<>();
        // The server returns the parts configured for the page code "Page_Etc".
        params.put("pageCd", "Page_Etc");

        VolleyUtil.volleyGet(params, DataInfaceConfig.getInstance().getPagePartConfig, "getPagePartConfig", new VolleyResult() {
            @Override
            public void onSuccess(String response) {
                ResultBean resultBean = JSON.parseObject(response, ResultBean.class);
                if (DranevoUtil.checkResultBean(resultBean)) {
                    // This local shadows the `list` field, so the cached vehicle list is left
                    // untouched by the page response.
                    List<HomePageBase> list = JSON.parseArray(resultBean.result, HomePageBase.class);

                    mList.clear();

                    // A null result leaves the old menu as it is, while mList has already been
                    // cleared above.
                    if (list != null && menuLy != null) {

                        // Removing the old views first stops a repeated response from stacking
                        // duplicate grids.
                        menuLy.removeAllViews();

                        for (int i = 0; i < list.size(); i++) {
                            HomePageBase h = list.get(i);
                            // Only parts whose code is "Part_MainMenu" build UI, and removeNull
                            // makes a null code simply not match. Each matching part adds two
                            // children, a grid and a divider, so two matching parts give four
                            // views.
                            if (StringUtil.removeNull(h.partCd).equals("Part_MainMenu")) {

                                HomeGridView view = new HomeGridView(context);
                                view.init(h.items);
                                view.setNumColumns(4);
                                menuLy.addView(view);

                                // Only left padding is applied; the other three sides are zero.
                                view.setPadding(DranevoUtil.getXmlDef(context, R.dimen.x20), 0, 0, 0);

                                //分割线
                                View v = new View(context);
                                v.setBackgroundColor(getResources().getColor(R.color.sys_bg));
                                menuLy.addView(v);
                                // getLayoutParams is non-null only because addView ran first, and
                                // LinearLayout gives its children LinearLayout.LayoutParams, so
                                // this cast holds.
                                LinearLayout.LayoutParams llp = (LinearLayout.LayoutParams) v.getLayoutParams();
                                llp.width = LinearLayout.LayoutParams.MATCH_PARENT;
                                llp.height = DranevoUtil.getXmlDef(context, R.dimen.x18);
                                v.setLayoutParams(llp);
                            }
                        }
                    }

                } else {
                    // On a rejected result the server message is shown and the existing menu
                    // stays.
                    DranevoUtil.showToast(context, StringUtil.removeNull(resultBean.message));
                }
            }

            // A network failure changes nothing, so whatever menu was already built stays on
            // screen.
            @Override
            public void onFail(VolleyError volleyError) {
            }
        });
    }

    private void getMyVehicleList() {
        Map<String, String> map = new HashMap<>();
        // The request is keyed by MyApplication.getAccountId().
        map.put("account_id", MyApplication.getAccountId());
        VolleyUtil.volleyGet(map, DataInfaceConfig.getInstance().getMyVehicleList, "getMyVehicleList", new VolleyResult() {
            @Override
            public void onSuccess(String response) {
                // The progress bar is hidden on every success and failure path before the panel is
                // chosen.
                progressBar.setVisibility(View.GONE);
                ResultBean resultBean = JSON.parseObject(response, ResultBean.class);
                if (DranevoUtil.checkResultBean(resultBean)) {
                    // This assignment updates the field that the plate dialog reads.
                    list = JSON.parseArray(resultBean.result, EtcCar.class);
                    if (list != null && list.size() > 0) {

                        // The first vehicle is the default display. For example, with three
                        // vehicles index 0 is shown and all three are offered in the dialog.
                        hasBind(list.get(0));
                    } else {
                        //未绑定
                        noBind();
                    }
                } else {
                    //未绑定
                    noBind();
                }
            }

            @Override
            public void onFail(VolleyError volleyError) {
                progressBar.setVisibility(View.GONE);
                //未绑定
                noBind();
            }
        });
    }

    /**
     * Shows the unbound image and hides the card panel, the exact reverse of hasBind.
     */
    private void noBind() {
        noBindIv.setVisibility(View.VISIBLE);
        hasBindRl.setVisibility(View.GONE);
    }

    /**
     * Fills the card panel from one vehicle. cardType 0 gets the stored-value label and any other
     * value gets the other label. The plate text drops its first character, so "ABC123" displays
     * as "BC123", and a null or empty plate shows as blank.
     */
    private void hasBind(final EtcCar selectvalue) {
        noBindIv.setVisibility(View.GONE);
        hasBindRl.setVisibility(View.VISIBLE);
        //余额
        balanceTv.setText(StringUtil.removeNull(StringUtil.getDoubleFormat().format(selectvalue.accountbalance)));
        //姓名
        cardholderTv.setText("持卡人：" + StringUtil.removeNull(selectvalue.etcAccountName));
        //卡号
        cardnoTv.setText("卡号：" + StringUtil.removeNull(selectvalue.ecarno));
        //卡片类型
        cardtypeTv.setText("卡片类型：" + (selectvalue.cardType == 0 ? "储值卡" : "记账卡"));
        //车牌号
        cphTv.setText(StringUtil.removeNull(selectvalue.cardvehplate).length() > 0 ? selectvalue.cardvehplate.substring(1) : "");
        //开户银行
        if (!StringUtil.removeNull(selectvalue.bankName).equals("")) {
            // The bank row appears only when removeNull yields a non-empty name, and is hidden
            // otherwise.
            bankTv.setText("银行：" + StringUtil.removeNull(selectvalue.bankName));
            bankTv.setVisibility(View.VISIBLE);
        } else {
            bankTv.setVisibility(View.GONE);
        }
        //黑名单
        if (selectvalue.black) {
            hmdIv.setVisibility(View.VISIBLE);
            // The listener is replaced on every call, so it always captures the vehicle currently
            // shown.
            hmdIv.setOnClickListener(new NoDoubleClickListener() {
                @Override
                public void onNoDoubleClick(View v) {
                    Intent it = new Intent(context, BlackStateActivity.class);
                    // The full plate is sent here, unlike the displayed text, which has its first
                    // character removed.
                    it.putExtra("plateCode", StringUtil.removeNull(selectvalue.cardvehplate));
                    startActivity(it);
                }
            });
        } else {
            hmdIv.setVisibility(View.GONE);
        }
    }

    /**
     * These fields are assigned by ButterKnife.bind in onCreateView and are null before that call.
     */
    @BindView(R.id.kf_tv)
    ImageView kfTv;
    @BindView(R.id.no_bind_iv)
    ImageView noBindIv;
    @BindView(R.id.has_bind_rl)
    RelativeLayout hasBindRl;
    @BindView(R.id.progressBar)
    ProgressBar progressBar;
    @BindView(R.id.hmd_iv)
    ImageView hmdIv;
    @BindView(R.id.balance_tv)
    TextView balanceTv;
    @BindView(R.id.balance_tip_tv)
    TextView balanceTipTv;
    @BindView(R.id.cph_tv)
    TextView cphTv;
    @BindView(R.id.cardholder_tv)
    TextView cardholderTv;
    @BindView(R.id.cardtype_tv)
    TextView cardtypeTv;
    @BindView(R.id.cardno_tv)
    TextView cardnoTv;
    @BindView(R.id.bank_tv)
    TextView bankTv;
    @BindView(R.id.menu_ly)
    LinearLayout menuLy;
    @BindView(R.id.scrollView)
    ScrollView scrollView;

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in onCreateView.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads on every resume, for example after returning from login or the garage list, so
        // the panel shows current data.
        getMyVehicleList();
    }
}
