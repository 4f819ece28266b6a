/*
 * Client-side service for a point-of-sale cart. Each method sends one cashier action to a remote
 * endpoint through CreateGet, CreateGetJSONObject or CreateGetJSONArray, which it inherits from
 * POSService. The actions are scanning, changing or deleting lines, discounts, member cards,
 * promotions, payments, suspension, invoices and shipping. Most requests start with session
 * context read from TigerPosApplication: user, shop, sydate, crid and cart id. Cart-changing calls
 * read the reply's numeric "Id" and, on a success code, rebuild the whole cart as ProductItem
 * objects through FillProuctItems. The instance shared through getInstance_2 keeps the last full
 * SKU, cached payment types and cached provinces between calls.
 */
package com.norvarix.tigerpos.service;

import com.fenbetec.tigeranywherepad.R;
import com.fenbetec.tigeranywherepad.common.POSService;
import com.fenbetec.tigeranywherepad.common.Utility;
import com.norvarix.tigerpos.app.TigerPosApplication;
import com.norvarix.tigerpos.bean.DiscountType;
import com.norvarix.tigerpos.bean.Param;
import com.norvarix.tigerpos.bean.PaymentType;
import com.norvarix.tigerpos.bean.ProductItem;
import com.norvarix.tigerpos.bean.ResultWarper;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

//CRM01 service
public class Crm01Srv extends POSService {

    /**
     * Public no-argument constructor; an instance made directly does not share the remembered SKU,
     * payment cache or province cache with the one held by getInstance_2.
     */
    public Crm01Srv() {

    }

    /**
     * Returns the shared instance typed as the POSService base class, for callers that only need
     * the base type.
     */
    public static POSService getInstance() {
        return Crm01Srv.getInstance_2();
    }
    /**
     * Holds the single shared instance; stays null until getInstance_2 first runs.
     */
    private static Crm01Srv _crm01srv = null;

    /**
     * Synchronized so that two threads calling at once cannot both see null and build separate
     * instances; after the first call it always returns the same object.
     */
    public static synchronized Crm01Srv getInstance_2() {
        if (_crm01srv == null) {
            _crm01srv = new Crm01Srv();
        }
        return Crm01Srv._crm01srv;
    }

    /**
     * Returns the constant 1 regardless of any session state.
     */
    public int get_Shift() {
        int rtn = 1;
        return rtn;
    }

    /**
     * Completes a partly typed SKU against the configured SKU length; a null barcode throws
     * NullPointerException from toUpperCase. Input of exactly that length is returned and
     * remembered, shorter input is prefixed from the remembered SKU, and longer input comes back
     * uppercased but not remembered. Example with length 10: after "AB12345678" was entered,
     * typing "9x" gives len 2 and l = 8, and returns the text from Utility.Left("AB12345678", 8)
     * followed by "9X"; that padded value then becomes the remembered SKU.
     */
    public String FillSkun(String barcode) {
        String skun = barcode.toUpperCase();
        // Empty input returns at once, so it never replaces the remembered SKU.
        if (skun.length() == 0 || skun.equals("")) {
            return skun;
        }
        int len = skun.length();
        if (len == TigerPosApplication.getInstance().get_skuLength()) {
            this.CacheInputSkun(skun);
        } else {
            // l counts the missing leading characters; it is negative only for input longer than
            // the configured length, which skips padding and is not remembered.
            int l = TigerPosApplication.getInstance().get_skuLength() - len;
            if (l > 0) {
                // pad with the start of the previous full skun
                skun = Utility.Left(_preInputSKU, l) + skun;
                // The padded result is remembered too, so a following short entry is completed
                // from this value rather than from the last full scan.
                this.CacheInputSkun(skun);
            }
        }
        return skun;
    }

    /**
     * Only writer of _preInputSKU; reached for full-length and padded SKUs, never for empty or
     * over-long input.
     */
    private void CacheInputSkun(String skun) {
        _preInputSKU = skun;
    }

    /**
     * Public entry that hands all arguments unchanged to InputItem and returns its result; see
     * there for the meaning of the result codes.
     */
    public ResultWarper ProcessInput(String skun, int qty, double pnDisc, String psDiscountType, int pnDiscountBrandBit, String psDiscountPtype,
                                     String pcType, String wwscard, String voucherID) {
        ResultWarper result = InputItem(skun, qty, pnDisc, psDiscountType, pnDiscountBrandBit, psDiscountPtype, pcType, wwscard, voucherID);
        return result;
    }

    /**
     * Reports 0 for any SKU in this class.
     */
    protected int IsOverVoucherLimitOrDuplicate(String skun) {
        return 0;
    }

