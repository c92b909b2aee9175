/*
 * Lets the user search for a new vehicle, add one, or edit a bound one, with the mode taken from
 * the "operation" intent extra. onCreate binds the views. initView sets the title and plate
 * widgets for the mode. initData loads the province list and, when editing, fetches the bound
 * vehicle to prefill the form. bindListener then wires the controls. A driving-licence photo,
 * captured or picked, flows through onActivityResult into uploadXsz, whose recognition result
 * prefills the form and the shared vehicle object. bindVehicle validates the form, posts it, and
 * on success returns the plate and vehicle JSON to the caller with RESULT_OK.
 */
package com.dranevo.etc.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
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
import com.dranevo.etc.bean.ImageUpload;
import com.dranevo.etc.bean.ResultBean;
import com.dranevo.etc.bean.Vehicle;
import com.dranevo.etc.config.DataInfaceConfig;
import com.dranevo.etc.custom.MyDialog;
import com.dranevo.etc.listener.EditChangedListener;
import com.dranevo.etc.utils.ActivityManagerUtils;
import com.dranevo.etc.utils.BitmapUtils;
import com.dranevo.etc.utils.StringUtil;
import com.dranevo.etc.utils.DranevoUtil;
import com.dranevo.etc.volley.VolleyResult;
import com.dranevo.etc.volley.VolleyUtil;
import com.dranevo.etc.widget.SjcDialog;
import com.dranevo.etc.widget.WidgetManager;
import com.zhihu.matisse.Matisse;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 车辆操作类（新车查询，添加，编辑）
 */

public class VehicleOperationActivity extends BaseActivity {

    @BindView(R.id.title_text)
    TextView title_text;
    @BindView(R.id.title_back_img)
    ImageView title_back_img;
    @BindView(R.id.cph_tv)
    TextView cph_tv;
    @BindView(R.id.add_cph_ly)
    LinearLayout add_cph_ly;
    @BindView(R.id.select_photo_tv)
    TextView select_photo_tv;
    @BindView(R.id.cpys_tv)  //车牌颜色
            TextView cpys_tv;
    @BindView(R.id.sjc_tv)  //省简称
            TextView sjc_tv;
    @BindView(R.id.cph_et)  //车牌
            EditText cph_et;
    @BindView(R.id.rjjc_tv)  //车牌
            TextView rjjc_tv;
    @BindView(R.id.cjh_tv)
    TextView cjh_tv;
    @BindView(R.id.cjh_et)
    EditText cjh_et;

    @BindView(R.id.fdjh_tv)
    TextView fdjh_tv;
    @BindView(R.id.fdjh_et)
    EditText fdjh_et;
    @BindView(R.id.submit_tv)
    TextView submit_tv;
    /**
     * Shared vehicle state: filled by the edit lookup and by licence recognition, then overwritten
     * from the form in bindVehicle and returned to the caller as JSON; the face photo path only
     * ever comes from recognition.
     */
    Vehicle vehicle = new Vehicle();
    /**
     * Plate the vehicle had when loaded for editing; it stays empty unless that lookup succeeds,
     * and every save sends it as oldCardVehplate.
     */
    String oldCardvehplate ="";
    /**
     * Province abbreviations offered by SjcDialog; this stays an empty list when the application
     * config lacks them.
     */
    List<String> gvList = new ArrayList();
    /**
     * Mode from the intent extra ("search", "add" or "edit"); a missing extra becomes "" through
     * removeNull and then matches none of the mode checks.
     */
    String operation ="";

