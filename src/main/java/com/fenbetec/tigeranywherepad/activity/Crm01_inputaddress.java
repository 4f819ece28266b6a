/*
 * Collects a delivery receiver, phone, area, detailed address, remark and sales employee ID, then
 * saves them and opens the payment screen. On create, GetReceiverTask loads the province, city and
 * district tree, any saved ship address and a prepared order ID off the main thread. GetReceiverOK
 * then fills the form and builds the spinner chain: a province selection loads its cities, and a
 * city selection loads its districts, each preselected from _provID, _cityID and _distID. Confirm
 * validates the fields and starts SaveInfoTask, which asks for an invoice, totals the cart, saves
 * suspend and ship data, and on success calls GotoPayment. The search button loads sales users and
 * shows either a picker or a free text dialog.
 */
package com.fenbetec.tigeranywherepad.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.FensaLio.WebServices.AppsFunc.AppsFunc;
import com.fenbetec.tigeranywherepad.Fragment.SalesUserFragment;
import com.fenbetec.tigeranywherepad.R;
import com.fenbetec.tigeranywherepad.common.AppController;
import com.fenbetec.tigeranywherepad.common.JsonHelper;
import com.fenbetec.tigeranywherepad.common.POSService;
import com.norvarix.tigerpos.app.TigerPosApplication;
import com.norvarix.tigerpos.bean.ProductItem;
import com.norvarix.tigerpos.bean.ResultWarper;
import com.norvarix.tigerpos.service.Crm01Srv;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements DialogInterface.OnClickListener so that a dialog pick, given as index arg1, can be
 * mapped to an entry of _users.
 */
public class Crm01_inputaddress extends BaseActivity implements DialogInterface.OnClickListener {
	
	TextView _titleEmployee_txt,_titleReceiver_txt,_titleTel_txt,_titleAddress_txt,_titleRemark_txt;
	
	EditText _etReceiver,_etMobile,_etAddress,_etRemark,_etEmplee;
	/**
	 * Sales users from the service, with one "Search" entry appended last; it is reused on later
	 * searches unless it is null or holds a single entry.
	 */
	List<JSONObject> _users;
	Spinner _drpProv,_drpCity,_drpDist;
	/**
	 * Province objects, each carrying a "Cities" array whose entries carry a "Districts" array;
	 * set by GetReceiverOK and read by LoadProvince and FindProvID.
	 */
	List<JSONObject> _allprovince = null;
	
	JSONObject _curProvince = null;
	JSONObject _curCity = null;
	
	/**
	 * IDs to preselect in the three spinners; -1 means no preselection at that level.
	 */
	int _provID = -1;
	int _cityID = -1;
	int _distID = -1;
	
	Button _btnSearch;
	protected final int SEARCHID = 101;

	/**
	 * Prepared order ID written by GetReceiverTask on its background thread; SaveInfoTask sets it
	 * as the current cart ID, so it must be filled before Confirm runs.
	 */
	String orderID = "";
	/**
	 * Set to "sale" by ShowUser; onClick acts on a pick only while it holds that value.
	 */
	String _diaglogtype="";
	String _noEmployee;
	private String _addressDetail = "";
	private String _receiver = "";
	private String _mobile = "";
	String _title,_diaglogTitle;
	 String _confirm;

	/**
	 * Shift, invoice number and signed cart total set by SaveInfoTask and passed to the payment
	 * screen as extras.
	 */
	int _curShift = 0;
	int _curInvo = 0;
	double _totalAmt = 0;
	Button _confirm_btn;

	protected void onCreate(Bundle savedInstanceState) {
		
		super.setContentView(R.layout.activity_inputaddress);
		super.onCreate(savedInstanceState);
		super.InitHeadBar();	
		
		_title =getResources().getString(R.string.Address_Input);
		setTitle(_title);
		
		InitView();
		
		
		 // The loading state stays on until GetReceiverTask's onPostExecute hides it.
		 super.ShowLoading(true);
		 GetReceiverTask task = new GetReceiverTask();
		 task.execute("");
	}

