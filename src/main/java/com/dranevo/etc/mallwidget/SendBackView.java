/*
 * Compound view for the return-shipment step of an after-sale case: a courier company label and a
 * tracking-number field. setAfterSaleData picks the mode. Status 1 makes both editable, loads the
 * courier names and lets a tap on the label open an action sheet to choose one. Any other status
 * shows the stored courier and number read-only. The hosting screen reads the values back through
 * getKdgs and getKddh.
 */
package com.dranevo.etc.mallwidget;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.android.volley.VolleyError;
import com.roc.actionsheet.ActionSheet;
import com.dranevo.etc.R;
import com.dranevo.etc.bean.AfterSale;
import com.dranevo.etc.bean.KVBean;
import com.dranevo.etc.bean.ResultBean;
import com.dranevo.etc.config.DataInfaceConfig;
import com.dranevo.etc.listener.NoDoubleClickListener;
import com.dranevo.etc.utils.StringUtil;
import com.dranevo.etc.utils.DranevoUtil;
import com.dranevo.etc.volley.VolleyResult;
import com.dranevo.etc.volley.VolleyUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SendBackView extends RelativeLayout {
    @BindView(R.id.kdgs_tv)
    TextView kdgsTv;
    @BindView(R.id.next_iv)
    ImageView nextIv;
    @BindView(R.id.kddh_et)
    EditText kddhEt;

    Context context;
    Activity mActivity;

    public SendBackView(Context context, AttributeSet attrs) {
        super(context, attrs);

        // The layout is inflated into this view before binding, because binding finds the children
        // by id inside it.
        LayoutInflater.from(context).inflate(R.layout.mall_send_back, this);
        ButterKnife.bind(this);
        this.context = context;
        // The cast throws ClassCastException unless the view is created with an Activity context;
        // selectType needs the activity to switch theme.
        mActivity = (Activity) context;

    }

    public void setAfterSaleData(AfterSale afterSale) {
        // A null afterSale leaves the view as it is.
        if (afterSale != null) {
            if (afterSale.status == 1) {
                nextIv.setVisibility(View.VISIBLE);
                // The names arrive asynchronously, so a tap before the response opens a sheet
                // holding whatever has loaded so far, possibly nothing.
                getUserFreightComNo();
                kdgsTv.setOnClickListener(new NoDoubleClickListener() {
                    @Override
                    public void onNoDoubleClick(View v) {
                        if (list != null) {
                            selectType();
                        }
                    }
                });
                kdgsTv.setEnabled(true);
                kddhEt.setEnabled(true);
            } else {
                nextIv.setVisibility(View.GONE);
                kdgsTv.setText(StringUtil.removeNull(afterSale.userFreightCom));
                kddhEt.setText(StringUtil.removeNull(afterSale.userFreightNo));
                kdgsTv.setEnabled(false);
                kddhEt.setEnabled(false);
            }
        }
    }

    public String getKdgs() {
        return StringUtil.removeNull(kdgsTv.getText().toString());
    }

    public String getKddh() {
        return StringUtil.removeNull(kddhEt.getText().toString());
    }

    /**
     * Courier display names, appended in server order by getUserFreightComNo and handed to the
     * action sheet as its items.
     */
    List<String> list = new ArrayList<>();


    private void getUserFreightComNo() {
        Map<String, String> maps = new HashMap<String, String>();
        VolleyUtil.volleyGet(maps, DataInfaceConfig.getInstance().getUserFreightComNo, "getUserFreightComNo", new VolleyResult() {
            @Override
            public void onSuccess(String response) {
                ResultBean resultBean = JSON.parseObject(response, ResultBean.class);
                if (DranevoUtil.checkResultBean(resultBean)) {
                    List<KVBean> tempList = JSON.parseArray(resultBean.result, KVBean.class);
                    if (tempList != null) {
                        for (int i = 0; i < tempList.size(); i++) {
                            // Only each KVBean's value is kept, so the name the user picks is
                            // exactly what getKdgs returns.
                            list.add(StringUtil.removeNull(tempList.get(i).value));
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

    private void selectType() {
        // The activity theme is switched to the sheet style before the sheet is built.
        mActivity.setTheme(R.style.ActionSheetStyleIOS7);
        final ActionSheet menuView = new ActionSheet(context, false);
        menuView.setCancelButtonTitle("取消");
        menuView.addItems(list);
        menuView.setItemClickListener(new ActionSheet.MenuItemClickListener() {
            @Override
            public void onItemClick(int itemPosition) {
                if (menuView.getItems() != null) {
                    // The picked item's text replaces the company label; position 2 shows the
                    // third name in the list.
                    String value = StringUtil.removeNull(menuView.getItems().get(itemPosition).toString());
                    kdgsTv.setText(value);
                }
            }
        });
        menuView.setCancelableOnTouchMenuOutside(true);
        menuView.showMenu();
    }

}
