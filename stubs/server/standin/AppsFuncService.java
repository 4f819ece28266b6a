/*
 * STAND-IN, not the shop's back end: the AppsFunc SOAP 1.1 service (namespace http://tempuri.org/) of the
 * stand-in server, on /AppsFunc.asmx. It reads the operation and its parameters from the request envelope,
 * computes the answer from the Store and writes <OpResponse><OpResult>...</OpResult></OpResponse>, the
 * children named by the app's bean wire names. An unknown operation or a missing parameter is a soap:Fault.
 */
package standin;

import java.io.IOException;
import java.io.InputStream;
import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import javax.xml.parsers.DocumentBuilderFactory;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

/**
 * Serves each request on one path: parse() finds the operation element, handle() turns its child
 * elements into Params, answer() builds an X tree from the Store while holding the store's lock,
 * and X.write() renders it inside a SOAP envelope. The static helpers (img, local, list and the
 * rest) are also used by imageUrls, which renders the same answers only to collect their image
 * URLs.
 */
public class AppsFuncService implements HttpHandler {

    /**
     * Written as the default xmlns of the OpResponse element, so every answer element beneath it
     * inherits this namespace without a prefix of its own.
     */
    static final String NS = "http://tempuri.org/";
    /**
     * Read on request parameters to spot xsi:nil, and declared on the response envelope so that
     * X.write can emit the xsi:nil attribute.
     */
    static final String XSI = "http://www.w3.org/2001/XMLSchema-instance";
    /**
     * Shared by every request. handle and imageUrls both synchronize on it, so a cart change or a
     * new topic never interleaves with another answer being built.
     */
    private final Store store;

    public AppsFuncService(Store store) {
        this.store = store;
    }

    /** A SOAP fault: bad request or unknown operation. */
    static final class Fault extends Exception {
        /**
         * The message becomes the faultstring under faultcode soap:Client; any other exception is
         * reported as soap:Server with its toString and a printed stack trace.
         */
        Fault(String msg) {
            super(msg);
        }
    }

    /** An answer element: a text leaf (null text = nil) or a list of children. */
    static final class X {
        final String name;
        /**
         * "" for a container and null for a nil leaf. write() puts the children before this text,
         * so a container's "" adds nothing.
         */
        final String text;
        final List<X> kids = new ArrayList<X>();

        X(String name, String text) {
            this.name = name;
            this.text = text;
        }

        X(String name) {
            // An empty text, not null, so the element is written with open and close tags rather
            // than as nil.
            this(name, "");
        }

        X add(X child) {
            kids.add(child);
            return this;
        }

        /** Adds a text leaf; null is nil. */
        X leaf(String n, Object v) {
            // A Double goes through BigDecimal so the wire text has no exponent or trailing zeros:
            // 199.0 gives "199", 0.10 gives "0.1" and 1.5E7 gives "15000000".
            if (v instanceof Double)
                v = BigDecimal.valueOf((Double) v).stripTrailingZeros().toPlainString();
            // Other values use toString, so true gives "true" and 3 gives "3".
            kids.add(new X(n, v == null ? null : v.toString()));
            return this;
        }

        /** Adds a leaf and its ...Specified flag. */
        X num(String n, Object v) {
            leaf(n, v);
            // Always pairs the value with a sibling flag: num("Qty", 2) writes
            // <Qty>2</Qty><QtySpecified>true</QtySpecified>.
            return leaf(n + "Specified", true);
        }

        void images(Set<String> out) {
            // Only text that starts with the server's image base counts. That is exactly what
            // img() produces, so every URL built by img() anywhere in the tree is found.
            if (text != null && text.startsWith(StandInServer.BASE + "/images/")) out.add(text);
            for (X k : kids) k.images(out);
        }

        void write(StringBuilder sb) {
            sb.append('<').append(name);
            // Nil becomes a self-closing element with xsi:nil, which relies on handle declaring
            // the xsi prefix on the envelope.
            if (text == null) {
                sb.append(" xsi:nil=\"true\"/>");
                return;
            }
            sb.append('>');
            for (X k : kids) k.write(sb);
            // Only the text is escaped; element names come from this class's own literals.
            sb.append(esc(text));
            sb.append("</").append(name).append('>');
        }
    }

