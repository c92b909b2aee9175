/*
 * Screen for adding a vehicle or editing a saved one, chosen by the "operation" intent extra. In
 * edit mode it fetches the vehicle by the plate passed as "cardvehplate" and fills the form
 * through setData. A driving-licence photo, taken by camera or picked from the gallery, is
 * uploaded for recognition, and its result fills the form through setDataByXszImage. Submitting
 * rebuilds the full plate from the colour, abbreviation and number views, checks its length and
 * characters, posts every field, then broadcasts the saved vehicle on EventBus and closes. The
 * field path is shared state: permissionSuccess or onActivityResult sets it, and uploadXsz reads
 * it.
 */
package com.dranevo.etc.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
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
import com.dranevo.etc.config.VlifeEvent;
import com.dranevo.etc.listener.EditChangedListener;
import com.dranevo.etc.listener.NoDoubleClickListener;
import com.dranevo.etc.utils.BitmapUtils;
import com.dranevo.etc.utils.DateUtil;
import com.dranevo.etc.utils.StringUtil;
import com.dranevo.etc.utils.Utils;
import com.dranevo.etc.utils.DranevoUtil;
import com.dranevo.etc.volley.VolleyResult;
import com.dranevo.etc.volley.VolleyUtil;
import com.dranevo.etc.widget.CustomDatePicker;
import com.dranevo.etc.widget.ImageDialog;
import com.dranevo.etc.widget.SjcDialog;
import com.dranevo.etc.widget.WidgetManager;
import com.zhihu.matisse.Matisse;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * description:编辑车辆信息
 */

public class MyGarageEditVehicleActivity extends BaseActivity {

