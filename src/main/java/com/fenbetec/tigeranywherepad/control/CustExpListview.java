/*
 * An ExpandableListView that ignores the size its parent offers and measures itself against fixed
 * upper bounds instead.
 */
package com.fenbetec.tigeranywherepad.control;

import android.content.Context;
import android.widget.ExpandableListView;

import com.fenbetec.tigeranywherepad.common.AppController;

public class CustExpListview extends ExpandableListView {

	
	public CustExpListview(Context context) {
		super(context);
	}
	
	int intGroupid;
	  int intGroupPosition, intChildPosition;
	  
	@Override
	  protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
	    // With AT_MOST, the list can be smaller than its content needs but never wider than 960
	    // pixels or taller than AppController.getScreenHeight().
	    super.onMeasure(MeasureSpec.makeMeasureSpec(960, MeasureSpec.AT_MOST),
	        MeasureSpec.makeMeasureSpec(AppController.getScreenHeight(), MeasureSpec.AT_MOST));
	}
}