    @Override
    public void handle(HttpExchange ex) throws IOException {
        String body;
        int status = 200;
        try {
            // The operation is the first element in soap:Body, and its local name selects the
            // branch in answer().
            Element opEl = parse(ex.getRequestBody());
            String op = opEl.getLocalName();
            Map<String, String> p = new HashMap<String, String>();
            // Each child element becomes one parameter under its local name; a repeated name keeps
            // the last value. xsi:nil="true" is stored as null, which Params.s tells apart from a
            // missing parameter.
            for (Node n = opEl.getFirstChild(); n != null; n = n.getNextSibling()) {
                if (n instanceof Element) {
                    Element e = (Element) n;
                    p.put(e.getLocalName(), "true".equals(e.getAttributeNS(XSI, "nil")) ? null : e.getTextContent());
                }
            }
            X result;
            synchronized (store) {
                result = answer(op, new Params(p));
            }
            // A null answer, such as an unknown id, leaves an empty OpResponse element with no
            // OpResult inside.
            StringBuilder sb = new StringBuilder("<" + op + "Response xmlns=\"" + NS + "\">");
            if (result != null) result.write(sb);
            body = sb.append("</").append(op).append("Response>").toString();
        } catch (Exception e) {
            // Faults are expected client errors, so only other exceptions get a stack trace. Both
            // kinds answer with status 500 and a soap:Fault body.
            if (!(e instanceof Fault)) e.printStackTrace();
            status = 500;
            body = "<soap:Fault><faultcode>soap:" + (e instanceof Fault ? "Client" : "Server") + "</faultcode><faultstring>"
                    + esc(e instanceof Fault ? e.getMessage() : e.toString()) + "</faultstring></soap:Fault>";
        }
        // The envelope is built as a string; the xsi declaration is what lets nil leaves in the
        // body resolve their prefix.
        byte[] out = ("<?xml version=\"1.0\" encoding=\"utf-8\"?><soap:Envelope"
                + " xmlns:soap=\"http://schemas.xmlsoap.org/soap/envelope/\" xmlns:xsi=\"" + XSI + "\""
                + " xmlns:xsd=\"http://www.w3.org/2001/XMLSchema\"><soap:Body>" + body
                + "</soap:Body></soap:Envelope>").getBytes("UTF-8");
        ex.getResponseHeaders().set("Content-Type", "text/xml; charset=utf-8");
        // The length is taken from the UTF-8 bytes, not the characters, because a Chinese name
        // takes three bytes per character.
        ex.sendResponseHeaders(status, out.length);
        ex.getResponseBody().write(out);
        ex.close();
    }

    /** The first element inside soap:Body. */
    private static Element parse(InputStream in) throws Fault {
        try {
            DocumentBuilderFactory f = DocumentBuilderFactory.newInstance();
            // Namespace awareness makes getLocalName return the name without its prefix, for both
            // Body and the operation.
            f.setNamespaceAware(true);
            Element env = f.newDocumentBuilder().parse(in).getDocumentElement();
            // Only direct children of the root element named Body (in any namespace) are searched.
            // Whitespace text nodes are skipped by the instanceof check.
            for (Node b = env.getFirstChild(); b != null; b = b.getNextSibling()) {
                if (b instanceof Element && "Body".equals(b.getLocalName())) {
                    for (Node n = b.getFirstChild(); n != null; n = n.getNextSibling())
                        if (n instanceof Element) return (Element) n;
                }
            }
        } catch (Exception e) {
            // Unparseable XML is reported as a client fault with the parser's message.
            throw new Fault("Bad request envelope: " + e.getMessage());
        }
        throw new Fault("No operation in soap:Body");
    }

    /** The request's parameters; a missing one is a fault, a nil one null. */
    static final class Params {
        final Map<String, String> map;

        Params(Map<String, String> map) {
            this.map = map;
        }

        String s(String name) throws Fault {
            // A parameter that is absent faults, while a nil one returns null. Callers therefore
            // call s() and drop the value just to require a parameter's presence.
            if (!map.containsKey(name)) throw new Fault("Missing parameter: " + name);
            return map.get(name);
        }

