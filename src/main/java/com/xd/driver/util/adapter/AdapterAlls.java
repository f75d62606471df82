/*
 * Uses each row's layout resource id as the view type, so RecyclerView keeps a separate holder
 * pool per layout. Binding first fills views by name from the row data and then lets the listener
 * adjust the row. The list passed in is kept as given, and adds appends to it.
 */
package com.xd.driver.util.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.xd.driver.util.bean.GetObjectName;

import java.util.List;

/**
 * Multi-layout adapter: each ManyBean's layout id is its view type. A bound row is filled from its
 * data through GetObjectName.ZIModel, then handed to the listener.
 */
public class AdapterAlls extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final Context con;
    private final List<ManyBean> list;
    private OnItemViewListener listener;

    public AdapterAlls(Context con, List<ManyBean> list) {
        this.con = con;
        this.list = list;
    }

    @Override
    public int getItemViewType(int position) {
        // Must be a layout resource id, because onCreateViewHolder inflates viewType directly.
        return list.get(position).getLayout();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // An anonymous holder, since rows are reached through itemView and not through stored
        // fields.
        return new RecyclerView.ViewHolder(LayoutInflater.from(con).inflate(viewType, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ManyBean b = list.get(position);
        GetObjectName.ZIModel((ViewGroup) holder.itemView, b.getData(), con);
        // Runs after the automatic fill, so the listener can override or add to what ZIModel set.
        if (listener != null) listener.onItemView(position, b.getData(), holder.itemView, b.getLayout());
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Appends rows after the present ones.
     */
    public void adds(List<ManyBean> more) {
        // The first new position is taken before addAll; e.g. 10 rows plus 5 more reports 5
        // inserted at 10.
        int start = list.size();
        list.addAll(more);
        notifyItemRangeInserted(start, more.size());
    }

    public void setOnItemViewListener(OnItemViewListener listener) {
        this.listener = listener;
    }

    public interface OnItemViewListener {
        void onItemView(int position, Object item, View itemView, int layout);
    }
}
