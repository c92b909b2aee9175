/*
 * Shows the result of checking an ETC card and, for OBU devices, the on-board unit, using card
 * data passed in as JSON through the launching Intent. onCreate binds the views. initView reads
 * the "deviceType" and "etcCardJson" extras, initData parses the card and fills the labels, and
 * bindListener wires the back and record buttons. Card completeness is judged locally from
 * required fields. The OBU badge combines a local check of the ef01 string, stored in obuState,
 * with the server's answer to a plate decryption request. Tapping the transaction-record text asks
 * the server whether the plate is bound, then either opens the record list or prompts to add a
 * vehicle.
 */
package com.dranevo.etc.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.android.volley.VolleyError;
import com.dranevo.etc.R;
import com.dranevo.etc.base.BaseActivity;
import com.dranevo.etc.bean.EtcCheckResult;
import com.dranevo.etc.bean.ResultBean;
import com.dranevo.etc.bean.VehicleColor;
import com.dranevo.etc.config.DataInfaceConfig;
import com.dranevo.etc.listener.NoDoubleClickListener;
import com.dranevo.etc.recharge.bean.EtcCardInfo;
import com.dranevo.etc.utils.StringUtil;
import com.dranevo.etc.utils.DranevoUtil;
import com.dranevo.etc.volley.VolleyResult;
import com.dranevo.etc.volley.VolleyUtil;
import com.dranevo.etc.widget.NoticeDialog;

import java.util.HashMap;
import java.util.Map;

public class EtcCheckActivity extends BaseActivity {

    @BindView(R.id.title_back_img)
    ImageView title_back_img;
    @BindView(R.id.title_text)
    TextView textView;
    @BindView(R.id.sbbh_tv)
    TextView sbbhTv;
    @BindView(R.id.cph_tv)
    TextView cphTv;
    @BindView(R.id.state_tv)
    TextView stateTv;
    @BindView(R.id.sbxx_rl)
    RelativeLayout sbxxRl;
    @BindView(R.id.kh_tv)
    TextView khTv;
    @BindView(R.id.c_cph_tv)
    TextView cCphTv;
    @BindView(R.id.ye_tv)
    TextView yeTv;
    @BindView(R.id.jyjl_tv)
    TextView jyjlTv;
    @BindView(R.id.kpxx_rl)
    RelativeLayout kpxxRl;
    @BindView(R.id.obu_wzd)
    TextView obuWzd;
    @BindView(R.id.card_wzd)
    TextView cardWzd;


