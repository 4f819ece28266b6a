/*
 * Runs the order-summary payment screen: it loads payment types in the background, shows the
 * invoice passed in by the launching intent, and takes one payment by Alipay barcode before
 * submitting the invoice. Control moves through a chain of AsyncTasks, each starting the next step
 * from onPostExecute: create-and-pay, then status queries repeated every 1.5 seconds, then saving
 * the Alipay number, then saving the payment rows and updating the invoice, then opening
 * OrderSubmitAlipayActivity. The chosen payment passes between steps through the application
 * object's current invoice payments. The waiting dialog, its status views and mHandler2 are shared
 * fields that ShowAlipayDialog must create before any query or retry runs. The barcode is either
 * typed into the Alipay dialog or returned by a scan through onActivityResult.
 */
package com.fenbetec.tigeranywherepad.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.InputType;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fenbetec.tigeranywherepad.R;
import com.fenbetec.tigeranywherepad.adapter.Crm01PaymentListViewAdapter;
import com.fenbetec.tigeranywherepad.common.DialogUtil;
import com.fenbetec.tigeranywherepad.common.POSService;
import com.fenbetec.tigeranywherepad.common.Utility;
import com.norvarix.tigerpos.app.TigerPosApplication;
import com.norvarix.tigerpos.bean.PaymentType;
import com.norvarix.tigerpos.bean.ResultWarper;
import com.norvarix.tigerpos.device.BTPrinter_BM9000;
import com.norvarix.tigerpos.service.Crm01Srv;

import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;

import jim.h.common.android.zxinglib.integrator.IntentIntegrator;
import jim.h.common.android.zxinglib.integrator.IntentResult;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * InitView fills the widget fields, and InitData later fills the invoice values and the adapter.
 * InitData runs only after the payment types have arrived.
 */
public class Crm01_Payment extends BaseActivity2{

	private Crm01PaymentListViewAdapter _adapter;

	private TextView _payment_total_txt;
	/**
	 * Amount still to pay, which is _invoTotal minus the coupon amount given to SetPaymentTotal. A
	 * negative value hides the coupon and more-payment bars, and it limits BindAllPayment to types
	 * whose type value has bit 32 set.
	 */
	private double _paymentTotal;
	private LinearLayout _couponttl_bar;
	private TextView _coupon_total_txt;
	private Button _confirm_btn;
	
	private TextView _crid_txt;
	private TextView _seqn_txt;
	private TextView _invo_txt;
	private TextView _total_txt;
	private TextView _emplee_value_txt;
	private TextView _usecoupon_btn;
	
	private String _wwscard;	
	private String _salm;
	private int _shift;
	private int _invo;
	private double _invoTotal;
	/**
	 * One-decimal amount format, so 12.34 shows as 12.3. It is built in InitData, so no amount can
	 * be formatted before that method runs.
	 */
	private DecimalFormat _df;
	/**
	 * Holds every loaded payment type whose ptype is C or D. _showPaymentItems is the subset
	 * handed to the adapter.
	 */
	private LinkedList<PaymentType> _allPaymentItems;
	private LinkedList<PaymentType> _showPaymentItems;
	private LinkedList<PaymentType> _couponItems;
	
	private TextView _txtreceiver;
	private TextView _txtmobile;
	private TextView _txtaddress;
	
	private boolean _lbHasLostSales;
	private boolean _bDefective;
	
	private ListView _payment_list;
	private ListView _coupon_list;
	private RelativeLayout _morepayment_bar;
	private TextView _morepayment_btn;
	
	private TextView _shop_txt;
	
	protected final int COUPONID = 101;
	
	//region -------------Payment--------------
	protected AlertDialog _alipayConfrimDialog = null;
	Dialog _alipayWaitingDialog = null;
	TextView _alipayWaitingStaut = null;
	Button _btnalipayWaitingCancel = null;
	ProgressBar _pbalipayWaitingLoading = null;
	
	/**
	 * Last message from the payment service. reQuery passes it back to WaitingAlipay1, so the
	 * waiting dialog keeps showing it while polling continues.
	 */
	String _lastMsg = "";
	/**
	 * Posted on mHandler2 to re-run the status query after a non-final or empty answer.
	 */
	Runnable reQuery = new Runnable() {
		@Override
		public void run() {
			WaitingAlipay1(_lastMsg);
		}
	};
	
