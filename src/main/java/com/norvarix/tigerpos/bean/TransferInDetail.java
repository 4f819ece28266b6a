/*
 * Holds one transfer detail line: carton id, SKU and SKU id, supplier code, cost, damage type, and
 * an out quantity beside an in quantity. It has no constructor of its own, so quantities and cost
 * start at 0 and strings at null until set.
 */
package com.norvarix.tigerpos.bean;

public class TransferInDetail {
    /**
     * OutQty and InQty are separate fields; nothing here compares them or derives one from the
     * other.
     */
    private int OutQty,InQty;
    private String  CartonID,SkuID,SupplierCode;
    private String Sku;
    private double Cost;
    private String DamageType;

    public String getCartonID() {
        return CartonID;
    }

    public void setCartonID(String cartonID) {
        CartonID = cartonID;
    }

    public double getCost() {
        return Cost;
    }

    public void setCost(double cost) {
        Cost = cost;
    }

    public int getInQty() {
        return InQty;
    }

    public void setInQty(int inQty) {
        InQty = inQty;
    }

    public int getOutQty() {
        return OutQty;
    }

    public void setOutQty(int outQty) {
        OutQty = outQty;
    }

    public String getSkuID() {
        return SkuID;
    }

    public void setSkuID(String skuID) {
        SkuID = skuID;
    }

    public String getSku() {
        return Sku;
    }

    public void setSku(String sku) {
        Sku = sku;
    }

    public String getSupplierCode() {
        return SupplierCode;
    }

    public void setSupplierCode(String supplierCode) {
        SupplierCode = supplierCode;
    }

    public String getDamageType() {
        return DamageType;
    }

    public void setDamageType(String damageType) {
        DamageType = damageType;
    }
}
