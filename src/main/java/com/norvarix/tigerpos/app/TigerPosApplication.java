/*
 * Keeps the point-of-sale session state for the whole process in a single Application object.
 * onCreate stores the instance for getInstance, opens the "TIGERPOS" SharedPreferences and runs
 * initData, which resets shift, invoice, cart and customer fields, reads server URLs and the
 * sign-shop flag from manifest meta-data, and picks a device id. Some values live only in memory,
 * such as shop ID, cart and payments, while user ID, password, login date, shop token, printer
 * address and pad ID are committed to the preferences and read back from them. Any preference
 * helper called before onCreate finds _settings still null.
 */
package com.norvarix.tigerpos.app;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.telephony.TelephonyManager;

import com.norvarix.tigerpos.bean.PaymentType;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.LinkedList;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONObject;

public class TigerPosApplication extends Application {

	/**
	 * Null until onCreate runs; getInstance returns whatever is stored here.
	 */
	private static TigerPosApplication _application;

	public static final String PREFS_NAME = "TIGERPOS";
	/**
	 * Public and static, so other classes can read the same preferences directly; initialized only
	 * in onCreate.
	 */
	public static SharedPreferences _settings = null;

	private String _curency;

	/**
	 * 店铺信息
	 */
	private String _shopID;
	// 商铺序列号
	private String _shopToken;
	// 设备标识
	private String _device_id = "";
	/**
	 * Set to 12 by initData.
	 */
	private int _skuLength;
	// 系统店铺名
	private String _sysShopName = "";
	// 是否记忆打印
	private boolean _runVoid = false;
	// 正常开机状态
	private Boolean _normalStart = false; // 默认为否
	// 是否测试模式
	private boolean _isTest;

	/**
	 * 应用程序组件通用数据
	 */
	private Context _context;
	// 所属市场
	private String _curMarket;

	// 服务器地址
	private String _serviceUrl;
	// tawreport服务器地址
	private String _tawSrvUrl;
	// 支付宝发送订单地址
	private String _alipayUrl;
	// 图片服务器地址
	private String _productUrl;

	// 是否有是员工折
	private double _staffDisc = 0.00;
	// 员工折可打折件数
	private int _staffDiscQty;
	//默认开始省份
	private int _defaultProvinceID;
	//默认开始城市
	private int _defaultCityID;

	/**
	 * 临时订单数据
	 */
	// 当前购物车号
	private String _curCartID;
	/**
	 * Holds the login day as eight digits in yyyyMMdd form; null means not yet read from the
	 * preferences.
	 */
	private String _LoginDate;

	private String _curWWSCard;

	private boolean _curUsePromotion;

	// 设备MAC地址
	private String _macaddr;

	/**
	 * Each call queries the WifiManager again and overwrites the cached field, so the returned
	 * value is always fresh rather than remembered.
	 */
	public String get_macaddr() {
		WifiManager wifi = (WifiManager) getSystemService(Context.WIFI_SERVICE);
		WifiInfo info = wifi.getConnectionInfo();
		_macaddr = info.getMacAddress();// MAC地址
		return _macaddr;
	}

	public Boolean GetNormalStart() {

		return _normalStart;

	}

	// 正常开机 关机 = true 非正常开关机 = false
	public void SetNormalStart(Boolean v) {
		_normalStart = v;
	}

	// 记忆打印设定
	public void SetRunVoid(Boolean v) {
		_runVoid = v;
	}

	// 记忆打印判定
	public Boolean GetRunVoid() {
		return _runVoid;

	}

	public String get_LoginDate() {
		// Loaded only on the first call; a missing preference becomes "" and is then cached, so
		// later reads skip the preferences until set_LoginDate replaces the value.
		if (_LoginDate == null) {

			_LoginDate = _settings.getString("LoginDate", "");

		}

		return _LoginDate;
	}

	public void set_LoginDate() {
		// The yyyyMMdd form must match the one get_Userpsw builds, because that method compares
		// the two strings directly.
		SimpleDateFormat df = new SimpleDateFormat("yyyyMMdd");

		_LoginDate = df.format(new Date());
		String key = "LoginDate";

		SharedPreferences.Editor editor = _settings.edit();
		editor.putString(key, _LoginDate);
		editor.commit();
	}

	public Context get_context() {
		return _context;
	}

	public void set_context(Context _context) {
		this._context = _context;
	}

