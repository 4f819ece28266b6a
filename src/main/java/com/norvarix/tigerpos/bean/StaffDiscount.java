/*
 * Records the state of one staff discount: its id, a status code with _Errmsg, either a _discount
 * with a _discountqty or a _discpay value, and a _userd count. Fields are boxed, so the no-arg
 * constructor leaves them null, and unboxing a getter's result then throws NullPointerException.
 */
package com.norvarix.tigerpos.bean;

public class StaffDiscount {
    private String _discountid,_Errmsg;
    private Integer _userd,_discountqty,_stat;
    private Double _discount,_discpay;

    public StaffDiscount() {
    }
    /**
     * Quantity-based form: _discpay is set to 0 and _userd starts at 0.
     */
    public StaffDiscount(String id,int stat,String Err,double discount,int qty) {
        this.set_discountid(id);
        this.set_stat(stat);
        this.set_Errmsg(Err);
        this.set_discount(discount);
        this.set_discountqty(qty);
        this.set_userd(0);
        this.set_discpay(0);
    }

    /**
     * _discpay form: _discount is 0, _discountqty is fixed at 1 and _userd starts at 0.
     */
    public StaffDiscount(String id,int stat,String Err,double dispay) {
        this.set_discountid(id);
        this.set_stat(stat);
        this.set_Errmsg(Err);
        this.set_discount(0);
        this.set_discountqty(1);
        this.set_userd(0);
        this.set_discpay(dispay);
    }

    public Integer get_userd() {
        return _userd;
    }

    public void set_userd(Integer _userd) {
        this._userd = _userd;
    }

    public String get_discountid() {
        return _discountid;
    }

    public void set_discountid(String _discountid) {
        this._discountid = _discountid;
    }

    public Integer get_stat() {
        return _stat;
    }

    /**
     * Takes an int, so a null status cannot be set here; set_userd is the only setter that accepts
     * a boxed number.
     */
    public void set_stat(int _stat) {
        this._stat = _stat;
    }

    public String get_Errmsg() {
        return _Errmsg;
    }

    public void set_Errmsg(String _Errmsg) {
        this._Errmsg = _Errmsg;
    }

    public Double get_discount() {
        return _discount;
    }

    public void set_discount(double _discount) {
        this._discount = _discount;
    }

    public Integer get_discountqty() {
        return _discountqty;
    }

    public void set_discountqty(int _discountqty) {
        this._discountqty = _discountqty;
    }

    public Double get_discpay() {
        return _discpay;
    }

    public void set_discpay(double _discpayment) {
        this._discpay = _discpayment;
    }
}
