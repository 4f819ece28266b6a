/*
 * Hosts the tabs of a product page and loads their data in the background. onCreate builds seven
 * child fragments and stores each in fragmentsInfo under its page position, with an id and a
 * display name. It then starts two tasks, one for similar styles and one for comments. When a task
 * finishes on the UI thread, its result is kept in a field and handed to a child only if
 * _curPageIndex matches that child's page. BindFragment stores full style data, binds the info tab
 * and reloads both lists for the style's own id.
 */
package com.fenbetec.tigeranywherepad.Fragment;

import android.app.Activity;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.FensaLio.WebServices.AppsFunc.AppsFunc;
import com.FensaLio.WebServices.AppsFunc.Style;
import com.FensaLio.WebServices.AppsFunc.VectorStyle;
import com.fenbetec.tigeranywherepad.R;
import com.fenbetec.tigeranywherepad.adapter.ProductPageAdapter;
import com.fenbetec.tigeranywherepad.common.AppController;
import com.viewpagerindicator.CirclePageIndicator;

import java.util.HashMap;
import java.util.Map;

public class ProductPageFragment extends Fragment {
	
	 ViewPager         tabPage; 
	 ProductPageAdapter productPageAdapter ;
	 
	
	 ProductInfoFragment _productInfo;
	 ProductDescFragment _productDesc;
	 ProductDetailFragment _productDetail;
	 public Context mContext;
	 View _rootFragment ;
	 CirclePageIndicator titleIndicator; 
	 /**
	  * The key is the page position, 0 to 6. Each value map holds "Id", "Name" and "fragment".
	  */
	 public HashMap<Integer,Map<String,Object>> fragmentsInfo = null ;
	 
	 /**
	  * Still null when onCreate runs, so the info and desc children are created with null.
	  */
	 public Style _styleInfo=null;
	 String _styleId;
	 
	 VectorStyle _suggestStyle=null;
	 Style _styleComm=null;
	 /**
	  * Position of the current page. BindSuggestStyle and BindComm compare it with 3 to 6 before
	  * binding.
	  */
	 int _curPageIndex=0;
	 
	 
	 ProductSuggestStyle _productSuggest;
	 ProductAfterComm _afterComm;
	 ProductBeforeComm _beforeComm;
	 ProductLifePhoto _lifePhoto;
	 
	 
	 public static ProductPageFragment Instance(String styleId)
	{
		 ProductPageFragment productFgm=new ProductPageFragment();	
		 // onCreate passes this id to the suggestion tab and to both background tasks.
		 productFgm._styleId = styleId ;
		    
		return productFgm;
	}
	
	@Override
	 public void onAttach(Activity activity) {
	        mContext = this.getActivity();
	        super.onAttach(activity);
	 }
	 

	 @Override  
	 public void onCreate(Bundle savedInstanceState) {  
	     super.onCreate(savedInstanceState); 
	     // All children are created before the tasks start at the end of onCreate, so each child
	     // exists before any task result arrives.
	     fragmentsInfo = new HashMap<Integer,Map<String,Object> >() ;
	     
	     
	     Map<String,Object> map = new HashMap<String,Object>();  
	     // "Id" is a short key and "Name" is a display string for the page.
	     map.put("Id", "info");
	     map.put("Name", "商品");
	      _productInfo = ProductInfoFragment.Instance(_styleInfo) ;
	   map.put("fragment",  _productInfo);
	   
	   fragmentsInfo.put(0, map) ;
	   
	   
Map<String,Object> map1 = new HashMap<String,Object>();  
	     map1.put("Id", "desc");
	     map1.put("Name", "说明");
	      _productDesc = ProductDescFragment.Instance(_styleInfo) ;
	    map1.put("fragment",  _productDesc);
	   
	   fragmentsInfo.put(1, map1) ;
	 	
	   
	   Map<String,Object> map2 = new HashMap<String,Object>();  
	     map2.put("Id", "detail");
	     map2.put("Name", "细节");
	      _productDetail = ProductDetailFragment.Instance() ;
	     map2.put("fragment",  _productDetail);	   
	   fragmentsInfo.put(2, map2) ;
	   
	   
		   Map<String,Object> map3 = new HashMap<String,Object>();  
		     map3.put("Id", "suggest");
		     map3.put("Name", "同系列款式推荐");
		      // Only this child and the two tasks receive _styleId directly.
		      _productSuggest = ProductSuggestStyle.Instance(_styleId) ;
		     map3.put("fragment",  _productSuggest);	   
		   fragmentsInfo.put(3, map3) ;
	   
		   Map<String,Object> map4 = new HashMap<String,Object>();  
		     map4.put("Id", "aftercomm");
		     map4.put("Name", "款式评论"); 
		      _afterComm = ProductAfterComm.Instance() ;
		     map4.put("fragment",  _afterComm);	   
		   fragmentsInfo.put(4, map4) ;
	   
			   Map<String,Object> map5 = new HashMap<String,Object>();  
			     map5.put("Id", "beforecomm");
			     map5.put("Name", "售前咨询"); 
			      _beforeComm = ProductBeforeComm.Instance() ;
			     map5.put("fragment",  _beforeComm);	   
			   fragmentsInfo.put(5, map5) ;
		   
			   
			   Map<String,Object> map6 = new HashMap<String,Object>();  
			     map6.put("Id", "lifephoto");
			     map6.put("Name", "买家秀"); 
			      _lifePhoto = ProductLifePhoto.Instance() ;
			     map6.put("fragment",  _lifePhoto);	   
			   fragmentsInfo.put(6, map6) ;
	   
	   
	   // 获取相似款式
	    GetSuggestStyleTask getSuggestTask = new GetSuggestStyleTask() ;
	    // The two tasks run independently, so either may finish first, and each writes only its
	    // own field.
	    getSuggestTask.execute(_styleId);
	    
	    // 获取评论
	    GetCommDataTask getCommTask = new GetCommDataTask() ;
	    getCommTask.execute(_styleId);
	 }
	
