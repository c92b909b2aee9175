/*
 * Collects the applicant, ID and vehicle data and document photos for one application, and submits
 * it to one of three server flows chosen by the moduleCD intent extra. onCreate chooses the detail
 * and update endpoints, loads any existing application into bean, and fills the form through
 * setData. Tapping a photo stores its code in target, asks for camera permission, and launches the
 * camera with that code as the request code. The result is compressed, uploaded and recognised,
 * copied into bean and the views, and saved as a draft with submit=0. submit validates the form,
 * may ask for an SMS code, then posts with submit=1 and moves to the list screen for the module.
 */
package com.dranevo.etc.activity;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.android.volley.VolleyError;
import com.roc.actionsheet.ActionSheet;
import com.squareup.picasso.Picasso;
import com.dranevo.etc.MyApplication;
import com.dranevo.etc.R;
import com.dranevo.etc.base.BaseActivity;
import com.dranevo.etc.bean.AppEtcCard;
import com.dranevo.etc.bean.ETCApplyCheck;
import com.dranevo.etc.bean.ImageUpload;
import com.dranevo.etc.bean.KVBean;
import com.dranevo.etc.bean.ResultBean;
import com.dranevo.etc.config.DataInfaceConfig;
import com.dranevo.etc.config.VlifeEvent;
import com.dranevo.etc.listener.EditChangedListener;
import com.dranevo.etc.listener.NoDoubleClickListener;
import com.dranevo.etc.utils.BitmapUtils;
import com.dranevo.etc.utils.StringUtil;
import com.dranevo.etc.utils.DranevoUtil;
import com.dranevo.etc.volley.VolleyResult;
import com.dranevo.etc.volley.VolleyUtil;
import com.dranevo.etc.widget.EtcVCodeDialog;
import com.dranevo.etc.widget.RecyclableImageView;
import com.dranevo.etc.widget.SjcDialog;
import com.dranevo.etc.widget.VlifeDialog;
import com.dranevo.etc.widget.WidgetManager;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Views are bound by ButterKnife in onCreate, so none of these fields may be used before bind has
 * run.
 */
public class UploadApplyEtcCardMsgActivity extends BaseActivity {
    //头部
    @BindView(R.id.title_back_img)
    ImageView title_back_img;
    @BindView(R.id.title_text)
    TextView title_text;

    //提交
    @BindView(R.id.submit_tv)
    TextView submit_tv;

    //身份证
    @BindView(R.id.sfz1_iv)
    RecyclableImageView sfz1Iv;
    @BindView(R.id.sfz2_iv)
    RecyclableImageView sfz2Iv;
    //行驶证
    @BindView(R.id.jsz1_iv)
    RecyclableImageView jsz1Iv;
    @BindView(R.id.jsz2_iv)
    RecyclableImageView jsz2Iv;
    @BindView(R.id.jsz3_iv)
    RecyclableImageView jsz3Iv;
    @BindView(R.id.jsz4_iv)
    RecyclableImageView jsz4Iv;
    //介绍信
    @BindView(R.id.jsx_iv)
    RecyclableImageView jsxIv;
    @BindView(R.id.jsx_ly)
    LinearLayout jsxLy;
    //营业执照
    @BindView(R.id.yyzz_iv)
    RecyclableImageView yyzzIv;


    //用户信息
    @BindView(R.id.name_et)
    EditText nameEt;//姓名
    @BindView(R.id.phone_number_et)
    EditText phoneNumberEt;//手机号码
    @BindView(R.id.id_card_num_et)
    EditText idCardNumEt;//身份证号码
    @BindView(R.id.cllx_et)
    EditText cllxEt;//车辆类型
    @BindView(R.id.cpys_tv)
    TextView cpysTv;//车牌颜色
    @BindView(R.id.sjc_tv)
    TextView sjcTv;//省简称
    @BindView(R.id.cph_et)
    EditText cphEt;//车牌号
    @BindView(R.id.rjjc_tv)
    TextView rjjc_tv;//黑牌车牌尾部字符
    @BindView(R.id.zjlx_tv)
    TextView zjlxTv;//证件类型
    @BindView(R.id.syrlx_tv)
    TextView syrlxTv;//所有人类型：个人/单位辨别

    /**
     * Working copy of the application. Each photo keeps two strings: a display URL, used only for
     * Picasso previews, and a server path (the *Path fields), which save and submitData send under
     * the plain picture key.
     */
    AppEtcCard bean = new AppEtcCard();
    /**
     * Camera output path set in permissionSuccess just before the camera starts. A single path is
     * shared by all photo slots, so only the most recent launch is uploaded.
     */
    public String path = "";                     // 获取的图片路径
    /**
     * Prefix that a VlifeEvent fromTarget must carry before onEventMainThread uploads its image.
     */
    public String targetName = "UploadApplyEtcCardMsgActivity";

    /**
     * These codes serve as the startActivityForResult request codes, the imgType passed through
     * uploadImage and setData, and the number after the comma in an EventBus fromTarget.
     */
    final int sfz1Code = 100;//身份证正面
    final int sfz2Code = 101;//身份证反面
    final int xsz1Code = 102;//行驶证主页
    final int xsz2Code = 103;//行驶证副页
    final int xsz3Code = 104;//行驶证年审盖章页
    final int jsxCode = 105;//介绍信
    final int yyzzCode = 106;//营业执照
    final int clzpCode = 107;//车辆照片

    /**
     * Photo slot picked by the last image tap, kept here until permissionSuccess uses it as the
     * request code.
     */
    int target;

    /**
     * Dialog most recently opened by showNoSupport; setData reads it to decide whether to open
     * another.
     */
    VlifeDialog vDialog;