        int i(String name) throws Fault {
            String v = s(name);
            try {
                // Surrounding spaces are allowed, so " 3 " gives 3. "3.0" faults, and so does a
                // nil value, whose null makes trim throw inside the catch.
                return Integer.parseInt(v.trim());
            } catch (RuntimeException e) {
                throw new Fault("Bad int parameter: " + name);
            }
        }
    }

    X answer(String op, Params p) throws Exception {
        // Each answer element is named after the operation plus "Result", for example
        // GetStyleTAWResult. Unknown ids return null and so give an empty response, not a fault.
        String r = "Result";
        if ("GetAllDomainTAW".equals(op)) {
            p.s("token");
            // The token must be present, but its value is never checked.
            return domains(op + r);
        } else if ("GetMenuGroupByTabID".equals(op)) {
            return menuGroups(op + r, p.s("langID"), p.s("tabID"));
        } else if ("GetStyleByCateTAW".equals(op)) {
            String lang = p.s("langID"), cate = p.s("cateID");
            p.s("token");
            // Only the category narrows the list; gender, colour and size are passed as null,
            // which means any.
            return styles(op + r, lang, filter(cate, null, null, null));
        } else if ("GetStyleTAW".equals(op) || "GetStyleByMobile".equals(op)) {
            String lang = p.s("langID"), id = p.s("styleID");
            p.s("token");
            // GetStyleByMobile also requires mobileType. Both operations return the full style,
            // with seal photos and the size chart.
            if ("GetStyleByMobile".equals(op)) p.s("mobileType");
            JSONObject s = store.style(id);
            return s == null ? null : style(op + r, s, lang, true);
        } else if ("GetSuggestStyleByMobile".equals(op)) {
            String lang = p.s("langID"), id = p.s("styleID");
            p.s("token");
            p.s("mobileType");
            return styles(op + r, lang, suggest(id));
        } else if ("GetTopicByStyle".equals(op)) {
            JSONObject s = store.style(p.s("styleID"));
            return s == null ? null : topics(op + r, s);
        } else if ("GetStyleBySearchTAW".equals(op)) {
            String lang = p.s("langID"), words = p.s("keywords");
            p.s("token");
            return styles(op + r, lang, search(words, lang));
        } else if ("GetStyleByColorsSize".equals(op)) {
            List<JSONObject> list = filter(p.s("cateID"), p.s("genderID"), p.s("sizeID"), p.s("colorID"));
            p.s("token");
            // The language is fixed to "SC", which local() maps to the "name" key.
            return styles(op + r, "SC", list);
        } else if ("GetShoppingCartTAW".equals(op)) {
            String lang = p.s("langID"), machine = p.s("machineID");
            p.s("token");
            return cart(op + r, machine, lang);
        } else if ("AddSaleItemTAW".equals(op)) {
            String machine = p.s("machineID"), sku = p.s("sku"), type = p.s("goodsType");
            p.s("token");
            p.s("qtySpecified");
            // A nil goodsType is stored as "". A null line gives an empty result; otherwise the
            // result is the line's sequence number as text. qtySpecified must be present but is
            // ignored.
            Store.Line l = store.add(machine, sku, p.i("qty"), type == null ? "" : type);
            return new X(op + r, l == null ? "" : String.valueOf(l.seq));
        } else if ("RemoveItemTAW".equals(op)) {
            String machine = p.s("machineID"), sku = p.s("sku");
            p.s("token");
            p.s("sequenceIDSpecified");
            p.s("goodsType");
            // The removal result is sent as "1" or "0".
            return new X(op + r, store.remove(machine, p.i("sequenceID"), sku) ? "1" : "0");
        } else if ("PrepareOrderTAW".equals(op)) {
            p.s("langID");
            p.s("receiverID");
            Store.Order o = store.prepareOrder(p.s("machineID"), p.s("token"));
            // If the store gives no order, the response is empty.
            return o == null ? null : new X(op + r, o.id);
        } else if ("GetOrderNoTAW".equals(op)) {
            String id = p.s("orderID");
            // A nil orderID skips the lookup and gives an empty response.
            Store.Order o = id == null ? null : store.order(id);
            return o == null ? null : new X(op + r, o.number);
        } else if ("PostToppicByStyle".equals(op)) {
            String token = p.s("token"), title = p.s("title"), content = p.s("content");
            JSONObject s = store.style(p.s("styleID"));
            // Only "true" (in any case) files the topic under "after"; anything else, nil
            // included, files it under "before".
            boolean forProduct = Boolean.parseBoolean(p.s("forProduct"));
            p.s("forProductSpecified");
            // An unknown style or nil content stores nothing and answers empty.
            if (s == null || content == null) return null;
            // The new topic gets its title and an empty replies array. It is appended to the style
            // object that store.style returned, where later GetTopicByStyle calls read it.
            JSONObject t = post(token, content).put("title", title).put("replies", new JSONArray());
            array(s, forProduct ? "after" : "before").put(t);
            return new X(op + r, t.optString("id"));
        } else if ("PostCommToppicByStyle".equals(op)) {
            String token = p.s("token"), content = p.s("content");
            // Searches the after and before topics of every style for the id, ignoring case.
            JSONObject t = topic(p.s("topicID"));
            if (t == null || content == null) return null;
            JSONObject c = post(token, content);
            array(t, "replies").put(c);
            return new X(op + r, c.optString("id"));
        } else if ("GetShopTokenByShop".equals(op)) {
            p.s("machineID");
            Store.Shop s = store.shopByCode(p.s("shop"));
            // An unknown shop code answers "", not nil.
            return new X(op + r, s == null ? "" : s.token);
        } else if ("GetCustomerToken".equals(op)) {
            String user = p.s("userName"), pass = p.s("passMD5");
            // The user name and the MD5 text both match ignoring case, and the first matching
            // customer wins. With no match the loop ends and the answer is "".
            for (JSONObject c : list(store.seed.optJSONArray("customers")))
                if (c.optString("userName").equalsIgnoreCase(user) && c.optString("passMD5").equalsIgnoreCase(pass))
                    return new X(op + r, c.optString("token"));
            return new X(op + r, "");
        } else if ("GetProfile".equals(op)) {
            // the app's Customer bean maps no field: an empty profile for a known token
            return customer("token", p.s("token")) == null ? null : new X(op + r);
        } else if ("GetWWSToken".equals(op)) {
            // The wws code matches ignoring case (through customer), while name and mobile must
            // match exactly. The answer is "token;wwsToken;shopToken", for example "T1;W1;" when
            // the customer's shop code is unknown, and "" on any mismatch.
            String wws = p.s("wws"), name = p.s("name"), mobi = p.s("mobi");
            JSONObject c = customer("wws", wws);
            boolean ok = c != null && c.optString("name").equals(name) && c.optString("mobile").equals(mobi);
            Store.Shop shop = ok ? store.shopByCode(c.optString("shop")) : null;
            return new X(op + r, ok ? c.optString("token") + ";" + c.optString("wwsToken") + ";"
                    + (shop == null ? "" : shop.token) : "");
        }
        throw new Fault("Unknown operation: " + op);
    }

