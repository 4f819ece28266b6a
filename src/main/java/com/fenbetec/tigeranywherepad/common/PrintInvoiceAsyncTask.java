/*
 * Fetches an invoice's print lines on a background thread and sends them to the BTPrinter_BM9000
 * singleton on the UI thread. Print starts a fresh MyAsyncTask, whose doInBackground calls
 * Crm01Srv with the stored date, crid, invo and void status. onPostExecute hands the reply to
 * PrintData, which collects each "text" of the "print" array, turns on QR printing and shows the
 * lines through the printer. A listener set before the task completes is told when this ends.
 */
package com.fenbetec.tigeranywherepad.common;

import android.content.Context;
import android.os.AsyncTask;
import android.view.View;

import com.norvarix.tigerpos.device.BTPrinter_BM9000;
import com.norvarix.tigerpos.device.PrintTextItem;
import com.norvarix.tigerpos.service.Crm01Srv;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PrintInvoiceAsyncTask {

	private Context _content;
	private View _parentView;
	private String _crid;
	private String _date;
	private int _invo;
	/**
	 * Passed to the service unchanged, and stays "N" unless the six-argument constructor sets it.
	 */
	private String voidStatus="N";
	private OnPrintScuessListener mListener;
	private MyAsyncTask mTask;
	
	public PrintInvoiceAsyncTask(Context content,View parentView,String crid, String date, int invo) {
		this._crid=crid;
		this._date=date;
		this._invo=invo;
		this._content=content;
		this._parentView=parentView;
	}
	public PrintInvoiceAsyncTask(Context content,View parentView,String crid, String date, int invo,String voidStat) {
		this._crid=crid;
		this._date=date;
		this._invo=invo;
		this._content=content;
		this._parentView=parentView;
		this.voidStatus=voidStat;
	}
	public void setOnPrintScuessListener(OnPrintScuessListener listener) {
		this.mListener = listener;
	}
	
	public void Print() {
		// An AsyncTask runs only once per instance, so each call makes a new one.
		mTask = new MyAsyncTask();
		mTask.execute();
	}
	
	public void PrintData(JSONObject ds){
		
		List<PrintTextItem> lst = new ArrayList<PrintTextItem>();
		try {
			JSONArray dtPrint = ds.getJSONArray("print");
			for(int i=0;i<dtPrint.length();i++) {
				String s =dtPrint.getJSONObject(i).getString("text");
				lst.add(new PrintTextItem(s));
			}
			BTPrinter_BM9000.getInstance().set_printQRCode(true);
			BTPrinter_BM9000.getInstance().ShowTransactionSuccefulMsg(_parentView,lst);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		// Also runs after a JSONException, when nothing was sent to the printer.
		if(mListener!=null)
			mListener.PrintFinish(BTPrinter_BM9000.getInstance());
	
	}
	
	class MyAsyncTask extends AsyncTask<Void, Void, JSONObject> {
		@Override
		protected JSONObject doInBackground(Void... message) {
			JSONObject rtn = Crm01Srv.getInstance_2().GetPrintInvoiceData(_date, _crid, _invo,voidStatus);
			
			return rtn;
		}
		
		@Override
		protected void onPostExecute(JSONObject result) {
			PrintInvoiceAsyncTask.this.PrintData(result);
		}
		
	}

	/**
	 * 打印完成事件监听接口
	 */
	public interface OnPrintScuessListener {
		public void PrintFinish(BTPrinter_BM9000 printer);
	}
}
