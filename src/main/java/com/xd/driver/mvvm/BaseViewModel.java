/*
 * AndroidViewModel that keeps a reference to the screen driving it. The activity or fragment base
 * sets it after creation so subclasses can call its loading and toast methods.
 */
package com.xd.driver.mvvm;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;

public class BaseViewModel<V extends BaseView> extends AndroidViewModel {
    protected V baseView;

    public BaseViewModel(@NonNull Application application) {
        super(application);
    }

    /**
     * 设置 view 控制器
     */
    protected void setBaseView(V view) {
        baseView = view;
    }

    /**
     * 返回 view 控制器
     */
    protected V getBaseView() {
        return baseView;
    }
}
