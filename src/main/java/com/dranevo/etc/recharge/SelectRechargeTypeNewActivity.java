/*
 * Lets the user choose the card reader or ETC device to recharge through, then opens the matching
 * reading screen. onCreate binds the views, hides some options according to the moduleType extra,
 * and wires each option to a go* method. Each go* method starts the USB, NFC or bluetooth reading
 * activity and forwards moduleType. The bluetooth row expands and collapses a list of bluetooth
 * devices. When moduleType is 0, each onResume asks the server for a device code and fills a
 * shortcut row (nearLy/neayTv) with that device's icon, text and launcher, or hides the row if the
 * code is unknown.
 */
package com.dranevo.etc.recharge;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.android.volley.VolleyError;
import com.dranevo.etc.R;
import com.dranevo.etc.activity.CommonProblemActivity;
import com.dranevo.etc.base.BaseActivity;
import com.dranevo.etc.bean.ResultBean;
import com.dranevo.etc.config.DataInfaceConfig;
import com.dranevo.etc.listener.NoDoubleClickListener;
import com.dranevo.etc.utils.DranevoUtil;
import com.dranevo.etc.volley.VolleyResult;
import com.dranevo.etc.volley.VolleyUtil;

import java.util.HashMap;

public class SelectRechargeTypeNewActivity extends BaseActivity {


    @BindView(R.id.title_back_img)
    ImageView titleBackImg;
    @BindView(R.id.title_text)
    TextView titleText;
    @BindView(R.id.title_right_tv)
    TextView title_right_tv;
    @BindView(R.id.near_ly)
    LinearLayout nearLy;
    @BindView(R.id.neay_tv)
    TextView neayTv;
    @BindView(R.id.usb_tv)
    TextView usbTv;
    @BindView(R.id.nfc_tv)
    TextView nfcTv;
    @BindView(R.id.bluetooth_tv)
    TextView bluetoothTv;
    @BindView(R.id.bluetooth_ly)
    LinearLayout bluetoothLy;
    @BindView(R.id.jy_box_tv)
    TextView jyBoxTv;
    @BindView(R.id.ats_box_tv)
    TextView atsBoxTv;
    @BindView(R.id.jy_obu_tv)
    TextView jyObuTv;
    @BindView(R.id.wq_obu_tv)
    TextView wqObuTv;
    @BindView(R.id.cg_obu_tv)
    TextView cgObuTv;

