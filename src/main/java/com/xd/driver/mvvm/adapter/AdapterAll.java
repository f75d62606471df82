/*
 * RecyclerView adapter that inflates one layout per row and fills it from the list item through
 * GetObjectName.ZIModel. It then hands the position, item and row view to an optional listener.
 * The list is held by reference, so the add and remove methods change the caller's list until
 * removeAll swaps in a new one.
 */
package com.xd.driver.mvvm.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.xd.driver.util.bean.GetObjectName;

import java.util.ArrayList;
import java.util.List;

public class AdapterAll extends RecyclerView.Adapter<AdapterAll.ViewHolder> {

    private int layout;
    private Context context;
    private List object;
    private onItemViewListenter listenterView;

    public AdapterAll(Context con, List object, int layout) {
        context = con;
        this.object = object;
        this.layout = layout;
    }

    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View v = LayoutInflater.from(context).inflate(layout, viewGroup, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, int i) {
        View iView = viewHolder.itemView;
        // Looks the row up by its own id, so the layout root needs an id and must be a ViewGroup
        // for this cast.
        GetObjectName.ZIModel((ViewGroup) iView.findViewById(iView.getId()), object.get(i), context);
        if (listenterView != null) {
            listenterView.onItemView(i, object.get(i), iView);
        }
    }

    public void updateItem(int position, Object obj) {
        // obj travels only as a change payload and is not written into the list.
        notifyItemChanged(position, obj);
    }

    public void removeAll() {
        // Replaces the list rather than clearing it, so the caller's original list keeps its
        // items.
        object = new ArrayList();
        notifyDataSetChanged();
    }

    //移除子项
    public void delItemV(int pos) {
        object.remove(pos);
        notifyItemRemoved(pos);
        notifyDataSetChanged();
    }

    //新增子项
    public void addItemV(Object obj) {

        // The size before the add is the new item's position: with 3 items, the new one lands at
        // index 3.
        int pos = object.size();
        object.add(obj);
        notifyItemInserted(pos);
    }

    //移除子项
    public void removeItemV(int index) {
        object.remove(index);
        // Only the removal is signalled, so rows after it keep their older positions until they
        // are rebound.
        notifyItemRemoved(index);
    }

    @Override
    public int getItemCount() {
        return object == null ? 0 : object.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public ViewHolder(View v) {
            super(v);
        }
    }

    public void setOnItemViewListener(onItemViewListenter listener) {
        listenterView = listener;
    }

    public interface onItemViewListenter {
        void onItemView(int pos, Object obj, View view);
    }
}
