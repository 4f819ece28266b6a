package com.fenbetec.tigeranywherepad.common;

import java.security.MessageDigest;

public class MD5 {

	/**
	 * The MD5 of the string's UTF-8 bytes as 32 lower-case hex digits.
	 */
	public static String GetMD5Code(String strObj) {
		String resultString = null;
		try {
			MessageDigest md = MessageDigest.getInstance("MD5");
			byte[] digest = md.digest(strObj.getBytes("UTF-8"));
			StringBuilder sb = new StringBuilder();
			for (byte b : digest) {
				sb.append(String.format("%02x", b & 0xff));
			}
			resultString = sb.toString();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return resultString;
	}
}
