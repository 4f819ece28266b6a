/*
 * Wraps the outcome of an operation: an int code, a message, and a returned object of any type
 * that the caller must cast.
 */
package com.norvarix.tigerpos.bean;

public class ResultWarper {
    private int _id;
    private String _msg = "";
    private Object _rtnObject = null;

    /**
     * Defaults to code -1, an empty message and no object.
     */
    public ResultWarper() {
        this.set_id(-1);
        this.set_msg("");
        this.set_rtnObject(null);
    }
    /**
     * Leaves the message at its initial empty string, not null.
     */
    public ResultWarper(int id, Object object) {
        this.set_id(id);
        this.set_rtnObject(object);
    }

    public ResultWarper(int id, String msg, Object object) {
        this.set_id(id);
        this.set_msg(msg);
        this.set_rtnObject(object);
    }

    public int get_id() {
        return _id;
    }

    public void set_id(int _id) {
        this._id = _id;
    }

    public String get_msg() {
        return _msg;
    }

    public void set_msg(String _msg) {
        this._msg = _msg;
    }

    public Object get_rtnObject() {
        return _rtnObject;
    }

    public void set_rtnObject(Object _rtnObject) {
        this._rtnObject = _rtnObject;
    }
}