    // ---- catalogue ----

    private X domains(String name) {
        // Writes one DomainGroup for each inner array of the seed's "domains". Each item's image
        // path holds the group index, item index and rgb: group 0, item 2 and rgb ff0000 give
        // dm/0_2_ff0000. Col defaults to 1 and LinkTo to CatePage.
        X v = new X(name);
        JSONArray groups = store.seed.optJSONArray("domains");
        for (int g = 0; g < groups.length(); g++) {
            X items = new X("Items");
            JSONArray a = groups.optJSONArray(g);
            for (int i = 0; i < a.length(); i++) {
                JSONObject d = a.optJSONObject(i);
                items.add(new X("DomainItemData").leaf("Col", d.optInt("col", 1))
                        .leaf("ImagePath", img("dm/" + g + "_" + i + "_" + d.optString("rgb")))
                        .leaf("LinkParam", d.optString("param")).leaf("LinkTo", d.optString("link", "CatePage"))
                        .leaf("Title", d.optString("title")));
            }
            v.add(new X("DomainGroup").add(items));
        }
        return v;
    }

    private X menuGroups(String name, String lang, String tab) {
        // Looks up the tab id in the seed's "tabs"; an unknown tab returns null, which gives an
        // empty response.
        JSONArray groups = store.seed.optJSONObject("tabs").optJSONArray(tab);
        if (groups == null) return null;
        X v = new X(name);
        for (JSONObject g : list(groups)) {
            X cates = new X("Categories");
            for (JSONObject c : list(g.optJSONArray("cates")))
                cates.add(new X("Category").leaf("ID", c.optString("id")).leaf("Name", local(c, lang)));
            v.add(new X("MenuGroup").add(cates).leaf("Name", local(g, lang)));
        }
        return v;
    }

