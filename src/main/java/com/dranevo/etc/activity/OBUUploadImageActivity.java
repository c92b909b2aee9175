/*
 * Runs the photo step of an OBU activation application: it collects six proof photos for the
 * application named by the "applyId" intent extra, then submits them. On start it fetches the
 * application's details into `bean` and shows the stored photos. Tapping an image whose server
 * path is empty asks for camera permission and opens the camera, with that image's request code
 * kept in `target` and the output file in `path`. Tapping an image that has a path opens a preview
 * screen instead. Every photo that comes back is compressed and uploaded, its server path and URL
 * are stored in `bean`, and a draft is saved with submit=0. The submit button needs all six paths,
 * posts them with submit=1 and then opens SelectDeviceActivity.
 */
package com.dranevo.etc.activity;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.android.volley.VolleyError;
import com.squareup.picasso.Picasso;
import com.dranevo.etc.MyApplication;
import com.dranevo.etc.R;
import com.dranevo.etc.base.BaseActivity;
import com.dranevo.etc.bean.ImageUpload;
import com.dranevo.etc.bean.ObuOrCardActivation;
import com.dranevo.etc.bean.ResultBean;
import com.dranevo.etc.config.DataInfaceConfig;
import com.dranevo.etc.utils.BitmapUtils;
import com.dranevo.etc.utils.StringUtil;
import com.dranevo.etc.utils.DranevoUtil;
import com.dranevo.etc.volley.VolleyResult;
import com.dranevo.etc.volley.VolleyUtil;
import com.dranevo.etc.widget.RecyclableImageView;
import com.dranevo.etc.widget.WidgetManager;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class OBUUploadImageActivity extends BaseActivity {

    @BindView(R.id.title_back_img)
    ImageView title_back_img;
    @BindView(R.id.title_text)
    TextView title_text;
    @BindView(R.id.title_right_tv)
    TextView title_right_tv;
    @BindView(R.id.image_1)
    RecyclableImageView image_1;
    @BindView(R.id.image_2)
    RecyclableImageView image_2;
    @BindView(R.id.image_3)
    RecyclableImageView image_3;
    @BindView(R.id.image_4)
    RecyclableImageView image_4;
    @BindView(R.id.image_5)
    RecyclableImageView image_5;
    @BindView(R.id.image_6)
    RecyclableImageView image_6;

    /**
     * Both values come from intent extras in initView and are sent with every save and submit
     * request.
     */
    String applyId = "";
    String cardvehplate = "";
    /**
     * Holds the state shared by all handlers: provePicN is the display URL passed to the preview,
     * and provePicNPath is the server path that decides camera or preview and is sent on save and
     * submit.
     */
    ObuOrCardActivation bean = new ObuOrCardActivation();
    /**
     * These codes serve as activity request codes, as the imgType passed to the preview and as the
     * upload file key, so each must differ from the others and from ylCode. onActivityResult
     * switches on them.
     */
    final int imgCode1 = 100, imgCode2 = 101, imgCode3 = 102, imgCode4 = 103, imgCode5 = 104, imgCode6 = 106, ylCode = 107;
    /**
     * Remembers which image was tapped while the permission request runs, because
     * permissionSuccess only gets the shared permission code 1.
     */
    int target;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_obu_upload_image);
        ButterKnife.bind(this);

        // initView must run before initData, because initData sends the applyId that initView
        // reads from the intent.
        initView();
        initData();
        bindListener();
    }

    private void initView() {
        title_text.setText("上传照片");
        title_right_tv.setVisibility(View.VISIBLE);
        title_right_tv.setText("提交");

        applyId = StringUtil.removeNull(getIntent().getStringExtra("applyId"));
        cardvehplate = StringUtil.removeNull(getIntent().getStringExtra("cardvehplate"));
    }

    private void initData() {
        Map<String, String> map = new HashMap<>();
        map.put("applyId", StringUtil.removeNull(applyId));
        // onFail is empty, so a failed request loads no images and leaves bean at its empty
        // default.
        VolleyUtil.volleyGet(map, DataInfaceConfig.getInstance().getObuActivateApplyDetail, "getObuActivateApplyDetail", new VolleyResult() {
            @Override
            public void onFail(VolleyError error) {

            }

            @Override
            public void onSuccess(String response) {
                ResultBean resultBean = JSON.parseObject(response, ResultBean.class);

                if (DranevoUtil.checkResultBean(resultBean)) {
                    // Replaces bean entirely, so the server's provePicNPath values now decide
                    // which images open the preview and which open the camera.
                    bean = JSON.parseObject(resultBean.result, ObuOrCardActivation.class);
                } else {
                    // After this message the code still goes on to load images from the unchanged
                    // bean, which shows the placeholders.
                    DranevoUtil.showToast(context, StringUtil.removeNull(resultBean.message));
                }
                //初始化图片
                Picasso.with(context).load(DranevoUtil.getWebImgurl(bean.provePic2)).placeholder(R.mipmap.photo2).into(image_2);//车辆座位数照片
                Picasso.with(context).load(DranevoUtil.getWebImgurl(bean.provePic3)).placeholder(R.mipmap.photo3).into(image_3);//ETC设备激活区域照片
                Picasso.with(context).load(DranevoUtil.getWebImgurl(bean.provePic4)).placeholder(R.mipmap.photo4).into(image_4);//ETC设备设备背面照片
                Picasso.with(context).load(DranevoUtil.getWebImgurl(bean.provePic5)).placeholder(R.mipmap.photo5).into(image_5);//ETC设备设备编号照片
                Picasso.with(context).load(DranevoUtil.getWebImgurl(bean.provePic6)).placeholder(R.mipmap.photo1).into(image_6);//激活完成后照片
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
                // The six checks run in a fixed order and return at the first empty path, so only
                // one toast appears, naming the first missing photo.
                if (StringUtil.removeNull(bean.provePic1Path).equals("")) {
                    DranevoUtil.showToast(context, "请上传车头照片");
                    return;
                }
                if (StringUtil.removeNull(bean.provePic2Path).equals("")) {
                    DranevoUtil.showToast(context, "请上传车辆座位数照片");
                    return;
                }
                if (StringUtil.removeNull(bean.provePic3Path).equals("")) {
                    DranevoUtil.showToast(context, "请上传ETC设备激活区域照片");
                    return;
                }
                if (StringUtil.removeNull(bean.provePic4Path).equals("")) {
                    DranevoUtil.showToast(context, "请上传ETC设备设备背面照片");
                    return;
                }
                if (StringUtil.removeNull(bean.provePic5Path).equals("")) {
                    DranevoUtil.showToast(context, "请上传ETC设备设备编号照片");
                    return;
                }
                if (StringUtil.removeNull(bean.provePic6Path).equals("")) {
                    DranevoUtil.showToast(context, "请上传激活完成后照片");
                    return;
                }
                // Both callbacks hide this dialog, so it closes whether the request fails or
                // succeeds.
                MyApplication.showDialog(context, "信息提交中...");
                Map<String, String> map = new HashMap<>();
                map.put("applyId", StringUtil.removeNull(applyId));
                map.put("cardvehplate", StringUtil.removeNull(cardvehplate));
                // "1" marks the final submission. save sends the same fields with "0" as a draft.
                map.put("submit", "1");
                map.put("provePic1", StringUtil.removeNull(bean.provePic1Path));
                map.put("provePic2", StringUtil.removeNull(bean.provePic2Path));
                map.put("provePic3", StringUtil.removeNull(bean.provePic3Path));
                map.put("provePic4", StringUtil.removeNull(bean.provePic4Path));
                map.put("provePic5", StringUtil.removeNull(bean.provePic5Path));
                map.put("provePic6", StringUtil.removeNull(bean.provePic6Path));
                VolleyUtil.volleyPost(map, DataInfaceConfig.getInstance().updateActivityObuProve, "updateActivityObuProve", new VolleyResult() {
                    @Override
                    public void onFail(VolleyError error) {
                        MyApplication.hideDialog();
                    }

                    @Override
                    public void onSuccess(String response) {
                        MyApplication.hideDialog();
                        ResultBean resultBean = JSON.parseObject(response, ResultBean.class);

                        if (DranevoUtil.checkResultBean(resultBean)) {
                            DranevoUtil.showToast(context, "提交成功!");
                            final ObuOrCardActivation vehicles = JSON.parseObject(resultBean.result, ObuOrCardActivation.class);
                            // The app moves on to device selection only when the result parses to
                            // an object. Otherwise the success toast shows and the user stays on
                            // this screen.
                            if (vehicles != null) {
                                Intent intent = new Intent(context, SelectDeviceActivity.class);
                                intent.putExtra("type", 2);
                                intent.putExtra("applyId", StringUtil.removeNull(vehicles.applyId));
                                startActivity(intent);
                                finish();
                            }
                        } else {
                            DranevoUtil.showToast(context, StringUtil.removeNull(resultBean.message));
                        }
                    }
                });
            }
        });
        // Each image follows the same rule: an empty server path means no upload yet, so it goes
        // to the camera, and a stored path opens the preview with the display URL.
        image_1.setOnClickListener(new View.OnClickListener() {//车头照片
            @Override
            public void onClick(View v) {
                if (StringUtil.removeNull(bean.provePic1Path).equals("")) {
                    target = imgCode1;
                    // Request code 1 is the only code permissionSuccess handles. The image's own
                    // code travels in target.
                    requestPermission(new String[]{Manifest.permission.CAMERA}, 1);
                } else {
                    previewPhoto(imgCode1, bean.provePic1);
                }
            }
        });
        image_2.setOnClickListener(new View.OnClickListener() {//车辆座位数照片
            @Override
            public void onClick(View v) {
                if (StringUtil.removeNull(bean.provePic2Path).equals("")) {
                    target = imgCode2;
                    requestPermission(new String[]{Manifest.permission.CAMERA}, 1);
                } else {
                    previewPhoto(imgCode2, bean.provePic2);
                }
            }
        });
        image_3.setOnClickListener(new View.OnClickListener() {//ETC设备激活区域照片
            @Override
            public void onClick(View v) {
                if (StringUtil.removeNull(bean.provePic3Path).equals("")) {
                    target = imgCode3;
                    requestPermission(new String[]{Manifest.permission.CAMERA}, 1);
                } else {
                    previewPhoto(imgCode3, bean.provePic3);
                }
            }
        });
        image_4.setOnClickListener(new View.OnClickListener() {//ETC设备背面照片
            @Override
            public void onClick(View v) {
                if (StringUtil.removeNull(bean.provePic4Path).equals("")) {
                    target = imgCode4;
                    requestPermission(new String[]{Manifest.permission.CAMERA}, 1);
                } else {
                    previewPhoto(imgCode4, bean.provePic4);
                }
            }
        });
        image_5.setOnClickListener(new View.OnClickListener() {//ETC设备编号照片
            @Override
            public void onClick(View v) {
                if (StringUtil.removeNull(bean.provePic5Path).equals("")) {
                    target = imgCode5;
                    requestPermission(new String[]{Manifest.permission.CAMERA}, 1);
                } else {
                    previewPhoto(imgCode5, bean.provePic5);
                }
            }
        });
        image_6.setOnClickListener(new View.OnClickListener() {//激活完成后照片
            @Override
            public void onClick(View v) {
                if (StringUtil.removeNull(bean.provePic6Path).equals("")) {
                    target = imgCode6;
                    requestPermission(new String[]{Manifest.permission.CAMERA}, 1);
                } else {
                    previewPhoto(imgCode6, bean.provePic6);
                }
            }
        });
    }

    /**
     * The preview gets imgType so it can report which image a replacement belongs to. Its result
     * arrives under ylCode.
     */
    private void previewPhoto(int imgType, String url) {
        Intent intent = new Intent(context, PreviewPhoteActivity.class);
        intent.putExtra("photoUrl", url);
        intent.putExtra("imgType", imgType);
        startActivityForResult(intent, ylCode);
    }

    /**
     * 相机拍照权限返回
     */
    @Override
    public void permissionSuccess(int requestCode) {
        super.permissionSuccess(requestCode);
        // Only permission request 1, the camera request made by the image listeners, is acted on.
        if (requestCode == 1) {
            if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {//判断是否有SD卡
                // getCreamHm returns a map with the camera "intent" and the file "path". The path
                // is kept in the field because onActivityResult uploads from it and does not read
                // the returned data.
                HashMap<String, Object> returnMap = WidgetManager.getCreamHm(context);
                path = String.valueOf(returnMap.get("path"));
                // Starting the camera with target as the request code is how onActivityResult
                // knows which image the photo is for.
                startActivityForResult((Intent) returnMap.get("intent"), target);
            } else {
                DranevoUtil.showToast(context, "没有储存卡");
            }
        }
    }

    /**
     * 相机拍照返回
     */
    String path = "";

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A camera result other than RESULT_OK means no photo was taken, so nothing is uploaded.
        if (requestCode != ylCode && resultCode != RESULT_OK) {
            // Preview results skip this check whatever their result code; they are filtered below
            // by data being non-null instead.
            return;
        }
        // All six camera cases upload the same path field, so the file used is the one from the
        // most recent camera launch.
        switch (requestCode) {
            case imgCode1:
                uploadImage(path, imgCode1);
                break;
            case imgCode2:
                uploadImage(path, imgCode2);
                break;
            case imgCode3:
                uploadImage(path, imgCode3);
                break;
            case imgCode4:
                uploadImage(path, imgCode4);
                break;
            case imgCode5:
                uploadImage(path, imgCode5);
                break;
            case imgCode6:
                uploadImage(path, imgCode6);
                break;
            case ylCode://预览刷新
                if (data != null) {
                    // 0 is the default when the preview returns no type. It matches no image code,
                    // so nothing is uploaded.
                    int imgType = data.getIntExtra("imgType", 0);
                    String removePath = StringUtil.removeNull(data.getStringExtra("path"));
                    if (imgType != 0 && !removePath.equals("")) {
                        uploadImage(removePath, imgType);
                    }
                }
                break;
        }
    }

    /**
     * 上传图片
     */
    private void uploadImage(String path, final int imgType) {

        // An empty path stops the upload here, before compression and before the progress dialog
        // opens.
        if (StringUtil.removeNull(path).equals("")) {
            DranevoUtil.showToast(context, "上传图片路径为空");
            return;
        }
        Map<String, File> fileList = new HashMap<>();
        //压缩图片
        String photoPath = BitmapUtils.compressImage(path);
        // The compressed file is kept so setData can show it as the thumbnail without downloading
        // it again.
        final File file = new File(photoPath);
        // The multipart file key is the image code as text; for example, image_2 is sent under
        // 101.
        fileList.put(StringUtil.removeNull(imgType), file);

        Map<String, String> paramMap = new HashMap<>();
        // Fixed metadata for each upload. refType and refId are sent empty.
        paramMap.put("moduleCd", "ObuActivity");
        paramMap.put("refType", StringUtil.removeNull(""));
        paramMap.put("refId", StringUtil.removeNull(""));

        MyApplication.showDialog(context, "图片上传中...");
        VolleyUtil.volleyUpload(fileList, paramMap, DataInfaceConfig.getInstance().uploadFileDistinguish, "uploadFileDistinguish", new VolleyResult() {
            @Override
            public void onFail(VolleyError error) {
                MyApplication.hideDialog();
            }

            @Override
            public void onSuccess(String response) {
                MyApplication.hideDialog();
                ResultBean resultBean = JSON.parseObject(response, ResultBean.class);

                if (DranevoUtil.checkResultBean(resultBean)) {
                    List<ImageUpload> imageUploadList = JSON.parseArray(resultBean.result, ImageUpload.class);
                    // Only the first entry of the returned list is used. An empty or missing list
                    // leaves bean and the thumbnails unchanged.
                    if (imageUploadList != null && imageUploadList.size() > 0) {
                        ImageUpload item = imageUploadList.get(0);
                        item.localFile = file;
                        // setData must run before save, because save builds its request from the
                        // paths that setData has just written into bean.
                        setData(item, imgType);
                        save();//保存
                    }
                } else {
                    DranevoUtil.showToast(context, StringUtil.removeNull(resultBean.message));
                }
            }
        });
    }

    /**
     * Matches imgType to one of the six images, stores the server path and URL in bean, and shows
     * the local compressed file. For example, 103 fills provePic4Path and provePic4 and draws into
     * image_4. If loading the file throws, the image's placeholder is shown instead.
     */
    private void setData(ImageUpload item, int imgType) {
        if (imgType == imgCode1) {
            bean.provePic1Path = StringUtil.removeNull(item.path);
            bean.provePic1 = StringUtil.removeNull(item.url);
            try {
                Picasso.with(context).load(item.localFile).into(image_1);
            } catch (Exception e) {
                Picasso.with(context).load(R.mipmap.photo1).into(image_1);
            }
        }
        if (imgType == imgCode2) {
            bean.provePic2Path = StringUtil.removeNull(item.path);
            bean.provePic2 = StringUtil.removeNull(item.url);
            try {
                Picasso.with(context).load(item.localFile).into(image_2);
            } catch (Exception e) {
                Picasso.with(context).load(R.mipmap.photo2).into(image_2);
            }
        }
        if (imgType == imgCode3) {
            bean.provePic3Path = StringUtil.removeNull(item.path);
            bean.provePic3 = StringUtil.removeNull(item.url);
            try {
                Picasso.with(context).load(item.localFile).into(image_3);
            } catch (Exception e) {
                Picasso.with(context).load(R.mipmap.photo3).into(image_3);
            }
        }
        if (imgType == imgCode4) {
            bean.provePic4Path = StringUtil.removeNull(item.path);
            bean.provePic4 = StringUtil.removeNull(item.url);
            try {
                Picasso.with(context).load(item.localFile).into(image_4);
            } catch (Exception e) {
                Picasso.with(context).load(R.mipmap.photo4).into(image_4);
            }
        }
        if (imgType == imgCode5) {
            bean.provePic5Path = StringUtil.removeNull(item.path);
            bean.provePic5 = StringUtil.removeNull(item.url);
            try {
                Picasso.with(context).load(item.localFile).into(image_5);
            } catch (Exception e) {
                Picasso.with(context).load(R.mipmap.photo5).into(image_5);
            }
        }
        if (imgType == imgCode6) {
            bean.provePic6Path = StringUtil.removeNull(item.path);
            bean.provePic6 = StringUtil.removeNull(item.url);
            try {
                Picasso.with(context).load(item.localFile).into(image_6);
            } catch (Exception e) {
                Picasso.with(context).load(R.mipmap.photo6).into(image_6);
            }
        }
    }

    /**
     * 保存
     */
    private void save() {
        Map<String, String> map = new HashMap<>();
        // Unlike the submit request, this draft request also carries tokenServer.
        map.put("tokenServer", MyApplication.getTokenServer());
        map.put("applyId", StringUtil.removeNull(applyId));
        map.put("cardvehplate", StringUtil.removeNull(cardvehplate));
        // "0" saves a draft after each upload. Both callbacks are empty, so the outcome of the
        // save is not shown.
        map.put("submit", "0");
        map.put("provePic1", StringUtil.removeNull(bean.provePic1Path));
        map.put("provePic2", StringUtil.removeNull(bean.provePic2Path));
        map.put("provePic3", StringUtil.removeNull(bean.provePic3Path));
        map.put("provePic4", StringUtil.removeNull(bean.provePic4Path));
        map.put("provePic5", StringUtil.removeNull(bean.provePic5Path));
        map.put("provePic6", StringUtil.removeNull(bean.provePic6Path));
        // Posts to the same endpoint as submit, with the current six paths, empty for photos not
        // uploaded yet.
        VolleyUtil.volleyPost(map, DataInfaceConfig.getInstance().updateActivityObuProve, "updateActivityObuProve", new VolleyResult() {
            @Override
            public void onSuccess(String response) {

            }

            @Override
            public void onFail(VolleyError error) {

            }
        });
    }
}
