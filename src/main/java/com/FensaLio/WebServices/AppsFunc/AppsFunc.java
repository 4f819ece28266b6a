/*
 * Wraps each remote operation in a method that builds a request SoapObject named after the
 * operation, adds its arguments as properties in the order the service expects, and hands it to
 * callObject or callString. Both go through call, which serializes the request into a SOAP 1.1
 * envelope and POSTs it to the endpoint. The endpoint is read once in the constructor from the
 * application's meta-data. call then picks the operation's result element out of the parsed
 * answer. callObject keeps only element results, which the public methods wrap in a list or record
 * type such as VectorStyle or Style; callString keeps only text results.
 */
package com.FensaLio.WebServices.AppsFunc;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlSerializer;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.util.Xml;

import com.norvarix.tigerpos.app.TigerPosApplication;

/**
 * Client of the AppsFunc SOAP 1.1 service (namespace http://tempuri.org/) at the manifest's
 * AppsFuncUrl. Each method posts one operation and builds its result from the element
 * &lt;OpResult&gt; of the answer. A failed call answers null; GetShopTokenByShop and GetWWSToken
 * answer "" instead, as their callers use the text at once. It keeps no per-call state, so one
 * instance serves several threads.
 */
public class AppsFunc {

    private static final String NAMESPACE = "http://tempuri.org/";

    /**
     * Endpoint for every call, set once by the constructor from the meta-data key AppsFuncUrl; it
     * stays null if the package lookup fails.
     */
    private String url;

    public AppsFunc()
    {
        try {
            // Reads the endpoint from the application's own manifest meta-data, which is only
            // loaded when the GET_META_DATA flag is passed.
            TigerPosApplication app = TigerPosApplication.getInstance();
            ApplicationInfo appInfo = app.getPackageManager().getApplicationInfo(
                    app.getPackageName(), PackageManager.GET_META_DATA);
            url = appInfo.metaData.getString("AppsFuncUrl");
        } catch (PackageManager.NameNotFoundException e) {
            // The failure is only printed; with url left null, each later call throws inside
            // call's try and answers null, or "" for the two token methods.
            e.printStackTrace();
        }
    }

    public VectorDomainGroup GetAllDomainTAW(String token) {
        SoapObject r = callObject(new SoapObject(NAMESPACE, "GetAllDomainTAW")
                .addProperty("token", token));
        // Checking null here keeps a failed call apart from an empty answer, since
        // VectorDomainGroup(null) would give an empty list rather than null.
        return r == null ? null : new VectorDomainGroup(r);
    }

    public VectorMenuGroup GetMenuGroupByTabID(String langID, String tabID) {
        SoapObject r = callObject(new SoapObject(NAMESPACE, "GetMenuGroupByTabID")
                .addProperty("langID", langID).addProperty("tabID", tabID));
        return r == null ? null : new VectorMenuGroup(r);
    }

    public VectorStyle GetStyleByCateTAW(String langID, String token, String cateID) {
        SoapObject r = callObject(new SoapObject(NAMESPACE, "GetStyleByCateTAW")
                .addProperty("langID", langID).addProperty("token", token).addProperty("cateID", cateID));
        return r == null ? null : new VectorStyle(r);
    }

    public Style GetStyleTAW(String langID, String token, String styleID) {
        SoapObject r = callObject(new SoapObject(NAMESPACE, "GetStyleTAW")
                .addProperty("langID", langID).addProperty("token", token).addProperty("styleID", styleID));
        return r == null ? null : new Style(r);
    }

    public VectorStyle GetSuggestStyleByMobile(String langID, String token, String styleID, String mobileType) {
        SoapObject r = callObject(new SoapObject(NAMESPACE, "GetSuggestStyleByMobile")
                .addProperty("langID", langID).addProperty("token", token).addProperty("styleID", styleID)
                .addProperty("mobileType", mobileType));
        return r == null ? null : new VectorStyle(r);
    }

    public Style GetTopicByStyle(String styleID) {
        SoapObject r = callObject(new SoapObject(NAMESPACE, "GetTopicByStyle")
                .addProperty("styleID", styleID));
        return r == null ? null : new Style(r);
    }

