/*
 * Hosts a web page for filtering a category by size and turns a JavaScript callback from that page
 * into a native screen. onCreate reads the category extras, shows a progress dialog, enables
 * JavaScript and loads the filter page for the category and the shop. When loading reaches 100
 * percent, the Chrome client posts message 1 to the Handler, which dismisses the dialog. The page
 * calls ShowCatePage on the object registered as "JavaScriptInterface", and that call opens
 * CatePageByFilter with the chosen filters and the category name.
 */
package com.fenbetec.tigeranywherepad.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Toast;

import com.fenbetec.tigeranywherepad.R;
import com.fenbetec.tigeranywherepad.common.AppController;
import com.fenbetec.tigeranywherepad.control.ESProgressDialog;

public class SizeFilterPage extends FragmentActivity {

	WebView _webView;
	String _cate;
	String _cateName;
	ESProgressDialog pd;
	Handler handler;
	@SuppressLint("JavascriptInterface")
	@Override
	public void onCreate(Bundle savedInstanceState){
		setContentView(R.layout.active_size_filter_page);
		super.onCreate(savedInstanceState);
		_cate = getIntent().getStringExtra("cateID");
		_cateName = getIntent().getStringExtra("cateName");
		// Replacing null with "" means the cateName extra passed on to CatePageByFilter is never
		// null.
		if(_cateName == null) _cateName = "";
		ShowLoading(true);
		 // Created in onCreate on the main thread, so handleMessage runs there and can touch the
		 // dialog.
		 handler = new Handler() {
	            public void handleMessage(Message msg) {   
	                if (!Thread.currentThread().isInterrupted()) {
	                	switch(msg.what) {
	                		case 1:  
	                			ShowLoading(false);
	                			break;
	                		default:
	                			break;
	                		}	                	
	                }
	                super.handleMessage(msg);
	            }
	    };
		_webView = (WebView)findViewById(R.id.vebview);
		WebSettings setting =  _webView.getSettings();
		setting.setJavaScriptEnabled(true);
		_webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);    
		_webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int progress) {
                 // Progress can reach 100 more than once, for example across redirects, and each
                 // time it sends another message 1.
                 if(progress == 100) 
                 {
                	 handler.sendEmptyMessage(1);
                 }
                 super.onProgressChanged(view, progress);
         
            }
    });
		
		// Only methods marked @JavascriptInterface are callable from the page's script under this
		// name.
		_webView.addJavascriptInterface(new AndroidForJs(), "JavaScriptInterface");
		_webView.loadUrl("https://www.apparel-shop.example/Campaign/C003/Default.aspx?cate="+_cate+"&shop="+AppController.GetShop());
	}
	
	public void ShowLoading(boolean show)
	{
		if(show){
			// pd holds only the most recent dialog, so a later hide dismisses that one.
			pd = ESProgressDialog.show(this, "", "Loading...",true);				
		}
		else
		{
			if(pd != null)
				pd.dismiss();
		}
	}
	
		
	public class AndroidForJs  {  
	    	@JavascriptInterface
	        public void ShowCatePage(String cateid,String genderid,String sizeid,String colorid) {  

	             GotoCatePage(cateid,genderid,sizeid,colorid);
	        }  
	    }  
	
	public void GotoCatePage(String cateid,String genderid,String sizeid,String colorid){
		// Passes the filter IDs through unchanged, along with the category name saved in onCreate.
		Intent intent = new Intent(this,CatePageByFilter.class);
		intent.putExtra("cateID", cateid);
		intent.putExtra("genderid", genderid);
		intent.putExtra("sizeid", sizeid);
		intent.putExtra("colorid", colorid);
		intent.putExtra("cateName", _cateName);
		startActivity(intent);
	}
	
	public void ShowToastMsg(String msg ){
		Toast toast = Toast.makeText(this, msg, Toast.LENGTH_SHORT);
		 toast.show();
	}
}