    /** Styles of a category (null = any) whose gender, colour and size (each null or "" = any) match. */
    private List<JSONObject> filter(String cate, String gender, String size, String color) {
        // All filters must pass. cate is checked with Store.contains on the style's "cates", and
        // gender is trimmed and compared with the style's gender as text.
        List<JSONObject> out = new ArrayList<JSONObject>();
        for (JSONObject s : store.styles()) {
            if (!empty(cate) && !Store.contains(s.optJSONArray("cates"), cate)) continue;
            if (!empty(gender) && !gender.trim().equals(s.optString("gender"))) continue;
            // With no size and no colour, every style of the category and gender passes. Otherwise
            // some colour must match (or any colour, if colour is blank) and either contain the
            // size or, with no size given, have at least one size. For colour 02 and no size, a
            // style whose colour 02 lists [S, M] passes, and one whose colour 02 lists nothing
            // fails.
            boolean found = empty(size) && empty(color);
            for (JSONObject c : list(s.optJSONArray("colors")))
                found |= (empty(color) || c.optString("id").equals(color))
                        && (empty(size) ? c.optJSONArray("sizes").length() > 0 : Store.contains(c.optJSONArray("sizes"), size));
            if (found) out.add(s);
        }
        return out;
    }

    /** Other styles of the same series. */
    private List<JSONObject> suggest(String id) {
        // An unknown id gives an empty list. The style itself is left out by reference, so the
        // list holds only other objects with the same "series"; styles without a series all share
        // "".
        List<JSONObject> out = new ArrayList<JSONObject>();
        JSONObject me = store.style(id);
        if (me != null)
            for (JSONObject s : store.styles())
                if (s != me && s.optString("series").equals(me.optString("series"))) out.add(s);
        return out;
    }

    /** Styles whose id or name (in the language, or any) holds every word; a scanned SKU finds its style. */
    private List<JSONObject> search(String words, String lang) {
        List<JSONObject> out = new ArrayList<JSONObject>();
        // Blank keywords find nothing rather than everything.
        if (empty(words)) return out;
        for (JSONObject s : store.styles()) {
            String id = s.optString("id");
            // The text searched holds the id, the name in the requested language, the simplified
            // name and the English name, all lowercased.
            String text = (id + " " + local(s, lang) + " " + s.optString("name") + " " + s.optString("en")).toLowerCase();
            boolean all = true;
            // Every word must appear in that text, or begin with the style's id. A scanned SKU
            // such as "a10002m" (style A100, colour 02, size M, as color() builds it) therefore
            // finds style A100.
            for (String w : words.trim().toLowerCase().split("\\s+"))
                all &= text.contains(w) || w.startsWith(id.toLowerCase());
            if (all) out.add(s);
        }
        return out;
    }

    private X styles(String name, String lang, List<JSONObject> list) {
        X v = new X(name);
        // List answers use the short form, without seal photos or a size chart.
        for (JSONObject s : list) v.add(style("Style", s, lang, false));
        return v;
    }