    public Style GetStyleByMobile(String langID, String token, String styleID, String mobileType) {
        SoapObject r = callObject(new SoapObject(NAMESPACE, "GetStyleByMobile")
                .addProperty("langID", langID).addProperty("token", token).addProperty("styleID", styleID)
                .addProperty("mobileType", mobileType));
        return r == null ? null : new Style(r);
    }

    public VectorStyle GetStyleBySearchTAW(String langID, String token, String keywords) {
        SoapObject r = callObject(new SoapObject(NAMESPACE, "GetStyleBySearchTAW")
                .addProperty("langID", langID).addProperty("token", token).addProperty("keywords", keywords));
        return r == null ? null : new VectorStyle(r);
    }

    public VectorStyle GetStyleByColorsSize(String cateID, String genderID, String sizeID, String colorID, String token) {
        SoapObject r = callObject(new SoapObject(NAMESPACE, "GetStyleByColorsSize")
                .addProperty("cateID", cateID).addProperty("genderID", genderID).addProperty("sizeID", sizeID)
                .addProperty("colorID", colorID).addProperty("token", token));
        return r == null ? null : new VectorStyle(r);
    }

    public VectorShoppingCartItem GetShoppingCartTAW(String langID, String token, String machineID) {
        SoapObject r = callObject(new SoapObject(NAMESPACE, "GetShoppingCartTAW")
                .addProperty("langID", langID).addProperty("token", token).addProperty("machineID", machineID));
        return r == null ? null : new VectorShoppingCartItem(r);
    }

    /**
     * ksoap2 writes properties in the order they are added, so qty and its qtySpecified flag go
     * out as two separate elements, e.g. qty 3 followed by qtySpecified true.
     */
    public String AddSaleItemTAW(String machineID, String token, String sku, int qty, boolean qtySpecified, String goodsType) {
        return callString(new SoapObject(NAMESPACE, "AddSaleItemTAW")
                .addProperty("machineID", machineID).addProperty("token", token).addProperty("sku", sku)
                .addProperty("qty", qty).addProperty("qtySpecified", qtySpecified).addProperty("goodsType", goodsType));
    }

    /**
     * Same pattern as AddSaleItemTAW: sequenceID travels with its own sequenceIDSpecified flag as
     * the next element.
     */
    public String RemoveItemTAW(String machineID, String token, int sequenceID, boolean sequenceIDSpecified, String sku, String goodsType) {
        return callString(new SoapObject(NAMESPACE, "RemoveItemTAW")
                .addProperty("machineID", machineID).addProperty("token", token).addProperty("sequenceID", sequenceID)
                .addProperty("sequenceIDSpecified", sequenceIDSpecified).addProperty("sku", sku)
                .addProperty("goodsType", goodsType));
    }

    public String PrepareOrderTAW(String langID, String token, String machineID, String receiverID) {
        return callString(new SoapObject(NAMESPACE, "PrepareOrderTAW")
                .addProperty("langID", langID).addProperty("token", token).addProperty("machineID", machineID)
                .addProperty("receiverID", receiverID));
    }

    public String GetOrderNoTAW(String orderID) {
        return callString(new SoapObject(NAMESPACE, "GetOrderNoTAW")
                .addProperty("orderID", orderID));
    }

    public String PostCommToppicByStyle(String token, String content, String topicID) {
        return callString(new SoapObject(NAMESPACE, "PostCommToppicByStyle")
                .addProperty("token", token).addProperty("content", content).addProperty("topicID", topicID));
    }

    /**
     * forProduct is likewise followed by its forProductSpecified flag, and title is written before
     * content.
     */
    public String PostToppicByStyle(String token, String title, String content, String styleID, boolean forProduct, boolean forProductSpecified) {
        return callString(new SoapObject(NAMESPACE, "PostToppicByStyle")
                .addProperty("token", token).addProperty("title", title).addProperty("content", content)
                .addProperty("styleID", styleID).addProperty("forProduct", forProduct)
                .addProperty("forProductSpecified", forProductSpecified));
    }

    public String GetShopTokenByShop(String shop, String machineID) {
        String r = callString(new SoapObject(NAMESPACE, "GetShopTokenByShop")
                .addProperty("shop", shop).addProperty("machineID", machineID));
        return r == null ? "" : r;
    }

