/*
 * Drives a receipt printer over Bluetooth through the BtSAC library and reports each step in a
 * full-screen popup. InitPrinter must run before ShowTransactionSuccefulMsg, because it sets the
 * Context, inflates the popup view, registers one broadcast receiver, asks the user to enable
 * Bluetooth and schedules a first connection attempt. ShowTransactionSuccefulMsg stores the lines,
 * resets the per-job counters, shows the popup and calls Print. If no link is up yet, Print opens
 * one, and the ACL-connected broadcast later posts Print again after two seconds. The _hasPrint
 * flag makes Print send a job at most once, and every outcome ends with a delayed message that
 * dismisses the popup.
 */
package com.norvarix.tigerpos.device;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.TextView;

import btsearchandconnect.BtSAC;

import com.fenbetec.tigeranywherepad.R;
import com.norvarix.tigerpos.app.TigerPosApplication;

import java.util.List;

public class BTPrinter_BM9000 {
	/**
	 * Set by InitPrinter. It supplies resources, registers the receiver and starts the
	 * enable-Bluetooth activity.
	 */
	Context _content=null;
	private static BTPrinter_BM9000 _prt = null; // Make a singleton here;
	private View _popupView;
	PopupWindow _popupWindow;
	ProgressBar _progressBar1;
	TextView _textView1;
	/**
	 * An empty address stops both ConnectPrinter and Print with a "no printer address" message.
	 */
	private String _curprt_Address ="";
	private List<PrintTextItem> _printList;
	private final int ACTIVITYRESULT_ENABLEBT = 0;
	private BluetoothAdapter myBTAdapter = null;
	private IntentFilter intentFilter = null;
	private BroadcastReceiver broadcastReceiver = null;
	/**
	 * Becomes true once Print reaches its sending branch, even when the list is null.
	 * ShowTransactionSuccefulMsg clears it for the next job.
	 */
	private boolean _hasPrint=false;
	
	/**
	 * Counts reConnect runs. The disconnect handler reports failure only when this equals
	 * MAXRECONNECT exactly.
	 */
	private int _reconnect=0;
	private int MAXRECONNECT=5;
	private int _reprint=0;
	
	/**
	 * Field initializers create Handler objects with the no-argument constructor, so the first
	 * call must come from a thread with a Looper, normally the main thread.
	 */
	public static synchronized BTPrinter_BM9000 getInstance() {
        if (_prt == null) {
        	_prt = new BTPrinter_BM9000();
        }
        return _prt;
    }
	
	public BTPrinter_BM9000() {
		
		super();
		// Reads the saved address once. A later change must go through set_curprt_Address.
		_curprt_Address = TigerPosApplication.getInstance().get_BTPrinterAddress();
		
	}
	/**
	 * Exceptions are swallowed, so calling this with no open link has no effect on the caller.
	 */
	public void Disconnect(){
		
		try {
			
			BtSAC.POS_CloseBt();
			
		} catch (Exception e) {
		}
		
	}
	public String get_curprt_Address() {
		return _curprt_Address;
	}
	public void set_curprt_Address(String _curprt_Address) {
		this._curprt_Address = _curprt_Address;
	}
	public void ShowTransactionSuccefulMsg(View parentView,List<PrintTextItem> printList) 
	{
		_printList=printList;
		_hasPrint=false;
		_reconnect=0;
		_reprint=0;
		// A new focusable popup is built for each job. If parentView is null it is never shown,
		// but the shared text view is still updated.
		_popupWindow =new PopupWindow(_popupView, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, true);
		_progressBar1.setVisibility(android.widget.ProgressBar.VISIBLE);
		_textView1.setText("打印，正在初始化...");
		if(parentView!=null)
		{
			_popupWindow.setTouchable(true);
			_popupWindow.setOutsideTouchable(true);
			// The empty background drawable is what lets PopupWindow react to outside touches.
			_popupWindow.setBackgroundDrawable(new BitmapDrawable(_content.getResources(),(Bitmap) null));
			_popupWindow.showAtLocation(parentView, Gravity.CENTER, 0, 0);
		}		
		
		// Null when InitPrinter was not called or the device has no Bluetooth adapter.
		if (myBTAdapter == null) {
			 // 设备不支持蓝牙
			_progressBar1.setVisibility(android.widget.ProgressBar.INVISIBLE);
			_textView1.setText("设备不支持蓝牙");
			mHandler_PopupWin_Close.sendEmptyMessageDelayed(0, 1500);
		} else {

			if (BtSAC.connectStatus() != 21) {
				BtSAC.connectStatus();
			}
			
			Print();
		}
		
	}
	
