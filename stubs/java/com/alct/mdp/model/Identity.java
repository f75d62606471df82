// Stand-in for the MDP freight-report SDK's Identity: who registers (enterprise, app and driver).
package com.alct.mdp.model;

public class Identity {
    private String enterpriseCode, appIdentity, appKey, driverIdentity;

    public String getEnterpriseCode() {
        return enterpriseCode;
    }

    public void setEnterpriseCode(String s) {
        enterpriseCode = s;
    }

    public String getAppIdentity() {
        return appIdentity;
    }

    public void setAppIdentity(String s) {
        appIdentity = s;
    }

    public String getAppKey() {
        return appKey;
    }

    public void setAppKey(String s) {
        appKey = s;
    }

    public String getDriverIdentity() {
        return driverIdentity;
    }

    public void setDriverIdentity(String s) {
        driverIdentity = s;
    }
}
