/*
 * Binds the user's vehicles to rows in one of two modes, chosen by the constructor. The
 * two-argument form leaves selectedPlate null for the garage, where each row gets an edit button.
 * The three-argument form turns a null plate into an empty string, so it always means choosing
 * mode: the edit button is hidden and only the matching row is ticked. Row taps and long presses
 * are left to the host.
 */
package com.dranevo.etc.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dranevo.etc.R;
import com.dranevo.etc.activity.MyGarageEditVehicleActivity;
import com.dranevo.etc.bean.Vehicle;
import com.dranevo.etc.listener.NoDoubleClickListener;
import com.dranevo.etc.utils.DranevoUtil;
import com.dranevo.etc.utils.StringUtil;
import com.dranevo.etc.utils.ViewHolder;

import java.util.List;

/**
 * Rows of the user's bound vehicles: the plate drawn on its colour, the brand and model, and a
 * default badge. In the garage each row has an edit button that opens the vehicle in
 * MyGarageEditVehicleActivity ("edit", keyed by its plate); given a selected plate (the choosing
 * dialog) the matching row is ticked instead. The host handles row taps and long presses.
 */
public class VehicleAdapter extends BaseAdapter {
    Context mContext;
    List<Vehicle> mList;
    /**
     * The plate to tick, or null in the garage, where rows can be edited.
     */
    String selectedPlate;

    public VehicleAdapter(Context context, List<Vehicle> list) {
        this.mContext = context;
        this.mList = list;
    }

    public VehicleAdapter(Context context, List<Vehicle> list, String selectedPlate) {
        this.mContext = context;
        this.mList = list;
        // Never null after this constructor; a null plate becomes "", which matches only vehicles
        // whose plate is null or empty.
        this.selectedPlate = StringUtil.removeNull(selectedPlate);
    }

    @Override
    public int getCount() {
        return mList.size();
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
            view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.adapter_vehicle, viewGroup, false);
        }
        TextView plate_tv = ViewHolder.get(view, R.id.plate_tv);
        TextView default_tv = ViewHolder.get(view, R.id.default_tv);
        TextView model_tv = ViewHolder.get(view, R.id.model_tv);
        ImageView select_iv = ViewHolder.get(view, R.id.select_iv);
        TextView edit_tv = ViewHolder.get(view, R.id.edit_tv);
        // Final so that the edit listener below captures this row's vehicle.
        final Vehicle vehicle = mList.get(position);

        DranevoUtil.setVehicleColorV2(vehicle.cardVehplate, plate_tv);
        model_tv.setText(StringUtil.removeNull(vehicle.modelBrand));
        default_tv.setVisibility(vehicle.isDefault == 1 ? View.VISIBLE : View.GONE);

        // Both branches set the visibility of both the tick and the edit button, so a recycled row
        // keeps nothing from its previous mode or vehicle.
        if (selectedPlate == null) {
            select_iv.setVisibility(View.GONE);
            edit_tv.setVisibility(View.VISIBLE);
            // A new listener is set on every bind, replacing the one left from the row's previous
            // vehicle.
            edit_tv.setOnClickListener(new NoDoubleClickListener() {
                @Override
                public void onNoDoubleClick(View v) {
                    Intent intent = new Intent(mContext, MyGarageEditVehicleActivity.class);
                    intent.putExtra("operation", "edit");
                    // The editor receives only the plate, as the key for finding the vehicle.
                    intent.putExtra("cardvehplate", vehicle.cardVehplate);
                    mContext.startActivity(intent);
                }
            });
        } else {
            edit_tv.setVisibility(View.GONE);
            // Plates are compared exactly after null becomes ""; for example, a selected "A1"
            // ticks only the row whose plate is "A1".
            select_iv.setVisibility(selectedPlate.equals(StringUtil.removeNull(vehicle.cardVehplate)) ? View.VISIBLE : View.GONE);
        }
        return view;
    }
}