	/**
	 * Created anew by each ShowAlipayDialog call. Query retries are posted on it, and a successful
	 * cancel removes them from it.
	 */
	private Handler mHandler2;
	/**
	 * Any message sent here closes the Alipay waiting dialog, whatever the message holds.
	 */
	Handler mHandler_alipay_Close = new Handler()
	  {
	    public void handleMessage(Message msg)
	    {
	      super.handleMessage(msg);
	      CloseAlipayDialog();
	    }
	  };
	//endregion

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The layout is set before super.onCreate, so the base class already finds these views in
		// place when it runs.
		super.setContentView(R.layout.activity_crm01_payment);		
		
		super.onCreate(savedInstanceState);

		InitHeadBar();
		setTitle("订单汇总");

		InitView();
		// The loading indicator stays up until GetPaymentListTask hides it in onPostExecute. Until
		// then InitData has not run, so the adapter and _df are still null.
		super.ShowLoading(true);
		GetPaymentListTask task = new GetPaymentListTask();
		task.execute("");

		BTPrinter_BM9000.getInstance().InitPrinter(this);
	}
	
	@Override
	public boolean onPrepareOptionsMenu(Menu menu){
		return super.onPrepareOptionsMenu(menu);
	}
	
	public void SetPaymentTotal(double couponAmt)
	{
		// For example, an invoice total of 100 and a coupon of 20 give 80, shown as 80.0.
		set_paymentTotal(get_invoTotal()-couponAmt);
		_payment_total_txt.setText(_df.format(get_paymentTotal()));
	}
	
	private void GetPaymentListOK(List<PaymentType> result)
	{
		_allPaymentItems = new LinkedList<PaymentType>();
		for(int i=0; i<result.size(); i++)
		{
			PaymentType item = result.get(i);
			// Only types with ptype C or D are kept, and each starts unselected so that InitData
			// decides the selection.
			if(item.get_ptype().equals("C") || item.get_ptype().equals("D")){
				item.set_selected(false);
				_allPaymentItems.add(item);
			}
		}
		InitData();
	}

	private void InitData()
	{
		Bundle extras = getIntent().getExtras();
        // Bundle returns 0 for a missing number and false for a missing boolean, so an absent
        // total starts the screen at 0.
        double totalamt = extras.getDouble("totalamt");
        set_invoTotal(totalamt);
        // The payment total must equal the invoice total before the sign check below, which reads
        // _paymentTotal directly.
        set_paymentTotal(get_invoTotal());
        _shift = extras.getInt("shift");
        _invo = extras.getInt("invo");
        _wwscard = extras.getString("wwscard"); 
        _salm = extras.getString("salm"); 
        _lbHasLostSales = extras.getBoolean("lbHasLostSales");
        _bDefective = extras.getBoolean("bDefective");
        
        _txtreceiver.setText(extras.getString("receiver"));
        _txtmobile.setText(extras.getString("mobile"));
        _txtaddress.setText(extras.getString("address"));
        
        // A negative total offers no coupons and no extra payment types, so their bars are hidden.
        if(_paymentTotal<0){
        	View coupon_bar = findViewById(R.id.coupon_bar);
    		coupon_bar.setVisibility(View.GONE);
    		View coupon_bar_line = findViewById(R.id.coupon_bar_line);
    		coupon_bar_line.setVisibility(View.GONE);
    		_morepayment_bar.setVisibility(View.GONE);
        }

		_shop_txt.setText(TigerPosApplication.getInstance().get_shopID() + "-" + TigerPosApplication.getInstance().getSysShopName().trim());
        
		// _df must exist before SetPaymentTotal(0) below, which formats the amount with it.
		_df = new DecimalFormat("#.0");
		_crid_txt.setText(TigerPosApplication.getInstance().get_curCrid());
		_seqn_txt.setText(String.valueOf(_shift));
		_invo_txt.setText(String.valueOf(_invo));
		_total_txt.setText(_df.format(get_invoTotal()));
		_emplee_value_txt.setText(_salm);
		
		SetPaymentTotal(0);
				
        _showPaymentItems = new LinkedList<PaymentType>();

        for(int i=0; i<_allPaymentItems.size(); i++)
        {
        	PaymentType p = _allPaymentItems.get(i);	            		
        	// Only the first type with tdrt 3 is shown, and it comes preselected. If no loaded
        	// type has that tdrt, the list stays empty and ConfirmOrder finds nothing to pay with.
        	if(p.get_tdrt().equals("3")) //alipay
        	{
        		p.set_selected(true);
        		_showPaymentItems.add(p);
       			break;
        	}
        }  
        
        _adapter = new Crm01PaymentListViewAdapter(this,_showPaymentItems);
        _payment_list.setAdapter(_adapter);         
        Utility.setListViewHeightBasedOnChildren(_payment_list);
        
        
		_payment_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
			int position, long id) {
				// Tapping a selected row does nothing. Tapping another row clears every flag and
				// selects just that row, so at most one stays selected.
				PaymentType data =  (PaymentType) parent.getAdapter().getItem(position);	
				if(data.get_selected()){
					return;
				}
				
				for(int i=0; i<_adapter.Data.size(); i++)
				{
					_adapter.Data.get(i).set_selected(false);
				}
				_adapter.Data.get(position).set_selected(true);
				_adapter.Refresh();

			}

		});
		

	}

	private void InitView()
	{
		
		_crid_txt = (TextView)findViewById(R.id.crid_txt);
        
		_seqn_txt = (TextView)findViewById(R.id.seqn_txt);
		_invo_txt = (TextView)findViewById(R.id.invo_txt);
        _total_txt = (TextView)findViewById(R.id.total_txt);

        _usecoupon_btn = (TextView)findViewById(R.id.usecoupon_btn);
        _coupon_list = (ListView)findViewById(R.id.coupon_list);
        
        
		_couponttl_bar = (LinearLayout)findViewById(R.id.couponttl_bar);
		_coupon_total_txt = (TextView)findViewById(R.id.coupon_total_txt);
		_payment_total_txt = (TextView)findViewById(R.id.payment_total_txt);
		
		_payment_list = (ListView) findViewById(R.id.payment_list);
		_confirm_btn = (Button) findViewById(R.id.confirm_btn);
		_morepayment_bar =(RelativeLayout) findViewById(R.id.morepayment_bar);
		_morepayment_btn = (TextView) findViewById(R.id.morepayment_btn);

		_emplee_value_txt = (TextView) findViewById(R.id.emplee_value_txt);
		
		_txtreceiver = (TextView) findViewById(R.id.txtreceiver);
		_txtmobile = (TextView) findViewById(R.id.txtmobile);
		_txtaddress = (TextView) findViewById(R.id.txtaddress);
		
		_shop_txt = (TextView)findViewById(R.id.shop_txt);
		
		_confirm_btn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v)
			{
				ConfirmOrder(); //确认下单
			}
		});		
	}	

	protected void ConfirmOrder(){
		LinkedList<PaymentType> _confirmPayments = new LinkedList<PaymentType>();	
		int i=0;
		// Takes the first selected row only and gives it the whole remaining total as its amount.
		for(i=0; i<_adapter.Data.size(); i++){			
			PaymentType item = _adapter.Data.get(i);
			if(!item.get_selected()){
				continue;
			}
			item.set_lamt(_paymentTotal);
			_confirmPayments.add(item);
			break;
		}		
				
		// ConfirmOrderTask later reads this list from the application object to save the payment
		// rows.
		TigerPosApplication.getInstance().set_curInvoPayments(_confirmPayments);
		
		PaymentType shouldPay = _confirmPayments.isEmpty() ? null : _confirmPayments.get(0);
		// The double negation reduces to: a payment was chosen, the total is above 0, and its tdrt
		// is 3. Any other case, including a zero or negative total, shows the no-payment-method
		// toast.
		if(shouldPay != null && !(!(_paymentTotal > 0)||!shouldPay.get_tdrt().equals("3")))
		{
		Alipay();
		}
		else{
			ShowToastMsg("没有选择支付方式");
		}
	}
	//支付宝支付
	private void Alipay()
	{
		//region -------弹出支付宝支付Dialog
		AlertDialog.Builder dialog = new AlertDialog.Builder(this);	
		// The dialog offers a scan button and a manual entry bar. The entry bar stays hidden until
		// its toggle button is pressed.
		LinearLayout layout = (LinearLayout) ((LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE)).inflate(R.layout.crm01_payment_alipay, null);

		dialog.setTitle("支付宝条码支付");

		dialog.setView(layout);
		TextView txtshouldpay = (TextView)layout.findViewById(R.id.txtshouldpay);
		TextView textShouldPay_Curr = (TextView)layout.findViewById(R.id.textShouldPay_Curr);
		final LinearLayout barcode_bar =(LinearLayout) layout.findViewById(R.id.barcode_bar);
		final EditText etBarcode = (EditText)layout.findViewById(R.id.etBarcode);
		barcode_bar.setVisibility(View.GONE);
		final Button confrimBar = (Button)layout.findViewById(R.id.scan_btn);
		Button inputbarcode_btn = (Button)layout.findViewById(R.id.inputbarcode_btn);

		txtshouldpay.setText(_payment_total_txt.getText());
		textShouldPay_Curr.setText("RMB");

		final AlertDialog listAlertDialog = dialog.create();		
		confrimBar.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				// The scanner reports back through onActivityResult. The dialog is dismissed now
				// because the payment continues from there.
				IntentIntegrator.initiateScan(Crm01_Payment.this, R.layout.capture,
						R.id.viewfinder_view, R.id.preview_view, true);				
				listAlertDialog.dismiss();
			}
		});

		inputbarcode_btn.setOnClickListener(new View.OnClickListener() {
			@Override
            public void onClick(View v){
				if(barcode_bar.getVisibility()==View.VISIBLE)
				{
					barcode_bar.setVisibility(View.GONE);
				}
				else 
				{
					barcode_bar.setVisibility(View.VISIBLE);
					// A phone-class input type brings up a numeric keypad for the barcode digits,
					// and the soft keyboard is toggled on.
					etBarcode.setInputType(InputType.TYPE_CLASS_PHONE);
					((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE)).
					toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS); 
					etBarcode.requestFocus();
				}
			}
		});

		etBarcode.setOnKeyListener(new View.OnKeyListener() {
            public boolean onKey(View v, int keyCode, KeyEvent event) {
            	// Enter or D-pad centre on key down submits whatever text is present, even empty
            	// text. Returning true consumes the key, while other keys are passed on.
            	if ((event.getAction() == KeyEvent.ACTION_DOWN)   
                        && ((keyCode == KeyEvent.KEYCODE_ENTER) || keyCode == KeyEvent.KEYCODE_DPAD_CENTER)) { 
            		String result = etBarcode.getText().toString();
            		CreateAlipayTransaction1(result);
        			listAlertDialog.dismiss();
            		return true;
                }
            	return false;
            }
		});
		listAlertDialog.show();
		// Kept in a field so that other code can reach the open confirmation dialog.
		_alipayConfrimDialog = listAlertDialog;
		//endregion
	}	
	
	//region ---支付宝操作
	protected void CreateAlipayTransaction1(String sonicCode)
	{	
		String shopID = TigerPosApplication.getInstance().get_shopID();
		// The total is narrowed to float and sent as text. For example, 80.0 becomes "80.0", and
		// the task parses it back.
		float amount = (float)_paymentTotal;
		String trandate = TigerPosApplication.getInstance().get_sydate();
		String crid = TigerPosApplication.getInstance().get_curCrid();
		// The waiting dialog must be created first, because the task's results write to its status
		// views and post retries on mHandler2.
		ShowAlipayDialog();
		TransactionCreateAndPayTask transactionCreateAndPayTask = new TransactionCreateAndPayTask();
		transactionCreateAndPayTask.execute(shopID,sonicCode,trandate,crid,Integer.toString(_invo),Float.toString(amount));
	}	
	
	protected void WaitingAlipay1(String msg) {
		_alipayWaitingStaut.setText(msg);
		// The cancel button is shown only once the payment is submitted and being polled.
		_btnalipayWaitingCancel.setVisibility(View.VISIBLE);
		String shopID = TigerPosApplication.getInstance().get_shopID();
		String transactionDate = TigerPosApplication.getInstance().get_sydate();
		String crid = TigerPosApplication.getInstance().get_curCrid();//crid
		String invoiceID = Integer.toString(_invo);//invoice ID
		TransactionQureyTask transactionQureyTask = new TransactionQureyTask();
		transactionQureyTask.execute(shopID,transactionDate,crid,invoiceID);
	}
	
	private void AlipaySucceful(String alinumber,String alicust,String msg)
	{
		_alipayWaitingStaut.setText(msg);
		// On success, cancel and the spinner are hidden so the paid transaction cannot be
		// cancelled from this dialog.
		_btnalipayWaitingCancel.setVisibility(View.GONE);
		_pbalipayWaitingLoading.setVisibility(View.GONE);
		SaveAlipayNumberTask task = new SaveAlipayNumberTask();
		task.execute(alinumber,alicust);
		// The loading indicator is hidden again by SaveAlipayNumberTask, which then closes the
		// dialog and submits the order.
		ShowLoading(true);
	}

	private void ShowAlipayDialog()
	{
		_alipayWaitingDialog = DialogUtil.getCustomDialog(this);
	     _alipayWaitingDialog.setContentView(R.layout.dialog_loading_withtext);
	     DialogUtil.SetWidth(_alipayWaitingDialog, this);
	     _alipayWaitingStaut = (TextView)_alipayWaitingDialog.findViewById(R.id.tvLoad);
	     mHandler2 = new Handler();
	     _alipayWaitingStaut.setText("正在提交支付");
	     _pbalipayWaitingLoading = (ProgressBar)_alipayWaitingDialog.findViewById(R.id.pbWait);
	     _btnalipayWaitingCancel = (Button)_alipayWaitingDialog.findViewById(R.id.btnCancel);
	     // Cancel only sends the cancel request. Whether the dialog closes depends on that
	     // request's answer.
	     _btnalipayWaitingCancel.setOnClickListener(new View.OnClickListener() {
	         @Override
	         public void onClick(View v) {	        	 
		        	//启动支付宝取消支付任务
	        		String shopID = TigerPosApplication.getInstance().get_shopID();
	        		String transactionDate = TigerPosApplication.getInstance().get_sydate();
	        		String crid = TigerPosApplication.getInstance().get_curCrid();//crid
	        		String invoiceID = Integer.toString(_invo);//invoice ID
	        		_alipayWaitingStaut.setText("正在取消");
	        		TransactionCancelTask transactionCancelTask = new TransactionCancelTask();
	        		transactionCancelTask.execute(shopID,transactionDate,crid,invoiceID);
	        	 }
	         });
	     // Hidden during submission. WaitingAlipay1 shows it once polling starts.
	     _btnalipayWaitingCancel.setVisibility(View.GONE);
	     _alipayWaitingDialog.show();
	     // The back key cannot dismiss this dialog, so it closes only through CloseAlipayDialog.
	     _alipayWaitingDialog.setCancelable(false);
	}
	
	private void CloseAlipayDialog()
	{
		if (_alipayWaitingDialog!=null)
			_alipayWaitingDialog.dismiss();
	}	
	
	private void SubmitOrdertoSrv(){
		super.ShowLoading(true);
		ConfirmOrderTask task = new ConfirmOrderTask();
		// The flags travel as text because the task takes String parameters. The task turns them
		// back with parseBoolean.
		task.execute(_wwscard, _salm, String.valueOf(_lbHasLostSales),String.valueOf(_bDefective));
	}
	
	protected void ConfirmOrderOK(ResultWarper result){
		if(result==null)
			super.ShowToastMsg("更新失败,请重新输入");
		else
		{
			JSONObject updateResult = (JSONObject) result.get_rtnObject();
			if(updateResult==null)
				super.ShowToastMsg("更新失败,请重新输入");
			else
			{
				try {
					// Only the first row of the returned Table is read. Its code and invo fields
					// decide the outcome.
					JSONArray table = updateResult.getJSONArray("Table");
					JSONObject dr = table.getJSONObject(0);
					String code = dr.getString("code");
					String invo = dr.getString("invo");
					
					// Codes 1100, 1101, -1 and 0 each show an error and keep the screen open. Any
					// other code counts as success.
					if(code.equals("1100"))
						super.ShowToastMsg("没有支付方式");
					else if(code.equals("1101"))
						super.ShowToastMsg("没有货品");
					else if(code.equals("-1"))
						super.ShowToastMsg("未处理完成");
					else if(code.equals("0"))
						super.ShowToastMsg("更新失败,请重新输入");
					else					
					{
						Bundle bundle = new Bundle();  
						bundle.putString("result", "OK");  
						bundle.putString("invo", invo); 
						// Opens the result screen with the invoice number and finishes this one,
						// so back navigation does not return here.
						Intent intent = new Intent(this, OrderSubmitAlipayActivity.class);
						intent.putExtra("invo", invo);
						startActivity(intent);
						finish();
					}
				} catch (JSONException e) {
					// A malformed reply is only printed, so the user sees no message and stays on
					// this screen.
					e.printStackTrace();
				}
			}
		}
	}

	protected void BindAllPayment()
	{
		_adapter.Data.clear();
		for(int i=0; i<_allPaymentItems.size(); i++)
		{
			PaymentType p = _allPaymentItems.get(i);
			// With a negative total, only types whose type value has bit 32 (0x20) set are listed.
			// Otherwise every loaded type is listed.
			if(_paymentTotal<0)
			{
				if((p.get_type()&32)==0x20)
				{
					_adapter.Data.add(p);
				}
			}
			else
			{
				_adapter.Data.add(p);
			}
			// Selection follows the position in _allPaymentItems: index 0 is marked selected and
			// every other item is cleared.
			if(i==0){
				p.set_selected(true);
			}else{
				p.set_selected(false);
			}
		}
		_adapter.Refresh();
		Utility.setListViewHeightBasedOnChildren(_payment_list);
	}
	
	public void setTitle(CharSequence title) {
		// Sends the title to the action bar.
		getActionBar().setTitle(title);
	}
	
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode)
		{
		// Only this request code is handled, and IntentIntegrator parses its result. Other request
		// codes are ignored.
		case 0x0ba7c0de:		
			IntentResult scanResult = IntentIntegrator.parseActivityResult(requestCode, resultCode, data);
			if (scanResult == null) 
			{
				ShowToastMsg("取消扫描支付");
				return;
			}

			// handle scan result
			final String code = scanResult.getContents();
			String format = scanResult.getFormatName();
			
			// A missing format name is treated as a cancelled scan, just like a missing result.
			if (format == null)
			{
				ShowToastMsg("取消扫描支付");
				return;
			}

			final String result = code;
			if(result!=null){
				// The transaction is started through handler.post, so it runs on the handler's
				// thread after this callback returns.
				handler.post(new Runnable() {
					public void run() {
						CreateAlipayTransaction1(result);
					}
				});
			}
			
			break;
		default:
			break;
		}
	}
		/**
		 * Created with the activity, so it is bound to the thread that builds the activity.
		 */
		private Handler handler = new Handler();
		// AsyncTasks
		private class GetPaymentListTask extends
				AsyncTask<String, Void, List<PaymentType>> 
		{
			@Override
			protected List<PaymentType> doInBackground(String... params) {
				// The service call runs off the UI thread. onPostExecute hides the loading
				// indicator and hands the list to GetPaymentListOK.
				List<PaymentType> result = Crm01Srv.getInstance_2().GetPaymentType();
				return result;
			};	
	
			@Override
			protected void onPostExecute(List<PaymentType> result) {
				ShowLoading(false);
				GetPaymentListOK(result);
			}
		}

	private class ConfirmOrderTask extends
	AsyncTask<String, Void, ResultWarper>{
		
		@Override
		protected ResultWarper doInBackground(String... params) {
			String wwscard = params[0];
			String salm = params[1];
			boolean lbHasLostSales = Boolean.parseBoolean(params[2]);
			boolean bDefective = Boolean.parseBoolean(params[3]);
			
			//插入付款方式
			Crm01Srv.getInstance_2().CleanTdrt();
			// The stored payment rows are cleared first, then each confirmed payment is saved, and
			// UpdateInovice runs once after all of them.
			String tdrt = "";
			String code = "";
			String curr = "";
			double lamt = 0;
			double oamt = 0;
			int type = 0;
			String ptype = "";
			double extr = 0;
			
			LinkedList<PaymentType> confirmPayments = TigerPosApplication.getInstance().get_curInvoPayments();
			
			for(int i=0; i<confirmPayments.size(); i++)
			{
				PaymentType pt = confirmPayments.get(i);
				tdrt = pt.get_tdrt();
				// The code field is always sent empty for each row.
				code = "";
				curr = pt.get_curr();
				lamt = pt.get_lamt();
				oamt = pt.get_oamt();
				type = pt.get_type();
				ptype = pt.get_ptype();
				extr = pt.get_exrt();
				Crm01Srv.getInstance_2().SaveTdrt(tdrt, code, curr, lamt, oamt, type,ptype, extr);
			}
		
			JSONObject updateResult = Crm01Srv.getInstance_2().UpdateInovice(wwscard, salm, lbHasLostSales, bDefective);
			// Always wrapped with status 1, so ConfirmOrderOK gets a non-null wrapper from this
			// task and must check its inner object instead.
			return new ResultWarper(1, updateResult);
		};	

		@Override
		protected void onPostExecute(ResultWarper result) {
			ShowLoading(false);
			ConfirmOrderOK(result);
		}
	}
	
	private class SaveAlipayNumberTask extends AsyncTask<String, Void, String> 
	{	
		@Override
		protected String doInBackground(String... params) 
		{
			String alinumber = params[0];
			String alicust = params[1];
			String alietf = "";
			// The Alipay number is saved with an empty alietf and type 2.
			String alitype = "2";
			Crm01Srv.getInstance_2().SaveAlipayNumber(alinumber, alicust,alietf,alitype);
			String result = "OK";
			return result;
		}
	
		@Override
		protected void onPostExecute(String result)
		{
			ShowLoading(false);
			// The dialog is closed before the order is submitted, and the order goes out only
			// after the number save returns.
			CloseAlipayDialog();
			SubmitOrdertoSrv();
		}
	}
	
	//创建条码支付的交易
	// AsyncTasks
	public class TransactionCreateAndPayTask extends AsyncTask<String, Void, String>
	{	
		@Override
		protected String doInBackground(String... params)
		{
			String shopID = params[0];
			String sonicCode = params[1];//条码
			String transactionDate = params[2];
			String crid = params[3];//crid
			String invoiceID = params[4];//invoice ID
			// The amount arrives as the float text built in CreateAlipayTransaction1.
			float amount = Float.parseFloat(params[5]);
			String type = "2";
			String couponsConsume = "";
			String couponsList = "";
			String goodsList = "";
			String goodsNames = "";
			String goodsPrice = "";
			String goodsQty = "";
			
			String userID =  TigerPosApplication.getInstance().get_curUserID();//收银员ID
			String result = "";
			// The date is read as yyyy-MM-dd. If parsing fails, tranDate keeps the current time it
			// was given.
			SimpleDateFormat form2 = new SimpleDateFormat("yyyy-MM-dd");
			Date tranDate = new Date();
			try {
				tranDate = form2.parse(transactionDate);
			} catch (ParseException e) {
				e.printStackTrace();
			}
			result = POSService.getInstance().TransactionCreateAndPayV3(shopID,userID,sonicCode,tranDate,crid,Integer.parseInt(invoiceID),amount,type,couponsConsume,couponsList,goodsList,  goodsNames,goodsPrice,goodsQty);
			return result;
		}
	
		@Override
		protected void onCancelled()
		{
		}
	
		@Override
		protected void onPostExecute(String result)
		{
			// An empty answer means failure. Otherwise the answer is split on ";" as code then
			// description.
			if(result.isEmpty())
			{
				ShowToastMsg("提交失败");
				CloseAlipayDialog();
			}
			else
			{
				String []arr = result.split(";");
				String resultCode =arr[0] ;
				String resultDesc = arr[1];
				// A code of T in either case means the payment was accepted, and polling begins.
				if(resultCode.equalsIgnoreCase("T"))
				{
					WaitingAlipay1("等待用户支付");
				}
				else 
				{
					ShowToastMsg("提交失败:"+ resultDesc);
					CloseAlipayDialog();
				}
			}
		}
	}
	
	// AsyncTasks
	public class TransactionQureyTask extends AsyncTask<String, Void, String> 
	{
		
		@Override
		protected String doInBackground(String... params) 
		{
			String shopID = params[0];
			String transactionDate = params[1];
			String crid = params[2];//crid
			String invoiceID = params[3];//invoice ID

			String userID =  TigerPosApplication.getInstance().get_curUserID();//收银员ID
			String result = "";
			SimpleDateFormat form2 = new SimpleDateFormat("yyyy-MM-dd");
			Date tranDate = new Date();
			try {
				tranDate = form2.parse(transactionDate);
			} catch (ParseException e) {
				e.printStackTrace();
			}
			result = POSService.getInstance().TransactionQureyV2(shopID,userID,tranDate,crid,Integer.parseInt(invoiceID));
			return result;		
		}
		
		@Override
		protected void onPostExecute(String result)
		{
			// A query that comes back after the dialog was closed asks no more.
			if (!_alipayWaitingDialog.isShowing())
				return;
			if(result.isEmpty())
			{
					// An empty answer retries after 1.5 seconds and leaves _lastMsg unchanged.
					mHandler2.postDelayed(reQuery, 1500);
				return;
			}
			else{
			// The reply holds four ";"-separated fields: result code, Alipay number, Alipay user
			// name and message.
			String []arr = result.split(";");
			String resultCode =arr[0] ;
			String alinumber = arr[1];//支付宝编号
			String alicust = arr[2]; //支付宝用户名
			String msg = arr[3]; //支付宝方面的提示信息
			
			if(resultCode.equals("T"))
			{
				//查询成功
				AlipaySucceful(alinumber,alicust,msg);
			}
			else
			{
				// Any code other than T stores the message and polls again 1.5 seconds later,
				// until a T answer or a successful cancel.
				_lastMsg = msg;
				mHandler2.postDelayed(reQuery, 1500);
				}
			}
		}

		@Override
		protected void onCancelled()
		{
			// A cancelled query reports that waiting for the user's payment failed and closes the
			// dialog.
			ShowToastMsg("等待用户支付失败");
			CloseAlipayDialog();
		}
	}
	
	// AsyncTasks
	public class TransactionCancelTask extends AsyncTask<String, Void, String>
	{	
		@Override
		protected String doInBackground(String... params)
		{
			String shopID = params[0];
			String transactionDate = params[1];
			String crid = params[2];//crid
			// The invoice number is parsed back from the text that the cancel button sent.
			Integer invoiceID = Integer.parseInt(params[3]);//invoice ID
			
			String userID =  TigerPosApplication.getInstance().get_curUserID();//收银员ID
			String result = "";
			SimpleDateFormat form2 = new SimpleDateFormat("yyyy-MM-dd");;
			Date tranDate = new Date();
			try {
				tranDate = form2.parse(transactionDate);
			} catch (ParseException e) {
				e.printStackTrace();
			}
			result = POSService.getInstance().TransactionCancelV2(shopID, userID, tranDate, crid,invoiceID);		
			return result;
		}
	
		@Override
		protected void onCancelled()
		{
		}
	
		@Override
		protected void onPostExecute(String result)
		{
			// Only a "T" in any case closes the dialog and drops the pending query retry.
			// Otherwise it stays open and the query retries keep running.
			String []arr = result.split(";");
			String resultCode =arr[0] ;//T or F
			if(resultCode.equalsIgnoreCase("T"))
			{
				mHandler2.removeCallbacks(reQuery);
				CloseAlipayDialog();
			}
		}
	}
	
	//endregion
	
	public double get_invoTotal() {
		return _invoTotal;
	}

	public void set_invoTotal(double _invoTotal) {
		this._invoTotal = _invoTotal;
	}

	public double get_paymentTotal() {
		return _paymentTotal;
	}

	public void set_paymentTotal(double _paymentTotal) {
		this._paymentTotal = _paymentTotal;
	}
	
	public void RefreshCouponList()
	{
		// Recomputes the coupon list's height from its rows.
		Utility.setListViewHeightBasedOnChildren(_coupon_list);
	}
}
