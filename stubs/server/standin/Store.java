/*
 * STAND-IN, not the shop's back end: the data of the stand-in server (see StandInServer).
 * It starts from seed.json (shops, customers, tabs, categories, styles with colours, sizes, topics...)
 * and keeps what the app changes at run time: carts per machine id, orders made from a cart, and the
 * topics and replies posted (appended to the seed objects themselves). Every method locks the store.
 */
package standin;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class Store {

    public final JSONObject seed;
    private final List<Shop> shops = new ArrayList<Shop>();
    private final Map<String, JSONObject> styles = new LinkedHashMap<String, JSONObject>();
    private final Map<String, List<Line>> carts = new HashMap<String, List<Line>>();
    private final List<Order> orders = new ArrayList<Order>();
    private static Store instance;

    public static final class Shop {
        public final String code, name, token, key;

        Shop(JSONObject o) {
            code = o.optString("code");
            name = o.optString("name");
            token = o.optString("token");
            key = o.optString("key");
        }
    }

    public static final class Line {
        public final int seq;
        public final String sku, styleId, colorId, sizeId, name, goodsType;
        public int qty;
        public final double price;

        Line(int seq, String sku, String styleId, String colorId, String sizeId, String name,
                String goodsType, int qty, double price) {
            this.seq = seq;
            this.sku = sku;
            this.styleId = styleId;
            this.colorId = colorId;
            this.sizeId = sizeId;
            this.name = name;
            this.goodsType = goodsType;
            this.qty = qty;
            this.price = price;
        }

        public double amount() {
            return qty * price;
        }
    }

    public static final class Order {
        public final String id, number, shopToken;
        public final List<Line> lines;

        Order(String id, String number, String shopToken, List<Line> lines) {
            this.id = id;
            this.number = number;
            this.shopToken = shopToken;
            this.lines = Collections.unmodifiableList(lines);
        }

        public double amount() {
            double a = 0;
            for (Line l : lines) a += l.amount();
            return a;
        }
    }

    Store(JSONObject seed) throws JSONException {
        this.seed = seed;
        JSONArray a = seed.getJSONArray("shops");
        for (int i = 0; i < a.length(); i++) shops.add(new Shop(a.getJSONObject(i)));
        a = seed.getJSONArray("styles");
        for (int i = 0; i < a.length(); i++) styles.put(a.getJSONObject(i).getString("id"), a.getJSONObject(i));
    }

    /** Reads /standin/seed.json from the class path. */
    static Store load() throws Exception {
        InputStream in = Store.class.getResourceAsStream("/standin/seed.json");
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        in.close();
        return new Store(new JSONObject(new String(out.toByteArray(), "UTF-8")));
    }

    static synchronized void set(Store s) {
        instance = s;
    }

    /** The store StandInServer.start() loaded (in this class loader); it is the served one unless another JVM or sandbox held the port. */
    public static synchronized Store get() {
        return instance;
    }

    public synchronized Shop shopByCode(String code) {
        for (Shop s : shops) if (s.code.equalsIgnoreCase(code)) return s;
        return null;
    }

    public synchronized Shop shopByToken(String token) {
        for (Shop s : shops) if (s.token.equalsIgnoreCase(token)) return s;
        return null;
    }

    /** The seed entry of a style, or null. The caller locks the store while it reads it. */
    public synchronized JSONObject style(String styleId) {
        return styleId == null ? null : styles.get(styleId);
    }

    synchronized List<JSONObject> styles() {
        return new ArrayList<JSONObject>(styles.values());
    }

    /** A SKU is style id (11) + colour id (2) + size id; answers a line of qty 1, or null. */
    private Line skuInfo(String sku) {
        if (sku == null || sku.length() < 14) return null;
        JSONObject s = styles.get(sku.substring(0, 11));
        JSONObject c = s == null ? null : find(s.optJSONArray("colors"), sku.substring(11, 13));
        String size = sku.substring(13);
        if (c == null || !contains(c.optJSONArray("sizes"), size)) return null;
        String name = s.optString("name") + " " + c.optString("name") + " " + size;
        return new Line(0, sku, s.optString("id"), c.optString("id"), size, name, "", 1, s.optDouble("nprice"));
    }

    public synchronized List<Line> cart(String machineId) {
        List<Line> c = carts.get(machineId);
        return c == null ? new ArrayList<Line>() : new ArrayList<Line>(c);
    }

    public synchronized void clearCart(String machineId) {
        carts.remove(machineId);
    }

    /** Adds qty of a SKU to the machine's cart (to its line of the same SKU and goods type); null for an unknown SKU. */
    synchronized Line add(String machineId, String sku, int qty, String goodsType) {
        Line info = skuInfo(sku);
        if (info == null || qty <= 0) return null;
        List<Line> c = carts.get(machineId);
        if (c == null) carts.put(machineId, c = new ArrayList<Line>());
        int seq = 0;
        for (Line l : c) {
            if (l.sku.equals(sku) && l.goodsType.equals(goodsType)) {
                l.qty += qty;
                return l;
            }
            seq = Math.max(seq, l.seq);
        }
        Line l = new Line(seq + 1, sku, info.styleId, info.colorId, info.sizeId, info.name, goodsType, qty, info.price);
        c.add(l);
        return l;
    }

    synchronized boolean remove(String machineId, int seq, String sku) {
        List<Line> c = carts.get(machineId);
        if (c == null) return false;
        for (Line l : c) {
            if (l.seq == seq && (sku == null || l.sku.equals(sku))) return c.remove(l);
        }
        return false;
    }

    /** Makes an order of the machine's cart and empties the cart; null when the cart is empty. */
    synchronized Order prepareOrder(String machineId, String shopToken) {
        List<Line> c = carts.remove(machineId);
        if (c == null || c.isEmpty()) return null;
        Order o = new Order(UUID.randomUUID().toString(), String.format("T%07d", orders.size() + 1),
                shopToken, c);
        orders.add(o);
        return o;
    }

    public synchronized Order order(String id) {
        for (Order o : orders) if (o.id.equalsIgnoreCase(id)) return o;
        return null;
    }

    public synchronized List<Order> orders() {
        return new ArrayList<Order>(orders);
    }

    /** The element of a JSON array whose "id" is the given one, or null. */
    static JSONObject find(JSONArray a, String id) {
        for (int i = 0; a != null && i < a.length(); i++) {
            JSONObject o = a.optJSONObject(i);
            if (o != null && o.optString("id").equals(id)) return o;
        }
        return null;
    }

    static boolean contains(JSONArray a, String v) {
        for (int i = 0; a != null && i < a.length(); i++) if (a.optString(i).equals(v)) return true;
        return false;
    }
}
