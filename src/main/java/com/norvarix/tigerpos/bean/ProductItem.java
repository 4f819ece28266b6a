/*
 * Carries one line of a sale. It holds the SKU and the style code, color and size split out of it,
 * the pricing values (_price, _discount, _amnt, _oPrice, _oAmnt), promotion, discount and voucher
 * references, two long bit fields and a set of boolean flags. Each field has a getter and setter;
 * the class derives nothing except the SKU split in the full constructor and the image location.
 * Identity, ordering and hashing rest on _seqn alone, so two items with the same sequence number
 * count as the same line in sets, maps and lookups.
 */
package com.norvarix.tigerpos.bean;

public class ProductItem implements Comparable<ProductItem> {
    /**
     * Sequence number; the only key for equals, hashCode and compareTo.
     */
    private int _seqn;
    private String _itemType;
    private String _sku;
    private String _styleCode, _color, _size, _imageUrl;
    private double _price, _discount, _amnt,_oPrice,_oAmnt;
    private String _description;
    private String _discountType;
    private String _promotionCode;
    private int _qty;
    /**
     * All flags start false; the full constructor also sets _isEshop to false explicitly.
     */
    private boolean _lostSales = false, _cumulateValue = false,_change = false,_calced = false,_isEshop = false;
    private String _saleType,_englishDescription,_line,_brand,_ptype,_dMark;
    private double _commision,_gPrice;
    private String _promotionID,_discountID,_discountPtyp,_voucherID,_supplierID;
    /**
     * Stored as long here, while DiscountType keeps its brand bit as an int.
     */
    private long _discountBrandBit,_brandBit;
    private int _pantsLength;
    private String _message,_cate;

    /**
     * Leaves every field at its default, including null SKU, style code, color and size, which
     * get_imageUrl then embeds as the text null.
     */
    public ProductItem() {
    }

    /**
     * Does not set _amnt, _oPrice, _oAmnt or the other extra fields, which stay at their defaults
     * until their setters are called.
     */
    public ProductItem(int seqn, String itemType, String sku, String imageUrl, double price, double discount, int qty, String description, String discountType, String promotionCode) {
        this._seqn = seqn;
        this._itemType = itemType;
        this._sku = sku;
        // Requires a non-null SKU of at least 13 characters, otherwise substring throws. The first
        // 11 characters become the style code, the next two the color and the rest the size: a
        // 15-character SKU splits 11 + 2 + 2.
        this._styleCode = _sku.substring(0,11);
        this._color = _sku.substring(11,13);
        this._size = _sku.substring(13);
        this._imageUrl = imageUrl;
        this._price = price;
        this._discount = discount;
        this.set_qty(qty);
        this._description = description;
        this._discountType = discountType;
        this._promotionCode = promotionCode;
        this.set_isEshop(false);
    }

    @Override
    public int compareTo(ProductItem another) {
        return another.get_seqn() - get_seqn();
    }

    /**
     * Matches the same instance or any ProductItem with the same _seqn, ignoring SKU, price and
     * quantity.
     */
    @Override
    public boolean equals(Object itemObject)
    {
        boolean isEqual = false;

        if (itemObject != null) {
            if (itemObject == this) {
                isEqual = true;
            } else if (itemObject instanceof ProductItem) {
                ProductItem item = (ProductItem) itemObject;

                if (item._seqn == this._seqn) {
                    isEqual = true;
                }
            }
        }
        return isEqual;
    }

    @Override
    public int hashCode()
    {
        return _seqn;
    }

    public int get_seqn() {
        return _seqn;
    }

    public void set_seqn(int _seqn) {
        this._seqn = _seqn;
    }

    public String get_itemType() {
        return _itemType;
    }
    /**
     * Despite its parameter name, this sets _itemType; _saleType is set only through set_saleType.
     */
    public void set_itemType(String _saleType) {
        this._itemType = _saleType;
    }

    public String get_sku() {
        return _sku;
    }

    /**
     * Replaces only the SKU; style code, color and size keep the values split from the earlier
     * SKU, so set them too when the SKU changes.
     */
    public void set_sku(String _sku) {
        this._sku = _sku;
    }

    public String get_styleCode() {
        return _styleCode;
    }

    public void set_styleCode(String _styleCode) {
        this._styleCode = _styleCode;
    }

    public String get_color() {
        return _color;
    }

    public void set_color(String _color) {
        this._color = _color;
    }

    public String get_size() {
        return _size;
    }

    public void set_size(String _size) {
        this._size = _size;
    }

    public String get_imageUrl() {
        // The result is built from _styleCode and _color, so both must be set for it to name a
        // photo; a null part appears as the text null.
        return "http://images.shop.example/productphoto/"+_styleCode+"/"+_color+"_1_2_1_0200_0200.jpg";
    }

    public void set_imageUrl(String _imageUrl) {
        this._imageUrl = _imageUrl;
    }

    public double get_price() {
        return _price;
    }

    public void set_price(double _price) {
        this._price = _price;
    }

