/*
 * Shows one photo from the photoUrl extra in a zoomable view. When the caller passes an imgType,
 * it also shows cp_tv, which asks for camera and storage permission. It then starts a camera
 * intent from WidgetManager, using imgType as the request code. The chosen file path is kept
 * across recreation through saved state. When the camera returns OK, the activity gives the path
 * and imgType back to its caller and finishes.
 */
package com.dranevo.etc.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.squareup.picasso.Picasso;
import com.dranevo.etc.R;
import com.dranevo.etc.base.BaseActivity;
import com.dranevo.etc.utils.DranevoUtil;
import com.dranevo.etc.widget.WidgetManager;
import com.dranevo.etc.widget.bigpic.PhotoView;

import java.util.HashMap;

public class PreviewPhoteActivity extends BaseActivity {



    @BindView(R.id.title_back_img)
    ImageView title_back_img;
    @BindView(R.id.cp_tv)
    TextView cp_tv;

    /**
     * path stays empty until permissionSuccess takes one from WidgetManager.
     */
    String photoUrl = "";
    String path = "";
    /**
     * -1 means no imgType extra was given, so the retake button stays hidden.
     */
    int imgType = -1;
    @BindView(R.id.photoView)
    PhotoView photoView;
    /**
     * Request code used for the camera launch; it is copied from imgType when cp_tv is tapped.
     */
    int target;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_obu_preview_image);
        ButterKnife.bind(this);

        imgType = getIntent().getIntExtra("imgType",-1);
        photoUrl = getIntent().getStringExtra("photoUrl");
        // Restores the path saved in onSaveInstanceState, so the path chosen before the camera
        // launch survives if the activity is recreated.
        if (savedInstanceState != null) {
            path = savedInstanceState.getString("path", "");
        }
        try {
            // If starting the load throws, a bundled placeholder image is shown instead.
            Picasso.with(context).load(photoUrl).into(photoView);
        } catch (Exception e) {
            Picasso.with(context).load(R.mipmap.zwt1_1).into(photoView);
        }

        title_back_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        if(imgType == -1){
            cp_tv.setVisibility(View.GONE);
        }else{
            cp_tv.setVisibility(View.VISIBLE);
        }

        cp_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(imgType != -1) {
                    target = imgType;
                    // Request code 3 is the one that permissionSuccess checks before launching the
                    // camera.
                    requestPermission(new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 3);
                }
            }
        });

    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("path", path);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only resultCode is checked, not requestCode, so any OK result returns the current path
        // and imgType.
        if (resultCode == Activity.RESULT_OK) {
            Intent intent = new Intent();
            intent.putExtra("path", path);
            intent.putExtra("imgType", imgType);
            setResult(Activity.RESULT_OK, intent);
            finish();
        }
    }


    @Override
    public void permissionSuccess(int requestCode) {
        super.permissionSuccess(requestCode);
        if (requestCode == 3) {
            String sdStatus = Environment.getExternalStorageState();
            // Without mounted external storage, a toast is shown and the camera is not launched.
            if (!sdStatus.equals(Environment.MEDIA_MOUNTED)) {  //检测sd是否可用
                DranevoUtil.showToast(context, "没有储存卡");
                return;
            }
            // The map supplies both the file path and the camera intent. The path is stored first
            // so onActivityResult can return it.
            HashMap<String, Object> hm = WidgetManager.getCreamHm(context);
            path = String.valueOf(hm.get("path"));
            startActivityForResult((Intent) hm.get("intent"), target);
        }
    }

}
