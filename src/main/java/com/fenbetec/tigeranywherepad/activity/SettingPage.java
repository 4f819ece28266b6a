/*
 * Settings screen that fills its fields from values stored in AppController and lets the user pick
 * a language. Nothing is saved until the shop code is confirmed by the server. On save, the code
 * length is checked, a shop token is fetched on a background task and, when the token is
 * non-empty, the shop, token, cache flags, configuration, language, sales code and Alipay flag are
 * written back to AppController. The language dialog only changes the locale in memory and
 * _curLang, which are stored in that same save step. The download and printer buttons open other
 * screens and close this one.
 */
package com.fenbetec.tigeranywherepad.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.fenbetec.tigeranywherepad.R;
import com.fenbetec.tigeranywherepad.common.AppController;
import com.norvarix.tawdownloader.service.DownloadManagerActivity;
import com.norvarix.tigerpos.app.TigerPosApplication;

import java.util.Locale;

public class SettingPage extends BaseActivity {
	Button btnHome;
	Button btnLangSetting;
	Button btnDownload;
	Button btnPrinter;
    CheckBox chkAutoDownLoad;
    CheckBox chkUseCach,checkAlipay;
	EditText txtShopToken,txtSalescode;
	/**
	 * Resources configuration whose locale the dialog changes. It is null until a language is
	 * chosen, and it is passed to AppController.SetConfiguration on save.
	 */
	Configuration config;
	TextView labShopToken;
	TextView txtMachineToken;
	TextView CachetextView3;
	TextView AutoDowntextView1;
	TextView ShoptextView1;
    /**
     * Language id "SC", "TC" or "EN" once chosen in the dialog; it starts as the stored id.
     */
    String _curLang;
    int selectedlang ;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting_page);
		txtShopToken = (EditText)findViewById(R.id.txtShopToken);
        ShoptextView1 = (TextView)findViewById(R.id.ShoptextView1);
        ShoptextView1.setText(R.string.Shopping_Code);
		CachetextView3= (TextView)findViewById(R.id.CachetextView3);
		CachetextView3.setText(R.string.Using_Cache);
		AutoDowntextView1= (TextView)findViewById(R.id.AutoDowntextView1);
		AutoDowntextView1.setText(R.string.Auto_CacheDownload);
       
		btnHome = (Button)findViewById(R.id.btnSave);
		btnHome.setText(R.string.Save_setting);
		txtShopToken.setText(AppController.GetShop());
		
	    chkAutoDownLoad = (CheckBox)findViewById(R.id.checkBox1);
	    chkUseCach = (CheckBox)findViewById(R.id.checkBox3);
	    chkAutoDownLoad.setText(R.string.Boot);
	    chkUseCach.setText(R.string.Boot);
	    btnDownload=(Button)findViewById(R.id.btnDownload);
	    btnDownload.setText(R.string.Cache_Manager);
	    btnPrinter =(Button)findViewById(R.id.btnPrinter);
	    btnPrinter.setText(R.string.BlueTooth_setting);
	    btnLangSetting = (Button)findViewById(R.id.btnLangSetting);
	    btnLangSetting.setText(R.string.Language_setting);
		
		boolean checked = AppController.GetAutoDownLoadCach();
		chkAutoDownLoad.setChecked(checked);
		boolean checked3 = AppController.GetUseCach();
		chkUseCach.setChecked(checked3);
		
		txtSalescode = (EditText)findViewById(R.id.txtSalescode);
		checkAlipay = (CheckBox)findViewById(R.id.checkAlipay);
		checkAlipay.setChecked(AppController.IsUseAlipay());
		txtSalescode.setText(AppController.GetSalesCode());
		
		labShopToken = (TextView)findViewById(R.id.labShopToken);
		txtMachineToken = (TextView)findViewById(R.id.txtMachineToken);
		labShopToken.setText(AppController.GetToken());
		txtMachineToken.setText(AppController.GetMachineGuid());
		_curLang = AppController.GetCurrentLangID();
		
		btnLangSetting.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				
				android.app.AlertDialog.Builder dialog = new android.app.AlertDialog.Builder(SettingPage.this);
				int index;
				// Maps the current id to the preselected row: "SC" gives 0, "TC" gives 1, and any
				// other id gives 2, the English row.
				if(_curLang.equals("SC")) index=0;
				else if(_curLang.equals("TC")) index=1;
				else index=2;
				dialog.setTitle(R.string.Lang_Title).setIcon(android.R.drawable.ic_dialog_info).setSingleChoiceItems(new String[]{"简体中文","繁体中文","English(UK)"}, index, new DialogInterface.OnClickListener() {
					
					@Override
					public void onClick(DialogInterface dialog, int which) {
		 
		                Resources resources = getResources();
		         
		                // Takes the live Configuration from resources and changes its locale field
		                // in place; no updateConfiguration call is made here.
		                config = resources.getConfiguration();
		                resources.getDisplayMetrics();
		                switch (which) {
		                case 0:

		                    config.locale = Locale.SIMPLIFIED_CHINESE;
		                    selectedlang = 0;
		                    _curLang="SC";

		                    break;
		                case 1:
		                	config.locale = Locale.TRADITIONAL_CHINESE;
		                	selectedlang = 1;
		                	_curLang="TC";

		                    break;
		                case 2:
		                    config.locale = Locale.ENGLISH;
		                    selectedlang = 2;
		                    _curLang="EN";

		                    break;
		 
		                default:
		                    break;
		                }
						// Closes the dialog after any choice. The new language is stored only if
						// the shop code is then saved successfully.
						dialog.dismiss();
						
					}
				}).setNegativeButton("取消", null).show();
			}
		});
		
		btnHome.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				
				String shopCode = SettingPage.this.txtShopToken.getText().toString();
				// The code must be exactly 5 characters after trimming. For example, "1234 " trims
				// to 4 and is rejected with a toast, and no request is made.
				if (shopCode.trim().length()!=5){
					 ShowToastMsgByID(R.string.shopcode_none);
				}else {
					ShowLoading(true);
					GetShopTokenTask task = new GetShopTokenTask();
					task.execute(new String[]{shopCode}); 
				}
				
			}
		});
    btnDownload.setOnClickListener(new View.OnClickListener() {
		
		@Override
		public void onClick(View arg0) {
			
			Intent intent = new Intent(SettingPage.this, DownloadManagerActivity.class);
			SettingPage.this.startActivity(intent);
			// Finishing here drops any unsaved edits on this screen.
			SettingPage.this.finish();

		}
	});
		
		btnPrinter.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				
				Intent intent = new Intent(SettingPage.this, PrinterSettingActivity.class);
				SettingPage.this.startActivity(intent);
				SettingPage.this.finish();

			}
		});
	}
	
	protected void GetShopTokenOK(String shoptoken){
		 super.ShowLoading(false);

       // An empty or whitespace-only token counts as a rejected shop code, and nothing is stored.
       if (shoptoken.trim().length() == 0){
			super.ShowToastMsgByID(R.string.shopcode_exception);
	     } else{
			String ShopCode = this.txtShopToken.getText().toString();
			// A new shop drops the previous shop's config and POS sign-in.
			if (!ShopCode.equals(AppController.GetShop())) {
				AppController.set_config(null);
				TigerPosApplication.getInstance().set_shopID("");
				TigerPosApplication.getInstance().set_curUserID("");
			}
			AppController.SetShop(ShopCode);
			AppController.SetToken(shoptoken);
			ShowToastMsgByID(R.string.shopcode_success);
			boolean checked = chkAutoDownLoad.isChecked(); 
			AppController.SetAutoDownLoadCach(checked);
			boolean checked3 = chkUseCach.isChecked();
			AppController.SetUseCach(checked3);
			AppController.SetConfiguration(config);
			AppController.SetCurrentLangID(_curLang);
			labShopToken.setText(AppController.GetToken());
			txtMachineToken.setText(AppController.GetMachineGuid());
			
			AppController.SetSalesCode(txtSalescode.getText().toString().trim());
            boolean chkalipay = checkAlipay.isChecked();
            AppController.SetUseAlipay(chkalipay);
            // Reports success to the caller but keeps this screen open.
            setResult(RESULT_OK);
	     }
	}
	
	private class GetShopTokenTask extends AsyncTask<String, Void, String> {
		
		 @Override
		protected String doInBackground(String... params) {
			String ShopCode = params[0];
	       	// The token is requested for the pair of shop code and this device's machine GUID.
	       	String machineID = AppController.GetMachineGuid(); 
	       	String token = AppController.GetAppFuncClient().GetShopTokenByShop(ShopCode, machineID);
	       	return token;
		}

		@Override
	     protected void onPostExecute(String resp) {
			// Runs on the UI thread, where GetShopTokenOK hides the loading indicator shown by the
			// save click.
			SettingPage.this.GetShopTokenOK(resp);
			
		}
		
	}

}
