/*
 * Wraps the wallet endpoints as one-line calls to Net: Net.get for reads, and Net.post with a
 * Net.map body for writes. Only addBank uses the Context and Handler kept by the two-argument
 * constructor. The other methods take theirs per call, so an instance made with the empty
 * constructor serves every call except addBank.
 */
package com.xd.driver.request;

import android.content.Context;
import android.os.Handler;

/**
 * The wallet: bank cards, the e-account and withdrawals. Each answer is cached under the key named
 * at its call, then what 200 goes to the Handler given there (or to the constructor, for addBank).
 */
public class QianBaoRequest {
    /**
     * Set only by the two-argument constructor and read only by addBank, so on an instance made
     * with the empty constructor both fields stay null.
     */
    private Context con;
    private Handler hd;

    public QianBaoRequest() {
    }

    public QianBaoRequest(Context con, Handler hd) {
        this.con = con;
        this.hd = hd;
    }

    /** Key "bcb", BankCardListBean. */
    public void getBankCardList(Context con, Handler hd) {
        Net.get(con, hd, "bcb", "/bank/list");
    }

    /** Key "addBank", BaseBean. */
    public void addBank(String name, String cardNumber, String bankName) {
        Net.post(con, hd, "addBank", "/bank/add", Net.map("name", name, "cardNo", cardNumber, "bankName", bankName));
    }

    /** Key "bankdelete", BaseBean. */
    public void deleteBankCard(Context con, Handler hd, int id) {
        Net.post(con, hd, "bankdelete", "/bank/delete", Net.map("id", id));
    }

    /** Key "addContracts", BaseBean: opens the e-account. */
    public void addContracts(Context con, Handler hd) {
        Net.post(con, hd, "addContracts", "/bank/account/open", Net.map());
    }

    /** Key "tixian", BaseBean: withdraws money to card bankId. */
    public void takeMoney(Context con, Handler hd, String bankId, String money) {
        Net.post(con, hd, "tixian", "/wallet/withdraw", Net.map("bankId", bankId, "money", money));
    }

    /** Key "change", ChangeRecordBean. */
    public void changeRecord(Context con, Handler hd) {
        Net.get(con, hd, "change", "/wallet/records");
    }
}
