/*
 * Lets the user choose a payment method: cashier, Alipay, Alipay web or PayPal web. The last three
 * buttons are shown only when the configuration enables them. The cashier, Alipay web and PayPal
 * routes reset the current transaction, clear the selected pay method and cart, open the next
 * screen and finish this one. The Alipay route first logs in. GetSysShopTask fetches the shops
 * open to the fixed user, FindShops matches the configured shop code, and UserGetTokenTask then
 * requests a shop token, a terminal id and the system date in that order. Only full success leads
 * to address entry. A non-empty shop id in TigerPosApplication marks a completed login.
 */
package com.fenbetec.tigeranywherepad.activity;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.fenbetec.tigeranywherepad.R;
import com.fenbetec.tigeranywherepad.common.AppController;
import com.fenbetec.tigeranywherepad.common.JsonHelper;
import com.fenbetec.tigeranywherepad.common.POSService;
import com.norvarix.tigerpos.app.TigerPosApplication;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PaymentPage extends BaseActivity
{
	/**
	 * mUser is the user id sent to GetAccessShops and stored as the current user; mShopKey is the
	 * password used to request the shop token.
	 */
	String mUser = "super";
	String mShopKey = "YOUR_SHOP_KEY";

	@Override
	protected void onCreate(Bundle arg0)
	{	
		super.setContentView(R.layout.activity_payment);
		super.onCreate(arg0);
		super.InitHeadBar();
		
		paymentTitle = getResources().getString(R.string.Pay_Title);
		setTitle(paymentTitle);
		ShowLoading(true);
				
		// Each button is a view containing its own textView1, so the label is looked up inside it.
		btn1 = findViewById(R.id.btn1);
		btn2 = findViewById(R.id.btn2);
		btn3 = findViewById(R.id.btn3);
		btn4 = findViewById(R.id.btn4);
		
		((TextView)btn1.findViewById(R.id.textView1)).setText(R.string.Pay_Cashier);
		((TextView)btn2.findViewById(R.id.textView1)).setText(R.string.Pay_Alipay);
		((TextView)btn3.findViewById(R.id.textView1)).setText(R.string.Pay_Alipay_Web);
		((TextView)btn4.findViewById(R.id.textView1)).setText(R.string.Pay_PayPal_Web);
		
		// The cashier button has no configuration check here; the other three follow their flags.
		if(AppController.get_config().is_useAlipay())
		{
			btn2.setVisibility(View.VISIBLE);
		}
		else
		{
			btn2.setVisibility(View.GONE);
		}
		
		if(AppController.get_config().is_useAlipayWeb())
		{
			btn3.setVisibility(View.VISIBLE);
		}
		else
		{
			btn3.setVisibility(View.GONE);
		}
		
		if(AppController.get_config().is_usePayPal())
		{
			btn4.setVisibility(View.VISIBLE);
		}
		else
		{
			btn4.setVisibility(View.GONE);
		}
		
		btn1.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View arg0) {
				GotoCheckOut();
			}
		});

		btn2.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View arg0) {
				GotoPayAlipay();
			}
		});

		btn3.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View arg0) {
				GotoPayAlipayWeb();
			}
		});		

		btn4.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View arg0) {
				GotoPayPayPalWeb();
			}
		});		

		ShowLoading(false);
	}

	private void GotoCheckOut()
	{
		BeginNewTrasation();
		
		AppController.setSelectedPaymethod("");
		AppController.setShoppingCartItem(null);
		
		Intent intent = new Intent(this,OrderSubmitActivity.class);
	   	startActivity(intent);
		
		finish();
	}
	
	/**
	 * Reached only after the Alipay login succeeds, either directly from GotoPayAlipay or from
	 * UserGetTokenTask.
	 */
	private void GotoAddress()
	{
		BeginNewTrasation();
		
		AppController.setSelectedPaymethod("");
		AppController.setShoppingCartItem(null);
		
		Intent intent = new Intent(this,Crm01_inputaddress.class);
	   	startActivity(intent);
		
		finish();
	}
	
	/**
	 * Each route to an order screen calls this first, so the next order starts with no leftover
	 * payments, a new cart id, no card, no promotion and no customer.
	 */
	private void BeginNewTrasation()
	{
		//初始化系统变量
		TigerPosApplication.getInstance().get_curInvoPayments().clear();
		TigerPosApplication.getInstance().NewCurCartID();
		TigerPosApplication.getInstance().set_curWWSCard("");
		TigerPosApplication.getInstance().set_curUsePromotion(false);
		TigerPosApplication.getInstance().set_wwscust(null);
	}	
	
	private void GotoPayAlipay()
	{
		if(TigerPosApplication.getInstance().get_curUserID().length()!=0 && TigerPosApplication.getInstance().get_shopID().length()!=0)
		{
			GotoAddress();
			return;
		}
		
		String userID = mUser;
		String sysShopID = AppController.GetShop();
		// An empty configured shop code stops here with a toast, before any login state is set.
		if(sysShopID.length()==0)
		{
			ShowToastMsgByID(R.string.ShopCode_Exception);
			return;
		}
		
		// The user is set now, but the shop id is set only after the shop lookup succeeds and is
		// cleared again when a later step fails. A failed login therefore leaves the check above
		// false, and the next tap retries the whole login.
		TigerPosApplication.getInstance().set_curUserID(userID);
		TigerPosApplication.getInstance().set_Userpsw("19");
		TigerPosApplication.getInstance().set_LoginDate();
		
    	// ShowLoading can follow execute because onPostExecute runs later, on the UI thread.
    	GetSysShopTask task = new GetSysShopTask();
    	task.execute(userID);
    	
    	ShowLoading(true);
	}	
	
	private void GotoPayAlipayWeb()
	{
		BeginNewTrasation();
		
		AppController.setSelectedPaymethod("");
		AppController.setShoppingCartItem(null);
		
		Intent intent = new Intent(this,OrderSubmitAlipayWebActivity.class);
	   	startActivity(intent);
		
		finish();
	}
	
	private void GotoPayPayPalWeb()
	{
		BeginNewTrasation();
		
		AppController.setSelectedPaymethod("");
		AppController.setShoppingCartItem(null);
		
		// Uses the same activity as Alipay web; the "pay" extra makes it append the PayPal flag to
		// the QR link.
		Intent intent = new Intent(this,OrderSubmitAlipayWebActivity.class);
	   	intent.putExtra("pay", "paypal");
		startActivity(intent);
		
		finish();
	}	
	
    /**
     * Returns false for a null array or a failed conversion; on a match it stores the shop's
     * LocalName as the system shop name and stops searching.
     */
    private boolean FindShops(JSONArray shops)
    {
    	boolean find = false;
    	
    	if(shops==null)
    		return find;

		List<JSONObject> shopList = null;
		try {
			shopList = JsonHelper.toList(shops);
		} catch (JSONException e) {
			e.printStackTrace();
		}
    	
		if(shopList==null)
			return find;
		
    	for(int i=0; i<shopList.size(); i++)
    	{
    		JSONObject shop = shopList.get(i);
        	String shopCode = "";
        	String shopname = "";
    		try
    		{
    			// A missing field is caught, and the code or name stays an empty string instead of
    			// aborting the loop.
    			shopCode = shop.getString("ShopID");
    			shopname = shop.getString("LocalName");
    		}
    		catch(JSONException e)
    		{
    			e.printStackTrace();
    		}
    		
    		// The comparison ignores case, so a response code "s01" matches a configured "S01".
    		if(shopCode.equalsIgnoreCase(AppController.GetShop().toUpperCase()))
    		{
    			TigerPosApplication.getInstance().setSysShopName(shopname);
    			
    			find = true;
    			break;	
    		}
    	}
    	
    	return find;
    }	
    
    public class GetSysShopTask extends AsyncTask<String, Void, JSONArray>
    {

    	@Override
    	protected JSONArray doInBackground(String... params)
    	{
    		String userID = params[0];

    		JSONArray rtn = POSService.getInstance().GetAccessShops(userID);
    		
    		return rtn;
    	}

    	@Override
    	protected void onPostExecute(final JSONArray shops)
    	{
    		ShowLoading(false);
    		
    		if(shops!=null)
    		{
    			// The toast joins the shop label, the configured code and the error text.
    			if(FindShops(shops)==false)
    			{
    				String shop=getResources().getString(R.string.Shop);
    				String msgex=getResources().getString(R.string.Message_Exception);
    		    	ShowToastMsg(shop+AppController.GetShop()+msgex);
    			}
    			else
    			{
	    			String sysShopID = AppController.GetShop();				
	    			// Setting the shop id here makes the check in GotoPayAlipay pass;
	    			// UserGetTokenTask clears it again if a later step fails.
	    			TigerPosApplication.getInstance().set_shopID(sysShopID);
	    			
	            	ShowLoading(true);
	            	
	            	UserGetTokenTask mAuthTask = new UserGetTokenTask();
	        		// doInBackground reads mShopKey from the field rather than from this argument.
	        		mAuthTask.execute(mShopKey);    			    				
    			}
    		}
    	}

    	@Override
    	protected void onCancelled()
    	{
    		
    	}
    }	
    
    public class UserGetTokenTask extends AsyncTask<String, Void, Integer> 
    {

    	public UserGetTokenTask()
		{
		}

		@Override
		protected Integer doInBackground(String... arg0) 
		{
			// The result codes are -1 when the token fails, 1 when the terminal id fails, 2 when
			// only the date fails and 0 when all succeed. For example, if the token and terminal
			// succeed but the date fails, the result stays at 2.
			Integer result = -1;
			String password = mShopKey;

			Boolean rtn = POSService.getInstance().GetShopToken(password);

			if (rtn) {
				// 获取pos终端
				Boolean rtn2 = POSService.getInstance().GetShopCrid();
				if (rtn2) {
					result = 2;

					// 获得系统日期
					Boolean rtn3 = POSService.getInstance().GetSysDate();
					if (rtn3) {
						result = 0;
					}

				} else {
					result = 1;
				}
			}

			return result;
		}

		@Override
		protected void onPostExecute(final Integer access) 
		{
			ShowLoading(false);
			// A failed token, terminal or date request drops the shop, so the next tap logs in again.
			if (access != 0)
				TigerPosApplication.getInstance().set_shopID("");

			// Only code 0 continues to address entry; every other code maps to its own failure
			// toast.
			if(access==0)
			{
				GotoAddress();
			}
			else if(access==1)
			{
				ShowToastMsgByID(R.string.GetPosID_Failure);
			}			
			else if(access==2)
			{
				ShowToastMsgByID(R.string.GetDate_Failure);
			}
			else
			{
				ShowToastMsgByID(R.string.Token_Wrong);
			}
		}

		@Override
		protected void onCancelled()
		{
			// Cancellation skips onPostExecute, so the loading indicator is hidden here instead.
			ShowLoading(false);
		}
	}
    
	View btn1,btn2,btn3,btn4;
	String paymentTitle;
}
