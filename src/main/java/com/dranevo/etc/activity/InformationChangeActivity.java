/*
 * Lets a user choose one of their bound vehicles, shows its ETC card status, and fills in and
 * submits an information-change application with uploaded ID, driving-licence and optional letter
 * photos. On start it either loads the vehicle named by the "cph" extra or takes the first vehicle
 * from the bound list, and setData then decides which panel is shown. For card type 22 it looks up
 * an unfinished application and shows it read-only, or opens the editable form prefilled with
 * saved invoice data. Each photo tap stores a request code in target; the picked or captured image
 * is then compressed and uploaded for recognition, and the returned server paths and recognized
 * text are written into the shared etcInvoice. The submit button checks the form and etcInvoice,
 * sends everything in one request, and opens the change-record list on success.
 */
package com.dranevo.etc.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.android.volley.VolleyError;
import com.dranevo.etc.MyApplication;
import com.dranevo.etc.R;
import com.dranevo.etc.base.BaseActivity;
import com.dranevo.etc.bean.AppModule;
import com.dranevo.etc.bean.ETCInvoice;
import com.dranevo.etc.bean.ImageUpload;
import com.dranevo.etc.bean.ResultBean;
import com.dranevo.etc.bean.Vehicle;
import com.dranevo.etc.config.DataInfaceConfig;
import com.dranevo.etc.custom.InfoChangeHas;
import com.dranevo.etc.custom.InfoChangeNo;
import com.dranevo.etc.listener.NoDoubleClickListener;
import com.dranevo.etc.route.RouteManager;
import com.dranevo.etc.utils.BitmapUtils;
import com.dranevo.etc.utils.StringUtil;
import com.dranevo.etc.utils.DranevoUtil;
import com.dranevo.etc.volley.VolleyResult;
import com.dranevo.etc.volley.VolleyUtil;
import com.dranevo.etc.widget.AddVehicleDialog;
import com.dranevo.etc.widget.EtcCardMsgView;
import com.dranevo.etc.widget.SelectVehicleDialog;
import com.dranevo.etc.widget.WidgetManager;
import com.zhihu.matisse.Matisse;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class InformationChangeActivity extends BaseActivity {
    @BindView(R.id.title_back_img)
    ImageView title_back_img;
    @BindView(R.id.title_text)
    TextView title_text;
    @BindView(R.id.title_right_tv)
    TextView title_right_tv;
    @BindView(R.id.no_vehicle)
    LinearLayout no_vehicle;
    @BindView(R.id.cph_tv)
    TextView cph_tv;
    @BindView(R.id.etc_card_msg_view)
    EtcCardMsgView etcCardMsgView;
    @BindView(R.id.etc_info)
    LinearLayout etc_info;
    @BindView(R.id.has_handle)
    LinearLayout has_handle;
    @BindView(R.id.gohandle_tip)
    TextView gohandle_tip;
    @BindView(R.id.gohandle)
    TextView gohandle;
    @BindView(R.id.tjcl_iv)
    ImageView tjcl_iv;
    @BindView(R.id.gogarage)
    TextView gogarage;
    @BindView(R.id.ghcl_iv)
    ImageView ghcl_iv;
    @BindView(R.id.has_rl)
    InfoChangeHas has_rl;
    @BindView(R.id.no_ly)
    InfoChangeNo no_ly;

    /**
     * Request codes for the five photo slots; the same value is passed to the picker, kept in
     * target, used by setImageData to route the upload result, and mapped to an upload part name
     * by convertCodeToStr.
     */
    final int jsxCode = 99;//介绍信
    final int sfz1Code = 100;//身份证正面
    final int sfz2Code = 101;//身份证反面
    final int xsz1Code = 102;//行驶证正本
    final int xsz2Code = 103;//行驶证副本

    /**
     * Code of the photo slot tapped last; permissionSuccess uses it as the camera's request code,
     * so each slot's click handler sets it before opening the picker.
     */
    int target;
    /**
     * Local file of the image to upload: set from the camera helper before capture or from the
     * album result, and read again by uploadImage for compression.
     */
    public String path = "";

    /**
     * Vehicle currently shown; submit sends its plate, so it is replaced whenever a vehicle is
     * loaded, selected or added.
     */
    Vehicle vehicle = new Vehicle();

    /**
     * Application being edited: server data, the json extra or an empty instance, then updated by
     * each upload; submit reads photo paths and recognized fields only from here.
     */
    ETCInvoice etcInvoice = new ETCInvoice();
    /**
     * Plate from the intent extra, later overwritten by setData with the shown vehicle's plate and
     * passed to the vehicle picker.
     */
    String cph = "";
    /**
     * Optional serialized ETCInvoice from the intent; when it is non-empty and an unfinished
     * application exists, it replaces the server copy in the edit form.
     */
    String json="";
    String cardno = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_info_change);
        // Views must be bound before initView and the listeners touch them; initData starts async
        // requests that call setData later.
        ButterKnife.bind(this);
        initView();
        initData();
        bindListener();
    }

    private void initView() {
        title_text.setText("信息变更");
        title_right_tv.setText("变更记录");
        title_right_tv.setVisibility(View.VISIBLE);
    }

    private void initData() {
        // removeNull turns a missing extra into an empty string, so an absent plate falls back to
        // loading the first bound vehicle.
        cph = StringUtil.removeNull(getIntent().getStringExtra("cph"));
        json = StringUtil.removeNull(getIntent().getStringExtra("json"));
        if (!cph.equals("")) {
            getVehicleBindDetail(cph);
        } else {
            getVehicleBindList();
        }
    }

    /**
     * 1 根据车牌号获取车辆账户信息并显示
     */
    private void getVehicleBindDetail(String plateNumber) {
        Map<String, String> map = new HashMap<>();
        map.put("cardvehplate", StringUtil.removeNull(plateNumber));
        MyApplication.showDialog(context, "");
        // A 200 result hides the empty-state view and both application panels, then setData
        // rebuilds the screen from the returned vehicle; any other result shows the server
        // message, and a network failure only dismisses the progress dialog.
        VolleyUtil.volleyGet(map, DataInfaceConfig.getInstance().getAccountInfoByPlateNumber, "getAccountInfoByPlateNumber", new VolleyResult() {
            @Override
            public void onSuccess(String response) {
                MyApplication.hideDialog();
                ResultBean resultBean = JSON.parseObject(response, ResultBean.class);
                if (DranevoUtil.checkResultBeanOnly200(resultBean)) {
                    no_vehicle.setVisibility(View.GONE);
                    has_rl.setVisibility(View.GONE);
                    no_ly.setVisibility(View.GONE);
                    no_vehicle.setVisibility(View.GONE);
                    vehicle = JSON.parseObject(resultBean.result, Vehicle.class);
                    setData(vehicle);
                } else {
                    DranevoUtil.showToast(context, StringUtil.removeNull(resultBean.message));
                }
            }

            @Override
            public void onFail(VolleyError volleyError) {
                MyApplication.hideDialog();
            }
        });
    }

    private void bindListener() {
        title_back_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        title_right_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //跳转至变更记录界面
                Intent intent = new Intent(context, InformationChangeListActivity.class);
                startActivity(intent);
            }
        });

        ghcl_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //弹出绑定车辆选择框，选择一辆车后在本界面显示
                SelectVehicleDialog selectVehicleDialog = new SelectVehicleDialog(context, cph, true);
                selectVehicleDialog.show();
                selectVehicleDialog.setOnClickListener(new SelectVehicleDialog.OnClickListener() {
                    @Override
                    public void getSelectValue(Vehicle v) {
                        no_vehicle.setVisibility(View.GONE);
                        has_rl.setVisibility(View.GONE);
                        no_ly.setVisibility(View.GONE);
                        no_vehicle.setVisibility(View.GONE);
                        vehicle = v;
                        setData(vehicle);
                    }
                });
            }
        });
        gogarage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addVehicle();
            }
        });
        // Both the garage link and this icon open the add-vehicle dialog; this one ignores rapid
        // repeated taps.
        tjcl_iv.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                addVehicle();
            }
        });
        gohandle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The action depends on the button's current text: setData writes 立即办理 for a
                // vehicle without ETC, which routes to the OnlineCard module, while 立即绑定 opens the
                // garage list.
                String string = gohandle.getText().toString();
                if (string.equals("立即绑定")) {
                    Intent intent = new Intent(context, MyGarageListActivity.class);
                    intent.putExtra("isCar", false);
                    intent.putExtra("targetName", "我的车库");
                    startActivity(intent);
                } else if (string.equals("立即办理")) {
                    //跳转至线上发卡
                    AppModule appModule = new AppModule();
                    appModule.moduleCd = "OnlineCard";
                    RouteManager.getInstance().route(appModule, context);
                }
            }
        });