    /**
     * Read from the launching intent's moduleType extra, defaulting to 0. It decides which options
     * initViews hides and whether onResume fetches the shortcut device, and every go* launcher
     * passes it on unchanged.
     */
    int moduleType = 0;
    /**
     * Tracks whether bluetoothLy is shown. Because it starts true, the first tap on bluetoothTv
     * hides the list and shows the collapsed arrow.
     */
    boolean isShowAll = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.recharge_select_type_new);
        // Binding must come before initViews and bindListener, because both use the @BindView
        // fields, which stay null until SelectRechargeTypeNewActivity_ViewBinding fills them.
        ButterKnife.bind(this);
        initViews();
        bindListener();
    }

    private void initViews() {
        moduleType = getIntent().getIntExtra("moduleType", 0);
        titleText.setText("选择设备");
        title_right_tv.setVisibility(View.VISIBLE);
        title_right_tv.setText("常见问题");
        // moduleType 1 hides the USB and NFC options. moduleType 2 also hides both bluetooth box
        // readers, leaving only the three OBU entries. Any other value, including the default 0,
        // leaves every option visible.
        if (moduleType == 1) {
            usbTv.setVisibility(View.GONE);
            nfcTv.setVisibility(View.GONE);
        } else if (moduleType == 2) {
            usbTv.setVisibility(View.GONE);
            nfcTv.setVisibility(View.GONE);
            jyBoxTv.setVisibility(View.GONE);
            atsBoxTv.setVisibility(View.GONE);
        }
    }

    private void bindListener() {
        titleBackImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        title_right_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, CommonProblemActivity.class);
                context.startActivity(intent);
            }
        });

        // The device launchers use NoDoubleClickListener so that a quick second tap does not start
        // the reading screen twice.
        usbTv.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                goUsb();
            }
        });
        nfcTv.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                goNfc();
            }
        });
        // Uses a plain listener, since this tap only toggles views and repeated taps just flip the
        // state back and forth.
        bluetoothTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Toggles the bluetooth device list and swaps the expand/collapse arrow
                Drawable left = context.getResources().getDrawable(R.mipmap.etc_bluetooth_sel_new);
                Drawable right;
                if (isShowAll) {
                    isShowAll = false;
                    bluetoothLy.setVisibility(View.GONE);
                    right = context.getResources().getDrawable(R.mipmap.sc_screen_under);
                } else {
                    isShowAll = true;
                    bluetoothLy.setVisibility(View.VISIBLE);
                    right = context.getResources().getDrawable(R.mipmap.sc_screen_on);
                }
                // setCompoundDrawables draws nothing for a drawable without bounds, so both
                // drawables are sized to their minimum dimensions before being set.
                right.setBounds(0, 0, right.getMinimumWidth(), right.getMinimumHeight());
                left.setBounds(0, 0, left.getMinimumWidth(), left.getMinimumHeight());
                bluetoothTv.setCompoundDrawables(left, null, right, null);
            }
        });

        jyBoxTv.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                goJyBox();
            }
        });
        jyObuTv.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                goJyObu();
            }
        });
        wqObuTv.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                goWqObu();
            }
        });
        atsBoxTv.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                goAtsBox();
            }
        });
        cgObuTv.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                goCgObu();
            }
        });
    }

    /**
     * Each launcher puts moduleType on the intent so the reading screen receives the same value
     * this screen was opened with.
     */
    private void goUsb() {
        Intent intent = new Intent(context, UsbReadCardActivity.class);
        intent.putExtra("moduleType", moduleType);
        startActivity(intent);
    }

    private void goNfc() {
        Intent intent = new Intent(context, NFCReadCardActivity.class);
        // readingType is 0 for every NFC launch from this screen, whether it comes from nfcTv or
        // from the shortcut row.
        intent.putExtra("readingType", 0);
        intent.putExtra("moduleType", moduleType);
        startActivity(intent);
    }

    /**
     * The five bluetooth launchers all open BlueToothReadCardActivity and differ only in
     * deviceType and sdkType: goJyBox BOX/0, goAtsBox BOX/2, goJyObu OBU/0, goWqObu OBU/1, goCgObu
     * OBU/3.
     */
    private void goJyBox() {
        Intent intent = new Intent(context, BlueToothReadCardActivity.class);
        intent.putExtra("deviceType", "BOX");
        intent.putExtra("sdkType", 0);
        intent.putExtra("moduleType", moduleType);
        startActivity(intent);
    }

    private void goJyObu() {
        Intent intent = new Intent(context, BlueToothReadCardActivity.class);
        intent.putExtra("deviceType", "OBU");
        intent.putExtra("sdkType", 0);
        intent.putExtra("moduleType", moduleType);
        startActivity(intent);
    }

    private void goWqObu() {
        Intent intent = new Intent(context, BlueToothReadCardActivity.class);
        intent.putExtra("deviceType", "OBU");
        intent.putExtra("sdkType", 1);
        intent.putExtra("moduleType", moduleType);
        startActivity(intent);
    }

    private void goAtsBox() {
        Intent intent = new Intent(context, BlueToothReadCardActivity.class);
        intent.putExtra("deviceType", "BOX");
        intent.putExtra("sdkType", 2);
        intent.putExtra("moduleType", moduleType);
        startActivity(intent);
    }

    private void goCgObu() {
        Intent intent = new Intent(context, BlueToothReadCardActivity.class);
        intent.putExtra("deviceType", "OBU");
        intent.putExtra("sdkType", 3);
        intent.putExtra("moduleType", moduleType);
        startActivity(intent);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume rather than once in onCreate, so the shortcut row is refreshed
        // whenever the user returns to this screen. For moduleType 1 or 2 no request is made, and
        // nearLy keeps the visibility the layout gives it.
        if (moduleType == 0) {
            getCommonEqpType();
        }
    }

    private void getCommonEqpType() {
        VolleyUtil.volleyPost(new HashMap<>(), DataInfaceConfig.getInstance().getCommonEqpType, "getCommonEqpType",
                new VolleyResult() {
                    // Failures are ignored, so nearLy keeps whatever state it had before, such as
                    // the device shown after an earlier successful fetch.
                    @Override
                    public void onFail(VolleyError error) {
                    }

                    @Override
                    public void onSuccess(String result) {
                        ResultBean resultBean = JSON.parseObject(result, ResultBean.class);
                        // Only a result accepted by DranevoUtil.checkResultBean changes the views;
                        // otherwise nearLy and neayTv are left untouched.
                        if (DranevoUtil.checkResultBean(resultBean)) {
                            nearLy.setVisibility(View.VISIBLE);
                            int drawable = 0;
                            // The first switch maps the server's result code to an index from 0 to
                            // 6, or -1 for any other code. The second switch turns that index into
                            // the shortcut's icon, text and launcher. For example, result "32"
                            // gives 5, so neayTv shows the woqi_new icon, and tapping it runs
                            // goWqObu, which opens the bluetooth reader with OBU and sdkType 1.
                            switch (resultBean.result) {
                                case "0":// NFC读卡
                                    drawable = 0;
                                    break;
                                case "1":// USB读卡
                                    drawable = 1;
                                    break;
                                case "21":// 金溢蓝牙读卡器
                                    drawable = 2;
                                    break;
                                case "22":// ATS读卡
                                    drawable = 3;
                                    break;
                                case "31":// 金溢OBU
                                    drawable = 4;
                                    break;
                                case "32":// 握奇OBU
                                    drawable = 5;
                                    break;
                                case "33":// 成谷OBU
                                    drawable = 6;
                                    break;
                                default:
                                    drawable = -1;
                            }
                            switch (drawable) {
                                case 0:
                                    DranevoUtil.setDrawableLTRB(context, neayTv, R.mipmap.etc_nfc_sel_new, "l");
                                    neayTv.setText("NFC读卡：通过手机NFC读卡充值");
                                    // setOnClickListener replaces any earlier listener, so after
                                    // repeated resumes neayTv holds only the handler for the
                                    // latest code.
                                    neayTv.setOnClickListener(new NoDoubleClickListener() {
                                        @Override
                                        public void onNoDoubleClick(View v) {
                                            goNfc();
                                        }
                                    });
                                    break;
                                case 1:
                                    DranevoUtil.setDrawableLTRB(context, neayTv, R.mipmap.etc_usb_sel_new, "l");
                                    neayTv.setText("USB读卡：通过慧宝读卡器读卡充值");
                                    neayTv.setOnClickListener(new NoDoubleClickListener() {
                                        @Override
                                        public void onNoDoubleClick(View v) {
                                            goUsb();
                                        }
                                    });
                                    break;
                                case 2:
                                    DranevoUtil.setDrawableLTRB(context, neayTv, R.mipmap.jinyi_lanya_new, "l");
                                    neayTv.setText("读卡器印有“GENVICT金溢”和“安徽交通卡标识”");
                                    neayTv.setOnClickListener(new NoDoubleClickListener() {
                                        @Override
                                        public void onNoDoubleClick(View v) {
                                            goJyBox();
                                        }
                                    });
                                    break;
                                case 3:
                                    DranevoUtil.setDrawableLTRB(context, neayTv, R.mipmap.etc_aitesi_new, "l");
                                    neayTv.setText("读卡器印有“蓝牙充值易”标识");
                                    neayTv.setOnClickListener(new NoDoubleClickListener() {
                                        @Override
                                        public void onNoDoubleClick(View v) {
                                            goAtsBox();
                                        }
                                    });
                                    break;
                                case 4:
                                    DranevoUtil.setDrawableLTRB(context, neayTv, R.mipmap.etc_jihuo_jinyi_new, "l");
                                    neayTv.setText("ETC设备印有“GENVICT金溢”标识");
                                    neayTv.setOnClickListener(new NoDoubleClickListener() {
                                        @Override
                                        public void onNoDoubleClick(View v) {
                                            goJyObu();
                                        }
                                    });
                                    break;
                                case 5:
                                    DranevoUtil.setDrawableLTRB(context, neayTv, R.mipmap.woqi_new, "l");
                                    neayTv.setText("ETC设备印有“安徽交通卡”标识");
                                    neayTv.setOnClickListener(new NoDoubleClickListener() {
                                        @Override
                                        public void onNoDoubleClick(View v) {
                                            goWqObu();
                                        }
                                    });
                                    break;
                                case 6:
                                    DranevoUtil.setDrawableLTRB(context, neayTv, R.mipmap.etc_cg_obu_new, "l");
                                    neayTv.setText("ETC设备印有“成谷科技”标识");
                                    neayTv.setOnClickListener(new NoDoubleClickListener() {
                                        @Override
                                        public void onNoDoubleClick(View v) {
                                            goCgObu();
                                        }
                                    });
                                    break;
                                default:
                                    // An unrecognised code (index -1) hides the row that was made
                                    // visible just above, so no stale shortcut stays on screen.
                                    nearLy.setVisibility(View.GONE);
                            }
                        }
                    }
                });
    }
}
