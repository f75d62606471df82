/*
 * Unlike the other answers, it has no BaseBean status. getDriverInvoices turns a missing list into
 * a fresh empty one, and each invoice code reads "" when missing.
 */
package com.xd.driver.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * The driver's open invoices as the freight-report SDK lists them.
 */
public class FqBean {
    private List<Invoice> driverInvoices;

    public List<Invoice> getDriverInvoices() {
        return driverInvoices == null ? new ArrayList<>() : driverInvoices;
    }

    public static class Invoice {
        private String driverInvoiceCode;

        public String getDriverInvoiceCode() {
            return driverInvoiceCode == null ? "" : driverInvoiceCode;
        }
    }
}