	/**
	 * Synchronization only guards the read of the static field; it does not wait for onCreate, so
	 * a caller running earlier gets null.
	 */
	public static synchronized TigerPosApplication getInstance() {
		return _application;
	}

	@Override
	public void onCreate() {
		super.onCreate();

		// Assigned before initData so code reached from initData through getInstance already sees
		// this instance.
		_application = this;

		// Must come before initData, which calls get_PadAddress and set_PadAddress, and those read
		// and write through _settings.
		_settings = getSharedPreferences(PREFS_NAME, MODE_PRIVATE);

		initData();
	}

	public void NewCurCartID() {
		// Replaces the current cart id with a fresh random UUID string; the id is kept only in
		// memory and is not saved.
		UUID uuid = UUID.randomUUID();
		String guid = uuid.toString();
		this.set_curCartID(guid);
	}

	// 初始化数据
	private void initData() {
		// 店
		_shopID = "";
		// 操作员
		_curUserID = "";
		// 当前集钞箱
		_curCrid = "";
		// 当前班次
		_curShift = 1;

		_curInvo = 0;

		_curWWSCard = "";

		_wwscust = null;

		_curUsePromotion = true;

		_defaultProvinceID = 20;
		
		_defaultCityID = 1397;

		// Values come from meta-data entries in the manifest's application element; a missing
		// string key yields null and a missing IsSignShop yields false.
		try {
			ApplicationInfo appInfo = this.getPackageManager()
					.getApplicationInfo(getPackageName(),
							PackageManager.GET_META_DATA);
			_serviceUrl = appInfo.metaData.getString("SrvUrl");
			this.set_tawSrvUrl(appInfo.metaData.getString("TAWSrvUrl"));
			this.set_alipayUrl(appInfo.metaData.getString("AlipayUrl"));
			this.set_productUrl(appInfo.metaData.getString("QRProductUrl"));

			boolean b = appInfo.metaData.getBoolean("IsSignShop");
			
			this.set_isSign(b);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}

		_isTest = false;

		// 币种
		this.set_curency("RMB");
		// Creates a cart id at startup so get_curCartID does not return null before the first
		// sale.
		this.NewCurCartID();

		_curMarket = "CN";

		_skuLength = 12;

		this.set_staffDisc(0.00);
		this._staffDiscQty = 0;

		SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");

		// Records the startup day in yyyy-MM-dd form; CheckSysDate later compares it with the
		// current day.
		_sydate = df.format(new Date());

		// 当前交易金啊
		this.set_curInvoPayments(new LinkedList<PaymentType>());

		TelephonyManager tm = (TelephonyManager) this
				.getSystemService(TELEPHONY_SERVICE);

		// The telephony device id may be null or empty, for example on devices without telephony,
		// which triggers the fallback below.
		String uuid = tm.getDeviceId();

		// 无设备号时用已保存的PAD ID, 仍无则生成新的
		if (uuid == null || uuid.length() == 0) {
			// Falls back to the saved pad ID and generates and commits a new UUID only when none
			// is saved, so the same id is reused on later starts. For example, with no device id
			// and no saved pad ID, a new UUID is stored and returned on every later start.
			uuid = this.get_PadAddress();
			if (uuid == null || uuid.length() == 0) {
				UUID guid = UUID.randomUUID();
				uuid = guid.toString();
				this.set_PadAddress(uuid);
			}
		}

		this.set_device_id(uuid);

	}

	public String get_shopID() {
		return _shopID;
	}

	public void set_shopID(String _shopID) {
		this._shopID = _shopID;
	}

	// 返回蓝牙打印MAC
	public String get_BTPrinterAddress() {

		String add = _settings.getString("btprtadd", "");
		// A stored address of only blanks, such as "  ", is returned as "" so callers need only
		// one emptiness check.
		if (add == null || add.trim().length() == 0) {
			add = "";
		}
		return add;
	}

	// 保存蓝牙打印额MAC 地址
	public void set_BTPrinterAddress(String address) {

		SharedPreferences.Editor editor = _settings.edit();
		// commit writes to disk synchronously on the calling thread and returns once the value is
		// saved.
		editor.putString("btprtadd", address);
		editor.commit();

	}

	// 返回PAD ID
	public String get_PadAddress() {

		String add = _settings.getString("padadd", "");
		if (add == null || add.trim().length() == 0) {
			add = "";
		}
		return add;
	}