	public void InitPrinter(Context content)
	{
		_content=content;
		
		myBTAdapter = BluetoothAdapter.getDefaultAdapter();
		_popupView =((LayoutInflater) _content.getSystemService(_content.LAYOUT_INFLATER_SERVICE))
	   	  .inflate(com.fenbetec.tigeranywherepad.R.layout.btprinter_message, null);
		_progressBar1=(ProgressBar)_popupView.findViewById(com.fenbetec.tigeranywherepad.R.id.progressBar1);
		_textView1=(TextView)_popupView.findViewById(com.fenbetec.tigeranywherepad.R.id.textView1);
		InitBroadcastReciver();
		//蓝牙状态或是合法就开始连接
		ConnectBluetoolth();
		// Library setup and auto-pairing are skipped when the status is already 21 or 22.
		if (BtSAC.connectStatus() != 21&&BtSAC.connectStatus() != 22) {
			BtSAC.APP_init(_content);
			BtSAC.setAutoPair(true, "0000");
		}
		// reConnect calls ConnectPrinter after 2000 ms and then increments _reconnect.
		mHandler.postDelayed(reConnect, 2000);	
	}
	private void InitBroadcastReciver()
	{
		broadcastReceiver = new BroadcastReceiver() {
			public void onReceive(android.content.Context context,
					Intent intent) {

				String action = intent.getAction();
				BluetoothDevice device = (BluetoothDevice) intent
						.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);

				if (action.equals(BluetoothAdapter.ACTION_STATE_CHANGED)) {
					// The state comes from the adapter itself, not from the intent's extras.
					switch (myBTAdapter.getState()) {
					case BluetoothAdapter.STATE_ON:
						// 蓝牙已开启
						_textView1.setText("蓝牙已开");
						//蓝牙已开启就连接打印机
						mHandler.postDelayed(reConnect, 2000);	
						
						break;
					case BluetoothAdapter.STATE_TURNING_ON:
						// 正在开启蓝牙
						_textView1.setText("正在开启蓝牙...");
						break;
					case BluetoothAdapter.STATE_TURNING_OFF:
						// 正在关闭蓝牙
						_textView1.setText("正在关闭蓝牙...");
						break;
					case BluetoothAdapter.STATE_OFF:
						_textView1.setText("蓝牙已关");
						mHandler_PopupWin_Close.sendEmptyMessageDelayed(0, 1500);
						break;
					}
					
				}
				else if (action.equals(BluetoothDevice.ACTION_ACL_CONNECTED)) {

					if (device != null) {
						_textView1.setText("连接打印机成功");
						// A reprint is scheduled only while the current job is unsent and a list
						// exists. Print runs 2000 ms later.
						if(!_hasPrint)
						{
							if(_printList!=null)
							{							
								mHandler.postDelayed(rePrint, 2000);
							}
							
						}
					}
				} else if (action.equals(BluetoothDevice.ACTION_BOND_STATE_CHANGED)) {

					if (device != null) {
						String pairedDeviceAddress = device.getAddress();
					}
				} else if (action.equals(BluetoothDevice.ACTION_ACL_DISCONNECTED)||action.equals("ACTION_CONNECTFAILED")) {
					if (action.equals(BluetoothDevice.ACTION_ACL_DISCONNECTED)) {						
						_textView1.setText("连接断开");
			        }
					else if (action.equals("ACTION_CONNECTFAILED")) {
						_textView1.setText("连接打印机失败");
						mHandler_PopupWin_Close.sendEmptyMessageDelayed(0, 2000);
						// The early return closes the popup after 2000 ms without checking the
						// reconnect count.
						return;
			        }					
					if(_reconnect==MAXRECONNECT&&!_hasPrint)
					{
						_textView1.setText("连接打印机失败");
						mHandler_PopupWin_Close.sendEmptyMessageDelayed(0, 2000);
					}
					
				}
				else if (action.equals(BluetoothAdapter.ACTION_DISCOVERY_STARTED)) {
					_textView1.setText("正在搜索...");
				}
				else if (action.equals(BluetoothAdapter.ACTION_DISCOVERY_FINISHED)) 
				{
					if(BtSAC.connectStatus() != 22)
					{
						_textView1.setText(" 搜索完毕 ");
					}
				}
				else if (action.equals("ACTION_UPDATEINFO")) 
				{
					_textView1.setText("正在更新: "+intent.getStringExtra("EXTRA_UPDATEINFO"));
				}
				else if (action.equals(BluetoothDevice.ACTION_FOUND)) 
				{
					if (device != null) {
						// Any bonded device found during discovery triggers ConnectPrinter, which
						// still targets _curprt_Address and not this device.
						if(!_hasPrint&&device.getBondState() ==BluetoothDevice.BOND_BONDED)//do連接打印機
						{
							ConnectPrinter();
						}
						
					}
				}
			};
		};
		
