/*
 * Lets the user choose a device type for an OBU flow, either application (type 1) or activation
 * (type 2), both read from the intent. In type 1 the options open BlueToothReadCardActivity with a
 * deviceType, an sdkType and the forwarded moduleType, while in type 2 they open
 * OBUActivationActivity with an obuType and the applyId. On API 23 and up the click listeners are
 * attached only after the coarse-location permission request with code 7 succeeds; on older
 * versions they are attached at once.
 */
package com.dranevo.etc.activity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dranevo.etc.R;
import com.dranevo.etc.base.BaseActivity;
import com.dranevo.etc.listener.NoDoubleClickListener;
import com.dranevo.etc.recharge.BlueToothReadCardActivity;
import com.dranevo.etc.utils.StringUtil;

public class SelectDeviceActivity extends BaseActivity {
    @BindView(R.id.title_back_img)
    ImageView title_back_img;
    @BindView(R.id.title_text)
    TextView title_text;
    @BindView(R.id.jy_tv)
    TextView jy_tv;
    @BindView(R.id.wq_tv)
    TextView wq_tv;
    @BindView(R.id.jyhz_tv)
    TextView jyhz_tv;
    @BindView(R.id.atshz_tv)
    TextView atshz_tv;
    @BindView(R.id.cg_tv)
    TextView cg_tv;

    /**
     * Read from the intent with nulls removed; it is only forwarded to the activation screen.
     */
    String applyId = "";
    /**
     * 申办：1，激活：2
     */
    int type = 1;
    /**
     * Defaults to 0 and is only forwarded to the card-reading screen.
     */
    int moduleType = 0;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.obu_select_device);
        ButterKnife.bind(this);
        moduleType = getIntent().getIntExtra("moduleType", 0);
        initView();
        initData();
        // The listeners are not bound here on API 23 and up; permissionSuccess binds them once
        // request code 7 is granted.
        if (Build.VERSION.SDK_INT >= 23) {
            requestPermission(new String[]{"android.permission.ACCESS_COARSE_LOCATION"}, 7);
        } else {
            bindListener();
        }
    }

    private void initView() {
        title_text.setText("选择设备类型");
    }

    private void initData() {
        type = getIntent().getIntExtra("type", 1);
        applyId = StringUtil.removeNull(getIntent().getStringExtra("applyId"));
        // Type 1 shows the two box options and type 2 hides them; any other value leaves the
        // layout's default visibility.
        if (type == 1) {
            jyhz_tv.setVisibility(View.VISIBLE);
            atshz_tv.setVisibility(View.VISIBLE);
        } else if (type == 2) {
            jyhz_tv.setVisibility(View.GONE);
            atshz_tv.setVisibility(View.GONE);
        }
    }

    private void bindListener() {
        // This option has no type check and always opens card reading for a BOX with sdkType 2;
        // initData hides it when type is 2.
        atshz_tv.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                Intent intent = new Intent(context, BlueToothReadCardActivity.class);
                intent.putExtra("deviceType", "BOX");
                intent.putExtra("sdkType", 2);
                intent.putExtra("moduleType",moduleType);
                startActivity(intent);
            }
        });
        // Type 1 reads an OBU with sdkType 0; type 2 activates with obuType 0; other types do
        // nothing.
        jy_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (type == 1) {
                    Intent intent = new Intent(context, BlueToothReadCardActivity.class);
                    intent.putExtra("deviceType", "OBU");
                    intent.putExtra("sdkType", 0);
                    intent.putExtra("moduleType",moduleType);
                    startActivity(intent);
                } else if (type == 2) {
                    Intent intent = new Intent(context, OBUActivationActivity.class);
                    intent.putExtra("obuType", 0);
                    intent.putExtra("applyId", applyId);
                    startActivity(intent);
                }
            }
        });
        // Only type 1 acts, reading a BOX with sdkType 0; in type 2 the view is hidden.
        jyhz_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (type == 1) {
                    Intent intent = new Intent(context, BlueToothReadCardActivity.class);
                    intent.putExtra("deviceType", "BOX");
                    intent.putExtra("sdkType", 0);
                    intent.putExtra("moduleType",moduleType);
                    startActivity(intent);
                }
            }
        });
        // Type 1 reads an OBU with sdkType 1; type 2 activates with obuType 1.
        wq_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (type == 1) {
                    Intent intent = new Intent(context, BlueToothReadCardActivity.class);
                    intent.putExtra("deviceType", "OBU");
                    intent.putExtra("sdkType", 1);
                    intent.putExtra("moduleType",moduleType);
                    startActivity(intent);
                } else if (type == 2) {
                    Intent intent = new Intent(context, OBUActivationActivity.class);
                    intent.putExtra("applyId", applyId);
                    intent.putExtra("obuType", 1);
                    startActivity(intent);
                }
            }
        });
        // Only type 2 acts, activating with obuType 3; taps in type 1 do nothing.
        cg_tv.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                if (type == 2) {
                    Intent intent = new Intent(context, OBUActivationActivity.class);
                    intent.putExtra("applyId", applyId);
                    intent.putExtra("obuType", 3);
                    startActivity(intent);
                }
            }
        });
        title_back_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
    @Override
    public void permissionSuccess(int requestCode) {
        super.permissionSuccess(requestCode);
        switch (requestCode) {
            case 7:
                bindListener();
                break;
        }
    }
}
