/*
 * Describes one payment method and the amount tendered with it: display fields, _market, _curr, an
 * _exrt multiplier and two amounts, where _oamt is derived from _lamt. Instances are ordered,
 * compared and hashed by _id alone. Two objects with the same id therefore count as the same
 * payment method in sets and maps, whatever their other fields hold.
 */
package com.norvarix.tigerpos.bean;

public class PaymentType implements Comparable<PaymentType>{
    private int _id;
    private String _description;
    private int _imageID;
    private Boolean _selected;
    private String _title;
    private String _tdrt;
    private double _lamt=0, _oamt = 0;
    /**
     * Defaults to 1, so unless set_exrt is called first, set_lamt makes _oamt equal to _lamt.
     */
    private double _exrt = 1d;
    private int _type = 0;
    private String _englishTitle;
    private String _englishDescription;
    private String _curr;
    private String _market;
    private String _ptype;

    public PaymentType() {
    }

    /**
     * Leaves _market and _curr null and _exrt at its default of 1.
     */
    public PaymentType(int id, String tdrt, String title, String description, int imageID, Boolean selected) {
        this._id = id;
        this._description = description;
        this._imageID = imageID;
        this._selected = selected;
        this._title = title;
        set_tdrt(tdrt);
    }

    public PaymentType(int id, String tdrt, String title, String description, String market, String curr, double exrt, int imageID, Boolean selected){
        this._id = id;
        this._description = description;
        this._imageID = imageID;
        this._selected = selected;
        this._title = title;
        set_tdrt(tdrt);
        set_market(market);
        set_curr(curr);
        set_exrt(exrt);
    }

    @Override
    public int compareTo(PaymentType another) {
        // Subtracting this id from the other sorts in descending id order: for ids 3 and 7 the
        // result is 7 - 3 = 4, placing id 3 after id 7.
        return another.get_id() - get_id();
    }

    /**
     * Equal when the argument is the same instance or another PaymentType with the same _id; this
     * agrees with hashCode, which returns that id.
     */
    @Override
    public boolean equals(Object itemObject)
    {
        boolean isEqual = false;

        if (itemObject != null) {
            if (itemObject == this) {
                isEqual = true;
            } else if (itemObject instanceof PaymentType) {
                PaymentType item = (PaymentType) itemObject;

                if (item._id == this._id) {
                    isEqual = true;
                }
            }
        }
        return isEqual;
    }

    @Override
    public int hashCode()
    {
        return _id;
    }

    public int get_id() {
        return _id;
    }

    public void set_id(int _id) {
        this._id = _id;
    }

    public String get_description() {
        return _description;
    }

    public void set_description(String _description) {
        this._description = _description;
    }

    public int get_imageID() {
        return _imageID;
    }

    public void set_imageID(int _imageID) {
        this._imageID = _imageID;
    }

    public Boolean get_selected() {
        return _selected;
    }

    public void set_selected(Boolean _selected) {
        this._selected = _selected;
    }

    public String get_title() {
        return _title;
    }

    public void set_title(String _title) {
        this._title = _title;
    }

    public String get_tdrt() {
        return _tdrt;
    }

    public void set_tdrt(String _tdrt) {
        this._tdrt = _tdrt;
    }

    public double get_lamt() {
        return _lamt;
    }

    /**
     * Recomputes _oamt from the _exrt in force at the time of the call: with _exrt 7.8 and 100
     * passed, _oamt becomes 780. A later set_exrt does not update _oamt, so set _exrt before the
     * amount.
     */
    public void set_lamt(double _lamt) {
        this._lamt = _lamt;
        this._oamt = this.get_exrt() * _lamt;
    }

    public double get_oamt() {
        return _oamt;
    }

    /**
     * Kept private so _oamt changes only through set_lamt.
     */
    private void set_oamt(double _oamt) {
        this._oamt = _oamt;
    }



    public int get_type() {
        return _type;
    }

    public void set_type(int _type) {
        this._type = _type;
    }

    public String get_market() {
        return _market;
    }

    public void set_market(String _market) {
        this._market = _market;
    }

    public String get_englishTitle() {
        return _englishTitle;
    }

    public void set_englishTitle(String _englishTitle) {
        this._englishTitle = _englishTitle;
    }

    public String get_englishDescription() {
        return _englishDescription;
    }

    public void set_englishDescription(String _englishDescription) {
        this._englishDescription = _englishDescription;
    }

    public String get_curr() {
        return _curr;
    }

    public void set_curr(String _curr) {
        this._curr = _curr;
    }

    public double get_exrt() {
        return _exrt;
    }

    public void set_exrt(double _exrt) {
        this._exrt = _exrt;
    }

    public String get_ptype() {
        return _ptype;
    }

    public void set_ptype(String _ptype) {
        this._ptype = _ptype;
    }
}
