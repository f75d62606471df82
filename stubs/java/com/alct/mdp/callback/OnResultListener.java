// Stand-in for the MDP freight-report SDK's OnResultListener: the answer to a report.
package com.alct.mdp.callback;

public interface OnResultListener {
    void onSuccess();

    void onFailure(String errorCode, String errorMsg);
}
