/*
 * Builds a size chart table from the style held in ProductPage._styleInfo. When a style is
 * present, a header row lists the specification names taken from the first size. Then each size
 * gets a row with its name and each of its values followed by "cm". With no style, or a chart with
 * no sizes, the table stays empty.
 */
package com.fenbetec.tigeranywherepad.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.Window;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.FensaLio.WebServices.AppsFunc.SizeSpecific;
import com.FensaLio.WebServices.AppsFunc.SizeSpecificValue;
import com.FensaLio.WebServices.AppsFunc.Style;
import com.FensaLio.WebServices.AppsFunc.VectorSizeSpecific;
import com.fenbetec.tigeranywherepad.R;

public class SizechartPage extends FragmentActivity{

	private TableLayout sizechart_tbl;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must come before setContentView, because window features cannot be requested once
		// content is set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.sizechart);
		
		sizechart_tbl = (TableLayout)findViewById(R.id.sizechart_tbl);
		TableLayout.LayoutParams layoutParams = new TableLayout.LayoutParams(TableLayout.LayoutParams.MATCH_PARENT, TableLayout.LayoutParams.WRAP_CONTENT);    
        layoutParams.setMargins(30, 30, 30, 30); 
        getIntent();
		// Reads a static field, so the chart shows whatever style ProductPage last stored there.
		Style _curstyle = ProductPage._styleInfo;
		if(_curstyle != null)
		{
			   // sizeChart is used without a null check, so a style must always carry a chart.
			   VectorSizeSpecific sizeChart = _curstyle.sizeChart;
			   // Header row with the specification names
			   if(sizeChart.size() > 0)
			   {
				   // Column names come only from the first size, so every size must list the same
				   // specifications in the same order, or values land under the wrong names.
				   SizeSpecific x = sizeChart.get(0);
				   TableRow row = new TableRow(this);
				   // The leading header cell is left without text so that the names line up above
				   // the value columns.
				   View headerView = View.inflate(this, R.layout.sizecharthead, null);
				   row.addView(headerView);
				   for(int j=0; j< x.specifics.size(); j++)
				   {
						SizeSpecificValue spec = x.specifics.get(j);
						
						View itemView = View.inflate(this, R.layout.sizechartitem, null);
						TextView sizeitem_txtname = (TextView)itemView.findViewById(R.id.sizeitem_txtname);
						sizeitem_txtname.setText(spec.name);
						row.addView(itemView);
				   }
				   sizechart_tbl.addView(row);
			   }
			   // For example, sizes S and M with length 70 and chest 50 give rows [blank, length,
			   // chest], [S, 70cm, 50cm] and [M, ...].
			   for(int i=0; i< sizeChart.size(); i++)
			   {
				  
				   SizeSpecific x = sizeChart.get(i);
				   TableRow row = new TableRow(this);
				   View headerView = View.inflate(this, R.layout.sizecharthead, null);
				   TextView sizehead_txthead = (TextView)headerView.findViewById(R.id.sizehead_txthead);
				   sizehead_txthead.setText(x.sizeName);
				   row.addView(headerView);
				   for(int j=0; j< x.specifics.size(); j++)
				   {
						SizeSpecificValue spec = x.specifics.get(j);
						
						View itemView = View.inflate(this, R.layout.sizechartitem, null);
						TextView sizeitem_txtvalue = (TextView)itemView.findViewById(R.id.sizeitem_txtvalue);
						// The value is printed exactly as stored, with "cm" appended.
						sizeitem_txtvalue.setText(spec.value + "cm");
						row.addView(itemView);
				   }
				   sizechart_tbl.addView(row);
			   }
		}

	}
	@Override
	public void onStart(){
		super.onStart();  
	}
	@Override
	public void onStop(){
		super.onStop();  // Always call the superclass method first
		
	}
}