    @BindView(R.id.title_back_img)
    ImageView titleBackImg;
    @BindView(R.id.title_text)
    TextView titleText;
    String operation = "add"; //操作类别 edit 编辑车辆信息
    @BindView(R.id.submit_tv)
    TextView submitTv;
    @BindView(R.id.xsz_tv)
    TextView xszTv;
    @BindView(R.id.cpys_tv)
    TextView cpysTv;
    @BindView(R.id.sjc_tv)
    TextView sjcTv;
    @BindView(R.id.cph_et)
    EditText cphEt;
    @BindView(R.id.ppxh_et)
    EditText ppxhEt;
    @BindView(R.id.rjjc_tv)
    TextView rjjc_tv;
    @BindView(R.id.is_defaule_cb)
    CheckBox isDefauleCb;
    /**
     * Plate the screen was opened with. It is the lookup key in edit mode and is sent as
     * oldCardVehplate on save.
     */
    String oldCardvehplate = "";
    @BindView(R.id.syxz_tv)
    TextView syxzTv;
    @BindView(R.id.zcrq_tv)
    TextView zcrqTv;
    @BindView(R.id.cjh_et)
    EditText cjhEt;
    @BindView(R.id.cjh_tv)
    TextView cjhTv;
    @BindView(R.id.fdjh_et)
    EditText fdjhEt;
    @BindView(R.id.fdjh_tv)
    TextView fdjhTv;
    @BindView(R.id.hzrs_et)
    EditText hzrsEt;
    @BindView(R.id.bxrq_tv)
    TextView bxrqTv;
    Vehicle vehicle = new Vehicle();
    /**
     * Set to the camera output path in permissionSuccess, or to the gallery file path in
     * onActivityResult, before uploadXsz reads it.
     */
    String path = ""; //图片路径
    /**
     * Request code passed to the image picker and to the camera intent. onActivityResult never
     * compares it.
     */
    final int PHOTO_CODE = 20;
    /**
     * Filled from the fetched vehicle or from the recognition result, and sent as vehicleFacePath
     * on save.
     */
    public String vehicleFacePath = "";
    CustomDatePicker customDatePicker1, customDatePicker2;
    /**
     * Province abbreviations offered by SjcDialog. The list stays empty unless the shared vehicle
     * configuration supplies one.
     */
    List<String> gvList = new ArrayList<>();
    List<String> yyList = new ArrayList<>(); //营运性质

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_vehicel);
        ButterKnife.bind(this);
        initView();
        initData();
        bindListener();
    }

    private void initView() {
        // Both lists are taken from the shared config only when the config and its province list
        // exist. Otherwise the empty defaults remain.
        if (MyApplication.vehicleConfig != null && MyApplication.vehicleConfig.vehicleProvinces != null) {
            gvList = MyApplication.vehicleConfig.vehicleProvinces;
            yyList = MyApplication.vehicleConfig.vehicleUseType;
        }
        // Registration date picker. Its upper bound is the current time formatted when the screen
        // is created, so later dates are outside its range.
        customDatePicker1 = new CustomDatePicker(context, new CustomDatePicker.ResultHandler() {
            @Override
            public void handle(String time) {
                // The picker returns date and time separated by a space. Only the part before the
                // space is shown, e.g. "2020-05-01 00:00" gives "2020-05-01".
                zcrqTv.setText(time.split(" ")[0]);
            }
        }, "1970-01-01 00:00", DateUtil.formatDate(new Date(), "yyyy-MM-dd HH:mm")); // 初始化
        customDatePicker1.showSpecificTime(false); // 不显示时和分
        customDatePicker1.setIsLoop(false); // 不允许循环滚动

        // Insurance date picker. Its range runs to 2050-01-01, unlike the registration picker,
        // which stops at the creation time.
        customDatePicker2 = new CustomDatePicker(context, new CustomDatePicker.ResultHandler() {
            @Override
            public void handle(String time) {
                bxrqTv.setText(time.split(" ")[0]);
            }
        }, "1970-01-01 00:00", "2050-01-01 00:00"); // 初始化
        customDatePicker2.showSpecificTime(false); // 不显示时和分
        customDatePicker2.setIsLoop(false); // 不允许循环滚动
    }

    private void initData() {
        oldCardvehplate = StringUtil.removeNull(getIntent().getStringExtra("cardvehplate"));
        operation = StringUtil.removeNull(getIntent().getStringExtra("operation"));
        // Only "add" and "edit" set the title and button text. Only "edit" loads the existing
        // vehicle from the server.
        if (operation.equals("add")) {
            titleText.setText("添加车辆");
            submitTv.setText("确定");
        } else if (operation.equals("edit")) {
            titleText.setText("编辑车辆");
            submitTv.setText("保存");
            getAppVehicleBind();
        }
    }

    private void bindListener() {
        back(titleBackImg);
        cphEt.addTextChangedListener(new EditChangedListener(cphEt));
        xszTv.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // The chosen image comes back in onActivityResult, which uploads it for
                // recognition.
                WidgetManager.getInstance().getSelectImage(MyGarageEditVehicleActivity.this, 0, 1, PHOTO_CODE);
            }
        });
        cpysTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WidgetManager.getInstance().setLicensePlateColor((Activity) context, cpysTv, cphEt, rjjc_tv);
            }
        });
        sjcTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog lists gvList, and the chosen abbreviation is written into sjcTv.
                SjcDialog dialog = new SjcDialog(context, R.style.BaseDialogStyle, gvList);
                dialog.show();
                dialog.setVlifeOnClickListener(new SjcDialog.VlifeOnClickListener() {
                    @Override
                    public void getSelectValue(String pca) {
                        sjcTv.setText(pca);
                    }
                });
            }
        });
        cjhTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Both help labels open the same image dialog, and nothing is read back from it.
                new ImageDialog(context, R.style.loading_dialog).show();
            }
        });
        fdjhTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new ImageDialog(context, R.style.loading_dialog).show();
            }
        });
        syxzTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WidgetManager.getInstance().setVehicleSyxz((Activity) context, yyList, syxzTv);
            }
        });
        zcrqTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty field opens the picker at the current time. Otherwise the picker starts
                // from the date already shown.
                String nowTime = StringUtil.removeNull(zcrqTv.getText().toString());
                if (nowTime.equals("")) nowTime = DateUtil.formatDate(new Date(), "yyyy-MM-dd HH:mm");
                customDatePicker1.show(nowTime);
            }
        });
        bxrqTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String nowTime = StringUtil.removeNull(bxrqTv.getText().toString());
                if (nowTime.equals("")) nowTime = DateUtil.formatDate(new Date(), "yyyy-MM-dd HH:mm");
                customDatePicker2.show(nowTime);
            }
        });
        submitTv.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                bindVehicle();
            }
        });
    }

    private void getAppVehicleBind() {
        Map<String, String> map = new HashMap<>();
        map.put("tokenServer", MyApplication.getTokenServer());
        map.put("cardVehplate", oldCardvehplate);
        VolleyUtil.volleyGet(map, DataInfaceConfig.getInstance().getAppVehicleBind, "getAppVehicleBind", new VolleyResult() {
            @Override
            public void onSuccess(String res) {
                ResultBean result = JSON.parseObject(res, ResultBean.class);
                // When the result check fails, the server message is shown and the form keeps its
                // current contents.
                if (DranevoUtil.checkResultBean(result)) {
                    // Replaces the blank Vehicle created at field initialisation, so setData reads
                    // the server values.
                    vehicle = JSON.parseObject(result.result, Vehicle.class);
                    setData();
                } else {
                    DranevoUtil.showToast(context, StringUtil.removeNull(result.message));
                }
            }

            @Override
            public void onFail(VolleyError error) {
            }
        });
    }


    private void setData() {
        if (vehicle != null) {
            vehicleFacePath = StringUtil.removeNull(vehicle.vehicleFacePath);
            String pc = StringUtil.removeNull(vehicle.cardVehplate);
            // The character at index 1 becomes the abbreviation, which matches bindVehicle placing
            // the colour text before it. For example, a stored plate "ABC123" gives "B". A plate
            // of two characters or fewer leaves colour, abbreviation and number unchanged.
            if (pc.length() > 2) { //车号
                String pca = pc.substring(1, 2);//简称
                DranevoUtil.setSelectPlateColorSupportBlack(pc, cpysTv, cphEt, rjjc_tv);
                sjcTv.setText(pca);
            }
            cjhEt.setText(StringUtil.removeNull(vehicle.vin)); //车架号
            if (vehicle.isDefault == 1) {
                isDefauleCb.setChecked(true);
            } else {
                isDefauleCb.setChecked(false);
            }
            fdjhEt.setText(StringUtil.removeNull(vehicle.engineNo));
            ppxhEt.setText(StringUtil.removeNull(vehicle.modelBrand));
            zcrqTv.setText(StringUtil.removeNull(vehicle.registerDate));
            syxzTv.setText(StringUtil.removeNull(vehicle.useType));
            // A load count of 0 is shown as an empty field. Any other count is shown as its
            // digits, e.g. 5 gives "5".
            hzrsEt.setText(vehicle.loadNum == 0 ? "" : vehicle.loadNum + "");
            bxrqTv.setText(StringUtil.removeNull(vehicle.insuranceDate));
        }
    }


    /**
     * Fills the form from the licence recognition result. Here index 0 of the plate is the
     * abbreviation and the rest is the number, e.g. "X12345" gives "X" and "12345". Plate colour,
     * the default flag, use type and insurance date are left as they are.
     */
    public void setDataByXszImage(ImageUpload vehicle) {
        if (vehicle != null) {
            String pc = StringUtil.removeNull(vehicle.cardvehplate);
            if (!pc.equals("") && pc.length() > 1) {
                String pca = pc.substring(0, 1);
                sjcTv.setText(pca);
                cphEt.setText(pc.substring(1, pc.length()));
            }
            cjhEt.setText(StringUtil.removeNull(vehicle.vehiclevin)); //车架号
            fdjhEt.setText(StringUtil.removeNull(vehicle.vehicleenginenum));
            // Keeps the uploaded image path so that the save request sends it as vehicleFacePath.
            vehicleFacePath = StringUtil.removeNull(vehicle.path);
            ppxhEt.setText(StringUtil.removeNull(vehicle.vehiclemodel));
            zcrqTv.setText(StringUtil.removeNull(vehicle.vehicleregisterdate));
            hzrsEt.setText(vehicle.loadNum == 0 ? "" : StringUtil.removeNull(vehicle.loadNum));
        }
    }

    private void bindVehicle() {
        // The colour is converted first because both how the plate is built and the length rule
        // below depend on its value.
        String cpys = DranevoUtil.convertPlateColor(cpysTv.getText().toString());// 车牌颜色
        String sjc = StringUtil.removeNull(sjcTv.getText().toString()); //简称
        String cph = StringUtil.removeNull(cphEt.getText().toString()); //车牌号
        String rjjc = StringUtil.removeNull(rjjc_tv.getText().toString());
        String cardVehplate = "";
        // Only when the colour is "黑" is the rjjc_tv text appended after the number; for other
        // colours that text is dropped. The whole plate is upper-cased either way.
        if (cpys.equals("黑")) {
            cardVehplate = (cpys + sjc + cph + rjjc).toUpperCase();
        } else {
            cardVehplate = (cpys + sjc + cph).toUpperCase();
        }
        String syxz = StringUtil.removeNull(syxzTv.getText().toString());
        String cjh = StringUtil.removeNull(cjhEt.getText().toString());
        String fdjh = StringUtil.removeNull(fdjhEt.getText().toString());
        String modelBrand = StringUtil.removeNull(ppxhEt.getText().toString());
        String loadNum = StringUtil.removeNull(hzrsEt.getText().toString());
        String registerDate = StringUtil.removeNull(zcrqTv.getText().toString());
        int isDefault = isDefauleCb.isChecked() ? 1 : 0;
        String insuranceDate = StringUtil.removeNull(bxrqTv.getText().toString());

        // An accepted plate is 8 or 9 characters long, or exactly 9 when the colour is "绿" or "大".
        // For example, an 8-character plate passes for most colours but is rejected for "绿", and a
        // 10-character plate is always rejected.
        int limitLength = 8;
        if (cpys.equals("绿") || cpys.equals("大")) { //绿色和大车
            limitLength = 9;
        }
        if (cardVehplate.length() < limitLength || cardVehplate.length() > 9) {
            DranevoUtil.showToast(context, "请输入完整的车牌信息");
            return;
        }
        // stringFilter must return the plate unchanged. Any character it would drop or alter
        // rejects the input.
        if (!cardVehplate.equals(DranevoUtil.stringFilter(cardVehplate))) {
            DranevoUtil.showToast(context, "请输入正确的车牌号");
            return;
        }
        Map<String, String> map = new HashMap<>();
        map.put("tokenServer", MyApplication.getTokenServer());
        map.put("cardVehplate", cardVehplate); //车牌号
        map.put("oldCardVehplate", oldCardvehplate);
        map.put("vin", cjh); //车架号
        map.put("engineNo", fdjh); //发动机编号
        // The 0/1 default flag is sent as text.
        map.put("isDefault", StringUtil.removeNull(isDefault)); //是否默认
        map.put("registerDate", registerDate);  //注册日期
        map.put("insuranceDate", insuranceDate); //保险
        map.put("modelBrand", modelBrand);
        map.put("useType", syxz);
        map.put("loadNum", loadNum);
        map.put("vehicleFacePath", StringUtil.removeNull(vehicleFacePath));
        // The back image path is always sent empty.
        map.put("vehicleBackPath", "");
        // The progress dialog is hidden in both the success and the failure callback.
        MyApplication.showDialog(context, "信息提交中...");
        VolleyUtil.volleyPost(map, DataInfaceConfig.getInstance().saveAppVehicleBind, "saveAppVehicleBind", new VolleyResult() {
            @Override
            public void onSuccess(String res) {
                MyApplication.hideDialog();
                ResultBean result = JSON.parseObject(res, ResultBean.class);
                if (DranevoUtil.checkResultBean(result)) {
                    Vehicle vehicle = JSON.parseObject(result.result, Vehicle.class);
                    // When the returned vehicle needs ETC validation, the validation screen is
                    // started. The event is still posted and this screen finishes in either case.
                    if (Utils.isValidate(vehicle.etcValidateFlag, vehicle.isEtc)) {
                        Intent intent = new Intent(context, EtcVehicleValidateActivity.class);
                        intent.putExtra("module", "wdcl");
                        intent.putExtra("plateCode", vehicle.cardVehplate);
                        intent.putExtra("cPhoneNumber", vehicle.etcMobile);
                        context.startActivity(intent);
                    }
                    VlifeEvent event = new VlifeEvent();
                    // addVehicle is set to true in both add and edit mode, and the saved vehicle
                    // travels with the event.
                    event.addVehicle = true;
                    event.vehicle = vehicle;
                    EventBus.getDefault().post(event);
                    finish();
                } else {
                    DranevoUtil.showToast(context, StringUtil.removeNull(result.message));
                }
            }

            @Override
            public void onFail(VolleyError error) {
                MyApplication.hideDialog();
            }
        });
    }



    @Override
    public void permissionSuccess(int requestCode) {
        super.permissionSuccess(requestCode);
        // For request code 1 the helper returns the camera's output path and the intent to launch.
        // The path is stored before launching so that onActivityResult can upload the photo.
        if (requestCode == 1) {
            if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                HashMap<String, Object> hashMap = WidgetManager.getCreamHm(context);
                path = String.valueOf(hashMap.get("path"));
                startActivityForResult((Intent) hashMap.get("intent"), PHOTO_CODE);
            } else {
                DranevoUtil.showToast(context, "没有储存卡");
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The branch depends on WidgetManager's recorded image mode, not on requestCode, so any
        // result that arrives here is treated as a licence image.
        if (WidgetManager.getInstance().getImageMode.equals("拍照")) {
            // The camera writes to the path stored in permissionSuccess, so only RESULT_OK is
            // checked and the returned data is not read.
            if (resultCode == Activity.RESULT_OK) {
                uploadXsz(path);
            }
        } else if (WidgetManager.getInstance().getImageMode.equals("相册选择")) {
            if (data != null) {
                // Only the first selected image is used, and its Uri is turned into a file path.
                List<android.net.Uri> uris = Matisse.obtainResult(data);
                if (uris != null && uris.size() > 0) {
                    Uri uri = uris.get(0);
                    path = DranevoUtil.getRealFilePath(context, uri);
                    uploadXsz(path);
                }
            }
        }
    }

    private void uploadXsz(String path) {
        // An empty path stops the upload with a toast before any compression or request.
        if (StringUtil.removeNull(path).equals("")) {
            DranevoUtil.showToast(context, "上传图片路径为空");
            return;
        }
        Map<String, File> filemap = new HashMap<>();
        // The image is compressed first, and the compressed file is uploaded under the part name
        // DrivingLicense.
        String newPath = BitmapUtils.compressImage(this.path);
        filemap.put("DrivingLicense", new File(newPath));
        Map<String, String> map = new HashMap<>();
        // The upload uses the fixed module code BindCar with empty reference fields.
        map.put("moduleCd", StringUtil.removeNull("BindCar"));
        map.put("refType", StringUtil.removeNull(""));
        map.put("refId", StringUtil.removeNull(""));
        MyApplication.showDialog(context, "行驶证识别中...");
        VolleyUtil.volleyUpload(filemap, map,
                DataInfaceConfig.getInstance().uploadFileDistinguish, "uploadFileDistinguish", new VolleyResult() {
                    @Override
                    public void onSuccess(String res) {
                        MyApplication.hideDialog();
                        ResultBean result = JSON.parseObject(res, ResultBean.class);
                        if (DranevoUtil.checkResultBean(result)) {
                            // Only the first recognised entry is used. An empty or missing list
                            // leaves the form unchanged and shows no toast.
                            List<ImageUpload> list = JSON.parseArray(result.result, ImageUpload.class);
                            if (list != null && list.size() > 0) {
                                ImageUpload vehicle = list.get(0);
                                // The form is filled only when both plate and VIN were recognised.
                                // A partial result changes nothing and asks the user to retry or
                                // type the details in.
                                if (!StringUtil.removeNull(vehicle.cardvehplate).equals("") && !StringUtil.removeNull(vehicle.vehiclevin).equals("")) {
                                    setDataByXszImage(vehicle);
                                    DranevoUtil.showToast(context, "识别成功");
                                } else {
                                    DranevoUtil.showToast(context, "未识别出信息,请重试或者手动填写");
                                }
                            }
                        } else {
                            DranevoUtil.showToast(context, StringUtil.removeNull(result.message));
                        }
                    }

                    @Override
                    public void onFail(VolleyError error) {
                        MyApplication.hideDialog();

                    }
                });
    }
}
