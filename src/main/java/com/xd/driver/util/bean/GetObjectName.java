/*
 * Binds a data object onto a view tree by matching view id names to the object's getter names
 * through reflection. ZIModel builds the name-to-getter map once per call, then fill walks the
 * children depth first and sets each matching view.
 */
package com.xd.driver.util.bean;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

public class GetObjectName {
    /**
     * Fills the views under row whose id names match a getter of bean: getOrderNum goes to the view
     * with id orderNum. A TextView gets the value as text, an ImageView the image Glide loads from
     * it (a URL or a drawable id). Null values, and "" for images, are skipped; lists nested in the
     * row are left to their own adapters. A null row or bean does nothing.
     */
    public static void ZIModel(ViewGroup row, Object bean, Context con) {
        if (row == null || bean == null) return;
        Map<String, Method> getters = new HashMap<>();
        // getMethods gives public methods, inherited ones too, so getClass also maps, under the
        // name class.
        for (Method m : bean.getClass().getMethods()) {
            String n = m.getName();
            if (n.length() > 3 && n.startsWith("get") && m.getParameterCount() == 0) {
                // Drops "get" and lowers the next letter: getOrderNum becomes orderNum, getURL
                // becomes uRL.
                getters.put(Character.toLowerCase(n.charAt(3)) + n.substring(4), m);
            }
        }
        fill(row, bean, getters, con);
    }

    private static void fill(ViewGroup vg, Object bean, Map<String, Method> getters, Context con) {
        for (int i = 0; i < vg.getChildCount(); i++) {
            View v = vg.getChildAt(i);
            // Views without an id (-1), and ids not above this bound, are skipped, so only ids
            // above it are looked up by name.
            if (v.getId() > 0xffffff) {
                try {
                    Method m = getters.get(v.getResources().getResourceEntryName(v.getId()));
                    if (m != null) {
                        m.setAccessible(true);
                        Object value = m.invoke(bean);
                        if (value != null && v instanceof TextView) {
                            ((TextView) v).setText(value.toString());
                        } else if (value != null && !"".equals(value) && v instanceof ImageView) {
                            Glide.with(con).load(value).into((ImageView) v);
                        }
                    }
                } catch (Exception e) {
                    // A failing getter or name lookup is logged, and the walk goes on with the
                    // next child.
                    e.printStackTrace();
                }
            }
            // Child groups are walked even when the group itself matched; RecyclerViews are not
            // entered because their rows belong to their own adapter.
            if (v instanceof ViewGroup && !(v instanceof RecyclerView)) fill((ViewGroup) v, bean, getters, con);
        }
    }
}