    /**
     *
     * @param psSkun skun
     * @param piQty  quantity
     * @param psItemType   itemType
     * @return
     */
    private ResultWarper InputItem(String psSkun, int piQty, double pfDiscount, String psDiscountType, int pnDiscountBrandBit, String psDiscountPtype,
                                   String psItemType, String wwscard, String voucherID) {
        // 售价
        double pcPric = -9.87654321E+08;

        // This and the neighbouring locals are fixed values, not derived from the arguments; they
        // are sent unchanged with every scanned item.
        boolean pbLostSales = false;

        int pnCardBrand = 0;

        String psSupplierID = "";

        // 寄卖销售人标志
        int pnJimai = 0;

        String pcEtype = "";

        // 次品标志
        boolean bDefective = false;

        // Parameters go in this order: session context from TigerPosApplication, then the caller's
        // item data, then the fixed locals above. Booleans are sent as the strings "true" or
        // "false", and the discount is narrowed from double to float.
        List<Param> params = new ArrayList<Param>();
        params.add(new Param("userid", TigerPosApplication.getInstance().get_curUserID()));
        params.add(new Param("shop", TigerPosApplication.getInstance().get_shopID()));
        params.add(new Param("transdate", TigerPosApplication.getInstance().get_sydate()));
        params.add(new Param("crid", TigerPosApplication.getInstance().get_curCrid()));
        params.add(new Param("cartID", TigerPosApplication.getInstance().get_curCartID()));
        params.add(new Param("skun", psSkun));
        params.add(new Param("qty", piQty));
        params.add(new Param("pnDisc", (float) pfDiscount));
        params.add(new Param("psDiscountType", psDiscountType));
        params.add(new Param("pnDiscountBrandBit", pnDiscountBrandBit));
        params.add(new Param("psDiscountPtype", psDiscountPtype));
        params.add(new Param("pcType", psItemType));
        params.add(new Param("wwscard", wwscard));
        params.add(new Param("pcPric", pcPric));
        params.add(new Param("pbLostSales", (pbLostSales == true ? "true" : "false")));
        params.add(new Param("pnCardBrand", pnCardBrand));
        params.add(new Param("psSupplierID", psSupplierID));
        params.add(new Param("pnJimai", pnJimai));
        params.add(new Param("pcEtype", pcEtype));
        params.add(new Param("bDefective", (bDefective == true ? "true" : "false")));
        params.add(new Param("busePromotion", (TigerPosApplication.getInstance().is_curUsePromotion() == true ? "true" : "false")));
        params.add(new Param("voucherID", voucherID));
        JSONObject rtn = CreateGetJSONObject("CRM01_ProcessInput", params);
        try {
            // getInt throws JSONException when "Id" is missing or not numeric, which lands in the
            // catch below.
            int resultCode = rtn.getInt("Id");
            ResultWarper result;
            // Codes 0, 1 and 2 all carry a refreshed cart in "Items"; any other code is returned
            // with a null list so the caller reacts to the code alone.
            if (resultCode == 0 || resultCode == 1 || resultCode == 2)
            {
                List<ProductItem> lst = FillProuctItems(rtn);
                result = new ResultWarper(resultCode, lst);
            } else {
                result = new ResultWarper(resultCode, null);
            }
            return result;
        } catch (JSONException e) {
            // A fresh -1 is used here, so even when "Id" was read, a failure inside
            // FillProuctItems reports -1 rather than the server's code.
            int resultCode = -1;
            e.printStackTrace();
            return new ResultWarper(resultCode, null);
        }
    }

    /**
     * Converts the reply's "Items" array into ProductItem objects in array order; an empty array
     * gives an empty list. Every key read below must be present, because getString, getDouble,
     * getInt and getBoolean throw JSONException on a missing key, and that aborts the whole
     * conversion for the caller to handle.
     */
    private List<ProductItem> FillProuctItems(JSONObject rtn) throws JSONException {
        List<ProductItem> lst = new ArrayList<ProductItem>();

        JSONArray items = rtn.getJSONArray("Items");

        for (int i = 0; i < items.length(); i++) {

            JSONObject objSKU = items.getJSONObject(i);


            String sku;
            String saleType;
            double price;
            double discount;
            int seqn;
            int qty;
            String imageUrl;
            String desc;
            String discountType;
            String promotionCode;

            sku = objSKU.getString("Sku");
            saleType = objSKU.getString("ItemType");
            objSKU.getString("StyleCode");
            objSKU.getString("Color");
            // Image URL and description are not taken from the reply and stay empty.
            imageUrl = "";
            // "Price" is read here for the constructor and again below for set_price, so both
            // receive the same value.
            price = objSKU.getDouble("Price");
            discount = objSKU.getDouble("Discount");
            seqn = objSKU.getInt("Seqn");
            qty = objSKU.getInt("Qty");
            desc = "";
            discountType = objSKU.getString("DiscountType");
            promotionCode = objSKU.getString("PromotionCode");


            ProductItem item = new ProductItem(seqn, saleType, sku, imageUrl, price, discount,
                    qty, desc, discountType, promotionCode);

            // Lost-sales flag and pants length are always reset to false and 0 rather than read
            // from the reply.
            item.set_lostSales(false);
            item.set_pantsLength(0);


            item.set_brand(objSKU.getString("Brand"));
            item.set_cate(objSKU.getString("Cate"));
            item.set_styleCode(objSKU.getString("StyleCode"));
            item.set_color(objSKU.getString("Color"));
            item.set_size(objSKU.getString("Size"));
            item.set_oPrice(objSKU.getDouble("OPrice"));
            item.set_price(objSKU.getDouble("Price"));
            item.set_commision(objSKU.getDouble("Commision"));
            // set_saleType receives the "SaleType" key, while the constructor's saleType argument
            // came from the separate "ItemType" key of the same row.
            item.set_saleType(objSKU.getString("SaleType"));
            item.set_amnt(objSKU.getDouble("Amnt"));
            item.set_isEshop(objSKU.getBoolean("IsEshop"));
            item.set_voucherID(objSKU.getString("VoucherID"));

            lst.add(item);

        }

        return lst;
    }