	private void InitView() {
		_titleEmployee_txt = (TextView)findViewById(R.id.titleEmployee_txt);
		_titleReceiver_txt = (TextView)findViewById(R.id.titleReceiver_txt);
		_titleTel_txt = (TextView)findViewById(R.id.titleTel_txt);
		_titleAddress_txt = (TextView)findViewById(R.id.titleAddress_txt);
		_titleRemark_txt = (TextView)findViewById(R.id.titleRemark_txt);
		
		_etReceiver = (EditText) findViewById(R.id.etReceiver);
		_etMobile = (EditText) findViewById(R.id.etMobile);
		_drpProv = (Spinner) findViewById(R.id.drpProv);
		_drpCity= (Spinner) findViewById(R.id.drpCity);
		_drpDist = (Spinner) findViewById(R.id.drpDist);
		_etAddress = (EditText) findViewById(R.id.etAddress);
		_etRemark = (EditText) findViewById(R.id.etRemark);
		_confirm_btn = (Button) findViewById(R.id.confirm_btn);
		
		_etEmplee = (EditText) findViewById(R.id.etEmplee);
		_btnSearch = (Button) findViewById(R.id.btnSearch);
		
		_etEmplee.setHint(R.string.Employeeid_Prompt);
		_etReceiver.setHint(R.string.Name_Content);
		_etMobile.setHint(R.string.Cell_Phone);
		_etAddress.setHint(R.string.Detailed_Address);
		_etRemark.setHint(R.string.Remark_Content);
		
		// The ship fields are cleared before GetReceiverTask fills them. If the saved address
		// cannot be parsed, the form then shows empty fields and the default area rather than an
		// earlier cart's values.
		Crm01Srv.getInstance_2().CurCartShipCityID = 0;
		Crm01Srv.getInstance_2().CurCartShipDictID = 0;
		Crm01Srv.getInstance_2().CurCartShipMobile = "";
		Crm01Srv.getInstance_2().CurCartShipName = "";
		Crm01Srv.getInstance_2().CurCartShipAddress = "";
		Crm01Srv.getInstance_2().CurCartShipRemark = "";
		
		_titleEmployee_txt.setText(R.string.Employee_ID);
		_titleReceiver_txt.setText(R.string.Receiver_name);;
		_titleTel_txt.setText(R.string.Telephone_num);
		_titleAddress_txt.setText(R.string.Address_Receive);
		_titleRemark_txt.setText(R.string.Remark_Content);
		
		// The employee field is prefilled only when the stored sales code is non-blank after
		// trimming; otherwise its hint shows.
		if(AppController.GetSalesCode().trim().length()!=0){
			_etEmplee.setText(AppController.GetSalesCode().trim());
		}
		_btnSearch.setText(R.string.Search_Selection);
		_confirm_btn.setText(R.string.Confirm_Submit);
		_confirm_btn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				Confirm();
			}
		});
		
		_btnSearch.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				ShowUser();
			}
		});
	}

	/**
	 * Fetches the sales users off the main thread; GetSaleUsersTask then chooses between the
	 * picker and the text dialog.
	 */
	public void ShowUser() {
		_diaglogtype = "sale";
		ShowLoading(true);
		GetSaleUsersTask task = new GetSaleUsersTask();
		task.execute("");
	}

	/**
	 * Shows a text dialog prefilled with the current employee ID. Ensure writes the text back
	 * untrimmed through SetSalm, and Cancel leaves the field as it was; trimming happens later in
	 * Confirm and GotoPayment.
	 */
	public void InputSalm() {
		AlertDialog.Builder dialog = new AlertDialog.Builder(this);
		LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
		final LinearLayout layout = (LinearLayout) inflater.inflate(
				R.layout.inputtextbox, null);

		_diaglogTitle = getResources().getString(R.string.Staff_Title);
		dialog.setTitle(_diaglogTitle);
		dialog.setView(layout);

		final EditText input = (EditText) layout.findViewById(R.id.input_txt);
		input.setText(_etEmplee.getText().toString());
		_confirm = getResources().getString(R.string.Ensure);
		dialog.setPositiveButton(_confirm,
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						String value = input.getText().toString();
						SetSalm(value);
						dialog.dismiss();
					}
				});
		String _cancel = getResources().getString(R.string.Cancel);
		dialog.setNegativeButton(_cancel, new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int whichButton) {
				dialog.dismiss();
			}
		});
		dialog.show();
	}
	 private void SetSalm(String value) {
		 _etEmplee.setText(value);	
		}

	 @Override
		public void onClick(DialogInterface arg0, int arg1) {
		
		 if(_diaglogtype.equalsIgnoreCase("sale")){
			 JSONObject user = _users.get(arg1);
			 _noEmployee = getResources().getString(R.string.No_Employee);
			 if(user==null){
				 Toast.makeText(getApplicationContext(),_noEmployee,Toast.LENGTH_LONG).show();
				 return;
			 }
			 String searchuser = "";
			try {
				searchuser = user.getString("userID").trim();
				 if(searchuser.equalsIgnoreCase("search")){
					 InputSalm();
				 }else{
					 Toast.makeText(getApplicationContext(), searchuser, Toast.LENGTH_LONG).show();
					 SetSalm(searchuser);
				 }
			} catch (JSONException e) {
				e.printStackTrace();
			}	 
		 }
		 
		 arg0.dismiss();
	 }
	
	 /**
	  * Receiver, mobile and detailed address are required and checked in that order; the first
	  * empty one shows its toast and stops the save.
	  */
	 private void Confirm()
	 {
		 String receiver = _etReceiver.getText().toString().trim();
		 String mobile =_etMobile.getText().toString().trim();
    	 String address =_etAddress.getText().toString().trim();
			String remark = _etRemark.getText().toString().trim();
			String emplee = _etEmplee.getText().toString().trim();
		 		
			if(receiver == null || receiver.length()==0){
				ShowToastMsgByID(R.string.Receiver_Input);
				return;
			}
			
			if(mobile==null || mobile.length()==0){
				ShowToastMsgByID(R.string.Phone_Input);
				return;
			}
			
			if(address == null || address.length()==0){
				ShowToastMsgByID(R.string.DetailedAddress_Input);
				return;
			}
			// Builds the display address as province name, city name and district name, with no
			// separators, then a space and the detail. For province "A", city "B", no districts
			// and detail "12 Road", it becomes "AB 12 Road".
			_addressDetail="";	
			JSONObject curProv = (JSONObject) _drpProv.getSelectedItem();
			if(curProv!=null){
				try {
					_addressDetail+=curProv.getString("Name");
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
			JSONObject curCity = (JSONObject) _drpCity.getSelectedItem();
			// Stays "-1" when no city is selected, and SaveInfoTask parses it as it stands.
			String cityID = "-1";
			if(curCity!=null){
				try {
					cityID = curCity.getString("Id");
					_addressDetail+=curCity.getString("Name");
				} catch (JSONException e) {
					e.printStackTrace();
				}
				
			}
			
			String distID = "0";
			// LoadDist hides this spinner when the city has no districts; distID then stays "0",
			// the value that GetReceiverOK reads back as a city without districts.
			if(_drpDist.getVisibility()==View.VISIBLE){
				JSONObject curDist = (JSONObject) _drpDist.getSelectedItem();
				if(curDist!=null){
					try {
						distID = curDist.getString("Id");
						_addressDetail+=curDist.getString("Name");
					} catch (JSONException e) {
						e.printStackTrace();
					}
					
				}
			}
			
			_addressDetail+=(" "+address);
			_receiver = receiver;
			_mobile = mobile;
		 SaveInfoTask task = new SaveInfoTask();
			// The argument order must match the params indices read in SaveInfoTask. The raw
			// detail is saved here, while the combined _addressDetail goes to the payment screen.
			task.execute(receiver,mobile,address,remark,cityID,distID,emplee);
		ShowLoading(true);
		
	 }

	 /**
	  * Passes the totals from SaveInfoTask, the trimmed employee ID and the receiver data, with
	  * fixed values for the card and flag extras. finish() removes this screen, so going back from
	  * payment skips it.
	  */
	 private void GotoPayment() {
			Intent intent = new Intent(this,Crm01_Payment.class);			
			intent.putExtra("totalamt", _totalAmt);
			intent.putExtra("shift", _curShift);
			intent.putExtra("invo", _curInvo);
			intent.putExtra("wwscard", "");
			intent.putExtra("salm", _etEmplee.getText().toString().trim());
			intent.putExtra("lbHasLostSales", false);
			intent.putExtra("bDefective", false);
			
			intent.putExtra("receiver", _receiver);
			intent.putExtra("mobile", _mobile);
			intent.putExtra("address", _addressDetail);
			startActivity(intent);
			finish();			
		}

	private class GetReceiverTask extends
	AsyncTask<String, Void, List<JSONObject>> {
@Override
protected List<JSONObject> doInBackground(String... params) {
	 // Three service calls run here off the main thread: the area tree, the saved ship address and
	 // the order preparation.
	 List<JSONObject> result = Crm01Srv.getInstance_2().GetAddressMasterArea();
	 JSONObject object = Crm01Srv.getInstance_2().GetShipAddress();
	 
	 try {
		// Copies the first row of "Table" into the shared ship fields. A missing field throws and
		// stops the copy, so earlier fields keep their new values and later ones stay as cleared
		// in InitView. For example, with no "Remark", the city, district, mobile, name and address
		// are set and the remark stays "".
		JSONObject dr = object.getJSONArray("Table").getJSONObject(0);
		int cityid = dr.getInt("CityID");
		int distid = dr.getInt("DistID");
		Crm01Srv.getInstance_2().CurCartShipCityID = cityid;
		Crm01Srv.getInstance_2().CurCartShipDictID = distid;
		Crm01Srv.getInstance_2().CurCartShipMobile = dr.getString("Mobile");
		Crm01Srv.getInstance_2().CurCartShipName = dr.getString("ReceiverName");
		Crm01Srv.getInstance_2().CurCartShipAddress = dr.getString("Address");
		Crm01Srv.getInstance_2().CurCartShipRemark = dr.getString("Remark");
	} catch (JSONException e) {
		e.printStackTrace();
	}
	 

    AppsFunc client = new AppsFunc();
	orderID = client.PrepareOrderTAW(AppController.GetCurrentLangID(), AppController.GetToken(),AppController.GetMachineGuid(), AppController.GetReceiveID());
	
	return result;
}

@Override
protected void onPostExecute(List<JSONObject> result) {
	ShowLoading(false);	
	GetReceiverOK(result);
	Log.d("escath order",orderID);
	// Resets the pay method and cart item held by AppController every time this screen finishes
	// loading.
	AppController.setSelectedPaymethod("");
	AppController.setShoppingCartItem(null);
}
}	
	
	private void GetReceiverOK(List<JSONObject> result) {
		_allprovince  = result;
		Log.d("cityid", String.valueOf(Crm01Srv.getInstance_2().CurCartShipCityID));
		Log.d("dictid", String.valueOf(Crm01Srv.getInstance_2().CurCartShipDictID));
		// The saved city and district are used when the city is non-zero; a city without districts
		// is saved with district 0. Otherwise the IDs keep their current values, which are -1 on
		// first load.
		if(Crm01Srv.getInstance_2().CurCartShipCityID!=0){
			_cityID = Crm01Srv.getInstance_2().CurCartShipCityID;
			_distID = Crm01Srv.getInstance_2().CurCartShipDictID;
		}
		
		// A province is derived from the city only when both IDs are known. Otherwise the
		// application's default province and city are used and _distID stays -1, so LoadDist
		// selects the first district. For a saved city 5 with district 0, the province becomes
		// FindProvID(5).
		if(_cityID!=-1 && _distID!=-1){
			_provID = FindProvID(_cityID);
		}else{
			_provID = TigerPosApplication.getInstance().get_defaultProvinceID();
			_cityID = TigerPosApplication.getInstance().get_defaultCityID();
		}	
		
		_etReceiver.setText(Crm01Srv.getInstance_2().CurCartShipName);
		_etMobile.setText(Crm01Srv.getInstance_2().CurCartShipMobile);
		_etAddress.setText(Crm01Srv.getInstance_2().CurCartShipAddress);
		_etRemark.setText(Crm01Srv.getInstance_2().CurCartShipRemark);
		
		LoadProvince();
	}
/**
 * Binds _allprovince to the province spinner and preselects _provID. The selection listener, not
 * this method, calls LoadCity, so the city and district spinners are rebuilt on each province
 * selection.
 */
private void LoadProvince() {
	
	ArrayAdapter<JSONObject> adapter = new ArrayAdapter<JSONObject>(this,
			android.R.layout.simple_spinner_item, _allprovince) {
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// Each call inflates a new row and ignores convertView; the text comes from "Name",
			// and a row without it keeps the layout's default text. The city and district adapters
			// below render rows the same way.
			View view = getLayoutInflater().inflate(
					android.R.layout.simple_spinner_item, parent, false);

			TextView itemText = (TextView) view
					.findViewById(android.R.id.text1);

			JSONObject item = getItem(position);

			try {
				itemText.setText(item.getString("Name"));
			} catch (JSONException e) {

				e.printStackTrace();
			}

			return view;
		}

		@Override
		public View getDropDownView(int position, View convertView,
				ViewGroup parent) {
			View view = getLayoutInflater().inflate(
					android.R.layout.simple_spinner_dropdown_item, parent,
					false);

			TextView labItem = (TextView) view
					.findViewById(android.R.id.text1);

			JSONObject item = getItem(position);
			try {
				labItem.setText(item.getString("Name"));
			} catch (JSONException e) {

				e.printStackTrace();
			}

			return view;
		}
	};
	adapter
			.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
	_drpProv.setAdapter(adapter);
	
	_drpProv.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

		@Override
		public void onItemSelected(AdapterView<?> arg0, View arg1,
				int arg2, long arg3) {
			Spinner dp = (Spinner)arg0;
			// Reads the selected item from the spinner rather than from the position argument;
			// both give the same object.
			JSONObject prov = (JSONObject)dp.getSelectedItem();
			_curProvince = prov;
			
			try {
				JSONArray citys = _curProvince.getJSONArray("Cities");
				LoadCity(citys);
			} catch (JSONException e) {
				e.printStackTrace();
			}	
		}

		@Override
		public void onNothingSelected(AdapterView<?> arg0) {
			
		}
	});

	// Setting default Province
	if (_provID != -1) {
		for (int i = 0; i < _drpProv.getCount(); i++) {
			JSONObject prov = (JSONObject) _drpProv.getAdapter().getItem(i);
			try {
				String provID = prov.getString("Id");
				// IDs are compared as strings, so an "Id" of "12" matches _provID 12. With no
				// match, the spinner keeps position 0 and _curProvince is not set here.
				if (provID.equals(String.valueOf(_provID))) {
					_drpProv.setSelection(i);
					_curProvince = prov;
					break;
				}
			} catch (JSONException e) {
				
				e.printStackTrace();
			}
		}
	}	
  
	
	
}
/**
 * Copies the city objects into a list, logging and skipping any entry that is not an object, then
 * binds the list and preselects _cityID. If that city is not in this province, the first city
 * stays selected and its districts load through the listener.
 */
