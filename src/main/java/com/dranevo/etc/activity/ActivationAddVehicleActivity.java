/*
 * Collects a vehicle plate (color, province abbreviation, number and, for one color, a suffix),
 * validates it, and posts it to one of two server checks chosen by the fromPage extra. For an ETC
 * application, applyEtcValidate routes on the returned openState; otherwise activityCheck routes
 * on the review status of an existing activation. Both share the same plate assembly and length
 * and character checks, store the result in cardvehplate for their callbacks, and show a loading
 * dialog that each success or failure callback hides. Picker choices come from the color and
 * province lists held on MyApplication.applyCard.
 */
package com.dranevo.etc.activity;

import android.content.Intent;
import android.os.Bundle;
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
import com.dranevo.etc.base.BaseActivity;
import com.dranevo.etc.bean.ETCApplyCheck;
import com.dranevo.etc.bean.ObuOrCardActivation;
import com.dranevo.etc.bean.ResultBean;
import com.dranevo.etc.bean.VehicleColor;
import com.dranevo.etc.config.DataInfaceConfig;
import com.dranevo.etc.listener.EditChangedListener;
import com.dranevo.etc.utils.StringUtil;
import com.dranevo.etc.utils.DranevoUtil;
import com.dranevo.etc.volley.VolleyResult;
import com.dranevo.etc.volley.VolleyUtil;
import com.dranevo.etc.widget.SjcDialog;
import com.dranevo.etc.widget.TipDialog;
import com.dranevo.etc.widget.WidgetManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

//添加车辆信息页面
public class ActivationAddVehicleActivity extends BaseActivity {
    @BindView(R.id.title_back_img)
    ImageView title_back_img;
    @BindView(R.id.title_text)
    TextView title_text;

    @BindView(R.id.tip_tv)
    TextView tip_tv;

    @BindView(R.id.cpys_tv)
    TextView cpys_tv;//车牌颜色
    @BindView(R.id.sjc_tv)
    TextView sjc_tv;//省简称
    @BindView(R.id.cph_et)
    EditText cph_et;//车牌号
    @BindView(R.id.rjjc_tv)
    TextView rjjc_tv;
    @BindView(R.id.submit_tv)
    TextView submit_tv;