    /**
     * Changes quantity, price or defective flag of the cart line numbered seqn and returns the
     * rebuilt cart for codes 0, 1 or 2. Unlike InputItem, the member card comes from application
     * state, and the promotion flag goes under the key "usePromotion" rather than "busePromotion".
     */
    public ResultWarper ProcessUpdate(int seqn, int qty, double pcPrice, boolean bDefective) {
        List<Param> params = new ArrayList<Param>();
        params.add(new Param("userid", TigerPosApplication.getInstance().get_curUserID()));
        params.add(new Param("shop", TigerPosApplication.getInstance().get_shopID()));
        params.add(new Param("transdate", TigerPosApplication.getInstance().get_sydate()));
        params.add(new Param("crid", TigerPosApplication.getInstance().get_curCrid()));
        params.add(new Param("cartID", TigerPosApplication.getInstance().get_curCartID()));

        params.add(new Param("seqn", seqn));
        params.add(new Param("qty", qty));
        params.add(new Param("pcPric", pcPrice));
        params.add(new Param("bDefective", (bDefective == true ? "true" : "false")));
        params.add(new Param("wwscard", TigerPosApplication.getInstance().get_curWWSCard()));
        params.add(new Param("usePromotion", (TigerPosApplication.getInstance().is_curUsePromotion() == true ? "true" : "false")));
        // Updates always declare eshop as "false"; BuyFromEshopItem is the call that sends a
        // caller-chosen value.
        params.add(new Param("eshop", "false"));
        JSONObject rtn = CreateGetJSONObject("CRM01_ProcessUpdate", params);
        ResultWarper result;
        // Declared outside the try so the catch reports the server's code when "Id" was read but
        // the item list failed, and -1 only when "Id" itself could not be read.
        int resultCode = -1;
        try {
            resultCode = rtn.getInt("Id");

            if (resultCode == 0 || resultCode == 1 || resultCode == 2)
            {
                List<ProductItem> lst = FillProuctItems(rtn);
                result = new ResultWarper(resultCode, lst);
            } else {
                result = new ResultWarper(resultCode, null);
            }
            return result;
        } catch (JSONException e) {
            e.printStackTrace();
            return new ResultWarper(resultCode, null);
        }

    }

    /**
     * Sends a cart line with an e-shop flag and returns the rebuilt cart for codes 0, 1 or 2. Of
     * the cart calls here it alone carries the server's "Message" text in its failure result; on
     * success the message is an empty string.
     */
    public ResultWarper BuyFromEshopItem(int seqn, String skun, int qty, double pcPrice, boolean beshop) {
        List<Param> params = new ArrayList<Param>();
        params.add(new Param("userid", TigerPosApplication.getInstance().get_curUserID()));
        params.add(new Param("shop", TigerPosApplication.getInstance().get_shopID()));
        params.add(new Param("transdate", TigerPosApplication.getInstance().get_sydate()));
        params.add(new Param("crid", TigerPosApplication.getInstance().get_curCrid()));
        params.add(new Param("cartID", TigerPosApplication.getInstance().get_curCartID()));
        params.add(new Param("seqn", seqn));
        params.add(new Param("skun", skun));
        params.add(new Param("qty", qty));
        params.add(new Param("pcPric", pcPrice));
        params.add(new Param("eshop", (beshop == true ? "true" : "false")));
        params.add(new Param("wwscard", TigerPosApplication.getInstance().get_curWWSCard()));
        JSONObject rtn = CreateGetJSONObject("CRM01_BuyFromEshopItem", params);
        ResultWarper result;
        int resultCode = -1;
        try {
            resultCode = rtn.getInt("Id");
            // "Message" is read before the code is checked, so a reply lacking it throws even on
            // success and returns the code with neither items nor message.
            String msg = rtn.getString("Message");
            if (resultCode == 0 || resultCode == 1 || resultCode == 2)
            {
                List<ProductItem> lst = FillProuctItems(rtn);
                result = new ResultWarper(resultCode, "", lst);
            } else {
                result = new ResultWarper(resultCode, msg, null);
            }
            return result;
        } catch (JSONException e) {
            e.printStackTrace();
            return new ResultWarper(resultCode, null);
        }


    }