private void LoadCity(JSONArray citys)
{
	
	ArrayList<JSONObject> arrCity = new ArrayList<JSONObject>();
	for(int i=0;i < citys.length();i++)
	{
		try {
			JSONObject city = citys.getJSONObject(i);
			arrCity.add(city);
		} catch (JSONException e) {			
			e.printStackTrace();
		}
	}
	
	ArrayAdapter<JSONObject> adapter = new ArrayAdapter<JSONObject>(this,android.R.layout.simple_spinner_item, arrCity) {
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			View view = getLayoutInflater().inflate(android.R.layout.simple_spinner_item, parent, false);

			TextView itemText = (TextView) view.findViewById(android.R.id.text1);
			JSONObject item = getItem(position);
			try {
				itemText.setText(item.getString("Name"));
			} catch (JSONException e) {
				e.printStackTrace();
			}
			return view;
		}

		@Override
		public View getDropDownView(int position, View convertView,
				ViewGroup parent) {
			View view = getLayoutInflater().inflate(android.R.layout.simple_spinner_dropdown_item, parent,false);
			TextView labItem = (TextView) view.findViewById(android.R.id.text1);
			JSONObject item = getItem(position);
			try {
				labItem.setText(item.getString("Name"));
			} catch (JSONException e) {
				e.printStackTrace();
			}
			return view;
		}
	};
	adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
	_drpCity.setAdapter(adapter);
	
	_drpCity.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

		@Override
		public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
			Spinner dp = (Spinner)arg0;
			JSONObject city = (JSONObject)dp.getSelectedItem();
			 
			JSONArray alldistincts = null;
			try {
				_curCity = city;
			// A city without a "Districts" array throws here, so LoadDist is not called and the
			// district spinner keeps its previous state.
			alldistincts = _curCity.getJSONArray("Districts");
			LoadDist(alldistincts);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		@Override
		public void onNothingSelected(AdapterView<?> arg0) {	
		}
	});
	
	if(_cityID!=-1){
		for(int i=0;i<_drpCity.getCount();i++){
			JSONObject city = (JSONObject) _drpCity.getAdapter().getItem(i);
			// Starts empty, so a city without an "Id" never matches.
			String cityID="";
			try {
				cityID = city.getString("Id");
			} catch (JSONException e) {
				
				e.printStackTrace();
			}
			if(cityID.equals(String.valueOf(_cityID))){
				_drpCity.setSelection(i);
				_curCity = city;
				break;
			}
		}
	}
	
}

