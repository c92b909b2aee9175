/*
 * Edits the cached user in MyApplication.user. The fields are filled on the first resume. A new
 * portrait comes either from the intent started in permissionSuccess or from the Matisse gallery
 * picker, and the save button sends the edits. A chosen image moves from path (the raw file)
 * through setPortrait into uploadPath (a compressed copy). When uploadPath is non-empty, saving
 * first uploads the file and then passes its stored name to updateAccount; otherwise updateAccount
 * runs alone. A successful update patches the cached user in place.
 */
package com.dranevo.etc.activity;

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
import com.squareup.picasso.Picasso;
import com.dranevo.etc.MyApplication;
import com.dranevo.etc.R;
import com.dranevo.etc.base.BaseActivity;
import com.dranevo.etc.bean.ResultBean;
import com.dranevo.etc.bean.User;
import com.dranevo.etc.config.DataInfaceConfig;
import com.dranevo.etc.config.UploadConfig;
import com.dranevo.etc.utils.BitmapUtils;
import com.dranevo.etc.utils.StringUtil;
import com.dranevo.etc.utils.DranevoUtil;
import com.dranevo.etc.volley.VolleyResult;
import com.dranevo.etc.volley.VolleyUtil;
import com.dranevo.etc.widget.RoundAngleImageView;
import com.dranevo.etc.widget.WidgetManager;
import com.zhihu.matisse.Matisse;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PCInfoActivity extends BaseActivity {


    @BindView(R.id.title_back_img)
    ImageView titleBackImg;
    @BindView(R.id.title_text)
    TextView titleText;
    @BindView(R.id.photo_iv)
    RoundAngleImageView photoIv;
    @BindView(R.id.nick_name_et)
    EditText nickNameEt;
    @BindView(R.id.name_et)
    EditText nameEt;
    @BindView(R.id.sex_tv)
    TextView sexTv;
    @BindView(R.id.sjh_tv)
    TextView sjhTv;
    @BindView(R.id.save_tv)
    TextView saveTv;

    /**
     * Raw file path of the new portrait. It is set from getCreamHm in permissionSuccess, or from
     * the gallery Uri in onActivityResult, and setPortrait reads it.
     */
    String path = "";
    /**
     * Compressed copy made by setPortrait. Non-empty means a new portrait is pending, and the save
     * button then uploads it first. It is cleared after any update response, after a failed update
     * request and after a failed upload.
     */
    String uploadPath = "";

    final int PHOTO_CODE = 20;//选择图片请求码

    /**
     * Set once the fields have been filled from the cached user, so later resumes keep edits.
     */
    private boolean dataLoaded = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pc_info);
        ButterKnife.bind(this);

        initView();
        bindListener();
    }

    private void initView() {
        titleText.setText("个人资料");
    }

    /**
     * Runs from the first onResume and fills the fields from MyApplication.user. Does nothing when
     * no user is cached.
     */
    private void initData() {
        // Sex codes: 0 shows 男 and 1 shows 女. Anything else, including the 2 that updateAccount
        // stores for an empty choice, leaves the text blank.
        if (MyApplication.user != null) {
            DranevoUtil.setDrawable(MyApplication.user.image, R.mipmap.wd_image, photoIv, context);
            nickNameEt.setText(StringUtil.removeNull(MyApplication.user.nickName));
            nameEt.setText(StringUtil.removeNull(MyApplication.user.name));
            if (MyApplication.user.sex == 0) {
                sexTv.setText("男");
            } else if (MyApplication.user.sex == 1) {
                sexTv.setText("女");
            } else {
                sexTv.setText("");
            }
            sjhTv.setText(StringUtil.removeNull(MyApplication.user.phoneNumber));
        }
    }


    private void bindListener() {
        back(titleBackImg);
        //保存
        saveTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With a pending portrait, the upload runs first and its success callback calls
                // updateAccount with the uploaded name. Without one, the profile is posted with no
                // image key.
                if (!StringUtil.removeNull(uploadPath).equals("")) {
                    uploadPhoto();
                } else {
                    updateAccount("");
                }
            }
        });
        //修改头像
        photoIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WidgetManager.getInstance().getSelectImage(PCInfoActivity.this, 0,1, PHOTO_CODE);
            }
        });
        sexTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WidgetManager.getInstance().setSex(PCInfoActivity.this, sexTv);
            }
        });
    }

    /**
     * Sends uploadPath as the multipart part "file" plus a "path" field built from
     * UploadConfig.portrait and a name derived from the file's own name. On a 200 result, that
     * same name becomes the profile image, so the upload and the profile refer to one file. The
     * progress dialog closes on both outcomes.
     */
    private void uploadPhoto() {
        Map<String, File> fileMap = new HashMap<>();
        File file = new File(uploadPath);
        fileMap.put("file", file);
        Map<String, String> map = new HashMap<>();
        final String fileName = UploadConfig.portrait + DranevoUtil.getImageFileName(file.getName());
        map.put("path", fileName);
        MyApplication.showDialog(context, "头像上传中...");
        VolleyUtil.volleyUpload(fileMap, map, DataInfaceConfig.getInstance().uploadFile, "uploadFile", new VolleyResult() {
            @Override
            public void onSuccess(String result) {
                MyApplication.hideDialog();
                ResultBean resultBean = JSON.parseObject(result, ResultBean.class);
                if (DranevoUtil.checkResultBeanOnly200(resultBean)) {
                    updateAccount(fileName);
                } else {
                    // A rejected upload keeps uploadPath, so the next save tries the upload again.
                    DranevoUtil.showToast(context, StringUtil.removeNull(resultBean.message));
                }
            }

            @Override
            public void onFail(VolleyError error) {
                MyApplication.hideDialog();
                // A failed request drops the pending portrait, so the next save skips the upload
                // unless a new image is picked.
                uploadPath = "";
            }
        });
    }

    /**
     * Reads nickname, name and sex from the screen when called, which is after the upload has
     * finished when there is a new portrait. The sex label maps back as 男 → 0 and 女 → 1; anything
     * else, including an empty label, maps to 2.
     */
    public void updateAccount(String image) {
        final String nickName = StringUtil.removeNull(nickNameEt.getText().toString());
        final String name = StringUtil.removeNull(nameEt.getText().toString());
        final String sex = StringUtil.removeNull(sexTv.getText().toString());

        Map<String, String> map = new HashMap<>();
        if (!StringUtil.removeNull(image).equals("")) {
            map.put("image", image);
        }
        map.put("nickName", nickName);
        map.put("name", name);
        if (sex.equals("男")) {
            map.put("sex", "0");
        } else if (sex.equals("女")) {
            map.put("sex", "1");
        } else {
            map.put("sex", "2");
        }
        VolleyUtil.volleyPost(map, DataInfaceConfig.getInstance().updateAccount, "updateAccount", new VolleyResult() {
            @Override
            public void onSuccess(String result) {
                // This is cleared before the result is checked, so even a rejected update discards
                // the pending portrait.
                uploadPath = "";
                ResultBean resultBean = JSON.parseObject(result, ResultBean.class);
                if (DranevoUtil.checkResultBeanOnly200(resultBean)) {
                    // Only the image is taken from the returned user. Name, nickname and sex come
                    // from the values captured above, so the cache holds what was sent. An empty
                    // result keeps the cached image.
                    if (!StringUtil.removeNull(resultBean.result).equals("")) {
                        User user = JSON.parseObject(resultBean.result, User.class);
                        MyApplication.user.image = StringUtil.removeNull(user.image);
                    }
                    MyApplication.user.name = name;
                    MyApplication.user.nickName = nickName;
                    if (sex.equals("男")) {
                        MyApplication.user.sex = 0;
                    } else if (sex.equals("女")) {
                        MyApplication.user.sex = 1;
                    } else {
                        MyApplication.user.sex = 2;
                    }
                    DranevoUtil.showToast(context, "保存成功");
                } else {
                    DranevoUtil.showToast(context, StringUtil.removeNull(resultBean.message));
                }
            }

            @Override
            public void onFail(VolleyError error) {
                uploadPath = "";
            }
        });
    }

    @Override
    public void permissionSuccess(int CWJ) {
        super.permissionSuccess(CWJ);
        // For permission code 1, getCreamHm supplies an intent and a file path. The path is kept
        // for the 拍照 branch of onActivityResult, which runs after that intent returns.
        if (CWJ == 1) {
            if (Environment.getExternalStorageState().equals(
                    Environment.MEDIA_MOUNTED)) {
                HashMap<String, Object> hm = WidgetManager.getCreamHm(context);
                path = String.valueOf(hm.get("path"));
                startActivityForResult((Intent) hm.get("intent"), PHOTO_CODE);
            } else {
                DranevoUtil.showToast(context, "没有储存卡");
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The branch follows WidgetManager's getImageMode rather than requestCode. 拍照 needs
        // RESULT_OK and reuses path. 相册选择 needs data and takes only the first Uri that Matisse
        // returns, resolved to a file path.
        if (WidgetManager.getInstance().getImageMode.equals("拍照") && resultCode == RESULT_OK) {
            setPortrait();
        } else if (WidgetManager.getInstance().getImageMode.equals("相册选择") && data != null) {
            List<Uri> resultList = Matisse.obtainResult(data);
            if (resultList != null && resultList.size() > 0) {
                Uri uri = resultList.get(0);
                path = DranevoUtil.getRealFilePath(context, uri);
                setPortrait();
            }
        }
    }

    private void setPortrait() {
        if (!StringUtil.removeNull(path).equals("")) {
            // The compressed copy, not the original file, is both previewed and uploaded.
            uploadPath = BitmapUtils.compressImage(path);
            try {
                photoIv.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        Picasso.with(context).load(new File(uploadPath)).placeholder(R.mipmap.wd_image).into(photoIv);
                    }
                }, 200);
            } catch (Exception e) {
            }
        }
    }

    /**
     * Loads the profile on the first resume only, so returning from the picker keeps unsaved
     * edits; the image preview's 200 ms delay draws the new portrait over the old one.
     */
    @Override
    public void onResume() {
        super.onResume();
        // The flag is set even when no user was cached, so a user cached later never fills the
        // fields on this screen.
        if (!dataLoaded) {
            initData();
            dataLoaded = true;
        }
    }
}
