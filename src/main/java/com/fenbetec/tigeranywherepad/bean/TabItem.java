/*
 * Carries one tab's ID, name, image string and VectorMenuGroup through getters and setters, along
 * with a public list of Category objects.
 */
package com.fenbetec.tigeranywherepad.bean;

import com.FensaLio.WebServices.AppsFunc.Category;
import com.FensaLio.WebServices.AppsFunc.VectorMenuGroup;

import java.util.List;

public class TabItem {
	private String _tabID;
	private String _tabName;
	private String _tabImage;
	private VectorMenuGroup _menuGroup;
	/**
	 * Public and never assigned here, so it stays null until a caller sets it, and no getter or
	 * setter guards it.
	 */
	public List<Category> AllCateList;
	public String get_tabID() {
		return _tabID;
	}
	public void set_tabID(String _tabID) {
		this._tabID = _tabID;
	}
	public String get_tabName() {
		return _tabName;
	}
	public void set_tabName(String _tabName) {
		this._tabName = _tabName;
	}
	public String get_tabImage() {
		return _tabImage;
	}
	public void set_tabImage(String _tabImage) {
		this._tabImage = _tabImage;
	}
	public VectorMenuGroup get_menuGroup() {
		return _menuGroup;
	}
	public void set_menuGroup(VectorMenuGroup _menuGroup) {
		this._menuGroup = _menuGroup;
	}
	
	
	
	
}
