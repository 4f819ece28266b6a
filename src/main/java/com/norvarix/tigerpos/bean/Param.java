/*
 * Turns a key and a value of one of several types into a key/string pair, and keeps a parsed Date
 * alongside it when the value is a date. Numeric constructors render decimals with four fixed
 * places. Date values are rendered with a year-month-day plus unpadded hour:minute:second pattern.
 * The IsDate flag records which kind of value was given.
 */
package com.norvarix.tigerpos.bean;

import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class Param {
    private String _key;
    private String _value;
    private Date _date;
    private Boolean _IsDate;

    private SimpleDateFormat format = new SimpleDateFormat( "yyyy-MM-dd H:m:s");
    private SimpleDateFormat format2 = new SimpleDateFormat( "yyyyMMdd");
    private SimpleDateFormat format3 = new SimpleDateFormat( "yyyy-MM-dd");

    public Param(String key, double value) {
        this._key = key;
        // Four fixed decimals and no grouping: 3.5 becomes "3.5000" and 1234.5 becomes
        // "1234.5000".
        DecimalFormat nf = new DecimalFormat("###0.0000");
        this._value = nf.format(value);
        this._IsDate = false;
    }

    public Param(String key, float value) {
        this._key = key;
        DecimalFormat nf = new DecimalFormat("###0.0000");
        this._value = nf.format(value);
        this._IsDate = false;
    }

    public Param(String key, int value) {
        this._key = key;
        this._value = Integer.toString(value);
        this._IsDate = false;
    }

    public Param(String key, Double value) {
        this._key = key;
        DecimalFormat nf = new DecimalFormat("###0.0000");
        this._value = nf.format(value);
        this._IsDate = false;
    }

    public Param(String key, Float value) {
        this._key = key;
        DecimalFormat nf = new DecimalFormat("###0.0000");
        this._value = nf.format(value);
        this._IsDate = false;
    }

    public Param(String key, String value) {
        this._key = key;
        this._value = value;
        this._IsDate = false;
    }

    public Param(String key, String value, Boolean isdate) {
        this._key = key;
        this._value = value;
        this._IsDate = isdate;
        // Parses the string as yyyy-MM-dd whatever isdate says; on failure the stack trace is
        // printed, _date stays null and _value still holds the raw string.
        try {
            _date = format3.parse(value);
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }

    public Param(String key, Date value) {
        this._key = key;
        this._date = value;
        // H:m:s is unpadded, so a time of 09:05:03 is written as 9:5:3 after the date part.
        this._value = format.format(value);
        this._IsDate = true;
    }

    public Date get_date() {
        return _date;
    }

    public void set_date(Date _date) {
        this._date = _date;
        this._value = format.format(_date);
        this._IsDate = true;
    }

    public Boolean IsDate(){
        return _IsDate;
    }
    public String getKey() {
        return _key;
    }

    public void setKey(String key) {
        this._key = key;
    }

    public String getValue() {
        return _value;
    }

    /**
     * Changes only the string; _date and the IsDate flag keep their previous values, so the two
     * can disagree after this call.
     */
    public void setValue(String value) {
        this._value = value;
    }
}
