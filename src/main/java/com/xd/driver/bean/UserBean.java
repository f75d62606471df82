/*
 * Holds a status code, a success flag, a message, a second int named res and one nested DataDTO
 * record, each exposed through a plain getter and setter with no validation or conversion. Every
 * String getter in both classes returns an empty string when its field is null, so callers can
 * show or compare text without null checks. Int and boolean fields read as 0 and false until set.
 * Fields typed Object, and the nested data object itself, get no such default and can read back as
 * null. Values such as credit, balances and validity fields are kept as Strings exactly as set,
 * with no parsing.
 */
package com.xd.driver.bean;

public class UserBean {
    private int code;
    private boolean success;
    private String msg;
    /**
     * Returned as is by getData, so it is null until setData runs; callers must check it before
     * reading the nested fields.
     */
    private DataDTO data;
    /**
     * Kept apart from code; nothing here links the two values or sets one from the other.
     */
    private int res;

    public int getRes() {
        return res;
    }

    public void setRes(int res) {
        this.res = res;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public String getMsg() {
        // The null check happens on read only: the field still holds null, so setMsg(null)
        // followed by getMsg gives "" rather than null.
        return msg == null ? "" : msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public DataDTO getData() {
        return data;
    }

    public void setData(DataDTO data) {
        this.data = data;
    }

    /**
     * Static nested class, so it can be created and filled on its own without an enclosing
     * UserBean instance.
     */
    public static class DataDTO {
        private int id;
        private int roleId;
        private String uname;
        private String registerPhone;
        private String rname;
        private String companyName;
        private String account;
        /**
         * Credit is held as text, so any arithmetic needs the caller to parse it, and an unset
         * value reads back as "".
         */
        private String credit;
        /**
         * Typed as Object rather than String, so it accepts any value, numbers or null included,
         * and its getter returns that value with no empty-string default.
         */
        private Object surplusCredit;
        private String etcBalance;
        private String oliBalance;
        private Object invoiceMoney;
        private String headportraitUrl;
        private Object salt;
        private Object jumpUrl;
        /**
         * Int status that reads 0 when never set; this class gives no meaning to other values and
         * does not check their range.
         */
        private int auditStatus;
        private String distance;
        private int waybillNum;
        private Object orderNum;
        private String idCardValidity;
        private String driverValidity;
        private String qualificationValidity;
        private int isCar;
        private String qrcodeUrl;
        private int partyMemberStatus;
        private String partyMemberTime;
        private String partyMemberUrl;
        private Object partyMemberReason;
        private String goodLuck;
        private String freight;
        private String realAuthentication;
        private String waitSettle;
        /**
         * Because getToken maps null to "", a token that was never set and one set to an empty
         * string look the same to callers.
         */
        private String token;

        public String getWaitSettle() {
            return waitSettle == null ? "" : waitSettle;
        }

        public void setWaitSettle(String waitSettle) {
            this.waitSettle = waitSettle;
        }

        public String getToken() {
            return token == null ? "" : token;
        }

        public void setToken(String token) {
            this.token = token;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getRoleId() {
            return roleId;
        }

        public void setRoleId(int roleId) {
            this.roleId = roleId;
        }

        public String getUname() {
            return uname == null ? "" : uname;
        }

        public void setUname(String uname) {
            this.uname = uname;
        }

        public String getRegisterPhone() {
            return registerPhone == null ? "" : registerPhone;
        }

        public void setRegisterPhone(String registerPhone) {
            this.registerPhone = registerPhone;
        }

        public String getRname() {
            return rname == null ? "" : rname;
        }

        public void setRname(String rname) {
            this.rname = rname;
        }

        public String getCompanyName() {
            return companyName == null ? "" : companyName;
        }

        public void setCompanyName(String companyName) {
            this.companyName = companyName;
        }

        public String getAccount() {
            return account == null ? "" : account;
        }

        public void setAccount(String account) {
            this.account = account;
        }

        public String getCredit() {
            return credit == null ? "" : credit;
        }

        public void setCredit(String credit) {
            this.credit = credit;
        }

        /**
         * Returns null when unset, unlike the String getters, so callers must check before calling
         * methods on the result.
         */
        public Object getSurplusCredit() {
            return surplusCredit;
        }

        public void setSurplusCredit(Object surplusCredit) {
            this.surplusCredit = surplusCredit;
        }

        public String getEtcBalance() {
            return etcBalance == null ? "" : etcBalance;
        }

        public void setEtcBalance(String etcBalance) {
            this.etcBalance = etcBalance;
        }

        public String getOliBalance() {
            return oliBalance == null ? "" : oliBalance;
        }

        public void setOliBalance(String oliBalance) {
            this.oliBalance = oliBalance;
        }

        public Object getInvoiceMoney() {
            return invoiceMoney;
        }

        public void setInvoiceMoney(Object invoiceMoney) {
            this.invoiceMoney = invoiceMoney;
        }

        public String getHeadportraitUrl() {
            return headportraitUrl == null ? "" : headportraitUrl;
        }

        public void setHeadportraitUrl(String headportraitUrl) {
            this.headportraitUrl = headportraitUrl;
        }

        /**
         * Same raw Object handling as getSurplusCredit, with no default applied.
         */
        public Object getSalt() {
            return salt;
        }

        public void setSalt(Object salt) {
            this.salt = salt;
        }

        public Object getJumpUrl() {
            return jumpUrl;
        }

        public void setJumpUrl(Object jumpUrl) {
            this.jumpUrl = jumpUrl;
        }

        public int getAuditStatus() {
            return auditStatus;
        }

        public void setAuditStatus(int auditStatus) {
            this.auditStatus = auditStatus;
        }

        /**
         * Distance is text as stored; an unset value gives "" and no unit or format is applied
         * here.
         */
        public String getDistance() {
            return distance == null ? "" : distance;
        }

        public void setDistance(String distance) {
            this.distance = distance;
        }

        /**
         * Int count that reads 0 until set, so 0 does not tell an empty count from a missing
         * value.
         */
        public int getWaybillNum() {
            return waybillNum;
        }

        public void setWaybillNum(int waybillNum) {
            this.waybillNum = waybillNum;
        }

        public Object getOrderNum() {
            return orderNum;
        }

        public void setOrderNum(Object orderNum) {
            this.orderNum = orderNum;
        }

        public String getIdCardValidity() {
            return idCardValidity == null ? "" : idCardValidity;
        }

        public void setIdCardValidity(String idCardValidity) {
            this.idCardValidity = idCardValidity;
        }

        public String getDriverValidity() {
            return driverValidity == null ? "" : driverValidity;
        }

        public void setDriverValidity(String driverValidity) {
            this.driverValidity = driverValidity;
        }

        public String getQualificationValidity() {
            return qualificationValidity == null ? "" : qualificationValidity;
        }

        public void setQualificationValidity(String qualificationValidity) {
            this.qualificationValidity = qualificationValidity;
        }

        /**
         * An int, not a boolean: any value can be stored, and it is 0 by default.
         */
        public int getIsCar() {
            return isCar;
        }

        public void setIsCar(int isCar) {
            this.isCar = isCar;
        }

        public String getQrcodeUrl() {
            return qrcodeUrl == null ? "" : qrcodeUrl;
        }

        public void setQrcodeUrl(String qrcodeUrl) {
            this.qrcodeUrl = qrcodeUrl;
        }

        public int getPartyMemberStatus() {
            return partyMemberStatus;
        }

        public void setPartyMemberStatus(int partyMemberStatus) {
            this.partyMemberStatus = partyMemberStatus;
        }

        public String getPartyMemberTime() {
            return partyMemberTime == null ? "" : partyMemberTime;
        }

        public void setPartyMemberTime(String partyMemberTime) {
            this.partyMemberTime = partyMemberTime;
        }

        public String getPartyMemberUrl() {
            return partyMemberUrl == null ? "" : partyMemberUrl;
        }

        public void setPartyMemberUrl(String partyMemberUrl) {
            this.partyMemberUrl = partyMemberUrl;
        }

        /**
         * Object-typed like surplusCredit, so a missing reason reads as null rather than "".
         */
        public Object getPartyMemberReason() {
            return partyMemberReason;
        }

        public void setPartyMemberReason(Object partyMemberReason) {
            this.partyMemberReason = partyMemberReason;
        }

        public String getGoodLuck() {
            return goodLuck == null ? "" : goodLuck;
        }

        public void setGoodLuck(String goodLuck) {
            this.goodLuck = goodLuck;
        }

        public String getFreight() {
            return freight == null ? "" : freight;
        }

        public void setFreight(String freight) {
            this.freight = freight;
        }

        /**
         * Held as a String, not a boolean, so callers compare its text; an unset value reads as
         * "".
         */
        public String getRealAuthentication() {
            return realAuthentication == null ? "" : realAuthentication;
        }

        public void setRealAuthentication(String realAuthentication) {
            this.realAuthentication = realAuthentication;
        }
    }
}
