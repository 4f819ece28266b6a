/*
 * Shows one shopping-cart line passed in through intent extras and lets the user remove it from
 * the cart. onCreate reads the extras, fills the name, quantity and subtotal views (then hides the
 * last two) and shows the product image, trying a local cached file first and loading the URL only
 * when that file gives no bitmap. btnDelete_click starts RemoveItemDataTask, which calls the
 * remote remove off the UI thread. When that finishes, it resets the controller's cart item and
 * returns RESULT_OK with needRefresh set to the screen that opened this one.
 */
package com.fenbetec.tigeranywherepad.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.FensaLio.WebServices.AppsFunc.AppsFunc;
import com.androidquery.AQuery;
import com.fenbetec.tigeranywherepad.R;
import com.fenbetec.tigeranywherepad.common.AppController;
import com.fenbetec.tigeranywherepad.common.PictUtil;

import java.text.NumberFormat;
import java.util.Locale;

public class ShoppingCartEditItemActivity extends BaseActivity {

	/**
	 * Filled in onCreate and later sent to the remove call; a missing int extra gives 0, and a
	 * missing string extra gives null, which replaces the "" default.
	 */
	int _sequenceID = 0;
	String _sku = "";
	String _type = "";
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Window features must be requested before any content is set, so this call has to come
		// before setContentView.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_shoppingcart_edititem_page);
		super.onCreate(savedInstanceState);
		setTitle("修改购物车");
		Intent intent = getIntent();
		String imageUrl = intent.getStringExtra("imageUrl");
		int qty = intent.getIntExtra("qty", 0);
		double subTotalAmount = intent.getDoubleExtra("subTotalAmount", 0);
		String productName = intent.getStringExtra("displayName");
		_sequenceID = intent.getIntExtra("sequenceID", 0);
		_sku = intent.getStringExtra("skuID");
		_type = intent.getStringExtra("type");
		// Formats amounts for the China locale, so 128.5 is shown as the yuan sign followed by
		// 128.50.
		NumberFormat cf = NumberFormat.getCurrencyInstance(Locale.CHINA);
		
		AQuery aq = new AQuery(this);
		(aq.id(R.id.txtProductName)).text(productName);
		(aq.id(R.id.txtQty)).text(Integer.toString(qty));
		(aq.id(R.id.txtSubTotalAmount)).text(cf.format(subTotalAmount));
		TextView txtSubTotalAmount = (TextView)findViewById(R.id.txtSubTotalAmount);
		TextView txtQty = (TextView)findViewById(R.id.txtQty);
		// The quantity and subtotal are written above but hidden here, so only the name and image
		// stay visible.
		txtSubTotalAmount.setVisibility(View.GONE);
		txtQty.setVisibility(View.GONE);	
		Bitmap photo = PictUtil.loadFromFile(PictUtil.ConvertURiNameToLocalFileName(imageUrl));	
		ImageView imgProduct = (ImageView) findViewById(R.id.imgProduct);
		if(photo != null)
			imgProduct.setImageBitmap(photo);
		else
			(aq.id(R.id.imgProduct)).image(imageUrl, true, true);
		
	}
	
	public void btnDelete_click(View view){
		ShowLoading(true);
		 RemoveItemDataTask removeItemDataTask = new RemoveItemDataTask();
		 // doInBackground reads these by position: 0 machine GUID, 2 sequence ID as a string, 3
		 // SKU, 4 type.
		 removeItemDataTask.execute(
				 AppController.GetMachineGuid(),
						 AppController.GetToken(),
				 Integer.toString(_sequenceID),_sku,_type);
		}
	
	
	 private class RemoveItemDataTask extends AsyncTask<String, Void, Void> {


		@Override
	 	protected Void doInBackground(String... params) {
			String MachineGUID = params[0];
			String sequence = params[2];
			String sku = params[3];
			String type = params[4];
	 		
			AppsFunc client = new AppsFunc();
			client.RemoveItemTAW(MachineGUID, AppController.GetToken(),
					Integer.parseInt(sequence), true,sku ,type );	
			    
			// The service reply is not inspected, so onPostExecute treats any completed call as a
			// successful removal.
			return null;
	 	} 
		 protected void onPostExecute(Void resp) {
			 // Clears the cart item held by AppController, the same reset the cart page does
			 // before it leaves for checkout.
			 AppController.setShoppingCartItem(null);
			 ShowLoading(false);
			 
			 Bundle bundle=new Bundle(); 
			 // The cart page's onActivityResult reads this flag for request codes other than 10,
			 // 15 and 16, and reloads the cart when it is true.
			 bundle.putBoolean("needRefresh", true); 
			 Intent mIntent = new Intent(); 
			 mIntent.putExtras(bundle); 
			 setResult(Activity.RESULT_OK, mIntent);

			 finish();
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
