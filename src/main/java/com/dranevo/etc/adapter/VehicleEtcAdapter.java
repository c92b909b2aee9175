/*
 * Rows of ETC cars, each showing the plate in its colour, the holder name, the card type and the
 * card number, with taps handled by the host.
 */
package com.dranevo.etc.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dranevo.etc.R;
import com.dranevo.etc.bean.EtcCar;
import com.dranevo.etc.utils.DranevoUtil;
import com.dranevo.etc.utils.StringUtil;
import com.dranevo.etc.utils.ViewHolder;

import java.util.List;

/**
 * Rows of ETC cars for SelectEtcVehicleDialog: the plate drawn in its colour, the card holder,
 * the card type (22 储值卡, 23 记账卡, else the server's description) and the card number. The
 * host handles the taps.
 */
public class VehicleEtcAdapter extends BaseAdapter {
    Context mContext;
    List<EtcCar> mList;

    public VehicleEtcAdapter(Context context, List<EtcCar> list) {
        this.mContext = context;
        this.mList = list;
    }

    @Override
    public int getCount() {
        // A null list counts as empty.
        return mList == null ? 0 : mList.size();
    }

    @Override
    public Object getItem(int i) {
        return mList.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        if (view == null) {
            view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.adapter_vehicle_etc, viewGroup, false);
        }
        TextView cph_tv = ViewHolder.get(view, R.id.cph_tv);
        TextView name_tv = ViewHolder.get(view, R.id.name_tv);
        TextView card_type_tv = ViewHolder.get(view, R.id.card_type_tv);
        TextView card_no_tv = ViewHolder.get(view, R.id.card_no_tv);

        EtcCar car = mList.get(position);
        DranevoUtil.setVehicleColorV2(car.cardvehplate, cph_tv);
        name_tv.setText(StringUtil.removeNull(car.etcAccountName));
        // Only 22 and 23 get fixed labels; any other code shows ecardTypeDesc as sent, or empty
        // text if that field is null.
        if (car.ecardType == 22) {
            card_type_tv.setText("储值卡");
        } else if (car.ecardType == 23) {
            card_type_tv.setText("记账卡");
        } else {
            card_type_tv.setText(StringUtil.removeNull(car.ecardTypeDesc));
        }
        // Every text is rewritten on each bind and null fields show as empty text, so a recycled
        // row never shows another car's data.
        card_no_tv.setText(StringUtil.removeNull(car.ecarno));
        return view;
    }
}