    /** A Style bean; full adds the seal photos and the size chart. */
    private X style(String name, JSONObject s, String lang, boolean full) {
        // Both MemberPrice and NewPrice come from "nprice". The default colour's rgb names the
        // seal photos.
        String id = s.optString("id");
        X colors = new X("Colors");
        for (JSONObject c : list(s.optJSONArray("colors"))) colors.add(color(s, c, lang));
        JSONObject def = Store.find(s.optJSONArray("colors"), s.optString("def"));
        String rgb = def == null ? "" : def.optString("rgb");
        X x = new X(name).add(colors).leaf("DefaultColor", s.optString("def")).leaf("Description", s.optString("desc"))
                .num("Gender", s.optInt("gender")).num("Grade", s.optDouble("grade", 0)).leaf("ID", id)
                .leaf("ImageUrl", styleImage(s)).num("IsNew", s.optBoolean("new"))
                .num("MemberPrice", s.optDouble("nprice")).leaf("Name", local(s, lang))
                .num("NewPrice", s.optDouble("nprice")).num("OriginalPrice", s.optDouble("oprice"));
        // Only a style with "pkg" gets a package; its id is "P" plus the style id.
        if (s.has("pkg")) x.leaf("PackageID", "P" + id).leaf("PackagePrice", s.optString("pkg"));
        // Each optional property is read from the lower-case key, for example "fabric" for
        // PropertyFabric.
        for (String k : new String[] {"Fabric", "Filler", "Lining", "Wash"})
            if (s.has(k.toLowerCase())) x.leaf("Property" + k, s.optString(k.toLowerCase()));
        if (full) {
            X seal = new X("SealPhotos");
            // Writes "seal" numbered photos: with seal 2, id A100 and rgb abc, the paths are
            // seal/A100_1_abc and seal/A100_2_abc.
            for (int i = 1; i <= s.optInt("seal"); i++) seal.leaf("string", img("seal/" + id + "_" + i + "_" + rgb));
            x.add(seal);
        }
        // ShowOPrice is true whenever the original and new prices differ as doubles.
        x.num("ShowOPrice", s.optDouble("oprice") != s.optDouble("nprice"));
        if (full) x.add(sizeChart(s.optString("chart")));
        x.num("Thickness", s.optInt("thickness"));
        if (s.has("thick")) x.leaf("ThicknessCate", s.optString("thick"));
        return x.num("ThicknessLevl", s.optInt("levl"));
    }

    private X color(JSONObject s, JSONObject c, String lang) {
        String sid = s.optString("id"), cid = c.optString("id"), rgb = c.optString("rgb");
        X details = new X("ColorDetails");
        // Each colour gets two detail sets, TypeID 1 and 2. Style A100, colour 02, set 1 and rgb
        // c0c0c0 give the MediumIcon d/A10002_1_m_c0c0c0.png.
        for (int i = 1; i <= 2; i++) {
            String p = "d/" + sid + cid + "_" + i + "_";
            details.add(new X("ColorDetail").leaf("ExtralargeIcon", img(p + "xl_" + rgb)).num("GenderID", s.optInt("gender"))
                    .leaf("ID", cid + i).leaf("LargeIcon", img(p + "l_" + rgb)).leaf("MediumIcon", img(p + "m_" + rgb))
                    .leaf("Name", local(c, lang) + " " + i).leaf("SmallIcon", img(p + "s_" + rgb)).num("TypeID", i));
        }
        X sizes = new X("Sizes");
        JSONObject names = store.seed.optJSONObject("sizes");
        JSONArray a = c.optJSONArray("sizes");
        // LocalName comes from the seed's "sizes" map and falls back to the size id. Sku joins
        // style, colour and size: A100 + 02 + M gives A10002M.
        for (int i = 0; a != null && i < a.length(); i++) {
            String z = a.optString(i);
            sizes.add(new X("Size").leaf("EnglishName", z).leaf("ID", z)
                    .leaf("LocalName", names.optString(z, z)).leaf("Sku", sid + cid + z));
        }
        return new X("Color").add(details).leaf("EnglishName", c.optString("en")).leaf("FullName", cid + " " + local(c, lang))
                .leaf("ID", cid).leaf("LocalName", local(c, lang)).leaf("MediumIcon", img("c/" + sid + cid + "_m_" + rgb))
                .add(sizes).leaf("SmallIcon", img("c/" + sid + cid + "_s_" + rgb)).leaf("StyleID", sid)
                .leaf("ThumbImageUrl", img("c/" + sid + cid + "_" + rgb));
    }

    private X sizeChart(String chart) {
        X v = new X("SizeChart");
        // An unknown chart gives an empty SizeChart.
        JSONObject c = store.seed.optJSONObject("charts").optJSONObject(chart);
        if (c == null) return v;
        JSONArray specs = c.optJSONArray("specs");
        // Element 0 of each row is the size name, and elements 1 onward pair with specs by index.
        // Specs [Length, Chest] with row [M, 70, 52] give Length 70 and Chest 52.
        for (JSONArray row : arrays(c.optJSONArray("rows"))) {
            X values = new X("Specifics");
            for (int j = 0; j < specs.length(); j++)
                values.add(new X("SizeSpecificValue").leaf("Name", specs.optString(j)).leaf("Value", row.opt(j + 1)));
            v.add(new X("SizeSpecific").leaf("SizeName", row.optString(0)).add(values));
        }
        return v;
    }

