package com.fenbetec.tigeranywherepad.common;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;

public class PictUtil {

	/**
	 * The local cache file of an image URL: the MD5 of the whole URL (the same file name appears
	 * under several folders) in SoapObjectUtil's save folder. A null URL is taken as "".
	 */
	public static String ConvertURiNameToLocalFileName(String url) {
		String name = MD5.GetMD5Code(url == null ? "" : url) + ".jpg";
		return new File(SoapObjectUtil.getSavePath(), name).getAbsolutePath();
	}

	/**
	 * The bitmap stored in the file, or null when it is missing or can't be decoded.
	 */
	public static Bitmap loadFromFile(String fileName) {
		if (!new File(fileName).exists())
			return null;
		return BitmapFactory.decodeFile(fileName);
	}
}
