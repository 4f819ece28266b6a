/*
 * Shows the order-success screen with a QR code the customer scans to pay online. onCreate hides
 * the labels and home button, shows the loading indicator and runs PrepareOrderTask. On a
 * background thread the task asks the web service for an order number and builds a payment URL
 * from the configured pay address, that number, an optional sales code and a PayPal flag. It then
 * renders the URL as a 400 by 400 bitmap. onPostExecute hides the loading indicator, and OrderOk
 * reveals the views and shows the image.
 */
package com.fenbetec.tigeranywherepad.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.FensaLio.WebServices.AppsFunc.AppsFunc;
import com.fenbetec.tigeranywherepad.R;
import com.fenbetec.tigeranywherepad.common.AppController;
import com.fenbetec.tigeranywherepad.common.CreateQRImage;
import com.norvarix.tigerpos.app.TigerPosApplication;

public class OrderSubmitAlipayWebActivity  extends BaseActivity{

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.setContentView(R.layout.activity_order_submit_alipayweb_page);
		super.onCreate(savedInstanceState);
		setTitle(getResources().getString(R.string.order_success));
		
		// Null when the extra is absent; the task checks for null before comparing.
		_pay = getIntent().getStringExtra("pay");
		
		textView1 = (TextView) findViewById(R.id.textView11);
		textView2 = (TextView) findViewById(R.id.textView2);
		btnHome = (Button) findViewById(R.id.btnHome);
		imgQRCode = (ImageView) findViewById(R.id.imgQRCode);
		
		textView1.setVisibility(View.GONE);
		textView2.setVisibility(View.GONE);
		btnHome.setVisibility(View.GONE);

		// prepare the order and show its payment QR code
		ShowLoading(true);
		
        PrepareOrderTask prtask = new PrepareOrderTask();
        // The string argument is not read by doInBackground.
        prtask.execute("");
	}
	
	TextView textView1,textView2;
	Button btnHome;
	ImageView imgQRCode;
	
 	String _pay = "";
 	
     String getData(String key) {
         Bundle dataBundle = new Bundle();
         String strData = null;

         dataBundle = this.getIntent().getExtras();
         if (dataBundle != null) {
             strData = dataBundle.getString(key);
         }

         return strData;
     }
     
     public void btnHome_Click(View v)
 	{
 		Intent intent = new Intent();
 		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
 		intent.setClass(this, HomeScreen.class);
 		startActivity(intent);
 	}    

	public void onStart() {
		super.onStart();
	}	
	
	public void onStop() {
		super.onStop();
	}
	
	public void OrderOk(Bitmap qrimage)
	{
		textView1.setVisibility(View.VISIBLE);
		textView2.setVisibility(View.VISIBLE);
		btnHome.setVisibility(View.VISIBLE);
		
		imgQRCode.setImageBitmap(qrimage);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent msg) {
			// The back key opens HomeScreen with CLEAR_TOP, which finishes this screen if
			// HomeScreen lies below it in the task, and the event still goes on to the base
			// handler.
			if (keyCode == KeyEvent.KEYCODE_BACK) {
				Intent intent = new Intent();
				intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
	    		intent.setClass(this, HomeScreen.class);
	    		startActivity(intent);
			}
		return super.onKeyDown(keyCode, msg);
	}
	
    /**
     * Declared as an inner class so it can read _pay and call ShowLoading and OrderOk on this
     * activity.
     */
    public class PrepareOrderTask extends AsyncTask<String, Void, Bitmap> {

        @Override
        protected Bitmap doInBackground(String... items) {
        	AppsFunc client = new AppsFunc();
        	
			// A blocking web-service call, so it must stay in doInBackground; it sends the
			// language, token, machine id and receive id and returns the new order number.
			String ordno = client.PrepareOrderTAW(AppController.GetCurrentLangID(),AppController.GetToken(),AppController.GetMachineGuid(),AppController.GetReceiveID());
			
            // For example, with pay address U, order 123, sales code 7 and _pay "paypal", the text
            // becomes U?id=123&saleid=7&pay=PAL.
            String qrtext = TigerPosApplication.getInstance().get_alipayUrl()+"?id="+ordno;
            // An empty sales code leaves the saleid parameter out.
            if(AppController.GetSalesCode().length()!=0)
            {
            	qrtext += "&saleid="+AppController.GetSalesCode();
            }
            
            // Any other value, including null, leaves the pay parameter out.
            if(_pay!=null && _pay.equals("paypal"))
            {
            	qrtext += "&pay=PAL";
            }
            
            CreateQRImage qrgender = new CreateQRImage();
            // The size is set before createQRImage so the bitmap is drawn at 400 by 400.
            qrgender.QR_WIDTH = 400;
            qrgender.QR_HEIGHT = 400;
            Bitmap qrimage = qrgender.createQRImage(qrtext);
            
        	return qrimage;
        }

        @Override
        protected void onPostExecute(final Bitmap qrimage) {
        	// Runs on the UI thread, so it can change the views directly.
        	ShowLoading(false);
        	OrderOk(qrimage);
        }
    }	
}
