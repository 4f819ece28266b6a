/*
 * Holds three payment flags for a shop as plain fields with getters and setters. The constructor
 * sets only the Alipay and Alipay web flags, so the PayPal flag stays false until set_usePayPal is
 * called.
 */
package com.fenbetec.tigeranywherepad.bean;

public class ShopConfig {

    private boolean _usePayPal;
    private boolean _useAlipay;
    private boolean _useAlipayWeb;
    public boolean is_useAlipay() {
        return _useAlipay;
    }

    public void set_useAlipay(boolean _useAlipay) {
        this._useAlipay = _useAlipay;
    }

    public boolean is_useAlipayWeb() {
        return _useAlipayWeb;
    }

    public void set_useAlipayWeb(boolean _useAlipayWeb) {
        this._useAlipayWeb = _useAlipayWeb;
    }

    public ShopConfig(boolean _useAlipay, boolean _useAlipayWeb){
        this._useAlipay = _useAlipay;
        this._useAlipayWeb = _useAlipayWeb;
    }
    public boolean is_usePayPal() {
        return _usePayPal;
    }

    public void set_usePayPal(boolean _usePayPal) {
        this._usePayPal = _usePayPal;
    }




}
