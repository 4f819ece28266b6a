/*
 * Client for a remote POS web service. Each public method packs its arguments into an ordered list
 * of Param key/value pairs and hands them to CreateUrl, which builds a signed GET URL; the request
 * is then sent through JsonUtil and the reply comes back as a plain string (CreateGet), a JSON
 * array or a JSON object. CreateUrl signs each request by joining the normalised parameter values
 * in list order with the session password and, when a shop is named, the shop token, both held in
 * TigerPosApplication. CheckUser stores the password and GetShopToken stores the token, each only
 * on success, so they have to run before shop-scoped signed calls. A few lookups build unsigned
 * URLs by hand, and most wrappers turn the reply into an int code with a fallback value that
 * differs between methods.
 */
package com.fenbetec.tigeranywherepad.common;

import com.norvarix.tigerpos.app.TigerPosApplication;
import com.norvarix.tigerpos.bean.Param;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Keeps no per-request state of its own; user, shop, market, password and shop token are read from
 * TigerPosApplication each time a request is built.
 */
public class POSService {
	/**
	 * Lazily created instance shared by all callers; getInstance is the only place it is assigned.
	 */
	private static POSService _POSservice;

	/**
	 * Read from the application once, when the single instance is constructed. Method names are
	 * appended directly after it, so any separator before the method name must already be part of
	 * this value.
	 */
	String _serviceURL = TigerPosApplication.getInstance().getServiceURL();

	/**
	 * Synchronized so that two threads calling this at once cannot both see null and each
	 * construct an instance.
	 */
	public static synchronized POSService getInstance() {
		if (_POSservice == null)
			_POSservice = new POSService();
		return _POSservice;
	}

