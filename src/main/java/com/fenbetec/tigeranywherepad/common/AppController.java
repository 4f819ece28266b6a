/*
 * Holds the app's process-wide state in static fields and wraps both the SharedPreferences store
 * and the SOAP web-service client that the rest of the app uses. Settings getters read the store
 * lazily and cache the result in a field, and setters write both the field and the store, so
 * SetSetting must run before any of them. Menu and domain data load once each, from XML cache
 * files under SoapObjectUtil's save path when present and from a service call otherwise. Login
 * flows fetch a customer token and then the profile, mark the session logged in only when both
 * succeed, and save credentials so AutoLoginSync can replay them later.
 */
package com.fenbetec.tigeranywherepad.common;

import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.util.Log;

import com.FensaLio.WebServices.AppsFunc.AppsFunc;
import com.FensaLio.WebServices.AppsFunc.Category;
import com.FensaLio.WebServices.AppsFunc.Customer;
import com.FensaLio.WebServices.AppsFunc.DomainGroup;
import com.FensaLio.WebServices.AppsFunc.DomainItemData;
import com.FensaLio.WebServices.AppsFunc.MenuGroup;
import com.FensaLio.WebServices.AppsFunc.Receiver;
import com.FensaLio.WebServices.AppsFunc.VectorBalance;
import com.FensaLio.WebServices.AppsFunc.VectorDomainGroup;
import com.FensaLio.WebServices.AppsFunc.VectorMenuGroup;
import com.FensaLio.WebServices.AppsFunc.VectorOrder;
import com.FensaLio.WebServices.AppsFunc.VectorPoint;
import com.FensaLio.WebServices.AppsFunc.VectorProvince;
import com.FensaLio.WebServices.AppsFunc.VectorShoppingCartItem;
import com.FensaLio.WebServices.AppsFunc.WS_Enums;
import com.fenbetec.tigeranywherepad.bean.ShopConfig;
import com.fenbetec.tigeranywherepad.bean.TabItem;

import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.UUID;

import org.ksoap2.serialization.SoapObject;

public class AppController {
	/**
	 * Set by callers through SetNormalStart and SetCheckedUpdate, and read here only by their
	 * getters.
	 */
	static Boolean _normalStart = false;
	static Boolean _checkUpdate = false;

	static int _screenWidth = 0;
	static int _screenHeight = 0;
	static int _selectedLang;

	/**
	 * Name of the preference file. The store itself arrives through SetSetting and is not opened
	 * here.
	 */
	final public static String PREFS_NAME = "TigerAnyWherePad";
	protected static SharedPreferences _settings = null;

	private static VectorDomainGroup _domainGroup;

	protected static List<TabItem> _menuData;
	private static double _shoppingAmount;

	private static ShopConfig _config = null;

	static AppsFunc _svcAppFunc;
	/**
	 * Customer session token. The string of UUID(0,0) marks no session, and it is restored on
	 * every failed login and on Logout.
	 */
	protected static String _token = new UUID(0L, 0L).toString(); // token for
																	// app use
	protected static String _machineGuid = new UUID(0L, 0L).toString(); // machine
																		// guid

	static Configuration _configuration;
	/**
	 * Changed only by Login2, Login3, the auto-login checks and Logout.
	 */
	protected static Boolean _isLogin = false;
	protected static Customer _currentCustomer;
	protected static String _userName = "";
	protected static String _passMD5 = "";

	protected static String _wws = "";
	protected static String _name = "";
	protected static String _mobi = "";
	protected static String _wwsToken = new UUID(0L, 0L).toString();

	/**
	 * _shopToken, _curShop and _curLang are lazy caches for GetToken, GetShop and
	 * GetCurrentLangID. An empty or zero-UUID value means the store has not been read yet.
	 */
	protected static String _shopToken = new UUID(0L, 0L).toString();
	protected static String _curShop = "";
	protected static String _curLang = "";

	/**
	 * Separate from _domainGroup: setDomainGroups stores its vector as given, with no filtering.
	 */
	static VectorDomainGroup _domainGroups;
	static VectorBalance _balances;
	static VectorPoint _Points;
	static VectorProvince _entireProvince;
	static VectorShoppingCartItem _shoppingCartItems;
	static VectorOrder _orders;
	static Receiver _selectedReceiver;
	static String _selectPaymethod;
	static String _scannerStr;

