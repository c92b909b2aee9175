/*
 * Form screen that creates or edits one delivery address. The mode and any existing data come from
 * the "operation" ("add" or "edit") and "json" extras; initData either builds a blank
 * FreightAddress or parses the JSON and fills the form from it. A single TextWatcher reruns
 * checkState on each change to enable or grey out the save button. save checks the fields again,
 * posts them together with the address id, and finishes on success. The area is picked in
 * AreaPActivity and comes back through onActivityResult under request code 106.
 */
package com.dranevo.etc.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.android.volley.VolleyError;
import com.dranevo.etc.R;
import com.dranevo.etc.base.BaseActivity;
import com.dranevo.etc.bean.FreightAddress;
import com.dranevo.etc.bean.ResultBean;
import com.dranevo.etc.config.DataInfaceConfig;
import com.dranevo.etc.listener.NoDoubleClickListener;
import com.dranevo.etc.utils.StringUtil;
import com.dranevo.etc.utils.DranevoUtil;
import com.dranevo.etc.volley.VolleyResult;
import com.dranevo.etc.volley.VolleyUtil;

import java.util.HashMap;
import java.util.Map;

public class MallReceivingAddressEditActivity extends BaseActivity {

    /**
     * Set only when operation is "add" or "edit"; save reads its id.
     */
    FreightAddress freightAddress;

    /**
     * Both default to "" and are passed through removeNull, so the equals checks in initData never
     * run on null.
     */
    String operation = "";
    String json = "";
    @BindView(R.id.title_back_img)
    ImageView titleBackImg;
    @BindView(R.id.title_text)
    TextView titleText;
    @BindView(R.id.name_et)
    EditText nameEt;
    @BindView(R.id.phone_et)
    EditText phoneEt;
    @BindView(R.id.area_tv)
    TextView areaTv;
    @BindView(R.id.address_et)
    EditText addressEt;
    @BindView(R.id.default_cb)
    CheckBox defaultCb;
    @BindView(R.id.save_tv)
    TextView saveTv;
    /**
     * Request code for the area picker; onActivityResult matches on it.
     */
    final int areaCode = 106;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mall_receiving_address_edit);
        ButterKnife.bind(this);
        initView();
        // initView must run first, because initData branches on the operation and json values it
        // reads.
        initData();
        // The watchers are added after initData fills the form, so that pre-fill does not call
        // checkState; the save button keeps its layout state until the first change.
        bindListener();
    }

    private void initView() {
        titleText.setText("编辑收货地址");
        json = StringUtil.removeNull(getIntent().getStringExtra("json"));
        operation = StringUtil.removeNull(getIntent().getStringExtra("operation"));
    }

    private void initData() {
        if (operation.equals("add")) {
            freightAddress = new FreightAddress();
        } else if (operation.equals("edit")) {
            freightAddress = JSON.parseObject(json, FreightAddress.class);
            nameEt.setText(StringUtil.removeNull(freightAddress.name));
            phoneEt.setText(StringUtil.removeNull(freightAddress.telNo));
            areaTv.setText(StringUtil.removeNull(freightAddress.area));
            addressEt.setText(StringUtil.removeNull(freightAddress.detailAddr));
            defaultCb.setChecked(freightAddress.defaultFlag);
        }
    }

    private void bindListener() {
        titleBackImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        areaTv.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                Intent intent = new Intent(context, AreaPActivity.class);
                // Passes isGetArea=true to the picker, which returns its choice as "areaName".
                intent.putExtra("isGetArea", true);
                startActivityForResult(intent, areaCode);
            }
        });

        saveTv.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                save();
            }
        });

        nameEt.addTextChangedListener(textWatcher);
        phoneEt.addTextChangedListener(textWatcher);
        // areaTv is watched too, so a picked area also reruns checkState.
        areaTv.addTextChangedListener(textWatcher);
        addressEt.addTextChangedListener(textWatcher);
    }

    /**
     * The field initializer runs before onCreate, so this watcher already exists when bindListener
     * attaches it.
     */
    TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            checkState();
        }
    };

    private void checkState() {
        String name = StringUtil.removeNull(nameEt.getText().toString());
        String phone = StringUtil.removeNull(phoneEt.getText().toString());
        String area = StringUtil.removeNull(areaTv.getText().toString());
        String address = StringUtil.removeNull(addressEt.getText().toString());
        // Name, area and address are trimmed, so text made only of spaces does not count, while
        // the phone is checked by raw length only. For example, "A", "13800000000" (11
        // characters), any area and any address enable the button.
        if (name.trim().length() >= 1 && phone.length() >= 11 && area.trim().length() >= 1 && address.trim().length() >= 1) {
            saveTv.setTextColor(getResources().getColor(R.color.white));
            saveTv.setBackgroundColor(getResources().getColor(R.color.btn_color));
            saveTv.setEnabled(true);
        } else {
            saveTv.setTextColor(getResources().getColor(R.color.word9_color));
            saveTv.setBackgroundColor(getResources().getColor(R.color.btn_color_gary));
            saveTv.setEnabled(false);
        }
    }

    private void save() {
        String name = StringUtil.removeNull(nameEt.getText().toString());
        String phone = StringUtil.removeNull(phoneEt.getText().toString());
        String area = StringUtil.removeNull(areaTv.getText().toString());
        String address = StringUtil.removeNull(addressEt.getText().toString());
        // This check is stricter than checkState: a one-character name such as "A" enables the
        // button but is stopped here with a toast.
        if (name.length() < 2) {
            DranevoUtil.showToast(context, "请输入收货人姓名");
            return;
        }
        if (phone.length() < 11) {
            DranevoUtil.showToast(context, "请输入手机号码");
            return;
        }
        if (area.length() < 1) {
            DranevoUtil.showToast(context, "请选择所在省市区");
            return;
        }
        if (address.length() < 1) {
            DranevoUtil.showToast(context, "请输入详细收货地址");
            return;
        }

        Map<String, String> map = new HashMap<>();
        // The same request serves both modes and differs only by this id: in add mode it is
        // whatever a new FreightAddress holds, and in edit mode it is the parsed one.
        map.put("id", StringUtil.removeNull(freightAddress.id));
        map.put("name", name);
        map.put("telNo", phone);
        map.put("area", area);
        map.put("detailAddr", address);
        // The checkbox boolean is sent as its string form.
        map.put("isDefault", StringUtil.removeNull(defaultCb.isChecked()));

        VolleyUtil.volleyPost(map, DataInfaceConfig.getInstance().upsertFreightAddress, "upsertFreightAddress", new VolleyResult() {
            @Override
            public void onSuccess(String result) {
                ResultBean entityResult = JSON.parseObject(result, ResultBean.class);
                if (DranevoUtil.checkResultBeanOnly200(entityResult)) {
                    DranevoUtil.showToast(context, "保存成功");
                    // After finishing, the list screen's onResume reloads the addresses and shows
                    // the saved one.
                    finish();
                } else {
                    DranevoUtil.showToast(context, StringUtil.removeNull(entityResult.message));
                }
            }

            // A network failure leaves the form open and shows no message.
            @Override
            public void onFail(VolleyError volleyError) {

            }
        });
    }

    //返回地址
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // resultCode is not checked, so any returned data under this request code sets the area.
        // Setting the text also fires the watcher and reruns checkState.
        if (requestCode == areaCode && data != null) {
            areaTv.setText(StringUtil.removeNull(data.getStringExtra("areaName")));
        }
    }
}
