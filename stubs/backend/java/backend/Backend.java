// The backend replacement for the app's tests and start: the platform's HTTP API on 127.0.0.1, its state kept in memory from stubs/backend/seed.json.
package backend;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static java.nio.charset.StandardCharsets.ISO_8859_1;
import static java.nio.charset.StandardCharsets.UTF_8;

/**
 * Answers {code, success, msg, res, data}, code 200 on success and another code with a msg on
 * wrong input. Paths not in the public set need the "token" header of a login. Uploaded files are
 * kept in target/backend-files and served at /files/; the seed's pages (and a generated contract
 * PDF and image) at /page/. "{base}" in the seed stands for this server's address.
 */
public class Backend {
    static final Gson G = new Gson();
    static final File FILES = new File("target/backend-files");
    static final Map<String, H> ROUTES = new HashMap<>();
    static final Set<String> PUBLIC = new HashSet<>();
    static final Map<String, byte[]> PAGES = new HashMap<>();
    static final String[] LABELS = ("姓名 性别 民族 出生 住址 公民身份号码 签发机关 有效期限 证号 国籍 初次领证日期 准驾车型 有效起始日期 "
            + "号牌号码 车辆类型 所有人 使用性质 品牌型号 车辆识别代号 车辆识别代码 发动机号码 注册日期 发证日期 道路运输证号 发证机关 业户名称 "
            + "经营范围 档案编号 核定载人数 总质量").split(" ");
    static final String PLATE = "[京津沪渝冀豫云辽黑湘皖鲁新苏浙赣鄂桂甘晋蒙陕吉闽贵粤青藏川宁琼][A-Z][A-Z0-9]{4}[A-Z0-9挂]{1,2}";
    static HttpServer server;
    static JsonObject db;
    static String base;

    interface H {
        Object run(Req r) throws Exception;
    }

    static class Req {
        JsonObject p = new JsonObject(), u;
        String token, name;
        byte[] file;
    }

    static class Fail extends RuntimeException {
        final int code;

