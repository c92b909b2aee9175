/*
 * Collects an after-sale application and sends it in stages. getPrepareAftersale fills the form.
 * submit validates it and splits the photo grid into local files still to upload and paths to
 * reuse. uploadPhoto sends the local files strictly one at a time: each success adds its server
 * path and starts the next, and the last success calls applyAftersale. imagePaths, toUpload and
 * uploadIndex are shared by these steps and reset at the start of every submit. One progress
 * dialog spans the whole chain until a failure or the final reply hides it.
 */
package com.dranevo.etc.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.android.volley.VolleyError;
import com.dranevo.etc.MyApplication;
import com.dranevo.etc.R;
import com.dranevo.etc.base.BaseActivity;
import com.dranevo.etc.bean.AfterSale;
import com.dranevo.etc.bean.ResultBean;
import com.dranevo.etc.bean.StatusWordColor;
import com.dranevo.etc.bean.UploadImages;
import com.dranevo.etc.config.DataInfaceConfig;
import com.dranevo.etc.listener.NoDoubleClickListener;
import com.dranevo.etc.mallwidget.AfterSaleSelectCommodityView;
import com.dranevo.etc.mallwidget.ApplyReasonView;
import com.dranevo.etc.mallwidget.RefundMoneyView;
import com.dranevo.etc.utils.DranevoUtil;
import com.dranevo.etc.utils.StringUtil;
import com.dranevo.etc.volley.VolleyResult;
import com.dranevo.etc.volley.VolleyUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The after-sale form of an order ("orderId"): the items and counts, the refund amount (not for an
 * exchange, "type" 1; "type" 2 is refund only, 3 return and refund), the reason and up to three
 * photos. getPrepareAftersale fills it (with the old application's reason and photos when
 * "aftersaleId" names one being applied again); 提交 uploads the new photos one after another,
 * sends applyAftersale and opens MallAfterSaleSubmitCompleteActivity with the new after-sale id.
 */
public class MallRefundAndGoodsActivity extends BaseActivity {

    AfterSaleSelectCommodityView selectCommodityView;
    RefundMoneyView refundMoneyView;
    ApplyReasonView applyReasonView;
    TextView submitTv;
    String orderId = "";
    String aftersaleId = "";
    /**
     * Defaults to 2 (refund only) when the extra is absent. It sets the title, whether an amount
     * is asked for, and the number sent.
     */
    int type = 2;
    /**
     * Read from the extras and sent unchanged with the application; nothing else here uses it.
     */
    int operation = 0;

