/*
 * Data-binding variant of AdapterAll. Each row is inflated through DataBindingUtil and filled from
 * its list item through GetObjectName.ZIModel. The listener receives the row's binding instead of
 * its view, and callers cast it to their own type. Like AdapterAll, it holds the caller's list by
 * reference.
 */
package com.xd.driver.mvvm.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.xd.driver.util.bean.GetObjectName;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseAdapter<VDB extends ViewDataBinding> extends RecyclerView.Adapter<BaseAdapter.ViewHolder> {
    private onItemViewListenter listenterView;
    private int layout;
    private Context context;
    private List object;
    /**
     * Holds only the binding from the latest onCreateViewHolder call, not one per row.
     */
    protected ViewDataBinding bd;

    public BaseAdapter(Context con, List object, int layout) {
        context = con;
        this.object = object;
        this.layout = layout;
    }

    @Override
    public BaseAdapter<VDB>.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // Each row is the root of its own binding, which the listener gets when that row is bound.
        bd = DataBindingUtil.inflate(LayoutInflater.from(context),layout, viewGroup, false);
        View v = bd.getRoot();
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull BaseAdapter.ViewHolder viewHolder, int i) {
        View iView = viewHolder.itemView;
        // The row root must carry an id and be a ViewGroup, as in AdapterAll.
        GetObjectName.ZIModel((ViewGroup)iView.findViewById(iView.getId()),object.get(i),context);
        if (listenterView != null) {
            // getBinding returns the binding attached to this row's root, so it matches this row
            // even when bd has since moved on.
            listenterView.onItemView(i,object.get(i),DataBindingUtil.getBinding(iView));
        }
    }

    public void updateItem(int position,Object obj) {
        notifyItemChanged(position,obj);
    }

    public void removeAll() {
        object = new ArrayList();
        notifyDataSetChanged();
    }
    //移除子项
    public void delItemV(int pos){
        object.remove(pos);
        notifyItemRemoved(pos);
        // The full refresh after the targeted removal rebinds every visible row, so the positions
        // passed to the listener stay current.
        notifyDataSetChanged();
    }

    //新增子项
    public void addItemV(Object obj){

        int pos = object.size();
        object.add(obj);
        notifyItemInserted(pos);
    }

    //移除子项
    public void removeItemV(int index){
        object.remove(index);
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

    public void setOnItemViewListener(onItemViewListenter listener){
        listenterView = listener;
    }

    public interface onItemViewListenter{
        void onItemView(int pos,Object obj,ViewDataBinding dataBinding);
    }
}