	/**
	 * Parses dateStr with formatStr, or with yyyy-MM-dd when formatStr is null. A null dateStr
	 * returns null at once. Text that does not match the pattern prints the ParseException and
	 * also returns null, so callers must check the result. A new SimpleDateFormat is made on each
	 * call, so no formatter state is shared between calls.
	 */
	public Date StringToDate(String dateStr, String formatStr) {
		Date date = null;
		if (dateStr == null)
			return null;
		String t_dateFormat = "";
		if (formatStr == null) {
			t_dateFormat = "yyyy-MM-dd";
		} else {
			t_dateFormat = formatStr;
		}
		DateFormat sdf = new SimpleDateFormat(t_dateFormat);
		try {
			date = sdf.parse(dateStr);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return date;
	}

	/**
	 * Formats date with the given pattern; for example, yyyyMMdd gives eight digits with no
	 * separators. Unlike StringToDate, there is no default for a null pattern.
	 */
	public String dateToString(Date date, String formatstr) {
		return new SimpleDateFormat(formatstr).format(date);
	}

	/**
	 * Builds serviceURL + Methd + "?" + key=value& pairs + signMD5=hash. Values enter the URL
	 * encoded as UTF-8, but the signature uses the raw, normalised values joined with no separator
	 * and without their keys. So the order of params directly changes the hash: swapping two
	 * Params sends the same query but a different signMD5. With null or empty params, the URL is
	 * just Methd?signMD5= followed by a hash over the password alone.
	 */
	public String CreateUrl(String Methd, List<Param> params) {
		StringBuffer url = new StringBuffer();
		url.append(_serviceURL + Methd + "?");
		// Accumulates the text to hash: one normalised value per signed Param in list order, then
		// the password and possibly the shop token.
		String signValue = "";
		// Raw value of the last shopID or shop param seen; while it stays null, the shop token is
		// left out of the signature.
		String shop = null;
		if (params != null && !params.isEmpty()) {
			for (int i = 0; i < params.size(); i++) {
				Param par = params.get(i);
				String pv;
				try {
					// getValue is encoded for every Param, date Params included, so any Param
					// whose getValue returns null makes URLEncoder.encode throw
					// NullPointerException.
					pv = URLEncoder.encode(par.getValue(), "UTF-8");
				} catch (UnsupportedEncodingException e) {

					e.printStackTrace();
					pv = par.getValue();
				}
				// Every pair ends with "&", which lets signMD5 be appended last with no separator
				// check. The URL carries the encoded text, while the signature below works on the
				// raw value.
				url.append(par.getKey()).append("=").append(pv).append("&");

				// remarks are sent but not included in the signature
				if ("remark".equalsIgnoreCase(par.getKey())) {
					// Skips all signing steps for a remark, so a remark is sent but never hashed
					// and can never set shop.
					continue;
				}
				// Dates always enter the signature as eight digits in yyyyMMdd form, whatever form
				// the value takes in the URL.
				SimpleDateFormat format2 = new SimpleDateFormat("yyyyMMdd");

				// Date Params are signed from get_date(), not from their value text, so their URL
				// form has no effect on the hash.
				if (par.IsDate()) {
					signValue += format2.format(par.get_date());
				} else {
					String val = par.getValue();
					// A ten-character value with "-" at index 4 and index 7, shaped yyyy-MM-dd, is
					// re-read and written back as yyyyMMdd, dropping both dashes. If parsing
					// fails, the stack trace is printed and the value is signed unchanged.
					if (val.length() == 10 && val.substring(4, 5).equals("-") && val.substring(7, 8).equals("-")) {
						SimpleDateFormat format1 = new SimpleDateFormat("yyyy-MM-dd");
						Date dt;
						try {
							dt = format1.parse(val);
							val = format2.format(dt);
						} catch (ParseException e) {
							e.printStackTrace();
						}
					} else if (val.length() >= 8 && val.substring(4, 5).equals("-")
							&& (val.substring(6, 7).equals("-") || val.substring(7, 8).equals("-"))) {
						// Looser shapes of at least eight characters, with "-" at index 4 and at
						// index 6 or 7, are read as yyyy-M-d, so a one-digit month or day is
						// zero-padded (yyyy-M-dd becomes yyyyMMdd). DateFormat.parse reads from
						// the start and may ignore trailing text, so a value shaped yyyy-MM-dd
						// HH:mm:ss is signed as its date part only. Non-date values that match the
						// shape fail to parse and stay as they are.
						SimpleDateFormat format1 = new SimpleDateFormat("yyyy-M-d");
						Date dt;
						try {
							dt = format1.parse(val);
							val = format2.format(dt);
						} catch (ParseException e) {
							e.printStackTrace();
						}

					}

					// A value with a "." followed only by digits is cut at the first dot for
					// signing. For example, "12.50" signs as "12", and "3." signs as "3" because
					// isNumeric of an empty tail is true. "1.0E7" keeps its dot because "E" is not
					// a digit. The URL still carries the full value.
					if (val.indexOf(".") != -1 && isNumeric(val.substring(val.indexOf(".") + 1))) {

						val = val.substring(0, val.indexOf("."));
					}

					// Booleans are signed in upper case, so "true" or "False" becomes "TRUE" or
					// "FALSE", while the URL keeps the original spelling.
					if (val.equalsIgnoreCase("true") || val.equalsIgnoreCase("false")) {
						val = val.toUpperCase();
					}

					signValue += val;
				}

				// Matches either key name in any letter case; when both or several appear, the
				// last value wins.
				if ("shopID".equalsIgnoreCase(par.getKey()) || par.getKey().equalsIgnoreCase("shop")) {
					shop = par.getValue();
				}
			}
		}

		// The shop token is added only for shop-scoped calls, and never for GetShopToken, the call
		// that obtains it. The password comes before the token in the hashed text.
		if (shop == null || "GetShopToken".equalsIgnoreCase(Methd)) {
			signValue += (TigerPosApplication.getInstance().get_Userpsw());
		} else {
			signValue += (TigerPosApplication.getInstance().get_Userpsw() + TigerPosApplication.getInstance().get_shopToken());
		}
		// MD5.GetMD5Code receives the whole concatenation; its result is appended unencoded as the
		// final query pair.
		String md5 = MD5.GetMD5Code(signValue);

		url.append("signMD5").append("=").append(md5);

		// Writes each full request URL to standard output.
		System.out.println(url.toString());
		return url.toString();
	}

	/**
	 * True when every character passes Character.isDigit, scanning from the end and stopping at
	 * the first non-digit. An empty string has nothing to reject and so counts as numeric, which
	 * is why CreateUrl strips a trailing dot. Non-ASCII digits also count.
	 */
	private boolean isNumeric(String str) {
		boolean bl = true;
		for (int i = str.length(); --i >= 0;) {
			if (!Character.isDigit(str.charAt(i))) {
				bl = false;
				break;
			}
		}
		return bl;
	}

	/**
	 * Signs and sends the request, then returns the reply text with every double-quote character
	 * removed, so a quoted reply such as "1" comes back as 1, ready for Integer.parseInt. A null
	 * reply passes through as null.
	 */
	protected String CreateGet(String Methd, List<Param> params) {
		String url = CreateUrl(Methd, params);
		String rtn = JsonUtil.GetHttpJsonStr(url);
		if (rtn != null)
			rtn = rtn.replaceAll("\"", "");
		return rtn;
	}

	/**
	 * Same signed URL as CreateGet, but the reply comes from JsonUtil.GetHttpJsonArray and has no
	 * quote stripping.
	 */
	public JSONArray CreateGetJSONArray(String Methd, List<Param> params) {
		String url = CreateUrl(Methd, params);
		JSONArray rtn = JsonUtil.GetHttpJsonArray(url);
		return rtn;
	}

	/**
	 * Same signed URL again, with the reply read as an object by JsonUtil.GetHttpJson.
	 */
	protected JSONObject CreateGetJSONObject(String Methd, List<Param> params) {
		String url = CreateUrl(Methd, params);
		JSONObject rtn = JsonUtil.GetHttpJson(url);
		return rtn;
	}

	/**
	 * Logs in through a hand-built URL rather than CreateUrl, since no password is stored yet. The
	 * signature is MD5.GetMD5Code of the upper-cased userID followed by the upper-cased password,
	 * and userID enters the URL unencoded. Only a reply of exactly "1" stores the user, the login
	 * date and the upper-cased password, which CreateUrl then appends to every signature. The
	 * reply is not quote-stripped. A null reply gives -1, and non-numeric text makes
	 * Integer.parseInt throw NumberFormatException.
	 */
	public int CheckUser(String userID, String password) {
		int result = -1;
		String md5 = MD5.GetMD5Code(userID.toUpperCase() + password.toUpperCase());
		String url = _serviceURL + "CheckUser?userID=" + userID + "&signMD5=" + md5;
		String rtn = JsonUtil.GetHttpJsonStr(url);
		if ("1".equals(rtn)) {
			TigerPosApplication.getInstance().set_curUserID(userID);
			TigerPosApplication.getInstance().set_Userpsw(password.toUpperCase());
			TigerPosApplication.getInstance().set_LoginDate();
		}
		if (rtn != null)
			result = Integer.parseInt(rtn);
		return result;
	}

	/**
	 * No shop param is present, so this is signed over userID and the password only.
	 */
	public JSONArray GetAccessShops(String userID) {
		List<Param> params = new ArrayList<Param>();
		params.add(new Param("userID", userID));
		JSONArray json = CreateGetJSONArray("GetAccessShops", params);
		return json;
	}

	/**
	 * Requests a token for the application's current user and shop. Although shopID is present,
	 * CreateUrl leaves the shop token out of the signature for this method name. Replies -1, -2,
	 * 4, empty or null give false; any other reply is stored with set_shopToken and gives true.
	 * After that, signed calls naming a shop include the token in their hash.
	 */
	public Boolean GetShopToken(String keyToken) {
		List<Param> para = new ArrayList<Param>();
		para.add(new Param("userID", TigerPosApplication.getInstance().get_curUserID()));
		para.add(new Param("shopID", TigerPosApplication.getInstance().get_shopID()));
		para.add(new Param("keyToken", keyToken));

		String rtn = CreateGet("GetShopToken", para);
		Boolean result = false;
		if (rtn == null)
			return result;

		if (rtn.equals("-1")) {
			result = false;
		} else if (rtn.equals("-2")) {
			result = false;
		} else if (rtn.isEmpty()) {
			result = false;
		} else if (rtn.equals("4")) {
			result = false;
		}

		// Every reply outside this rejected set is taken as the token itself, so any further
		// failure code from the service has to be listed here or it would be stored as a token.
		if (!rtn.equals("-1") && !rtn.equals("-2") && !rtn.equals("4") && !rtn.isEmpty()) {
			TigerPosApplication.getInstance().set_shopToken(rtn);
			result = true;
		}
		return result;
	}

	/**
	 * Sends the current user, shop and device id. The request is signed with the shop token, so
	 * GetShopToken must have succeeded first. A null or empty reply gives false.
	 */
	public Boolean GetShopCrid() {
		List<Param> para = new ArrayList<Param>();
		para.add(new Param("userID", TigerPosApplication.getInstance().get_curUserID()));
		para.add(new Param("shopID", TigerPosApplication.getInstance().get_shopID()));
		para.add(new Param("machineID", TigerPosApplication.getInstance().get_device_id()));

		String rtn = CreateGet("GetShopCrid", para);
		Boolean result = false;
		if (rtn == null)
			return result;

		if (rtn.equals("-1")) {
			result = false;
		} else if (rtn.isEmpty()) {
			result = false;
		} else if (rtn.length() != 3) {
			result = false;
		}

		// Length is the deciding test: "-1" has two characters, so any three-character reply is
		// stored via set_curCrid and gives true, and every other length gives false.
		if (!rtn.equals("-1") && !rtn.isEmpty() && rtn.length() == 3) {
			TigerPosApplication.getInstance().set_curCrid(rtn);
			result = true;
		}
		return result;
	}

	/**
	 * shopID is listed before userID here, so the signed text starts with the shop value.
	 */
	public JSONArray GetUserPermission(String shopID, String userID) {
		List<Param> para = new ArrayList<Param>();
		para.add(new Param("shopID", shopID));
		para.add(new Param("userID", userID));
		JSONArray rtn = CreateGetJSONArray("GetUserPermission", para);
		return rtn;
	}

	/**
	 * Built by hand with no signature and no encoding of userID; the reply array is returned as
	 * is.
	 */
	public JSONArray GetCurrency(String userID) {
		String url = _serviceURL + "GetCurrency?userID=" + userID;
		JSONArray rtn = JsonUtil.GetHttpJsonArray(url);
		return rtn;
	}

	/**
	 * Unsigned request with no parameters.
	 */
	public JSONArray GetPayMethod() {
		String url = _serviceURL + "GetPayMethod";
		JSONArray rtn = JsonUtil.GetHttpJsonArray(url);
		return rtn;
	}

	/**
	 * Unsigned request with no parameters, like GetPayMethod.
	 */
	public JSONArray GetStockAdjustType() {
		String url = _serviceURL + "GetStockAdjustType";
		JSONArray rtn = JsonUtil.GetHttpJsonArray(url);
		return rtn;
	}

	/**
	 * Unsigned; shopID is appended raw, so characters such as & or spaces in it reach the query
	 * unescaped.
	 */
	public JSONArray GetTransferShop(String shopID) {

		String url = _serviceURL + "GetTransferShop?shopID=" + shopID;

		JSONArray rtn = JsonUtil.GetHttpJsonArray(url);
		return rtn;
	}

	public JSONArray GetUserAccessShops(String userID, int type) {
		List<Param> para = new ArrayList<Param>();
		para.add(new Param("userID", userID));
		para.add(new Param("type", type));

		JSONArray rtn = CreateGetJSONArray("GetUserAccessShops", para);

		return rtn;
	}

	/**
	 * sysDate is sent as text, and a yyyy-MM-dd shaped value is signed as yyyyMMdd. Only a null
	 * reply falls back to -2; an empty or non-numeric reply makes Integer.parseInt throw
	 * NumberFormatException.
	 */
	public int SetSysDateBefore(String userID, String shopID, String sysDate) {
		int result = -2;
		List<Param> para = new ArrayList<Param>();
		para.add(new Param("userID", userID));
		para.add(new Param("shopID", shopID));
		para.add(new Param("sysDate", sysDate));
		String rtn = CreateGet("SetSysDateBefore", para);
		if (rtn != null)
			result = Integer.parseInt(rtn);

		return result;
	}

	/**
	 * Same shape as SetSysDateBefore, but sysDate is a Date Param, which CreateUrl signs from
	 * get_date() as yyyyMMdd.
	 */
	public int SetSysDate(String userID, String shopID, Date sysDate) {
		int result = -2;
		List<Param> para = new ArrayList<Param>();
		para.add(new Param("userID", userID));
		para.add(new Param("shopID", shopID));
		para.add(new Param("sysDate", sysDate));
		String rtn = CreateGet("SetSysDate", para);
		if (rtn != null) {
			result = Integer.parseInt(rtn);
		}

		return result;
	}

	/**
	 * Reads the service date for the application's current shop through an unsigned, hand-built
	 * URL. The reply goes through ConvertDate.changeDateFormat with pattern yyyy-MM-dd, and a
	 * non-null result is stored with set_sydate and gives true.
	 */
	public boolean GetSysDate() {
		boolean result = false;
		String url = _serviceURL + "GetSysDate?shopID=" + TigerPosApplication.getInstance().get_shopID();
		String rtn = ConvertDate.changeDateFormat(JsonUtil.GetHttpJsonStr(url), "yyyy-MM-dd");

		if (rtn != null) {
			TigerPosApplication.getInstance().set_sydate(rtn);

			result = true;
		}
		return result;
	}

	/**
	 * Asks the service to change the date for the current user and shop. Only a reply of 1 makes
	 * GetSysDate re-read and store the new date, and that outcome is returned. A null reply keeps
	 * type at -2 and gives false, while an empty reply makes Integer.parseInt throw
	 * NumberFormatException.
	 */
	public boolean ChangeSysDate() {
		List<Param> para = new ArrayList<Param>();
		para.add(new Param("userID", TigerPosApplication.getInstance().get_curUserID()));
		para.add(new Param("shopID", TigerPosApplication.getInstance().get_shopID()));
		String rtn = CreateGet("ChangeSysDate", para);
		int type = -2;
		if (rtn != null) {
			type = Integer.parseInt(rtn);

		}
		boolean result = false;
		if (type == 1) {
			result = GetSysDate();
		}
		return result;
	}

	/**
	 * remark travels in the URL but, like every remark key, is left out of signMD5, so the signed
	 * text is userID, shopID and transferNo. A null reply gives -2; empty or non-numeric text
	 * makes parseInt throw.
	 */
	public int UpdateTransferInInfomation(String userID, String shopID, String transferNo, String remark) {
		List<Param> para = new ArrayList<Param>();
		para.add(new Param("userID", userID));
		para.add(new Param("shopID", shopID));
		para.add(new Param("transferNo", transferNo));
		para.add(new Param("remark", remark));
		String rtn = CreateGet("UpdateTransferInInfomation", para);
		int result = -2;
		if (rtn != null) {
			result = Integer.parseInt(rtn);

		}
		return result;
	}

	public int UpdateTransferInByDemage(String userID, String shopID, String transferNo) {
		List<Param> para = new ArrayList<Param>();
		para.add(new Param("userID", userID));
		para.add(new Param("shopID", shopID));
		para.add(new Param("transferNo", transferNo));
		String rtn = CreateGet("UpdateTransferInByDemage", para);
		int result = -2;
		// Only null is guarded here, so an empty reply reaches Integer.parseInt and throws
		// NumberFormatException.
		if (rtn != null) {
			result = Integer.parseInt(rtn);
		}
		return result;
	}

	public JSONArray GetTransferInTotal(String userID, String shopID) {
		List<Param> para = new ArrayList<Param>();
		para.add(new Param("userID", userID));
		para.add(new Param("shopID", shopID));

		JSONArray rtn = CreateGetJSONArray("GetTransferInTotal", para);
		return rtn;
	}

	public JSONObject GetTransferIn(String userID, String shopID, String transferNo) {
		List<Param> para = new ArrayList<Param>();
		para.add(new Param("userID", userID));
		para.add(new Param("shopID", shopID));
		para.add(new Param("transferNo", transferNo));

		JSONObject rtn = CreateGetJSONObject("GetTransferIn", para);
		return rtn;
	}

	public JSONObject GetTransferInHead(String userID, String shopID, String transferNo) {
		List<Param> para = new ArrayList<Param>();
		para.add(new Param("userID", userID));
		para.add(new Param("shopID", shopID));
		para.add(new Param("transferNo", transferNo));

		JSONObject rtn = CreateGetJSONObject("GetTransferInHead", para);
		return rtn;
	}

	public JSONArray GetTransferInDetail(String userID, String shopID, String transferNo) {
		List<Param> para = new ArrayList<Param>();
		para.add(new Param("userID", userID));
		para.add(new Param("shopID", shopID));
		para.add(new Param("transferNo", transferNo));

		JSONArray rtn = CreateGetJSONArray("GetTransferInDetail", para);
		return rtn;
	}

	/**
	 * -2 is returned only for a null reply; empty text makes parseInt throw.
	 */
	public int CheckTransferInDemage(String userID, String shopID, String transferNo) {
		List<Param> para = new ArrayList<Param>();
		para.add(new Param("userID", userID));
		para.add(new Param("shopID", shopID));
		para.add(new Param("transferNo", transferNo));

		String rtn = CreateGet("CheckTransferInDemage", para);
		int result = -2;
		if (rtn != null) {
			result = Integer.parseInt(rtn);
		}
		return result;
	}

	/**
	 * Returns the quote-stripped reply text, or null when JsonUtil returns null; no code in it is
	 * interpreted here.
	 */
	public String GenNewTransferNo(String userID, String shopID, String toShopID) {
		List<Param> para = new ArrayList<Param>();
		para.add(new Param("userID", userID));
		para.add(new Param("shopID", shopID));
		para.add(new Param("toShopID", toShopID));

		String rtn = CreateGet("GenNewTransferNo", para);
		return rtn;
	}

	/**
	 * This wrapper and the next few check for both null and empty replies before parsing, and they
	 * fall back to 0, so a missing reply and a reply of 0 give the same result.
	 */
	public int CheckTransferOutStatus(String userID, String shopID, String transferNo) {
		List<Param> para = new ArrayList<Param>();
		para.add(new Param("userID", userID));
		para.add(new Param("shopID", shopID));
		para.add(new Param("transferNo", transferNo));
		String rtn = CreateGet("CheckTransferOutStatus", para);
		int r = 0;

		if (rtn != null && !rtn.isEmpty()) {
			r = Integer.parseInt(rtn);
		}
		return r;
	}

	/**
	 * status is sent under the key stat, and remark is unsigned, so the signed text runs userID,
	 * shopID, transferNo, isVisible, stat, then the password and shop token. An isVisible of true
	 * is signed as TRUE.
	 */
	public int UpdateTransferOutInfomation(String userID, String shopID, String transferNo, String isVisible,
			String remark, String status) {
		List<Param> para = new ArrayList<Param>();
		para.add(new Param("userID", userID));
		para.add(new Param("shopID", shopID));
		para.add(new Param("transferNo", transferNo));
		para.add(new Param("isVisible", isVisible));
		para.add(new Param("remark", remark));
		para.add(new Param("stat", status));
		String rtn = CreateGet("UpdateTransferOutInfomation", para);
		int r = 0;

		if (rtn != null && !rtn.isEmpty()) {
			r = Integer.parseInt(rtn);
		}
		return r;
	}

	public int UpdateTransferOutByDemage(String userID, String shopID, String transferNo) {
		List<Param> para = new ArrayList<Param>();
		para.add(new Param("userID", userID));
		para.add(new Param("shopID", shopID));
		para.add(new Param("transferNo", transferNo));
		String rtn = CreateGet("UpdateTransferOutByDemage", para);
		int r = 0;

		if (rtn != null && !rtn.isEmpty()) {
			r = Integer.parseInt(rtn);
		}
		return r;
	}

	public int DUpdateTransferOutInfomation(String userID, String shopID, String transferNo) {
		List<Param> para = new ArrayList<Param>();
		para.add(new Param("userID", userID));
		para.add(new Param("shopID", shopID));
		para.add(new Param("transferNo", transferNo));
		String rtn = CreateGet("DUpdateTransferOutInfomation", para);
		int r = 0;

		if (rtn != null && !rtn.isEmpty()) {
			r = Integer.parseInt(rtn);
		}
		return r;
	}

	/**
	 * Falls back to -1, not the 0 used by the transfer-out status and update calls above.
	 */
	public int UpdateTransferCartonInfomration(String userID, String shopID, String transferNo, String cartonID,
			String expressCompanyID, String expressNo) {
		List<Param> para = new ArrayList<Param>();
		para.add(new Param("userID", userID));
		para.add(new Param("shopID", shopID));
		para.add(new Param("transferNo", transferNo));
		para.add(new Param("cartonID", cartonID));
		para.add(new Param("expressCompanyID", expressCompanyID));
		para.add(new Param("expressNo", expressNo));
		String rtn = CreateGet("UpdateTransferCartonInfomration", para);
		int r = -1;

		if (rtn != null && !rtn.isEmpty()) {
			r = Integer.parseInt(rtn);
		}
		return r;
	}

	/**
	 * qty is turned into text with Integer.toString before wrapping, so it takes the string
	 * signing path: qty 5 signs as "5", and a negative qty keeps its minus sign.
	 */
	public int AddProudctToTransferOutCarton(String userID, String shopID, String transferNo, String cartonID,
			String skuID, String demageType, String supplierCode, int qty) {
		List<Param> para = new ArrayList<Param>();
		para.add(new Param("userID", userID));
		para.add(new Param("shopID", shopID));
		para.add(new Param("transferNo", transferNo));
		para.add(new Param("cartonID", cartonID));
		para.add(new Param("skuID", skuID));
		para.add(new Param("demageType", demageType));
		para.add(new Param("supplierCode", supplierCode));
		para.add(new Param("qty", Integer.toString(qty)));
		String rtn = CreateGet("AddProudctToTransferOutCarton", para);
		int r = -1;

		if (rtn != null && !rtn.isEmpty()) {
			r = Integer.parseInt(rtn);
		}
		return r;
	}

	public int RemoveTransferOut(String userID, String shopID, String transferNo) {
		List<Param> para = new ArrayList<Param>();
		para.add(new Param("userID", userID));
		para.add(new Param("shopID", shopID));
		para.add(new Param("transferNo", transferNo));
		String rtn = CreateGet("RemoveTransferOut", para);
		int r = -1;

		if (rtn != null && !rtn.isEmpty()) {
			r = Integer.parseInt(rtn);
		}
		return r;
	}

	/**
	 * Same parameters and order as AddProudctToTransferOutCarton; only the method name differs,
	 * which changes the URL but not the signed text.
	 */
	public int UpdateProductInTransferOutCarton(String userID, String shopID, String transferNo, String cartonID,
			String skuID, String demageType, String supplierCode, int qty) {
		List<Param> para = new ArrayList<Param>();
		para.add(new Param("userID", userID));
		para.add(new Param("shopID", shopID));
		para.add(new Param("transferNo", transferNo));
		para.add(new Param("cartonID", cartonID));
		para.add(new Param("skuID", skuID));
		para.add(new Param("demageType", demageType));
		para.add(new Param("supplierCode", supplierCode));
		para.add(new Param("qty", Integer.toString(qty)));

		String rtn = CreateGet("UpdateProductInTransferOutCarton", para);
		int r = -1;

		if (rtn != null && !rtn.isEmpty()) {
			r = Integer.parseInt(rtn);
		}
		return r;
	}

	/**
	 * Carries the same keys as the add call except qty, so the signed text is one value shorter.
	 */
	public int RemoveProductInTransferOutCarton(String userID, String shopID, String transferNo, String cartonID,
			String skuID, String demageType, String supplierCode) {
		List<Param> para = new ArrayList<Param>();
		para.add(new Param("userID", userID));
		para.add(new Param("shopID", shopID));
		para.add(new Param("transferNo", transferNo));
		para.add(new Param("cartonID", cartonID));
		para.add(new Param("skuID", skuID));
		para.add(new Param("demageType", demageType));
		para.add(new Param("supplierCode", supplierCode));

		String rtn = CreateGet("RemoveProductInTransferOutCarton", para);
		int r = -1;

		if (rtn != null && !rtn.isEmpty()) {
			r = Integer.parseInt(rtn);
		}
		return r;
	}

	public JSONObject GetTransferOut(String userID, String shopID, String transferNo) {
		List<Param> para = new ArrayList<Param>();
		para.add(new Param("userID", userID));
		para.add(new Param("shopID", shopID));
		para.add(new Param("transferNo", transferNo));

		JSONObject json = CreateGetJSONObject("GetTransferOut", para);
		return json;
	}

	/**
	 * fromDate and toDate are Date Params, signed as yyyyMMdd from get_date().
	 */
	public JSONArray GetTransferOutByDate(String userID, String shopID, Date fromDate, Date toDate) {
		List<Param> para = new ArrayList<Param>();
		para.add(new Param("userID", userID));
		para.add(new Param("shopID", shopID));
		para.add(new Param("fromDate", fromDate));
		para.add(new Param("toDate", toDate));

		JSONArray json = CreateGetJSONArray("GetTransferOutByDate", para);
		return json;
	}

	public JSONArray GetTransferOutByKeyword(String userID, String shopID, String keyword) {
		List<Param> para = new ArrayList<Param>();
		para.add(new Param("userID", userID));
		para.add(new Param("shopID", shopID));
		para.add(new Param("keyword", keyword));

		JSONArray json = CreateGetJSONArray("GetTransferOutByKeyword", para);
		return json;
	}

	/**
	 * shiftID is converted to text so it is signed like any other string, and transactionDate is
	 * signed as yyyyMMdd.
	 */
	public JSONObject GetCashDraw(String userID, String shopID, Date transactionDate, String terminalID, int shiftID) {
		List<Param> para = new ArrayList<Param>();
		para.add(new Param("userID", userID));
		para.add(new Param("shopID", shopID));
		para.add(new Param("transactionDate", transactionDate));
		para.add(new Param("terminalID", terminalID));
		para.add(new Param("shiftID", Integer.toString(shiftID)));

		JSONObject json = CreateGetJSONObject("GetCashDraw", para);
		return json;
	}

	/**
	 * actualAmount is sent as Double.toString, for example "100.0", which CreateUrl signs as "100"
	 * because the dot is followed only by digits; "1.0E7" keeps its dot because "E" is not a
	 * digit. A null actualAmount cannot be unboxed for Double.toString and throws
	 * NullPointerException.
	 */
	public int UpdateCashDraw(String userID, String shopID, Date transactionDate, String terminalID, int shiftID,
			String paymethodID, String currencyID, Double actualAmount) {
		List<Param> para = new ArrayList<Param>();
		para.add(new Param("userID", userID));
		para.add(new Param("shopID", shopID));
		para.add(new Param("transactionDate", transactionDate));
		para.add(new Param("terminalID", terminalID));
		para.add(new Param("shiftID", Integer.toString(shiftID)));
		para.add(new Param("paymethodID", paymethodID));
		para.add(new Param("currencyID", currencyID));
		para.add(new Param("actualAmount", Double.toString(actualAmount)));

		String rtn = CreateGet("UpdateCashDraw", para);
		int r = -1;

		if (rtn != null && !rtn.isEmpty()) {
			r = Integer.parseInt(rtn);
		}
		return r;
	}

	public int ShiftClean(String userID, String shopID, Date transactionDate, String terminalID, int shiftID) {
		List<Param> para = new ArrayList<Param>();
		para.add(new Param("userID", userID));
		para.add(new Param("shopID", shopID));
		para.add(new Param("transactionDate", transactionDate));
		para.add(new Param("terminalID", terminalID));
		para.add(new Param("shiftID", Integer.toString(shiftID)));

		String rtn = CreateGet("ShiftClean", para);
		int r = -1;

		if (rtn != null && !rtn.isEmpty()) {
			r = Integer.parseInt(rtn);
		}
		return r;
	}

	/**
	 * status is sent as text; if it reads true or false, it is signed in upper case.
	 */
	public int CashDrawConfirm(String userID, String shopID, Date transactionDate, String terminalID, int shiftID,
			String status) {
		List<Param> para = new ArrayList<Param>();
		para.add(new Param("userID", userID));
		para.add(new Param("shopID", shopID));
		para.add(new Param("transactionDate", transactionDate));
		para.add(new Param("terminalID", terminalID));
		para.add(new Param("shiftID", Integer.toString(shiftID)));
		para.add(new Param("status", status));

		String rtn = CreateGet("CashDrawConfirm", para);
		int r = -1;

		if (rtn != null && !rtn.isEmpty()) {
			r = Integer.parseInt(rtn);
		}
		return r;
	}

	/**
	 * Uses the same transactionDate, terminalID and shiftID parameters as GetCashDraw, but the
	 * reply is read as an array.
	 */
	public JSONArray GetSalesInvoice(String userID, String shopID, Date transactionDate, String terminalID,
			int shiftID) {
		List<Param> para = new ArrayList<Param>();
		para.add(new Param("userID", userID));
		para.add(new Param("shopID", shopID));
		para.add(new Param("transactionDate", transactionDate));
		para.add(new Param("terminalID", terminalID));
		para.add(new Param("shiftID", Integer.toString(shiftID)));

		JSONArray json = CreateGetJSONArray("GetSalesInvoice", para);
		return json;
	}

	/**
	 * confirmStat must be non-null because toString is called on it. The URL carries true or
	 * false, while the signature uses TRUE or FALSE.
	 */
	public JSONArray GetCashDrawsByDate(String userID, String shopID, Date fromDate, Date toDate,
			Boolean confirmStat) {
		List<Param> para = new ArrayList<Param>();
		para.add(new Param("userID", userID));
		para.add(new Param("shopID", shopID));
		para.add(new Param("fromDate", fromDate));
		para.add(new Param("toDate", toDate));
		para.add(new Param("confirmStat", confirmStat.toString()));

		JSONArray json = CreateGetJSONArray("GetCashDrawsByDate", para);
		return json;
	}

	/**
	 * sequence is converted to text before wrapping; a null or empty reply gives -1.
	 */
	public int VoidSalesInvoice(String userID, String shopID, Date transactionDate, String terminalID, int sequence) {
		List<Param> para = new ArrayList<Param>();
		para.add(new Param("userID", userID));
		para.add(new Param("shopID", shopID));
		para.add(new Param("transactionDate", transactionDate));
		para.add(new Param("terminalID", terminalID));
		para.add(new Param("sequence", Integer.toString(sequence)));

		String rtn = CreateGet("VoidSalesInvoice", para);
		int r = -1;

		if (rtn != null && !rtn.isEmpty()) {
			r = Integer.parseInt(rtn);
		}
		return r;
	}

	/**
	 * Returns the quote-stripped reply, or null, with no check on its content.
	 */
	public String GenNewAdjustmentTransactionNo(String userID, String shopID, String adjustType) {
		List<Param> para = new ArrayList<Param>();
		para.add(new Param("userID", userID));
		para.add(new Param("shopID", shopID));
		para.add(new Param("adjustType", adjustType));
		String rtn = CreateGet("GenNewAdjustmentTransactionNo", para);
		return rtn;
	}

	/**
	 * remark is sent but unsigned, and demageType after it is signed, so the signed text runs
	 * userID, shopID, transactionNo, demageType.
	 */
	public int ConfirmAdjustment(String userID, String shopID, String transactionNo, String remark,
			String demageType) {
		List<Param> para = new ArrayList<Param>();
		para.add(new Param("userID", userID));
		para.add(new Param("shopID", shopID));
		para.add(new Param("transactionNo", transactionNo));
		para.add(new Param("remark", remark));
		para.add(new Param("demageType", demageType));

		String rtn = CreateGet("ConfirmAdjustment", para);
		int r = -1;

		if (rtn != null && !rtn.isEmpty()) {
			r = Integer.parseInt(rtn);
		}
		return r;
	}

	/**
	 * qty is converted to text, so it is signed as its decimal digits, as in the transfer carton
	 * calls.
	 */
	public int AddProductToAdjustment(String userID, String shopID, String transactionNo, String skuID,
			String demageType, String supplierCode, int qty) {
		List<Param> para = new ArrayList<Param>();
		para.add(new Param("userID", userID));
		para.add(new Param("shopID", shopID));
		para.add(new Param("transactionNo", transactionNo));
		para.add(new Param("skuID", skuID));
		para.add(new Param("demageType", demageType));
		para.add(new Param("supplierCode", supplierCode));
		para.add(new Param("qty", Integer.toString(qty)));

		String rtn = CreateGet("AddProductToAdjustment", para);
		int r = -1;

		if (rtn != null && !rtn.isEmpty()) {
			r = Integer.parseInt(rtn);
		}
		return r;
	}

	public int RemoveProductFromAdjustment(String userID, String shopID, String transactionNo, String skuID,
			String demageType, String supplierCode) {
		List<Param> para = new ArrayList<Param>();
		para.add(new Param("userID", userID));
		para.add(new Param("shopID", shopID));
		para.add(new Param("transactionNo", transactionNo));
		para.add(new Param("skuID", skuID));
		para.add(new Param("demageType", demageType));
		para.add(new Param("supplierCode", supplierCode));

		String rtn = CreateGet("RemoveProductFromAdjustment", para);
		int r = -1;

		if (rtn != null && !rtn.isEmpty()) {
			r = Integer.parseInt(rtn);
		}
		return r;
	}

	public int UpdateProductInAdjustment(String userID, String shopID, String transactionNo, String skuID,
			String demageType, String supplierCode, int qty) {
		List<Param> para = new ArrayList<Param>();
		para.add(new Param("userID", userID));
		para.add(new Param("shopID", shopID));
		para.add(new Param("transactionNo", transactionNo));
		para.add(new Param("skuID", skuID));
		para.add(new Param("demageType", demageType));
		para.add(new Param("supplierCode", supplierCode));
		para.add(new Param("qty", Integer.toString(qty)));

		String rtn = CreateGet("UpdateProductInAdjustment", para);
		int r = -1;

		if (rtn != null && !rtn.isEmpty()) {
			r = Integer.parseInt(rtn);
		}
		return r;
	}

	/**
	 * The dates are pre-formatted here as yyyy-MM-dd text instead of being passed as Date Params.
	 * The URL therefore carries the dashed form, while CreateUrl's ten-character rule turns each
	 * into yyyyMMdd for the signature. Both dates must be non-null for format.
	 */
	public JSONArray GetAdjustment(String userID, String shopID, Date fromDate, Date toDate) {
		List<Param> para = new ArrayList<Param>();
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
		para.add(new Param("userID", userID));
		para.add(new Param("shopID", shopID));
		para.add(new Param("fromDate", sdf.format(fromDate)));
		para.add(new Param("toDate", sdf.format(toDate)));

		JSONArray json = CreateGetJSONArray("GetAdjustment", para);
		return json;
	}

	public int RemoveAdjustment(String userID, String shopID, String transactionNo) {
		List<Param> para = new ArrayList<Param>();
		para.add(new Param("userID", userID));
		para.add(new Param("shopID", shopID));
		para.add(new Param("transactionNo", transactionNo));

		String rtn = CreateGet("RemoveAdjustment", para);
		int r = -1;

		if (rtn != null && !rtn.isEmpty()) {
			r = Integer.parseInt(rtn);
		}
		return r;
	}

	/**
	 * Null or empty reply gives -1; any other non-numeric reply makes Integer.parseInt throw
	 * NumberFormatException.
	 */
	public int CheckStyleStockTakeTrasactionNo(String userID, String shopID, String styleID, String transactionNo) {
		List<Param> para = new ArrayList<Param>();
		para.add(new Param("userID", userID));
		para.add(new Param("shopID", shopID));
		para.add(new Param("styleID", styleID));
		para.add(new Param("transactionNo", transactionNo));

		String rtn = CreateGet("CheckStyleStockTakeTrasactionNo", para);
		int r = -1;

		if (rtn != null && !rtn.isEmpty()) {
			r = Integer.parseInt(rtn);
		}
		return r;
	}

	/**
	 * qty is sent as text; the reply code is parsed as in the other stock-take calls.
	 */
	public int AddProductToStyleStockTake(String userID, String shopID, String transactionNo, String skuID, int qty) {
		List<Param> para = new ArrayList<Param>();
		para.add(new Param("userID", userID));
		para.add(new Param("shopID", shopID));
		para.add(new Param("transactionNo", transactionNo));
		para.add(new Param("skuID", skuID));
		para.add(new Param("qty", Integer.toString(qty)));

		String rtn = CreateGet("AddProductToStyleStockTake", para);
		int r = -1;

		if (rtn != null && !rtn.isEmpty()) {
			r = Integer.parseInt(rtn);
		}
		return r;
	}

	public int RemoveProductFromkStyleStockTake(String userID, String shopID, String transactionNo, String skuID) {
		List<Param> para = new ArrayList<Param>();
		para.add(new Param("userID", userID));
		para.add(new Param("shopID", shopID));
		para.add(new Param("transactionNo", transactionNo));
		para.add(new Param("skuID", skuID));

		String rtn = CreateGet("RemoveProductFromkStyleStockTake", para);
		int r = -1;

		if (rtn != null && !rtn.isEmpty()) {
			r = Integer.parseInt(rtn);
		}
		return r;
	}

	public int UpdateProductInStyleStockTake(String userID, String shopID, String transactionNo, String skuID, int qty) {
		List<Param> para = new ArrayList<Param>();
		para.add(new Param("userID", userID));
		para.add(new Param("shopID", shopID));
		para.add(new Param("transactionNo", transactionNo));
		para.add(new Param("skuID", skuID));
		para.add(new Param("qty", Integer.toString(qty)));

		String rtn = CreateGet("UpdateProductInStyleStockTake", para);
		int r = -1;

		if (rtn != null && !rtn.isEmpty()) {
			r = Integer.parseInt(rtn);
		}
		return r;
	}

	/**
	 * Read as an array directly; no Table unwrapping is applied.
	 */
	public JSONArray GetStyleStockTake(String userID, String shopID) {
		List<Param> para = new ArrayList<Param>();
		para.add(new Param("userID", userID));
		para.add(new Param("shopID", shopID));

		JSONArray json = CreateGetJSONArray("GetStyleStockTake", para);
		return json;
	}

	public int ConfirmStyleStockTake(String userID, String shopID, String transactionNo) {
		List<Param> para = new ArrayList<Param>();
		para.add(new Param("userID", userID));
		para.add(new Param("shopID", shopID));
		para.add(new Param("transactionNo", transactionNo));

		String rtn = CreateGet("ConfirmStyleStockTake", para);
		int r = -1;

		if (rtn != null && !rtn.isEmpty()) {
			r = Integer.parseInt(rtn);
		}
		return r;
	}

	/**
	 * Returns the object exactly as JsonUtil.GetHttpJson gives it, with no Table unwrapping.
	 */
	public JSONObject StyleStockTakePreviewIntr(String userID, String shopID, String transactionNo) {
		JSONObject json = new JSONObject();
		List<Param> para = new ArrayList<Param>();
		para.add(new Param("userID", userID));
		para.add(new Param("shopID", shopID));
		para.add(new Param("transactionNo", transactionNo));
		json = CreateGetJSONObject("StyleStockTakePreviewIntr", para);

		return json;
	}

	public JSONObject StyleStockTakePreview(String userID, String shopID, String transactionNo) {
		JSONObject json = new JSONObject();
		List<Param> para = new ArrayList<Param>();
		para.add(new Param("userID", userID));
		para.add(new Param("shopID", shopID));
		para.add(new Param("transactionNo", transactionNo));
		json = CreateGetJSONObject("StyleStockTakePreview", para);

		return json;
	}

	/**
	 * Passes the quote-stripped reply through ConvertDate.changeDateFormat to yyyy-MM-dd HH:mm:ss,
	 * then parses it back with the same pattern through StringToDate, so text that cannot be
	 * parsed yields null with the stack trace printed.
	 */
	public Date GetStockTakeDate(String userID, String shopID) {
		List<Param> para = new ArrayList<Param>();
		para.add(new Param("userID", userID));
		para.add(new Param("shopID", shopID));
		String rtn = CreateGet("GetStockTakeDate", para);
		Date day = StringToDate(ConvertDate.changeDateFormat(rtn, "yyyy-MM-dd HH:mm:ss"), "yyyy-MM-dd HH:mm:ss");

		return day;
	}

	/**
	 * transactionDate is a Date here and is signed as yyyyMMdd, while the stock-take item calls
	 * below take it as a String.
	 */
	public int CheckStockTakeTrasactionNo(String userID, String shopID, Date transactionDate, String transactionNo) {
		List<Param> para = new ArrayList<Param>();
		para.add(new Param("userID", userID));
		para.add(new Param("shopID", shopID));
		para.add(new Param("transactionDate", transactionDate));
		para.add(new Param("transactionNo", transactionNo));

		String rtn = CreateGet("CheckStockTakeTrasactionNo", para);
		int r = -1;

		if (rtn != null && !rtn.isEmpty()) {
			r = Integer.parseInt(rtn);
		}
		return r;
	}

	public JSONArray GetStockTake(String userID, String shopID, Date transactionDate, String stat) {
		List<Param> para = new ArrayList<Param>();
		para.add(new Param("userID", userID));
		para.add(new Param("shopID", shopID));
		para.add(new Param("transactionDate", transactionDate));
		para.add(new Param("stat", stat));

		JSONArray json = CreateGetJSONArray("GetStockTake", para);
		return json;
	}

	/**
	 * transactionDate arrives as a String. If it is shaped yyyy-MM-dd, CreateUrl signs it as
	 * yyyyMMdd; otherwise it is signed as given. qty is wrapped as an int Param rather than
	 * converted text.
	 */
	public int AddProductToStockTake(String userID, String shopID, String transactionDate, String transactionNo,
			String skuID, int qty) {
		List<Param> para = new ArrayList<Param>();
		para.add(new Param("userID", userID));
		para.add(new Param("shopID", shopID));
		para.add(new Param("transactionDate", transactionDate));
		para.add(new Param("transactionNo", transactionNo));
		para.add(new Param("skuID", skuID));
		para.add(new Param("qty", qty));

		String rtn = CreateGet("AddProductToStockTake", para);
		int r = -1;

		if (rtn != null && !rtn.isEmpty()) {
			r = Integer.parseInt(rtn);
		}
		return r;
	}

	/**
	 * sequenceID and qty are passed as int Params, in this order within the signed text.
	 */
	public int UpdateProductInStockTake(String userID, String shopID, String transactionDate, String transactionNo,
			int sequenceID, String skuID, int qty) {
		List<Param> para = new ArrayList<Param>();
		para.add(new Param("userID", userID));
		para.add(new Param("shopID", shopID));
		para.add(new Param("transactionDate", transactionDate));
		para.add(new Param("transactionNo", transactionNo));
		para.add(new Param("sequenceID", sequenceID));
		para.add(new Param("skuID", skuID));
		para.add(new Param("qty", qty));

		String rtn = CreateGet("UpdateProductInStockTake", para);
		int r = -1;

		if (rtn != null && !rtn.isEmpty()) {
			r = Integer.parseInt(rtn);
		}
		return r;
	}

	/**
	 * The sequenID argument is sent under the key sequenceID, the same key
	 * UpdateProductInStockTake uses.
	 */
	public int RemoveProductFromStockTake(String userID, String shopID, String transactionDate, String transactionNo,
			int sequenID, String skuID) {
		List<Param> para = new ArrayList<Param>();
		para.add(new Param("userID", userID));
		para.add(new Param("shopID", shopID));
		para.add(new Param("transactionDate", transactionDate));
		para.add(new Param("transactionNo", transactionNo));
		para.add(new Param("sequenceID", sequenID));
		para.add(new Param("skuID", skuID));

		String rtn = CreateGet("RemoveProductFromStockTake", para);
		int r = -1;

		if (rtn != null && !rtn.isEmpty()) {
			r = Integer.parseInt(rtn);
		}
		return r;
	}

	/**
	 * transactionDate is a String here, so its signed form depends on CreateUrl's shape checks.
	 */
	public JSONObject StockTakePreviewSumary(String userID, String shopID, String transactionDate) {
		List<Param> para = new ArrayList<Param>();
		JSONObject json = new JSONObject();
		para.add(new Param("userID", userID));
		para.add(new Param("shopID", shopID));
		para.add(new Param("transactionDate", transactionDate));
		json = CreateGetJSONObject("StockTakePreviewSumary", para);

		return json;
	}

	public JSONObject StockTakePreviewStyle(String userID, String shopID, String transactionDate, String styleID) {
		List<Param> para = new ArrayList<Param>();
		JSONObject json = new JSONObject();
		para.add(new Param("userID", userID));
		para.add(new Param("shopID", shopID));
		para.add(new Param("transactionDate", transactionDate));
		para.add(new Param("styleID", styleID));
		json = CreateGetJSONObject("StockTakePreviewStyle", para);

		return json;
	}

	public JSONObject StockTakePreviewIntr(String userID, String shopID, String transactionDate) {
		List<Param> para = new ArrayList<Param>();
		JSONObject json = new JSONObject();
		para.add(new Param("userID", userID));
		para.add(new Param("shopID", shopID));
		para.add(new Param("transactionDate", transactionDate));
		json = CreateGetJSONObject("StockTakePreviewIntr", para);

		return json;
	}

	public int ConfirmStockTake(String userID, String shopID, String transactionDate) {
		List<Param> para = new ArrayList<Param>();
		para.add(new Param("userID", userID));
		para.add(new Param("shopID", shopID));
		para.add(new Param("transactionDate", transactionDate));

		String rtn = CreateGet("ConfirmStockTake", para);
		int r = -1;

		if (rtn != null && !rtn.isEmpty()) {
			r = Integer.parseInt(rtn);
		}
		return r;
	}

	/**
	 * Looks up a barcode for the application's current user, shop and market. shopID is present,
	 * so the request is signed with the shop token. GetSkunID and GetSKUObject both read the first
	 * element of this array.
	 */
	public JSONArray CheckStyle(String barcode) {
		List<Param> params = new ArrayList<Param>();
		params.add(new Param("userID", TigerPosApplication.getInstance().get_curUserID()));
		params.add(new Param("shopID", TigerPosApplication.getInstance().get_shopID()));
		params.add(new Param("barcode", barcode));
		params.add(new Param("market", TigerPosApplication.getInstance().get_curMarket()));
		JSONArray jsonArr = CreateGetJSONArray("CheckStyle", params);
		return jsonArr;
	}

	/**
	 * Returns the SkuID of the first match. It returns an empty string when the array is null or
	 * empty, or when element 0 has no SkuID string, in which case the JSONException is printed.
	 */
	public String GetSkunID(String barcode) {
		String skunID = "";
		JSONArray jsonArr = CheckStyle(barcode);
		if (jsonArr != null && jsonArr.length() > 0) {
			try {
				skunID = ((JSONObject) jsonArr.get(0)).getString("SkuID");
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return skunID;
	}

	/**
	 * Returns the first match as an object, or null when nothing matched or reading element 0
	 * fails.
	 */
	public JSONObject GetSKUObject(String barcode) {
		JSONObject objSKU = null;
		JSONArray jsonArr = CheckStyle(barcode);
		if (jsonArr != null && jsonArr.length() > 0) {
			try {
				objSKU = (JSONObject) jsonArr.get(0);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return objSKU;
	}

	/**
	 * A null or empty reply gives -2 in the transfer-in carton calls, unlike -1 in the
	 * transfer-out ones; qty is an int Param rather than text.
	 */
	public int AddProudctToTransferInCarton(String userID, String shopID, String transferNo, String cartonID,
			String skuID, String demageType, String supplierCode, int qty) {
		List<Param> para = new ArrayList<Param>();
		para.add(new Param("userID", userID));
		para.add(new Param("shopID", shopID));
		para.add(new Param("transferNo", transferNo));
		para.add(new Param("cartonID", cartonID));
		para.add(new Param("skuID", skuID));
		para.add(new Param("demageType", demageType));
		para.add(new Param("supplierCode", supplierCode));
		para.add(new Param("qty", qty));

		String rtn = CreateGet("AddProudctToTransferInCarton", para);
		int r = -2;

		if (rtn != null && !rtn.isEmpty()) {
			r = Integer.parseInt(rtn);
		}
		return r;
	}

	public int UpdateProductInTransferInCarton(String userID, String shopID, String transferNo, String cartonID,
			String skuID, String demageType, String supplierCode, int qty) {
		List<Param> para = new ArrayList<Param>();
		para.add(new Param("userID", userID));
		para.add(new Param("shopID", shopID));
		para.add(new Param("transferNo", transferNo));
		para.add(new Param("cartonID", cartonID));
		para.add(new Param("skuID", skuID));
		para.add(new Param("demageType", demageType));
		para.add(new Param("supplierCode", supplierCode));
		para.add(new Param("qty", qty));
		String rtn = CreateGet("UpdateProductInTransferInCarton", para);
		int r = -2;

		if (rtn != null && !rtn.isEmpty()) {
			r = Integer.parseInt(rtn);

		}
		return r;
	}

	/**
	 * shopID comes before userID, so the signed text starts with the shop value. transDate uses
	 * Param's three-argument constructor with true, and CreateUrl signs it through get_date only
	 * if IsDate reports true.
	 */
	public JSONArray GetBrief(String shopID, String userID, String transDateStr, String crid) {
		List<Param> para = new ArrayList<Param>();
		para.add(new Param("shopID", shopID));
		para.add(new Param("userID", userID));
		para.add(new Param("transDate", transDateStr, Boolean.valueOf(true)));
		para.add(new Param("crid", crid));
		JSONArray rtn = CreateGetJSONArray("GetBrief", para);
		return rtn;
	}

	/**
	 * Returns the Table array of the reply object. A missing Table key, or one that is not an
	 * array, raises JSONException, which is printed and gives null. String flags such as showall
	 * or day30 are signed in upper case when they read true or false.
	 */
	public JSONArray GetSalesRankingReports(String userID, String shopID, Date sdate, Date tdate, String bran,
			String day30, String search, String showall, String type) {
		List<Param> para = new ArrayList<Param>();
		para.add(new Param("userID", userID));
		para.add(new Param("shopID", shopID));
		para.add(new Param("sdate", sdate));
		para.add(new Param("tdate", tdate));
		para.add(new Param("bran", bran));
		para.add(new Param("day30", day30));
		para.add(new Param("search", search));
		para.add(new Param("showall", showall));
		para.add(new Param("type", type));
		JSONObject rtn = CreateGetJSONObject("GetSalesRankingReports", para);
		JSONArray result;
		try {
			result = rtn.getJSONArray("Table");
		} catch (JSONException e) {
			e.printStackTrace();
			result = null;
		}
		return result;
	}

	/**
	 * Signed with the application's current user and shop rather than with arguments.
	 */
	public JSONObject GetPrintList(String type, String param) {
		List<Param> para = new ArrayList<Param>();
		para.add(new Param("userID", TigerPosApplication.getInstance().get_curUserID()));
		para.add(new Param("shopID", TigerPosApplication.getInstance().get_shopID()));
		para.add(new Param("type", type));
		para.add(new Param("param", param));
		JSONObject rtn = CreateGetJSONObject("GetPrintList", para);
		return rtn;
	}

	/**
	 * Same Table unwrapping as GetSalesRankingReports, with only the date range as filters.
	 */
	public JSONArray GetSalesRankingbyUser(String userID, String shopID, Date sdate, Date tdate) {
		List<Param> para = new ArrayList<Param>();
		para.add(new Param("userID", userID));
		para.add(new Param("shopID", shopID));
		para.add(new Param("sdate", sdate));
		para.add(new Param("tdate", tdate));
		JSONObject rtn = CreateGetJSONObject("GetSalesRankingbyUser", para);
		JSONArray result;
		try {
			result = rtn.getJSONArray("Table");
		} catch (JSONException e) {
			e.printStackTrace();
			result = null;
		}
		return result;
	}

	/**
	 * The string argument named Date is sent under the key Date and is signed as yyyyMMdd when it
	 * is shaped yyyy-MM-dd.
	 */
	public JSONObject GetTotalBriefing(String userID, String shopID, String crid, String Date) {
		List<Param> para = new ArrayList<Param>();
		para.add(new Param("userID", userID));
		para.add(new Param("shopID", shopID));
		para.add(new Param("crid", crid));
		para.add(new Param("Date", Date));
		JSONObject rtn = CreateGetJSONObject("GetTotalBriefing", para);

		return rtn;
	}

	/**
	 * provider is an int Param. Only a null reply falls back to -1; an empty reply makes
	 * Integer.parseInt throw NumberFormatException.
	 */
	public int SaveExpressNO(String userID, String shopID, String transferNo, String cartonID, String expressNO,
			String type, int provider) {
		List<Param> para = new ArrayList<Param>();
		para.add(new Param("userID", userID));
		para.add(new Param("shopID", shopID));
		para.add(new Param("transferNo", transferNo));
		para.add(new Param("cartonID", cartonID));
		para.add(new Param("expressNO", expressNO));
		para.add(new Param("type", type));
		para.add(new Param("provider", provider));
		String rtn = CreateGet("SaveExpressNO", para);

		int result = -1;
		if (rtn != null)
			result = Integer.parseInt(rtn);
		return result;
	}

	/**
	 * The Table array is returned, or null when the key is missing.
	 */
	public JSONArray GetSalesUsers(String userID, String shopID) {
		List<Param> para = new ArrayList<Param>();
		para.add(new Param("userID", userID));
		para.add(new Param("shopID", shopID));
		JSONObject rtn = CreateGetJSONObject("GetSalesUsers", para);
		JSONArray result;
		try {
			result = rtn.getJSONArray("Table");
		} catch (JSONException e) {
			e.printStackTrace();
			result = null;
		}
		return result;
	}

	/**
	 * mobi is URL-encoded in the query but signed raw; the Table array or null is returned.
	 */
	public JSONArray SearchWWSCard(String userID, String shopID, String mobi) {
		List<Param> para = new ArrayList<Param>();
		para.add(new Param("userID", userID));
		para.add(new Param("shopID", shopID));
		para.add(new Param("mobi", mobi));
		JSONObject rtn = CreateGetJSONObject("SearchWWSCard", para);
		JSONArray result;

		try {
			result = rtn.getJSONArray("Table");
		} catch (JSONException e) {
			e.printStackTrace();
			result = null;

		}
		return result;
	}

	/**
	 * The Table array is returned, or null when it is missing.
	 */
	public JSONArray GenRephHead(String userID, String shopID) {
		List<Param> para = new ArrayList<Param>();
		para.add(new Param("userID", userID));
		para.add(new Param("shopID", shopID));
		JSONObject rtn = CreateGetJSONObject("GenRephHead", para);
		JSONArray result;
		try {
			result = rtn.getJSONArray("Table");
		} catch (JSONException e) {
			e.printStackTrace();
			result = null;
		}
		return result;
	}

	/**
	 * Returns the reply object without Table unwrapping.
	 */
	public JSONObject GetRephDetail(String userID, String shopID, String txnt) {
		List<Param> para = new ArrayList<Param>();
		para.add(new Param("userID", userID));
		para.add(new Param("shopID", shopID));
		para.add(new Param("txnt", txnt));
		return CreateGetJSONObject("GetRephDetail", para);
	}

	/**
	 * Returns only the first row of Table. An empty Table makes getJSONObject(0) throw
	 * JSONException, so it gives null, just like a missing Table.
	 */
	public JSONObject CheckRephTime(String userID, String shopID) {
		List<Param> para = new ArrayList<Param>();
		para.add(new Param("userID", userID));
		para.add(new Param("shopID", shopID));
		JSONObject rtn = CreateGetJSONObject("CheckRephTime", para);
		JSONObject result;
		try {
			result = rtn.getJSONArray("Table").getJSONObject(0);
		} catch (JSONException e) {
			e.printStackTrace();
			result = null;
		}
		return result;
	}

	/**
	 * floor is an int Param, and the sdate and tdate Date Params are signed as yyyyMMdd; the raw
	 * quote-stripped reply is returned.
	 */
	public String CreateOneToOneTxnt(String userID, String shopID, Date sdate, Date tdate, int floor) {
		List<Param> para = new ArrayList<Param>();
		para.add(new Param("userID", userID));
		para.add(new Param("shopID", shopID));
		para.add(new Param("sdate", sdate));
		para.add(new Param("tdate", tdate));
		para.add(new Param("floor", floor));
		return CreateGet("CreateOneToOneTxnt", para);
	}

	public String CreateNewTxnt(String userID, String shopID) {
		List<Param> para = new ArrayList<Param>();
		para.add(new Param("userID", userID));
		para.add(new Param("shopID", shopID));
		return CreateGet("CreateNewTxnt", para);
	}

	/**
	 * sqty and rqty must be non-null because intValue is called on them before the request. Any
	 * exception from parsing the reply, including the NumberFormatException that Integer.parseInt
	 * throws for a null or empty reply, gives -1.
	 */
	public Integer SaveRephDetail(String userID, String shopID, String txnt, String skun, Integer sqty, Integer rqty) {

		Integer result;

		List<Param> para = new ArrayList<Param>();
		para.add(new Param("userID", userID));
		para.add(new Param("shopID", shopID));
		para.add(new Param("txnt", txnt));
		para.add(new Param("skun", skun));
		para.add(new Param("sqty", sqty.intValue()));
		para.add(new Param("rqty", rqty.intValue()));
		result = -1;
		String rtn = CreateGet("SaveRephDetail", para);
		try {
			result = Integer.parseInt(rtn);
		} catch (Exception e) {
			result = -1;
		}
		return result;
	}

	/**
	 * Same catch-all as SaveRephDetail: anything other than a parsable integer reply becomes -1.
	 */
	public int ConfirmReph(String userID, String shopID, String txnt) {

		Integer result;

		List<Param> para = new ArrayList<Param>();
		para.add(new Param("userID", userID));
		para.add(new Param("shopID", shopID));
		para.add(new Param("txnt", txnt));

		result = -1;
		String rtn = CreateGet("ConfirmReph", para);
		try {
			result = Integer.parseInt(rtn);
		} catch (Exception e) {
			result = -1;
		}

		return result;
	}

	/**
	 * Returns the first Table row, or null when the reply has no Table or an empty one.
	 */
	public JSONObject GetSalesQty(String userID, String shopID, String txnt, String skun) {

		List<Param> para = new ArrayList<Param>();
		para.add(new Param("userID", userID));
		para.add(new Param("shopID", shopID));
		para.add(new Param("txnt", txnt));
		para.add(new Param("skun", skun));
		JSONObject rtn = CreateGetJSONObject("GetSalesQty", para);
		JSONObject re;
		try {
			re = rtn.getJSONArray("Table").getJSONObject(0);
		} catch (JSONException e) {
			e.printStackTrace();
			re = null;
		}

		return re;
	}

	/**
	 * Check is sent as text, so a true or false value is signed in upper case. The first Table row
	 * is returned, or null.
	 */
	public JSONObject CheckOrLockStaffDiscount(String userID, String shopID, String crid, String cartID, String param,
			String Check) {

		List<Param> para = new ArrayList<Param>();
		para.add(new Param("userID", userID));
		para.add(new Param("shopID", shopID));
		para.add(new Param("crid", crid));
		para.add(new Param("cartID", cartID));
		para.add(new Param("param", param));
		para.add(new Param("Check", Check));
		JSONObject rtn = CreateGetJSONObject("CheckOrLockStaffDiscount", para);
		JSONObject re;
		try {
			re = rtn.getJSONArray("Table").getJSONObject(0);
		} catch (JSONException e) {
			e.printStackTrace();
			re = null;
		}

		return re;
	}

	/**
	 * Returns the whole Table array, not just its first row, or null when the key is missing.
	 */
	public JSONArray GetLockStaffDiscount(String userID, String shopID, String crid, String cartID) {

		List<Param> para = new ArrayList<Param>();
		para.add(new Param("userID", userID));
		para.add(new Param("shopID", shopID));
		para.add(new Param("crid", crid));
		para.add(new Param("cartID", cartID));
		JSONObject rtn = CreateGetJSONObject("GetLockStaffDiscount", para);
		JSONArray result;
		try {
			result = rtn.getJSONArray("Table");
		} catch (JSONException e) {
			e.printStackTrace();
			result = null;
		}
		return result;
	}

	/**
	 * A null or non-numeric reply is caught and gives -1, as in the replenishment calls.
	 */
	public int CancelStaffDiscount(String userID, String shopID, String crid, String cartID, String param) {
		Integer result;

		List<Param> para = new ArrayList<Param>();
		para.add(new Param("userID", userID));
		para.add(new Param("shopID", shopID));
		para.add(new Param("crid", crid));
		para.add(new Param("cartID", cartID));
		para.add(new Param("param", param));
		result = -1;
		String rtn = CreateGet("CancelStaffDiscount", para);
		try {
			result = Integer.parseInt(rtn);
		} catch (Exception e) {
			result = -1;
		}
		return result;
	}

	/**
	 * Same request shape and first-row unwrapping as CheckOrLockStaffDiscount, sent to
	 * CheckOrLockVoucher.
	 */
	public JSONObject CheckOrLockVoucher(String userID, String shopID, String crid, String cartID, String param,
			String Check) {

		List<Param> para = new ArrayList<Param>();
		para.add(new Param("userID", userID));
		para.add(new Param("shopID", shopID));
		para.add(new Param("crid", crid));
		para.add(new Param("cartID", cartID));
		para.add(new Param("param", param));
		para.add(new Param("Check", Check));
		JSONObject rtn = CreateGetJSONObject("CheckOrLockVoucher", para);
		JSONObject re;
		try {
			re = rtn.getJSONArray("Table").getJSONObject(0);
		} catch (JSONException e) {
			e.printStackTrace();
			re = null;
		}

		return re;
	}

	/**
	 * Carries no param value; any reply that does not parse as an integer gives -1.
	 */
	public int CancelVoucher(String userID, String shopID, String crid, String cartID) {
		Integer result;

		List<Param> para = new ArrayList<Param>();
		para.add(new Param("userID", userID));
		para.add(new Param("shopID", shopID));
		para.add(new Param("crid", crid));
		para.add(new Param("cartID", cartID));

		result = -1;
		String rtn = CreateGet("CancelVoucher", para);
		try {
			result = Integer.parseInt(rtn);
		} catch (Exception e) {
			result = -1;
		}
		return result;
	}

	/**
	 * shopID comes before userID, and trandate is a Date Param signed as yyyyMMdd. The raw
	 * quote-stripped reply is returned without interpretation.
	 */
	public String TransactionCancelV2(String shopID, String userID, Date trandate, String crid, int sequence) {
		List<Param> para = new ArrayList<Param>();
		para.add(new Param("shopID", shopID));
		para.add(new Param("userID", userID));
		para.add(new Param("trandate", trandate));
		para.add(new Param("crid", crid));
		para.add(new Param("sequence", sequence));
		return CreateGet("TransactionCancelV2", para);
	}

	/**
	 * Same parameters and order as TransactionCancelV2, so both produce the same signed text and
	 * differ only in the method name in the URL.
	 */
	public String TransactionQureyV2(String shopID, String userID, Date trandate, String crid, int sequence) {
		List<Param> para = new ArrayList<Param>();
		para.add(new Param("shopID", shopID));
		para.add(new Param("userID", userID));
		para.add(new Param("trandate", trandate));
		para.add(new Param("crid", crid));
		para.add(new Param("sequence", sequence));
		return CreateGet("TransactionQureyV2", para);
	}

	/**
	 * Fourteen values are signed in the listed order. amount is a float Param: if its text has a
	 * dot followed only by digits, only the part before the dot enters the signature, while the
	 * URL keeps the full amount. The list fields are URL-encoded as the caller formats them, and
	 * any that read true or false or look like a date are normalised for the signature like other
	 * values.
	 */
	public String TransactionCreateAndPayV3(String shopID, String userID, String sonicCode, Date trandate, String crid,
			int sequence, float amount, String type, String couponsConsume, String couponsList, String goodsList,
			String goodsNames, String goodsPrice, String goodsQty) {
		List<Param> para = new ArrayList<Param>();
		para.add(new Param("shopID", shopID));
		para.add(new Param("userID", userID));
		para.add(new Param("sonicCode", sonicCode));
		para.add(new Param("trandate", trandate));
		para.add(new Param("crid", crid));
		para.add(new Param("sequence", sequence));
		para.add(new Param("amount", amount));
		para.add(new Param("type", type));
		para.add(new Param("couponsConsume", couponsConsume));
		para.add(new Param("couponsList", couponsList));
		para.add(new Param("goodsList", goodsList));
		para.add(new Param("goodsNames", goodsNames));
		para.add(new Param("goodsPrice", goodsPrice));
		para.add(new Param("goodsQty", goodsQty));

		return CreateGet("TransactionCreateAndPayV3", para);
	}

	/**
	 * Sends the date under the key Date as a Date Param and returns the Table array of the reply,
	 * or null when it is missing.
	 */
	public JSONArray GetTotalInvyDetail(String userID, String shopID, String showall, Date date) {

		List<Param> para = new ArrayList<Param>();
		para.add(new Param("userID", userID));
		para.add(new Param("shopID", shopID));
		para.add(new Param("showall", showall));
		para.add(new Param("Date", date));

		JSONObject rtn = CreateGetJSONObject("GetTotalInvyDetail", para);
		JSONArray result;
		try {
			result = rtn.getJSONArray("Table");
		} catch (JSONException e) {
			e.printStackTrace();
			result = null;
		}
		return result;
	}

}
