/*
 * A RecyclerView that sets its own adapter and layout manager in one call and returns the adapter
 * for later updates. adds casts the adapter to AdapterAlls, so it works only after creates.
 */
package com.xd.driver.util.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.xd.driver.mvvm.adapter.AdapterAll;
import com.xd.driver.util.adapter.AdapterAlls;
import com.xd.driver.util.adapter.ManyBean;

import java.util.List;

/**
 * RecyclerView that sets up its own list: creates for rows of several layouts, createV (a
 * vertical list) and createG (a grid of the given columns) for rows of one layout.
 */
public class BaseRecyclerView extends RecyclerView {
    /**
     * Only the layout-inflation constructor exists, so the view is created from XML.
     */
    public BaseRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AdapterAlls creates(Context con, List<ManyBean> list) {
        AdapterAlls a = new AdapterAlls(con, list);
        // Each call replaces the layout manager and the adapter set before.
        setLayoutManager(new LinearLayoutManager(con));
        setAdapter(a);
        return a;
    }

    public AdapterAll createV(Context con, List list, int layout) {
        AdapterAll a = new AdapterAll(con, list, layout);
        setLayoutManager(new LinearLayoutManager(con));
        setAdapter(a);
        return a;
    }

    /**
     * columns is the span count; e.g. 3 lays the rows out three across.
     */
    public AdapterAll createG(int columns, Context con, List list, int layout) {
        AdapterAll a = new AdapterAll(con, list, layout);
        setLayoutManager(new GridLayoutManager(con, columns));
        setAdapter(a);
        return a;
    }

    /**
     * Appends rows to the list that creates set up.
     */
    public void adds(List<ManyBean> list) {
        ((AdapterAlls) getAdapter()).adds(list);
    }

    /**
     * Row listener of createV and createG written as a class.
     */
    public interface OnItemViewListener extends AdapterAll.onItemViewListenter {
        /**
         * The one method to implement; the default onItemView forwards AdapterAll's callback to
         * it, so an instance works wherever AdapterAll.onItemViewListenter is expected.
         */
        void OnItemView(int position, Object data, View itemView);

        @Override
        default void onItemView(int pos, Object obj, View view) {
            OnItemView(pos, obj, view);
        }
    }
}
