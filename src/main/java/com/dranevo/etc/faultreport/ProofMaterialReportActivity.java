/*
 * Collects a proof-material complaint: the user's details, a plate built from colour, province
 * prefix, typed number and an optional suffix, a material type, a description and photos. It
 * uploads the photos one at a time and then posts the form. Photos reach ImageInfoView from the
 * camera, whose output path permissionSuccess prepares, or from the Matisse picker;
 * onActivityResult handles both. The submit click resets shared state with setDefault and queues
 * local paths in imgList. uploadPhoto then walks that queue using count, recording server paths in
 * uploadList, and after the last success submit validates the fields and posts them with
 * getImageStr's joined paths.
 */
package com.dranevo.etc.faultreport;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.text.InputFilter;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.android.volley.VolleyError;
import com.roc.actionsheet.ActionSheet;
import com.dranevo.etc.MyApplication;
import com.dranevo.etc.R;
import com.dranevo.etc.activity.LoginActivity;
import com.dranevo.etc.base.BaseActivity;
import com.dranevo.etc.bean.ResultBean;
import com.dranevo.etc.bean.VehicleColor;
import com.dranevo.etc.config.DataInfaceConfig;
import com.dranevo.etc.config.UploadConfig;
import com.dranevo.etc.custom.MyDialog;
import com.dranevo.etc.faultreport.widget.ImageInfoView;
import com.dranevo.etc.faultreport.widget.UserInfoView;
import com.dranevo.etc.listener.EditChangedListener;
import com.dranevo.etc.listener.NoDoubleClickListener;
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

public class ProofMaterialReportActivity extends BaseActivity {

    @BindView(R.id.title_back_img)
    ImageView title_back_img;
    @BindView(R.id.title_text)
    TextView titleText;
    @BindView(R.id.title_right_tv)
    TextView title_right_tv;

    @BindView(R.id.user_info_view)
    UserInfoView userInfoView;

    @BindView(R.id.cpys_tv)
    TextView cpysTv;
    @BindView(R.id.sjc_tv)
    TextView sjcTv;
    @BindView(R.id.cph_et)
    EditText cphEt;
    @BindView(R.id.rjjc_tv)
    TextView rjjc_tv;

    @BindView(R.id.type_tv)
    TextView typeTv;
    @BindView(R.id.content_et)
    EditText contentEt;
    @BindView(R.id.view_tv)
    TextView viewTv;
    @BindView(R.id.image_info_view)
    ImageInfoView imageInfoView;

    @BindView(R.id.submit_tv)
    TextView submitTv;