	// 保存PAD ID
	public void set_PadAddress(String address) {

		SharedPreferences.Editor editor = _settings.edit();
		editor.putString("padadd", address);
		editor.commit();

	}

	private String _curUserID;

	public String get_curUserID() {

		// Re-read from the preferences on every call and written over the field, so a value only
		// held in memory, such as the "" from initData, never wins over the stored one.
		_curUserID = _settings.getString("userID", "");

		if (_curUserID == null) {
			_curUserID = "";
		}

		return _curUserID;
	}

	public void set_curUserID(String _curUserID) {
		this._curUserID = _curUserID;

		String key = "userID";

		SharedPreferences.Editor editor = _settings.edit();

		editor.putString(key, _curUserID);
		editor.commit();
	}

	// 起始时间
	String _Fdat = null;
	// 截至时间
	String _Tdat = null;

	public void set_FromDate(String _fdattString) {
		this._Fdat = _fdattString;
	}

	public void set_ToDate(String _tdatString) {
		this._Tdat = _tdatString;
	}

	public String getFromDate() {
		// Defaults to today on the first read and then keeps that value, so the range start does
		// not move past midnight until set_FromDate changes it; getToDate follows the same rule.
		if (_Fdat == null) {

			SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");

			String date = df.format(new Date());
			_Fdat = date;
		}

		return _Fdat;
	}

	public String getToDate() {

		if (_Tdat == null) {

			SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");

			String date = df.format(new Date());

			_Tdat = date;
		}

		return _Tdat;
	}

	/**
	 * 集钞箱id
	 */
	private String _curCrid;

	public String get_curCrid() {
		return _curCrid;
	}

	public void set_curCrid(String _curCrid) {
		this._curCrid = _curCrid;
	}

	/**
	 * 班次
	 */
	private int _curShift;

	public int get_curShift() {
		return _curShift;
	}

	public void set_curShift(int _curShift) {
		this._curShift = _curShift;
	}

	/**
	 * 发票号
	 */
	private int _curInvo;

	public int get_curInvo() {
		return _curInvo;
	}

	public void set_curInvo(int _curInvo) {
		this._curInvo = _curInvo;
	}

	/**
	 * 设置商店token
	 */

	public void set_shopToken(String shopToken) {

		// The field is uppercased but the raw string is saved, so "ab12" is stored as "ab12";
		// get_shopToken uppercases on read, and both give "AB12".
		_shopToken = shopToken.toUpperCase();

		String key = "shoptoken";

		SharedPreferences.Editor editor = _settings.edit();

		editor.putString(key, shopToken);
		editor.commit();
	}

	/**
	 * 获得商店Token
	 */

	public String get_shopToken() {

		_shopToken = _settings.getString("shoptoken", "");

		if (_shopToken == null) {
			_shopToken = "";
		}

		// In test mode the stored token is ignored and the fixed value is returned, uppercased,
		// instead.
		if (this.is_isTest() == true) {
			_shopToken = "1a1a1a";
		}

		_shopToken = _shopToken.toUpperCase();

		return _shopToken;
	}

	/**
	 * 服务器地址
	 */

	public String getServiceURL() {
		return _serviceUrl;
	}

	public void setServiceURL(String serviceURL) {
		this._serviceUrl = serviceURL;
	}

	private String _Userpsw;

	public String get_Userpsw() {
		SimpleDateFormat df = new SimpleDateFormat("yyyyMMdd");

		String date = df.format(new Date());

		// Loads the stored password only when nothing is cached and the saved login day equals
		// today's yyyyMMdd; otherwise the cached value is returned. For example, with a login day
		// from an earlier date and no cache, the result is null, and the else branch only changes
		// _curUserID.
		if (_Userpsw == null && date.equals(this.get_LoginDate()) == true) {
			_Userpsw = _settings.getString("psw", "");
		} else {

			if (_curUserID == null) {
				_curUserID = "";
			}

		}

		return _Userpsw;
	}

	public void set_Userpsw(String _Userpsw) {
		// Updates the in-memory copy too, so later calls to get_Userpsw return this value without
		// checking the login day.
		this._Userpsw = _Userpsw;

		String key = "psw";

		SharedPreferences.Editor editor = _settings.edit();

		editor.putString(key, _Userpsw);
		editor.commit();
	}

	private String _sydate;

	public String get_sydate() {
		return _sydate;
	}

