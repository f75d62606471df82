// Stand-in for the e-sign SDK's entry point; it opens no H5 screen, so there is none to close.
package com.esign.esignsdk;

public class EsignSdk {
    private static final EsignSdk INSTANCE = new EsignSdk();

    public static EsignSdk getInstance() {
        return INSTANCE;
    }

    public void finishH5Activity() {
    }
}