    /**
     * Fetches the discount types for this user and shop, optionally in defective-item mode. The
     * list is never null: a missing "Table" gives an empty list, and a JSONException keeps the
     * rows converted before it.
     */
    public ArrayList<DiscountType> GetDiscountType(boolean bDefectiveMode) {
        ArrayList<DiscountType> arrList = new ArrayList<DiscountType>();
        // 0 DiscountType tdcode
        // 1 DiscountName tddesc
        // 2 DiscountRate tddsct
        // 3 tdptyp
        // 4 tdbbit
        List<Param> params = new ArrayList<Param>();
        // This request names the user key "userID", unlike the "userid" used by the cart calls.
        params.add(new Param("userID", TigerPosApplication.getInstance().get_curUserID()));
        params.add(new Param("shop", TigerPosApplication.getInstance().get_shopID()));
        params.add(new Param("bDefectiveMode", (bDefectiveMode == true ? "true" : "false")));
        JSONObject ds = CreateGetJSONObject("CRM01_GetDiscountItems", params);
        JSONArray dt;
        try {
            dt = ds.getJSONArray("Table");

            for (int i = 0; i < dt.length(); i++) {
                JSONObject dr = dt.getJSONObject(i);
                String id = dr.getString("tdcode");
                String description = dr.getString("tddesc");
                double discount = dr.getDouble("tddsct");
                String discountPType = dr.getString("tdptyp");
                // Each row needs all five keys; a missing one ends the loop at that row.
                int discountBrandBit = dr.getInt("tdbbit");

                DiscountType discountType = new DiscountType(id, description, discount, discountPType, discountBrandBit);
                arrList.add(discountType);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return arrList;
    }

    /**
     * Attaches the given member card to the current cart. Success here is code 1, not 0, and the
     * result then holds the "WwsCustomer" object instead of an item list. The card is sent as
     * passed; this method does not store it in application state.
     */
    public ResultWarper AddTransitionWWS(String wwscard) {
        List<Param> params = new ArrayList<Param>();
        params.add(new Param("userid", TigerPosApplication.getInstance().get_curUserID()));
        params.add(new Param("shop", TigerPosApplication.getInstance().get_shopID()));
        params.add(new Param("transdate", TigerPosApplication.getInstance().get_sydate()));
        params.add(new Param("crid", TigerPosApplication.getInstance().get_curCrid()));
        params.add(new Param("cartID", TigerPosApplication.getInstance().get_curCartID()));
        params.add(new Param("wwscard", wwscard));
        JSONObject rtn = CreateGetJSONObject("CRM01_AddTransitionWWS", params);
        ResultWarper result;
        int resultCode = -1;
        try {
            resultCode = rtn.getInt("Id");
            if (resultCode == 1) // Success
            {
                JSONObject wwscust = rtn.getJSONObject("WwsCustomer");

                result = new ResultWarper(resultCode, wwscust);
            } else {
                result = new ResultWarper(resultCode, null);
            }
            return result;
        } catch (JSONException e) {
            e.printStackTrace();
            return new ResultWarper(resultCode, null);
        }

    }

    /**
     * Detaches the member card held in application state and, on code 0, returns the cart rebuilt
     * without it.
     */
    public ResultWarper CleanTransitionWWS() {
        List<Param> params = new ArrayList<Param>();
        params.add(new Param("userid", TigerPosApplication.getInstance().get_curUserID()));
        params.add(new Param("shop", TigerPosApplication.getInstance().get_shopID()));
        params.add(new Param("transdate", TigerPosApplication.getInstance().get_sydate()));
        params.add(new Param("crid", TigerPosApplication.getInstance().get_curCrid()));
        params.add(new Param("cartID", TigerPosApplication.getInstance().get_curCartID()));

        params.add(new Param("wwscard", TigerPosApplication.getInstance().get_curWWSCard()));
        params.add(new Param("usePromotion", (TigerPosApplication.getInstance().is_curUsePromotion() == true ? "true" : "false")));

        JSONObject rtn = CreateGetJSONObject("CRM01_CleanTransitionWWS", params);
        ResultWarper result;
        int resultCode = -1;
        try {
            resultCode = rtn.getInt("Id");
            // Only 0 counts as success for this call; codes 1 and 2 return a null list.
            if (resultCode == 0) // Success
            {
                List<ProductItem> lst = FillProuctItems(rtn);
                result = new ResultWarper(resultCode, lst);
            } else {
                result = new ResultWarper(resultCode, null);
            }
            return result;
        } catch (JSONException e) {
            e.printStackTrace();
            return new ResultWarper(resultCode, null);
        }
    }

    /**
     * Last full-length or padded SKU, used by FillSkun as the source of missing leading
     * characters; starts empty.
     */
    private String _preInputSKU = "";

    /**
     * Payment-type cache filled by GetPaymentType and handed out as the same list object, so
     * changes one caller makes to it are seen by later callers.
     */
    private List<PaymentType> _paymentList = new ArrayList<PaymentType>();

    /**
     * Contacts CRM01_GetPaymentType only while the cache is empty. If the server returns no rows
     * the cache stays empty and the next call asks again. Rows added before a JSONException
     * remain, and since the list is then non-empty, later calls return that partial list without
     * asking again.
     */
    public List<PaymentType> GetPaymentType() {
        List<Param> params = new ArrayList<Param>();
        params.add(new Param("userid", TigerPosApplication.getInstance().get_curUserID()));
        params.add(new Param("shop", TigerPosApplication.getInstance().get_shopID()));
        // Member-date pricing is always requested as "false".
        params.add(new Param("isMemberDate", "false"));
        if (_paymentList.size() != 0) {
            return _paymentList;
        }
        JSONObject ds = CreateGetJSONObject("CRM01_GetPaymentType", params);
        JSONArray dt;
        _paymentList.clear();
        try {
            dt = ds.getJSONArray("Table");

            for (int i = 0; i < dt.length(); i++) {
                JSONObject dr = dt.getJSONObject(i);

                /*
                 * 0 tdtdrt 付款類型（如：C--現金,D--國行信用卡） 1 tdtcds 付款類型中文描述 2 tdteds 付款類型英文 3
                 * tdccds 使用貨幣 4 tdextr 匯率 5 tdcurr 貨幣 6 tdptyp 產品線類別 7 tdtype 類別
                 */
                PaymentType pt = new PaymentType();
                // The id is the row's position in the reply, starting at 0, not a value from the
                // server.
                int _id = i;
                // The code is trimmed before GetPaymentImageID compares it, so a padded "C " still
                // maps to the cash icon.
                String _tdrt = dr.getString("tdtdrt").trim();
                String _title = dr.getString("tdtcds").trim();
                String _englishTitle = dr.getString("tdteds").trim();
                // Combines currency and exchange rate with fixed Chinese labels; for currency X
                // and rate 1.0 it reads "使用货币：X  / 汇率：1.0".
                String _description = "使用货币：" + dr.getString("tdccds").trim() + "  / 汇率："
                        + String.valueOf(dr.getDouble("tdextr"));

                int _imageID = GetPaymentImageID(_tdrt);
                // Market comes from the current session, not from the reply row.
                String _market = TigerPosApplication.getInstance().get_curMarket();
                // Currency and product type are stored without trimming, unlike the code and
                // titles above.
                String _curr = dr.getString("tdcurr");
                double _exrt = dr.getDouble("tdextr");
                String _ptype = dr.getString("tdptyp");
                int _type = dr.getInt("tdtype");

                pt.set_id(_id);
                pt.set_tdrt(_tdrt);
                pt.set_title(_title);
                pt.set_englishTitle(_englishTitle);
                pt.set_description(_description);
                pt.set_imageID(_imageID);
                pt.set_market(_market);
                pt.set_curr(_curr);
                pt.set_exrt(_exrt);
                pt.set_ptype(_ptype);
                pt.set_type(_type);

                _paymentList.add(pt);

            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return _paymentList;
    }

    /**
     * Maps a trimmed payment code to a drawable resource by exact, case-sensitive match; any
     * unlisted code falls back to R.drawable.brandcard. Example: "D" gives gonghang, while "d"
     * gives brandcard.
     */
    private int GetPaymentImageID(String _tdrt) {

        int rtn = R.drawable.brandcard;
        if (_tdrt.equals("C")) {
            rtn = R.drawable.cash;
        } else if (_tdrt.equals("D")) {
            rtn = R.drawable.gonghang;
        } else if (_tdrt.equals("3")) {
            rtn = R.drawable.zhifu1;
        } else if (_tdrt.equals("L")) {
            rtn = R.drawable.jianghang;
        } else if (_tdrt.equals("T")) {
            rtn = R.drawable.jiaohang;
        } else if (_tdrt.equals("Z")) {
            rtn = R.drawable.zhaohang;
        }
        return rtn;
    }

    /**
     * Removes the cart line numbered seqn, sending card and promotion flag from application state,
     * and returns the rebuilt cart only on code 0.
     */
    public ResultWarper ProcessDelete(int seqn) {
        List<Param> params = new ArrayList<Param>();
        params.add(new Param("userid", TigerPosApplication.getInstance().get_curUserID()));
        params.add(new Param("shop", TigerPosApplication.getInstance().get_shopID()));
        params.add(new Param("transdate", TigerPosApplication.getInstance().get_sydate()));
        params.add(new Param("crid", TigerPosApplication.getInstance().get_curCrid()));
        params.add(new Param("cartID", TigerPosApplication.getInstance().get_curCartID()));

        params.add(new Param("seqn", seqn));
        params.add(new Param("wwscard", TigerPosApplication.getInstance().get_curWWSCard()));
        params.add(new Param("usePromotion", (TigerPosApplication.getInstance().is_curUsePromotion() == true ? "true" : "false")));
        JSONObject rtn = CreateGetJSONObject("CRM01_ProcessDelete", params);
        ResultWarper result;
        int resultCode = -1;
        try {
            resultCode = rtn.getInt("Id");

            if (resultCode == 0) // Success
            {
                List<ProductItem> lst = FillProuctItems(rtn);
                result = new ResultWarper(resultCode, lst);
            } else {
                result = new ResultWarper(resultCode, null);
            }
            return result;
        } catch (JSONException e) {
            e.printStackTrace();
            return new ResultWarper(resultCode, null);
        }

    }

    /**
     * Sends bCalcPromo as "true" or "false" with the current card and returns the rebuilt cart
     * only on code 0.
     */
    public ResultWarper CancelPromotion(boolean bCalcPromo) {
        List<Param> params = new ArrayList<Param>();
        params.add(new Param("userid", TigerPosApplication.getInstance().get_curUserID()));
        params.add(new Param("shop", TigerPosApplication.getInstance().get_shopID()));
        params.add(new Param("transdate", TigerPosApplication.getInstance().get_sydate()));
        params.add(new Param("crid", TigerPosApplication.getInstance().get_curCrid()));
        params.add(new Param("cartID", TigerPosApplication.getInstance().get_curCartID()));
        params
                .add(new Param("bCalcPromo", (bCalcPromo == true ? "true" : "false")));
        params.add(new Param("wwscard", TigerPosApplication.getInstance().get_curWWSCard()));
        JSONObject rtn = CreateGetJSONObject("CRM01_CancelPromotion", params);
        ResultWarper result;
        int resultCode = -1;
        try {
            resultCode = rtn.getInt("Id");
            if (resultCode == 0) // Success
            {
                List<ProductItem> lst = FillProuctItems(rtn);
                result = new ResultWarper(resultCode, lst);
            } else {
                result = new ResultWarper(resultCode, null);
            }
            return result;
        } catch (JSONException e) {
            e.printStackTrace();
            return new ResultWarper(resultCode, null);
        }
    }

    /**
     * Requests CRM01_PayInvo for the current cart and returns the raw reply without checking any
     * code; the caller must read "Id" itself.
     */
    public JSONObject PayInvo() {
        List<Param> params = new ArrayList<Param>();
        params.add(new Param("userid", TigerPosApplication.getInstance().get_curUserID()));
        params.add(new Param("shop", TigerPosApplication.getInstance().get_shopID()));
        params.add(new Param("transdate", TigerPosApplication.getInstance().get_sydate()));
        params.add(new Param("crid", TigerPosApplication.getInstance().get_curCrid()));
        params.add(new Param("cartID", TigerPosApplication.getInstance().get_curCartID()));
        params.add(new Param("wwscard", TigerPosApplication.getInstance().get_curWWSCard()));
        params.add(new Param("busePromotion", (TigerPosApplication.getInstance().is_curUsePromotion() == true ? "true" : "false")));
        JSONObject rtnobj = CreateGetJSONObject("CRM01_PayInvo", params);
        return rtnobj;
    }

    /**
     * Reloads the current cart from the server with card and promotion flag from application
     * state; only code 0 yields items.
     */
    public ResultWarper GetCartProductItem() {

        List<Param> params = new ArrayList<Param>();
        params.add(new Param("userid", TigerPosApplication.getInstance().get_curUserID()));
        params.add(new Param("shop", TigerPosApplication.getInstance().get_shopID()));
        params.add(new Param("transdate", TigerPosApplication.getInstance().get_sydate()));
        params.add(new Param("crid", TigerPosApplication.getInstance().get_curCrid()));
        params.add(new Param("cartID", TigerPosApplication.getInstance().get_curCartID()));
        params.add(new Param("wwscard", TigerPosApplication.getInstance().get_curWWSCard()));
        params.add(new Param("usePromotion", (TigerPosApplication.getInstance().is_curUsePromotion() == true ? "true" : "false")));
        JSONObject rtn = CreateGetJSONObject("CRM01_GetCartProductItem", params);
        ResultWarper result;
        int resultCode = -1;
        try {
            resultCode = rtn.getInt("Id");
            if (resultCode == 0) // Success
            {
                List<ProductItem> lst = FillProuctItems(rtn);
                result = new ResultWarper(resultCode, lst);
            } else {
                result = new ResultWarper(resultCode, null);
            }
            return result;
        } catch (JSONException e) {
            e.printStackTrace();
            return new ResultWarper(resultCode, null);
        }

    }

    // Suspend Part
    public ResultWarper GetSuspend() {

        // Lists suspended carts for this user, shop, sydate and crid; no cart id is sent. The
        // result code is always 0 and the raw reply is wrapped as is, so failures must be read
        // from the JSON by the caller.
        List<Param> params = new ArrayList<Param>();
        params.add(new Param("userid", TigerPosApplication.getInstance().get_curUserID()));
        params.add(new Param("shop", TigerPosApplication.getInstance().get_shopID()));
        params.add(new Param("transdate", TigerPosApplication.getInstance().get_sydate()));
        params.add(new Param("crid", TigerPosApplication.getInstance().get_curCrid()));
        JSONObject rtn = CreateGetJSONObject("CRM01_GetSuspend", params);
        int resultCode = 0;
        ResultWarper result = new ResultWarper(resultCode, rtn);
        return result;
    }

    /**
     * Sends the current cart and card with salm to CRM01_SaveSuspend; the reply from CreateGet is
     * discarded, so this method gives no sign of failure.
     */
    public void SaveSuspend(String salm) {
        List<Param> params = new ArrayList<Param>();
        params.add(new Param("userid", TigerPosApplication.getInstance().get_curUserID()));
        params.add(new Param("shop", TigerPosApplication.getInstance().get_shopID()));
        params.add(new Param("transdate", TigerPosApplication.getInstance().get_sydate()));
        params.add(new Param("crid", TigerPosApplication.getInstance().get_curCrid()));
        params.add(new Param("cartID", TigerPosApplication.getInstance().get_curCartID()));
        params.add(new Param("wwscard", TigerPosApplication.getInstance().get_curWWSCard()));

        params.add(new Param("salm", salm));
        CreateGet("CRM01_SaveSuspend", params);
    }

    /**
     * Sends CRM01_CleanTdrt for the current cart and returns the reply string unparsed.
     */
    public String CleanTdrt() {
        List<Param> params = new ArrayList<Param>();
        params.add(new Param("userid", TigerPosApplication.getInstance().get_curUserID()));
        params.add(new Param("shop", TigerPosApplication.getInstance().get_shopID()));
        params.add(new Param("transdate", TigerPosApplication.getInstance().get_sydate()));
        params.add(new Param("crid", TigerPosApplication.getInstance().get_curCrid()));
        params.add(new Param("cartID", TigerPosApplication.getInstance().get_curCartID()));

        String rtn = CreateGet("CRM01_CleanTdrt", params);
        return rtn;
    }

    /**
     * Records one tdrt entry for the current cart and returns the reply string unparsed. The type
     * int is sent as its decimal string, while lamt, oamt and extr go as doubles.
     */
    public String SaveTdrt(String tdrt, String code, String curr, double lamt,
                           double oamt, int type, String ptype, double extr) {
        List<Param> params = new ArrayList<Param>();
        params.add(new Param("userid", TigerPosApplication.getInstance().get_curUserID()));
        params.add(new Param("shop", TigerPosApplication.getInstance().get_shopID()));
        params.add(new Param("transdate", TigerPosApplication.getInstance().get_sydate()));
        params.add(new Param("crid", TigerPosApplication.getInstance().get_curCrid()));
        params.add(new Param("cartID", TigerPosApplication.getInstance().get_curCartID()));
        params.add(new Param("tdrt", tdrt));
        params.add(new Param("code", code));
        params.add(new Param("curr", curr));
        params.add(new Param("lamt", lamt));
        params.add(new Param("oamt", oamt));
        params.add(new Param("type", String.valueOf(type)));
        params.add(new Param("ptype", ptype));
        params.add(new Param("extr", extr));
        String rtn = CreateGet("CRM01_SaveTdrt", params);
        return rtn;
    }

    /**
     * Unlike most cart calls, the member card here comes from the argument rather than application
     * state; the raw reply is returned unchecked.
     */
    public JSONObject UpdateInovice(String wwscard, String salm, boolean lbHasLostSales, boolean bDefective) {
        // 更新当前购物车的发票
        List<Param> params = new ArrayList<Param>();
        params.add(new Param("userid", TigerPosApplication.getInstance().get_curUserID()));
        params.add(new Param("shop", TigerPosApplication.getInstance().get_shopID()));
        params.add(new Param("transdate", TigerPosApplication.getInstance().get_sydate()));
        params.add(new Param("crid", TigerPosApplication.getInstance().get_curCrid()));
        params.add(new Param("cartID", TigerPosApplication.getInstance().get_curCartID()));

        params.add(new Param("wwscard", wwscard));
        params.add(new Param("salm", salm));
        params.add(new Param("lbHasLostSales", (lbHasLostSales == true ? "true" : "false")));
        params.add(new Param("bDefective", (bDefective == true ? "true" : "false")));
        params.add(new Param("usePromotion", (TigerPosApplication.getInstance().is_curUsePromotion() == true ? "true" : "false")));
        JSONObject rtn = CreateGetJSONObject("CRM01_UpdateInovice", params);
        return rtn;
    }

    /// <summary>
    /// 打印发票数据
    /// </summary>
    public JSONObject GetPrintInvoiceData(String transdate, String crid, int invo, String voidStatus) {
        // Uses the transdate and crid passed in rather than the session values, so invoices of
        // other dates or registers can be fetched. The invoice number goes as a string under
        // "invo" and the void status under "voidStat".
        List<Param> params = new ArrayList<Param>();
        params.add(new Param("userid", TigerPosApplication.getInstance().get_curUserID()));
        params.add(new Param("shop", TigerPosApplication.getInstance().get_shopID()));
        params.add(new Param("transdate", transdate));
        params.add(new Param("crid", crid));
        params.add(new Param("invo", String.valueOf(invo)));
        params.add(new Param("voidStat", voidStatus));
        JSONObject rtn = CreateGetJSONObject("CRM01_GetPrintInvoiceData", params);
        return rtn;
    }

    /**
     * Sends the keyword under the keys "userID" and "shopID" and returns the raw array.
     */
    public JSONArray SearchReceiver(String keyword) {
        List<Param> params = new ArrayList<Param>();
        params.add(new Param("userID", TigerPosApplication.getInstance().get_curUserID()));
        params.add(new Param("shopID", TigerPosApplication.getInstance().get_shopID()));
        params.add(new Param("keyword", keyword));
        JSONArray rtn = CreateGetJSONArray("SearchReceiver", params);
        return rtn;
    }
    /**
     * Area list cached by GetAddressMasterArea; null until first loaded.
     */
    List<JSONObject> _province = null;

    /**
     * Loads the area list once and returns the same list on later calls, even if it came back
     * empty. An element that is not a JSON object is skipped on its own, so the rest still load.
     */
    public List<JSONObject> GetAddressMasterArea() {

        if (_province == null) {
            // The request is sent without parameters.
            JSONArray rtn = CreateGetJSONArray("GetAddressMasterArea", null);
            _province = new ArrayList<JSONObject>();
            for (int i = 0; i < rtn.length(); i++) {
                JSONObject item;
                try {
                    item = rtn.getJSONObject(i);
                    _province.add(item);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        }
        return _province;
    }
    /**
     * Ship details for the current cart kept as public fields, defaulting to 0 and empty strings;
     * SaveShipAddress sends its own arguments and does not update them.
     */
    public int CurCartShipCityID = 0;
    public int CurCartShipDictID = 0;
    public String CurCartShipMobile = "";
    public String CurCartShipName = "";
    public String CurCartShipAddress = "";
    public String CurCartShipRemark = "";
    /**
     * Stores a shipping address for the current cart; the reply is discarded, so no failure is
     * reported.
     */
    public void SaveShipAddress(int cityid, int distid, String mobile, String receiver, String address, String remark) {
        List<Param> params = new ArrayList<Param>();
        params.add(new Param("userid", TigerPosApplication.getInstance().get_curUserID()));
        params.add(new Param("shop", TigerPosApplication.getInstance().get_shopID()));
        params.add(new Param("transdate", TigerPosApplication.getInstance().get_sydate()));
        params.add(new Param("crid", TigerPosApplication.getInstance().get_curCrid()));
        params.add(new Param("cartID", TigerPosApplication.getInstance().get_curCartID()));
        params.add(new Param("cityid", cityid));
        params.add(new Param("distid", distid));
        params.add(new Param("mobile", mobile));
        params.add(new Param("receiver", receiver));
        params.add(new Param("address", address));
        params.add(new Param("remark", remark));
        CreateGet("CRM01_SaveShipAddress", params);
    }

    /**
     * Fetches the saved shipping address for the current cart and returns the raw reply.
     */
    public JSONObject GetShipAddress() {
        List<Param> params = new ArrayList<Param>();
        params.add(new Param("userid", TigerPosApplication.getInstance().get_curUserID()));
        params.add(new Param("shop", TigerPosApplication.getInstance().get_shopID()));
        params.add(new Param("transdate", TigerPosApplication.getInstance().get_sydate()));
        params.add(new Param("crid", TigerPosApplication.getInstance().get_curCrid()));
        params.add(new Param("cartID", TigerPosApplication.getInstance().get_curCartID()));
        JSONObject rtnobj = CreateGetJSONObject("CRM01_GetShipAddress", params);
        return rtnobj;
    }

    /**
     * Saves Alipay details for the current cart; unlike the other calls here no user id is sent,
     * and the reply is discarded.
     */
    public void SaveAlipayNumber(String alinumber, String alicust, String alietf, String alitype) {
        List<Param> params = new ArrayList<Param>();
        params.add(new Param("shop", TigerPosApplication.getInstance().get_shopID()));
        params.add(new Param("transdate", TigerPosApplication.getInstance().get_sydate()));
        params.add(new Param("crid", TigerPosApplication.getInstance().get_curCrid()));
        params.add(new Param("cartID", TigerPosApplication.getInstance().get_curCartID()));
        params.add(new Param("alinumber", alinumber));
        params.add(new Param("alicust", alicust));
        params.add(new Param("alietf", alietf));
        params.add(new Param("alitype", alitype));
        CreateGet("CRM01_SaveCartAlipay", params);
    }
}