    /**
     * Empty when a new application is started. The plate appeal flow replaces it with the id
     * returned by the server, so that later saves and the final submit update that record.
     */
    String applyId = "";
    String sq_cardvehplate = "";//车牌号，用于申诉
    String moduleCD = "OnlineCard";//模块代码
    /**
     * Default endpoints for the OnlineCard flow; initView replaces them for the other two module
     * codes.
     */
    String getDetailCallFun = DataInfaceConfig.getInstance().getMyApplyDetail;//获取信息
    String updateCallFun = DataInfaceConfig.getInstance().updateEtcApplyInfo;//修改信息


    /**
     * 功能描述: ETC提交资料
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_apply_etc_card_uplpad_msg);
        ButterKnife.bind(this);
        // Needed for onEventMainThread to receive images; onDestroy removes the registration.
        EventBus.getDefault().register(this);//EventBus 注册
        // Must come before initData because it picks getDetailCallFun and, for appeals, presets
        // bean.cardvehplate, and both are used by the first setData call.
        initView();
        initData();
        bindListener();
    }

    /**
     * 功能描述: 初始化控件样式
     */
    private void initView() {
        title_text.setText("提交资料");
        // The extra overwrites the default. When it matches none of the three codes, both
        // endpoints keep their OnlineCard values.
        moduleCD = StringUtil.removeNull(getIntent().getStringExtra("moduleCD"));
        sq_cardvehplate = StringUtil.removeNull(getIntent().getStringExtra("cardvehplate"));
        if (moduleCD.equals("OnlineCard")) {
            getDetailCallFun = DataInfaceConfig.getInstance().getMyApplyDetail;
            updateCallFun = DataInfaceConfig.getInstance().updateEtcApplyInfo;
        } else if (moduleCD.equals("ObuActivity")) {
            getDetailCallFun = DataInfaceConfig.getInstance().getObuActivateApplyDetail;
            updateCallFun = DataInfaceConfig.getInstance().updateActivityInfo;
        } else if (moduleCD.equals("PlateNumberAppeal")) {
            getDetailCallFun = DataInfaceConfig.getInstance().getMyAppealDetail;
            updateCallFun = DataInfaceConfig.getInstance().updateAppealInfo;
            // The appeal plate is placed in bean so that setData shows it in the color, province
            // and number views.
            bean.cardvehplate = sq_cardvehplate;
        }

    }

    /**
     * 功能描述: 初始化数据
     */
    private void initData() {
        // Runs before the applyId check, so a new application still shows the placeholders, the
        // plate defaults and the ID type tag that setSubmitValue later reads.
        setData();
        applyId = StringUtil.removeNull(getIntent().getStringExtra("applyId"));//申请编号
        if (applyId.equals("")) return;//没有申请编号时不加载已有资料
        //加载已有资料
        Map<String, String> param = new HashMap<>();
        // The same value is sent under both keys, and the server takes whichever it expects.
        param.put("id", StringUtil.removeNull(applyId));
        param.put("applyId", StringUtil.removeNull(applyId));
        MyApplication.showDialog(context, "");
        VolleyUtil.volleyGet(param, getDetailCallFun, getDetailCallFun, new VolleyResult() {
            @Override
            public void onSuccess(String response) {
                MyApplication.hideDialog();
                ResultBean result = JSON.parseObject(response, ResultBean.class);
                if (DranevoUtil.checkResultBean(result)) {
                    // Replaces the whole bean with the server copy, including any plate preset in
                    // initView, and then fills the views again from it.
                    bean = JSON.parseObject(result.result, AppEtcCard.class);
                    setData();
                } else {
                    DranevoUtil.showToast(context, StringUtil.removeNull(result.message));
                }
            }

            @Override
            public void onFail(VolleyError error) {
                // On a network failure only the progress dialog is hidden, and the form keeps what
                // the first setData showed.
                MyApplication.hideDialog();
            }
        });
    }

    /**
     * 功能描述: 给 控件赋值
     */
    private void setData() {
        /**
         * 照片
         */
        Picasso.with(context).load(DranevoUtil.getWebImgurl(bean.idcardpic1)).placeholder(R.mipmap.etc_tijiao_idcard_a).into(sfz1Iv);
        Picasso.with(context).load(DranevoUtil.getWebImgurl(bean.idcardpic2)).placeholder(R.mipmap.etc_tijiao_idcard_b).into(sfz2Iv);
        Picasso.with(context).load(DranevoUtil.getWebImgurl(bean.drivinglicensepic)).placeholder(R.mipmap.etc_tijiao_xsz_a).into(jsz1Iv);
        Picasso.with(context).load(DranevoUtil.getWebImgurl(bean.drivinglicensepic2)).placeholder(R.mipmap.etc_tijiao_xsz_b).into(jsz2Iv);
        Picasso.with(context).load(DranevoUtil.getWebImgurl(bean.drivinglicensepic3)).placeholder(R.mipmap.etc_tijiao_xsz_c).into(jsz3Iv);
        Picasso.with(context).load(DranevoUtil.getWebImgurl(bean.drivinglicensepic4)).placeholder(R.mipmap.etc_tijiao_xsz_d).into(jsz4Iv);
        Picasso.with(context).load(DranevoUtil.getWebImgurl(bean.introductionletterpic)).placeholder(R.mipmap.onlinecard_intro).into(jsxIv);
        Picasso.with(context).load(DranevoUtil.getWebImgurl(bean.businesslicencepic)).placeholder(R.mipmap.license).into(yyzzIv);

        /**
         * 其他资料
         */
        nameEt.setText(StringUtil.removeNull(bean.username));
        phoneNumberEt.setText(StringUtil.removeNull(bean.phoneNumber));//手机号码
        // The text shows the ID type's value. The KVBean tag is kept so that setSubmitValue can
        // read the matching key.
        zjlxTv.setText(DranevoUtil.getIdCardType(bean.idcardtype).value);
        zjlxTv.setTag(DranevoUtil.getIdCardType(bean.idcardtype));
        idCardNumEt.setText(StringUtil.removeNull(bean.idcardnum));//证件号码
        // 0 marks a personal applicant, and any other value a unit. Only units see the
        // introduction letter row and the business licence image.
        if (bean.applytype == 0) {
            syrlxTv.setText("个人");
            jsxLy.setVisibility(View.GONE);
            yyzzIv.setVisibility(View.GONE);
        } else {
            syrlxTv.setText("单位");
            jsxLy.setVisibility(View.VISIBLE);
            yyzzIv.setVisibility(View.VISIBLE);
        }
        // Plates of three or more characters are split by setSelectPlateColorSupportBlack. The
        // second character is shown as the province abbreviation, which matches setSubmitValue,
        // where the color text comes before the province.
        if (StringUtil.removeNull(bean.cardvehplate).length() > 2) {
            String test = bean.cardvehplate.substring(1, 2);
            DranevoUtil.setSelectPlateColorSupportBlack(bean.cardvehplate, cpysTv, cphEt, rjjc_tv);
            sjcTv.setText(test);
        } else {
            // Short or missing plate: reset to a blue plate with province 皖 and an empty number.
            cpysTv.setText("蓝牌");
            sjcTv.setText("皖");
            cphEt.setText("");
        }
        cllxEt.setText(StringUtil.removeNull(bean.vehicletype));//车辆类型
    }

