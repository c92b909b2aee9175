/*
 * Collects a fault report, uploads its photos and posts it as a work sheet. Each submit tap first
 * resets the upload state, runs check, and gathers the local photo paths from ImageInfoView into
 * imgList. uploadPhoto then sends them one at a time, and each success callback starts the next
 * upload until count reaches the size of imgList, at which point submit posts the form with the
 * server paths gathered in uploadList. Photos reach ImageInfoView through onActivityResult, either
 * from the camera started in permissionSuccess, which records the output path, or from the Matisse
 * gallery picker.
 */
package com.dranevo.etc.faultreport;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.android.volley.VolleyError;
import com.dranevo.etc.MyApplication;
import com.dranevo.etc.R;
import com.dranevo.etc.activity.LoginActivity;
import com.dranevo.etc.base.BaseActivity;
import com.dranevo.etc.bean.KVBean;
import com.dranevo.etc.bean.ResultBean;
import com.dranevo.etc.config.DataInfaceConfig;
import com.dranevo.etc.config.UploadConfig;
import com.dranevo.etc.faultreport.widget.EtcCardInfoView;
import com.dranevo.etc.faultreport.widget.ImageInfoView;
import com.dranevo.etc.faultreport.widget.RechargeInfoView;
import com.dranevo.etc.faultreport.widget.TrapMachineInfoView;
import com.dranevo.etc.faultreport.widget.UserInfoView;
import com.dranevo.etc.listener.NoDoubleClickListener;
import com.dranevo.etc.utils.BitmapUtils;
import com.dranevo.etc.utils.DranevoUtil;
import com.dranevo.etc.utils.StringUtil;
import com.dranevo.etc.volley.VolleyResult;
import com.dranevo.etc.volley.VolleyUtil;
import com.dranevo.etc.widget.WidgetManager;
import com.zhihu.matisse.Matisse;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 圈存机故障: reports a top-up at a deposit machine (圈存机) that failed. The form is the contact
 * (UserInfoView), the bound ETC card (EtcCardInfoView), when and where (TrapMachineInfoView), the
 * top-ups (RechargeInfoView), a description and photos (ImageInfoView). After the checks the
 * photos are uploaded one at a time, as on the proof-material screen, and their server paths are
 * then sent with the form to addEtcDepositeWrokSheet in a single post.
 */
public class TrapMachineFaultActivity extends BaseActivity {

    /**
     * ButterKnife fills these fields in onCreate, so they are null before ButterKnife.bind runs.
     */
    @BindView(R.id.title_back_img)
    ImageView title_back_img;
    @BindView(R.id.title_text)
    TextView titleText;
    @BindView(R.id.title_right_tv)
    TextView title_right_tv;

    @BindView(R.id.user_info_view)
    UserInfoView userInfoView;
    @BindView(R.id.etc_card_info_view)
    EtcCardInfoView etcCardInfoView;
    @BindView(R.id.trap_machine_info_view)
    TrapMachineInfoView trapMachineInfoView;
    @BindView(R.id.recharge_info_view)
    RechargeInfoView rechargeInfoView;
    @BindView(R.id.content_et)
    EditText contentEt;
    @BindView(R.id.image_info_view)
    ImageInfoView imageInfoView;
    @BindView(R.id.submit_tv)
    TextView submitTv;

    /**
     * Upload state shared between the submit click, the upload callbacks and submit(); reset by
     * setDefault.
     */
    int count = 0;
    /**
     * imgList holds the local files to upload, in order, and uploadList holds the server path
     * chosen for each; uploadPhoto appends to both in the same order, so index i of one matches
     * index i of the other.
     */
    List<String> imgList = new ArrayList<>();
    List<String> uploadList = new ArrayList<>();