    /**
     * Licence image path: set to the camera output path before a capture, or to the picked file's
     * real path after an album selection, and read when uploading.
     */
    String path = "";
    /**
     * Request code used for both capture and album pick; onActivityResult never checks it.
     */
    final int TAKE_PICTURE = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Views must be bound before initView and the listeners touch them, and initView must run
        // first so that operation is set before initData reads it.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_violation_operation);
        ButterKnife.bind(this);
        initView();
        initData();
        bindListener();
    }

    private void initView() {
        operation = StringUtil.removeNull(getIntent().getStringExtra("operation"));
        if (operation.equals("search")){
            title_text.setText("新车查询");
        }else if (operation.equals("add")){
            title_text.setText("添加车辆");
        }else if (operation.equals("edit")){
            title_text.setText("编辑车辆");
            // In edit mode the plate is shown read-only in cph_tv and the entry row is hidden;
            // bindVehicle then takes the plate from cph_tv instead of the entry fields.
            cph_tv.setVisibility(View.VISIBLE);
            add_cph_ly.setVisibility(View.GONE);
        }
    }

    private void initData() {
        // The empty default list is replaced only when both the global config and its province
        // list exist.
        if (MyApplication.vehicleConfig !=null && MyApplication.vehicleConfig.vehicleProvinces!=null){
            gvList = MyApplication.vehicleConfig.vehicleProvinces;
        }

        if (operation.equals("edit")){
            String cardVehplate = StringUtil.removeNull(getIntent().getStringExtra("cardvehplate"));
            Map map = new HashMap();
            map.put("tokenServer", MyApplication.getTokenServer());
            map.put("cardVehplate", cardVehplate);
            VolleyUtil.volleyGet(map, DataInfaceConfig.getInstance().getAppVehicleBind, "getAppVehicleBind", new VolleyResult() {
                @Override
                public void onSuccess(String result) {
                    ResultBean resultBean = JSON.parseObject(result, ResultBean.class);
                    if (DranevoUtil.checkResultBean(resultBean)){
                        vehicle = (Vehicle) JSON.parseObject(resultBean.result, Vehicle.class);
                        // The loaded plate is kept so that a later save can send both the old and
                        // the new plate.
                        oldCardvehplate = StringUtil.removeNull(vehicle.cardVehplate);
                        String cardVehplate = StringUtil.removeNull(vehicle.cardVehplate);
                        // Plates of two characters or fewer are not split, and then nothing is
                        // prefilled, VIN and engine number included. For a 7-character plate,
                        // character 0 goes to setSelectPlateColor and characters 1 to 6 go into
                        // cph_et.
                        if (cardVehplate.length()>2){
                            String sjc = cardVehplate.substring(0,1);
                            String cph = cardVehplate.substring(1,cardVehplate.length());
                            DranevoUtil.setSelectPlateColor(sjc,cpys_tv,cph_et);
                            cph_et.setText(cph);
                            DranevoUtil.setVehicleColorV2(cardVehplate, cph_tv);
                            cjh_et.setText(StringUtil.removeNull(vehicle.vin));
                            fdjh_et.setText(StringUtil.removeNull(vehicle.engineNo));
                        }
                    }else {
                        DranevoUtil.showToast(context, StringUtil.removeNull(resultBean.message));
                    }
                }

                // A failed lookup leaves the form empty and shows no message.
                @Override
                public void onFail(VolleyError error) {

                }
            });
        }

    }

    private void bindListener() {
        title_back_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // In add mode, finishAdd only starts a request; its reply arrives after the
                // finish() below has already run.
                if (operation.equals("add")){
                    finishAdd();
                }
                VehicleOperationActivity.this.finish();
            }
        });
        cjh_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Both the VIN label and the engine-number label open the same certificate-help
                // dialog.
                MyDialog myDialog = new MyDialog(context, R.style.loading_dialog, R.layout.show_car_certificate, true);
                myDialog.show();
            }
        });
        fdjh_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MyDialog myDialog = new MyDialog(context, R.style.loading_dialog, R.layout.show_car_certificate, true);
                myDialog.show();
            }
        });

        select_photo_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The chosen image comes back through onActivityResult with request code
                // TAKE_PICTURE.
                WidgetManager.getInstance().getSelectImage(VehicleOperationActivity.this, TAKE_PICTURE, 1, 0);
            }
        });
        cpys_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Hands the colour label, the plate input and rjjc_tv (whose text bindVehicle
                // appends only to 黑 plates) to the colour picker.
                WidgetManager.getInstance().setLicensePlateColor(VehicleOperationActivity.this, cpys_tv, cph_et, rjjc_tv);
            }
        });
        sjc_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The value chosen in the province picker replaces sjc_tv's text, which becomes
                // the province part of the plate in bindVehicle.
                SjcDialog sjcDialog = new SjcDialog(context, R.style.BaseDialogStyle, gvList);
                sjcDialog.show();
                sjcDialog.setVlifeOnClickListener(new SjcDialog.VlifeOnClickListener() {
                                                      @Override
                                                      public void getSelectValue(String selectValue) {
                                                          sjc_tv.setText(selectValue);
                                                      }
                                                  }
                );
            }
        });
        cph_et.addTextChangedListener(new EditChangedListener(cph_et));
        submit_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                bindVehicle();
            }
        });
    }

    /**
     * 行驶证文件上传
     *
     * @param path
     */
    private void uploadXsz(String path) {
        // Only the path argument is checked here; an empty one shows a toast and nothing is
        // uploaded.
        if (StringUtil.removeNull(path).equals("")) {
            DranevoUtil.showToast(context, "上传图片路径为空");
            return;
        }
        Map<String, File> fileMap = new HashMap<>();
        //图片处理
        String outPath = BitmapUtils.compressImage(this.path);
        final File file = new File(outPath);
        fileMap.put("DrivingLicense", file);
        Map<String, String> map = new HashMap<>();
        // Fixed form fields for the recognition endpoint; both ref fields are sent as empty
        // strings.
        map.put("moduleCd", StringUtil.removeNull("BindCar"));
        map.put("refType", StringUtil.removeNull(""));
        map.put("refId", StringUtil.removeNull(""));
        // The progress dialog is hidden again in both the success and the failure callback.
        MyApplication.showDialog(context, "行驶证识别中...");
        //volley上传内容
        VolleyUtil.volleyUpload(fileMap, map, DataInfaceConfig.getInstance().uploadFileDistinguish, "uploadFileDistinguish", new VolleyResult() {
            @Override
            public void onSuccess(String result) {
                MyApplication.hideDialog();
                ResultBean resultBean = JSON.parseObject(result, ResultBean.class);
                if (DranevoUtil.checkResultBean(resultBean)) {
                    List<ImageUpload> images = JSON.parseArray(resultBean.result, ImageUpload.class);
                    // Only the first recognised image is used; a null or empty list leaves both
                    // the form and vehicle unchanged.
                    if (images != null && images.size() > 0) {
                        ImageUpload model = images.get(0);
                        model.localFile = file;
                        vehicle.cardVehplate = StringUtil.removeNull(model.cardvehplate);
                        // The recognised plate is split only when it is longer than two
                        // characters: the first character goes into sjc_tv and the rest into
                        // cph_et. vehicle.cardVehplate is rebuilt from the form at submit anyway.
                        if (!vehicle.cardVehplate.equals("") && vehicle.cardVehplate.length()>2){
                            sjc_tv.setText(vehicle.cardVehplate.substring(0,1));
                            cph_et.setText(vehicle.cardVehplate.substring(1));
                        }
                        cjh_et.setText(StringUtil.removeNull(model.vehiclevin));
                        fdjh_et.setText(StringUtil.removeNull(model.vehicleenginenum));
                        // Of these recognised details, only vehicleFacePath goes into the save
                        // request (engineNo is replaced by the form value); the rest reach the
                        // caller only through the returned vehicle JSON.
                        vehicle.vehicleFacePath = StringUtil.removeNull(model.path);
                        vehicle.vehicleCategory = model.vehicletype;//车辆车种
                        vehicle.useType = model.use_character;//使用性质
                        vehicle.engineNo = model.vehicleenginenum;//发动机号
                        vehicle.modelBrand = model.vehiclemodel;//品牌类型
                        vehicle.loadNum = model.loadNum;//核载人数
                        vehicle.registerDate = model.vehicleregisterdate;//注册时间
                    }
                } else {
                    DranevoUtil.showToast(context, StringUtil.removeNull(resultBean.message));
                }
            }

            @Override
            public void onFail(VolleyError error) {
                MyApplication.hideDialog();
                DranevoUtil.showToast(context, "行驶证识别失败");
            }
        });
    }

    private void bindVehicle() {
        // cpysStr is the converted colour code that begins the assembled plate string.
        String cpysStr = DranevoUtil.convertPlateColor(cpys_tv.getText().toString());
        String sjcStr = StringUtil.removeNull(sjc_tv.getText().toString());
        String cphEtStr = StringUtil.removeNull(cph_et.getText().toString());
        String rjjcStr = StringUtil.removeNull(rjjc_tv.getText().toString());
        // Edit mode builds the plate as colour code plus cph_tv's text. Other modes use colour
        // plus province plus number, adding rjjc_tv's text only for 黑. The result is upper-cased
        // in every case.
        if (operation.equals("edit")){
            cphEtStr = StringUtil.removeNull(cph_tv.getText().toString());
            vehicle.cardVehplate = (cpysStr + cphEtStr).toUpperCase();
        }else {
            if (cpysStr.equals("黑")){
                vehicle.cardVehplate = (cpysStr + sjcStr + cphEtStr + rjjcStr).toUpperCase();
            }else {
                vehicle.cardVehplate = (cpysStr + sjcStr + cphEtStr).toUpperCase();
            }
        }
        vehicle.vin = StringUtil.removeNull(cjh_et.getText().toString());
        vehicle.engineNo = StringUtil.removeNull(fdjh_et.getText().toString());
        // The bounds apply to the whole assembled string, colour code included: 8 or 9 characters,
        // or exactly 9 for 绿 and 大. With a one-character colour code and a one-character province,
        // a six-character number gives 8, which is rejected only for 绿 or 大.
        int mLength = 8;
        if (cpysStr.equals("绿") || cpysStr.equals("大")){
            mLength = 9;
        }
        if (vehicle.cardVehplate.length()<mLength || vehicle.cardVehplate.length()>9){
            DranevoUtil.showToast(context, "请输入完整的车牌信息");
            return;
        }
        // The plate number is rejected if stringFilter would change it; in edit mode this checks
        // cph_tv's text.
        if (!cphEtStr.equals(DranevoUtil.stringFilter(cphEtStr))){
            DranevoUtil.showToast(context, "请输入正确的车牌号");
            return;
        }
        // VIN and engine number each need at least six characters; no upper limit is checked.
        if (vehicle.vin.length()<6){
            DranevoUtil.showToast(context, "请输入正确的车架号");
            return;
        }
        if (vehicle.engineNo.length()<6){
            DranevoUtil.showToast(context, "请输入正确的发动机号");
            return;
        }

        Map map = new HashMap();
        map.put("tokenServer", MyApplication.getTokenServer());
        map.put("cardVehplate", StringUtil.removeNull(vehicle.cardVehplate));
        // The old plate is sent empty in add and search mode, or when the edit lookup failed.
        map.put("oldCardVehplate", StringUtil.removeNull(oldCardvehplate));
        map.put("vin", StringUtil.removeNull(vehicle.vin));
        map.put("engineNo", StringUtil.removeNull(vehicle.engineNo));
        map.put("vehicleFacePath", StringUtil.removeNull(vehicle.vehicleFacePath));
        map.put("vehicleBackPath", StringUtil.removeNull(vehicle.vehicleBackPath));
        MyApplication.showDialog(context, "信息提交中...");
        VolleyUtil.volleyPost(map, DataInfaceConfig.getInstance().saveBizVehicle, "saveBizVehicle", new VolleyResult() {
            @Override
            public void onSuccess(String result) {
                MyApplication.hideDialog();
                ResultBean resultBean = JSON.parseObject(result, ResultBean.class);
                if (DranevoUtil.checkResultBean(resultBean)) {
                    // On success the submitted plate and the whole vehicle as JSON go back to the
                    // caller, and the screen closes.
                    Intent intent = new Intent();
                    intent.putExtra("cardvehplate", vehicle.cardVehplate);
                    intent.putExtra("vehicleJson", JSON.toJSONString(vehicle));
                    setResult(RESULT_OK, intent);
                    VehicleOperationActivity.this.finish();
                } else {
                    DranevoUtil.showToast(context, StringUtil.removeNull(resultBean.message));
                }
            }

            @Override
            public void onFail(VolleyError error) {
                MyApplication.hideDialog();
                DranevoUtil.showToast(context, "信息提交失败");
            }
        });
    }

    @Override
    public void permissionSuccess(int code) {
        super.permissionSuccess(code);
        // Code 1 starts a camera capture. The output path from getCreamHm is stored before
        // launching, so that onActivityResult can upload that file once the photo is taken.
        if (code == 1) {
            if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                HashMap<String, Object> mHashMap = WidgetManager.getCreamHm(context);
                path = String.valueOf(mHashMap.get("path"));
                startActivityForResult((Intent) mHashMap.get("intent"), TAKE_PICTURE);
            } else {//判断是否挂载了SD卡
                DranevoUtil.showToast(context, "没有储存卡");
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Branches on the global image mode, not on requestCode. A cancelled capture or pick
        // returns without uploading.
        if (resultCode != RESULT_OK) {
            return;
        }
        // For the camera, the path stored before capture is uploaded. For the album, the first
        // picked Uri is resolved to a file path and uploaded; an empty selection does nothing.
        if (WidgetManager.getInstance().getImageMode.equals("拍照")) {
            uploadXsz(path);
        } else if (WidgetManager.getInstance().getImageMode.equals("相册选择")) {
            List<Uri> uriList = Matisse.obtainResult(data);
            if (uriList != null && uriList.size() > 0) {
                path = DranevoUtil.getRealFilePath(context, uriList.get(0));
                uploadXsz(path);
            }
        }
    }

    private void finishAdd() {
        // Asks for one page holding one record, because only the response's recordCount is used.
        Map map = new HashMap();
        map.put("pageNo", "1");
        map.put("pageSize", "1");
        VolleyUtil.volleyGet(map, DataInfaceConfig.getInstance().getVehicleBindList, "getVehicleBindList", new VolleyResult() {
            @Override
            public void onSuccess(String result) {
                MyApplication.hideDialog();
                ResultBean resultBean = JSON.parseObject(result, ResultBean.class);
                // If the 200 check passes and no vehicles are bound, or if the check fails, this
                // class is passed to finishActivityclass; a failed request does nothing.
                if (DranevoUtil.checkResultBeanOnly200(resultBean)) {
                    if (resultBean.recordCount==0){
                        ActivityManagerUtils.getInstance().finishActivityclass(VehicleOperationActivity.class);
                    }
                } else {
                    ActivityManagerUtils.getInstance().finishActivityclass(VehicleOperationActivity.class);
                }
            }

            @Override
            public void onFail(VolleyError error) {
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first back-key event is handled, the same way as the title back button, and it
        // is consumed by returning true. Every other key, and repeated back events, return false
        // without reaching the superclass.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getRepeatCount() == 0) {
            if (operation.equals("add")){
                finishAdd();
            }
            finish();
            return true;
        }
        return false;
    }

}