    /**
     * Both lists start empty and are replaced by the lists on MyApplication.applyCard when
     * present, so the pickers get empty lists if applyCard or its lists are null.
     */
    List<VehicleColor> cpysList = new ArrayList<>();//车牌颜色
    List<String> gvList= new ArrayList<>();
    /**
     * Full plate string built by the last validation; the success callbacks read it, so it must be
     * set before the request is sent.
     */
    String cardvehplate = "";
    /**
     * "Etc_Apply" selects the application flow for both the tip text and the submit button; any
     * other value selects activation.
     */
    String fromPage = "";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_etc_addvehicle);
        ButterKnife.bind(this);
        initView();
        initData();
        bindListener();
    }

    private void initView(){
        title_text.setText("车辆信息");
        fromPage = StringUtil.removeNull(getIntent().getStringExtra("fromPage"));
        if (fromPage.equals("Etc_Apply" )) {
            tip_tv.setText("请添加您需要办理ETC的车辆");
        }else{
            tip_tv.setText("请添加您需要激活ETC的车辆");

        }





    }

    private void initData(){
        if (MyApplication.applyCard != null){
            if (MyApplication.applyCard.newVehicleColors != null){
                // Assigns the shared list itself rather than a copy, so changes made through
                // either reference are seen by both.
                cpysList = MyApplication.applyCard.newVehicleColors;
            }
            if (MyApplication.applyCard.vehicleProvinces != null){
                gvList = MyApplication.applyCard.vehicleProvinces;
            }
        }





    }

    private void bindListener(){
        title_back_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        // Validation runs on each tap; a failed check shows a toast and sends nothing.
        submit_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (fromPage.equals("Etc_Apply"))
                    applyEtcValidate();
                else
                    activityCheck();

            }
        });
        //车牌颜色
        cpys_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                WidgetManager.getInstance().setLicensePlateColorForList(ActivationAddVehicleActivity.this,cpysList, cpys_tv, cph_et, rjjc_tv);
            }
        });
        //省简称
        sjc_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The province dialog is built on each click from gvList, and the chosen value
                // simply replaces the province text.
                SjcDialog dialog = new SjcDialog(context, R.style.BaseDialogStyle,gvList);
                dialog.show();
                dialog.setVlifeOnClickListener(new SjcDialog.VlifeOnClickListener() {
                    @Override
                    public void getSelectValue(String value) {
                        sjc_tv.setText(value);
                    }
                });

            }
        });



        cph_et.addTextChangedListener(new EditChangedListener(cph_et));


    }



    //申请ETC读取车辆信息
    private void applyEtcValidate(){
        // The color text is converted by convertPlateColor; the other parts are taken as typed,
        // with nulls removed.
        String cpsvalue = DranevoUtil.convertPlateColor(cpys_tv.getText().toString()); //车牌颜色
        String cps = StringUtil.removeNull(sjc_tv.getText().toString()); //车牌省份
        String cph = StringUtil.removeNull(cph_et.getText().toString()); //车牌号

        String cpx = StringUtil.removeNull(rjjc_tv.getText().toString()); //车牌后缀


        // Only the 黑 color code takes the suffix from rjjc_tv; for every other color the suffix
        // view is ignored. The whole plate is upper-cased before it is checked and sent.
        if (cpsvalue.equals("黑")){
            cardvehplate= (cpsvalue + cps + cph + cpx).toUpperCase();
        }else{
            cardvehplate= (cpsvalue + cps + cph).toUpperCase();
        }

        // Length bounds count characters of the assembled string, color code included: 8 to 9
        // normally, exactly 9 for 绿 or 大. For example 绿 plus a one-character province plus a
        // six-character number gives 8 and is rejected, while a seven-character number gives 9 and
        // passes.
        int carNumLenght = 8;
        if ((cpsvalue.equals("绿") || (cpsvalue.equals("大")))){
            carNumLenght = 9;
        }

        if (cardvehplate.length() < carNumLenght || cardvehplate.length() > 9){
            DranevoUtil.showToast(context,"请输入完整的车牌信息");
            return;
        }

        //车牌校验，防止出现非法符号
        String  xrfz = DranevoUtil.stringFilter(cardvehplate);
        // stringFilter's output is compared with the input, so any character it strips or changes
        // rejects the plate.
        if( !cardvehplate.equals( xrfz)){
            DranevoUtil.showToast(context,"请输入正确的车牌号");
            return;
        }

        Map<String, String> map = new HashMap<>();
        map.put("tokenServer", MyApplication.getTokenServer());
        map.put("cardvehplate", StringUtil.removeNull(cardvehplate));

        StringUtil.iteStrMap(map);
        // The loading dialog opened here is hidden first in both callbacks, before any parsing of
        // the response.
        MyApplication.showDialog(context, "");
        VolleyUtil.volleyPost(map, DataInfaceConfig.getInstance().applyEtcValidate,
                "applyEtcValidate", new VolleyResult() {
            @Override
            public void onSuccess(String result) {
                MyApplication.hideDialog();
                ResultBean resultBean = JSON.parseObject(result,ResultBean.class);
                // checkResultBean decides success; on failure the server's message is shown as a
                // toast.
                if (DranevoUtil.checkResultBean(resultBean)){
                    // openState 0 opens the product list with the plate, 1 shows the server's tip
                    // in a dialog, 2 opens the existing application list; any other value does
                    // nothing.
                    ETCApplyCheck etcApplyCheck = JSON.parseObject(resultBean.result,ETCApplyCheck.class);

                    //可以办理
                    if (etcApplyCheck.openState == 0){
                        Intent intent = new Intent(context,ETCProductListActvity.class);
                        intent.putExtra("cardvehplate",StringUtil.removeNull(cardvehplate));
                        startActivity(intent);
                    }
                    //有提示
                    else if (etcApplyCheck.openState == 1){
                        TipDialog tipDialog = new TipDialog(context,StringUtil.removeNull(etcApplyCheck.tips) , "确定", "");
                        tipDialog.show();
                    }
                    //有进行中的
                    else if (etcApplyCheck.openState == 2){
                        Intent intent = new Intent(context,ETCApplyListActivity.class);
                        startActivity(intent);
                    }



                }else{
                    DranevoUtil.showToast(context, StringUtil.removeNull(resultBean.message));
                }

            }

            @Override
            public void onFail(VolleyError volleyError) {
                MyApplication.hideDialog();
                DranevoUtil.showToast(context, "网络请求失败，请稍后重试");
            }
        });
    }


    //开通前校检
    private void activityCheck() {
        // Repeats the plate assembly and checks of applyEtcValidate, so a change to the plate
        // rules belongs in both methods.
        String cpsvalue = DranevoUtil.convertPlateColor(cpys_tv.getText().toString()); //车牌颜色
        String cps = StringUtil.removeNull(sjc_tv.getText().toString()); //车牌省份
        String cph = StringUtil.removeNull(cph_et.getText().toString()); //车牌号

        String cpx = StringUtil.removeNull(rjjc_tv.getText().toString()); //车牌后缀


        if (cpsvalue.equals("黑")){
            cardvehplate= (cpsvalue + cps + cph + cpx).toUpperCase();
        }else{
            cardvehplate= (cpsvalue + cps + cph).toUpperCase();
        }

        int carNumLenght = 8;
        if ((cpsvalue.equals("绿") || (cpsvalue.equals("大")))){
            carNumLenght = 9;
        }

        if (cardvehplate.length() < carNumLenght || cardvehplate.length() > 9){
            DranevoUtil.showToast(context,"请输入完整的车牌信息");
            return;
        }

        //车牌校验，防止出现非法符号
        String  xrfz = DranevoUtil.stringFilter(cardvehplate);
        if( !cardvehplate.equals( xrfz)){
            DranevoUtil.showToast(context,"请输入正确的车牌号");
            return;
        }

        Map<String, String> requestMap = new HashMap<>();
        requestMap.put("tokenServer", MyApplication.getTokenServer());
        requestMap.put("cardvehplate", cardvehplate.toUpperCase());

        MyApplication.showDialog(context, "");
        VolleyUtil.volleyPost(requestMap, DataInfaceConfig.getInstance().activityCheck,
                "activityCheck", new VolleyResult() {
                    @Override
                    public void onSuccess(String result) {
                        MyApplication.hideDialog();
                        ResultBean resultBean = JSON.parseObject(result,ResultBean.class);
                        if (DranevoUtil.checkResultBean(resultBean)){

                            // reviewStatus picks the next page: -1 with activityType 0 goes to
                            // photo upload, any other status up to 1 goes to the data form, 2 to
                            // photo upload, 4 to device selection, 5 to the completion page and 6
                            // to viewDetail; 3 and values above 6 do nothing.
                            ObuOrCardActivation obuOrCardActivation = JSON.parseObject(resultBean.result, ObuOrCardActivation.class);
                            // 按审核状态跳转对应页面
                            if (obuOrCardActivation.reviewStatus <= 1) {
                                if (obuOrCardActivation.reviewStatus == -1 && obuOrCardActivation.activityType == 0) {
                                    uploadImage(obuOrCardActivation);
                                } else {
                                    submitData(StringUtil.removeNull(obuOrCardActivation.applyId));
                                }
                            } else if (obuOrCardActivation.reviewStatus == 2) {
                                uploadImage(obuOrCardActivation);
                            } else if (obuOrCardActivation.reviewStatus == 4 ) {//待激活，进入激活页面
                                goActivation(StringUtil.removeNull(obuOrCardActivation.applyId));
                            } else if (obuOrCardActivation.reviewStatus == 5) {
                                Intent intent = new Intent(context, ActivitionCompleteActivity.class);
                                intent.putExtra("applyId", obuOrCardActivation.applyId);
                                startActivity(intent);
                            } else if (obuOrCardActivation.reviewStatus == 6) {//激活完成页面
                                viewDetail(obuOrCardActivation);
                            }

                        }else{
                            DranevoUtil.showToast(context, StringUtil.removeNull(resultBean.message));
                        }
                    }

                    @Override
                    public void onFail(VolleyError volleyError) {
                        MyApplication.hideDialog();
                        DranevoUtil.showToast(context, "网络请求失败，请稍后重试");
                    }
                });
    }

    //跳转资料添加
    private void submitData(String applyId) {
        // Opens the data upload form in ObuActivity mode for the given application.
        Intent intent = new Intent(context, UploadApplyEtcCardMsgActivity.class);
        intent.putExtra("applyId", StringUtil.removeNull(applyId));
        intent.putExtra("moduleCD", "ObuActivity");
        startActivity(intent);
    }


    //跳转上传照片界面
    private void uploadImage(ObuOrCardActivation obuOrCardActivation) {
        // Uses the plate returned by the server rather than the one typed here.
        Intent intent = new Intent(context, OBUUploadImageActivity.class);
        intent.putExtra("applyId", StringUtil.removeNull(obuOrCardActivation.applyId));
        intent.putExtra("cardvehplate", StringUtil.removeNull(obuOrCardActivation.cardvehplate));
        startActivity(intent);
    }

    //跳转激活页面
    private void goActivation(String applyId) {
        // Passes applyId as given; both callers already strip nulls from it.
        Intent intent = new Intent(context, SelectDeviceActivity.class);
        intent.putExtra("applyId", applyId);
        intent.putExtra("type", 2);
        startActivity(intent);
    }

    private void viewDetail(ObuOrCardActivation obuOrCardActivation) {
        // activityType 0 shows the completion page, 1 or 2 the activation detail view; any other
        // type opens nothing.
        if (obuOrCardActivation.activityType == 0) {
            Intent intent = new Intent(context, ActivitionCompleteActivity.class);
            intent.putExtra("applyId", StringUtil.removeNull(obuOrCardActivation.applyId));
            startActivity(intent);
        } else if (obuOrCardActivation.activityType == 1 || obuOrCardActivation.activityType == 2) {
            Intent intent = new Intent(context, ApplyOBUActivitionViewActivity.class);
            intent.putExtra("applyId", StringUtil.removeNull(obuOrCardActivation.applyId));
            startActivity(intent);
        }
    }

}
