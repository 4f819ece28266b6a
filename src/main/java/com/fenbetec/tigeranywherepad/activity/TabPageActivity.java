/*
 * Shows a tab's categories as swipeable pages of up to six each. onCreate takes the tab name and
 * ID from the extras and starts GetMenuGroupTask. That task looks up the tab's menu groups in
 * AppController's cached menu data and asks the web service only when none matches. onPostExecute
 * passes the groups to LoadTab, which flattens their categories in rotated order, splits them into
 * TabFragments and gives those to a ViewPager with a CirclePageIndicator.
 */
package com.fenbetec.tigeranywherepad.activity;

import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.view.ViewPager;

import com.FensaLio.WebServices.AppsFunc.AppsFunc;
import com.FensaLio.WebServices.AppsFunc.Category;
import com.FensaLio.WebServices.AppsFunc.MenuGroup;
import com.FensaLio.WebServices.AppsFunc.VectorMenuGroup;
import com.fenbetec.tigeranywherepad.Fragment.TabFragment;
import com.fenbetec.tigeranywherepad.R;
import com.fenbetec.tigeranywherepad.adapter.TabItemAdapter;
import com.fenbetec.tigeranywherepad.bean.TabItem;
import com.fenbetec.tigeranywherepad.common.AppController;
import com.viewpagerindicator.CirclePageIndicator;

import java.util.ArrayList;
import java.util.List;

public class TabPageActivity extends DrawerActivity {
	@Override
	public void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.activity_tab_page);
		super.onCreate(savedInstanceState);
		setTitle(this.getIntent().getStringExtra("tabName"));
		String tabID =  this.getIntent().getStringExtra("tabID");
		ShowLoading(true);
		GetMenuGroupTask getMenuGroupTask =  new GetMenuGroupTask();
		getMenuGroupTask.execute(tabID);
		
	}
	
	
	
	public  void LoadTab(String tabID,VectorMenuGroup MGroup){
		
		List<Category> AllCateList = new ArrayList<Category>();
	
		// Categories start at the "上身" group and wrap around to the groups before it
		int indexx = 0;
		// If no group has that name, indexx stays 0 and the groups keep the order they came in.
		// For example, groups A, B, 上身, C give the order 上身, C, A, then B.
		for(int x = 0;x < MGroup.size(); x++)
        {
            MenuGroup mg = MGroup.get(x);
            // Names are trimmed, so a blank or space-only name never matches.
            if(mg.name.trim().length() != 0)
            {
                    if(mg.name.trim().equals("上身"))
                    {
                        indexx = x;
                        break;
                        
                    }
            }
       }
   for(int x = indexx; x < MGroup.size();x++)
   {
        MenuGroup mg = MGroup.get(x);
        for(int i=0; i< mg.categories.size();i++)
        {
        	AllCateList.add(mg.categories.get(i));
        }
    }
    for(int x = 0; x < indexx;x++)
    {
        MenuGroup mg = MGroup.get(x);
        for(int i=0; i< mg.categories.size();i++)
        {
        	AllCateList.add(mg.categories.get(i));
        }
    }
    //Load Tab
    
    int nDaysAgo = 0;
    
    // Page size: each TabFragment gets at most this many categories.
    int divDays = 6;
    List<Category> CateList = new ArrayList<Category>();
    List<TabFragment> items = new ArrayList<TabFragment>();
    for(int i=0; i< AllCateList.size();i++)
    {
    	CateList.add(AllCateList.get(i));
    	// Counts the categories in the current page, not days.
    	nDaysAgo ++;
        //加载分类
    	if(nDaysAgo >= divDays || (i ==  (AllCateList.size() -1)))
    	{
    		
    		// A page is closed when it reaches six or at the last category, so 14 categories give
    		// pages of 6, 6 and 2. No categories give no pages.
    		TabFragment tabFrag = TabFragment.Instance(CateList);
            items.add( tabFrag);
            CateList = new ArrayList<Category>();
            nDaysAgo = 0;		
    	}    	
    }
    ViewPager mPager= (ViewPager) findViewById(R.id.pager);
        
    TabItemAdapter mAdapter = new TabItemAdapter(
            getSupportFragmentManager());
            
    // Items are set before setAdapter so the adapter has them when the pager first asks for its
    // count.
    mAdapter.items = items;
     
    mPager.setAdapter(mAdapter);
            
    CirclePageIndicator mIndicator = (CirclePageIndicator) findViewById(R.id.indicator);
    // Binding the indicator after the adapter is set lets it read the page count.
    mIndicator.setViewPager(mPager);

	}
	@Override
	public void onStart(){
		super.onStart();  
	}
	@Override
	public void onStop(){
		super.onStop();  // Always call the superclass method first
		
	}
	
	private class GetMenuGroupTask extends AsyncTask<String, Void,  VectorMenuGroup>
	{
		String tabID;
		@Override
	 	protected VectorMenuGroup doInBackground(String... params) {
			VectorMenuGroup resp = null;
			// Uses the cached tab list first, which must not be null.
			List<TabItem> menuData = AppController.GetMenuData();
			//GetCateList
			for(int i=0;i <menuData.size(); i++)
			{
				TabItem tab =menuData.get(i);
				// The loop does not stop at a match, so when tab IDs repeat, the last matching
				// tab's groups are used.
				if(tab.get_tabID().trim().equals(params[0]))
					{
						resp = tab.get_menuGroup();
					}
			}
			if(resp == null)
			{
				AppsFunc client = new AppsFunc();			
				// Reached only when no cached tab matches or the matching tab holds no groups.
				resp = client.GetMenuGroupByTabID("SC", params[0]);
				
			}
			 // Saved in a field that onPostExecute reads, since that method receives only the
			 // result.
			 tabID = params[0];
			 
			 return resp;
	 	} 
		 
		 protected void onPostExecute(VectorMenuGroup resp) {
			 ShowLoading(false);
			 // A null result only closes the spinner and leaves the pager empty.
			 if(resp != null)
			 {
				 
				 LoadTab(tabID,resp);
				 
			 }
			 
		 }
	}
}
