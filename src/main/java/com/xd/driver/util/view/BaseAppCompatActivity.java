package com.xd.driver.util.view;

/**
 * The same base as BaseActivity, under the name some screens use.
 */
public class BaseAppCompatActivity extends BaseActivity {
}
