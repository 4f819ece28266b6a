/*
 * Product search screen: a keyword from the text box, or one passed straight to Search, is sent by
 * GetSearchListTask to AppsFunc.GetStyleBySearchTAW with the current language ID and token on a
 * background thread. On return, one hit opens ProductPage and finishes the host activity, several
 * hits are split into pages of three styles shown in a ViewPager, and zero hits show a toast. The
 * camera button starts ScannerActivity for a result. Search and AddViewPage use the views found in
 * onCreateView, so they need the view to exist first.
 */
package com.fenbetec.tigeranywherepad.Fragment;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.FensaLio.WebServices.AppsFunc.AppsFunc;
import com.FensaLio.WebServices.AppsFunc.Style;
import com.FensaLio.WebServices.AppsFunc.VectorStyle;
import com.fenbetec.tigeranywherepad.R;
import com.fenbetec.tigeranywherepad.activity.ProductPage;
import com.fenbetec.tigeranywherepad.activity.ScannerActivity;
import com.fenbetec.tigeranywherepad.adapter.CateItemImageAdapter;
import com.fenbetec.tigeranywherepad.common.AppController;

import java.util.ArrayList;
import java.util.List;

public class SearchFragment extends Fragment
{
		@Override
		public View onCreateView(LayoutInflater inflater, ViewGroup container,
				Bundle savedInstanceState) {
			
			this.rootFragment = inflater.inflate(R.layout.fragment_search, container, false);
			this.eTxt = (EditText)rootFragment.findViewById(R.id.txtScaner);
			
			this.pBar = (ProgressBar)rootFragment.findViewById(R.id.progressBar_search);
			pBar.setVisibility(View.GONE);
			
			this.btnCamera = (ImageView)rootFragment.findViewById(R.id.imgCamera);
			this.btnSearch = (ImageView)rootFragment.findViewById(R.id.imgSearchII);
			btnSearch.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					// This value is overwritten by Search, which always points searchView at the
					// search button.
					searchView = v;
					String keywords = eTxt.getText().toString().trim();
					Search(keywords);
				}
			});
			
			btnCamera.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					//Scaner
				    Intent intent = new Intent(v.getContext(), ScannerActivity.class);
				    // Request code 10 identifies the result coming back from the scanner.
				    startActivityForResult(intent, 10);                   
				}
			});

			return rootFragment;
		}
		
		
		// --------------------------------------------------------
		// 搜索功能
		// --------------------------------------------------------
		View rootFragment =null;
		View searchView =null;
		ImageView btnSearch =null;
		ImageView btnCamera =null;
		EditText eTxt = null;
		ProgressBar pBar;

		//当点击搜索按钮时使用
		public void Search(String searchStr) {
			// Pointing searchView at the search button lets Search work when it is called from
			// outside a click; its context is later cast to FragmentActivity for the keyboard, the
			// fragment manager and the result handling.
			searchView = btnSearch;
			// Writing the string into the box keeps the text field in step when the keyword comes
			// from a caller rather than from typing.
			eTxt.setText(searchStr);
			
			InputMethodManager imm = (InputMethodManager) ((FragmentActivity)searchView.getContext()).getSystemService(Context.INPUT_METHOD_SERVICE); 
			// The soft keyboard is closed before the results arrive so it does not cover them.
			imm.hideSoftInputFromWindow(eTxt.getWindowToken(), 0);
			//调用方法设置listView内容
			GetSearchListTask searchTask = new GetSearchListTask();
			searchTask.execute(searchStr);
			return;
		}

		/**
		 * Splits the results into pages of pagesize styles. With 7 styles the pages hold items 0
		 * to 2, 3 to 5, and 6; the last, shorter page is still emitted because i reaches the size.
		 * An empty group produces no pages, yet an adapter is still set.
		 */
		public void AddViewPage(VectorStyle SGroup)
		{
			int index=0;
			int pagesize=3;
			List<Style> lstStyle=new ArrayList<Style>();
			List<CateItemImageFragment> catlst = new ArrayList<CateItemImageFragment>();
			int i=0;
			while(i< SGroup.size())
			{
				lstStyle.add(SGroup.get(i));
				index++;
				i++;
				if (index< pagesize && i< SGroup.size())
					continue;
				CateItemImageFragment pagevire= CateItemImageFragment.Instance(lstStyle);
				catlst.add(pagevire);
				lstStyle=new ArrayList<Style>();
				index=0;
			}

			// The pager adapter uses the activity's support fragment manager, reached through the
			// search view's context.
			CateItemImageAdapter ada=new CateItemImageAdapter(((FragmentActivity)searchView.getContext()).getSupportFragmentManager());
			ada.items=catlst;

			ViewPager lstStyleList=(ViewPager)rootFragment.findViewById(R.id.lstStyleList);
			lstStyleList.setAdapter(ada);
			
		}
		
		private class GetSearchListTask extends AsyncTask<String, Void, VectorStyle>{
			@Override
			protected VectorStyle doInBackground(String... params) {
				AppsFunc af=new AppsFunc();
				// Runs off the main thread; the service may return null, which onPostExecute
				// treats as no result at all.
				VectorStyle lstStyle = af.GetStyleBySearchTAW(AppController.GetCurrentLangID(), AppController.GetToken(), params[0]);
				return lstStyle;
			}
			
			@Override
			protected void onPostExecute(VectorStyle lstStyle) {
				// The progress bar is hidden for every outcome, including a null result.
				pBar.setVisibility(View.GONE);
				if(lstStyle != null){
					VectorStyle result = lstStyle;
					// getPropertyCount is taken as the number of results. One result opens the
					// product and finishes the host activity, more than one builds pages, and zero
					// shows a toast. A null result only hides the progress bar. The search view's
					// context is used, since the fragment may have been detached meanwhile.
					if (result.getPropertyCount()==1){
						Style style = result.get(0);
						Intent intent = new Intent(searchView.getContext(), ProductPage.class);
						intent.putExtra("styleid", style.iD);
						searchView.getContext().startActivity(intent);
						((FragmentActivity) searchView.getContext()).finish();
					}
					else if (result.getPropertyCount()>1){
						AddViewPage(result);
					}
					else{
						String diaglogString=searchView.getContext().getResources().getString(R.string.NoFound_Diaglog);
						Toast.makeText(searchView.getContext(),diaglogString,Toast.LENGTH_SHORT).show();
					}
				}
			}
			
			@Override
			protected void onPreExecute() {
				// Runs on the main thread before the background call, so the bar is visible while
				// the search is in progress.
				pBar.setVisibility(View.VISIBLE);
			}
		}
}