/////////////////////////////////无信息 //////////////////
        no_ly.submit_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!no_ly.bkxyCb.isChecked()) {
                    DranevoUtil.showToast(context, "请阅读并同意《安徽省高速公路电子收费安徽交通卡和ETC设备使用协议》");
                } else {
                    upsertInvoiceModifyInfo();
                }
            }
        });
        // Each photo slot stores its request code in target before opening the picker, so the
        // camera path in permissionSuccess and the later result go to the right slot.
        no_ly.jsx_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                target = jsxCode;
                WidgetManager.getInstance().getSelectImage(InformationChangeActivity.this, 0, 1, jsxCode);
            }
        });
        no_ly.sfz1_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                target = sfz1Code;
                WidgetManager.getInstance().getSelectImage(InformationChangeActivity.this, 0, 1, sfz1Code);
            }
        });
        no_ly.sfz2_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                target = sfz2Code;
                WidgetManager.getInstance().getSelectImage(InformationChangeActivity.this, 0, 1, sfz2Code);
            }
        });
        no_ly.xsz1_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                target = xsz1Code;
                WidgetManager.getInstance().getSelectImage(InformationChangeActivity.this, 0, 1, xsz1Code);
            }
        });
        no_ly.xsz2_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                target = xsz2Code;
                WidgetManager.getInstance().getSelectImage(InformationChangeActivity.this, 0, 1, xsz2Code);
            }
        });
    }

    /**
     * 2 添加车辆
     */
    private void addVehicle() {
        // The added vehicle is shown directly through setData, without another detail request.
        AddVehicleDialog dialog = new AddVehicleDialog(context);
        dialog.show();
        dialog.setCallBackListener(new AddVehicleDialog.CallBackListener() {
            @Override
            public void getVechile(Vehicle v) {
                no_vehicle.setVisibility(View.GONE);
                has_rl.setVisibility(View.GONE);
                no_ly.setVisibility(View.GONE);
                no_vehicle.setVisibility(View.GONE);
                vehicle = v;
                setData(vehicle);
            }
        });
    }

    /**
     * 3 获取自己的绑定车辆列表，获取列表中的第一个车辆，并根据车牌号调用获得ETC绑定情况的接口
     */
    private void getVehicleBindList() {
        // Asking for page 1 with size 1 returns at most one vehicle; its plate is then loaded
        // through getVehicleBindDetail, which makes a second request.
        Map<String, String> map = new HashMap<>();
        map.put("pageNo", "1");
        map.put("pageSize", "1");
        VolleyUtil.volleyGet(map, DataInfaceConfig.getInstance().listAppVehicleBinds, "listAppVehicleBinds", new VolleyResult() {
            @Override
            public void onSuccess(String response) {
                ResultBean resultBean = JSON.parseObject(response, ResultBean.class);
                if (DranevoUtil.checkResultBeanOnly200(resultBean)) {
                    List<Vehicle> listVehicle = JSON.parseArray(resultBean.result, Vehicle.class);
                    if (listVehicle != null && listVehicle.size() > 0) {
                        no_vehicle.setVisibility(View.GONE);
                        has_rl.setVisibility(View.GONE);
                        no_ly.setVisibility(View.GONE);
                        no_vehicle.setVisibility(View.GONE);

                        String cardvehplate = StringUtil.removeNull(listVehicle.get(0).cardVehplate);
                        getVehicleBindDetail(cardvehplate);
                    } else {
                        // With no bound vehicle, only the empty-state view stays visible.
                        etc_info.setVisibility(View.GONE);
                        has_rl.setVisibility(View.GONE);
                        no_ly.setVisibility(View.GONE);
                        no_vehicle.setVisibility(View.VISIBLE);
                    }
                } else {
                    DranevoUtil.showToast(context, StringUtil.removeNull(resultBean.message));
                }
            }

            // Failures are ignored here; this request opened no progress dialog, so there is none
            // to hide.
            @Override
            public void onFail(VolleyError volleyError) {

            }
        });
    }

    private void setData(Vehicle vehicleInfo) {
        // etc_info is shown first, and cph is synced to this vehicle so later dialogs and requests
        // use its plate.
        etc_info.setVisibility(View.VISIBLE);
        cph = StringUtil.removeNull(vehicleInfo.cardVehplate);
        DranevoUtil.setVehicleColorV2(vehicleInfo.cardVehplate, cph_tv);
        // The first character of the plate is dropped from the text, so a seven-character plate
        // shows six characters; the colour helper still receives the full plate.
        cph_tv.setText(vehicleInfo.cardVehplate.substring(1));
        etcCardMsgView.setData(vehicleInfo);
        // isEtc 0 shows the apply prompt; isEtc 1 shows the card view, and only card types 23 and
        // 22 are handled further; any other value leaves just the vehicle and card data on screen.
        if (vehicleInfo.isEtc == 0) {//未办理ETC
            etcCardMsgView.setVisibility(View.GONE);
            has_handle.setVisibility(View.VISIBLE);
            gohandle_tip.setText("您的爱车暂未办理ETC卡");
            gohandle.setText("立即办理");
            gohandle.setVisibility(View.VISIBLE);
        } else if (vehicleInfo.isEtc == 1) {
            etcCardMsgView.setVisibility(View.VISIBLE);
            // Type 23 shows a tip and hides the action button, so no form appears; type 22 hides
            // the prompt and asks the server for a pending application, whose result decides
            // between the read-only and editable panels.
            if (vehicleInfo.etcCardType == 23) {
                has_handle.setVisibility(View.VISIBLE);
                gohandle_tip.setText("目前信息变更仅支持个人储值卡用户");
                gohandle.setVisibility(View.GONE);
            } else if (vehicleInfo.etcCardType == 22) {
                has_handle.setVisibility(View.GONE);
                //获取未完成的变更申请
                getInvoiceModifyUnFinshApply(vehicleInfo.cardVehplate);
            }
        }
    }

    /**
     * 调用接口，获取当前车辆变更未完成的申请信息
     */
    private void getInvoiceModifyUnFinshApply(String cph) {
        // The parameter cph shadows the field; both hold the shown plate when setData is the
        // caller.
        Map<String, String> map = new HashMap<>();
        map.put("tokenServer", MyApplication.getTokenServer());
        map.put("cardvehplate", StringUtil.removeNull(cph));
        MyApplication.showDialog(context, "'");
        VolleyUtil.volleyGet(map, DataInfaceConfig.getInstance().getInvoiceModifyUnFinshApply, "getInvoiceModifyUnFinshApply", new VolleyResult() {
            @Override
            public void onSuccess(String response) {
                MyApplication.hideDialog();
                ResultBean resultBean = JSON.parseObject(response, ResultBean.class);
                if (DranevoUtil.checkResultBeanOnly200(resultBean)) {
                    etcInvoice = JSON.parseObject(resultBean.result, ETCInvoice.class);
                    // A non-null result means an unfinished application exists for this plate.
                    if (etcInvoice != null) {
                        // A non-empty json extra takes priority over the server copy and opens
                        // straight in the edit form.
                        if(!json.equals("")){
                            etcInvoice= JSON.parseObject(json,ETCInvoice.class);
                            has_rl.setVisibility(View.GONE);
                            no_ly.setVisibility(View.VISIBLE);
                            no_ly.setData(etcInvoice);
                        }else {
                            has_rl.setVisibility(View.VISIBLE);
                            no_ly.setVisibility(View.GONE);
                            has_rl.setData(etcInvoice);
                        }
                        // The re-edit button is bound only in this branch and edits whatever
                        // etcInvoice holds when it is tapped.
                        has_rl.re_edit.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                has_rl.setVisibility(View.GONE);
                                no_ly.setVisibility(View.VISIBLE);
                                no_ly.setData(etcInvoice);
                            }
                        });
                    } else {
                        has_rl.setVisibility(View.GONE);
                        no_ly.setVisibility(View.VISIBLE);

                        //调用获取发票信息接口
                        etcInvoice = new ETCInvoice();
                        getInvoiceInfo(cph);
                    }
                } else {
                    DranevoUtil.showToast(context, StringUtil.removeNull(resultBean.message));
                }
            }

            @Override
            public void onFail(VolleyError volleyError) {
                MyApplication.hideDialog();
            }
        });
    }

    /**
     * 4.发票信息获取
     */
    private void getInvoiceInfo(String cph) {
        Map<String, String> map = new HashMap<>();
        map.put("cardvehplate", StringUtil.removeNull(cph));
        VolleyUtil.volleyGet(map, DataInfaceConfig.getInstance().getInvoiceInfo, "getInvoiceInfo", new VolleyResult() {
            @Override
            public void onSuccess(String response) {
                ResultBean resultBean = JSON.parseObject(response, ResultBean.class);
                if (DranevoUtil.checkResultBeanOnly200(resultBean)) {
                    ETCInvoice info = JSON.parseObject(resultBean.result, ETCInvoice.class);
                    // A null result keeps the empty invoice, yet the form is still filled with it,
                    // so it ends up blank rather than keeping old values.
                    if (info != null) {
                        etcInvoice = info;
                    }
                    no_ly.setData(etcInvoice);
                } else {
                    DranevoUtil.showToast(context, StringUtil.removeNull(resultBean.message));
                }
            }

            @Override
            public void onFail(VolleyError volleyError) {

            }
        });
    }

    /**
     * 5.发票信息提交
     */
    private void upsertInvoiceModifyInfo() {
        // Photo paths and the recognized plate and owner come from etcInvoice (filled by uploads
        // or loaded data), while name, ID number, mobile, code and address come from the form
        // fields.
        String applyId = StringUtil.removeNull(etcInvoice.applyId);
        String cardVehplate = StringUtil.removeNull(vehicle.cardVehplate);
        String userName = StringUtil.removeNull(no_ly.name_et.getText().toString());
        String idcardnum = StringUtil.removeNull(no_ly.idcard_et.getText().toString());
        String introductionletterpicPath = StringUtil.removeNull(etcInvoice.introductionletterpicPath);
        String idcardpic1Path = StringUtil.removeNull(etcInvoice.idcardpic1Path);
        String idcardpic2Path = StringUtil.removeNull(etcInvoice.idcardpic2Path);
        String mobile = StringUtil.removeNull(no_ly.phone_et.getText().toString());
        String smsCode = StringUtil.removeNull(no_ly.vcode_et.getText().toString());
        String address = StringUtil.removeNull(no_ly.address_et.getText().toString());
        String drivinglicensepic1Path = StringUtil.removeNull(etcInvoice.drivinglicensepic1Path);
        String drivinglicensepic2Path = StringUtil.removeNull(etcInvoice.drivinglicensepic2Path);
        String idcardname = StringUtil.removeNull(etcInvoice.idcardname);
        String plateNumber = StringUtil.removeNull(etcInvoice.plateNumber);
        String vehicleowner = StringUtil.removeNull(etcInvoice.vehicleowner);

        int userType = 0;
        String selectType = no_ly.select_type.getText().toString();
        // Only the exact text 单位 gives userType 2 and requires the letter photo; 个人, empty or any
        // other text gives 1.
        if (selectType.equals("个人") || !selectType.equals("单位")) {
            userType = 1;
        } else {
            userType = 2;
            if (introductionletterpicPath.equals("")) {
                DranevoUtil.showToast(context, "请上传单位介绍信照片");
                return;
            }
        }
        // Checks run in order and stop at the first failure with a single toast; for example, with
        // a plate and all four photos but an empty name, the user sees only the name prompt.
        if (cardVehplate.equals("")) {
            DranevoUtil.showToast(context, "车牌号不能为空");
            return;
        } else if (idcardpic1Path.equals("")) {
            DranevoUtil.showToast(context, "请上传身份证正面照片");
            return;
        } else if (idcardpic2Path.equals("")) {
            DranevoUtil.showToast(context, "请上传身份证反面照片");
            return;
        } else if (drivinglicensepic1Path.equals("")) {
            DranevoUtil.showToast(context, "请上传行驶证正本照片");
            return;
        } else if (drivinglicensepic2Path.equals("")) {
            DranevoUtil.showToast(context, "请上传行驶证副本照片");
            return;
        } else if (userName.equals("")) {
            DranevoUtil.showToast(context, "请输入姓名");
            return;
        } else if (idcardnum.equals("")) {
            DranevoUtil.showToast(context, "请输入证件号码");
            return;
        } else if (mobile.length() != 11) {
            DranevoUtil.showToast(context, "请输入正确的手机号");
            return;
        } else if (smsCode.equals("")) {
            DranevoUtil.showToast(context, "请输入验证码");
            return;
        } else if (address.equals("")) {
            DranevoUtil.showToast(context, "请输入联系地址");
            return;
        } else {
            //需要上传ETC卡号
            cardno = etcCardMsgView.getCardNo();
            if (cardno.length() != 20) {
                DranevoUtil.showToast(context, "请输入要验证的ETC卡号");
                return;
            }

            // Values that were never set, such as applyId for a new application, are sent as empty
            // strings after removeNull.
            Map<String, String> map = new HashMap<>();
            map.put("applyId", StringUtil.removeNull(applyId));//申请Id
            map.put("cardvehplate", StringUtil.removeNull(cardVehplate));//车牌号
            map.put("userType", StringUtil.removeNull(userType));//用户类型
            map.put("userName", StringUtil.removeNull(userName));//姓名
            map.put("idcardnum", StringUtil.removeNull(idcardnum));//证件编号
            map.put("idcardname", StringUtil.removeNull(idcardname));//证件姓名
            map.put("idcardpic1", StringUtil.removeNull(idcardpic1Path));//身份证正面
            map.put("idcardpic2", StringUtil.removeNull(idcardpic2Path));//身份证反面
            map.put("mobile", StringUtil.removeNull(mobile));//手机号
            map.put("smsCode", StringUtil.removeNull(smsCode));//验证码
            map.put("address", StringUtil.removeNull(address));//地址
            map.put("plateNumber", StringUtil.removeNull(plateNumber));//行驶证识别出的车牌号
            map.put("vehicleowner", StringUtil.removeNull(vehicleowner));//行驶证识别出的车主
            map.put("drivinglicensepic1", StringUtil.removeNull(drivinglicensepic1Path));//行驶证正本地址
            map.put("drivinglicensepic2", StringUtil.removeNull(drivinglicensepic2Path));//行驶证副本地址
            map.put("introductionletterpic", StringUtil.removeNull(introductionletterpicPath));//单位介绍信地址

            map.put("submit", "1");
            map.put("cardno", StringUtil.removeNull(cardno));//ETC卡号

            MyApplication.showDialog(context, "信息提交中...");
            // On success the record list opens on top of this screen; this activity is not
            // finished.
            VolleyUtil.volleyGet(map, DataInfaceConfig.getInstance().upsertInvoiceModifyInfo, "upsertInvoiceModifyInfo", new VolleyResult() {
                @Override
                public void onSuccess(String response) {
                    MyApplication.hideDialog();
                    ResultBean resultBean = JSON.parseObject(response, ResultBean.class);
                    if (DranevoUtil.checkResultBeanOnly200(resultBean)) {
                        DranevoUtil.showToast(context, "提交成功");
                        //跳转至记录界面
                        Intent intent = new Intent(context, InformationChangeListActivity.class);
                        startActivity(intent);
                    } else {
                        DranevoUtil.showToast(context, StringUtil.removeNull(resultBean.message));
                    }
                }

                @Override
                public void onFail(VolleyError volleyError) {
                    MyApplication.hideDialog();
                }
            });
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The branch depends on which capture mode WidgetManager last recorded, not on requestCode;
        // a cancelled camera capture uploads nothing.
        if (WidgetManager.getInstance().getImageMode.equals("拍照")) {
            if (resultCode == Activity.RESULT_OK) {
                uploadImage(path, requestCode);
            }
        } else if (WidgetManager.getInstance().getImageMode.equals("相册选择")) {
            // Any exception while reading the album result is swallowed, so nothing is uploaded
            // and no message appears.
            try {
                List<Uri> mList = Matisse.obtainResult(data);
                if (mList != null && mList.size() > 0) {
                    // Only the first selected image is used; its real file path replaces the field
                    // path before upload.
                    path = DranevoUtil.getRealFilePath(context, mList.get(0));
                    uploadImage(path, requestCode);
                }
            } catch (Exception e) {
            }
        }
    }

    private void uploadImage(String path, final int code) {
        // The emptiness check uses the parameter, while compression reads the field path; both
        // callers pass the field itself.
        if (StringUtil.removeNull(path).equals("")) {
            DranevoUtil.showToast(context, "上传图片路径为空");
            return;
        }
        Map<String, File> filePaths = new HashMap<>();
        String newPath = BitmapUtils.compressImage(this.path);
        final File file = new File(newPath);
        // The part name comes from convertCodeToStr, which tells the server which document the
        // file is.
        filePaths.put(convertCodeToStr(code), file);
        Map<String, String> map = new HashMap<>();
        // moduleCd is fixed; refType and refId are sent empty.
        map.put("moduleCd", StringUtil.removeNull("EtcAccountChange"));//使用模块
        map.put("refType", StringUtil.removeNull(""));//和业务对应的文件类型
        map.put("refId", StringUtil.removeNull(""));//refType 对应的业务ID
        MyApplication.showDialog(context, "上传识别中...");
        VolleyUtil.volleyUpload(filePaths, map, DataInfaceConfig.getInstance().uploadFileDistinguish, "uploadFileDistinguish", new VolleyResult() {
            @Override
            public void onSuccess(String response) {
                MyApplication.hideDialog();
                ResultBean result = JSON.parseObject(response, ResultBean.class);
                // This uses checkResultBean instead of the 200-only check used elsewhere; only the
                // first returned record is applied, with the local file attached for the preview.
                if (DranevoUtil.checkResultBean(result)) {
                    List<ImageUpload> list = JSON.parseArray(result.result, ImageUpload.class);
                    if (list != null && list.size() > 0) {
                        ImageUpload imageUpload = list.get(0);
                        imageUpload.localFile = file;
                        setImageData(imageUpload, code);
                    }
                } else {
                    DranevoUtil.showToast(context, StringUtil.removeNull(result.message));
                }
            }

            @Override
            public void onFail(VolleyError volleyError) {
                MyApplication.hideDialog();
            }
        });
    }

    /**
     * Each code writes its server path (sent on submit) and its URL into etcInvoice, and shows the
     * local file in that slot's thumbnail, passing the slot's placeholder resource to setDrawable.
     */
    private void setImageData(ImageUpload imageUpload, int code) {
        if (code == jsxCode) {//介绍信
            etcInvoice.introductionletterpicPath = StringUtil.removeNull(imageUpload.path);
            etcInvoice.introductionletterpic = StringUtil.removeNull(imageUpload.url);
            DranevoUtil.setDrawable(imageUpload.localFile, R.mipmap.onlinecard_intro, no_ly.jsx_iv, context);
        }
        if (code == sfz1Code) {//身份证正面
            etcInvoice.idcardpic1Path = StringUtil.removeNull(imageUpload.path);
            etcInvoice.idcardpic1 = StringUtil.removeNull(imageUpload.url);
            // The ID front also fills the name, ID number and address fields from recognition,
            // replacing anything already typed.
            etcInvoice.idcardname = StringUtil.removeNull(imageUpload.idCardName);
            no_ly.name_et.setText(StringUtil.removeNull(imageUpload.idCardName));
            no_ly.idcard_et.setText(StringUtil.removeNull(imageUpload.idCardNum));
            no_ly.address_et.setText(StringUtil.removeNull(imageUpload.idCardAddress));
            DranevoUtil.setDrawable(imageUpload.localFile, R.mipmap.etc_tijiao_idcard_a, no_ly.sfz1_iv, context);
        }
        if (code == sfz2Code) {//身份证反面
            etcInvoice.idcardpic2Path = StringUtil.removeNull(imageUpload.path);
            etcInvoice.idcardpic2 = StringUtil.removeNull(imageUpload.url);
            DranevoUtil.setDrawable(imageUpload.localFile, R.mipmap.etc_tijiao_idcard_b, no_ly.sfz2_iv, context);
        }
        if (code == xsz1Code) {//行驶证正本
            etcInvoice.drivinglicensepic1Path = StringUtil.removeNull(imageUpload.path);
            etcInvoice.drivinglicensepic1 = StringUtil.removeNull(imageUpload.url);
            // The licence front stores the recognized plate and owner, which submit sends as
            // plateNumber and vehicleowner.
            etcInvoice.plateNumber = StringUtil.removeNull(imageUpload.cardvehplate);
            etcInvoice.vehicleowner = StringUtil.removeNull(imageUpload.vehicleowner);
            DranevoUtil.setDrawable(imageUpload.localFile, R.mipmap.etc_tijiao_xsz_a, no_ly.xsz1_iv, context);
        }
        if (code == xsz2Code) {//行驶证副本
            etcInvoice.drivinglicensepic2Path = StringUtil.removeNull(imageUpload.path);
            etcInvoice.drivinglicensepic2 = StringUtil.removeNull(imageUpload.url);
            DranevoUtil.setDrawable(imageUpload.localFile, R.mipmap.etc_tijiao_xsz_b, no_ly.xsz2_iv, context);
        }
    }

    /**
     * Only three codes have names; the rest fall through to their number, so the letter is sent as
     * "99" and the licence back as "103".
     */
    private String convertCodeToStr(int code) {
        String moduleCd = "";
        if (code == sfz1Code) {//身份证正面
            moduleCd = "IdCardFront";
        } else if (code == sfz2Code) {//身份证反面
            moduleCd = "IdCardBack";
        } else if (code == xsz1Code) {//行驶证正本
            moduleCd = "DrivingLicense";
        } else {
            moduleCd = String.valueOf(code);
        }
        return moduleCd;
    }

    @Override
    public void permissionSuccess(int code) {
        super.permissionSuccess(code);
        // Only permission code 1 is handled: with storage mounted, the camera helper supplies a
        // target file path and an intent; path is stored before launch so the camera branch of
        // onActivityResult uploads that file, and target becomes the request code.
        if (code == 1) {
            if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                HashMap<String, Object> hm = WidgetManager.getCreamHm(context);
                path = String.valueOf(hm.get("path"));
                Intent intent = (Intent) hm.get("intent");
                startActivityForResult(intent, target);
            } else {
                DranevoUtil.showToast(context, "没有储存卡");
            }
        }
    }
}
