/*
 * Issues blocking HTTP GET requests with a new DefaultHttpClient each time and turns the body into
 * a JSONObject, a JSONArray or a string with its quotes stripped. The table helpers then pull one
 * named array out of an object response. Failures are printed and turned into null, or into an
 * empty array, so callers check the return value instead of catching exceptions. The calls block,
 * so they belong off the UI thread.
 */
package com.fenbetec.tigeranywherepad.common;

import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JsonUtil
{
	
	public static JSONObject GetHttpJson(String url)
	{
		JSONObject jb = null;
		try
		{
			// A CR or LF left in the url would make HttpGet reject it as an invalid URI.
			url=url.replace("\r", "");
			url=url.replace("\n", "");
			HttpGet request = new HttpGet(url);
			DefaultHttpClient httpClient = new DefaultHttpClient();
			HttpResponse response = httpClient.execute(request);
			String jsonstr = "";
			// A status other than 200 leaves the body empty, and parsing "" then throws, so the
			// method returns null.
			if (response.getStatusLine().getStatusCode() == HttpStatus.SC_OK)
			{
				jsonstr = EntityUtils.toString(response.getEntity());
			}
			// Closes the client's connections, whatever the status.
			httpClient.getConnectionManager().shutdown();
			jb = new JSONObject(jsonstr);
		}
		catch (Exception e)
		{
			e.printStackTrace();
			jb = null;
		}

		return jb;

	}
	public static JSONArray GetHttpJsonArray(String url)
	{
		JSONArray jb = null;
		try
		{
			url=url.replace("\r", "");
			url=url.replace("\n", "");
			
			HttpGet request = new HttpGet(url);
			DefaultHttpClient httpClient = new DefaultHttpClient();
			HttpResponse response = httpClient.execute(request);
			String jsonstr = "";
			if (response.getStatusLine().getStatusCode() == HttpStatus.SC_OK)
			{
				jsonstr = EntityUtils.toString(response.getEntity());
			}
			// Closes the client's connections, whatever the status.
			httpClient.getConnectionManager().shutdown();
			jb = new JSONArray(jsonstr);
		}
		catch (Exception e)
		{
			e.printStackTrace();
			jb = null;
		}

		return jb;

	}
	
	public static String GetHttpJsonStr(String url)
	{
		String jsonstr = "";
		try
		{
			url=url.replace("\r", "");
			url=url.replace("\n", "");
			HttpGet request = new HttpGet(url);
			DefaultHttpClient httpClient = new DefaultHttpClient();
			HttpResponse response = httpClient.execute(request);
            
			if (response.getStatusLine().getStatusCode() == HttpStatus.SC_OK)
			{
		        jsonstr = EntityUtils.toString(response.getEntity());
			}
			// Closes the client's connections, whatever the status.
			httpClient.getConnectionManager().shutdown();
			// Strips every double quote, so a quoted body "OK" comes back as OK. A non-200 reply
			// returns an empty string, while an exception returns null.
			jsonstr =  jsonstr.replace("\"", "");
		}
		catch(Exception e)
		{
			e.printStackTrace();
			jsonstr = null;
		}
		return jsonstr;
	
	}

	/**
	 * Never returns null: if the request fails or the key is absent, an empty JSONArray comes
	 * back.
	 */
	public static JSONArray GetHttpJsonArrayToTable(String url,String table)
	{
		JSONObject ds=GetHttpJson(url);
		
		JSONArray tb=new JSONArray();
		if (ds != null)
		{
				try
				{
					tb=ds.getJSONArray(table);
				}
				catch(JSONException e)
				{
					e.printStackTrace();
				}
			
		}
		return tb;
	
	}
	/**
	 * Calls GetHttpJson and then takes the same steps as the JSONObject overload below.
	 */
	public static List<JSONObject> GetHttpListToTable(String url,String table)
	{
		JSONObject ds=GetHttpJson(url);
		
		JSONArray tb=new JSONArray();
		if (ds != null)
		{
				try
				{
					tb=ds.getJSONArray(table);
				}
				catch(JSONException e)
				{
					e.printStackTrace();
				}
			
		}
		// Stays null only when JsonHelper.toList throws JSONException.
		List<JSONObject> lst=null;
		try
		{
			lst=JsonHelper.toList(tb);
		}
		catch(JSONException e)
		{
			e.printStackTrace();
		}
		return lst;
	
	}
	public static List<JSONObject> GetHttpListToTable(JSONObject ds,String table)
	{
		JSONArray tb=new JSONArray();
		if (ds != null)
		{
				try
				{
					tb=ds.getJSONArray(table);
				}
				catch(JSONException e)
				{
					e.printStackTrace();
				}
			
		}
		List<JSONObject> lst=null;
		try
		{
			lst=JsonHelper.toList(tb);
		}
		catch(JSONException e)
		{
			e.printStackTrace();
		}
		return lst;
	
	}
}