    /** Photo paths to send, in grid order: uploaded ones as the server path, old ones as they came. */
    List<String> imagePaths = new ArrayList<>();
    /**
     * Local photo files waiting to be uploaded, in grid order; uploadIndex points at the one in
     * flight.
     */
    List<String> toUpload = new ArrayList<>();
    int uploadIndex = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mall_refund_and_goods);
        setStatusBarWordColor(StatusWordColor.wBlack);
        orderId = StringUtil.removeNull(getIntent().getStringExtra("orderId"));
        aftersaleId = StringUtil.removeNull(getIntent().getStringExtra("aftersaleId"));
        type = getIntent().getIntExtra("type", 2);
        operation = getIntent().getIntExtra("operation", 0);
        ImageView titleBackImg = (ImageView) findViewById(R.id.title_back_img);
        back(titleBackImg);
        ((TextView) findViewById(R.id.title_text)).setText(type == 1 ? "换货" : type == 3 ? "退货退款" : "仅退款");
        selectCommodityView = (AfterSaleSelectCommodityView) findViewById(R.id.select_commodity_view);
        refundMoneyView = (RefundMoneyView) findViewById(R.id.refund_money_view);
        applyReasonView = (ApplyReasonView) findViewById(R.id.apply_reason_view);
        submitTv = (TextView) findViewById(R.id.submit_tv);
        // Caps the photo grid at three before the user can add any.
        applyReasonView.uploadImagesUtils.MAX_LEN = 3;
        // An exchange has no refund amount; submit skips that check, and applyAftersale sends 0
        // for the same type.
        refundMoneyView.setVisibility(type == 1 ? View.GONE : View.VISIBLE);
        submitTv.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                submit();
            }
        });
        getPrepareAftersale();
    }

    private void getPrepareAftersale() {
        Map<String, String> map = new HashMap<>();
        map.put("orderId", orderId);
        // An empty aftersaleId asks for a fresh form; a non-empty one asks for that earlier
        // application's data.
        map.put("aftersaleId", aftersaleId);
        VolleyUtil.volleyGet(map, DataInfaceConfig.getInstance().getPrepareAftersale, "getPrepareAftersale", new VolleyResult() {
            @Override
            public void onSuccess(String result) {
                ResultBean resultBean = JSON.parseObject(result, ResultBean.class);
                if (DranevoUtil.checkResultBean(resultBean)) {
                    AfterSale afterSale = JSON.parseObject(resultBean.result, AfterSale.class);
                    if (afterSale != null) {
                        selectCommodityView.setData(afterSale.aftersaleCommodities, type);
                        refundMoneyView.setData(afterSale.duePayAfterChange);
                        // Reason and photos are restored only when re-applying; a new application
                        // starts with them blank.
                        if (!aftersaleId.equals("")) {
                            applyReasonView.setReason(afterSale.description);
                            if (afterSale.causeImgs != null) {
                                applyReasonView.setImageList(afterSale.causeImgs);
                            }
                        }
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

    private void submit() {
        // Element 0 is sent as snapversions and element 1 as cnts. An empty element 0 means no
        // item was picked.
        String[] snapAndCnt = selectCommodityView.getSnapversionsAndCnt();
        if (StringUtil.removeNull(snapAndCnt[0]).equals("")) {
            DranevoUtil.showToast(context, "请选择售后商品");
            return;
        }
        if (type != 1 && refundMoneyView.getMoney().equals("")) {
            DranevoUtil.showToast(context, "请输入退款金额");
            return;
        }
        if (applyReasonView.getReason().equals("")) {
            DranevoUtil.showToast(context, "请输入申请原因");
            return;
        }
        imagePaths.clear();
        toUpload.clear();
        // A path naming an existing file on the device is a new photo to upload. Anything else,
        // such as a path carried over from the earlier application, is sent as it is. Example:
        // grid [new A, old B] gives toUpload [A] and imagePaths [B], and after the upload
        // imagePaths is [B, path of A].
        for (UploadImages image : applyReasonView.uploadImagesUtils.imgArray) {
            String path = StringUtil.removeNull(image.locaolPhotoPath);
            if (path.equals("")) {
                continue;
            }
            if (new File(path).isFile()) {
                toUpload.add(path);
            } else {
                imagePaths.add(path);
            }
        }
        // Reset here so a retry after a failed upload starts from the first file, with lists
        // rebuilt above.
        uploadIndex = 0;
        MyApplication.showDialog(context, "提交中...");
        // With no new photos, the application goes out at once.
        if (toUpload.isEmpty()) {
            applyAftersale(snapAndCnt);
        } else {
            uploadPhoto(snapAndCnt);
        }
    }

    /** Uploads toUpload[uploadIndex]; after the last one the application is sent. */
    private void uploadPhoto(final String[] snapAndCnt) {
        File f = new File(toUpload.get(uploadIndex));
        Map<String, File> files = new HashMap<>();
        files.put("file", f);
        // The same path is sent with the upload and kept for causeImgs, so the application names
        // the file by the path given to the upload.
        final String path = "aftersale/" + DranevoUtil.getImageFileName(f.getName());
        Map<String, String> map = new HashMap<>();
        map.put("path", path);
        VolleyUtil.volleyUpload(files, map, DataInfaceConfig.getInstance().uploadFile, "uploadFile", new VolleyResult() {
            @Override
            public void onSuccess(String result) {
                ResultBean resultBean = JSON.parseObject(result, ResultBean.class);
                if (DranevoUtil.checkResultBeanOnly200(resultBean)) {
                    // Added only after the server accepts the file, so a failed upload contributes
                    // no path.
                    imagePaths.add(path);
                    uploadIndex++;
                    // Chaining through the callback keeps uploads sequential: the next starts only
                    // after the previous reply, and a failure anywhere stops the chain before
                    // applyAftersale.
                    if (uploadIndex < toUpload.size()) {
                        uploadPhoto(snapAndCnt);
                    } else {
                        applyAftersale(snapAndCnt);
                    }
                } else {
                    // The chain ends here: the dialog closes and nothing is sent. Tapping 提交 again
                    // rebuilds the lists and uploads every new photo again.
                    MyApplication.hideDialog();
                    DranevoUtil.showToast(context, StringUtil.removeNull(resultBean.message));
                }
            }

            @Override
            public void onFail(VolleyError error) {
                MyApplication.hideDialog();
            }
        });
    }

    private void applyAftersale(String[] snapAndCnt) {
        Map<String, String> map = new HashMap<>();
        map.put("orderId", orderId);
        map.put("aftersaleId", aftersaleId);
        map.put("type", String.valueOf(type));
        map.put("operation", String.valueOf(operation));
        map.put("snapversions", snapAndCnt[0]);
        map.put("cnts", StringUtil.removeNull(snapAndCnt[1]));
        // An exchange sends 0; other types send the amount typed, which submit has already checked
        // is non-empty.
        map.put("number", type == 1 ? "0" : refundMoneyView.getMoney());
        map.put("description", applyReasonView.getReason());
        // Joined with commas and no trailing comma, so [p1, p2] becomes "p1,p2". No photos sends
        // an empty string.
        StringBuilder imgs = new StringBuilder();
        for (String p : imagePaths) {
            if (imgs.length() > 0) {
                imgs.append(",");
            }
            imgs.append(p);
        }
        map.put("causeImgs", imgs.toString());
        VolleyUtil.volleyPost(map, DataInfaceConfig.getInstance().applyAftersale, "applyAftersale", new VolleyResult() {
            @Override
            public void onSuccess(String result) {
                // The dialog closes on every reply, good or not, ending the one opened in submit.
                MyApplication.hideDialog();
                ResultBean resultBean = JSON.parseObject(result, ResultBean.class);
                if (DranevoUtil.checkResultBeanOnly200(resultBean)) {
                    Intent intent = new Intent(context, MallAfterSaleSubmitCompleteActivity.class);
                    // The reply's result is taken as the after-sale id and handed to the
                    // completion screen.
                    intent.putExtra("aftersaleId", StringUtil.removeNull(resultBean.result));
                    startActivity(intent);
                    // finish removes the form from the back stack, so going back from the
                    // completion screen does not return to an already-sent form.
                    finish();
                } else {
                    DranevoUtil.showToast(context, StringUtil.removeNull(resultBean.message));
                }
            }

            @Override
            public void onFail(VolleyError error) {
                MyApplication.hideDialog();
            }
        });
    }
}
