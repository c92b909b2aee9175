/*
 * Sets up a RecyclerView adapter over a list of HomePageBase items, with the item count equal to
 * the list size. Every position takes its view type from the base class, and ViewHolders only
 * wraps the item view passed to it.
 */
package com.dranevo.etc.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.dranevo.etc.bean.HomePageBase;

import java.util.List;

public class HomeAdapter extends RecyclerView.Adapter<HomeAdapter.ViewHolders> {
    List<HomePageBase> mList;
    Context context;

    public HomeAdapter(List<HomePageBase> list, Context context) {
        this.mList = list;
        this.context = context;
    }

    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);

    }

    @Override
    public ViewHolders onCreateViewHolder(ViewGroup parent, int viewType) {
        return null;
    }

    @Override
    public void onBindViewHolder(ViewHolders holder, int position) {

    }

    @Override
    public int getItemCount() {
        // The count is read from the held list, so that list must not be null once the adapter is
        // attached.
        return mList.size();
    }

    public class ViewHolders extends RecyclerView.ViewHolder {

        public ViewHolders(View itemView) {
            super(itemView);
        }
    }

}