    // ---- topics ----

    private X topics(String name, JSONObject s) {
        String id = s.optString("id");
        X after = new X("AfterSaleTopic"), before = new X("BeforeSaleTopics"), life = new X("LifePhotos");
        for (JSONObject t : list(s.optJSONArray("after"))) after.add(topic(t, "after"));
        for (JSONObject t : list(s.optJSONArray("before"))) before.add(topic(t, "before"));
        for (JSONObject l : list(s.optJSONArray("life"))) {
            // Life photo paths join the style id and photo id, and take the rgb of the photo's
            // colour ("" if that colour is not found).
            String p = "life/" + id + "_" + l.optString("id") + "_";
            JSONObject c = Store.find(s.optJSONArray("colors"), l.optString("color"));
            String rgb = c == null ? "" : c.optString("rgb");
            life.add(new X("StyleLifePhoto").add(author(l.optString("by"))).leaf("ColorID", l.optString("color"))
                    .leaf("Content", l.optString("content")).num("CreateDate", l.optString("time")).leaf("ID", l.optString("id"))
                    .leaf("ImageUrl", img(p + "m_" + rgb)).leaf("ImageUrlL", img(p + "l_" + rgb))
                    .leaf("ImageUrlS", img(p + "s_" + rgb)).leaf("StyleID", id).leaf("Title", l.optString("title")));
        }
        return new X(name).add(after).add(before).leaf("ID", id).add(life);
    }

    private X topic(JSONObject t, String from) {
        X comments = new X("Comments");
        for (JSONObject c : list(t.optJSONArray("replies")))
            comments.add(new X("Comment").add(author(c.optString("by"))).leaf("CommandGuid", c.optString("id"))
                    .leaf("Content", c.optString("content")).num("EditTime", c.optString("time")));
        // From is the list the topic came from, "after" or "before". EditTime goes through num, so
        // it also gets an EditTimeSpecified flag.
        return new X("StyleTopic").add(author(t.optString("by"))).add(comments).leaf("Content", t.optString("content"))
                .num("EditTime", t.optString("time")).leaf("From", from).leaf("ID", t.optString("id"))
                .num("Point", t.optInt("point")).leaf("Title", t.optString("title"));
    }

    private X author(String nick) {
        // The icon path is the hex hash of the nick name, so the same nick always gets the same
        // icon URL.
        return new X("Author").leaf("Icon", img("u/" + Integer.toHexString(nick.hashCode()))).leaf("NickName", nick);
    }

    private JSONObject topic(String id) {
        // A nil id finds nothing. Otherwise the first match, in style order and then after before
        // before, wins.
        if (id == null) return null;
        for (JSONObject s : store.styles())
            for (String k : new String[] {"after", "before"})
                for (JSONObject t : list(s.optJSONArray(k)))
                    if (t.optString("id").equalsIgnoreCase(id)) return t;
        return null;
    }