	/**
	 * Creates the shared client on the first call. Login2, WWSLogin and Login3 build their own
	 * AppsFunc instances instead of using this one.
	 */
	public static AppsFunc GetAppFuncClient() {
		if (_svcAppFunc == null)
			_svcAppFunc = new AppsFunc();
		return _svcAppFunc;
	}

	public static void InitDomainData() {
		// Loads only while no filtered vector is stored. The cache file is used when
		// SoapObjectUtil can read it; otherwise the service is called with the shop token, and
		// that result is not written to the file here.
		if (get_domainGroup() == null) {
			String cacheFilePath = SoapObjectUtil.getSavePath().getAbsolutePath()
					+ "/GetAllDomainTAW.xml";
			SoapObject soapObj = SoapObjectUtil
					.LoadSoapObjectFromFile(cacheFilePath);
			VectorDomainGroup vDomainGroup;
			if (soapObj == null) {
				vDomainGroup = GetAppFuncClient().GetAllDomainTAW(GetToken());
			} else {
				vDomainGroup = new VectorDomainGroup(soapObj);
			}
			// Going through set_domainGroup filters the groups, so the stored vector can be
			// shorter than the loaded one.
			set_domainGroup(vDomainGroup);
		}
	}

	/**
	 * Maps one of six fixed tab IDs to a label in the current language (SC, TC or EN). An unknown
	 * tab ID or any other language code yields an empty string; for example, "000020" under EN
	 * returns "Women".
	 */
	public static String GetTabDesc(String tabid) {
		String rtn = "";
		if (GetCurrentLangID().equals("SC")) {
			if (tabid.equals("000010"))
				rtn = "\u7537\u88c5";
			else if (tabid.equals("000020"))
				rtn = "\u5973\u88c5";
			else if (tabid.equals("000110"))
				rtn = "BSX\u578b\u7537";
			else if (tabid.equals("000120"))
				rtn = "BSX\u6f6e\u5973";
			else if (tabid.equals("000210"))
				rtn = "Junior\u7537\u7ae5";
			else if (tabid.equals("000220"))
				rtn = "Junior\u5973\u7ae5";
		} else if (GetCurrentLangID().equals("TC")) {
			if (tabid.equals("000010"))
				rtn = "\u7537\u88dd";
			else if (tabid.equals("000020"))
				rtn = "\u5973\u88dd";
			else if (tabid.equals("000110"))
				rtn = "BSX\u578b\u7537";
			else if (tabid.equals("000120"))
				rtn = "BSX\u6f6e\u5973";
			else if (tabid.equals("000210"))
				rtn = "Junior\u7537\u7ae5";
			else if (tabid.equals("000220"))
				rtn = "Junior\u5973\u7ae5";
		} else if (GetCurrentLangID().equals("EN")) {
			if (tabid.equals("000010"))
				rtn = "Men";
			else if (tabid.equals("000020"))
				rtn = "Women";
			else if (tabid.equals("000110"))
				rtn = "BSX Men";
			else if (tabid.equals("000120"))
				rtn = "BSX Women";
			else if (tabid.equals("000210"))
				rtn = "Junior Boy";
			else if (tabid.equals("000220"))
				rtn = "Junior Girl";
		}
		return rtn;
	}

