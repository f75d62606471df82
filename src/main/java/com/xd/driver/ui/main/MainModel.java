/*
 * View model for MainActivity that adds nothing beyond passing the Application up to
 * BaseViewModel.
 */
package com.xd.driver.ui.main;

import android.app.Application;

import com.xd.driver.mvvm.BaseViewModel;

public class MainModel extends BaseViewModel {
    public MainModel(Application application) {
        super(application);
    }

}