    /**
     * Output file of the camera capture, set in permissionSuccess before the camera opens.
     */
    String path = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_trap_machine_fault);
        // Binding must follow setContentView, because it looks the views up in the inflated
        // layout.
        ButterKnife.bind(this);
        initView();
        bindListener();
    }

    private void initView() {
        titleText.setText("圈存机故障");
        title_right_tv.setVisibility(View.VISIBLE);
        title_right_tv.setText("我的工单");
        imageInfoView.titleTv.setText("故障照片");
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
                if (MyApplication.user != null) {
                    Intent intent = new Intent(context, MySubmitMainActivity.class);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(context, LoginActivity.class);
                    context.startActivity(intent);
                }
            }
        });
        submitTv.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // The reset comes first so that paths left over from an earlier failed or finished
                // attempt are not uploaded or sent twice.
                setDefault();
                if (!check()) {
                    return;
                }
                // Only photo entries with a local path are queued; empty ones are skipped.
                if (imageInfoView.uploadImagesUtils != null && imageInfoView.uploadImagesUtils.imgArray != null) {
                    for (int i = 0; i < imageInfoView.uploadImagesUtils.imgArray.size(); i++) {
                        String path = StringUtil.removeNull(imageInfoView.uploadImagesUtils.imgArray.get(i).locaolPhotoPath);
                        if (!path.equals("")) {
                            imgList.add(path);
                        }
                    }
                }
                // At least one photo is required, and the upload starts at index 0 because
                // setDefault has just reset count.
                if (imgList.size() > 0) {
                    MyApplication.showDialog(context, "图片上传中...");
                    uploadPhoto(imgList.get(count));
                } else {
                    DranevoUtil.showToast(context, "请上传故障照片");
                }
            }
        });
    }

    /**
     * The form's checks, in the order of the form; the first failing one is shown.
     */
    private boolean check() {
        if (StringUtil.removeNull(userInfoView.nameTv.getText().toString()).equals("")) {
            DranevoUtil.showToast(context, "请填写您的姓名");
            return false;
        }
        if (userInfoView.sexRg.getCheckedRadioButtonId() == -1) {
            DranevoUtil.showToast(context, "请选择您的性别");
            return false;
        }
        if (StringUtil.removeNull(userInfoView.phoneNumberTv.getText().toString()).equals("")) {
            DranevoUtil.showToast(context, "请填写您的手机号");
            return false;
        }
        if (etcCardInfoView.vehicle == null) {
            DranevoUtil.showToast(context, "请先绑定ETC车辆");
            return false;
        }
        // The fault time and the service area are required; the start and end directions are not
        // checked and are sent as shown.
        if (StringUtil.removeNull(trapMachineInfoView.timeTv.getText().toString()).equals("")) {
            DranevoUtil.showToast(context, "请选择故障发生时间");
            return false;
        }
        if (StringUtil.removeNull(trapMachineInfoView.serviceNameTv.getText().toString()).equals("")) {
            DranevoUtil.showToast(context, "请选择服务区");
            return false;
        }
        if (StringUtil.removeNull(rechargeInfoView.bankTv.getText().toString()).equals("")) {
            DranevoUtil.showToast(context, "请选择充值银行");
            return false;
        }
        // Every top-up row needs a positive amount; for example, if the second row holds "0", the
        // message names the 2nd top-up.
        for (int i = 0; i < rechargeInfoView.list.size(); i++) {
            String money = StringUtil.removeNull(rechargeInfoView.list.get(i).value);
            if (!isMoney(money)) {
                DranevoUtil.showToast(context, "请输入第" + (i + 1) + "次充值金额");
                return false;
            }
        }
        return true;
    }

    /** A positive amount of money, e.g. "100" or "50.5". */
    private static boolean isMoney(String s) {
        // Anything Double.parseDouble rejects, such as "abc", counts as not money, and so do "0"
        // and negative values.
        try {
            return Double.parseDouble(s) > 0;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    //上传图片
    private void uploadPhoto(String filePath) {
        Map<String, File> files = new HashMap<>();
        File f = new File(filePath);
        files.put("file", f);
        Map<String, String> map = new HashMap<>();
        // The server path is chosen and recorded before the upload starts, so uploadList grows in
        // the same order as imgList.
        String path = UploadConfig.etc_point + DranevoUtil.getImageFileName(f.getName());
        map.put("path", path);
        uploadList.add(path);
        VolleyUtil.volleyUpload(files, map, DataInfaceConfig.getInstance().uploadFile, "uploadFile", new VolleyResult() {
            @Override
            public void onSuccess(String resultStr) {
                ResultBean resultBean = JSON.parseObject(resultStr, ResultBean.class);
                if (DranevoUtil.checkResultBeanOnly200(resultBean)) {
                    // count moves on only after a 200 reply, and the next upload starts from this
                    // callback, so two uploads never run at the same time.
                    count = count + 1;
                    if (count < imgList.size()) {
                        uploadPhoto(imgList.get(count));
                    } else {
                        MyApplication.hideDialog();
                        // The upload dialog is closed before submit opens its own.
                        submit();
                    }
                } else {
                    DranevoUtil.showToast(context, StringUtil.removeNull(resultBean.message));
                    MyApplication.hideDialog();
                    // After a failed upload all state is cleared, so the next tap uploads the
                    // whole batch again from the first photo.
                    setDefault();
                }
            }

            @Override
            public void onFail(VolleyError e) {
                MyApplication.hideDialog();
                setDefault();
            }
        });
    }

    /**
     * Sends the form with the uploaded photos' paths. The card is the one EtcCardInfoView holds.
     */
    private void submit() {
        // The sex value is the tag of the checked radio button, which check guarantees is present.
        String sex = userInfoView.sexRg.findViewById(userInfoView.sexRg.getCheckedRadioButtonId()).getTag().toString();
        List<KVBean> moneys = rechargeInfoView.list;
        String moneyStr = "";
        for (int i = 0; i < moneys.size(); i++) {
            // The amounts are joined with commas; rows "100" and "50" give "100,50".
            moneyStr += (i == 0 ? "" : ",") + StringUtil.removeNull(moneys.get(i).value);
        }
        String rechargeMoney = StringUtil.removeNull(rechargeInfoView.rechargeMoneyTv.getText().toString());
        // Asked for only with several top-ups; with one, that top-up failed, so nothing came in.
        String realMoney = moneys.size() > 1 ? StringUtil.removeNull(rechargeInfoView.realMoneyTv.getText().toString()) : "0";

        Map<String, String> map = new HashMap<>();
        map.put("tokenServer", MyApplication.getTokenServer());
        map.put("user_name", StringUtil.removeNull(userInfoView.nameTv.getText().toString()));
        map.put("user_sex", StringUtil.removeNull(sex));
        map.put("user_mobile", StringUtil.removeNull(userInfoView.phoneNumberTv.getText().toString()));
        map.put("plate_code", StringUtil.removeNull(etcCardInfoView.vehicle.cardVehplate));
        map.put("eacrd_owner", StringUtil.removeNull(etcCardInfoView.nameTv.getText().toString()));
        map.put("eacrd_no", StringUtil.removeNull(etcCardInfoView.cardNoTv.getText().toString()));
        map.put("eacrd_type", StringUtil.removeNull(etcCardInfoView.cardTypeTv.getText().toString()));
        map.put("trouble_time", StringUtil.removeNull(trapMachineInfoView.timeTv.getText().toString()));
        map.put("location_name", StringUtil.removeNull(trapMachineInfoView.serviceNameTv.getText().toString()));
        map.put("direction_from", StringUtil.removeNull(trapMachineInfoView.startTv.getText().toString()));
        map.put("direction_end", StringUtil.removeNull(trapMachineInfoView.endTv.getText().toString()));
        map.put("deposite_bank", StringUtil.removeNull(rechargeInfoView.bankTv.getText().toString()));
        // The number of top-up rows, sent alongside the joined amounts.
        map.put("deposite_times", StringUtil.removeNull(moneys.size()));
        map.put("deposite_moneys", moneyStr);
        map.put("deposite_recharge_money", rechargeMoney);
        map.put("deposite_sucess_inmoney", realMoney);
        map.put("trouble_description", StringUtil.removeNull(contentEt.getText().toString()));
        // The server paths of the uploaded photos, joined with commas.
        map.put("paths", getImageStr());
        map.put("lng", StringUtil.removeNull(MyApplication.lng));
        map.put("lat", StringUtil.removeNull(MyApplication.lat));

        MyApplication.showDialog(context, "");
        VolleyUtil.volleyPost(map, DataInfaceConfig.getInstance().addEtcDepositeWrokSheet, "addEtcDepositeWrokSheet", new VolleyResult() {
            @Override
            public void onSuccess(String resultStr) {
                MyApplication.hideDialog();
                ResultBean resultBean = JSON.parseObject(resultStr, ResultBean.class);
                if (DranevoUtil.checkResultBeanOnly200(resultBean)) {
                    Intent intent = new Intent(context, SubmitCompleteActivity.class);
                    intent.putExtra("type", 0);
                    startActivity(intent);
                    finish();
                } else {
                    // On a non-200 reply the photos stay uploaded, but the next tap resets the
                    // state and uploads them again before posting.
                    DranevoUtil.showToast(context, StringUtil.removeNull(resultBean.message));
                }
            }

            @Override
            public void onFail(VolleyError e) {
                MyApplication.hideDialog();
            }
        });
    }

    /**
     * This must run before each attempt and after any upload failure, since count, imgList and
     * uploadList are never cleared anywhere else.
     */
    private void setDefault() {
        count = 0;
        uploadList.clear();
        imgList.clear();
    }

    /** The uploaded paths joined with commas, e.g. "a,b". */
    private String getImageStr() {
        // An empty list gives an empty string, and one path gives that path alone.
        String string = "";
        for (int i = 0; i < uploadList.size(); i++) {
            string += (i == 0 ? "" : ",") + uploadList.get(i);
        }
        return string;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // As on the proof-material screen, the picker's mode decides which result this is.
        if (WidgetManager.getInstance().getImageMode.equals("拍照") && resultCode == Activity.RESULT_OK) {
            if (!StringUtil.removeNull(path).equals("")) {
                imageInfoView.setImage(BitmapUtils.compressImage(path));
            }
        } else if (WidgetManager.getInstance().getImageMode.equals("相册选择") && data != null) {
            List<Uri> uriList = Matisse.obtainResult(data);
            if (uriList != null && uriList.size() > 0) {
                List<String> paths = new ArrayList<>();
                for (int i = 0; i < uriList.size(); i++) {
                    paths.add(BitmapUtils.compressImage(DranevoUtil.getRealFilePath(context, uriList.get(i))));
                }
                imageInfoView.setImageList(paths);
            }
        }
    }

    @Override
    public void permissionSuccess(int request_code) {
        super.permissionSuccess(request_code);
        // Request code 1 opens the camera; its picture comes back with request code 3.
        if (request_code == 1) {
            // The camera's output file needs mounted external storage, so without it only a toast
            // is shown.
            if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                HashMap<String, Object> hm = WidgetManager.getCreamHm(context);
                // The output path is saved before the camera starts, so that onActivityResult can
                // load the photo from it.
                path = String.valueOf(hm.get("path"));
                startActivityForResult((Intent) hm.get("intent"), 3);
            } else {
                DranevoUtil.showToast(context, "没有储存卡");
            }
        }
    }
}