	/**
	 * Rebuilds _menuData from scratch with six tabs in a fixed order, and each tab goes through
	 * the same steps. It sets the ID, label and image, then loads the menu groups from
	 * GetMenuGroupByTabID_<id>.xml if that file loads, otherwise from the service in the current
	 * language, and finally flattens the categories. Labels depend on GetCurrentLangID, so a
	 * language change needs this to run again. The cache file name carries no language, so a
	 * cached file is used whatever language it holds.
	 */
	public static void InitMenuData() {
		_menuData = new ArrayList<TabItem>();
		TabItem men = new TabItem();
		VectorMenuGroup vMenuGroup;
		men.set_tabID("000010");
		men.set_tabName(GetTabDesc("000010"));
		men.set_tabImage("http://images.store.example/productphoto/apps/images/taw/new/250/000010.png");
		String filePath = SoapObjectUtil.getSavePath().getAbsolutePath();
		SoapObject soapObj = SoapObjectUtil
				.LoadSoapObjectFromFile(filePath
						+ "/GetMenuGroupByTabID_000010.xml");
		if (soapObj != null) {
			vMenuGroup = new VectorMenuGroup(soapObj);
		} else {
			vMenuGroup = GetAppFuncClient().GetMenuGroupByTabID(
					GetCurrentLangID(), men.get_tabID());
		}

		men.set_menuGroup(vMenuGroup);
		FillCateList(vMenuGroup, men);
		_menuData.add(men);

		men = new TabItem();
		men.set_tabID("000020");
		men.set_tabName(GetTabDesc("000020"));
		men.set_tabImage("http://images.store.example/productphoto/apps/images/taw/new/250/000020.png");
		soapObj = SoapObjectUtil.LoadSoapObjectFromFile(filePath
				+ "/GetMenuGroupByTabID_000020.xml");
		if (soapObj != null) {
			vMenuGroup = new VectorMenuGroup(soapObj);
		} else {
			vMenuGroup = GetAppFuncClient().GetMenuGroupByTabID(
					GetCurrentLangID(), men.get_tabID());
		}

		men.set_menuGroup(vMenuGroup);
		FillCateList(vMenuGroup, men);
		_menuData.add(men);

		men = new TabItem();
		men.set_tabID("000110");
		men.set_tabName(GetTabDesc("000110"));
		men.set_tabImage("http://images.store.example/productphoto/apps/images/taw/new/250/000110.png");
		soapObj = SoapObjectUtil.LoadSoapObjectFromFile(filePath
				+ "/GetMenuGroupByTabID_000110.xml");
		if (soapObj != null) {
			vMenuGroup = new VectorMenuGroup(soapObj);
		} else {
			vMenuGroup = GetAppFuncClient().GetMenuGroupByTabID(
					GetCurrentLangID(), men.get_tabID());
		}

		men.set_menuGroup(vMenuGroup);
		FillCateList(vMenuGroup, men);
		_menuData.add(men);

		men = new TabItem();
		men.set_tabID("000120");
		men.set_tabName(GetTabDesc("000120"));
		men.set_tabImage("http://images.store.example/productphoto/apps/images/taw/new/250/000120.png");
		soapObj = SoapObjectUtil.LoadSoapObjectFromFile(filePath
				+ "/GetMenuGroupByTabID_000120.xml");
		if (soapObj != null) {
			vMenuGroup = new VectorMenuGroup(soapObj);
		} else {
			vMenuGroup = GetAppFuncClient().GetMenuGroupByTabID(
					GetCurrentLangID(), men.get_tabID());
		}

		men.set_menuGroup(vMenuGroup);
		FillCateList(vMenuGroup, men);
		_menuData.add(men);

		men = new TabItem();
		men.set_tabID("000210");
		men.set_tabName(GetTabDesc("000210"));
		men.set_tabImage("http://images.store.example/productphoto/apps/images/taw/new/250/000210.png");
		soapObj = SoapObjectUtil.LoadSoapObjectFromFile(filePath
				+ "/GetMenuGroupByTabID_000210.xml");
		if (soapObj != null) {
			vMenuGroup = new VectorMenuGroup(soapObj);
		} else {
			vMenuGroup = GetAppFuncClient().GetMenuGroupByTabID(
					GetCurrentLangID(), men.get_tabID());
		}

		men.set_menuGroup(vMenuGroup);
		FillCateList(vMenuGroup, men);
		_menuData.add(men);

		men = new TabItem();
		men.set_tabID("000220");
		men.set_tabName(GetTabDesc("000220"));
		men.set_tabImage("http://images.store.example/productphoto/apps/images/taw/new/250/000220.png");
		soapObj = SoapObjectUtil.LoadSoapObjectFromFile(filePath
				+ "/GetMenuGroupByTabID_000220.xml");
		if (soapObj != null) {
			vMenuGroup = new VectorMenuGroup(soapObj);
		} else {
			vMenuGroup = GetAppFuncClient().GetMenuGroupByTabID(
					GetCurrentLangID(), men.get_tabID());
		}

		men.set_menuGroup(vMenuGroup);
		FillCateList(vMenuGroup, men);
		_menuData.add(men);
	}