/**
 * An empty district list makes the spinner INVISIBLE, which keeps its layout space, and returns
 * without replacing the adapter; Confirm ignores the hidden spinner.
 */
private void LoadDist(JSONArray alldistincts) {
	
	ArrayList<JSONObject> arrDict = new ArrayList<JSONObject>();
	for(int i=0;i < alldistincts.length();i++)
	{
		try {
			JSONObject dict = alldistincts.getJSONObject(i);
			arrDict.add(dict);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	
	if(arrDict.size()==0){
		_drpDist.setVisibility(View.INVISIBLE);
		return;
	}
	else{
		_drpDist.setVisibility(View.VISIBLE);
	}
	
	ArrayAdapter<JSONObject> adapter = new ArrayAdapter<JSONObject>(this,android.R.layout.simple_spinner_item, arrDict) {
		
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			View view = getLayoutInflater().inflate(android.R.layout.simple_spinner_item, parent, false);

			TextView itemText = (TextView) view.findViewById(android.R.id.text1);
			JSONObject item = getItem(position);
			try {
				itemText.setText(item.getString("Name"));
			} catch (JSONException e) {
				e.printStackTrace();
			}
			
			return view;
		}

		@Override
		public View getDropDownView(int position, View convertView,
				ViewGroup parent) {
			View view = getLayoutInflater().inflate(android.R.layout.simple_spinner_dropdown_item, parent,false);
			TextView labItem = (TextView) view
					.findViewById(android.R.id.text1);			
			JSONObject item = getItem(position);
			try {
				labItem.setText(item.getString("Name"));
			} catch (JSONException e) {
				e.printStackTrace();
			}
			return view;
		}
	};
	adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
	_drpDist.setAdapter(adapter);
	
	// Selects the district matching _distID. A saved district 0 matches none, so position 0 stays
	// selected, and with -1 the first district is selected explicitly.
	if(_distID!=-1){
		for(int i=0;i < _drpDist.getCount();i++)
		{
			JSONObject city = (JSONObject) _drpDist.getAdapter().getItem(i);
			String id = "";
			try {
				id = city.getString("Id");
			} catch (JSONException e) {
				e.printStackTrace();
			}
			if(id.equals(String.valueOf(_distID))){
				_drpDist.setSelection(i);
				break;
			}
		}
		
	}else{
		if(_drpDist.getCount()>0){
			_drpDist.setSelection(0);
		}
	}

}
	 @Override
		public boolean onPrepareOptionsMenu(Menu menu)
		{
			return super.onPrepareOptionsMenu(menu);					
		}
	
	 private void SearchAddress() {
	    		
		}
	
	 @Override
		protected void onActivityResult(int requestCode, int resultCode, Intent data) {
			super.onActivityResult(requestCode, resultCode, data);
			switch(requestCode)
			{
			case SEARCHID:
				if(resultCode==RESULT_OK)
				{
					Bundle bundle = data.getExtras();
					String receiver = bundle.getString("receiver");
					String mobile = bundle.getString("mobile");
					String address = bundle.getString("address");
					String cityid = bundle.getString("cityid");
					String distid = bundle.getString("distid");
					
					SetAddress(receiver,mobile,address,cityid,distid);
				}
				break;
			}
		}
	 
	 /**
	  * Fills the text fields and rebuilds the spinner chain for the returned city and district;
	  * the remark is left unchanged. cityid and distid must be numeric strings, since
	  * Integer.valueOf throws NumberFormatException otherwise.
	  */
	 private void SetAddress(String receiver, String mobile,String address, String cityid, String distid) {
				 _etReceiver.setText(receiver);
		         _etMobile.setText(mobile);
		         _etAddress.setText(address);
		         
		        _cityID = Integer.valueOf(cityid);
		        _distID = Integer.valueOf(distid);
		        
		        _provID = FindProvID(_cityID);
		        LoadProvince();
		}
	 
	 /**
	  * Searches the provinces in order for a city whose integer "Id" equals cityID and returns
	  * that province's "Id", or -1 when none contains it. A JSON error on a province is logged and
	  * the search moves on.
	  */
	 private int FindProvID(int cityID) {
			int provid = -1;
			boolean find = false;
			for(int i=0;i<_allprovince.size();i++){
				try {
					JSONObject prov = _allprovince.get(i);
					JSONArray citys = prov.getJSONArray("Cities");
					for(int j=0;j<citys.length();j++){
						int cid = citys.getJSONObject(j).getInt("Id");
						if(cid == cityID){
							 find = true;
							 break;
						 }
					}
					
					if(find==true){
						provid = prov.getInt("Id");
						break;
					}
					
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}	
			return provid;
		}
	 
	 
	 /**
	  * Sets the cart ID, loads the cart items and requests an invoice. It returns "Y" on success,
	  * a message for a known error code, or "" for any other code or for a response that fails to
	  * parse.
	  */
	 private class SaveInfoTask extends
		AsyncTask<String, Void, String> {
		@Override
		protected String doInBackground(String... params) {
			String rtnmsg = "";
			String receiver = params[0];
			String mobile = params[1];
			String address = params[2];
			String remark = params[3];
			String cityID = params[4];
			String distID = params[5];
			String salm = params[6];
			
			TigerPosApplication.getInstance().set_curCartID(orderID);
			ResultWarper productItems = Crm01Srv.getInstance_2().GetCartProductItem();
			
			
			JSONObject paymentInvo = Crm01Srv.getInstance_2().PayInvo();
			// Starts at -2, which matches no case, so a response that fails before "result" is
			// read leaves rtnmsg "".
			int rtncode =-2;
			int shift=0,invo=0;
			String message=null;
			boolean isOK = false;
			try {
				JSONObject drInvo = paymentInvo.getJSONArray("Table").getJSONObject(0);
				rtncode =drInvo.getInt("result");
				shift = drInvo.getInt("shift");
				invo = drInvo.getInt("invo");
				message = drInvo.getString("message");
				// The value is discarded, but a missing "iseshop" throws before the switch, so
				// isOK stays false even when the result is 1.
				drInvo.getString("iseshop");
				switch(rtncode){
				case -1:  rtnmsg=getResources().getString(R.string.Message_Undisposed);break;
				case 1001: rtnmsg=getResources().getString(R.string.Message_UnSale);break;
				case 1002: rtnmsg=getResources().getString(R.string.Message_NoProductinput);break;
				case 1003: rtnmsg=message;break;
				case 1: isOK=true;break;
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
			
			if(!isOK)
				return rtnmsg;
			
			// Written on the background thread and read by GotoPayment after onPostExecute runs on
			// the main thread.
			_curShift = shift;
			_curInvo = invo;
			Object resultObj = productItems.get_rtnObject();
			List<ProductItem> lst = (List<ProductItem>)resultObj;
			// Items of type "S" add their amount, and all others subtract it. A sale of 100 and
			// another item of 30 give a total of 70.
			double ttlAmount = 0;
			int ttlQty = 0;
			if(lst!=null){
				for(int i=0;i<lst.size();i++){
					ProductItem item = lst.get(i);
					if(item.get_itemType().equals("S")){
						ttlAmount += item.get_amount();
						ttlQty   += item.get_qty();
					}
					else{
						ttlAmount -= item.get_amount();
						ttlQty    -= item.get_qty();
					}	
				}
			}
			_totalAmt = ttlAmount;
			
			// Saves the suspend with the employee ID, then the ship address with the parsed city
			// and district IDs, before reporting success.
			Crm01Srv.getInstance_2().SaveSuspend(salm);
			Crm01Srv.getInstance_2().SaveShipAddress(Integer.valueOf(cityID),Integer.valueOf(distID),mobile,receiver,address,remark);
			rtnmsg ="Y";
			return rtnmsg;
		}
		@Override
		protected void onPostExecute(String result) {
			ShowLoading(false);
			// Only "Y" moves on to payment. An error text is shown as a toast, and "" just hides
			// the loading state; either way the user stays on this screen.
			if(result.equalsIgnoreCase("Y"))
				GotoPayment();
			else if(result.length() > 0)
				ShowToastMsg(result);
		}
	}
	 
	 /**
	  * Fetches users only when none are cached or the cache holds a single entry, then appends the
	  * "Search" entry. It returns null when the service gives nothing or the conversion fails, and
	  * a one-entry list is also returned as null.
	  */
	 private class GetSaleUsersTask extends
	 AsyncTask<String, Void, List<JSONObject>> {

			@Override
			protected List<JSONObject> doInBackground(String... arg0) {
				List<JSONObject> list = null;
				String userID = TigerPosApplication.getInstance().get_curUserID();
				String shopID = TigerPosApplication.getInstance().get_shopID();

				if (_users == null || _users.size() == 1) {

					JSONArray users = POSService.getInstance().GetSalesUsers(
							userID, shopID);
					if (users == null || users.length() == 0) {
						return null;
					}

					try {
						_users = JsonHelper.toList(users);
					} catch (JSONException e1) {
						e1.printStackTrace();
						return null;
					}
                    JSONObject newItem = new JSONObject();
					try {
						newItem.put("userID", "Search");
						newItem.put("username", "其他");
					} catch (JSONException e) {
						e.printStackTrace();
					}
					_users.add(newItem);
				}

				if (_users != null && _users.size() == 1) {
					list = null;
				} else {
					list = _users;
				}

				return list;
			}

			@Override
			protected void onPostExecute(List<JSONObject> users) {
				ShowLoading(false);
				// With no users, or only one, the free text dialog opens; otherwise
				// SalesUserFragment shows the list with type "sale".
				if (users == null || users.size() <= 1) {
					InputSalm();
				} else {
					SalesUserFragment selectUser = new SalesUserFragment();
					selectUser.setUsers(users);
					selectUser.setType("sale");
					selectUser.show(getFragmentManager(), "user");
					
				}
			}
		}
	 }