    /**
     * Both extras pass through StringUtil.removeNull in initView and are compared with equals, so
     * they hold empty strings rather than null when an extra is missing.
     */
    String deviceType = "";
    String etcCardJson = "";
    /**
     * Stays null when no card JSON was passed; the record button's listener checks for this and
     * then does nothing.
     */
    EtcCardInfo etcCardInfo;
    /**
     * Written by checkCompleteness before decryptCph sends its request, and read in that request's
     * success callback; it stays 0 unless ef01 is exactly 58 characters.
     */
    int obuState = 0;   //0完整状态   1不完整状态   2失败状态

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_etc_check);
        ButterKnife.bind(this);
        initView();
        initData();
        bindListener();
    }

    private void initView() {
        textView.setText("检测结果");
        deviceType = StringUtil.removeNull(getIntent().getStringExtra("deviceType"));
        etcCardJson = StringUtil.removeNull(getIntent().getStringExtra("etcCardJson"));

        // Only the exact string "OBU" shows the device section; any other value, including a
        // missing extra, hides it.
        if (deviceType.equals("OBU")) {
            sbxxRl.setVisibility(View.VISIBLE);
        } else {
            sbxxRl.setVisibility(View.GONE);
        }
    }

    private void initData() {
        // With no card JSON every label keeps its layout text and no request is made.
        if (!etcCardJson.equals("")) {
            etcCardInfo = JSON.parseObject(etcCardJson, EtcCardInfo.class);
            sbbhTv.setText("设备编号：" + (StringUtil.removeNull(etcCardInfo.obuSn).length() > 0 ? etcCardInfo.obuSn : "--"));
            stateTv.setText("激活状态：" + (StringUtil.removeNull(etcCardInfo.obuState).length() > 0 ? etcCardInfo.obuState : "--"));
            khTv.setText("卡号：" + (StringUtil.removeNull(etcCardInfo.ECardNo).length() > 0 ? etcCardInfo.ECardNo : "--"));
            cCphTv.setText("车牌号：" + (StringUtil.removeNull(etcCardInfo.LICENCE).length() > 0 ? etcCardInfo.LICENCE : "--"));
            // Integer.parseInt throws on null, empty or non-integer text such as "12.50", so any
            // such BALANCE falls through to the "--" placeholder.
            try {
                yeTv.setText("余额：\u00a5" + DranevoUtil.getPriceD2(Integer.parseInt((etcCardInfo.BALANCE))));
            } catch (Exception e) {
                yeTv.setText("余额：\u00a5--");
            }

            // Runs before decryptCph, so obuState already holds the local OBU verdict when the
            // decryption callback reads it.
            checkCompleteness(etcCardInfo);

            // 当检测设备是OBU时，解析车牌
            if (deviceType.equals("OBU")) {
                decryptCph(etcCardInfo);
            }

        }
    }

    //判断完整性
    private void checkCompleteness(EtcCardInfo etcCardInfo) {
        // Makes both badges visible and sets only the card badge here; the OBU badge image is set
        // later in decryptCph's callback.
        cardWzd.setVisibility(View.VISIBLE);
        obuWzd.setVisibility(View.VISIBLE);
        // i becomes 1 as soon as any of the six required fields is null or empty; since no check
        // resets it, the order of the checks does not matter.
        int i = 0;
        if (StringUtil.removeNull(etcCardInfo.OWNER).equals("")) {
            i = 1;
        }
        if (StringUtil.removeNull(etcCardInfo.OWNERNUMBER).equals("")) {
            i = 1;
        }
        if (StringUtil.removeNull(etcCardInfo.signedDate).equals("")) {
            i = 1;
        }
        if (StringUtil.removeNull(etcCardInfo.expiredDate).equals("")) {
            i = 1;
        }
        if (StringUtil.removeNull(etcCardInfo.vehicleNumber).equals("")) {
            i = 1;
        }
        if (StringUtil.removeNull(etcCardInfo.PLATECOLOR).equals("")) {
            i = 1;
        }
        //完整性 0完整, 1不完整, 2读卡失败
        if (i == 0) {
            cardWzd.setBackgroundResource(R.mipmap.test_results_label_complete);
        } else if (i == 1) {
            cardWzd.setBackgroundResource(R.mipmap.test_results_label_incomplete);
        } else if (i == 2) {
            cardWzd.setBackgroundResource(R.mipmap.test_results_label_fail);
        }

        //判断obu是否是完整的
        if (StringUtil.removeNull(etcCardInfo.ef01).length() == 58) {
            String result = etcCardInfo.ef01.substring(etcCardInfo.ef01.length() - 4);
            String strg = etcCardInfo.ef01.substring(0, etcCardInfo.ef01.length() - 4);
            if (result.equals("9000")) {
                // These offsets index the body without the status: characters 20 to 35, 36 to 43
                // and 44 to 51.
                String sbbh = strg.substring(20, 36);    //设备编号
                String mfrdate = strg.substring(36, 44);    //发行日期
                String txdate = strg.substring(44, 52);   //拓展日期
                if (sbbh.equals(""))
                    obuState = 1;
                if (mfrdate.equals(""))
                    obuState = 1;
                if (txdate.equals(""))
                    obuState = 1;
            } else {
                obuState = 2;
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

        // NoDoubleClickListener keeps a quick second tap from starting a second bind query.
        jyjlTv.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                if (etcCardInfo != null) {
                    // The query key is the colour word from convertPlateColor followed by the
                    // card's plate number; for example, code "01" with plate X gives "黄" followed
                    // by X.
                    VehicleColor color = convertPlateColor(StringUtil.removeNull(etcCardInfo.PLATECOLOR));
                    String plate = color.userColor + (StringUtil.removeNull(etcCardInfo.LICENCE));
                    getAppVehicleBind(plate);
                }
            }
        });
    }

    /**
     * Sends the plate as "cardVehplate". A 200 response with a non-empty result opens
     * EtcCheckListActivity with the card's records serialized under "json". An empty result shows
     * a NoticeDialog whose click opens VehicleOperationActivity with operation "add". Any other
     * response shows the server message as a toast, and request failures are ignored.
     */
    public void getAppVehicleBind(String vehPlate) {
        Map<String, String> params = new HashMap<>();
        params.put("cardVehplate", StringUtil.removeNull(vehPlate));
        VolleyUtil.volleyGet(params, DataInfaceConfig.getInstance().getAppVehicleBind, "getAppVehicleBind", new VolleyResult() {
            @Override
            public void onSuccess(String result) {
                ResultBean resultBean = JSON.parseObject(result, ResultBean.class);
                if (DranevoUtil.checkResultBeanOnly200(resultBean)) {
                    if (!StringUtil.removeNull(resultBean.result).equals("")) {
                        //跳转记录页
                        Intent intent = new Intent(context, EtcCheckListActivity.class);
                        // When records is null the list screen gets no "json" extra and shows its
                        // no-data view.
                        if (etcCardInfo.records != null) {
                            intent.putExtra("json", JSON.toJSONString(etcCardInfo.records));
                        }
                        startActivity(intent);
                    } else {
                        NoticeDialog noticeDialog = new NoticeDialog(context, 1);
                        noticeDialog.show();
                        noticeDialog.initCheck();
                        noticeDialog.setOnClickListener(new NoticeDialog.OnCliclListener() {
                            @Override
                            public void onClick() {
                                Intent intent = new Intent(context, VehicleOperationActivity.class);
                                intent.putExtra("operation", "add");
                                startActivity(intent);
                            }
                        });
                    }
                } else {
                    DranevoUtil.showToast(context, StringUtil.removeNull(resultBean.message));
                }
            }

            @Override
            public void onFail(VolleyError error) {

            }
        });
    }

    /**
     * Sends the OBU factor and ciphertext to the cipherPlate endpoint. A successful result shows
     * the returned plate and sets the OBU badge; on failure the badge keeps its layout background.
     */
    private void decryptCph(EtcCardInfo etcCardInfo) {
        Map<String, String> params = new HashMap<>();
        params.put("factor", StringUtil.removeNull(etcCardInfo.obuYz));
        params.put("ciphertext", StringUtil.removeNull(etcCardInfo.obuCph));
        VolleyUtil.volleyGet(params, DataInfaceConfig.getInstance().cipherPlate, "cipherPlate", new VolleyResult() {
            @Override
            public void onSuccess(String result) {
                ResultBean resultBean = JSON.parseObject(result, ResultBean.class);
                if (DranevoUtil.checkResultBean(resultBean)) {
                    EtcCheckResult etcCheckResult = JSON.parseObject(resultBean.result, EtcCheckResult.class);
                    // The returned plate is shown without its first character; a value of one
                    // character or less shows an empty plate.
                    cphTv.setText("车牌号：" + (StringUtil.removeNull(etcCheckResult.vehPlate).length() > 1 ? etcCheckResult.vehPlate.substring(1) : ""));
                    // A server value of "1" lets the local obuState decide the badge (0 complete,
                    // 1 incomplete, 2 fail); any other value marks it incomplete regardless of
                    // obuState.
                    if (StringUtil.removeNull(etcCheckResult.isComplete).equals("1")) {
                        //完整性（0:不完整  1:完整）
                        obuWzd.setBackgroundResource(R.mipmap.test_results_label_complete);
                        if (obuState == 0) {
                            obuWzd.setBackgroundResource(R.mipmap.test_results_label_complete);
                        } else if (obuState == 1) {
                            obuWzd.setBackgroundResource(R.mipmap.test_results_label_incomplete);
                        } else if (obuState == 2) {
                            obuWzd.setBackgroundResource(R.mipmap.test_results_label_fail);
                        }
                    } else {
                        obuWzd.setBackgroundResource(R.mipmap.test_results_label_incomplete);
                    }

                }
            }

            @Override
            public void onFail(VolleyError error) {

            }
        });
    }

    //获取车牌颜色
    private VehicleColor convertPlateColor(String color) {
        // Maps the card's two-character colour code to the colour word used in the bind query and
        // to a display name. Only "00" to "05" are recognised; any other code returns the
        // VehicleColor exactly as constructed.
        VehicleColor vehicleColor = new VehicleColor();
        switch (color) {
            case "00":
                vehicleColor.userColor = "蓝";
                vehicleColor.viewColor = "蓝";
                break;
            case "01":
                vehicleColor.userColor = "黄";
                vehicleColor.viewColor = "黄";
                break;
            case "02":
                vehicleColor.userColor = "黑";
                vehicleColor.viewColor = "黑";
                break;
            case "03":
                vehicleColor.userColor = "白";
                vehicleColor.viewColor = "白";
                break;
            case "04":
                vehicleColor.userColor = "绿";
                vehicleColor.viewColor = "渐变绿色";
                break;
            case "05":
                vehicleColor.userColor = "大";
                vehicleColor.viewColor = "黄绿双拼";
                break;
        }
        return vehicleColor;
    }
}