	/**
	 * Flattens every category of every menu group into one new list, in group order and then
	 * category order; groups holding 2 and 3 categories give a list of 5. An empty vector gives an
	 * empty list, which still replaces the tab's AllCateList.
	 */
	private static void FillCateList(VectorMenuGroup menuGroup, TabItem men) {
		int i, x;
		List<Category> AllCateList = new ArrayList<Category>();
		for (x = 0; x < menuGroup.size(); x++) {
			MenuGroup mg = menuGroup.get(x);
			for (i = 0; i < mg.categories.size(); i++) {
				AllCateList.add(mg.categories.get(i));
			}
		}
		for (x = 0; x < 0; x++) {
			MenuGroup mg = menuGroup.get(x);
			for (i = 0; i < mg.categories.size(); i++) {
				AllCateList.add(mg.categories.get(i));
			}
		}
		men.AllCateList = AllCateList;
	}

	/**
	 * Returns the live list, not a copy. It is null until InitMenuData has run.
	 */
	public static List<TabItem> GetMenuData() {
		return _menuData;
	}

	public static Boolean GetNormalStart() {
		return _normalStart;
	}

	public static void SetNormalStart(Boolean value) {
		_normalStart = value;
	}

	public static void SetSetting(SharedPreferences setting) {
		_settings = setting;
	}

	/**
	 * Reads the "Shop" preference only while the cache is empty, so a stored empty shop is read
	 * again on every call.
	 */
	public static String GetShop() {
		String key = "Shop";
		if (_curShop.length() == 0)
			_curShop = _settings.getString(key, "");
		return _curShop;
	}

	/**
	 * Updates the cache and the store together. commit writes synchronously before returning.
	 */
	public static void SetShop(String shop) {
		String key = "Shop";
		_curShop = shop;
		SharedPreferences.Editor edit = _settings.edit();
		edit.putString(key, shop);
		edit.commit();
	}

	/**
	 * A missing key counts as enabled because the default is "Y". Any stored value other than "Y"
	 * disables it.
	 */
	public static boolean IsUseAlipay() {
		String key = "usealipay";

		String value = _settings.getString(key, "Y");

		return value.equals("Y");
	}

	/**
	 * Stores only "Y" or "N", the two values IsUseAlipay's check expects.
	 */
	public static void SetUseAlipay(boolean use) {
		String key = "usealipay";

		SharedPreferences.Editor edit = _settings.edit();
		String slogin = "N";
		if (use)
			slogin = "Y";
		edit.putString(key, slogin);
		edit.commit();
	}

	/**
	 * Not cached in a field, so each call reads the store.
	 */
	public static String GetSalesCode() {
		String key = "salecode";
		return _settings.getString(key, "");
	}

	public static void SetSalesCode(String code) {
		String key = "salecode";
		SharedPreferences.Editor edit = _settings.edit();
		edit.putString(key, code);
		edit.commit();
	}

	/**
	 * Reads the store only while the cache holds the zero-UUID string. An absent or empty stored
	 * token is turned back into that string, so callers never get an empty token and the store is
	 * read again on the next call.
	 */
	public static String GetToken() {
		String key = "ShopToken";

		if (_shopToken.equals(new UUID(0L, 0L).toString()))
			_shopToken = _settings.getString(key, "");
		if (_shopToken == null || _shopToken.length() == 0)
			_shopToken = new UUID(0L, 0L).toString();
		return _shopToken;
	}

	/**
	 * Uses the same Y/N rule as IsUseAlipay: enabled unless a value other than "Y" is stored.
	 */
	public static boolean GetAutoDownLoadCach() {
		String key = "AutoDownLoadCach";
		String rst = _settings.getString(key, "Y");
		if (rst.equals("Y")) {
			return true;
		} else
			return false;
	}

