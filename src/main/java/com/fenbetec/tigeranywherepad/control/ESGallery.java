package com.fenbetec.tigeranywherepad.control;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Gallery;

@SuppressWarnings("deprecation")
public class ESGallery extends Gallery {

	public ESGallery(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
