/*
 * Runs a chain of asynchronous calls to the MDP location-collection SDK. verification registers
 * the driver's identity, built from the enterprise, app and key constants plus the stored ID card
 * number. On success it calls getFq, which downloads invoices and hands them to applyFq, which
 * confirms each invoice in turn. Every callback only writes to the log, so callers get no result
 * back. The NFC method works on its own and is not part of this chain.
 */
package com.xd.driver.report;

import android.content.Context;
import android.os.Handler;
import android.util.Log;

import com.alct.mdp.MDPLocationCollectionManager;
import com.alct.mdp.callback.OnDownloadResultListener;
import com.alct.mdp.callback.OnResultListener;
import com.alct.mdp.model.Identity;
import com.google.gson.Gson;
import com.xd.driver.bean.DriverAuthDataBean;
import com.xd.driver.bean.FqBean;
import com.xd.driver.ui.parts.AuthParts;

public class ALProcess {

    private static final String ENTERPRISE_CODE = "YOUR_ENTERPRISE_CODE";
    private static final String APP_IDENTITY = "YOUR_APP_IDENTITY";
    private static final String APP_KEY = "YOUR_APP_KEY";


    /**
     * Reads the stored auth data first. If getAuth or getData returns null, the
     * NullPointerException is thrown here, before anything is registered.
     */
    public static void verification(Context con) {
        DriverAuthDataBean dab = AuthParts.getAuth(con);

        Identity identity = new Identity();
        identity.setEnterpriseCode(ENTERPRISE_CODE);
        identity.setAppIdentity(APP_IDENTITY);
        identity.setAppKey(APP_KEY);
        identity.setDriverIdentity(dab.getData().getIdcard());

        MDPLocationCollectionManager.register(con, identity, new OnResultListener() {
            @Override
            public void onSuccess() {
                Log.e("--success--", "验证成功");
                // The invoice download starts only after registration succeeds. A failed
                // registration only logs, and no invoices are fetched.
                getFq(con);
            }

            @Override
            public void onFailure(String errorCode, String errorMsg) {
                Log.e("--error--", errorCode + errorMsg);
            }
        });


    }


    public static void getFq(Context con) {
        // The call is made once, with the fixed arguments 1 and 100. No other values are requested
        // here.
        MDPLocationCollectionManager.getInvoices(con, ENTERPRISE_CODE, 1, 100, new OnDownloadResultListener() {
            @Override
            public void onSuccess(Object o) {
                Log.e("--获取发票列表成功--", new Gson().toJson(o));
                try {
                    // The SDK returns an untyped Object, so it is serialized to JSON and parsed
                    // back into FqBean. Because applyFq runs inside the same try, any exception it
                    // throws is also caught and logged as a parse failure.
                    FqBean fb = new Gson().fromJson(new Gson().toJson(o), FqBean.class);
                    applyFq(con, fb);
                } catch (Exception e) {
                    Log.e("--失败--", "数据解析失败");
                }

            }

            @Override
            public void onFailure(String errorCode, String errorMsg) {
                Log.e("--获取发票列表失败--", errorCode + errorMsg);
            }
        });
    }


    public static void applyFq(Context con, FqBean fb) {

        // Each invoice gets its own confirm call, started without waiting for the earlier ones, so
        // results can arrive in any order. A null invoice list throws here.
        for (FqBean.Invoice invoice : fb.getDriverInvoices()) {
            MDPLocationCollectionManager.confirmInvoice(con, ENTERPRISE_CODE, invoice.getDriverInvoiceCode(), new OnResultListener() {
                @Override
                public void onSuccess() {
                    Log.e("--成功--", "申请发票成功");
                }

                @Override
                public void onFailure(String errorCode, String errorMsg) {
                    Log.e("--失败--", "申请发票失败" + errorCode + errorMsg);
                }
            });
        }


    }

/*****************************************以下NFC************************************************************************/

    public void 检查NFC匹配结果(Context con, Handler hd, String shipmentCode, String nfcId) {
        // This is an instance method, unlike the others. Both callbacks are empty, so the match
        // result is discarded.
        MDPLocationCollectionManager.checkNfc(con, shipmentCode, ENTERPRISE_CODE, nfcId, new OnResultListener() {
            @Override
            public void onSuccess() {
            }

            @Override
            public void onFailure(String errorCode, String errorMsg) {
            }
        });
    }


}