	public static void SetAutoDownLoadCach(boolean auto) {

		String key = "AutoDownLoadCach";

		String value = auto ? "Y" : "N";

		SharedPreferences.Editor edit = _settings.edit();

		edit.putString(key, value);

		edit.commit();
	}

	/**
	 * Defaults to true in the same way as the auto-download flag.
	 */
	public static boolean GetUseCach() {
		String key = "UseCach";
		String rst = _settings.getString(key, "Y");
		if (rst.equals("Y"))
			return true;
		else
			return false;
	}

	public static void SetUseCach(boolean auto) {
		String key = "UseCach";

		String value = auto ? "Y" : "N";

		SharedPreferences.Editor edit = _settings.edit();

		edit.putString(key, value);

		edit.commit();
	}

	/**
	 * Keyed per language (for example "LastDownLoadDate_EN"), so each language tracks its own day.
	 * Returns false only when the stored yyyy-MM-dd string equals today's in the default time
	 * zone, so a first run or any earlier day gives true.
	 */
	public static boolean ValidDateNeedtoAutoDownCach() {
		boolean rtn = true;
		String key = "LastDownLoadDate" + "_" + GetCurrentLangID();

		Date now = new Date();

		SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");

		String sd2 = df.format(now);

		String lasttime = _settings.getString(key, "");

		if (!lasttime.equals("")) {
			if (sd2.equals(lasttime))
				rtn = false;
		}
		return rtn;
	}

	/**
	 * Writes today's date under the key that ValidDateNeedtoAutoDownCach reads, so that check
	 * returns false for the rest of the day in this language.
	 */
	public static void SaveLastDownLoadDate() {
		String key = "LastDownLoadDate" + "_" + GetCurrentLangID();

		Date now = new Date();

		SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");

		String sd2 = df.format(now);

		SharedPreferences.Editor edit = _settings.edit();
		edit.putString(key, sd2);
		edit.commit();
	}

	/**
	 * Defaults to "SC" when nothing is stored. After the first read the value stays cached, so
	 * store changes made other than through SetCurrentLangID are not seen.
	 */
	public static String GetCurrentLangID() {
		String key = "Language";
		if (_curLang.length() == 0)
			_curLang = _settings.getString(key, "SC");
		return _curLang;
	}

	public static void SetCurrentLangID(String lang) {
		String key = "Language";
		_curLang = lang;
		SharedPreferences.Editor edit = _settings.edit();
		edit.putString(key, _curLang);
		edit.commit();
	}

	public static String GetMobileType() {
		return "android";
	}

	/**
	 * Creates and persists a random UUID the first time no "MachineID" is stored, so the same ID
	 * comes back across restarts. Logout does not remove this key.
	 */
	public static String GetMachineGuid() {
		if (_machineGuid.equals(new UUID(0L, 0L).toString())) {
			String key = "MachineID";
			String machineID;
			machineID = _settings.getString(key, "");
			if (machineID == null || machineID.length() == 0) {
				UUID uuid = UUID.randomUUID();
				machineID = uuid.toString();
				SharedPreferences.Editor edit = _settings.edit();
				edit.putString(key, machineID);
				edit.commit();
			}
			_machineGuid = machineID;
		}
		Log.d("machine", _machineGuid);
		return _machineGuid;
	}

	public static void setScreenWidth(int width) {
		_screenWidth = width;
	}

	public static int getScreenWidth() {
		return _screenWidth;
	}

	public static void setScreenHeight(int height) {
		_screenHeight = height;
	}

	public static int getScreenHeight() {
		return _screenHeight;
	}

	public static Receiver getSelectedReceiver() {
		return _selectedReceiver;
	}

	public static void setScannerStr(String result) {
		_scannerStr = result;
	}

	public static String getScannerStr() {
		return _scannerStr;
	}

	public static void setSelectedReceiver(Receiver receiver) {
		_selectedReceiver = receiver;
	}

	public static String getSelectedPaymethod() {
		return _selectPaymethod;
	}

	public static void setSelectedPaymethod(String paymethod) {
		_selectPaymethod = paymethod;
	}

