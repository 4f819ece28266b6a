/*
 * Shows the order-success screen and prints a receipt for the invoice number passed in the "invo"
 * extra. onCreate hides the labels and home button, reads the invoice, initialises the shared
 * Bluetooth printer, then calls OrderOk. OrderOk reveals the views and starts
 * PrintInvoiceAsyncTask with the current terminal id and system date held by TigerPosApplication.
 * The back key and the home button both return to HomeScreen.
 */
package com.fenbetec.tigeranywherepad.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.fenbetec.tigeranywherepad.R;
import com.fenbetec.tigeranywherepad.common.PrintInvoiceAsyncTask;
import com.norvarix.tigerpos.app.TigerPosApplication;
import com.norvarix.tigerpos.device.BTPrinter_BM9000;

public class OrderSubmitAlipayActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.setContentView(R.layout.activity__order_submit_alipay_page);
		super.onCreate(savedInstanceState);
		setTitle("下单成功");
		textView1 = (TextView) findViewById(R.id.textView11);
		textView2 = (TextView) findViewById(R.id.textView2);
		btnHome = (Button) findViewById(R.id.btnHome);
		
		textView1.setVisibility(View.GONE);
		textView2.setVisibility(View.GONE);
		btnHome.setVisibility(View.GONE);
		
		// Requires the launching intent to carry extras with an "invo" value; SubmitTrasation
		// later parses it as an integer.
		_invo = getIntent().getExtras().getString("invo");
		
		   // The printer singleton is initialised with this activity before OrderOk starts the
		   // print task.
		   BTPrinter_BM9000 bprinter = BTPrinter_BM9000.getInstance();
			 bprinter.InitPrinter(this);
		
		// OrderOk ignores its argument; the invoice it prints comes from _invo.
		OrderOk("");	
	}
	
	TextView textView1,textView2,textView3,textView4;
	Button btnHome;
	
 	String _invo;
 	
     /**
      * Returns null when the intent has no extras; the freshly created Bundle is replaced at once.
      */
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
 		// With CLEAR_TOP, if HomeScreen is already in the task, every activity above it is
 		// finished and it comes to the front.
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
	
	public void OrderOk(String orderNo)
	{
		textView1.setVisibility(View.VISIBLE);
		textView2.setVisibility(View.VISIBLE);
		btnHome.setVisibility(View.VISIBLE);
		
		SubmitTrasation(_invo);
	}
	
	private void SubmitTrasation(String invo) 
	{
         // Integer.parseInt throws NumberFormatException unless invo is a decimal integer, for
         // example "1024" gives 1024 while null or "" throws.
         PrintInvoiceAsyncTask task = new PrintInvoiceAsyncTask(this,
                findViewById(R.id.LinearLayout1),
                TigerPosApplication.getInstance().get_curCrid(),
                TigerPosApplication.getInstance().get_sydate(),
                Integer.parseInt(invo));
                ShowToastMsg("正在打印小票...");
                task.setOnPrintScuessListener(new PrintInvoiceAsyncTask.OnPrintScuessListener() {
        @Override
        		public void PrintFinish(BTPrinter_BM9000 printer)
               {
                       ShowToastMsg("打印小票完成");
               }
        });
               task.Print();
	}    
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent msg) {
			// The back key opens HomeScreen, finishes this screen, and still hands the event to
			// the base handler.
			if (keyCode == KeyEvent.KEYCODE_BACK) {
				Intent intent = new Intent();
				intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
	    		intent.setClass(this, HomeScreen.class);
	    		startActivity(intent);
	            finish();
			}
		return super.onKeyDown(keyCode, msg);
	}	
}
