// Stands in for the app's generated data-binding mapper.
package com.xd.driver;

import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.xd.driver.databinding.ActivityAuthBankIdBindingImpl;
import com.xd.driver.databinding.ActivityMainBindingImpl;

/**
 * Gives the binding of the two binding layouts; any other layout has none (null). The root of a
 * binding layout carries the tag "layout/NAME_0".
 */
public class DataBinderMapperImpl extends DataBinderMapper {
    /**
     * Picks the binding by layout id, then checks the root tag. A matching id with another tag, or
     * with no tag, throws IllegalArgumentException naming the tag received, while an unknown id
     * gives null. Example: layoutId R.layout.activity_main with tag "layout/activity_main_0"
     * yields an ActivityMainBindingImpl.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        Object tag = view.getTag();
        switch (layoutId) {
            case R.layout.activity_auth_bank_id:
                if ("layout/activity_auth_bank_id_0".equals(tag)) return new ActivityAuthBankIdBindingImpl(component, view);
                throw new IllegalArgumentException("The tag for activity_auth_bank_id is invalid. Received: " + tag);
            case R.layout.activity_main:
                if ("layout/activity_main_0".equals(tag)) return new ActivityMainBindingImpl(component, view);
                throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
        }
        return null;
    }

    /**
     * Always null, so no layout here can be bound from several root views.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        return null;
    }

    /**
     * Maps a root tag back to its layout id; any other tag, null included, gives 0.
     */
    @Override
    public int getLayoutId(String tag) {
        if ("layout/activity_auth_bank_id_0".equals(tag)) return R.layout.activity_auth_bank_id;
        if ("layout/activity_main_0".equals(tag)) return R.layout.activity_main;
        return 0;
    }

    /**
     * Always null; no binding variable id gets a name.
     */
    @Override
    public String convertBrIdToString(int localId) {
        return null;
    }
}
