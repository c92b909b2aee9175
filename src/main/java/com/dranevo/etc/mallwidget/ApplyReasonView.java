/*
 * Form for an after-sale reason. It has a text field with a length/100 counter and a grid of
 * images built from UploadImagesUtils.imgArray. The adapter's callbacks remove an image or start
 * picking more. Every image change goes through setGridViewNotify, which sizes the grid to its
 * rows of three and then refreshes the adapter.
 */
package com.dranevo.etc.mallwidget;

import android.content.Context;
import android.os.Environment;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dranevo.etc.R;
import com.dranevo.etc.adapter.UploadImagesAdapter;
import com.dranevo.etc.base.BaseActivity;
import com.dranevo.etc.utils.DensityUtil;
import com.dranevo.etc.utils.StringUtil;
import com.dranevo.etc.utils.UploadImagesUtils;
import com.dranevo.etc.utils.DranevoUtil;
import com.dranevo.etc.widget.MyGridView;
import com.dranevo.etc.widget.WidgetManager;

import java.util.List;

public class ApplyReasonView extends RelativeLayout{
    @BindView(R.id.apply_reason_et)
    EditText applyReasonEt;
    @BindView(R.id.limit_tv)
    TextView limitTv;
    @BindView(R.id.image_gv)
    public MyGridView imageGv;
    public UploadImagesUtils uploadImagesUtils;
    UploadImagesAdapter uploadImagesAdapter;
    /**
     * Cast to BaseActivity when image picking starts, so this view must be created with a
     * BaseActivity context.
     */
    Context mContext;

    /**
     * Screen width, read once in the constructor and used to size the grid items.
     */
    int scrollWidth = 0;

    public ApplyReasonView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.mall_apply_reason, this);
        ButterKnife.bind(this);
        mContext = context;
        bindListener();

        scrollWidth = DensityUtil.getScreenWidth(context);
        uploadImagesUtils = new UploadImagesUtils(context);
        uploadImagesUtils.addImages("", true);
        uploadImagesAdapter = new UploadImagesAdapter(context, uploadImagesUtils.imgArray, false);
        imageGv.setAdapter(uploadImagesAdapter);
        uploadImagesAdapter.setUploadImgItemOnclick(new UploadImagesAdapter.UploadImgItemOnclick() {
            @Override
            public void delImg(int position) {
                uploadImagesUtils.removeImage(position);
                setGridViewNotify();
            }

            @Override
            public void addImg(int position) {
                String sdCardState = Environment.getExternalStorageState();
                // Picking starts only when external storage is mounted; otherwise a toast is
                // shown.
                if (sdCardState.equals(Environment.MEDIA_MOUNTED)) {
                    // Asks for up to 4 minus the current imgArray size, so with 2 entries it asks
                    // for 2 more. The other arguments are passed as they are.
                    WidgetManager.getInstance().getSelectImage((BaseActivity) mContext, 0, 4 - uploadImagesUtils.imgArray.size(), 1);
                } else {
                    DranevoUtil.showToast(mContext, "没有储存卡");
                }
            }

            @Override
            public void selectedCoverPic(int position) {

            }
        });
    }

    public void setReason(String str) {
        applyReasonEt.setText(StringUtil.removeNull(str));
    }

    /**
     * Adds each path with the flag false, then resizes once. A null list throws at the loop.
     */
    public void setImageList(List<String> mList) {
        for (String image : mList) {
            uploadImagesUtils.addImages(image, false);
        }
        setGridViewNotify();
    }

    public void setImage(String image) {
        uploadImagesUtils.addImages(image, false);
        setGridViewNotify();
    }

    private void setGridViewNotify() {
        // Rows of three, rounded up, so 4 entries give 2 rows.
        int row = (int) Math.ceil(uploadImagesUtils.imgArray.size() * 1.0f / 3);
        int height = 0;
        // Item height is three quarters of one column, where a column is the screen width minus 30
        // dp, split three ways. If that width is 990 px, a column is 330 px and an item is 247 px
        // (247.5 truncated). Each row then adds this height plus 5 dp.
        int itemHeight = (int) ((scrollWidth - DensityUtil.dip2px(mContext, 10 * 3)) / 3 * 0.75f);
        for (int i = 0; i < row; i++) {
            height += itemHeight + DensityUtil.dip2px(mContext, 5);
        }
        // Adds 20 dp plus 5 dp for each gap between rows. A single row, or zero rows, gets 20 + 5
        // dp instead.
        if (row > 1) {
            height += DensityUtil.dip2px(mContext, 20) + DensityUtil.dip2px(mContext, 5) * (row - 1);
        } else {
            height += DensityUtil.dip2px(mContext, 20) + DensityUtil.dip2px(mContext, 5);
        }


        DensityUtil.setLayoutParams(imageGv, 0, height);
        uploadImagesAdapter.notifyDataSetChanged();
    }

    private void bindListener() {
        applyReasonEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The counter updates after every edit, so 12 characters show '12/100'.
                limitTv.setText(s.toString().length() + "/100");
            }
        });
    }

    public String getReason(){
       // Returns the typed reason passed through StringUtil.removeNull.
       return  StringUtil.removeNull(applyReasonEt.getText().toString());
    }
}