    public String GetCustomerToken(String userName, String passMD5) {
        return callString(new SoapObject(NAMESPACE, "GetCustomerToken")
                .addProperty("userName", userName).addProperty("passMD5", passMD5));
    }

    public Customer GetProfile(String token) {
        SoapObject r = callObject(new SoapObject(NAMESPACE, "GetProfile")
                .addProperty("token", token));
        return r == null ? null : new Customer(r);
    }

    public String GetWWSToken(String wws, String name, String mobi) {
        String r = callString(new SoapObject(NAMESPACE, "GetWWSToken")
                .addProperty("wws", wws).addProperty("name", name).addProperty("mobi", mobi));
        return r == null ? "" : r;
    }

    /**
     * The result element as a SoapObject; null when the call failed or the result is absent,
     * nil or a text.
     */
    private SoapObject callObject(SoapObject request) {
        Object r = call(request);
        // A text result is dropped to null here, so an operation that answers text through this
        // method looks the same as a failed call.
        return r instanceof SoapObject ? (SoapObject) r : null;
    }

    /**
     * The result text; an empty result element is "", a failed call or an absent or nil result
     * null.
     */
    private String callString(SoapObject request) {
        Object r = call(request);
        if (r instanceof SoapObject)
            return "";
        // A primitive answers its text through toString, so a result element holding the text A12
        // gives "A12".
        return r == null ? null : r.toString();
    }

    /**
     * Posts the request as the body of a SOAP 1.1 envelope and answers the child
     * &lt;OpResult&gt; of the answer's &lt;OpResponse&gt;.
     */
    private Object call(SoapObject request) {
        // The request's element name drives both the SOAPAction header and the result lookup, e.g.
        // GetProfile looks for GetProfileResult.
        String op = request.getName();
        // SOAP 1.1 is why the request carries a SOAPAction header and the text/xml content type
        // below.
        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
        envelope.setOutputSoapObject(request);
        HttpURLConnection conn = null;
        try {
            XmlSerializer xml = Xml.newSerializer();
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            xml.setOutput(body, "UTF-8");
            // The whole envelope is serialized into memory before any connection is opened, so a
            // serialization error fails the call without touching the network.
            envelope.write(xml);

            conn = (HttpURLConnection) new URL(url).openConnection();
            // Connect and read each wait at most 20000 ms (20 s); a timeout throws, and the call
            // answers null through the catch below.
            conn.setConnectTimeout(20000);
            conn.setReadTimeout(20000);
            conn.setRequestMethod("POST");
            // Required before getOutputStream, otherwise the connection refuses to send a request
            // body.
            conn.setDoOutput(true);
            conn.setRequestProperty("Content-Type", "text/xml; charset=utf-8");
            conn.setRequestProperty("SOAPAction", NAMESPACE + op);
            OutputStream out = conn.getOutputStream();
            out.write(body.toByteArray());
            // The body must be fully written and closed before getResponseCode, which completes
            // the request and waits for the status line.
            out.close();
            // Any status but 200 answers null without reading the body; SOAP 1.1 faults arrive as
            // HTTP 500, so they end here too.
            if (conn.getResponseCode() != HttpURLConnection.HTTP_OK)
                return null;

            InputStream in = conn.getInputStream();
            XmlPullParser parser = Xml.newPullParser();
            parser.setInput(in, "UTF-8");
            // Parsing fills envelope.bodyIn with the answer's body element, the OpResponse whose
            // children are read next.
            envelope.parse(parser);
            in.close();
            SoapObject response = (SoapObject) envelope.bodyIn;
            // The result is looked up by name, so an answer without the OpResult child falls
            // through to null.
            if (response.hasProperty(op + "Result"))
                return response.getProperty(op + "Result");
        } catch (Exception e) {
            // Every exception, from a bad url to a parse error or a failed cast, is printed and
            // turns into a null answer.
            e.printStackTrace();
        } finally {
            // Runs on every path, including the early return on a non-200 status, so no connection
            // is left open.
            if (conn != null)
                conn.disconnect();
        }
        return null;
    }
}
