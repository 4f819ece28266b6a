package com.fenbetec.tigeranywherepad.bean;

/**
 * One match-up of a style: a category ("cate") or a style ("style") with its prices.
 */
public class MatchupItem {
	private String _id;
	private String _type;
	private String _name;
	private String _imageUrl;
	private float _originalPrice;
	private float _newPrice;
	public String get_id() {
		return _id;
	}
	public void set_id(String _id) {
		this._id = _id;
	}
	public String get_type() {
		return _type;
	}
	public void set_type(String _type) {
		this._type = _type;
	}
	public String get_name() {
		return _name;
	}
	public void set_name(String _name) {
		this._name = _name;
	}
	public String get_imageUrl() {
		return _imageUrl;
	}
	public void set_imageUrl(String _imageUrl) {
		this._imageUrl = _imageUrl;
	}
	public float get_originalPrice() {
		return _originalPrice;
	}
	public void set_originalPrice(float _originalPrice) {
		this._originalPrice = _originalPrice;
	}
	public float get_newPrice() {
		return _newPrice;
	}
	public void set_newPrice(float _newPrice) {
		this._newPrice = _newPrice;
	}
}