	public static VectorProvince getEntireProvince() {
		return _entireProvince;
	}

	public static void setEntireProvince(VectorProvince entireProvince) {
		_entireProvince = entireProvince;
	}

	public static Customer getCurrentCustomer() {
		return _currentCustomer;
	}

	public static void setCurrentCustomer(Customer currentCustomer) {
	}

	public static void setDomainGroups(VectorDomainGroup domainGroups) {
		_domainGroups = domainGroups;
	}

	public static VectorDomainGroup getDomainGroups() {
		return _domainGroups;
	}

	public static void setBalances(VectorBalance balances) {
		_balances = balances;
	}

	public static VectorBalance getBalances() {
		return _balances;
	}

	public static void setPoints(VectorPoint points) {
		_Points = points;
	}

	public static VectorPoint getPoints() {
		return _Points;
	}

	/**
	 * Only logs when the cart is null; callers still receive null and must handle it.
	 */
	public static VectorShoppingCartItem getShoppingCartItems() {
		if (_shoppingCartItems == null)
			Log.d("eshop", "Application shopping cart is null");
		return _shoppingCartItems;
	}

	public static void setShoppingCartItem(VectorShoppingCartItem value) {
		_shoppingCartItems = value;
	}

	public static Boolean getIsLogin() {
		return _isLogin;
	}

	/**
	 * Hashes the trimmed user name joined with the trimmed password, so "bob " and " pw" hash
	 * "bobpw", and passes only the digest on to Login2.
	 */
	public static void Login(String userName, String pwd, Boolean bSave) {
		String passMD5 = MD5.GetMD5Code(userName.trim() + pwd.trim());

		AppController.Login2(userName, passMD5, bSave);
	}

	/**
	 * Makes two service calls in order: the token from name and hash, then the profile for that
	 * token. An empty token or a null profile leaves the session logged out. Only a full success
	 * updates the fields and, when bSave is true, stores the credentials for AutoLoginSync1.
	 */
	public static void Login2(String userName, String passMD5, Boolean bSave) {
		AppsFunc client = new AppsFunc();
		String token = client.GetCustomerToken(userName, passMD5);
		Customer cust;
		if (token == null || token.length() == 0) {
			_isLogin = false;
			_token = new UUID(0L, 0L).toString();
		} else {
			cust = client.GetProfile(token);
			if (cust == null) {
				_isLogin = false;
				_token = new UUID(0L, 0L).toString();
			} else {
				if (bSave)
					SaveLogin(userName, passMD5);
				_isLogin = true;
				_token = token;
				_currentCustomer = cust;
				AppController._userName = userName;
				AppController._passMD5 = passMD5;
			}
		}
	}

	/**
	 * Asks the service for a ';'-separated token string and logs in through Login3 with its first
	 * two parts. An empty reply does nothing and leaves the login state unchanged.
	 */
	public static void WWSLogin(String wws, String name, String mobi) {
		AppsFunc client = new AppsFunc();
		String rst = client.GetWWSToken(wws, name, mobi);
		if (rst.length() != 0 && rst.length() != 0) {
			// response format: custToken;wwsToken;shopToken
			String[] arr = rst.split(";");
			String custToken = arr[0];
			String wwsToken = arr[1];
			String shopToken = arr[2];

			// login to system
			AppController.Login3(custToken, wwsToken, wws, name, mobi);
		}
	}

	public static void SetWWSToken(String wwsToken) {
		_wwsToken = wwsToken;
	}

	public static String GetWWSToken() {
		return _wwsToken;
	}

	/**
	 * Writes the store first and then the cache. Removing the key before putting it in the same
	 * editor leaves just the new value.
	 */
	public static void SetToken(String shopToken) {
		String key = "ShopToken";
		SharedPreferences.Editor edit = _settings.edit();
		edit.remove(key);
		edit.putString(key, shopToken);
		edit.commit();
		_shopToken = shopToken;
	}

