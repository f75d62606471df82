// Stand-in for the MDP freight-report SDK's MDPLocationCollectionManager: keeps each shipment's reports in memory.
package com.alct.mdp;

import android.content.Context;

import com.alct.mdp.callback.OnDownloadResultListener;
import com.alct.mdp.callback.OnResultListener;
import com.alct.mdp.model.Goods;
import com.alct.mdp.model.Identity;
import com.alct.mdp.model.Image;
import com.alct.mdp.model.Location;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * A shipment starts with pickup; every later report needs a started shipment. A pod gives the
 * shipment an open invoice, listed by getInvoices until confirmInvoice takes it.
 */
public class MDPLocationCollectionManager {
    private static Identity identity;
    /** Shipment code to the steps reported for it, in order. */
    private static final Map<String, List<String>> shipments = new HashMap<>();
    /** Open invoice code to its shipment code. */
    private static final Map<String, String> invoices = new LinkedHashMap<>();

    /**
     * Only the four fields are checked before the identity is kept; nothing is sent to a server
     * here, whereas the SDK registers the driver with the platform.
     */
    public static void register(Context con, Identity id, OnResultListener l) {
        if (id == null || empty(id.getEnterpriseCode()) || empty(id.getAppIdentity()) || empty(id.getAppKey())
                || empty(id.getDriverIdentity())) {
            l.onFailure("101", "身份信息不完整");
            return;
        }
        identity = id;
        l.onSuccess();
    }

    public static void pickup(Context con, String shipmentCode, Location location, OnResultListener l) {
        step(shipmentCode, "pickup", location != null && !empty(location.getTime()), l);
    }

    public static void unload(Context con, String shipmentCode, Location location, OnResultListener l) {
        step(shipmentCode, "unload", location != null && !empty(location.getTime()), l);
    }

    public static void sign(Context con, String shipmentCode, Location location, List<Goods> goods, OnResultListener l) {
        step(shipmentCode, "sign", location != null && !empty(location.getTime()) && goods != null && !goods.isEmpty(), l);
    }

    public static void pod(Context con, String shipmentCode, Location location, OnResultListener l) {
        if (step(shipmentCode, "pod", location != null && !empty(location.getTime()), l)) {
            // The invoice code is formed from the shipment code here, and every pod opens one at
            // once; in the SDK, invoices come from the platform.
            invoices.put("FP" + shipmentCode, shipmentCode);
        }
    }

    public static void uploadPickupImage(Context con, String shipmentCode, Image image, OnResultListener l) {
        step(shipmentCode, "pickupImage", image(image), l);
    }

    public static void uploadUnloadImage(Context con, String shipmentCode, Image image, OnResultListener l) {
        step(shipmentCode, "unloadImage", image(image), l);
    }

    public static void uploadPODImage(Context con, String shipmentCode, Image image, OnResultListener l) {
        step(shipmentCode, "podImage", image(image), l);
    }

    public static void checkNfc(Context con, String shipmentCode, String enterpriseCode, String nfcId, OnResultListener l) {
        String[] e = enterprise(enterpriseCode);
        if (e != null) {
            l.onFailure(e[0], e[1]);
        } else {
            step(shipmentCode, "nfc", !empty(nfcId), l);
        }
    }

    /** Every open invoice: paging is not kept. */
    public static void getInvoices(Context con, String enterpriseCode, int i1, int i2, OnDownloadResultListener l) {
        String[] e = enterprise(enterpriseCode);
        if (e != null) {
            l.onFailure(e[0], e[1]);
        } else {
            List<Map<String, String>> list = new ArrayList<>();
            for (Map.Entry<String, String> i : invoices.entrySet()) {
                Map<String, String> m = new LinkedHashMap<>();
                m.put("driverInvoiceCode", i.getKey());
                m.put("shipmentCode", i.getValue());
                list.add(m);
            }
            l.onSuccess(Collections.singletonMap("driverInvoices", list));
        }
    }

    /** The registered enterprise's open invoices. */
    public static void getInvoices(Context con, int i1, int i2, OnDownloadResultListener l) {
        getInvoices(con, identity == null ? null : identity.getEnterpriseCode(), i1, i2, l);
    }

    public static void confirmInvoice(Context con, String enterpriseCode, String invoiceCode, OnResultListener l) {
        String[] e = enterprise(enterpriseCode);
        if (e != null) {
            l.onFailure(e[0], e[1]);
        } else if (invoices.remove(invoiceCode) == null) {
            l.onFailure("103", "发票不存在或已确认");
        } else {
            l.onSuccess();
        }
    }

    /** The error code and message when not registered or for another enterprise, else null. */
    private static String[] enterprise(String enterpriseCode) {
        if (identity == null) {
            return new String[]{"100", "未注册"};
        }
        return identity.getEnterpriseCode().equals(enterpriseCode) ? null : new String[]{"104", "企业编码不符"};
    }

    /** Records the step when the rules hold, and answers l; true when recorded. */
    private static boolean step(String shipmentCode, String step, boolean fields, OnResultListener l) {
        if (identity == null) {
            l.onFailure("100", "未注册");
        } else if (empty(shipmentCode) || !fields) {
            l.onFailure("101", "缺少必填字段");
        } else if (!"pickup".equals(step) && !shipments.containsKey(shipmentCode)) {
            l.onFailure("102", "运单未开始");
        } else {
            shipments.computeIfAbsent(shipmentCode, k -> new ArrayList<>()).add(step);
            l.onSuccess();
            return true;
        }
        return false;
    }

    private static boolean image(Image i) {
        return i != null && !empty(i.getFileData()) && !empty(i.getFileName());
    }

    private static boolean empty(String s) {
        return s == null || s.isEmpty();
    }
}
