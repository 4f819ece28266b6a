/*
 * Static date helpers built on SimpleDateFormat and Calendar. They decode a "/Date(ms+zone)/"
 * string into formatted text, parse with a pattern, shift by whole days and format again, or swap
 * slashes for dashes. Each call builds its own formatter, and all of them use the default time
 * zone.
 */
package com.fenbetec.tigeranywherepad.common;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class ConvertDate {
	public static String changeDateFormat(String jsondate,String pattern){
		//从 "/Date(毫秒数+时区)/" 格式中取出毫秒数
		String jsondate1=jsondate;
		
		// For example, "/Date(1400000000000+0800)/" ends as "1400000000000" after these removals
		// and the cut below.
		jsondate=jsondate.replace("/Date(", "");
		jsondate=jsondate.replace(")", "");
		jsondate=jsondate.replace("\\", "");
		jsondate=jsondate.replace("/", "");
		// A sign at index 0 is kept, so "/Date(-100)/" parses as -100.
		if(jsondate.indexOf("+")>0){
			jsondate=jsondate.substring(0,jsondate.indexOf("+"));
		}else if(jsondate.indexOf("-")>0){
			jsondate=jsondate.substring(0,jsondate.indexOf("-"));
		}
		
	     
	     long mTime = Long.parseLong(jsondate); 
	     int off=0;
	     // Input without "+0800" gets 28800000 ms added.
	     if(!jsondate1.contains("+0800")){
	    	   off=28800000;
	     }
         Calendar c = Calendar.getInstance();
         c.setTime(new Date(mTime + off)); 
         // The round trip through toGMTString and Date.parse drops the milliseconds.
         String dString = c.getTime().toGMTString();
	   	 String time = new SimpleDateFormat(pattern).format(Date.parse(dString));  
	     return time;
	}
	public static Date ConverToDate(String strDate,String formatString) throws Exception{
			SimpleDateFormat df = new SimpleDateFormat(formatString);
			return df.parse(strDate);
	}
	public static String getDateStr(String day,int dayAddNum,String formatString){
		SimpleDateFormat df = new SimpleDateFormat(formatString);
		Date nowDate = null;
		try {
			// A day that does not parse throws IllegalArgumentException with the parse error.
			nowDate = df.parse(day);
		} catch (ParseException e) {
			throw new IllegalArgumentException(e);
		}
		// The long cast avoids int overflow: 25 days is 2,160,000,000 ms, which is above
		// 2,147,483,647.
		Date newDate2 = new Date(nowDate.getTime() + (long)dayAddNum * 24 * 60 * 60 * 1000);  
		SimpleDateFormat simpleDateFormat=new SimpleDateFormat(formatString);
		String dateOk=simpleDateFormat.format(newDate2);
		return dateOk;
	}
	public static String getDateStr(Date day,String formatString){
		SimpleDateFormat simpleDateFormat=new SimpleDateFormat(formatString);
		String dateOk=simpleDateFormat.format(day);
		return dateOk;
	}
    public static String getDateByDay(int day,String formatString) {
		Calendar date = Calendar.getInstance();
		SimpleDateFormat sdf = new SimpleDateFormat(formatString);
		date.add(Calendar.DATE, day);
		return sdf.format(date.getTime());
	}
    /**
     * Counts calendar days from dateStr parsed with formatString, and a parse failure becomes
     * IllegalArgumentException.
     */
    public static String getDateByDay(int day,String dateStr,String formatString) {
    	Date d=null;
		try {
			d = ConverToDate(dateStr,formatString);
		} catch (Exception e) {
			throw new IllegalArgumentException(e);
		}
		Calendar date = Calendar.getInstance();
		date.setTime(d);
		SimpleDateFormat sdf = new SimpleDateFormat(formatString);
		date.add(Calendar.DATE, day);
		return sdf.format(date.getTime());
	}
    public static String getDate(String dateStr){
    	String result=dateStr.replace("/", "-");
    	return result;
    }
}