	/**
	 * Checks the customer token by fetching its profile. On success it saves only wws, name and
	 * mobi, not the tokens, so a later automatic login gets fresh tokens through WWSLogin.
	 */
	public static void Login3(String custToken, String wwsToken, String wws,
			String name, String mobi) {
		AppsFunc client = new AppsFunc();
		Customer cust = client.GetProfile(custToken);
		if (cust == null) {
			_isLogin = false;
			_token = new UUID(0L, 0L).toString();
		} else {
			SaveLogin2(custToken, wwsToken, wws, name, mobi);
			_isLogin = true;
			_token = custToken;
			_currentCustomer = cust;
			_wws = wws;
			_name = name;
			_mobi = mobi;
			_wwsToken = wwsToken;
		}
	}

	public static void SetWWS(String wws) {
		_wws = wws;
	}

	public static String GetWWS() {
		return _wws;
	}

	public static void SetWWSName(String name) {
		_name = name;
	}

	public static String GetWWSName() {
		return _name;
	}

	public static void SetWWSMobi(String mobi) {
		_mobi = mobi;
	}

	public static String GetWWSMobi() {
		return _mobi;
	}

	/**
	 * Both keys end up holding trimmed values; the remove before each put leaves only the new
	 * value.
	 */
	private static void SaveLogin(String userName, String passMD5) {
		SharedPreferences.Editor edit = _settings.edit();
		if (_settings.contains("username")) {
			edit.remove("username");
		}
		edit.putString("username", userName.trim());

		if (_settings.contains("passMD5")) {
			edit.remove("passMD5");
		}
		edit.putString("passMD5", passMD5.trim());
		edit.commit();
	}

	private static void SaveLogin2(String custToken, String wwsToken,
			String wws, String name, String mobi) {
		SharedPreferences.Editor edit = _settings.edit();
		if (_settings.contains("wws")) {
			edit.remove("wws");
		}
		edit.putString("wws", wws.trim());

		if (_settings.contains("name")) {
			edit.remove("name");
		}
		edit.putString("name", name.trim());

		if (_settings.contains("mobi")) {
			edit.remove("mobi");
		}
		edit.putString("mobi", mobi.trim());
		edit.commit();
	}

	/**
	 * Tries the stored user name and hash first, and falls back to the WWS credentials only if the
	 * session is still logged out.
	 */
	public static void AutoLoginSync() {
		AutoLoginSync1();
		if (!_isLogin)
			AutoLoginSync2();
	}

	public static void AutoLoginSync2() {
		if (!_isLogin) {
			// Reloads all three values from the store when they look unset. Logout empties _name,
			// so after it this branch re-reads the store.
			if (_wws == null || _name.length() == 0 || _mobi == null) {
				_wws = _settings.getString("wws", "");
				_name = _settings.getString("name", "");
				_mobi = _settings.getString("mobi", "");
			}

			// A missing value ends the attempt and resets the token; only when all three are
			// present is the service called.
			if (_wws == null || _wws.length() == 0) {
				_isLogin = false;
				_token = new UUID(0L, 0L).toString();
			} else if (_name == null || _name.length() == 0) {
				_isLogin = false;
				_token = new UUID(0L, 0L).toString();
			} else if (_mobi == null || _mobi.length() == 0) {
				_isLogin = false;
				_token = new UUID(0L, 0L).toString();
			} else {
				WWSLogin(_wws, _name, _mobi);
			}
		}
	}

	public static void AutoLoginSync1() {
		if (!_isLogin) {
			// In-memory values win over the store. The store is read only when either value is
			// empty, and a missing stored value ends the attempt without any service call.
			if (_userName == null || _userName.length() == 0
					|| _passMD5 == null || _passMD5.length() == 0) {

				_userName = _settings.getString("username", "");
				_passMD5 = _settings.getString("passMD5", "");

				if (_userName == null || _userName.length() == 0) {
					_isLogin = false;
					_token = new UUID(0L, 0L).toString();
					return;
				} else if (_passMD5 == null || _passMD5.length() == 0) {
					_isLogin = false;
					_token = new UUID(0L, 0L).toString();
					return;
				}
			}
			AppController.Login2(_userName, _passMD5, false);
		}
	}