		// Register the BroadcastReceiver
		// 搜索到蓝牙设备新的连接状态：复合广播事件
		intentFilter = new IntentFilter(BluetoothDevice.ACTION_FOUND);
		_content.registerReceiver(broadcastReceiver, intentFilter);

		// 设备连接状态：打印已连接事件
		intentFilter = new IntentFilter(BluetoothDevice.ACTION_ACL_CONNECTED);
		_content.registerReceiver(broadcastReceiver, intentFilter);

		// 设备连接状态：打印已断开事件
		intentFilter = new IntentFilter(BluetoothDevice.ACTION_ACL_DISCONNECTED);
		_content.registerReceiver(broadcastReceiver, intentFilter);

		// 配对过程状态广播
		intentFilter = new IntentFilter(BluetoothDevice.ACTION_BOND_STATE_CHANGED);
		_content.registerReceiver(broadcastReceiver, intentFilter);

		// 本地蓝牙状态改变广播(蓝牙开启/关闭)
		intentFilter = new IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED);
		_content.registerReceiver(broadcastReceiver, intentFilter);

		// 搜索开始广播
		intentFilter = new IntentFilter(BluetoothAdapter.ACTION_DISCOVERY_STARTED);
		_content.registerReceiver(broadcastReceiver, intentFilter);

		// 搜索结束广播
		intentFilter = new IntentFilter(BluetoothAdapter.ACTION_DISCOVERY_FINISHED);
		_content.registerReceiver(broadcastReceiver, intentFilter);
        // 连接失败广播（自定义的广播）
		intentFilter = new IntentFilter("ACTION_CONNECTFAILED");
		_content.registerReceiver(broadcastReceiver, intentFilter);
		
		// 打印机更新广播（自定义的广播）
		intentFilter = new IntentFilter("ACTION_UPDATEINFO");
		_content.registerReceiver(broadcastReceiver, intentFilter);		
	}
	
	public void ClosePopup()
	{
		if (_popupWindow != null && _popupWindow.isShowing()) {
			_popupWindow.dismiss();
		}
	}
	
	private void ConnectBluetoolth()
	{
		// Only when the adapter is neither on nor turning on. The request opens a system activity,
		// and the STATE_ON broadcast continues the flow.
		if (myBTAdapter.getState() != BluetoothAdapter.STATE_ON&&myBTAdapter.getState() != BluetoothAdapter.STATE_TURNING_ON) {
			Intent intentEnableBt = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
			intentEnableBt
					.putExtra(BluetoothAdapter.EXTRA_DISCOVERABLE_DURATION, 300);
			_content.startActivity(intentEnableBt);
		}		
	}
		
	public void ConnectPrinter() {
		String pairedDeviceMacString = "";
		// Each guard hides the progress bar, shows its reason and closes the popup after 1500 ms.
		if (myBTAdapter.getState() != BluetoothAdapter.STATE_ON) {
			_progressBar1.setVisibility(android.widget.ProgressBar.INVISIBLE);
			_textView1.setText("未打开蓝牙");
			mHandler_PopupWin_Close.sendEmptyMessageDelayed(0, 1500);
			return;
		}

		if (_curprt_Address.length() == 0) {
			_progressBar1.setVisibility(android.widget.ProgressBar.INVISIBLE);
			_textView1.setText("未设置打印机地址");
			mHandler_PopupWin_Close.sendEmptyMessageDelayed(0, 1500);
			return;
		}		

		// A connection is opened only when the status is neither 21 nor 22, so an existing link is
		// not reopened.
		if (BtSAC.connectStatus() != 21&&BtSAC.connectStatus() != 22&&_curprt_Address.length() != 0) 
		{
			pairedDeviceMacString = _curprt_Address;
			BtSAC.POS_OpenBt(pairedDeviceMacString);
			_textView1.setText("正在连接打印机...");
		}
	}

	private void SearchBluetoolthPrinter()
	{
		
	}

	//连接后执行这个Runnable，正常打印
	Runnable rePrint = new Runnable() {
		@Override
		public void run() {
			Print();
		}
	};
	Runnable reConnect = new Runnable() {
		@Override
		public void run() {
			ConnectPrinter();
			// Incremented after each attempt, whatever the result. ShowTransactionSuccefulMsg
			// resets it.
			_reconnect++;
		}
	};
	private void Print()
	{
		if(!_hasPrint)
		{						
			if(_curprt_Address.length() == 0) 
			{
				_progressBar1.setVisibility(android.widget.ProgressBar.INVISIBLE);
				_textView1.setText("未设置打印机地址");
				mHandler_PopupWin_Close.sendEmptyMessageDelayed(0, 2000);
			}
			else
			{
				Log.d("蓝牙状态", String.valueOf(BtSAC.connectStatus()));
				// There are three outcomes: open a link when the status is neither 21 nor 22, send
				// when it is 21, otherwise report failure and close.
				if(BtSAC.connectStatus() != 21&&BtSAC.connectStatus() != 22&&_curprt_Address.length() != 0)
				{
					BtSAC.POS_OpenBt(_curprt_Address);
					_progressBar1.setVisibility(android.widget.ProgressBar.INVISIBLE);
					_textView1.setText("连接打印机");
				}
				else if((BtSAC.connectStatus() == 21))
				{
					// Set before the null check, so an empty job still counts as finished in
					// FinishPrint.
					_hasPrint=true;
					
					if(_printList==null)
					{
						_progressBar1.setVisibility(android.widget.ProgressBar.INVISIBLE);
						_textView1.setText("没有打印内容");
						mHandler_PopupWin_Close.sendEmptyMessageDelayed(0, 1500);
						return;
					}
					// Each item is printed at its own x offset and followed by one feed. For three
					// items that gives three lines, then two extra feeds.
					for (int i = 0; i < _printList.size(); i++) {
						PrintTextItem item=_printList.get(i);
						BtSAC.POS_S_TextOut(item.get_text(), item.get_x(), 0, 0, 0, 0);
						BtSAC.POS_FeedLine();						
					}
					
					BtSAC.POS_FeedLine();
					BtSAC.POS_FeedLine();
					//打印微信号二维码
					if(_printQRCode){
						BtSAC.POS_S_TextOut("微信号：示例商店Example", 0, 0, 0, 0, 0);
						BtSAC.POS_FeedLine();
						// The drawable is decoded on each print and passed with 384 as its width
						// argument.
						BtSAC.POS_PrintPic(BitmapFactory.decodeResource(_content.getResources(),R.drawable.wx_g), 384, 0);
						BtSAC.POS_FeedLine();
						BtSAC.POS_FeedLine();
						BtSAC.POS_FeedLine();
						_printQRCode = false;
					}
					
					_progressBar1.setVisibility(android.widget.ProgressBar.INVISIBLE);
					_textView1.setText("已发送到打印机");
					BtSAC.POS_FeedLine();
					BtSAC.POS_FeedLine();
					mHandler_PopupWin_Close.sendEmptyMessageDelayed(0, 1500);
				}				
				else 
				{
					_textView1.setText("未能连接打印机");
					mHandler_PopupWin_Close.sendEmptyMessageDelayed(0, 1500);
				}
				_reprint++;
			}
		}		
	}
	/**
	 * Every message, whatever its content, just closes the popup. Callers send it delayed so the
	 * last status text stays readable.
	 */
	Handler mHandler_PopupWin_Close =new Handler(){
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			ClosePopup();			
		}
	};
	/**
	 * Runs the delayed reConnect and rePrint runnables.
	 */
	private Handler mHandler=new Handler();
	/**
	 * True once the current job's sending branch has run, including the null-list case.
	 */
	public boolean FinishPrint() {
		return _hasPrint;
	}
	/**標識紙小二維碼是否打印*/
	private boolean _printQRCode = false;
	
	public boolean is_printQRCode() {
		return _printQRCode;
	}
	/**
	 * Must be set before ShowTransactionSuccefulMsg for the picture to be included in that job.
	 */
	public void set_printQRCode(boolean _printQRCode) {
		this._printQRCode = _printQRCode;
	}
	
}
