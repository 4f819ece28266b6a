/*
 * Single-method callback, onAdd, taking no arguments and returning nothing.
 */
package com.fenbetec.tigeranywherepad.activity;

public interface OnAddtoShoppingCart {
  void onAdd();
}