        Fail(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    public static void main(String[] args) {
        start(18080);
    }

    /** Starts the server on 127.0.0.1:port with the seed; a second call does nothing. */
    public static synchronized void start(int port) {
        if (server != null) return;
        try {
            base = "http://127.0.0.1:" + port;
            String seed = new String(Files.readAllBytes(Paths.get(System.getProperty("backend.seed", "stubs/backend/seed.json"))), UTF_8);
            db = JsonParser.parseString(seed.replace("{base}", base)).getAsJsonObject();
            if (!db.has("files")) db.add("files", new JsonObject());
            if (!db.has("tokens")) db.add("tokens", new JsonObject());
            for (Map.Entry<String, JsonElement> e : db.getAsJsonObject("pages").entrySet()) PAGES.put(e.getKey(), e.getValue().getAsString().getBytes(UTF_8));
            PAGES.put("img.png", Base64.getDecoder().decode("iVBORw0KGgoAAAANSUhEUgAAAAgAAAAICAIAAABLbSncAAAAEUlEQVR42mNQnPYZK2IYWhIAaK9qgZ1FNNEAAAAASUVORK5CYII="));
            PAGES.put("contract.pdf", pdf("Transport Contract"));
            for (JsonElement g : a(db, "goods")) {
                JsonObject o = g.getAsJsonObject();
                o.addProperty("orderNum", "HY" + str(o, "orderId"));
                addr(o, a(o, "sendInfo"), a(o, "putInfo"));
            }
            for (JsonElement u : a(db, "users")) for (JsonElement w : a(u.getAsJsonObject(), "waybills")) fill(w.getAsJsonObject());
            routes();
            server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
            server.createContext("/", Backend::handle);
            server.start();
            // one server for the JVM, whichever class loader (Robolectric sandbox) started it
            System.getProperties().put("backend.server", server);
        } catch (java.net.BindException e) {
            // the port is served already: a start from another class loader of this JVM (a second Robolectric sandbox)
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    static void on(String path, H h) {
        ROUTES.put(path, h);
    }

    static void pub(String path, H h) {
        PUBLIC.add(path);
        on(path, h);
    }

    static void routes() {
        pub("/user/login", r -> {
            for (JsonElement e : a(db, "users")) {
                JsonObject u = e.getAsJsonObject();
                if (str(u.getAsJsonObject("info"), "uname").equals(str(r.p, "phone")) && str(u, "password").equals(str(r.p, "password"))) {
                    String t = UUID.randomUUID().toString();
                    db.getAsJsonObject("tokens").addProperty(t, str(u.getAsJsonObject("info"), "id"));
                    return info(u, t);
                }
            }
            throw new Fail(400, "手机号或密码错误");
        });
        on("/user/info", r -> info(r.u, r.token));
        pub("/app/version", r -> {
            JsonObject v = db.getAsJsonObject("version");
            String[] s = str(v, "version").split("\\."), c = str(r.p, "version").split("\\.");
            for (int i = 0; i < s.length; i++) {
                int x = Integer.parseInt(s[i]), y = i < c.length && c[i].matches("\\d+") ? Integer.parseInt(c[i]) : 0;
                if (x != y) return x > y ? v : null;
            }
            return null;
        });
        pub("/banner/list", r -> {
            JsonArray out = new JsonArray();
            for (JsonElement b : a(db, "banners")) if (str(r.p, "type").isEmpty() || str(b.getAsJsonObject(), "type").equals(str(r.p, "type"))) out.add(b);
            return out;
        });
        pub("/config", r -> db.get("config"));
        pub("/business/list", r -> {
            List<JsonObject> l = new ArrayList<>();
            double x = dbl(r.p, "longitude"), y = dbl(r.p, "latitude"), k = Math.PI / 180;
            for (JsonElement e : a(db, "businesses")) {
                JsonObject b = e.getAsJsonObject().deepCopy();
                if (!str(r.p, "type").isEmpty() && !str(b, "type").equals(str(r.p, "type"))) continue;
                double bx = dbl(b, "longitude"), by = dbl(b, "latitude");
                double h = Math.pow(Math.sin((by - y) * k / 2), 2) + Math.cos(y * k) * Math.cos(by * k) * Math.pow(Math.sin((bx - x) * k / 2), 2);
                b.addProperty("distance", Math.round(12742 * Math.asin(Math.sqrt(h)) * 10) / 10.0);
                l.add(b);
            }
            l.sort((p, q) -> Double.compare(dbl(p, "distance"), dbl(q, "distance")));
            return l;
        });
        on("/driver/auth", r -> {
            JsonObject i = r.u.getAsJsonObject("info");
            return o("auditStatus", num(i, "auditStatus"), "idcard", r.u.has("idcard") ? str(r.u.getAsJsonObject("idcard"), "idcard") : "", "rname", str(i, "rname"));
        });
        on("/driver/idcard", r -> r.u.get("idcard"));
        on("/driver/license", r -> r.u.get("license"));
        on("/driver/idcard/save", r -> {
            JsonObject d = copy(r.p, "idcardName idcard idcardAddress idcardSex idcardValidity");
            if (str(d, "idcardName").isEmpty() || str(d, "idcard").isEmpty()) throw new Fail(400, "请补充完整的信息");
            d.addProperty("idcardPhotoUrl", url(str(r.p, "idcardPhoto")));
            d.addProperty("idcardPhotoBackUrl", url(str(r.p, "idcardPhotoBack")));
            r.u.add("idcard", d);
            r.u.getAsJsonObject("info").addProperty("rname", str(d, "idcardName"));
            r.u.getAsJsonObject("info").addProperty("realAuthentication", "1");
            return audit(r.u);
        });
        on("/driver/license/save", r -> {
            JsonObject d = copy(r.p, "driverLicense driverLicenseName archivesName allowType driverLicenseExamineTime firstTime");
            if (str(d, "archivesName").isEmpty() || str(d, "allowType").isEmpty()) throw new Fail(400, "请补充完整的信息");
            d.addProperty("driverLicenseValidity", str(r.p, "endTime"));
            d.addProperty("driverLicensePhotoUrl", url(str(r.p, "driverLicensePhoto")));
            d.addProperty("driverLicenseBackPhotoUrl", url(str(r.p, "driverLicenseBackPhoto")));
            r.u.add("license", d);
            return audit(r.u);
        });
        on("/vehicle/list", r -> {
            JsonArray out = new JsonArray();
            for (JsonElement v : a(r.u, "vehicles")) if (!"2".equals(str(r.p, "type")) || num(v.getAsJsonObject(), "auditStatus") == 100003) out.add(v);
            return out;
        });
        on("/vehicle/detail", Backend::car);
        on("/vehicle/delete", r -> {
            a(r.u, "vehicles").remove(car(r));
            return null;
        });
        on("/vehicle/image/save", r -> {
            String f = Map.of("1", "carImage", "2", "roadLicensePhoto", "4", "nfcImage", "5", "registerImage").get(str(r.p, "type"));
            if (f == null) throw new Fail(400, "图片类型错误");
            car(r).addProperty(f, url(str(r.p, "fileId")));
            return null;
        });
        on("/vehicle/license/save", r -> {
            JsonObject l = licence(r), c = find(a(r.u, "vehicles"), "carId", str(l, "carId"));
            if (str(r.p, "carNumber").isEmpty()) throw new Fail(400, "请填写车牌号码");
            if (c == null) c = find(a(r.u, "vehicles"), "carNumber", str(r.p, "carNumber"));
            if (c == null) {
                c = o("carId", String.valueOf(seq()), "auditStatus", 100002, "threeImage", "");
                for (String k : "carImage nfcImage registerImage roadLicense roadLicenseSend roadLicenseValidity roadLicenseAuditDate roadLicensePhoto".split(" ")) c.addProperty(k, "");
                a(r.u, "vehicles").add(c);
            }
            for (String k : "carNumber type owner vehicleNumber".split(" ")) c.addProperty(k, str(r.p, k));
            c.addProperty("frontImage", str(l, "frontImage"));
            c.addProperty("backImage", str(l, "backImage"));
            if (r.p.has("imgId")) c.addProperty("threeImage", url(str(r.p, "imgId")));
            c.addProperty("isTrailer", str(r.p, "type").contains("牵引") ? 1 : 0);
            return o("carId", str(c, "carId"));
        });
        on("/vehicle/trailer/save", r -> {
            JsonObject l = licence(r), c = car(r);
            if (str(r.p, "carNumberDraw").isEmpty()) throw new Fail(400, "请填写车牌号码");
            JsonObject t = o("carNumber", str(r.p, "carNumberDraw"), "frontImage", str(l, "frontImage"), "backImage", str(l, "backImage"),
                    "threeImage", r.p.has("imgId") ? url(str(r.p, "imgId")) : "");
            for (String k : "type owner vehicleNumber".split(" ")) t.addProperty(k, str(r.p, k));
            c.add("trailerResVo", t);
            c.addProperty("isTrailer", 1);
            return null;
        });
        on("/vehicle/roadLicense/save", r -> {
            JsonObject c = car(r);
            if (str(r.p, "licenseNumber").isEmpty()) throw new Fail(400, "请填写道路运输证号");
            url(str(r.p, "imageId"));
            String[] k = "roadLicense licenseNumber roadLicenseSend issuingAuthority roadLicenseValidity roadLicenseValidity roadLicenseAuditDate roadLicenseAuditDate roadLicensePhoto imageUrl roadLicenseIssueDate issueDate".split(" ");
            for (int i = 0; i < k.length; i += 2) c.addProperty(k[i], str(r.p, k[i + 1]));
            return null;
        });
        on("/vehicle/idcard", r -> {
            JsonObject c = car(r);
            if (c.has("idcard")) return c.get("idcard");
            JsonObject d = o("cardUserType", 0);
            for (String k : "name number address validTo bankName cardNo companyCode companyName frontFileUrl backFileUrl imageUrl agreementUrl".split(" ")) d.addProperty(k, "");
            return d;
        });
        on("/vehicle/idcard/save", r -> {
            JsonObject c = car(r), d = copy(r.p, "name number address validTo bankName cardNo birth ethnicity issue sex validFrom cardUserType companyCode companyName");
            if (str(d, "name").isEmpty() || str(d, "number").isEmpty() || str(d, "cardNo").isEmpty()) throw new Fail(400, "请补充完整的信息");
            d.addProperty("frontFileUrl", url(str(r.p, "frontFileId")));
            d.addProperty("backFileUrl", url(str(r.p, "backFileId")));
            d.addProperty("imageUrl", r.p.has("imageId") ? url(str(r.p, "imageId")) : "");
            d.addProperty("agreementUrl", num(r.p, "agreementId") > 0 ? url(str(r.p, "agreementId")) : "");
            c.add("idcard", d);
            return null;
        });
        pub("/goods/list", r -> page(a(db, "goods"), r, "records"));
        pub("/goods/deals", r -> o("records", a(db, "deals")));
        pub("/goods/detail", r -> need(find(a(db, "goods"), "orderId", str(r.p, "id")), "货源不存在或已成交"));
        on("/goods/take", r -> {
            JsonObject i = r.u.getAsJsonObject("info"), c = car(r), g = need(find(a(db, "goods"), "orderId", str(r.p, "id")), "货源不存在或已成交");
            if (num(i, "auditStatus") != 100003) throw new Fail(400, "请先完成认证");
            if (num(c, "auditStatus") != 100003) throw new Fail(400, "车辆未通过审核");
            JsonArray pts = new JsonArray();
            for (String k : new String[]{"sendInfo", "putInfo"}) {
                for (JsonElement e : a(g, k)) {
                    JsonObject s = e.getAsJsonObject(), q = copy(s, "address latitude longitude deadline");
                    q.addProperty("id", seq());
                    q.addProperty("type", k.equals("sendInfo") ? 1 : 2);
                    q.addProperty("status", 0);
                    q.add("images", new JsonArray());
                    JsonArray gs = new JsonArray();
                    for (JsonElement ge : a(s, "goods")) {
                        JsonObject x = copy(ge.getAsJsonObject(), "goodName goodNum goodUnit");
                        x.addProperty("id", String.valueOf(seq()));
                        gs.add(x);
                    }
                    q.add("goods", gs);
                    pts.add(q);
                }
            }
            int id = seq();
            JsonObject w = copy(g, "freight report reportAlct startCountrySubdivisionCode endCountrySubdivisionCode dispatchType");
            w.addProperty("orderId", id);
            w.addProperty("shippingNoteNumber", "YD" + id + now().substring(0, 10).replace("-", ""));
            w.addProperty("carNumber", str(c, "carNumber"));
            w.addProperty("orderTime", now());
            w.addProperty("waybillStatus", 200002);
            w.addProperty("evaluation", 0);
            w.add("wayChildren", pts);
            w.add("track", new JsonArray());
            fill(w);
            a(r.u, "waybills").add(w);
            a(db, "goods").remove(g);
            String ph = str(i, "uname");
            JsonObject d = copy(g, "sendPutString loadingAddress receiverAddress goodsName freight");
            d.addProperty("receiveTime", now());
            d.addProperty("driverName", str(i, "rname").substring(0, 1) + "师傅");
            d.addProperty("driverPhone", ph.length() > 7 ? ph.substring(0, 3) + "****" + ph.substring(7) : ph);
            d.addProperty("receiveCarNum", str(c, "carNumber"));
            a(db, "deals").asList().add(0, d);
            msg(r.u, 2, "接单成功", "您已承运运单" + str(w, "shippingNoteNumber") + "，请按时装货。");
            return null;
        });
        on("/waybill/list", r -> {
            List<JsonElement> l = new ArrayList<>(a(r.u, "waybills").asList());
            l.sort((p, q) -> str(q.getAsJsonObject(), "orderTime").compareTo(str(p.getAsJsonObject(), "orderTime")));
            JsonArray all = new JsonArray();
            for (JsonElement e : l) all.add(view(e.getAsJsonObject()));
            return page(all, r, "list");
        });
        on("/waybill/detail", r -> {
            JsonObject w = num(r.p, "id") == 0 ? running(r.u) : waybill(r);
            return w == null ? null : view(w);
        });
        on("/waybill/track", r -> {
            JsonObject w = waybill(r);
            JsonArray plan = new JsonArray();
            for (JsonElement e : a(w, "wayChildren")) plan.add(G.toJsonTree(new double[]{dbl(e.getAsJsonObject(), "longitude"), dbl(e.getAsJsonObject(), "latitude")}));
            return o("vo", new Object[]{o("path", plan), o("path", a(w, "track"))});
        });
        on("/waybill/track/add", r -> {
            a(waybill(r), "track").add(G.toJsonTree(new double[]{dbl(r.p, "longitude"), dbl(r.p, "latitude")}));
            return null;
        });
        on("/waybill/evaluate", r -> waybill(r).get("evaluate"));
        on("/waybill/evaluate/save", r -> {
            JsonObject w = waybill(r), e = copy(r.p, "score1 score2 score3 content");
            for (int i = 1; i <= 3; i++) if (num(e, "score" + i) < 1 || num(e, "score" + i) > 5) throw new Fail(400, "请为每一项打分");
            w.add("evaluate", e);
            w.addProperty("evaluation", 1);
            return null;
        });
        on("/waybill/complaint", r -> {
            JsonObject w = waybill(r);
            if (str(r.p, "content").isEmpty()) throw new Fail(400, "请填写投诉内容");
            if (!w.has("complaints")) w.add("complaints", new JsonArray());
            a(w, "complaints").add(o("content", str(r.p, "content"), "createTime", now()));
            return null;
        });
        on("/waybill/loading", r -> step(r, "imageId", 1, 0, 1, "该装货地不能确认装货"));
        on("/waybill/unloading", r -> step(r, "imageId", 2, 4, 2, "请先装货"));
        on("/waybill/receipt", r -> step(r, "receiptId", num(r.p, "type"), num(r.p, "type") == 1 ? 1 : 2, 3, "该地点不能上传回单"));
        on("/file/upload", Backend::upload);
        on("/ocr/idcard", r -> {
            JsonObject d = upload(r);
            String t = ocr(d), id = f(t, "公民身份号码", false), sex = f(t, "性别", false);
            d.addProperty("name", f(t, "姓名", false));
            d.addProperty("sex", sex.startsWith("男") ? "男" : sex.startsWith("女") ? "女" : "");
            d.addProperty("nation", f(t, "民族", false));
            d.addProperty("birthday", first(dates(f(t, "出生", false), "")));
            d.addProperty("address", f(t, "住址", true));
            d.addProperty("cardId", match(id.isEmpty() ? t : id, "\\d{17}[\\dXx]"));
            return d;
        });
        on("/ocr/idcard/back", r -> {
            JsonObject d = upload(r);
            String t = ocr(d), v = f(t, "有效期限", false);
            List<String> l = dates(v, "");
            d.addProperty("issue", f(t, "签发机关", false));
            d.addProperty("startTime", first(l));
            d.addProperty("endTime", l.size() > 1 ? l.get(1) : v.contains("长期") ? "长期" : "");
            return d;
        });
        on("/ocr/license", r -> {
            JsonObject d = upload(r);
            String t = ocr(d);
            List<String> l = dates(f(t, "有效期限", false), "-");
            String ft = first(dates(f(t, "初次领证日期", false), "-"));
            d.addProperty("number", match(f(t, "证号", false), "[0-9A-Z]{12,18}"));
            d.addProperty("name", f(t, "姓名", false));
            d.addProperty("allowType", f(t, "准驾车型", false).replaceAll("[^A-Z0-9]", ""));
            d.addProperty("firstTime", ft.isEmpty() ? first(l) : ft);
            d.addProperty("endTime", l.isEmpty() ? "" : l.get(l.size() - 1));
            return d;
        });
        on("/ocr/license/back", Backend::upload);
        on("/ocr/vehicle", r -> {
            JsonObject d = upload(r), c;
            String t = ocr(d), n = match(f(t, "号牌号码", false), PLATE), v = f(t, "车辆识别代号", false);
            d.addProperty("carNumber", n = n.isEmpty() ? match(t, PLATE) : n);
            d.addProperty("type", f(t, "车辆类型", false));
            d.addProperty("owner", f(t, "所有人", false));
            d.addProperty("vehicleNumber", match(v.isEmpty() ? f(t, "车辆识别代码", false) : v, "[A-Z0-9]{17}"));
            d.addProperty("carId", (c = find(a(r.u, "vehicles"), "carNumber", n)) == null || n.isEmpty() ? "" : str(c, "carId"));
            r.u.addProperty("front", str(d, "url"));
            return d;
        });
        on("/ocr/vehicle/back", r -> {
            if (str(r.p, "carNumber").isEmpty()) throw new Fail(400, "请先上传行驶证主页");
            JsonObject d = upload(r);
            int id = seq();
            if (!r.u.has("licences")) r.u.add("licences", new JsonArray());
            a(r.u, "licences").add(o("id", id, "carId", str(r.p, "carId"), "carNumber", str(r.p, "carNumber"), "frontImage", str(r.u, "front"), "backImage", str(d, "url")));
            d.addProperty("licenseId", id);
            return d;
        });
        on("/ocr/roadLicense", r -> {
            JsonObject d = upload(r);
            String t = ocr(d), s = f(t, "发证机关", false);
            return o("imageId", num(d, "id"), "imageUrl", str(d, "url"), "licenseNumber", f(t, "道路运输证号", false),
                    "issuingAuthority", s.isEmpty() ? f(t, "签发机关", false) : s, "issueDate", first(dates(f(t, "发证日期", false), "-")));
        });
        on("/ocr/bank", r -> {
            JsonObject d = upload(r);
            String t = ocr(d);
            d.addProperty("bankName", match(t, "[\\u4e00-\\u9fa5]{2,8}银行"));
            d.addProperty("bankCardNumber", match(t, "\\d{16,19}"));
            return d;
        });
        on("/ocr/plate", r -> {
            JsonObject d = upload(r);
            d.addProperty("number", match(ocr(d), PLATE));
            return d;
        });
        on("/bank/list", r -> o("records", a(r.u, "banks")));
        on("/bank/add", r -> {
            String n = str(r.p, "cardNo");
            if (str(r.p, "name").isEmpty() || str(r.p, "bankName").isEmpty()) throw new Fail(400, "请补充完整的信息");
            if (!n.matches("\\d{12,19}")) throw new Fail(400, "请输入正确的银行卡号");
            if (find(a(r.u, "banks"), "cardNo", n) != null) throw new Fail(400, "该银行卡已绑定");
            JsonObject b = copy(r.p, "name bankName cardNo");
            b.addProperty("id", seq());
            a(r.u, "banks").add(b);
            return null;
        });
        on("/bank/delete", r -> {
            a(r.u, "banks").remove(need(find(a(r.u, "banks"), "id", str(r.p, "id")), "银行卡不存在"));
            return null;
        });
        on("/bank/account/open", r -> {
            if (a(r.u, "banks").isEmpty()) throw new Fail(400, "请先绑定银行卡");
            r.u.addProperty("eAccount", 1);
            return null;
        });
        on("/wallet/withdraw", r -> {
            JsonObject i = r.u.getAsJsonObject("info"), b = need(find(a(r.u, "banks"), "id", str(r.p, "bankId")), "银行卡不存在");
            BigDecimal m, bal = new BigDecimal(str(i, "account"));
            try {
                m = new BigDecimal(str(r.p, "money")).setScale(2, RoundingMode.DOWN);
            } catch (NumberFormatException e) {
                throw new Fail(400, "金额格式错误");
            }
            if (m.signum() <= 0) throw new Fail(400, "提现金额必须大于0");
            if (m.compareTo(bal) > 0) throw new Fail(400, "余额不足");
            i.addProperty("account", bal.subtract(m).setScale(2, RoundingMode.DOWN).toPlainString());
            a(r.u, "withdrawals").asList().add(0, o("money", m.toPlainString(), "bankName", str(b, "bankName"), "createTime", now(), "status", "提现中"));
            msg(r.u, 3, "提现申请", "您申请提现" + m.toPlainString() + "元，正在处理。");
            return null;
        });
        on("/wallet/records", r -> a(r.u, "withdrawals"));
        on("/message/types", r -> {
            String[] n = {"系统消息", "运单消息", "账户消息"};
            JsonArray out = new JsonArray();
            for (int t = 1; t <= 3; t++) {
                int c = 0;
                for (JsonElement e : a(r.u, "messages")) if (num(e.getAsJsonObject(), "type") == t && num(e.getAsJsonObject(), "isRead") == 0) c++;
                out.add(o("count", c, "messageTypeName", n[t - 1], "vcode", t));
            }
            return out;
        });
        on("/message/list", r -> {
            JsonArray l = new JsonArray();
            for (JsonElement e : a(r.u, "messages")) if (str(e.getAsJsonObject(), "type").equals(str(r.p, "type"))) l.add(e);
            return page(l, r, "records");
        });
        on("/message/read", r -> {
            if (r.p.has("ids")) for (JsonElement id : a(r.p, "ids")) {
                JsonObject m = find(a(r.u, "messages"), "id", id.getAsString());
                if (m != null) m.addProperty("isRead", 1);
            }
            return null;
        });
    }

    static void handle(HttpExchange x) throws IOException {
        String path = x.getRequestURI().getPath();
        int status = 200;
        JsonObject res;
        try {
            if (path.startsWith("/page/") || path.startsWith("/files/")) {
                String n = path.substring(path.lastIndexOf('/') + 1);
                File f = new File(FILES, n);
                byte[] b = path.startsWith("/page/") ? PAGES.get(n) : f.isFile() ? Files.readAllBytes(f.toPath()) : null;
                String t = URLConnection.guessContentTypeFromName(n);
                if (b != null) {
                    send(x, 200, t == null ? "application/octet-stream" : t.startsWith("text/") ? t + "; charset=utf-8" : t, b);
                    return;
                }
            }
            H h = ROUTES.get(path);
            if (h == null) {
                status = 404;
                res = answer(404, "接口不存在", null);
            } else {
                Req r = parse(x);
                synchronized (db) {
                    try {
                        if (!PUBLIC.contains(path)) {
                            JsonElement id = db.getAsJsonObject("tokens").get(r.token);
                            for (JsonElement u : a(db, "users")) if (id != null && str(u.getAsJsonObject().getAsJsonObject("info"), "id").equals(id.getAsString())) r.u = u.getAsJsonObject();
                            if (r.u == null) throw new Fail(401, "请先登录");
                        }
                        res = answer(200, "成功", h.run(r));
                    } catch (Fail f) {
                        res = answer(f.code, f.getMessage(), null);
                    }
                }
            }
        } catch (Exception e) {
            status = 500;
            res = answer(500, String.valueOf(e), null);
        }
        send(x, status, "application/json; charset=utf-8", G.toJson(res).getBytes(UTF_8));
    }

    static void send(HttpExchange x, int status, String type, byte[] b) throws IOException {
        x.getResponseHeaders().set("Content-Type", type);
        x.sendResponseHeaders(status, b.length);
        try (OutputStream o = x.getResponseBody()) {
            o.write(b);
        }
    }

    /** Query parameters, the JSON body's members and multipart fields all go to p; the multipart file to file. */
    static Req parse(HttpExchange x) throws IOException {
        Req r = new Req();
        r.token = String.valueOf(x.getRequestHeaders().getFirst("token"));
        String q = x.getRequestURI().getRawQuery(), ct = String.valueOf(x.getRequestHeaders().getFirst("Content-Type"));
        if (q != null) for (String kv : q.split("&")) {
            int i = kv.indexOf('=');
            if (i > 0) r.p.addProperty(URLDecoder.decode(kv.substring(0, i), UTF_8), URLDecoder.decode(kv.substring(i + 1), UTF_8));
        }
        byte[] b = x.getRequestBody().readAllBytes();
        if (ct.startsWith("multipart/")) {
            String s = new String(b, ISO_8859_1);
            for (String part : s.split(Pattern.quote("--" + ct.substring(ct.indexOf("boundary=") + 9)))) {
                int h = part.indexOf("\r\n\r\n");
                Matcher m = Pattern.compile("name=\"([^\"]*)\"(; filename=\"([^\"]*)\")?").matcher(part);
                if (h < 0 || !m.find()) continue;
                String body = part.substring(h + 4, part.endsWith("\r\n") ? part.length() - 2 : part.length());
                if (m.group(3) != null) {
                    r.file = body.getBytes(ISO_8859_1);
                    r.name = m.group(3);
                } else {
                    r.p.addProperty(m.group(1), new String(body.getBytes(ISO_8859_1), UTF_8));
                }
            }
        } else if (b.length > 0) {
            JsonElement e = JsonParser.parseString(new String(b, UTF_8));
            if (e.isJsonObject()) for (Map.Entry<String, JsonElement> en : e.getAsJsonObject().entrySet()) r.p.add(en.getKey(), en.getValue());
        }
        return r;
    }

    static JsonObject answer(int code, String msg, Object data) {
        return o("code", code, "success", code == 200, "msg", msg, "res", 0, "data", data);
    }

    /** The user record as the app stores it, with the request's token. */
    static JsonObject info(JsonObject u, String token) {
        JsonObject d = u.getAsJsonObject("info").deepCopy();
        d.addProperty("token", token);
        d.addProperty("waybillNum", a(u, "waybills").size());
        return d;
    }

    /** A driver still to certify goes to review once ID card and licence are on record. */
    static Object audit(JsonObject u) {
        JsonObject i = u.getAsJsonObject("info");
        if (num(i, "auditStatus") == 100001 && u.has("idcard") && u.has("license")) i.addProperty("auditStatus", 100002);
        return null;
    }

    static JsonObject car(Req r) {
        return need(find(a(r.u, "vehicles"), "carId", str(r.p, "carId")), "车辆不存在");
    }

    static JsonObject licence(Req r) {
        return need(r.u.has("licences") ? find(a(r.u, "licences"), "id", str(r.p, "licenseId")) : null, "请先上传行驶证副页");
    }

    /** Waybill "id" of the user; 0 is the running one. */
    static JsonObject waybill(Req r) {
        return need(num(r.p, "id") == 0 ? running(r.u) : find(a(r.u, "waybills"), "orderId", str(r.p, "id")), "运单不存在");
    }

    /** The newest waybill whose points are not all done. */
    static JsonObject running(JsonObject u) {
        JsonObject w = null;
        for (JsonElement e : a(u, "waybills")) {
            JsonObject x = e.getAsJsonObject();
            if (num(x, "waybillStatus") < 200005 && (w == null || str(x, "orderTime").compareTo(str(w, "orderTime")) > 0)) w = x;
        }
        return w;
    }

    static JsonObject view(JsonObject w) {
        JsonObject v = w.deepCopy();
        v.remove("track");
        v.remove("complaints");
        v.remove("evaluate");
        return v;
    }

    /** Moves point waybillId of type from status from to status to with the photos of imgs, then the waybill's status. */
    static Object step(Req r, String imgs, int type, int from, int to, String err) {
        for (JsonElement we : a(r.u, "waybills")) {
            JsonObject w = we.getAsJsonObject();
            for (JsonElement ce : a(w, "wayChildren")) {
                JsonObject c = ce.getAsJsonObject();
                if (!str(c, "id").equals(str(r.p, "waybillId"))) continue;
                if (num(c, "type") != type || num(c, "status") != from) throw new Fail(400, err);
                if (!r.p.has(imgs) || a(r.p, imgs).isEmpty()) throw new Fail(400, "请上传照片");
                for (JsonElement i : a(r.p, imgs)) a(c, "images").add(url(i.getAsString()));
                c.addProperty("status", to);
                c.addProperty("updateTime", now());
                c.addProperty("locationAddress", str(r.p, "locationAddress"));
                boolean loaded = true, unloaded = true, done = true;
                for (JsonElement e : a(w, "wayChildren")) {
                    int t = num(e.getAsJsonObject(), "type"), s = num(e.getAsJsonObject(), "status");
                    loaded &= t != 1 || s != 0;
                    unloaded &= t != 2 || (s != 0 && s != 4);
                    done &= s == 3;
                }
                for (JsonElement e : a(w, "wayChildren")) if (loaded && num(e.getAsJsonObject(), "status") == 0) e.getAsJsonObject().addProperty("status", 4);
                w.addProperty("waybillStatus", done ? 200005 : unloaded ? 200004 : loaded ? 200003 : 200002);
                if (done) msg(r.u, 2, "运单完成", "运单" + str(w, "shippingNoteNumber") + "已完成，等待结算。");
                return null;
            }
        }
        throw new Fail(400, "运单地点不存在");
    }

    static void fill(JsonObject w) {
        JsonArray l = new JsonArray(), p = new JsonArray();
        for (JsonElement e : a(w, "wayChildren")) (num(e.getAsJsonObject(), "type") == 1 ? l : p).add(e);
        addr(w, l, p);
        w.addProperty("contractUrl", str(db.getAsJsonObject("config"), "contractUrl"));
    }

    static void addr(JsonObject x, JsonArray l, JsonArray p) {
        x.addProperty("loadingAddress", str(l.get(0).getAsJsonObject(), "address"));
        x.addProperty("receiverAddress", str(p.get(p.size() - 1).getAsJsonObject(), "address"));
        x.addProperty("sendPutString", l.size() + "装" + p.size() + "卸");
    }

    static void msg(JsonObject u, int type, String title, String content) {
        a(u, "messages").asList().add(0, o("id", seq(), "type", type, "isRead", 0, "createTime", now(), "title", title, "content", content));
    }

    /** Keeps the request's file in target/backend-files; answers {id, url}. */
    static JsonObject upload(Req r) throws IOException {
        if (r.file == null) throw new Fail(400, "请选择文件");
        int id = seq(), dot = r.name.lastIndexOf('.');
        String n = id + (dot < 0 ? ".jpg" : r.name.substring(dot));
        FILES.mkdirs();
        Files.write(new File(FILES, n).toPath(), r.file);
        db.getAsJsonObject("files").addProperty(String.valueOf(id), base + "/files/" + n);
        return o("id", id, "url", base + "/files/" + n);
    }

    static String url(String fileId) {
        JsonElement u = db.getAsJsonObject("files").get(fileId.replaceAll("\\.0$", ""));
        if (u == null) throw new Fail(400, "请先上传照片");
        return u.getAsString();
    }

    /** The uploaded image's text as tesseract reads it, blanks removed; "" when it cannot. */
    static String ocr(JsonObject d) {
        String u = str(d, "url");
        try {
            Process p = new ProcessBuilder("tesseract", new File(FILES, u.substring(u.lastIndexOf('/') + 1)).getPath(), "stdout", "-l", "chi_sim+eng")
                    .redirectError(ProcessBuilder.Redirect.DISCARD).start();
            String s = new String(p.getInputStream().readAllBytes(), UTF_8);
            p.waitFor();
            return s.replaceAll("[ \\t\\u3000]+", "");
        } catch (Exception e) {
            return "";
        }
    }

    /** The text after label up to the next label (and, unless lines, the line's end). */
    static String f(String t, String label, boolean lines) {
        int i = t.indexOf(label);
        if (i < 0) return "";
        String v = t.substring(i + label.length()).replaceFirst("^[\\s:：]+", "");
        for (String l : LABELS) if (v.contains(l)) v = v.substring(0, v.indexOf(l));
        return (lines ? v.replace("\n", "") : v.split("\n")[0]).trim();
    }

    static String match(String s, String re) {
        Matcher m = Pattern.compile(re).matcher(s);
        return m.find() ? m.group() : "";
    }

    /** The dates in s as yyyy, sep, MM, sep, dd. */
    static List<String> dates(String s, String sep) {
        List<String> l = new ArrayList<>();
        Matcher m = Pattern.compile("(\\d{4})[.\\-/年]?(\\d{1,2})[.\\-/月]?(\\d{1,2})").matcher(s);
        while (m.find()) l.add(String.format("%s%s%02d%s%02d", m.group(1), sep, Integer.parseInt(m.group(2)), sep, Integer.parseInt(m.group(3))));
        return l;
    }

    static String first(List<String> l) {
        return l.isEmpty() ? "" : l.get(0);
    }

    static JsonObject page(JsonArray all, Req r, String key) {
        int p = Math.max(1, num(r.p, "page")), n = num(r.p, "size") > 0 ? num(r.p, "size") : 10;
        JsonArray out = new JsonArray();
        for (int i = (p - 1) * n; i < Math.min(all.size(), p * n); i++) out.add(all.get(i));
        return o(key, out);
    }

    static byte[] pdf(String text) {
        String[] obj = {"<</Type/Catalog/Pages 2 0 R>>", "<</Type/Pages/Kids[3 0 R]/Count 1>>",
                "<</Type/Page/Parent 2 0 R/MediaBox[0 0 595 842]/Resources<</Font<</F1 4 0 R>>>>/Contents 5 0 R>>",
                "<</Type/Font/Subtype/Type1/BaseFont/Helvetica>>", ""};
        String s = "BT /F1 24 Tf 72 760 Td (" + text + ") Tj ET";
        obj[4] = "<</Length " + s.length() + ">>stream\n" + s + "\nendstream";
        StringBuilder b = new StringBuilder("%PDF-1.4\n"), x = new StringBuilder("xref\n0 6\n0000000000 65535 f \n");
        for (int i = 0; i < obj.length; i++) {
            x.append(String.format("%010d 00000 n \n", b.length()));
            b.append(i + 1).append(" 0 obj\n").append(obj[i]).append("\nendobj\n");
        }
        int at = b.length();
        return b.append(x).append("trailer<</Size 6/Root 1 0 R>>\nstartxref\n").append(at).append("\n%%EOF\n").toString().getBytes(ISO_8859_1);
    }

    static int seq() {
        int s = db.get("seq").getAsInt() + 1;
        db.addProperty("seq", s);
        return s;
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    static JsonObject o(Object... kv) {
        JsonObject j = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) j.add((String) kv[i], G.toJsonTree(kv[i + 1]));
        return j;
    }

    static JsonObject copy(JsonObject from, String keys) {
        JsonObject j = new JsonObject();
        for (String k : keys.split(" ")) if (from.has(k)) j.add(k, from.get(k));
        return j;
    }

    static JsonArray a(JsonObject j, String k) {
        return j.getAsJsonArray(k);
    }

    static String str(JsonObject j, String k) {
        JsonElement e = j.get(k);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    static int num(JsonObject j, String k) {
        return (int) dbl(j, k);
    }

    static double dbl(JsonObject j, String k) {
        try {
            return str(j, k).isEmpty() ? 0 : Double.parseDouble(str(j, k));
        } catch (NumberFormatException e) {
            throw new Fail(400, "参数错误: " + k);
        }
    }

    static JsonObject find(JsonArray arr, String k, String v) {
        for (JsonElement e : arr) if (str(e.getAsJsonObject(), k).equals(v)) return e.getAsJsonObject();
        return null;
    }

    static JsonObject need(JsonObject j, String msg) {
        if (j == null) throw new Fail(400, msg);
        return j;
    }
}