	public void set_sydate(String _sydate) {
		this._sydate = _sydate;
	}

	public boolean CheckSysDate() {
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");

		Date date = new Date();

		String today = sdf.format(date);

		// True only while the day captured in initData or set via set_sydate is still the current
		// day; after midnight it returns false until _sydate is set again.
		return _sydate.equalsIgnoreCase(today);
	}

	private LinkedList<PaymentType> _curInvoPayments;

	public LinkedList<PaymentType> get_curInvoPayments() {
		// Returns the live list rather than a copy, so changes made by callers alter the current
		// invoice's payments.
		return _curInvoPayments;
	}

	public void set_curInvoPayments(LinkedList<PaymentType> _curInvoPayments) {
		this._curInvoPayments = _curInvoPayments;
	}

	public String get_curMarket() {
		return _curMarket;
	}

	public void set_curMarket(String _curMarket) {
		this._curMarket = _curMarket;
	}

	public int get_skuLength() {
		return _skuLength;
	}

	public void set_skuLength(int _skuLength) {
		this._skuLength = _skuLength;
	}

	public double get_staffDisc() {
		return _staffDisc;
	}

	public void set_staffDisc(double _staffDisc) {
		this._staffDisc = _staffDisc;
	}

	public int get_staffDiscQty() {
		return _staffDiscQty;
	}

	public void set_staffDiscQty(int _staffDiscQty) {
		this._staffDiscQty = _staffDiscQty;
	}

	public String get_curCartID() {
		return _curCartID;
	}

	public void set_curCartID(String _curCartID) {
		this._curCartID = _curCartID;
	}

	public boolean is_isTest() {
		return _isTest;
	}

	public void set_isTest(boolean _isTest) {
		this._isTest = _isTest;
	}

	public String get_curency() {
		return _curency;
	}

	public void set_curency(String _curency) {
		this._curency = _curency;
	}

	public String get_curWWSCard() {
		return _curWWSCard;
	}

	public void set_curWWSCard(String _curWWSCard) {
		this._curWWSCard = _curWWSCard;
	}

	public boolean is_curUsePromotion() {
		return _curUsePromotion;
	}

	public void set_curUsePromotion(boolean _curUsePromotion) {
		this._curUsePromotion = _curUsePromotion;
	}

	/**
	 * Null until setPermission is called; initData does not reset it.
	 */
	private JSONArray _permission;

	public JSONArray getPermission() {
		return _permission;
	}

	public void setPermission(JSONArray permissions) {
		_permission = permissions;
	}


	public String get_device_id() {
		return _device_id;
	}

	/**
	 * Private, so the device id chosen in initData cannot be replaced from outside.
	 */
	private void set_device_id(String _device_id) {
		this._device_id = _device_id;
	}

	public String getSysShopName() {
		return _sysShopName;
	}

	public void setSysShopName(String value) {
		_sysShopName = value;
	}
	public int get_defaultProvinceID() {
		return _defaultProvinceID;
	}

	public void set_defaultProvinceID(int _defaultProvinceID) {
		this._defaultProvinceID = _defaultProvinceID;
	}

	public int get_defaultCityID() {
		return _defaultCityID;
	}

	public void set_defaultCityID(int _defaultCityID) {
		this._defaultCityID = _defaultCityID;
	}

	public JSONObject get_wwscust() {
		return _wwscust;
	}

	public void set_wwscust(JSONObject _wwscust) {
		this._wwscust = _wwscust;
	}

	/**
	 * Reset to null by initData.
	 */
	private JSONObject _wwscust;

	public String get_tawSrvUrl() {
		return _tawSrvUrl;
	}

	public void set_tawSrvUrl(String _tawSrvUrl) {
		this._tawSrvUrl = _tawSrvUrl;
	}

	public String get_alipayUrl() {
		return _alipayUrl;
	}

	public void set_alipayUrl(String _alipayUrl) {
		this._alipayUrl = _alipayUrl;
	}

	public String get_productUrl() {
		return _productUrl;
	}

	public void set_productUrl(String _productUrl) {
		this._productUrl = _productUrl;
	}

	/**
	 * Taken from the IsSignShop meta-data and false when that entry is absent.
	 */
	private boolean _isSign;

	public boolean is_isSign() {
		return _isSign;
	}

	public void set_isSign(boolean _isSign) {
		this._isSign = _isSign;
	}

}