	@Override
	public  View onCreateView(LayoutInflater inflater,ViewGroup container,Bundle savedInstanceState)
	{
		_rootFragment=inflater.inflate(R.layout.activity_product_page, container , false);
		return _rootFragment;
	}
	

	/**
	 * Called from GetStyleDataTask with a non-null Style. It reloads suggestions and comments for
	 * data.iD, which need not match the _styleId used in onCreate.
	 */
	protected void BindFragment(Style data){
		
		_styleInfo=data;
		_productInfo.Bind(_styleInfo);
		
		// 获取相似款式
		GetSuggestStyleTask getSuggestTask = new GetSuggestStyleTask();
		getSuggestTask.execute(_styleInfo.iD);

		// 获取评论
		GetCommDataTask getCommTask = new GetCommDataTask();
		getCommTask.execute(_styleInfo.iD);

	}
	
	protected void BindSuggestStyle(){
		// Binds only while page 3 is current; otherwise the result waits in _suggestStyle.
		if (_curPageIndex == 3)
			_productSuggest.Bind(_suggestStyle);
	}
	
	
	/**
	 * One comments response feeds three tabs: afterSaleTopic goes to page 4, beforeSaleTopics to
	 * page 5 and lifePhotos to page 6. A null part leaves that tab unbound.
	 */
	protected void BindComm() {
		if (_curPageIndex == 4) {
			if (_styleComm != null && _styleComm.afterSaleTopic != null)
				_afterComm.Bind(_styleComm.afterSaleTopic);
		} else if (_curPageIndex == 5) {
			if (_styleComm != null && _styleComm.beforeSaleTopics != null)
				_beforeComm.Bind(_styleComm.beforeSaleTopics);
		}else if (_curPageIndex == 6) {
			if (_styleComm != null && _styleComm.lifePhotos != null)
				_lifePhoto.Bind(_styleComm.lifePhotos);
		}
	}

	  
	 private class GetStyleDataTask extends AsyncTask<String, Void, Style> {


			@Override
			protected Style doInBackground(String... params) {
				AppsFunc client = new AppsFunc();
				// Language, token and device type come from AppController and are sent with each
				// style request, while the comments task sends only the style id.
				String langId = AppController.GetCurrentLangID();
				String token =  AppController.GetToken();
				String styleId = params[0] ;
				String mobileType = AppController.GetMobileType() ;
				Style styleResp = client.GetStyleByMobile(langId,token, styleId, mobileType);
				return styleResp;
			}

			@Override
			protected void onPostExecute(Style dataResp) {
				// A null response leaves the current style and tabs as they are.
				if (dataResp != null) {
				   
				    ProductPageFragment.this.BindFragment(dataResp);
				}
			}
		}

	 
	 private class GetSuggestStyleTask  extends AsyncTask<String ,Void, VectorStyle>{


        @Override
 	   protected VectorStyle doInBackground(String... params) {
  			  AppsFunc client=new AppsFunc();
  			  String langId = AppController.GetCurrentLangID() ;
  			  String token = AppController.GetToken() ;
  			  String styleId = params[0];
             String mobileType = AppController.GetMobileType() ;
             VectorStyle suggestResp = client.GetSuggestStyleByMobile(langId, token, styleId, mobileType) ;
 		   
  		  return suggestResp;
 	   }
   
		   @Override
	    protected void onPostExecute(VectorStyle dataResp) {
				if(dataResp != null){
	     		  // Stored before binding, so a later BindSuggestStyle call can still use it when
	     		  // page 3 is shown.
	     		  _suggestStyle= dataResp;
	     		ProductPageFragment.this.BindSuggestStyle();
				}
		   }
	 }
	 
	 
	 private class GetCommDataTask  extends AsyncTask<String ,Void, Style>{

		 @Override
		 protected Style doInBackground(String... params) {

			 AppsFunc client=new AppsFunc();
			 String styleId = params[0];
			 Style comm = client.GetTopicByStyle(styleId);
			 return comm;
		 }

		 @Override
		 protected void onPostExecute(Style dataResp) {
			 if(dataResp != null){
				 // Replaces any earlier comments, while a null response keeps the previous ones.
				 _styleComm = dataResp;
				 ProductPageFragment.this.BindComm();
			 }
		 }
	 }
}