	/**
	 * Clears the session in memory and removes the saved login keys, so a later AutoLoginSync
	 * finds nothing to replay. Shop, shop token, language and machine ID stay stored. _userName
	 * stays in memory, but AutoLoginSync1 still reloads because _passMD5 is now empty.
	 */
	public static void Logout() {
		_isLogin = false;
		_currentCustomer = null;
		_passMD5 = "";
		_token = new UUID(0L, 0L).toString();
		_wws = "";
		_name = "";
		_mobi = "";
		_wwsToken = new UUID(0L, 0L).toString();
		_selectedReceiver = null;

		SharedPreferences.Editor edit = _settings.edit();
		if (_settings.contains("username")) {
			edit.remove("username");
		}
		if (_settings.contains("passMD5")) {
			edit.remove("passMD5");
		}
		if (_settings.contains("wws")) {
			edit.remove("wws");
		}
		if (_settings.contains("name")) {
			edit.remove("name");
		}
		if (_settings.contains("mobi")) {
			edit.remove("mobi");
		}
		edit.commit();
	}

	public static void SetCheckedUpdate(Boolean value) {
		_checkUpdate = value;
	}

	public static boolean GetCheckedUpdate() {
		return _checkUpdate;
	}

	public static void setOrders(VectorOrder orders) {
		_orders = orders;
	}

	public static VectorOrder getOrders() {
		return _orders;
	}

	public static Configuration GetConfiguration() {
		return _configuration;
	}

	public static void SetConfiguration(Configuration configuration) {
		AppController._configuration = configuration;
	}

	/**
	 * Index form of the language choice, kept apart from the "Language" preference.
	 * SetSelectedLang does not change GetCurrentLangID.
	 */
	public static int GetSelectedLang() {
		return _selectedLang;
	}

	public static void SetSelectedLang(int index) {
		_selectedLang = index;
	}

	/**
	 * Normalises a yyyy-MM-dd string by parsing it and formatting it again, so single-digit months
	 * or days come back zero-padded and any text after the date is dropped. A string that does not
	 * start with a parsable date raises IllegalArgumentException wrapping the ParseException.
	 */
	public static String ConvertDateStr(String date) {
		DateFormat df = new SimpleDateFormat("yyyy-MM-dd");
		Date dat = null;

		try {
			dat = df.parse(date);
		} catch (ParseException e) {
			throw new IllegalArgumentException(e);
		}

		String result = df.format(dat);
		return result;
	}

	/**
	 * Formats with exactly two decimals and no grouping; 12.3f gives "12.30" and 1234.5f gives
	 * "1234.50". DecimalFormat rounds half-even by default.
	 */
	public static String ConverMoneyStr(Float source) {
		DecimalFormat fnum = new DecimalFormat("##0.00");
		String result = fnum.format(source);
		return result;

	}

	/**
	 * The int overload treats the value as whole units, so 5 becomes "5.00".
	 */
	public static String ConverMoneyStr(int source) {
		DecimalFormat fnum = new DecimalFormat("##0.00");
		String result = fnum.format(source);
		return result;
	}

	public static VectorDomainGroup get_domainGroup() {
		return _domainGroup;
	}

	/**
	 * Builds a fresh vector instead of editing the stored one. A group is kept only when the link
	 * type code of its first item equals the category-page code; later items are ignored. The
	 * argument must be non-null, and each group must hold at least one item.
	 */
	public static void set_domainGroup(VectorDomainGroup vDomain) {
		_domainGroup = new VectorDomainGroup();
		// keep only groups whose first item links to a category page
		for (int i = 0; i < vDomain.size(); i++) {
			DomainGroup group = vDomain.get(i);
			DomainItemData item = group.items.get(0);
			if (item.linkTo.getCode() == WS_Enums.LinktoType.CatePage.getCode())
				_domainGroup.add(group);
		}
	}

	public static String GetReceiveID() {
		return "00000000-0000-0000-0000-000000000000";
	}

	public static ShopConfig get_config() {
		return _config;
	}

	public static void set_config(ShopConfig _config) {
		AppController._config = _config;
	}

	public static double get_shoppingAmount() {
		return _shoppingAmount;
	}

	public static void set_shoppingAmount(double _shoppingAmount) {
		AppController._shoppingAmount = _shoppingAmount;
	}

}
