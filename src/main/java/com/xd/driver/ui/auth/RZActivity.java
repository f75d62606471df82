package com.xd.driver.ui.auth;

import android.os.Bundle;

import com.xd.driver.R;
import com.xd.driver.util.titleutil.StateStyleUtil;
import com.xd.driver.util.view.BaseActivity;

/**
 * Screen showing the activity_wode_data layout. initView adds nothing beyond the base class.
 */
public class RZActivity extends BaseActivity {


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StateStyleUtil.stateTextColor(this);
        setContentView(R.layout.activity_wode_data);
    }

    @Override
    public void initView(Object data) {
        super.initView(data);
    }
}
