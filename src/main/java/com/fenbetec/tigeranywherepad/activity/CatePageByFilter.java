/*
 * Shows the styles of one category, filtered by gender, size and color, as swipeable pages of
 * three. onCreate reads the filter from the intent extras and starts GetStyleListTask, which
 * fetches the styles off the main thread. Its onPostExecute hides the loading view and passes a
 * non-null result to LoadCate. LoadCate rejects an empty list and otherwise lets AddViewPage build
 * the pager and its dot indicator.
 */
package com.fenbetec.tigeranywherepad.activity;

import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.view.ViewPager;

import com.FensaLio.WebServices.AppsFunc.AppsFunc;
import com.FensaLio.WebServices.AppsFunc.VectorStyle;
import com.fenbetec.tigeranywherepad.Fragment.CateItemImageFragment;
import com.fenbetec.tigeranywherepad.R;
import com.fenbetec.tigeranywherepad.adapter.CateItemImageAdapter;
import com.fenbetec.tigeranywherepad.common.AppController;
import com.viewpagerindicator.CirclePageIndicator;

import java.util.ArrayList;
import java.util.List;

public class CatePageByFilter extends DrawerActivity {
	private String _cateID;
	private String _genderid;
	private String _sizeid;
	private String _colorid;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The layout is set before super.onCreate because DrawerActivity.onCreate looks up its
		// drawer views inside the frame that its setContentView builds.
		super.setContentView(R.layout.activity_cate3_page);
		super.onCreate(savedInstanceState);
		this._cateID = this.getIntent().getStringExtra("cateID");
		this._genderid = this.getIntent().getStringExtra("genderid");
		this._sizeid = this.getIntent().getStringExtra("sizeid");
		this._colorid = this.getIntent().getStringExtra("colorid");
		this.setTitle(this.getIntent().getStringExtra("cateName"));
		
		ShowLoading(true);
		GetStyleListTask getStyleListTask = new GetStyleListTask();
		// The string argument is ignored; the task reads the four filter fields, which are
		// assigned above before it starts.
		getStyleListTask.execute("");
	}
	
	private class GetStyleListTask extends AsyncTask<String, Void, VectorStyle> {
	    @Override
	    protected VectorStyle doInBackground(String... params) {
	      
	    	AppsFunc client = new AppsFunc();
	      // Runs on a background thread; a null result is reported in onPostExecute as no matching
	      // styles.
	      VectorStyle SGroup= client.GetStyleByColorsSize(_cateID, _genderid,
	    		  _sizeid, _colorid,
	    		  AppController.GetToken());
	      
	      return  SGroup;
	    }

	    @Override
	    protected void onPostExecute(VectorStyle styleList) {

	      ShowLoading(false);
	      // Null and empty results show the same toast: null is caught here, an empty list in
	      // LoadCate.
	      if (styleList == null) {
	        ShowToastMsg( "没有相关条件的款式"); 
	      } else {
	        LoadCate(styleList);
	      }
	    }
	}
	
	public void LoadCate(VectorStyle styleList){
		if (styleList.size()==0){
        	ShowToastMsg( "没有相关条件的款式"); 
        	return;
		}
		AddViewPage(styleList);
	}
	
	public void AddViewPage(VectorStyle SGroup){
		// Splits the styles into pages of at most pagesize each. A page is closed when count
		// reaches pagesize or at the last element, so 7 styles close pages at i=2, 5 and 6, giving
		// 3, 3 and 1 styles.
		int count=0;
		int pagesize=3;
		List<com.FensaLio.WebServices.AppsFunc.Style> styleList 
			=new ArrayList<com.FensaLio.WebServices.AppsFunc.Style>();
		List<CateItemImageFragment> items=new ArrayList<CateItemImageFragment>();
		
		for(int i=0;i<SGroup.size();i++){
			styleList.add(SGroup.get(i));
			count++;
			if ((count==pagesize) || (i+1)==SGroup.size()){
				//add to viewpage
				CateItemImageFragment cateFrag = CateItemImageFragment.Instance(styleList);
				// Each page is handed the size filter from the intent.
				cateFrag.SelectSize = this._sizeid;
				items.add(cateFrag);
				// A fresh list is started for the next page rather than reusing the one just
				// handed to the fragment.
				styleList=new ArrayList<com.FensaLio.WebServices.AppsFunc.Style>();
				count=0;
			}
		}
		
		//set view page
		CateItemImageAdapter fragmentAdapter = new CateItemImageAdapter(getSupportFragmentManager());
		// The fragment list is given to the adapter before the adapter is attached to the pager.
		fragmentAdapter.items=items;
      ViewPager lstStyleList = (ViewPager) findViewById(R.id.lstStyleList);
      lstStyleList.setAdapter(fragmentAdapter);

      CirclePageIndicator titleIndicator
          = (CirclePageIndicator) findViewById(R.id.indicator);
      // The indicator is bound last, since setViewPager expects the pager to already have its
      // adapter.
      titleIndicator.setViewPager(lstStyleList);
	}
	
   @Override
   public void onStart() {
       super.onStart();
   }
     
   @Override
    public void onStop() {
       super.onStop();
   }
   
}
