/*
 * Holds no state of its own and only passes the Application to BaseViewModel.
 */
package com.xd.driver.ui.auth.bankId;

import android.app.Application;

import com.xd.driver.mvvm.BaseViewModel;

public class AuthBankIdModel extends BaseViewModel {
    public AuthBankIdModel(Application application) {
        super(application);
    }
}
