// Stand-in for the MDP freight-report SDK's OnDownloadResultListener: the answer to a query.
package com.alct.mdp.callback;

public interface OnDownloadResultListener {
    void onSuccess(Object o);

    void onFailure(String errorCode, String errorMsg);
}
