/*
 * Shows the shopping cart as two fragments, a summary and a detail list, and routes the user to
 * checkout. LoadShoppingCart binds the cart held by AppController when there is one, and otherwise
 * fetches it with GetShoppingCartTask. BindShoppingCart clears both panels and adds new fragments
 * built from the same cart. Checkout goes straight to GotoPayment when a shop config is cached;
 * otherwise GetShopConfigTask fetches the config first. The payment flags in that config decide
 * between PaymentPage and OrderSubmitActivity. onActivityResult reloads the cart when a child
 * screen returns RESULT_OK and asks for a refresh.
 */
package com.fenbetec.tigeranywherepad.activity;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;

import com.FensaLio.WebServices.AppsFunc.AppsFunc;
import com.FensaLio.WebServices.AppsFunc.VectorShoppingCartItem;
import com.fenbetec.tigeranywherepad.Fragment.ShoppingCartDetailFragment;
import com.fenbetec.tigeranywherepad.Fragment.ShoppingCartSummaryFragment;
import com.fenbetec.tigeranywherepad.R;
import com.fenbetec.tigeranywherepad.bean.ShopConfig;
import com.fenbetec.tigeranywherepad.common.AppController;
import com.fenbetec.tigeranywherepad.common.TAWService;

import org.json.JSONException;
import org.json.JSONObject;

public class  ShoppingCartPageActivity  extends BaseActivity{

