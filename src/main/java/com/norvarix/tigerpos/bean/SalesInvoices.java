/*
 * Holds one sales invoice: its _txdt, shop, _crid and invoice number, header fields such as _user,
 * _cust and _salm, totals, and the item and payment lists. The constructor creates both lists
 * empty, and the getters return those same lists. Callers fill an invoice by adding ProductItem
 * and PaymentType objects to them directly.
 */
package com.norvarix.tigerpos.bean;

import java.util.LinkedList;

public class SalesInvoices implements Comparable<SalesInvoices> {
    /**
     * The "001" and invoice 1 initial values are replaced by whatever the constructor receives.
     */
    private String _txdt, _shop, _crid = "001";
    private int _invo = 1, _tqty = 0;
    /**
     * Total quantity and amount are plain fields; nothing here sums them from the item list, so
     * they must be set whenever the items change.
     */
    private double _amnt = 0;
    private String _user = "", _updt = "", _void = "",_cust = "",_salm = "", _iden = "",_forw = "";
    private LinkedList<ProductItem> _items;
    private LinkedList<PaymentType> _payments;

    /**
     * _txdt, shop and _crid have getters only, so they are fixed once constructed.
     */
    public SalesInvoices(String txdt, String shop, String crid, int invo) {
        this._txdt = txdt;
        this._shop = shop;
        this._crid = crid;
        this._invo = invo;
        this.set_items(new LinkedList<>());
        this.set_payments(new LinkedList<>());
    }

    public String get_txdt() {
        return _txdt;
    }

    public String get_shop() {
        return _shop;
    }

    public String get_crid() {
        return _crid;
    }

    public int get_invo() {
        return _invo;
    }

    public void set_invo(int _invo) {
        this._invo = _invo;
    }

    public int get_tqty() {
        return _tqty;
    }

    public void set_tqty(int _tqty) {
        this._tqty = _tqty;
    }

    public double get_amnt() {
        return _amnt;
    }

    public void set_amnt(double _amnt) {
        this._amnt = _amnt;
    }

    public String get_user() {
        return _user;
    }

    public void set_user(String _user) {
        this._user = _user;
    }

    public String get_updt() {
        return _updt;
    }

    public void set_updt(String _updt) {
        this._updt = _updt;
    }

    public String get_void() {
        return _void;
    }

    public void set_void(String _void) {
        this._void = _void;
    }

    public String get_cust() {
        return _cust;
    }

    public void set_cust(String _cust) {
        this._cust = _cust;
    }

    public String get_salm() {
        return _salm;
    }

    public void set_salm(String _salm) {
        this._salm = _salm;
    }

    public String get_iden() {
        return _iden;
    }

    public void set_iden(String _iden) {
        this._iden = _iden;
    }

    private String get_forw() {
        return _forw;
    }

    private void set_forw(String _forw) {
        this._forw = _forw;
    }

    public LinkedList<ProductItem> get_items() {
        return _items;
    }

    public void set_items(LinkedList<ProductItem> _items) {
        this._items = _items;
    }

    public LinkedList<PaymentType> get_payments() {
        return _payments;
    }

    public void set_payments(LinkedList<PaymentType> _payments) {
        this._payments = _payments;
    }

    @Override
    public int compareTo(SalesInvoices arg0) {
        // Returns 0 for every argument, so any two invoices rank as equal.
        return 0;
    }
}