    /**
     * 功能描述: 给控件绑定监听
     */
    private void bindListener() {
        title_back_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // Watches the typed plate number through EditChangedListener.
        cphEt.addTextChangedListener(new EditChangedListener(cphEt));//车牌输入事件
        submit_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                submit();
            }
        });
        // Each photo tap stores its own code in target and asks for CAMERA with request code 3.
        // permissionSuccess then starts the camera using target as the result request code.
        sfz1Iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                target = sfz1Code;
                requestPermission(new String[]{Manifest.permission.CAMERA}, 3);
            }
        });
        sfz2Iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                target = sfz2Code;
                requestPermission(new String[]{Manifest.permission.CAMERA}, 3);
            }
        });
        jsz1Iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                target = xsz1Code;
                requestPermission(new String[]{Manifest.permission.CAMERA}, 3);
            }
        });
        jsz2Iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                target = xsz2Code;
                requestPermission(new String[]{Manifest.permission.CAMERA}, 3);
            }
        });
        jsz3Iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                target = xsz3Code;
                requestPermission(new String[]{Manifest.permission.CAMERA}, 3);
            }
        });
        // This slot uses clzpCode, which setData stores in drivinglicensepic4.
        jsz4Iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                target = clzpCode;
                requestPermission(new String[]{Manifest.permission.CAMERA}, 3);
            }
        });
        jsxIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                target = jsxCode;
                requestPermission(new String[]{Manifest.permission.CAMERA}, 3);
            }
        });
        yyzzIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                target = yyzzCode;
                requestPermission(new String[]{Manifest.permission.CAMERA}, 3);
            }
        });

        // Does nothing until MyApplication.applyCard, the source of the color list, has been
        // loaded.
        cpysTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (MyApplication.applyCard != null) {
                    WidgetManager.getInstance().setLicensePlateColorForList(UploadApplyEtcCardMsgActivity.this, MyApplication.applyCard.newVehicleColors, cpysTv, cphEt, rjjc_tv);
                }
            }
        });
        zjlxTv.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                if (MyApplication.applyCard != null) {
                    WidgetManager.getInstance().setCertificatesType(UploadApplyEtcCardMsgActivity.this, MyApplication.applyCard.idcardTypes, zjlxTv);
                }
            }
        });
        syrlxTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The user's choice changes only the label and the visibility of the unit rows
                // here. The applytype number is taken from the label later, in setSubmitValue.
                final ActionSheet menuView = WidgetManager.getInstance().setSelectApplyType(UploadApplyEtcCardMsgActivity.this);
                menuView.setItemClickListener(new ActionSheet.MenuItemClickListener() {
                    @Override
                    public void onItemClick(int itemPosition) {
                        if (menuView.getItems() != null) {
                            // The chosen item's text is matched against the same two labels that
                            // setSubmitValue maps to applytype; any other text leaves visibility
                            // as it was.
                            String type = StringUtil.removeNull(menuView.getItems().get(itemPosition).toString());
                            syrlxTv.setText(type);
                            switch (type) {
                                case "个人":
                                    jsxLy.setVisibility(View.GONE);
                                    yyzzIv.setVisibility(View.GONE);
                                    break;
                                case "单位":
                                    jsxLy.setVisibility(View.VISIBLE);
                                    yyzzIv.setVisibility(View.VISIBLE);
                                    break;
                                default:
                                    break;
                            }
                        }
                    }
                });
            }
        });
        sjcTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The province picker opens only when a non-empty province list is loaded, and the
                // chosen abbreviation replaces the label.
                if (MyApplication.applyCard != null && MyApplication.applyCard.vehicleProvinces != null && MyApplication.applyCard.vehicleProvinces.size() > 0) {
                    SjcDialog sjcDialog = new SjcDialog(UploadApplyEtcCardMsgActivity.this.context, R.style.BaseDialogStyle, MyApplication.applyCard.vehicleProvinces);
                    sjcDialog.show();
                    sjcDialog.setVlifeOnClickListener(new SjcDialog.VlifeOnClickListener() {
                        @Override
                        public void getSelectValue(String result) {
                            sjcTv.setText(result);
                        }
                    });
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result is handled, and data is not read here. The photo is taken from
        // the path chosen in permissionSuccess before the camera was launched.
        if (resultCode != RESULT_OK) return;
        // Every known code uploads the same path under its own code. Unknown request codes fall
        // into default and are ignored.
        switch (requestCode) {
            case sfz1Code:
                uploadImage(path, sfz1Code);
                break;
            case sfz2Code:
                uploadImage(path, sfz2Code);
                break;
            case xsz1Code:
                uploadImage(path, xsz1Code);
                break;
            case xsz2Code:
                uploadImage(path, xsz2Code);
                break;
            case xsz3Code:
                uploadImage(path, xsz3Code);
                break;
            case jsxCode:
                uploadImage(path, jsxCode);
                break;
            case yyzzCode:
                uploadImage(path, yyzzCode);
                break;
            case clzpCode:
                uploadImage(path, clzpCode);
                break;
            default:
                break;
        }
    }

    /**
     * 功能描述: 综合图片的上传识别
     */
    private void uploadImage(String imagePathStr, final int imgType) {
        // Stops here when no camera path was set, for example when the storage check in
        // permissionSuccess failed.
        if (StringUtil.removeNull(imagePathStr).equals("")) {
            DranevoUtil.showToast(context, "上传图片路径为空");
            return;
        }
        Map<String, File> fileMap = new HashMap<>();
        // The compressed copy is uploaded, and the same File is later attached to the result as a
        // local preview.
        String imagePath = BitmapUtils.compressImage(imagePathStr);
        final File imageFile = new File(imagePath);
        // The multipart part name tells the server which document to recognise. See
        // convertCodeToStr.
        fileMap.put(convertCodeToStr(imgType), imageFile);
        Map<String, String> textMap = new HashMap<>();
        textMap.put("moduleCd", moduleCD);//设置模块代码

        // refType and refId are always sent empty from here.
        textMap.put("refType", StringUtil.removeNull(""));
        textMap.put("refId", StringUtil.removeNull(""));
        MyApplication.showDialog(context, "上传识别中...");
        VolleyUtil.volleyUpload(fileMap, textMap, DataInfaceConfig.getInstance().uploadFileDistinguish, "uploadFileDistinguish", new VolleyResult() {
            @Override
            public void onSuccess(String response) {
                MyApplication.hideDialog();
                ResultBean result = JSON.parseObject(response, ResultBean.class);
                if (DranevoUtil.checkResultBean(result)) {
                    // The result is parsed as a list and only its first element is used; an empty
                    // or missing list leaves the form unchanged.
                    List<ImageUpload> list = JSON.parseArray(result.result, ImageUpload.class);
                    if (list != null && list.size() > 0) {
                        ImageUpload file = list.get(0);
                        // Attaching the local file lets the preview show the photo just taken,
                        // without loading the uploaded URL.
                        file.localFile = imageFile;
                        setData(file, imgType);
                        // Each successful upload saves a draft at once, so the new path reaches
                        // the server even if the user never submits.
                        save();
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

    /**
     * 功能描述: 转化code
     */
    private String convertCodeToStr(int code) {
        // Three codes get named part names. Any other code is sent as its number, so xsz2Code
        // becomes "103".
        if (code == sfz1Code) {
            return "IdCardFront";
        }
        if (code == sfz2Code) {
            return "IdCardBack";
        }
        if (code == xsz1Code) {
            return "DrivingLicense";
        }
        return String.valueOf(code);
    }


    /**
     * 功能描述: 给图片上传后返回信息,对面应图片类型设置返回图片路径
     */
    private void setData(ImageUpload imageUpload, int imgType) {
        // Each branch stores the server path and display URL in the bean fields for that slot and
        // then shows the local photo. The front of the ID card and the main driving licence page
        // also copy recognised text into the form.
        if (imgType == sfz1Code) {
            bean.idcardpic1Path = StringUtil.removeNull(imageUpload.path);
            bean.idcardpic1 = StringUtil.removeNull(imageUpload.url);
            Picasso.with(context).load(imageUpload.localFile).placeholder(R.mipmap.etc_tijiao_idcard_a).into(sfz1Iv);
            //给身份证正面赋值
            nameEt.setText(StringUtil.removeNull(imageUpload.idCardName));
            idCardNumEt.setText(StringUtil.removeNull(imageUpload.idCardNum));
            bean.idCardAddress = StringUtil.removeNull(imageUpload.idCardAddress);
        }
        if (imgType == sfz2Code) {
            bean.idcardpic2Path = StringUtil.removeNull(imageUpload.path);
            bean.idcardpic2 = StringUtil.removeNull(imageUpload.url);
            Picasso.with(context).load(imageUpload.localFile).placeholder(R.mipmap.etc_tijiao_idcard_b).into(sfz2Iv);
        }
        if (imgType == xsz1Code) {
            bean.drivinglicensepicPath = StringUtil.removeNull(imageUpload.path);
            bean.drivinglicensepic = StringUtil.removeNull(imageUpload.url);
            Picasso.with(context).load(imageUpload.localFile).placeholder(R.mipmap.etc_tijiao_xsz_a).into(jsz1Iv);
            //给行驶证赋值
            String cardvehplate = StringUtil.removeNull(imageUpload.cardvehplate);
            // A plate needs at least two characters: one for the province and at least one for the
            // number.
            if (!cardvehplate.equals("") && cardvehplate.length() > 1) {
                String prov = cardvehplate.substring(0, 1);
                if (MyApplication.applyCard != null && MyApplication.applyCard.vehicleProvinces != null) {
                    boolean checkSuccess = false;
                    // Looks for the recognised province in the supported list. When it is not
                    // found, a notice is shown, but the recognised data is still filled in.
                    for (int i = 0; i < MyApplication.applyCard.vehicleProvinces.size(); i++) {
                        if (prov.equals(StringUtil.removeNull(MyApplication.applyCard.vehicleProvinces.get(i)))) {
                            checkSuccess = true;
                            break;
                        }
                    }
                    if (!checkSuccess) {
                        showNoSupport(StringUtil.removeNull(MyApplication.applyCard.checkMsg));
                    }
                    // Splits the recognised plate, so "皖A12345" gives province "皖" and number
                    // "A12345".
                    sjcTv.setText(cardvehplate.substring(0, 1));
                    cphEt.setText(cardvehplate.substring(1, cardvehplate.length()));
                    // These vehicle fields are copied only when applyCard and its province list
                    // are loaded; otherwise the OCR vehicle data is not kept.
                    bean.vehicletype = StringUtil.removeNull(imageUpload.vehicletype);
                    cllxEt.setText(StringUtil.removeNull(bean.vehicletype));
                    bean.vehiclevin = StringUtil.removeNull(imageUpload.vehiclevin);
                    bean.vehicleenginenum = StringUtil.removeNull(imageUpload.vehicleenginenum);
                    bean.vehiclemodel = StringUtil.removeNull(imageUpload.vehiclemodel);
                    bean.vehicleowner = StringUtil.removeNull(imageUpload.vehicleowner);
                    bean.vehicleregisterdate = StringUtil.removeNull(imageUpload.vehicleregisterdate);
                    bean.issue_date = StringUtil.removeNull(imageUpload.issue_date);//发证日期
                    bean.use_character = StringUtil.removeNull(imageUpload.use_character);//使用性质（运营，非运营）
                    bean.loadNum = StringUtil.removeNull(imageUpload.loadNum);//载客数
                }
            }
            //OCR 识别完成后，判断行驶证上的车辆类型是否支持绑卡
            if (checkType(StringUtil.removeNull(imageUpload.vehicletype))) {
                if (vDialog == null || vDialog.isShowing() == true) {
                } else {
                    showNoSupport(StringUtil.removeNull(MyApplication.applyCard.checkMsg));
                }
            }
        }

        if (imgType == xsz2Code) {
            bean.drivinglicensepic2Path = StringUtil.removeNull(imageUpload.path);
            bean.drivinglicensepic2 = StringUtil.removeNull(imageUpload.url);
            Picasso.with(context).load(imageUpload.localFile).placeholder(R.mipmap.etc_tijiao_xsz_b).into(jsz2Iv);
        }
        if (imgType == xsz3Code) {
            bean.drivinglicensepic3Path = StringUtil.removeNull(imageUpload.path);
            bean.drivinglicensepic3 = StringUtil.removeNull(imageUpload.url);
            Picasso.with(context).load(imageUpload.localFile).placeholder(R.mipmap.etc_tijiao_xsz_c).into(jsz3Iv);
        }
        if (imgType == clzpCode) {
            bean.drivinglicensepic4Path = StringUtil.removeNull(imageUpload.path);
            bean.drivinglicensepic4 = StringUtil.removeNull(imageUpload.url);
            Picasso.with(context).load(imageUpload.localFile).placeholder(R.mipmap.etc_tijiao_xsz_d).into(jsz4Iv);
        }
        if (imgType == jsxCode) {
            bean.introductionletterpicPath = StringUtil.removeNull(imageUpload.path);
            bean.introductionletterpic = StringUtil.removeNull(imageUpload.url);
            Picasso.with(context).load(imageUpload.localFile).placeholder(R.mipmap.onlinecard_intro).into(jsxIv);
        }
        if (imgType == yyzzCode) {
            bean.businesslicencepicPath = StringUtil.removeNull(imageUpload.path);
            bean.businesslicencepic = StringUtil.removeNull(imageUpload.url);
            Picasso.with(context).load(imageUpload.localFile).placeholder(R.mipmap.license).into(yyzzIv);
        }
    }

    /**
     * 功能描述: 提交之前的逻辑
     */
    private void submit() {
        // Copies the current view text into bean first, so every check below sees what is on
        // screen.
        setSubmitValue();
        // Checks run in order and stop at the first failure, which shows a toast. A name needs at
        // least two characters.
        if (StringUtil.removeNull(bean.username).length() < 2) {
            DranevoUtil.showToast(context, "请填写真实姓名");
        } else if (StringUtil.removeNull(bean.phoneNumber).length() != 11) {
            DranevoUtil.showToast(context, "请填写正确的手机号");
        } else if (StringUtil.removeNull(bean.idcardnum).length() < 1) {
            DranevoUtil.showToast(context, "请填写证件号码");
        } else if (StringUtil.removeNull(bean.vehicletype).length() < 1) {
            DranevoUtil.showToast(context, "请填写车辆类型");
        } else if (StringUtil.removeNull(bean.idcardpic1Path).equals("")) {
            DranevoUtil.showToast(context, "请上传证件正面照片");
        } else if (StringUtil.removeNull(bean.idcardpic2Path).equals("")) {
            DranevoUtil.showToast(context, "请上传证件背面照片");
        } else if (StringUtil.removeNull(bean.drivinglicensepicPath).equals("")) {
            DranevoUtil.showToast(context, "请上传行驶证正本照片");
        } else if (StringUtil.removeNull(bean.drivinglicensepic2Path).equals("")) {
            DranevoUtil.showToast(context, "请上传行驶证副本照片");
        } else if (StringUtil.removeNull(bean.drivinglicensepic3Path).equals("")) {
            DranevoUtil.showToast(context, "请上传行驶证年审盖章页照片");
        } else if (StringUtil.removeNull(bean.drivinglicensepic4Path).equals("")) {
            DranevoUtil.showToast(context, "请上传行驶行驶证车辆照片");
        } else {
            /**
             * 车牌颜色
             */
            String cpys = DranevoUtil.convertPlateColor(cpysTv.getText().toString());
            // cph is the full plate built by setSubmitValue, including the color text. It must be
            // at least 8 characters, or 9 when the color converts to 绿 or 大, and never more than
            // 9.
            String cph = StringUtil.removeNull(bean.cardvehplate);
            int length = 8;
            if (cpys.equals("绿") || cpys.equals("大")) {
                length = 9;
            }
            if (cph.length() < length || cph.length() > 9) {
                DranevoUtil.showToast(context, "请输入完整的车牌信息");
            } else if (!cph.equals(DranevoUtil.stringFilter(cph))) {
                DranevoUtil.showToast(context, "请输入正确的车牌号");
            } else {
                // The licence check is made against applytype as read from the owner type label in
                // setSubmitValue.
                if (bean.applytype == 1 && StringUtil.removeNull(bean.businesslicencepicPath).equals("")) {//单位需上传营业执照
                    DranevoUtil.showToast(context, "请上传营业执照照片");
                    return;
                }
                //判断省市简称是否支持
                if (!checkSjc(StringUtil.removeNull(sjcTv.getText().toString()))) {
                    DranevoUtil.showToast(context, MyApplication.applyCard == null ? "车牌省份简称不支持" : StringUtil.removeNull(MyApplication.applyCard.checkMsg));
                    return;
                }
                //车辆类型判断
                if (checkType(bean.vehicletype)) {
                    DranevoUtil.showToast(context, StringUtil.removeNull(MyApplication.applyCard.checkMsg));
                } else {
                    //判断预留手机号
                    if (!MyApplication.user.phoneNumber.equals(bean.phoneNumber)) {
                        //验证手机号
                        EtcVCodeDialog eDialog = new EtcVCodeDialog(context, bean.phoneNumber);
                        eDialog.show();
                        eDialog.setVlifeOnClickListener(new EtcVCodeDialog.VlifeOnClickListener() {
                            @Override
                            public void onClick(String result) {
                                submitData(result);
                            }
                        });
                    } else {
                        submitData("");
                    }
                }
            }
        }
    }

    /**
     * 功能描述: 提交申请
     */
    private void submitData(String smsCode) {
        // Sends the same fields as save, with the picture keys holding the server paths rather
        // than the display URLs.
        Map<String, String> param = new HashMap<>();
        param.put("id", StringUtil.removeNull(applyId));
        param.put("applyId", StringUtil.removeNull(applyId));
        param.put("phoneNumber", StringUtil.removeNull(bean.phoneNumber));
        param.put("address", StringUtil.removeNull(bean.address));
        param.put("cardvehplate", StringUtil.removeNull(bean.cardvehplate));
        param.put("applytype", StringUtil.removeNull(bean.applytype));
        param.put("username", StringUtil.removeNull(bean.username));
        param.put("idcardnum", StringUtil.removeNull(bean.idcardnum));
        param.put("vehiclevin", StringUtil.removeNull(bean.vehiclevin));
        param.put("vehiclemodel", StringUtil.removeNull(bean.vehiclemodel));
        param.put("vehicleowner", StringUtil.removeNull(bean.vehicleowner));
        param.put("vehicletype", StringUtil.removeNull(bean.vehicletype));
        param.put("vehicleenginenum", StringUtil.removeNull(bean.vehicleenginenum));
        param.put("vehicleregisterdate", StringUtil.removeNull(bean.vehicleregisterdate));
        param.put("idcardpic1", StringUtil.removeNull(bean.idcardpic1Path));
        param.put("idcardpic2", StringUtil.removeNull(bean.idcardpic2Path));
        param.put("drivinglicensepic", StringUtil.removeNull(bean.drivinglicensepicPath));
        param.put("drivinglicensepic2", StringUtil.removeNull(bean.drivinglicensepic2Path));
        param.put("drivinglicensepic3", StringUtil.removeNull(bean.drivinglicensepic3Path));
        param.put("drivinglicensepic4", StringUtil.removeNull(bean.drivinglicensepic4Path));
        param.put("introductionletterpic", StringUtil.removeNull(bean.introductionletterpicPath));
        param.put("businesslicencepic", StringUtil.removeNull(bean.businesslicencepicPath));
        param.put("unitcertificatepic", StringUtil.removeNull(bean.unitcertificatepic));
        param.put("idCardAddress", StringUtil.removeNull(bean.idCardAddress));
        param.put("issue_date", StringUtil.removeNull(bean.issue_date));//发证日期
        param.put("use_character", StringUtil.removeNull(bean.use_character));//使用性质
        param.put("loadNum", StringUtil.removeNull(bean.loadNum));//载客数
        param.put("idcardtype", StringUtil.removeNull(bean.idcardtype));//证件类型
        // submit, isSubmit and reviewstate set to 1, 1, -1 mark a final submission. save sends 0,
        // 0, -1.
        param.put("submit", "1");
        param.put("isSubmit", "1");
        param.put("reviewstate", "-1");
        param.put("smsCode", smsCode);
        MyApplication.showDialog(context, "资料提交中...");
        VolleyUtil.volleyPost(param, updateCallFun, updateCallFun, new VolleyResult() {
            @Override
            public void onSuccess(String response) {
                MyApplication.hideDialog();
                ResultBean bean = JSON.parseObject(response, ResultBean.class);
                // Success is judged by checkResultBeanOnly200; any other result shows the server
                // message and keeps the user on the form.
                if (DranevoUtil.checkResultBeanOnly200(bean)) {
                    ETCApplyCheck eac = JSON.parseObject(bean.result, ETCApplyCheck.class);
                    // The next screen depends on the module. OnlineCard stays open and shows tips
                    // when the server returns any; otherwise it opens the application list.
                    if (moduleCD.equals("OnlineCard")) {
                        if (!StringUtil.removeNull(eac.tips).equals("")) {
                            VlifeDialog vDialog = new VlifeDialog(context, R.style.BaseDialogStyle, StringUtil.removeNull(eac.tips));
                            vDialog.show();
                        } else {
                            Intent i = new Intent(context, ETCApplyListActivity.class);
                            startActivity(i);
                            finish();
                        }
                    } else if (moduleCD.equals("ObuActivity")) {
                        //OBU激活成功，跳转激活列表页面
                        if (!StringUtil.removeNull(eac.errMsg).equals("")) {
                            VlifeDialog vDialog = new VlifeDialog(context, R.style.BaseDialogStyle, eac.errMsg);
                            vDialog.show();
                            vDialog.setVlifeOnClickListener(new VlifeDialog.VlifeOnClickListener() {
                                @Override
                                public void onClick() {
                                    Intent i = new Intent(context, OBUActivationListActivity.class);
                                    i.putExtra("targetName", "激活记录");
                                    startActivity(i);
                                    finish();
                                }
                            });
                        } else {
                            Intent i = new Intent(context, OBUActivationListActivity.class);
                            i.putExtra("targetName", "激活记录");
                            startActivity(i);
                            finish();
                        }
                    } else if (moduleCD.equals("PlateNumberAppeal")) {//车牌申诉，申诉
                        // Keeps the returned id before the activity finishes and opens the appeal
                        // record list.
                        applyId = StringUtil.removeNull(eac.id);
                        Intent i = new Intent(context, PlateNumberAppealRecordListActivity.class);
                        startActivity(i);
                        finish();
                    }
                } else {
                    DranevoUtil.showToast(context, StringUtil.removeNull(bean.message));
                }
            }

            @Override
            public void onFail(VolleyError error) {
                MyApplication.hideDialog();
                DranevoUtil.showToast(context, "资料提交失败，请稍后重试");
            }
        });
    }


    /**
     * 功能描述: 保存修改，但是不提交
     */
    private void save() {
        // Draft save triggered after each upload. It reads the current views through
        // setSubmitValue, so typed but unsubmitted text is saved too.
        setSubmitValue();
        Map<String, String> param = new HashMap<>();
        // tokenServer is sent only with draft saves.
        param.put("tokenServer", MyApplication.getTokenServer());
        param.put("id", StringUtil.removeNull(applyId));
        param.put("applyId", StringUtil.removeNull(applyId));
        param.put("phoneNumber", StringUtil.removeNull(bean.phoneNumber));
        param.put("address", StringUtil.removeNull(bean.address));
        param.put("cardvehplate", StringUtil.removeNull(bean.cardvehplate));
        param.put("applytype", StringUtil.removeNull(bean.applytype));
        param.put("username", StringUtil.removeNull(bean.username));
        param.put("idcardnum", StringUtil.removeNull(bean.idcardnum));
        param.put("vehiclevin", StringUtil.removeNull(bean.vehiclevin));
        param.put("vehiclemodel", StringUtil.removeNull(bean.vehiclemodel));
        param.put("vehicleowner", StringUtil.removeNull(bean.vehicleowner));
        param.put("vehicletype", StringUtil.removeNull(bean.vehicletype));
        param.put("vehicleenginenum", StringUtil.removeNull(bean.vehicleenginenum));
        param.put("vehicleregisterdate", StringUtil.removeNull(bean.vehicleregisterdate));
        param.put("idcardpic1", StringUtil.removeNull(bean.idcardpic1Path));
        param.put("idcardpic2", StringUtil.removeNull(bean.idcardpic2Path));
        param.put("drivinglicensepic", StringUtil.removeNull(bean.drivinglicensepicPath));
        param.put("drivinglicensepic2", StringUtil.removeNull(bean.drivinglicensepic2Path));
        param.put("drivinglicensepic3", StringUtil.removeNull(bean.drivinglicensepic3Path));
        param.put("drivinglicensepic4", StringUtil.removeNull(bean.drivinglicensepic4Path));
        param.put("introductionletterpic", StringUtil.removeNull(bean.introductionletterpicPath));
        param.put("businesslicencepic", StringUtil.removeNull(bean.businesslicencepicPath));
        param.put("unitcertificatepic", StringUtil.removeNull(bean.unitcertificatepic));
        param.put("idCardAddress", StringUtil.removeNull(bean.idCardAddress));
        param.put("issue_date", StringUtil.removeNull(bean.issue_date));//发证日期
        param.put("use_character", StringUtil.removeNull(bean.use_character));//使用性质
        param.put("loadNum", StringUtil.removeNull(bean.loadNum));//载客数
        param.put("idcardtype", StringUtil.removeNull(bean.idcardtype));//证件类型
        param.put("submit", "0");
        param.put("isSubmit", "0");
        param.put("reviewstate", "-1");
        // Runs without a progress dialog, and a network failure is ignored, so a failed draft save
        // is not shown to the user.
        VolleyUtil.volleyPost(param, updateCallFun, updateCallFun, new VolleyResult() {
            @Override
            public void onSuccess(String response) {
                ResultBean bean = JSON.parseObject(response, ResultBean.class);
                if (DranevoUtil.checkResultBeanOnly200(bean)) {
                    // In an appeal, the first draft creates the record. Its id is stored so that
                    // later calls update that record.
                    if (moduleCD.equals("PlateNumberAppeal")) {//车牌申诉，申诉
                        ETCApplyCheck eac = JSON.parseObject(bean.result, ETCApplyCheck.class);
                        applyId = StringUtil.removeNull(eac.id);
                    }
                } else {
                    DranevoUtil.showToast(context, StringUtil.removeNull(bean.message));
                }
            }

            @Override
            public void onFail(VolleyError error) {

            }
        });
    }

    /**
     * Copies the form views into bean. Both save and submit call it before reading bean, so
     * changes typed after the last upload are included.
     */
    private void setSubmitValue() {
        bean.username = StringUtil.removeNull(nameEt.getText().toString());
        bean.phoneNumber = StringUtil.removeNull(phoneNumberEt.getText().toString());
        bean.idcardnum = StringUtil.removeNull(idCardNumEt.getText().toString());
        String cpys = DranevoUtil.convertPlateColor(cpysTv.getText().toString());
        String sjc = StringUtil.removeNull(sjcTv.getText().toString());
        String cph = StringUtil.removeNull(cphEt.getText().toString());
        String rjjc = StringUtil.removeNull(rjjc_tv.getText().toString());
        /**
         * 车牌颜色
         */
        if (cpys.equals("黑")) {
            bean.cardvehplate = (cpys + sjc + cph + rjjc).toUpperCase();
        } else {
            bean.cardvehplate = (cpys + sjc + cph).toUpperCase();
        }
        bean.vehicletype = StringUtil.removeNull(cllxEt.getText().toString());
        String syrlx = StringUtil.removeNull(syrlxTv.getText().toString());
        // Any label other than 个人, including an empty one, counts as a unit (1).
        switch (syrlx) {
            case "个人":
                bean.applytype = 0;
                break;
            case "单位":
                bean.applytype = 1;
                break;
            default:
                bean.applytype = 1;
                break;
        }
        // The tag set in setData holds the ID type's KVBean, and its key is what the server
        // receives.
        KVBean kvBean = (KVBean) zjlxTv.getTag();
        bean.idcardtype = StringUtil.removeNull(kvBean.key);
    }


    /**
     * Stores the dialog in vDialog so that setData can check whether a notice already exists or is
     * showing; clicking the dialog cancels it.
     */
    private void showNoSupport(String tips) {
        vDialog = new VlifeDialog(context, R.style.BaseDialogStyle, StringUtil.removeNull(tips));
        vDialog.show();
        vDialog.setVlifeOnClickListener(new VlifeDialog.VlifeOnClickListener() {
            @Override
            public void onClick() {
                vDialog.cancel();
            }
        });
    }

    /**
     * 功能描述: 判断省市简称是否支持
     */
    private boolean checkSjc(String sjc) {
        // With no province list loaded, every abbreviation is rejected.
        if (MyApplication.applyCard == null || MyApplication.applyCard.vehicleProvinces == null)
            return false;
        boolean checkSuccess = false;
        for (int i = 0; i < MyApplication.applyCard.vehicleProvinces.size(); i++) {
            if (sjc.equals(StringUtil.removeNull(MyApplication.applyCard.vehicleProvinces.get(i)))) {
                checkSuccess = true;
                break;
            }
        }
        // true only when the abbreviation exactly equals one entry of the list.
        return checkSuccess;
    }

    /**
     * 功能描述: 车辆类型判断
     */
    private boolean checkType(String type) {
        // A missing list or an empty type counts as supported (false).
        if (MyApplication.applyCard == null || MyApplication.applyCard.vehicleTypeDisableKeys == null || StringUtil.removeNull(type).equals("")) {
            return false;
        }

        boolean disabled = false;
        for (int i = 0; i < MyApplication.applyCard.vehicleTypeDisableKeys.size(); i++) {
            // Matches by substring, so the type "重型货车" is disabled by the key "货车".
            if (type.indexOf(StringUtil.removeNull(MyApplication.applyCard.vehicleTypeDisableKeys.get(i))) != -1) {
                disabled = true;//车辆类型包含在不支持的车辆类型中
                break;
            }
        }
        return disabled;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in onCreate.
        EventBus.getDefault().unregister(this);//取消注册
    }


    /**
     * 功能描述: EventBus
     */
    public void onEventMainThread(VlifeEvent event) {
        // fromTarget must be "name,code". For example, "UploadApplyEtcCardMsgActivity,103" uploads
        // the first image under xsz2Code. Events for other names, other shapes, or with no images
        // are ignored.
        if (!StringUtil.removeNull(event.fromTarget).equals("")) {
            String[] arr = event.fromTarget.split(",");
            if (arr.length == 2 && arr[0].equals(targetName) && event.tImgList != null && event.tImgList.size() > 0) {
                uploadImage(event.tImgList.get(0).imgData, Integer.parseInt(arr[1]));
            }
        }
    }

    @Override
    public void permissionSuccess(int requestCode) {
        super.permissionSuccess(requestCode);

        // 3 is the request code used by every photo tap in bindListener.
        if (requestCode == 3) {
            // The camera is started only when external storage is mounted; otherwise path and
            // target stay unused.
            if (Environment.getExternalStorageState().equals(
                    Environment.MEDIA_MOUNTED)) {
                HashMap<String, Object> hm = WidgetManager.getCreamHm(context);
                // The path is stored before the launch so that onActivityResult can upload the
                // file, because the result intent is never read.
                path = String.valueOf(hm.get("path"));
                startActivityForResult((Intent) hm.get("intent"),
                        target);

            } else {
                DranevoUtil.showToast(context, "没有储存卡");
            }
        }
    }
}
