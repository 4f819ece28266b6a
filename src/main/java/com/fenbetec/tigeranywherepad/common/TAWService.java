/*
 * Client for a remote service. Each method builds a GET url from the base URL, a method name and
 * URL-encoded parameters, fetches it through JsonUtil, and returns the JSON or a list mapped from
 * it. The base URL is read from TigerPosApplication once, when the instance is built, so the
 * application must be created first. The shop token, language and amount come from AppController
 * at call time.
 */
package com.fenbetec.tigeranywherepad.common;

import com.fenbetec.tigeranywherepad.bean.MatchupItem;
import com.norvarix.tigerpos.app.TigerPosApplication;
import com.norvarix.tigerpos.bean.Param;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TAWService {

	/**
	 * Base URL read in the constructor. CreateUrl appends the method name right after it with no
	 * separator.
	 */
	String _serviceURL = "";

	private static TAWService _service;

	/**
	 * Lazy singleton, so the base URL is fixed by the first call. The public constructor still
	 * lets callers make separate instances, and each one reads the URL again.
	 */
	public static synchronized TAWService getInstance() {
		if (_service == null) {
			_service = new TAWService();
		}
		return _service;
	}

	public TAWService() {
		this._serviceURL = TigerPosApplication.getInstance()
				.get_tawSrvUrl();

	}

	/**
	 * The quote stripping repeats what GetHttpJsonStr already does; a failed request stays null.
	 */
	protected String CreateGet(String Methd, List<Param> params) {
		String url = CreateUrl(Methd, params);
		String rtn = JsonUtil.GetHttpJsonStr(url);
		if (rtn != null) {
			rtn = rtn.replaceAll("\"", "");
		}
		return rtn;

	}

	/**
	 * Null when the request fails or the reply is not a JSON array.
	 */
	public JSONArray CreateGetJSONArray(String Methd, List<Param> params) {
		String url = CreateUrl(Methd, params);
		JSONArray rtn = JsonUtil.GetHttpJsonArray(url);

		return rtn;

	}

	/**
	 * Null when the request fails, the status is not 200, or the body is not a JSON object.
	 */
	protected JSONObject CreateGetJSONObject(String Methd, List<Param> params) {
		String url = CreateUrl(Methd, params);
		JSONObject rtn = JsonUtil.GetHttpJson(url);

		return rtn;

	}

	public String CreateUrl(String Methd, List<Param> params) {
		// For Methd "GetTAWShopConfig" and one param with key shoptoken and value "a b", the
		// result is base + "GetTAWShopConfig?shoptoken=a+b&". Every pair ends in "&", and with no
		// params the url ends in "?".
		StringBuffer url = new StringBuffer();
		String ParaValue = "";
		url.append(this._serviceURL + Methd + "?");
		if (params != null && !params.isEmpty()) {
			for (int i = 0; i < params.size(); i++) {
				Param par = params.get(i);
				String pv;
				try {
					// Only values are encoded, in UTF-8 form encoding, so a space becomes "+" and
					// "&" becomes "%26". Keys go in as given.
					pv = URLEncoder.encode(par.getValue(), "UTF-8");
				} catch (UnsupportedEncodingException e) {
					e.printStackTrace();
					pv = par.getValue();
				}
				url.append(par.getKey() + "=" + pv + "&");

				if ("remark".equalsIgnoreCase(par.getKey())) {
					continue;
				} else {
					java.text.SimpleDateFormat format2 = new java.text.SimpleDateFormat(
							"yyyyMMdd");
					if (par.IsDate()) {
						ParaValue = ParaValue + format2.format(par.get_date());

					} else {
						String val = par.getValue();
						if (val.length() == 10
								&& val.substring(4, 5).equals("-")
								&& val.substring(7, 8).equals("-")) {
							java.text.SimpleDateFormat format1 = new java.text.SimpleDateFormat(
									"yyyy-MM-dd");

							try {
								Date dt;

								dt = format1.parse(val);
								val = format2.format(dt);
							} catch (ParseException e) {
								e.printStackTrace();
							}

						} else if ((val.length() >= 8
								&& val.substring(4, 5).equals("-") && val
								.substring(6, 7).equals("-"))) {
							java.text.SimpleDateFormat format1 = new java.text.SimpleDateFormat(
									"yyyy-M-d");

							try {
								Date dt;

								dt = format1.parse(val);
								val = format2.format(dt);
							} catch (ParseException e) {
								e.printStackTrace();
							}
						}
						if (val.indexOf(".") != -1) {
							if (isNumeric(val.substring(val.indexOf(".") + 1))) {
								val = val.substring(0, val.indexOf("."));
							}
						}
						if (val.equalsIgnoreCase("true")
								|| val.equalsIgnoreCase("false")) {
							val = val.toUpperCase();
						}
						ParaValue = ParaValue + val;
					}
				}

			}
		}

		return url.toString();
	}

	/**
	 * True when every character is a digit, checked from the end: "50" gives true, "5a" gives
	 * false, and "" gives true because the loop exits at once.
	 */
	private boolean isNumeric(String str) {
		int i = str.length();
		do {
			if (--i < 0) {
				return true;
			}
		} while (Character.isDigit(str.charAt(i)));
		return false;

	}

	// ---------------------------------------------------------------------------------------------------
	public JSONObject GetTAWImageData() {

		// Takes no parameters, so the url is the base followed by "GetTAWImageData?".
		JSONObject rtn = this.CreateGetJSONObject(
				"GetTAWImageData", null);
		return rtn;
	}
	
	public JSONObject GetTAWShopConfig() {
		List<Param> para = new ArrayList<Param>();
		// Sends the token that AppController holds at call time.
		para.add(new Param("shoptoken", AppController.GetToken()));
		JSONObject rtn = this.CreateGetJSONObject(
				"GetTAWShopConfig",para);
		return rtn;
	}
	public JSONObject IsDrawByAmount(String orderID) {
		List<Param> para = new ArrayList<Param>();
		para.add(new Param("shoptoken", AppController.GetToken()));
		para.add(new Param("orderID",orderID));
		// The amount goes out as String.valueOf of AppController's current shopping amount.
		para.add(new Param("amount",String.valueOf(AppController.get_shoppingAmount())));
		JSONObject rtn = this.CreateGetJSONObject(
				"IsDrawByAmount",para);
		return rtn;
	}
	public List<MatchupItem> GetMatchupByStyle(String styleID) {
		List<Param> para = new ArrayList<Param>();
		para.add(new Param("langID", AppController.GetCurrentLangID()));
		para.add(new Param("customerToken", AppController.GetToken()));
		para.add(new Param("styleID", styleID));
		JSONObject rtn = this.CreateGetJSONObject(
				"GetMatchupByStyle",para);
		// Category matches come first, then style matches, each in reply order.
		List<MatchupItem> lst = new ArrayList<MatchupItem>();
		try {
			// A missing key or a wrong type throws JSONException, and the items added so far are
			// then returned.
			JSONObject result = rtn.getJSONObject("GetMatchupByStyleResult");
			JSONArray MatchCates = result.getJSONArray("MatchCates");
			JSONArray MatchStyles = result.getJSONArray("MatchStyles");
			JSONObject data;
			String id="";
			String name="";
			String imageUrl="";
			String opric="";
			String npric="";
			MatchupItem item;
			if(MatchCates!=null && MatchCates.length()>0){
				for(int i=0;i<MatchCates.length();i++){
					data = MatchCates.getJSONObject(i);
					id = data.getString("ID");
					name = data.getString("Name");
					// Category image URLs are built from a fixed path plus the ID and ".jpg",
					// while style image URLs come from the reply's ImageUrl.
					imageUrl = "http://images.shop.example/materiel/GIO/CN/workpage/140423/taw/400/"+id+".jpg";
					item = new MatchupItem();
					item.set_id(id);
					item.set_type("cate");
					item.set_name(name);
					item.set_imageUrl(imageUrl);
					lst.add(item);
				}
			}
			if(MatchStyles!=null && MatchStyles.length()>0){
				for(int i=0;i<MatchStyles.length();i++){
					data = MatchStyles.getJSONObject(i);
					id = data.getString("ID");
					name = data.getString("Name");
					imageUrl = data.getString("ImageUrl");
					opric = data.getString("OriginalPrice");
					npric = data.getString("NewPrice");
					item = new MatchupItem();
					item.set_id(id);
					item.set_type("style");
					item.set_name(name);
					item.set_imageUrl(imageUrl);
					// Prices arrive as strings and are parsed here, and only style items carry
					// them.
					item.set_originalPrice(Float.parseFloat(opric));
					item.set_newPrice(Float.parseFloat(npric));
					lst.add(item);
				}
			}
			
		} catch (JSONException e) {
			e.printStackTrace();
		}

		return lst;
	}
	// ---------------------------------------------------------------------------------------------------
}