    /** A new topic or reply by the customer or shop of the token. */
    private JSONObject post(String token, String content) throws JSONException {
        // The author is the customer with this token, or else the shop with this token, or else
        // "guest". The id is a random UUID, which the post answers return. The time is local time
        // without a zone.
        JSONObject c = customer("token", token);
        Store.Shop shop = token == null ? null : store.shopByToken(token);
        String by = c != null ? c.optString("name") : shop != null ? shop.name : "guest";
        return new JSONObject().put("id", UUID.randomUUID().toString()).put("by", by).put("content", content)
                .put("time", new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss").format(new Date()));
    }

    // ---- cart ----

    private X cart(String name, String machine, String lang) {
        X v = new X(name);
        for (Store.Line l : store.cart(machine)) {
            // Each line's style and colour are looked up again to build names, icons and the
            // original price.
            JSONObject s = store.style(l.styleId);
            JSONObject c = Store.find(s.optJSONArray("colors"), l.colorId);
            String p = "d/" + l.styleId + l.colorId + "_1_", rgb = c.optString("rgb");
            X sku = new X("Sku").leaf("ColorID", l.colorId)
                    .leaf("DisplayName", local(s, lang) + " " + local(c, lang) + " " + l.sizeId)
                    .leaf("ExtralargeIcon", img(p + "xl_" + rgb)).leaf("LargeIcon", img(p + "l_" + rgb))
                    .leaf("MediumIcon", img(p + "m_" + rgb)).leaf("SizeID", l.sizeId).leaf("SkuID", l.sku)
                    .leaf("SmallIcon", img(p + "s_" + rgb)).leaf("StyleID", l.styleId);
            // FinialPrice and NewPrice both use the line price. SoldOut is always "N" and the
            // point fields are 0. SkuID appears both inside Sku and on the item.
            v.add(new X("ShoppingCartItem").num("FinialPrice", l.price).leaf("GoodsType", l.goodsType)
                    .num("NewPrice", l.price).num("OriginPrice", s.optDouble("oprice")).num("Qty", l.qty)
                    .num("SequenceID", l.seq).add(sku).leaf("SkuID", l.sku).leaf("SoldOut", "N")
                    .num("SubTotalAmount", l.amount()).num("SubTotalPoint", 0.0).num("UnitPoint", 0.0));
        }
        return v;
    }

    // ---- helpers ----

    private JSONObject customer(String key, String value) {
        // Matches ignoring case, and the first match wins. A null value matches nothing, so a nil
        // token never finds a customer.
        for (JSONObject c : list(store.seed.optJSONArray("customers")))
            if (value != null && c.optString(key).equalsIgnoreCase(value)) return c;
        return null;
    }

    static String img(String path) {
        // images() recognises exactly this prefix.
        return StandInServer.BASE + "/images/" + path + ".png";
    }

    /** The list image of a style: its default colour's plain colour. */
    static String styleImage(JSONObject s) {
        // A missing default colour leaves the rgb part empty, giving s/<id>_.png.
        JSONObject c = Store.find(s.optJSONArray("colors"), s.optString("def"));
        return img("s/" + s.optString("id") + "_" + (c == null ? "" : c.optString("rgb")));
    }

    /** Every image URL of the domain groups and the styles' answers (for the downloader's image list), no duplicates. */
    static List<String> imageUrls(Store store) {
        // Renders the domain groups and every style in full ("SC", which also covers seal photos
        // and size charts) on a throwaway service over the same store, and keeps only the URLs.
        // Topic, life-photo, author and cart images are not in this list. The LinkedHashSet drops
        // repeats and keeps first-seen order.
        AppsFuncService a = new AppsFuncService(store);
        Set<String> out = new LinkedHashSet<String>();
        synchronized (store) {
            a.domains("x").images(out);
            for (JSONObject s : store.styles()) a.style("x", s, "SC", true).images(out);
        }
        return new ArrayList<String>(out);
    }

    /** The name in the language: "tc" or "en" when the data has it, else "name" (simplified Chinese). */
    static String local(JSONObject o, String lang) {
        // Only "TC" and "EN" pick another key; any other code, or null, reads "name". A missing
        // "tc" or "en" key also falls back to "name".
        String k = "TC".equals(lang) ? "tc" : "EN".equals(lang) ? "en" : "name";
        return o.optString(k, o.optString("name"));
    }

    static String esc(String s) {
        // "&" is replaced first so that the "&" in the entities added after it is not escaped
        // again. Quotes are left alone because this text goes only into element content.
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    static boolean empty(String s) {
        return s == null || s.trim().length() == 0;
    }

    static JSONArray array(JSONObject o, String key) throws JSONException {
        JSONArray a = o.optJSONArray(key);
        // A missing array is created and attached, so items put into it are kept on the object.
        if (a == null) o.put(key, a = new JSONArray());
        return a;
    }

    static List<JSONObject> list(JSONArray a) {
        List<JSONObject> out = new ArrayList<JSONObject>();
        // A null array gives an empty list; an entry that is not an object becomes a null element.
        for (int i = 0; a != null && i < a.length(); i++) out.add(a.optJSONObject(i));
        return out;
    }

    static List<JSONArray> arrays(JSONArray a) {
        List<JSONArray> out = new ArrayList<JSONArray>();
        // Handles nulls the same way as list(), for rows that are arrays.
        for (int i = 0; a != null && i < a.length(); i++) out.add(a.optJSONArray(i));
        return out;
    }
}