    public double get_discount() {
        return _discount;
    }

    /**
     * Stores the discount as given; _amnt is not recalculated from price, discount and quantity
     * here, so callers must update it through set_amnt.
     */
    public void set_discount(double _discount) {
        this._discount = _discount;
    }

    /**
     * Returns the same _amnt field as get_amnt; there is no matching set_amount.
     */
    public double get_amount() {
        return _amnt;
    }

    public String get_description() {
        return _description;
    }

    public void set_description(String _description) {
        this._description = _description;
    }

    public String get_discountType() {
        return _discountType;
    }

    public void set_discountType(String _discountType) {
        this._discountType = _discountType;
    }

    public String get_promotionCode() {
        return _promotionCode;
    }

    public void set_promotionCode(String _promotionCode) {
        this._promotionCode = _promotionCode;
    }

    public int get_qty() {
        return _qty;
    }

    /**
     * Stores the quantity as given with no range check, so zero or negative values are kept.
     */
    public void set_qty(int _qty) {
        this._qty = _qty;
    }

    public boolean is_lostSales() {
        return _lostSales;
    }

    public void set_lostSales(boolean _lostSales) {
        this._lostSales = _lostSales;
    }



    public boolean is_cumulateValue() {
        return _cumulateValue;
    }

    public void set_cumulateValue(boolean _cumulateValue) {
        this._cumulateValue = _cumulateValue;
    }

    public double get_amnt() {
        return _amnt;
    }

    public void set_amnt(double _amnt) {
        this._amnt = _amnt;
    }

    public double get_oPrice() {
        return _oPrice;
    }

    public void set_oPrice(double _oPrice) {
        this._oPrice = _oPrice;
    }

    public double get_oAmnt() {
        return _oAmnt;
    }

    public void set_oAmnt(double _oAmnt) {
        this._oAmnt = _oAmnt;
    }

    public String get_saleType() {
        return _saleType;
    }

    public void set_saleType(String _saleType) {
        this._saleType = _saleType;
    }

    public String get_englishDescription() {
        return _englishDescription;
    }

    public void set_englishDescription(String _englishDescription) {
        this._englishDescription = _englishDescription;
    }

    public String get_line() {
        return _line;
    }

    public void set_line(String _line) {
        this._line = _line;
    }

    public boolean is_change() {
        return _change;
    }

    public void set_change(boolean _change) {
        this._change = _change;
    }


    public String get_brand() {
        return _brand;
    }

    public void set_brand(String _brand) {
        this._brand = _brand;
    }

    public String get_ptype() {
        return _ptype;
    }

    public void set_ptype(String _ptype) {
        this._ptype = _ptype;
    }

    public String get_dMark() {
        return _dMark;
    }

    public void set_dMark(String _dMark) {
        this._dMark = _dMark;
    }

    public double get_commision() {
        return _commision;
    }

    public void set_commision(double _commision) {
        this._commision = _commision;
    }

    public String get_promotionID() {
        return _promotionID;
    }

    public void set_promotionID(String _promotionID) {
        this._promotionID = _promotionID;
    }

    public String get_discountID() {
        return _discountID;
    }

    public void set_discountID(String _discountID) {
        this._discountID = _discountID;
    }

    public long get_discountBrandBit() {
        return _discountBrandBit;
    }

    public void set_discountBrandBit(long _discountBrandBit) {
        this._discountBrandBit = _discountBrandBit;
    }

    public String get_discountPtyp() {
        return _discountPtyp;
    }

    public void set_discountPtyp(String _discountPtyp) {
        this._discountPtyp = _discountPtyp;
    }

    public double get_gPrice() {
        return _gPrice;
    }

    public void set_gPrice(double _gPrice) {
        this._gPrice = _gPrice;
    }

    public String get_voucherID() {
        return _voucherID;
    }

    public void set_voucherID(String _voucherID) {
        this._voucherID = _voucherID;
    }

    public long get_brandBit() {
        return _brandBit;
    }

    public void set_brandBit(long _brandBit) {
        this._brandBit = _brandBit;
    }

    public String get_supplierID() {
        return _supplierID;
    }

    public void set_supplierID(String _supplierID) {
        this._supplierID = _supplierID;
    }

    public int get_pantsLength() {
        return _pantsLength;
    }

    public void set_pantsLength(int _pantsLength) {
        this._pantsLength = _pantsLength;
    }

    public boolean is_calced() {
        return _calced;
    }

    public void set_calced(boolean _calced) {
        this._calced = _calced;
    }

    public String get_message() {
        return _message;
    }

    public void set_message(String _message) {
        this._message = _message;
    }

    public String get_cate() {
        return _cate;
    }

    public void set_cate(String _cate) {
        this._cate = _cate;
    }

    public boolean is_isEshop() {
        return _isEshop;
    }

    /**
     * Both the full constructor and this setter write the flag; the no-arg constructor relies on
     * the false default.
     */
    public void set_isEshop(boolean _isEshop) {
        this._isEshop = _isEshop;
    }
}