	String _shoppingCartTitleString;
	VectorShoppingCartItem _shoppingCartItem;
	/**
	 * Kept so BindShoppingCart can tell whether the panels already hold views from an earlier
	 * bind.
	 */
	ShoppingCartSummaryFragment shoppingCartSummaryFragment;
	ShoppingCartDetailFragment shoppingCartDetailFragment; 
	public   void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.activity_shoppingcart_page);
		super.onCreate(savedInstanceState);
		InitHeadBar();
		_shoppingCartTitleString = this.getResources().getString(R.string.Shoppingcart_pageTitle);
		setTitle(_shoppingCartTitleString);
		
		 LoadShoppingCart();
	
	}

	public void LoadShoppingCart(){	
		
		// A null cart in AppController means a network fetch; otherwise the held cart is bound
		// with no network call.
		if(AppController.getShoppingCartItems() == null)
		{
		 ShowLoading(true);
		 GetShoppingCartTask getShoppingCartTask = new GetShoppingCartTask();
		 // The argument only sets the task's resume field.
		 getShoppingCartTask.execute("Y");	
		}else{
			BindShoppingCart(AppController.getShoppingCartItems());
		}
	}

	
	 public void BindShoppingCart(VectorShoppingCartItem shoppingCartItem){
		 if(shoppingCartSummaryFragment != null ){
			 FrameLayout panel1 = (FrameLayout) findViewById(R.id.panelShoppingCartSummary);
			 // Clearing the panel views first stops a second bind from stacking new content on top
			 // of the old.
			 panel1.removeAllViewsInLayout();
		 }
		 if(shoppingCartDetailFragment != null ){
			 FrameLayout panel2 = (FrameLayout) findViewById(R.id.panelShoppingCartDetail);
			 panel2.removeAllViewsInLayout();
		 }
		 shoppingCartDetailFragment = null;
		 shoppingCartSummaryFragment =null;
		 // Both fragments are built from the same cart object.
		 shoppingCartSummaryFragment = ShoppingCartSummaryFragment.Instant(shoppingCartItem);
		 shoppingCartDetailFragment = ShoppingCartDetailFragment.Instant(shoppingCartItem);

		 FragmentManager fragmentManager = getSupportFragmentManager();
		 FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
		 fragmentTransaction.add(R.id.panelShoppingCartSummary, shoppingCartSummaryFragment);
		 fragmentTransaction.add(R.id.panelShoppingCartDetail, shoppingCartDetailFragment);
		  
		 fragmentTransaction.commit();
		 // Runs the commit at once rather than on a later main-loop pass, so both fragments are
		 // attached when this method returns.
		 fragmentManager.executePendingTransactions();
	}
	 public class  GetShoppingCartTask extends AsyncTask<String, Void, VectorShoppingCartItem> {
		 String resume = "N";

			@Override
		 	protected VectorShoppingCartItem doInBackground(String... params) {
				 resume = params[0];
			  AppsFunc client = new AppsFunc();
			  // Runs on the background thread with the current language ID, token and machine
			  // GUID.
			  return client.GetShoppingCartTAW(AppController.GetCurrentLangID(),AppController.GetToken(),AppController.GetMachineGuid());	
			  
		 	} 
			 protected void onPostExecute(VectorShoppingCartItem result) {
			 ShowLoading(false);
			 // On a null result the spinner is hidden and whatever the panels showed before stays
			 // in place.
			 if(result != null)
			 {
				 BindShoppingCart(result);
			 }
		 }
		 
	 }
	 public void btnCheckOut_Click(View view){
		 // A cached config skips the network; without one the task fetches it and calls
		 // GotoPayment from onPostExecute.
		 if(AppController.get_config()!= null)
		 {
			 GotoPayment();
		 }
		 else
		 {
			 GetShopConfigTask task = new GetShopConfigTask();
			 task.execute("");
			 // onPostExecute runs later on the UI thread, so the spinner shown after execute still
			 // appears before it is hidden.
			 ShowLoading(true);
		 }
	 }
	 public void btnCheckOut_Premium_Click(View view){
		 GotoPremium();
	 }
	 private void GotoPremium(){
	 }
	 private void GotoCheckOut(){
		// Resets the selected pay method and the cart item before leaving. Unlike GotoPayment,
		// this does not finish the cart page.
		AppController.setSelectedPaymethod("");
		AppController.setShoppingCartItem(null);
		Intent intent = new Intent(this, OrderSubmitActivity.class);	
		startActivity(intent);
	 }
	 private void GotoPayment(){
			AppController.setSelectedPaymethod("");
			AppController.setShoppingCartItem(null);
			Intent intent = null;
			// Any one flag set picks PaymentPage. For example, useAlipay false, useAlipayWeb false
			// and usePayPal true still goes to PaymentPage, and all three false goes to
			// OrderSubmitActivity.
			if(AppController.get_config().is_useAlipay() || AppController.get_config().is_useAlipayWeb() || AppController.get_config().is_usePayPal())
				intent = new Intent(this, PaymentPage.class);
			else
				intent = new Intent(this, OrderSubmitActivity.class);
			startActivity(intent);
			// Finishing removes the cart page, so Back from the next screen does not return here.
			finish();
		 }
	 public void btnCheckOut_PromotionCode_Click(View view){
		 GotoAddPromotion();
	 }
	 private void GotoAddPromotion(){
	 }
	 @Override
	 protected void onActivityResult(int requestCode, int resultCode, Intent data) { 
	    
	         // Results other than RESULT_OK are ignored. Code 10 goes to checkout, codes 15 and 16
	         // always reload the cart, and any other code reloads only when the extras carry
	         // needRefresh set to true.
	         if (resultCode == RESULT_OK)  
	         {  
	        	 if(requestCode == 10){
	        		 GotoCheckOut();
	        	 }
	        	 else if(requestCode == 15){  
	        		 Log.d("eshop","Begin Refresh");  
	        		 LoadShoppingCart(); 
	 	      
	             	}   
	        	 else if(requestCode == 16){  
	        		 Log.d("eshop","Begin Refresh");  
	        		 LoadShoppingCart(); 
	 	      
	             	}
	             else{  
	            	 // The extras come from the intent the child passed to setResult, as the
	            	 // edit-item screen does with needRefresh.
	            	 Bundle b = data.getExtras();  
	                      
	                 if(b != null){  
	  
	                     boolean refresh = b.getBoolean("needRefresh", false);  
	                          
	                     if(refresh){  
	                         Log.d("eshop","Begin Refresh");  
	                         LoadShoppingCart();  
	                     } 
	                 } 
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
		
		
		
		 public   class  GetShopConfigTask    extends AsyncTask<String, Void, JSONObject>{
			 
			 @Override
			 protected JSONObject doInBackground(String... params) {            
				 JSONObject json = null;
				 try {
					 // Any exception becomes a null result, which onPostExecute handles like a
					 // failed load.
					 json = TAWService.getInstance().GetTAWShopConfig();
				 } catch (Exception e) {
					 e.printStackTrace();
				 }
				 return json;
			 }
			 
			 @Override
			 protected void onPostExecute(JSONObject result) {
				 ShowLoading(false);
				 
				 
				 // Even on a null result or missing fields, a config is stored and GotoPayment
				 // runs. Any flag not set keeps its constructor default. Such a config serves this
				 // checkout only, so the next checkout asks the service again.
				 ShopConfig shopconf = new ShopConfig(false,false);
				 boolean loaded = false;
				 if (result != null ) {
					 JSONObject dr;
					 try {
						 // Only the first row of the "Table" array is read.
						 dr = result.getJSONArray("Table").getJSONObject(0);
						 
						 boolean useAlipay = false;
						 boolean useAlipayWeb = false;
						 boolean usePayPal = false;
						 // Trimming and case-insensitive matching make " y " true, while "N" or ""
						 // gives false.
						 useAlipay = (dr.getString("UseAlipay").trim().equalsIgnoreCase("Y")?true:false);
						 useAlipayWeb = (dr.getString("UseAlipayWeb").trim().equalsIgnoreCase("Y")?true:false);
						 usePayPal = (dr.getString("UsePayPal").trim().equalsIgnoreCase("Y")?true:false);
						 shopconf.set_useAlipay(useAlipay);
						 shopconf.set_useAlipayWeb(useAlipayWeb);
						 shopconf.set_usePayPal(usePayPal);
						 // Set only after all three fields parse, so a missing key leaves loaded
						 // false.
						 loaded = true;
					 } catch (JSONException e) {
						 e.printStackTrace();
					 }
				 }
				 AppController.set_config(shopconf);
				 GotoPayment();
				 if (!loaded)
					 AppController.set_config(null);
			 }
		 }

		
}
