/*
 * Holds one receipt line and its left offset, which Print passes to POS_S_TextOut. The offset
 * defaults to 0.
 */
package com.norvarix.tigerpos.device;

public class PrintTextItem {

	private String _text;
	private int _x=0;
	
	public PrintTextItem(String text) {
		super();
		this.set_text(text);
	}
	public PrintTextItem(String text,int left) {
		super();
		this.set_text(text);
		this.set_x(left);
	}
	public String get_text() {
		return _text;
	}
	public void set_text(String _text) {
		this._text = _text;
	}
	public int get_x() {
		return _x;
	}
	public void set_x(int _x) {
		this._x = _x;
	}
	
}
