/*
 * Holds one discount entry whose id, description and discount amount are fixed at construction,
 * plus a _discountPType string and an int _discountBrandBit that stay changeable through public
 * setters.
 */
package com.norvarix.tigerpos.bean;

public class DiscountType {
    private String _id;
    private String _description;
    private double _discount;
    private String _discountPType = "";
    private int _discountBrandBit = 0;

    /**
     * Routes id, description and discount through private setters, so after construction these
     * three can only be read; discPType and discountBrandBit are stored directly and replace the
     * field initial values.
     */
    public DiscountType(String id, String description, double discount, String discPType,int discountBrandBit) {
        set_id(id);
        set_description(description);
        set_discount(discount);
        _discountPType = discPType;
        _discountBrandBit = discountBrandBit;
    }

    public String get_id() {
        return _id;
    }

    private void set_id(String _id) {
        this._id = _id;
    }

    public String get_description() {
        return _description;
    }

    private void set_description(String _description) {
        this._description = _description;
    }

    public double get_discount() {
        return _discount;
    }

    private void set_discount(double _discount) {
        this._discount = _discount;
    }

    public String get_discountPType() {
        return _discountPType;
    }

    public void set_discountPType(String _discountPType) {
        this._discountPType = _discountPType;
    }

    public int get_discountBrandBit() {
        return _discountBrandBit;
    }

    public void set_discountBrandBit(int _discountBrandBit) {
        this._discountBrandBit = _discountBrandBit;
    }
}
