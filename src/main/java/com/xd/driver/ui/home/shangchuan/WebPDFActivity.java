package com.xd.driver.ui.home.shangchuan;

import com.xd.driver.ui.WebActivity;

/**
 * The waybill's contract: the same page as WebActivity, with the contract's "url" and "title".
 */
public class WebPDFActivity extends WebActivity {
}