    /**
     * Choices for the colour picker and the province dialog; they start empty and initData may
     * replace them with the lists held in MyApplication.applyCard.
     */
    List<VehicleColor> cpysList = new ArrayList<>();
    List<String> gvList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_faultreport_proof);
        // Binding must come before initView and bindListener, since both use the annotated view
        // fields, which stay null until bound.
        ButterKnife.bind(this);
        initView();
        initData();
        bindListener();
    }

    private void initView() {
        titleText.setText("投诉受理");
        title_right_tv.setVisibility(View.VISIBLE);
        title_right_tv.setText("我的工单");

        // The image view's own title is hidden, and the sample button stays hidden until
        // selectType picks one of the fixed labels.
        imageInfoView.titleTv.setVisibility(View.GONE);
        viewTv.setVisibility(View.GONE);
    }

    private void initData() {
        // When applyCard or either list is null the field keeps its empty list; otherwise it
        // refers to the same list object held by applyCard, not a copy.
        if(MyApplication.applyCard!=null){
            if(MyApplication.applyCard.newVehicleColors!=null){
                this.cpysList = MyApplication.applyCard.newVehicleColors;
            }
            if(MyApplication.applyCard.vehicleProvinces!=null){
                this.gvList = MyApplication.applyCard.vehicleProvinces;
            }
        }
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
                // A logged-in user goes to their submitted items; without MyApplication.user the
                // login screen opens instead.
                if (MyApplication.user != null) {
                    Intent intent = new Intent(context, MySubmitMainActivity.class);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(context, LoginActivity.class);
                    context.startActivity(intent);
                }
            }
        });
        /**
         * 车牌颜色
         */
        cpysTv.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                WidgetManager.getInstance().setLicensePlateColorForList(ProofMaterialReportActivity.this,cpysList,cpysTv,cphEt,rjjc_tv);
            }
        });
        /**
         * 省简称
         */
        sjcTv.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                SjcDialog dialog = new SjcDialog(context, R.style.BaseDialogStyle,gvList);
                dialog.show();
                // The chosen value only replaces the text of sjcTv and leaves the other plate
                // fields alone.
                dialog.setVlifeOnClickListener(new SjcDialog.VlifeOnClickListener() {
                    @Override
                    public void getSelectValue(String value) {
                        sjcTv.setText(value);
                    }
                });
            }
        });
        /**
         * 材料类型
         */
        typeTv.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                selectType();
            }
        });
        /**
         * 查看样例
         */
        viewTv.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // Maps the chosen type to a sample image; any other text falls back to proof_1,
                // though selectType hides this button for a custom type.
                String msg = StringUtil.removeNull(typeTv.getText().toString());
                int res=R.mipmap.proof_1;
                if(msg.equals("银行扣款明细单")){
                    res=R.mipmap.proof_1;
                }else if(msg.equals("收费站多扣款证明")){
                    res=R.mipmap.proof_3;
                }else if(msg.equals("机动车行驶证")){
                    res=R.mipmap.proof_4;
                }else if(msg.equals("现金通行费发票")){
                    res=R.mipmap.proof_2;
                }
                MyDialog dialog = new MyDialog(context,res,true);
                dialog.show();
            }
        });

        cphEt.addTextChangedListener(new EditChangedListener(cphEt));
        /**
         * 提交
         */
        submitTv.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // Resetting first matters because an earlier attempt may have left count, imgList
                // or uploadList filled; without it paths would be queued twice and count could
                // point past the new list.
                setDefault();
                // Entries whose locaolPhotoPath is null or empty are skipped, so only real local
                // files are queued.
                if(imageInfoView.uploadImagesUtils!=null&&imageInfoView.uploadImagesUtils.imgArray!=null){
                    for (int i=0;i<imageInfoView.uploadImagesUtils.imgArray.size();i++){
                        String path=StringUtil.removeNull(imageInfoView.uploadImagesUtils.imgArray.get(i).locaolPhotoPath);
                        if(!path.equals("")){
                            imgList.add(path);
                        }
                    }
                }
                if(imgList.size()>0){
                    MyApplication.showDialog(context,"图片上传中...");
                    // Starts the chain at index count, which setDefault has just set to 0; later
                    // files are uploaded from the success callback.
                    uploadPhoto(imgList.get(count));
                }else{
                    DranevoUtil.showToast(context,"请上传材料照片");
                }
            }
        });
    }

    //上传图片
    private void uploadPhoto(String filePath) {
        // Uploads one file under the form key "file" with a "path" parameter built from
        // UploadConfig.etc_point and a name derived from the file's own name; that path is added
        // to uploadList before the request, so submit later sends it to the server.
        Map<String, File> files = new HashMap<>();
        File f = new File(filePath);
        files.put("file", f);
        Map<String, String> map = new HashMap<>();
        String path=UploadConfig.etc_point+ DranevoUtil.getImageFileName(f.getName());
        map.put("path",path);
        uploadList.add(path);
        VolleyUtil.volleyUpload(files, map, DataInfaceConfig.getInstance().uploadFile, "uploadFile", new VolleyResult() {
            @Override
            public void onSuccess(String resultStr) {
                ResultBean resultBean = JSON.parseObject(resultStr, ResultBean.class);
                if (DranevoUtil.checkResultBeanOnly200(resultBean)) {
                    // Moves to the next file only after the current one succeeds, so uploads run
                    // strictly one at a time; e.g. with three photos count goes 0, 1, 2, and the
                    // third success makes it 3 and calls submit.
                    count=count+1;
                    if(count<imgList.size()){
                        uploadPhoto(imgList.get(count));
                    }else{
                        MyApplication.hideDialog();
                        submit();
                    }
                } else {
                    // A non-200 result stops the chain and clears all progress, so the next submit
                    // click starts again from the first photo.
                    DranevoUtil.showToast(context, StringUtil.removeNull(resultBean.message));
                    MyApplication.hideDialog();
                    setDefault();
                }
            }

            @Override
            public void onFail(VolleyError e) {
                // A network failure also discards progress, but no message is shown.
                MyApplication.hideDialog();
                setDefault();
            }
        });
    }

    /**
     * count indexes imgList during the upload chain; imgList holds the local paths to upload and
     * uploadList the server paths already requested, and setDefault resets all three.
     */
    int count=0;
    List<String> imgList = new ArrayList<>();
    List<String> uploadList = new ArrayList<>();

    /**
     * Runs only after every queued photo has uploaded; it reads the form, validates it, then posts
     * the work sheet.
     */
    private void submit() {
        String name = userInfoView.nameTv.getText().toString();
        // The sex value is the tag of the checked radio button in sexRg, not its label text.
        String sex = userInfoView.sexRg.findViewById(userInfoView.sexRg.getCheckedRadioButtonId()).getTag().toString();
        String phone = userInfoView.phoneNumberTv.getText().toString();
        String type = (StringUtil.removeNull(typeTv.getText().toString()));
        String content=StringUtil.removeNull(contentEt.getText().toString());
        String cpysTvString = DranevoUtil.convertPlateColor(cpysTv.getText().toString());
        String sjcTvString = StringUtil.removeNull(this.sjcTv.getText().toString());
        String cphEtString = StringUtil.removeNull(cphEt.getText().toString());
        String rjjcString = StringUtil.removeNull(this.rjjc_tv.getText().toString());
        String userInputPlateNumber = "";
        // Only for colour 黑 is the rjjc_tv suffix appended; the whole string is upper-cased so the
        // later filter check sees letters in one case.
        if (cpysTvString.equals("黑")) {
            userInputPlateNumber = (cpysTvString + sjcTvString + cphEtString + rjjcString).toUpperCase();
        } else {
            userInputPlateNumber = (cpysTvString + sjcTvString + cphEtString).toUpperCase();
        }

        if (name.equals("")) {
            DranevoUtil.showToast(context, "请填写您的姓名");
            return;
        }
        if (phone.equals("")) {
            DranevoUtil.showToast(context, "请填写您的手机号");
            return;
        }

        // The plate may have at most 9 characters and at least 8, or at least 9 for 绿 and 大; e.g.
        // a 7-character plate fails for every colour, and an 8-character one passes except for 绿
        // or 大.
        int length = 8;
        if (cpysTvString.equals("绿") || cpysTvString.equals("大")) {
            length = 9;
        }
        if (userInputPlateNumber.length() < length || userInputPlateNumber.length() > 9) {
            DranevoUtil.showToast(context, "请填写完整的车牌号码");
            return;
        }

        // The plate is accepted only if DranevoUtil.stringFilter returns it unchanged, meaning it
        // holds nothing the filter removes.
        if (!userInputPlateNumber.equals(DranevoUtil.stringFilter(userInputPlateNumber))) {
            DranevoUtil.showToast(context, "请输入正确的车牌号");
            return;
        }
        // Each failed check shows a toast and returns before any request; the uploaded paths stay
        // in uploadList until the next submit click calls setDefault.
        if(type.equals("")){
            DranevoUtil.showToast(context, "请选择材料类型");
            return;
        }
        Map<String, String> map = new HashMap<>();
        map.put("tokenServer", MyApplication.getTokenServer());
        map.put("user_name", StringUtil.removeNull(name));
        map.put("user_sex", StringUtil.removeNull(sex));
        map.put("user_mobile", StringUtil.removeNull(phone));
        map.put("plate_code", StringUtil.removeNull(userInputPlateNumber));
        map.put("deposite_failure_reason",StringUtil.removeNull(type));
        map.put("trouble_description",StringUtil.removeNull(content));
        // paths is the comma-joined server path list from getImageStr, matching the files uploaded
        // in this round.
        map.put("paths", getImageStr());
        map.put("lng", StringUtil.removeNull(MyApplication.lng));
        map.put("lat", StringUtil.removeNull(MyApplication.lat));

        MyApplication.showDialog(context,"");
        VolleyUtil.volleyPost(map, DataInfaceConfig.getInstance().addEtcEvidenceWrokSheet, "addEtcEvidenceWrokSheet", new VolleyResult() {
            @Override
            public void onSuccess(String resultStr) {
                ResultBean resultBean = JSON.parseObject(resultStr, ResultBean.class);
                MyApplication.hideDialog();
                // On success the confirmation screen opens and this screen closes; a rejected
                // result only shows the server message and keeps the form.
                if (DranevoUtil.checkResultBeanOnly200(resultBean)) {
                    Intent intent = new Intent(context, SubmitCompleteActivity.class);
                    startActivity(intent);
                    finish();
                } else {
                    DranevoUtil.showToast(context, StringUtil.removeNull(resultBean.message));
                }
            }

            // Network failures close the loading dialog shown just above and tell the user.
            @Override
            public void onFail(VolleyError e) {
                MyApplication.hideDialog();
                DranevoUtil.showToast(context, "网络异常，请稍后重试");
            }
        });
    }
    /**
     * Clears the upload state so a new round begins at the first photo; it runs at each submit
     * click and after any upload failure.
     */
    private void setDefault(){
        count=0;
        uploadList.clear();
        imgList.clear();
    }
    /**
     * Shows the fixed material types in an action sheet; picking 其他 asks for free text of at most
     * 10 characters instead.
     */
    private void selectType(){
        setTheme(R.style.ActionSheetStyleIOS7);
        final ActionSheet menuView = new ActionSheet(context, false);
        menuView.setCancelButtonTitle("取消");
        menuView.addItems("银行扣款明细单", "收费站多扣款证明","机动车行驶证","现金通行费发票","其他");
        menuView.setItemClickListener(new ActionSheet.MenuItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // position indexes the sheet's own items, so the label is read back from getItems.
                if (menuView.getItems() == null)
                    return;
                final String res=  StringUtil.removeNull(((String) menuView.getItems().get(position)).toString());
                if(res.equals("其他")){
                    final EditText inputServer = new EditText(context);
                    // 设置长度
                    inputServer.setFilters(new InputFilter[] { new InputFilter.LengthFilter(10) });
                    AlertDialog.Builder builder = new AlertDialog.Builder(context);
                    builder.setTitle("请输入材料类型").setIcon(android.R.drawable.ic_dialog_info)
                            .setView(inputServer).setNegativeButton("取消", null);
                    builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            typeTv.setText(inputServer.getText().toString());
                        }
                    });
                    builder.show();
                    // The sample button is hidden for a custom type before the dialog is
                    // confirmed; cancelling keeps the earlier type text with the button hidden.
                    viewTv.setVisibility(View.GONE);
                }else{
                    typeTv.setText(res);
                    viewTv.setVisibility(View.VISIBLE);
                }
            }
        });
        menuView.setCancelableOnTouchMenuOutside(true);
        menuView.showMenu();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (WidgetManager.getInstance().getImageMode.equals("拍照") && resultCode == Activity.RESULT_OK) {
            getCamear();
        } else if (WidgetManager.getInstance().getImageMode.equals("相册选择") && data != null) {
            List<Uri> uriList = Matisse.obtainResult(data);
            if(uriList!=null&&uriList.size()>0){
                getAlbum(data);
            }
        }
    }
    /**
     * Turns each picked Uri into a real file path, compresses it and hands the list to the image
     * view; this local imgList is separate from the upload queue field of the same name.
     */
    private void getAlbum(Intent data) {
        if (data != null) {
            List<Uri> uriList = Matisse.obtainResult(data);
            if(uriList!=null){
                List<String> imgList = new ArrayList<>();
                for (int i=0;i<uriList.size();i++){
                    imgList.add(BitmapUtils.compressImage(DranevoUtil.getRealFilePath(context,uriList.get(i))));
                }
                imageInfoView.setImageList(imgList);
            }

        }
    }
    /**
     * Output file of the current camera capture, set in permissionSuccess before the camera starts
     * and read by getCamear when it returns.
     */
    String path="";
    private void getCamear() {
        if (!StringUtil.removeNull(path).equals("")) {
            imageInfoView.setImage(BitmapUtils.compressImage(path));
        }
    }
    /**
     * Joins uploadList with commas, skipping entries equal to "+"; e.g. ["a", "b"] gives "a,b",
     * and an empty list gives an empty string.
     */
    private String getImageStr(){
        String string="";
        if(uploadList!=null&&uploadList.size()>0){
            for (int i=0;i<uploadList.size();i++){
                if(!"+".equals(uploadList.get(i))){
                    if(i==uploadList.size()-1){
                        string+=uploadList.get(i);
                    }else{
                        string+=uploadList.get(i)+",";
                    }
                }
            }
        }
        return string;
    }

    @Override
    public void permissionSuccess(int request_code) {
        super.permissionSuccess(request_code);
        // Request code 1 opens the camera only when external storage is mounted; the map from
        // getCreamHm supplies the output path, kept in path, and the intent, started with request
        // code 3.
        if(request_code==1){
            String sdState = Environment.getExternalStorageState();
            if (sdState.equals(Environment.MEDIA_MOUNTED)) {
                HashMap<String, Object> hm = WidgetManager.getCreamHm(context);
                path = String.valueOf(hm.get("path"));
                startActivityForResult((Intent) hm.get("intent"), 3);
            } else {
                DranevoUtil.showToast(context, "没有储存卡");
            }
        }
    }
}
