/*
 * STAND-IN (test only): the shop's two JSON GET services, /taw/ (TAWService) and /pos/ (POSService, Crm01Srv),
 * served by StandInServer on 127.0.0.1. Every answer is computed from seed.json and the Store (shops, TAW orders)
 * and from what earlier calls stored here (registers, invoices, tender rows, Alipay transactions).
 * Each /pos/ call but GetSysDate must carry the app's signMD5; a wrong one is refused with 403.
 * Alipay barcode payment is billing: a transaction only waits for the customer until a test calls markPaid.
 */
package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.IOException;
import java.io.OutputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JsonServices implements HttpHandler {

    private static final Object LOCK = new Object();
    private static final Object REFUSED = new Object();
    /** Alipay transactions by invoice key (shop|crid|yyyyMMdd|sequence). */
    private static final Map<String, Tx> TX = new LinkedHashMap<String, Tx>();
    private static int tradeNo;

    private final Store store;
    private final JSONObject seed;
    private final JSONObject pos;
    /** POS carts by cartID (= the TAW order id), lower case. */
    private final Map<String, Cart> carts = new HashMap<String, Cart>();
    /** Registers handed out: shop|machineID -> crid. */
    private final Map<String, String> crids = new HashMap<String, String>();
    /** Last invoice number per shop|crid|yyyyMMdd. */
    private final Map<String, Integer> invoices = new HashMap<String, Integer>();

    static final class Tx {
        final String payCode;
        String state = "WAIT", alinumber = "0", alicust = "0";

        Tx(String payCode) {
            this.payCode = payCode;
        }
    }

    static final class Cart {
        String id, shop, crid, day, transdate, salm = "", alinumber = "";
        int invo;
        boolean done;
        JSONObject ship;
        final List<JSONObject> tdrts = new ArrayList<JSONObject>();
    }

    public JsonServices(Store store) {
        this.store = store;
        this.seed = store.seed;
        this.pos = seed.optJSONObject("pos");
    }

    /**
     * Test hook: the customer with this pay code pays the Alipay transaction that waits for it.
     * Returns false when no transaction waits for that code.
     */
    public static boolean markPaid(String payCode) {
        synchronized (LOCK) {
            for (Tx t : TX.values()) {
                if (t.state.equals("WAIT") && t.payCode.equals(payCode)) {
                    t.state = "PAID";
                    t.alinumber = new SimpleDateFormat("yyyyMMdd").format(new java.util.Date())
                            + String.format("2200%08d", ++tradeNo);
                    t.alicust = "buyer" + payCode.substring(Math.max(0, payCode.length() - 4));
                    return true;
                }
            }
            return false;
        }
    }

    @Override
    public void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        String m = path.substring(path.lastIndexOf('/') + 1);
        Object a;
        try {
            Map<String, String> q = query(ex.getRequestURI().getRawQuery());
            synchronized (LOCK) {
                a = path.startsWith("/taw/") ? taw(m, q) : pos(m, q);
            }
        } catch (Exception e) {
            e.printStackTrace();
            a = e;
        }
        int code = a == null ? 404 : a == REFUSED ? 403 : a instanceof Exception ? 500 : 200;
        // a text answer is a JSON string; written by hand so that "/" stays unescaped ("/Date(..)/")
        String body = code != 200 ? "" : a instanceof String ? "\"" + a + "\"" : a.toString();
        byte[] b = body.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(code, b.length == 0 ? -1 : b.length);
        OutputStream os = ex.getResponseBody();
        os.write(b);
        os.close();
    }

    private static Map<String, String> query(String raw) throws IOException {
        Map<String, String> q = new LinkedHashMap<String, String>();
        if (raw != null) {
            for (String kv : raw.split("&")) {
                if (kv.isEmpty()) continue;
                int i = kv.indexOf('=');
                q.put(i < 0 ? kv : kv.substring(0, i), i < 0 ? "" : URLDecoder.decode(kv.substring(i + 1), "UTF-8"));
            }
        }
        return q;
    }

    /** The value of the first parameter named key, ignoring case; "" when absent. */
    private static String p(Map<String, String> q, String key) {
        for (Map.Entry<String, String> e : q.entrySet()) {
            if (e.getKey().equalsIgnoreCase(key)) return e.getValue();
        }
        return "";
    }

    // ------------------------------------------------------------------------------------------- /taw/

    private Object taw(String m, Map<String, String> q) throws JSONException {
        JSONObject conf = seed.getJSONObject("tawShopConfig");
        if (m.equals("GetTAWImageData")) {
            JSONArray t = new JSONArray();
            for (String u : AppsFuncService.imageUrls(store)) {
                t.put(new JSONObject().put("url", u).put("modifieddate", seed.getString("imagesModified")));
            }
            return new JSONObject().put("Table", t);
        }
        if (m.equals("GetTAWShopConfig")) {
            Store.Shop s = store.shopByToken(p(q, "shoptoken"));
            JSONArray t = new JSONArray();
            if (s != null) {
                JSONObject c = conf.optJSONObject(s.code);
                JSONObject row = new JSONObject();
                for (String k : new String[] {"UseAlipay", "UseAlipayWeb", "UsePayPal"}) {
                    row.put(k, c == null ? "N" : c.optString(k, "N"));
                }
                t.put(row);
            }
            return new JSONObject().put("Table", t);
        }
        if (m.equals("IsDrawByAmount")) {
            Store.Shop s = store.shopByToken(p(q, "shoptoken"));
            Store.Order o = store.order(p(q, "orderID"));
            JSONObject c = s == null ? null : conf.optJSONObject(s.code);
            boolean draw = c != null && c.has("drawAmount") && o != null
                    && o.shopToken.equalsIgnoreCase(s.token) && o.amount() >= c.getDouble("drawAmount");
            return new JSONObject().put("IsDrawByAmountResult", draw);
        }
        if (m.equals("GetMatchupByStyle")) {
            return new JSONObject().put("GetMatchupByStyleResult", matchups(p(q, "styleID"), p(q, "langID")));
        }
        return null;
    }

    private JSONObject matchups(String styleId, String lang) throws JSONException {
        JSONArray cates = new JSONArray(), styles = new JSONArray();
        JSONObject mu = seed.getJSONObject("matchups").optJSONObject(styleId);
        JSONArray ids = mu == null ? new JSONArray() : mu.getJSONArray("cates");
        for (int i = 0; i < ids.length(); i++) {
            JSONObject c = category(ids.getString(i));
            if (c != null) cates.put(new JSONObject().put("ID", c.getString("id")).put("Name", AppsFuncService.local(c, lang)));
        }
        ids = mu == null ? new JSONArray() : mu.getJSONArray("styles");
        for (int i = 0; i < ids.length(); i++) {
            JSONObject s = store.style(ids.getString(i));
            if (s != null) styles.put(new JSONObject().put("ID", s.getString("id")).put("Name", AppsFuncService.local(s, lang))
                    .put("ImageUrl", AppsFuncService.styleImage(s)).put("OriginalPrice", s.get("oprice"))
                    .put("NewPrice", s.get("nprice")));
        }
        return new JSONObject().put("MatchCates", cates).put("MatchStyles", styles);
    }

    /** A category of the tabs' menu groups, by id. */
    private JSONObject category(String id) throws JSONException {
        JSONObject tabs = seed.getJSONObject("tabs");
        for (Iterator<String> it = tabs.keys(); it.hasNext();) {
            JSONArray groups = tabs.getJSONArray(it.next());
            for (int g = 0; g < groups.length(); g++) {
                JSONObject c = Store.find(groups.getJSONObject(g).getJSONArray("cates"), id);
                if (c != null) return c;
            }
        }
        return null;
    }

    // ------------------------------------------------------------------------------------------- /pos/

    private Object pos(String m, Map<String, String> q) throws JSONException {
        Store.Shop shop = store.shopByCode(p(q, "shopID").isEmpty() ? p(q, "shop") : p(q, "shopID"));
        if (m.equals("GetSysDate")) {
            return shop == null ? null : "/Date(" + System.currentTimeMillis() + "+0800)/";
        }
        if (!signed(m, q)) return REFUSED;
        JSONObject user = user(p(q, "userID"));
        if (m.equals("GetAccessShops")) {
            JSONArray a = new JSONArray();
            JSONArray codes = user == null ? new JSONArray() : user.getJSONArray("shops");
            for (int i = 0; i < codes.length(); i++) {
                Store.Shop s = store.shopByCode(codes.getString(i));
                a.put(new JSONObject().put("ShopID", s.code).put("LocalName", s.name));
            }
            return a;
        }
        if (m.equals("GetShopToken")) {
            if (shop == null || !access(user, shop)) return "-1";
            return shop.key.equals(p(q, "keyToken")) ? pos.getJSONObject("shopTokens").getString(shop.code) : "-2";
        }
        if (m.equals("GetShopCrid")) {
            String machine = p(q, "machineID");
            if (machine.isEmpty()) return "-1";
            String crid = crids.get(shop.code + "|" + machine);
            if (crid == null) {
                int n = 1;
                for (String k : crids.keySet()) n += k.startsWith(shop.code + "|") ? 1 : 0;
                crids.put(shop.code + "|" + machine, crid = String.format("%03d", n));
            }
            return crid;
        }
        if (m.equals("GetSalesUsers")) {
            JSONArray t = pos.getJSONObject("salesUsers").optJSONArray(shop.code);
            return new JSONObject().put("Table", t == null ? new JSONArray() : t);
        }
        if (m.equals("GetAddressMasterArea")) {
            return seed.getJSONArray("areas");
        }
        if (m.startsWith("Transaction")) {
            return alipay(m, q, shop);
        }
        return m.startsWith("CRM01_") ? crm(m.substring(6), q, shop) : null;
    }

    private JSONObject user(String id) throws JSONException {
        JSONArray users = pos.getJSONArray("users");
        for (int i = 0; i < users.length(); i++) {
            if (users.getJSONObject(i).getString("userID").equalsIgnoreCase(id)) return users.getJSONObject(i);
        }
        return null;
    }

    private static boolean access(JSONObject user, Store.Shop shop) throws JSONException {
        JSONArray codes = user == null ? new JSONArray() : user.getJSONArray("shops");
        for (int i = 0; i < codes.length(); i++) {
            if (codes.getString(i).equalsIgnoreCase(shop.code)) return true;
        }
        return false;
    }

    /**
     * POSService.CreateUrl's rule: MD5 (lower-case hex of the UTF-8 bytes) of the normalised values in order
     * (remark left out), then the user's password, then the shop's POS token in upper case when a shop/shopID
     * parameter is present (not for GetShopToken). A call that names no user may be signed by any user of the shop.
     */
    private boolean signed(String m, Map<String, String> q) throws JSONException {
        StringBuilder v = new StringBuilder();
        String shop = null;
        for (Map.Entry<String, String> e : q.entrySet()) {
            String k = e.getKey();
            if (k.equals("signMD5") || k.equalsIgnoreCase("remark")) continue;
            v.append(signPart(e.getValue()));
            if (k.equalsIgnoreCase("shopID") || k.equalsIgnoreCase("shop")) shop = e.getValue();
        }
        String suffix = "";
        if (shop != null && !m.equalsIgnoreCase("GetShopToken")) {
            Store.Shop s = store.shopByCode(shop);
            if (s == null) return false;
            suffix = pos.getJSONObject("shopTokens").getString(s.code).toUpperCase();
        }
        String named = p(q, "userID");
        JSONArray users = pos.getJSONArray("users");
        for (int i = 0; i < users.length(); i++) {
            JSONObject u = users.getJSONObject(i);
            boolean candidate = q.containsKey("userID") || q.containsKey("userid")
                    ? u.getString("userID").equalsIgnoreCase(named)
                    : shop == null || access(u, store.shopByCode(shop));
            if (candidate && md5(v + u.getString("password") + suffix).equals(p(q, "signMD5"))) return true;
        }
        return false;
    }

    private static String signPart(String val) {
        SimpleDateFormat day = new SimpleDateFormat("yyyyMMdd");
        try {
            if (val.matches("\\d{4}-\\d{2}-\\d{2} \\d{1,2}:\\d{1,2}:\\d{1,2}")) { // a Date parameter
                return day.format(new SimpleDateFormat("yyyy-MM-dd H:m:s").parse(val));
            }
            if (val.length() == 10 && val.charAt(4) == '-' && val.charAt(7) == '-') {
                val = day.format(new SimpleDateFormat("yyyy-MM-dd").parse(val));
            } else if (val.length() >= 8 && val.charAt(4) == '-' && (val.charAt(6) == '-' || val.charAt(7) == '-')) {
                val = day.format(new SimpleDateFormat("yyyy-M-d").parse(val));
            }
        } catch (ParseException e) {
            // kept as sent, like the app does
        }
        int dot = val.indexOf('.');
        if (dot >= 0 && val.substring(dot + 1).matches("\\d*")) val = val.substring(0, dot);
        return val.equalsIgnoreCase("true") || val.equalsIgnoreCase("false") ? val.toUpperCase() : val;
    }

    static String md5(String s) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8))) {
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** The invoice an Alipay transaction or a receipt belongs to: shop|crid|yyyyMMdd|invoice. */
    private static String invoiceKey(String shop, String crid, String date, String invo) {
        return shop.toUpperCase() + "|" + crid + "|" + signPart(date) + "|" + invo;
    }

    private Cart cartOfInvoice(String key) {
        for (Cart c : carts.values()) {
            if (c.invo > 0 && invoiceKey(c.shop, c.crid, c.day, String.valueOf(c.invo)).equals(key)) return c;
        }
        return null;
    }

    // ----------------------------------------------------------------------------- Alipay barcode payment

    private Object alipay(String m, Map<String, String> q, Store.Shop shop) {
        String key = invoiceKey(shop.code, p(q, "crid"), p(q, "trandate"), p(q, "sequence"));
        Tx t = TX.get(key);
        if (m.equals("TransactionCreateAndPayV3")) {
            Cart c = cartOfInvoice(key);
            Store.Order o = c == null ? null : store.order(c.id);
            if (o == null) return "F;\u5355\u53f7\u4e0d\u5b58\u5728"; // no such invoice
            if (p(q, "sonicCode").trim().isEmpty()) return "F;\u4ed8\u6b3e\u7801\u4e3a\u7a7a"; // no pay code
            if (t != null && t.state.equals("PAID")) return "F;\u8be5\u5355\u5df2\u4ed8\u6b3e"; // already paid
            if (Math.abs(Double.parseDouble(p(q, "amount")) - o.amount()) > 0.01) return "F;\u91d1\u989d\u4e0d\u7b26"; // wrong amount
            TX.put(key, new Tx(p(q, "sonicCode").trim()));
            return "T;\u7b49\u5f85\u7528\u6237\u4ed8\u6b3e"; // waiting for the customer
        }
        if (m.equals("TransactionQureyV2")) {
            if (t == null) return "F;0;0;\u4ea4\u6613\u4e0d\u5b58\u5728";
            if (t.state.equals("PAID")) return "T;" + t.alinumber + ";" + t.alicust + ";\u652f\u4ed8\u6210\u529f";
            return t.state.equals("WAIT") ? "F;0;0;\u7b49\u5f85\u7528\u6237\u4ed8\u6b3e" : "F;0;0;\u4ea4\u6613\u5df2\u53d6\u6d88";
        }
        if (m.equals("TransactionCancelV2")) {
            if (t == null) return "F;\u4ea4\u6613\u4e0d\u5b58\u5728";
            if (t.state.equals("PAID")) return "F;\u5df2\u4ed8\u6b3e\u4e0d\u80fd\u53d6\u6d88"; // paid: cannot cancel
            t.state = "CANCELLED";
            return "T;\u4ea4\u6613\u5df2\u53d6\u6d88";
        }
        return null;
    }

    // ---------------------------------------------------------------------------------------- CRM01_*

    private Object crm(String m, Map<String, String> q, Store.Shop shop) throws JSONException {
        if (m.equals("GetPaymentType")) {
            return new JSONObject().put("Table", pos.getJSONArray("paymentTypes"));
        }
        if (m.equals("GetPrintInvoiceData")) {
            Cart c = cartOfInvoice(invoiceKey(shop.code, p(q, "crid"), p(q, "transdate"), p(q, "invo")));
            return new JSONObject().put("print", c == null || !c.done ? new JSONArray() : receipt(c, shop));
        }
        String cartId = p(q, "cartID").toLowerCase();
        Cart c = carts.get(cartId);
        Store.Order o = store.order(cartId);
        if (m.equals("GetShipAddress")) {
            JSONArray t = new JSONArray();
            if (c != null && c.ship != null) t.put(c.ship);
            return new JSONObject().put("Table", t);
        }
        if (m.equals("GetCartProductItem")) {
            JSONArray items = new JSONArray();
            for (Store.Line l : o == null ? new ArrayList<Store.Line>() : o.lines) items.put(item(l));
            return new JSONObject().put("Id", o == null ? -1 : 0).put("Items", items);
        }
        if (c == null) {
            c = new Cart();
            c.id = cartId;
            c.shop = shop.code;
            c.crid = p(q, "crid");
            c.transdate = p(q, "transdate");
            c.day = signPart(c.transdate);
            carts.put(cartId, c);
        }
        if (m.equals("PayInvo")) {
            JSONObject r = new JSONObject().put("shift", 1).put("invo", c.invo).put("message", "").put("iseshop", "Y");
            Store.Shop owner = o == null ? null : store.shopByToken(o.shopToken);
            if (o == null || o.lines.isEmpty()) {
                r.put("result", 1002);
            } else if (owner == null || !owner.code.equalsIgnoreCase(shop.code)) {
                r.put("result", 1003).put("message", "\u8ba2\u5355\u4e0d\u5c5e\u4e8e\u672c\u5e97"); // not this shop's order
            } else if (c.done) {
                r.put("result", 1003).put("message", "\u8ba2\u5355\u5df2\u5f00\u7968"); // already invoiced
            } else {
                if (c.invo == 0) {
                    String k = shop.code + "|" + c.crid + "|" + c.day;
                    c.invo = (invoices.containsKey(k) ? invoices.get(k) : 0) + 1;
                    invoices.put(k, c.invo);
                }
                r.put("result", 1).put("invo", c.invo);
            }
            return new JSONObject().put("Table", new JSONArray().put(r));
        }
        if (m.equals("SaveShipAddress")) {
            c.ship = new JSONObject().put("CityID", Integer.parseInt(p(q, "cityid")))
                    .put("DistID", Integer.parseInt(p(q, "distid"))).put("Mobile", p(q, "mobile"))
                    .put("ReceiverName", p(q, "receiver")).put("Address", p(q, "address")).put("Remark", p(q, "remark"));
        } else if (m.equals("SaveSuspend")) {
            c.salm = p(q, "salm");
        } else if (m.equals("CleanTdrt")) {
            c.tdrts.clear();
        } else if (m.equals("SaveTdrt")) {
            JSONObject row = new JSONObject();
            for (String k : new String[] {"tdrt", "curr", "ptype", "type"}) row.put(k, p(q, k));
            for (String k : new String[] {"lamt", "oamt", "extr"}) row.put(k, Double.parseDouble(p(q, k)));
            c.tdrts.add(row);
        } else if (m.equals("SaveCartAlipay")) {
            c.alinumber = p(q, "alinumber");
        } else if (m.equals("UpdateInovice")) {
            return new JSONObject().put("Table", new JSONArray().put(
                    new JSONObject().put("code", close(c, o, p(q, "salm"))).put("invo", String.valueOf(c.invo))));
        } else {
            return null;
        }
        return "1";
    }

    /** UpdateInovice: closes the invoice when its tenders cover the order and every Alipay tender is paid. */
    private String close(Cart c, Store.Order o, String salm) throws JSONException {
        if (c.invo == 0 || c.done) return "0";
        if (o == null || o.lines.isEmpty()) return "1101";
        if (c.tdrts.isEmpty()) return "1100";
        double paid = 0;
        for (JSONObject row : c.tdrts) {
            Tx t = TX.get(invoiceKey(c.shop, c.crid, c.day, String.valueOf(c.invo)));
            if (row.getString("tdrt").equals("3") && (t == null || !t.state.equals("PAID"))) return "-1";
            paid += row.getDouble("lamt");
        }
        if (paid + 0.005 < o.amount()) return "-1";
        c.done = true;
        c.salm = salm;
        return "1";
    }

    private JSONObject item(Store.Line l) throws JSONException {
        JSONObject s = store.style(l.styleId);
        return new JSONObject().put("Sku", l.sku).put("ItemType", "S").put("StyleCode", l.styleId)
                .put("Color", l.colorId).put("Size", l.sizeId).put("Price", l.price).put("Discount", 0)
                .put("Seqn", l.seq).put("Qty", l.qty).put("DiscountType", "").put("PromotionCode", "")
                .put("Brand", s.getString("series")).put("Cate", s.getJSONArray("cates").getString(0))
                .put("OPrice", s.getDouble("oprice")).put("Commision", 0)
                .put("SaleType", l.goodsType).put("Amnt", l.amount()).put("IsEshop", true).put("VoucherID", "");
    }

    private JSONArray receipt(Cart c, Store.Shop shop) throws JSONException {
        Store.Order o = store.order(c.id);
        List<String> t = new ArrayList<String>();
        t.add(shop.name);
        t.add("\u95e8\u5e97:" + shop.code + "  \u673a\u53f7:" + c.crid + "  \u5355\u53f7:" + c.invo); // shop, register, invoice
        t.add("\u65e5\u671f:" + c.transdate + "  \u8ba2\u5355:" + o.number); // date, order
        t.add("--------------------------------");
        int qty = 0;
        for (Store.Line l : o.lines) {
            t.add(l.name);
            t.add("  " + l.sku + "  " + l.qty + " x " + money(l.price) + " = " + money(l.amount()));
            qty += l.qty;
        }
        t.add("--------------------------------");
        t.add("\u6570\u91cf:" + qty + "  \u5408\u8ba1:" + money(o.amount())); // quantity, total
        JSONArray types = pos.getJSONArray("paymentTypes");
        for (JSONObject row : c.tdrts) {
            String name = row.getString("tdrt");
            for (int i = 0; i < types.length(); i++) {
                if (types.getJSONObject(i).getString("tdtdrt").equals(name)) name = types.getJSONObject(i).getString("tdtcds");
            }
            t.add(name + ":" + money(row.getDouble("lamt")));
        }
        if (!c.alinumber.isEmpty()) t.add("\u652f\u4ed8\u5b9d\u4ea4\u6613\u53f7:" + c.alinumber); // Alipay trade no.
        t.add("\u8425\u4e1a\u5458:" + c.salm); // salesperson
        if (c.ship != null) {
            t.add("\u6536\u8d27\u4eba:" + c.ship.getString("ReceiverName") + " " + c.ship.getString("Mobile"));
            t.add(c.ship.getString("Address"));
        }
        JSONArray print = new JSONArray();
        for (String s : t) print.put(new JSONObject().put("text", s));
        return print;
    }

    private static String money(double d) {
        return String.format(java.util.Locale.US, "%.2f", d);
    }
}
