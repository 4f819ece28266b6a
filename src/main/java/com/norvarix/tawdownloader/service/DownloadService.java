/*
 * Runs a background pipeline that pulls catalogue data from a remote web service, saves each
 * response as an XML cache file, and downloads the referenced images to local files when the
 * server copy is newer. DownLoadData starts one DownLoadThread, which runs the steps in a fixed
 * order. Each step appends image URLs to the shared _downLoadList and fills StyleList, CateList
 * and _downLoadStyle for the steps after it. DownImage drains the list at two points in the run.
 * Progress goes as numbered messages to mHandlerMsg, which updates one status-bar notification
 * and, if enabled, sends broadcasts. A cancel flag, checked between items and steps, ends the run
 * early.
 */
package com.norvarix.tawdownloader.service;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Binder;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.os.Process;
import android.util.Log;
import android.widget.RemoteViews;

import com.FensaLio.WebServices.AppsFunc.Category;
import com.FensaLio.WebServices.AppsFunc.Color;
import com.FensaLio.WebServices.AppsFunc.DomainGroup;
import com.FensaLio.WebServices.AppsFunc.DomainItemData;
import com.FensaLio.WebServices.AppsFunc.MenuGroup;
import com.FensaLio.WebServices.AppsFunc.Style;
import com.FensaLio.WebServices.AppsFunc.VectorDomainGroup;
import com.FensaLio.WebServices.AppsFunc.VectorMenuGroup;
import com.FensaLio.WebServices.AppsFunc.VectorStyle;
import com.FensaLio.WebServices.AppsFunc.WS_Enums;
import com.fenbetec.tigeranywherepad.R;
import com.fenbetec.tigeranywherepad.common.AppController;
import com.fenbetec.tigeranywherepad.common.DownUtil;
import com.fenbetec.tigeranywherepad.common.PictUtil;
import com.fenbetec.tigeranywherepad.common.SoapObjectUtil;
import com.fenbetec.tigeranywherepad.common.TAWService;
import com.fenbetec.tigeranywherepad.common.Utility;
import com.norvarix.tawdownloader.bean.TaskInfo;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class DownloadService extends Service
{
	public static final String TAG="DownloadService";	
	/**
	 * Returned from onBind so that a bound client can get the service object and call its public
	 * methods directly, such as DownLoadData and CancelLoadData.
	 */
	public class ServiceBinder extends Binder 
	{
	    public DownloadService getService() 
	    {
        	return DownloadService.this;
    	}
	}
	private static final String ACTION_UPDATE="com.norvarix.tawdownloader.service.UPDATE";
	private static final String ACTION_FINISHED="com.norvarix.tawdownloader.service.FINISHED";
	private static final int DOWNLOAD_STATUS_UPDATE=0;
	private static final int DOWNLOAD_STATUS_SUCCESS=1;
	private static final int DOWNLOAD_STATUS_FAILED=2;
	/**
	 * Every notification is posted under this one id, so each new notice replaces the previous one
	 * rather than stacking.
	 */
	private static final int NOTIFY_ID=0x1234;
	
	private ServiceBinder mBinder=null;
	private ArrayList<TaskInfo> mDownloadQueue = null;
	private boolean isRunning=false;
	/**
	 * Set only through notifyToActivity; while false, the matching broadcasts are skipped but the
	 * notification is still updated.
	 */
	private boolean bNotifyWhenUpdate=false;
	private boolean bNotifyWhenFinished=false;
	
	/**
	 * True from the worker's first data step until it posts its finish or cancel message;
	 * DownLoadData refuses to start a run while it is set.
	 */
	private boolean isDowningData = false;
	private boolean isCancelDowningData = false;
	/**
	 * Shared queue of image URLs that several steps append to and DownImage drains; it is not
	 * cleared when a run starts, so items left by a cancelled download stay queued for the next
	 * run.
	 */
	private ArrayList<DownLoadItem> _downLoadList=null;
	private VectorDomainGroup Domains = null;
	private Map<String, Style> StyleList=null;
	private Map<String, Category> CateList=null;
	/**
	 * Ids of styles whose details were already fetched in this run, used by GetTabsCate to skip
	 * them; cleared at the start of each run.
	 */
	private ArrayList<String> _downLoadStyle=null;
    private NotificationManager mNotificationManager;
    private Notification mNotification;
	private RemoteViews mRemoteView;
	private DownLoadThread _downThread=null;	
	
	private ArrayList<ImageData> _imageData = null;
	/**
	 * Search cursor into _imageData; lookups start here because images are usually requested in
	 * list order.
	 */
	int _curImageIndex = 0;
	int fileSize = 0;
	int downloadSize = 0;
	
	/**
	 * Label of the current pipeline step, put in front of every progress text shown or broadcast.
	 */
	private String mCurStep;
	
	@Override
	public void onCreate() 
	{
		super.onCreate();		
		Log.d(TAG, "onCreate");
		mBinder=new ServiceBinder();
		mDownloadQueue=new ArrayList<TaskInfo>();
    	
    	//notification
    	mNotificationManager= (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        // One notification object is reused and changed for each message; branches that leave out
        // icon or time keep the values from the last notice.
        mNotification=new Notification();
        mRemoteView= new RemoteViews(this.getPackageName(), R.layout.remote_view_layout);
		_downLoadList=new ArrayList<DownLoadItem>();
		StyleList=new HashMap<String, Style>();
		CateList=new HashMap<String, Category>();
		_downLoadStyle=new ArrayList<String>();
	}

	@Override
	public void onStart(Intent intent, int startId) 
	{
		Log.i(TAG, "ExampleService-onStart");
		super.onStart(intent, startId);
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) 
	{
		Log.d(TAG, "onStartCommand");
		// Starting the service does not start a download; only a call to DownLoadData does.
		// START_STICKY asks the system to recreate the service if it is killed.
		return START_STICKY;
	}

	@Override
	public IBinder onBind(Intent intent) 
	{
		Log.d(TAG, "onBind");
		return mBinder;
	}
	
	@Override
	public void onDestroy()
	{
		super.onDestroy();		
		// A run in progress stops at its next check.
		isCancelDowningData = true;
		mBinder=null;
		mDownloadQueue=null;
    	
    	//notification
    	mNotificationManager= null;
        mNotification=null;
        mRemoteView=null;
		Log.d(TAG, "onDestroy");
	}

	
	/**
	 * Turns the progress and finish broadcasts on or off independently.
	 */
	public void notifyToActivity(boolean bUpdate,boolean bFinished) 
	{
		this.bNotifyWhenUpdate=bUpdate;
		this.bNotifyWhenFinished=bFinished;
	}
	
	public void addTaskInQueue(TaskInfo ti)
	{
	}
	
	/**
	 * The first task with the id is either flagged as cancelled (status 1 becomes 2) or removed if
	 * not running; the loop stops after that match, so the index shift from removal does no harm.
	 */
	public void cancelTaskById(int id) 
	{
		Log.d("DownloadService", "cancelTaskById id = " + id);
		for (int i=0;i<mDownloadQueue.size();i++)
		{
			TaskInfo ti=mDownloadQueue.get(i);
			if (ti.getTaskId()==id)
			{
				if (ti.getStatus()==1)	//running
					ti.setStatus(2);	//user cancel
				else
					mDownloadQueue.remove(i);
				break;
			}
		}
	}

	/**
	 * Returns true when the file is missing, no server list is loaded, or the URL is not in that
	 * list. A listed URL returns true only when the local file is older than the server's modified
	 * date.
	 */
	public boolean CheckNeedDownLoad(String path, String targetFile)
	{
		boolean rtn = true;
		File fileExists = new File(targetFile);
		if (fileExists.exists() && _imageData != null)
		{
			long date = fileExists.lastModified();
			Date modifyDate2 = new Date(date);
			ImageData itemX = null;
			// Searches from the cursor to the end first, then wraps around from 0 up to the
			// cursor. With three items, cursor 2 and a match at index 0, index 2 misses, the
			// second loop finds index 0 and moves the cursor there. Matching ignores case.
			for (int i = _curImageIndex; i < _imageData.size(); i++)
			{	
				ImageData item = _imageData.get(i);		         
				if (item.Url.equalsIgnoreCase(path))
				{
					itemX = item;
					_curImageIndex = i;
					break;
				}
			}
			
			if (itemX == null)
			{
				for (int i = 0; i < _curImageIndex; i++)
				{
					if (i < _imageData.size())
					{
						ImageData item = _imageData.get(i);
						if (item.Url.equalsIgnoreCase(path))
						{
							itemX = item;
							_curImageIndex = i;
							break;
						}
					}
				}			
			}
			
			// Example: a file written at time 1000 with a listed date of 2000 is fetched again; a
			// listed date of 1000 or earlier keeps the file.
			if (itemX != null)
			{
				Date modifyDate1 = itemX.ModifiedDate;
				if (modifyDate2.getTime() < modifyDate1.getTime())
				{
					rtn = true;
				}
				else 
				{
					rtn = false;
				}
			}
			else 
			{
				// An unlisted URL keeps rtn true, so the image is always fetched.
				Log.d("not found imagedata", path);
			}
		}
		return rtn;
	}

	/**
	 * A second freshness check runs against the HTTP Last-Modified header after the list check
	 * passes. Any exception goes to the caller, and DownImage catches it per item.
	 */
	public void downloadImage(String path, String targetFile) throws Exception 
	{
		if (CheckNeedDownLoad(path, targetFile))
		{
			// Only spaces are escaped; any other character in the URL is passed as it is.
			String url = path.replaceAll(" ", "%20");
			HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection(); 
			try
			{
				conn.setConnectTimeout(5 * 1000); 
				conn.setReadTimeout(10 * 1000);
				conn.setRequestMethod("GET");
				conn.setRequestProperty("Connection", "close");
				// This sets a process-wide system property, so it turns off keep-alive for every
				// later HttpURLConnection, not just this one.
				System.setProperty("http.keepAlive", "false");
				InputStream inStream = null;
				Bitmap bitmap = null;
				// For any status other than 200 the bitmap stays null, so nothing is written and
				// the existing file is left unchanged.
				if (conn.getResponseCode() == HttpURLConnection.HTTP_OK)  
				{   long date = conn.getLastModified();
					Date modifyDate1 = new Date(date);
					boolean download = true;
					File fileExists = new File(targetFile);
					if (fileExists.exists())
					{
						Log.d("check http image", url);
						long date2 = fileExists.lastModified();
						Date modifyDate2 = new Date(date2);
						
						// The comparison is strict: a file whose time equals the header time is
						// downloaded again.
						if (modifyDate2.getTime() > modifyDate1.getTime())
						{					
							download = false;
						}
					}
					
					if (download)
					{				
						try  
						{  
							inStream = conn.getInputStream();  
							bitmap = BitmapFactory.decodeStream(inStream);  
						}  
						finally
						{   
		           			if(inStream != null)
		           				inStream.close();
						} 
					}
					else 
					{
						conn.disconnect();
						return;
					}
				} 
				Log.d("download image", url);
				if (null != bitmap) 
				{					
					// The image is re-encoded as JPEG at quality 90 whatever the source format
					// was. The stored file's modification time is therefore the write time, and
					// both freshness checks compare against that time.
					// It is written to a temporary file first, so a failed write keeps the old file.
					File file = new File(targetFile);
					File tmp = new File(targetFile + ".tmp");
					 
					try  
					{
				            FileOutputStream out = new FileOutputStream(tmp);
				            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
				            out.flush();
				            out.close();
				            if (file.exists())
				            	file.delete();
				            tmp.renameTo(file);
					} 
					catch (Exception e) 
					{
						e.printStackTrace();
					} 
					finally 
					{
						bitmap.recycle();

					}
				}
			}
			finally
			{
				conn.disconnect();
			}
		}
	}
	
	/**
	 * Created without an explicit Looper, so it runs on the thread that constructs the service.
	 * Worker threads post here instead of touching the notification themselves. Code 1 only
	 * forwards progress text, 5 shows an ongoing progress notice, 2 means finished, 3 means no
	 * Wi-Fi, 4 means cancelled and 6 means the token check failed.
	 */
	private Handler mHandlerMsg = new Handler()
	{
		@Override
		public void handleMessage(final Message msg){
			// Messages that a worker posts after onDestroy are dropped.
			if (mNotificationManager == null)
				return;
			String msgStr = (String) msg.obj;
	        Intent it = new Intent(DownloadService.this, DownloadManagerActivity.class);
	        PendingIntent pi = PendingIntent.getActivity(DownloadService.this, 0, it, PendingIntent.FLAG_UPDATE_CURRENT);
	    
	        if (msg.what == 5)
	        {
	        	// The ongoing flag keeps this notice from being cleared by the user while a run is
	        	// active.
	        	mNotification.icon = R.drawable.ic_launcher;
	    		mNotification.when = System.currentTimeMillis();
	    		mNotification.tickerText = "TAW数据下载...";
	    		mNotification.flags = Notification.FLAG_ONGOING_EVENT;
	    		mNotification.contentView = null;
	    		mNotification.setLatestEventInfo(DownloadService.this, "正在下载 ...", mCurStep + " " + msgStr, pi);
	    		mNotificationManager.notify(NOTIFY_ID, mNotification);
	        }
	        else if (msg.what == 2)
	        {
	        		//set last download date

	        	mNotification.flags = Notification.FLAG_AUTO_CANCEL;
	    		// Clearing contentView lets setLatestEventInfo rebuild the standard layout, and
	    		// auto-cancel lets a tap dismiss the finish notice. The last download date is
	    		// saved here, as well as by the worker before its final step.
	    		mNotification.contentView = null;
	        	mNotification.setLatestEventInfo(DownloadService.this, "下载完成", "TAW缓存文件已下载完毕", pi);
	        	mNotificationManager.notify(NOTIFY_ID, mNotification);
	        	AppController.SaveLastDownLoadDate();
	        }
	        else if (msg.what == 3)
	        {
	        	// Reached before any data step, so isDowningData was never set by this run.
	        	mNotification.icon = R.drawable.ic_launcher;
	    		mNotification.when = System.currentTimeMillis();
	    		mNotification.tickerText = "WIFI不可用";
	    		mNotification.flags = Notification.FLAG_AUTO_CANCEL;
	    		mNotification.contentView = null;
	    		mNotification.setLatestEventInfo(DownloadService.this, msgStr, "WIFI不可用，不能自动下载数据", pi);
	    		mNotificationManager.notify(NOTIFY_ID, mNotification);
	        }
	        else if (msg.what == 4)
	        {
	        	// The step label is reset so later messages carry no prefix from the cancelled
	        	// run.
	        	mNotification.flags = Notification.FLAG_AUTO_CANCEL;
	    		mNotification.contentView = null;
	        	mNotification.setLatestEventInfo(DownloadService.this, "下载取消", "TAW缓存文件已下载已取消", pi);
	        	mNotificationManager.notify(NOTIFY_ID, mNotification);
	        	mCurStep = "";

	        	// The cancel flag is cleared here, when the cancel message is handled, and when a
	        	// new run starts, not when the worker returns.
	        	isCancelDowningData = false;
	        }
	        else if (msg.what == 6)
	        {
	        	// Posted when the token matches the fixed value checked in the worker; no data is
	        	// fetched.
	        	mNotification.icon = R.drawable.ic_launcher;
	    		mNotification.when = System.currentTimeMillis();
	    		mNotification.tickerText = "未设置店铺";
	    		mNotification.flags = Notification.FLAG_AUTO_CANCEL;
	    		mNotification.contentView = null;
	    		mNotification.setLatestEventInfo(DownloadService.this, msgStr, "未设置店铺，不能自动下载数据", pi);
	    		mNotificationManager.notify(NOTIFY_ID, mNotification);
	        }
	        
	        // Every code, including plain progress code 1, is broadcast as an update; only code 2
	        // also sends a finish broadcast, so cancellation produces no finish broadcast.
	        notifyUpdate(mCurStep + "  " + msgStr);
	        if (msg.what == 2)
	        	notifyFinished(msgStr);
		}
	};
	
	/**
	 * Downloads each queued URL in order on the calling thread to a local file name derived from
	 * the URL, so the item's Path field is not used. The parameter is not read.
	 */
	protected void DownImage(boolean recover)
	{
		mHandlerMsg.sendMessage(mHandlerMsg.obtainMessage(5,"download image " + String.valueOf(_downLoadList.size())));	
		for(int i=0;i<_downLoadList.size();i++)
		{
			DownLoadItem item=_downLoadList.get(i);
			String fileUrl=item.Url;
			String filename=PictUtil.ConvertURiNameToLocalFileName(fileUrl);
			try 
			{
				// Percentage counts items started, not bytes: item index 0 of 4 reports 25%.
				mHandlerMsg.sendMessage(mHandlerMsg.obtainMessage(1,"download image : " + String.valueOf((int)(((double)(i + 1)/_downLoadList.size()) * 100)) + "%(" + fileUrl + ")"));
				downloadImage(fileUrl,filename);	
			} 
			catch (Exception e) 
			{
				e.printStackTrace();	
			}
			// Returning here skips the clear below, so the items not yet downloaded remain in the
			// queue.
			if (isCancelDowningData)
				return;
		}	
		_downLoadList.clear();
	}
	
	/**
	 * Starts one DownUtil per item and polls every 100 ms until its completion rate reaches 100%.
	 * Only the first slot is ever filled, so items are handled one after another. An item whose
	 * start throws is skipped without waiting.
	 */
	protected void DownImageMutlThread(boolean recovert)
	{
		for(int i=0;i<_downLoadList.size();)
		{
			DownUtil down1=null;
			DownUtil down2=null;
			
			boolean start1=false;
			boolean start2=false;
			
			DownLoadItem item=_downLoadList.get(i);
			down1=DownImage(item);
			i++;
			try 
			{
				down1.download();
				start1=true;
			} 
			catch (Exception e) 
			{					
				e.printStackTrace();	
			}
			
			boolean finishdown=false;
			boolean finish1=false;
			boolean finish2=false;
			
			if(start1 || start2)
			{
				// poll until every started download reports completion
				while(!finishdown)
				{	
					try 
					{
						Thread.sleep(100);
					} 
					catch (InterruptedException e) 
					{
						e.printStackTrace();
						break;
					}
					
					// A slot that was not started counts as finished, so the loop waits only on
					// started downloads. The loop has no time limit or cancel check; a rate that
					// never reaches 1.0 keeps it polling.
					if(start1 && down1!=null)
					{
						int rate1=(int)(down1.getCompleteRate()*100);
						if(rate1>=100)
							finish1=true;
					}
					else
					{
						finish1=true;
					}
					if(start2 && down2!=null)
					{
						int rate2=(int)(down2.getCompleteRate()*100);
						if(rate2>=100)
							finish2=true;
					}
					else
					{
						finish2=true;
					}
					
					if(finish1 && finish2)
						finishdown=true;
				}
			}
		}
		_downLoadList.clear();
	}
	
    /**
     * Builds the downloader for one item without starting it; the caller calls download().
     */
    private DownUtil DownImage(DownLoadItem item)
	{
		String fileUrl=item.Url;
		String filename=PictUtil.ConvertURiNameToLocalFileName(fileUrl);
		DownUtil downUtil= new DownUtil(fileUrl,filename,1);
		mHandlerMsg.sendMessage(mHandlerMsg.obtainMessage(1,"download image : " + fileUrl));
		return downUtil;
	}
	
	/**
	 * Only sets the flag; the worker notices it at its next check between items or steps and then
	 * posts the cancel message.
	 */
	public void CancelLoadData()
	{
		if (isDowningData)
		{
			if (_downThread != null)
			{
				isCancelDowningData = true;				
			}			
		}
	}
	
	/**
	 * The guard flag is set by the worker itself, and only after the Wi-Fi and store checks pass.
	 * It is cleared on every exit path after that. A worker that is still alive also blocks a new
	 * run, and a new run starts with the cancel flag cleared.
	 */
	public void DownLoadData()
	{
		if (!isDowningData && (_downThread == null || !_downThread.isAlive()))
		{
			isCancelDowningData = false;
			_downThread = new DownLoadThread();
			// The Java priority takes effect at start, while the Linux priority is stored and
			// applied inside run, because Process.setThreadPriority changes only the calling
			// thread.
			_downThread.setOSPriority(Process.THREAD_PRIORITY_BACKGROUND);
			_downThread.setPriority(Thread.MIN_PRIORITY);
			_downThread.start();
		}
	}
		
	//第七步
	protected void GetTabsCate() 
	{
		// Step 7: for each category collected by GetTabs, fetches its styles and caches them.
		// Styles not yet detailed this run are queued in StyleList for step 8. StyleList is
		// cleared first, so step 8 sees only these.
		StyleList.clear();
		String path = SoapObjectUtil.getSavePath().getAbsolutePath();
		
		Iterator iter = CateList.entrySet().iterator();
		
		mHandlerMsg.sendMessage(mHandlerMsg.obtainMessage(5, "Download TabsCate..." + String.valueOf(CateList.size())));
	    int i=0;
		while (iter.hasNext())
		{	
			Map.Entry entry = (Map.Entry)iter.next();
	        Category item = (Category) entry.getValue();
			String CateID = item.iD;
			try
			{					
				VectorStyle SGroup =  AppController.GetAppFuncClient().GetStyleByCateTAW(AppController.GetCurrentLangID(), AppController.GetToken(),CateID);
				String cacheFileName = path + "/GetStyleByCateTAW_" + CateID + ".xml";
				// Progress uses i, which advances only when a category succeeds, so failures make
				// the percentage lag behind.
				mHandlerMsg.sendMessage(mHandlerMsg.obtainMessage(1,String.valueOf((int)(((double)(i + 1)/CateList.size()) * 100)) + "%"));
				SoapObjectUtil.SaveSoapObjectToFile(SGroup.getSoapObject(), cacheFileName);					
		    	for (int x = 0; x < SGroup.size(); x++)
		    	{	
		    		Style item2 = SGroup.get(x);
					String url = item2.imageUrl;
					String path2=path;
		    		
					// Styles already detailed in step 5 are skipped entirely, including their list
					// image.
					if(!_downLoadStyle.contains(item2.iD))
					{
						_downLoadList.add(new DownLoadItem(url,path2));

						if (!StyleList.containsKey(item2.iD))
		    				StyleList.put(item2.iD, item2);
						
						if (isCancelDowningData)
							return;
					}
		    	}
		    	i++;
			}
			catch(Exception ex)
			{
					ex.printStackTrace();
			}
			
			if (isCancelDowningData)
				break;
		}	
	}
	//第八步
	protected void GetStyleList()
	{	
		// Fetches full details for every style in StyleList, caches each response, and queues
		// colour and seal-photo images. Each id is then recorded in _downLoadStyle. It runs twice
		// per run: for the home-page styles and again for the styles from step 7.
		String path = SoapObjectUtil.getSavePath().getAbsolutePath();
		
		Iterator iter = StyleList.entrySet().iterator();
				
		mHandlerMsg.sendMessage(mHandlerMsg.obtainMessage(5,"GetStyleList " + String.valueOf(StyleList.size())));		
		int i=0;
		while (iter.hasNext())
	    {
			String path2=path;
	        Map.Entry entry = (Map.Entry)iter.next();
	        Style item = (Style) entry.getValue();
	        try
	        {
	        	String styleID = item.iD;
	    		Style Product= AppController.GetAppFuncClient().GetStyleTAW(AppController.GetCurrentLangID(), AppController.GetToken(), styleID);
	    			
	    		String cacheFileName = path2  + "/GetStyleTAW_" + styleID + ".xml";
							
	    		mHandlerMsg.sendMessage(mHandlerMsg.obtainMessage(1,String.valueOf((int)(((double)(i + 1)/StyleList.size()) * 100)) + "%"));
				SoapObjectUtil.SaveSoapObjectToFile(Product.getSoapObject(), cacheFileName);	
				
	    		for(int x=0;x<Product.colors.size();x++)
	       		{
	       			Color xColor = Product.colors.get(x);

	       			String url = xColor.thumbImageUrl;  
					
					boolean existsMedium = false;
					// When colorDetails is present, the thumbnail is never queued. The first
					// detail's medium icon is used if the list has items, and an empty list queues
					// nothing for that colour.
					if(xColor.colorDetails != null)
					{
						if (xColor.colorDetails.size() > 0)
						{
	       						_downLoadList.add(new DownLoadItem(xColor.colorDetails.get(0).mediumIcon,path2));
						}
						existsMedium = true;
					}
					
					if (!existsMedium)
						_downLoadList.add(new DownLoadItem(url,path2));
					
					if (isCancelDowningData)
		    			return;							
	       		}
			 	if(Product.sealPhotos!=null)
			 	{
			 		for(int x=0;x<Product.sealPhotos.size();x++)
				 	{
				 		_downLoadList.add(new DownLoadItem(Product.sealPhotos.get(x),path2));
				 	}
			 	}
			 	// Recorded only after the colours and seal photos were queued without error; a
			 	// style whose fetch failed can be fetched again in step 8.
			 	_downLoadStyle.add(item.iD);
			 	
			 	i++;
	        }
	        catch(Exception ex)
	        {
	        	ex.printStackTrace();
	        }
	        if (isCancelDowningData)
	        		return;					
		}	
		
		// Reached only when the loop was not cancelled; an early return leaves StyleList filled.
		StyleList.clear();
	}
	//第六步
	protected void GetTabs() 
	{
		// Step 6: reads the menu groups of a fixed set of tab ids, caches each response, and
		// collects unique categories into CateList for step 7.
		CateList.clear();
		String path = SoapObjectUtil.getSavePath().getAbsolutePath();
		
		List<String> tabsList = new ArrayList<String>();
		tabsList.add("000010");
		tabsList.add("000020");
		tabsList.add("000110");
		tabsList.add("000120");
		tabsList.add("000210");
		tabsList.add("000220");
			
		mHandlerMsg.sendMessage(mHandlerMsg.obtainMessage(5,"GetTabs" + String.valueOf(tabsList.size())));
		for (int i = 0; i < tabsList.size(); i++)
		{
			String tabid = tabsList.get(i);
			try
			{		
				VectorMenuGroup MGroup = AppController.GetAppFuncClient().GetMenuGroupByTabID(AppController.GetCurrentLangID(), tabid);
				String cacheFileName = path + "/GetMenuGroupByTabID_" + tabid + ".xml";
				mHandlerMsg.sendMessage(mHandlerMsg.obtainMessage(1,String.valueOf((int)(((double)(i + 1)/tabsList.size()) * 100)) + "%"));
				SoapObjectUtil.SaveSoapObjectToFile(MGroup.getSoapObject(), cacheFileName);	
				
				for (int x = 0; x < MGroup.size(); x++)
				{
					 MenuGroup mg = MGroup.get(x);
					 for (int j = 0; j < mg.categories.size(); j++)
					 {
						 Category c = mg.categories.get(j);
						 // The first category seen for an id is kept; duplicates in later groups
						 // or tabs are ignored and queue no image.
						 if (!CateList.containsKey(c.iD))
						 {
							CateList.put(c.iD, c);
							// The category image URL is built from a fixed prefix and the category
							// id rather than taken from the response.
							String url = "http://images.shop.example/materiel/GIO/CN/workpage/140423/taw/400/" + c.iD + ".jpg";	 
							_downLoadList.add(new DownLoadItem(url, path));
						 }
						 if (isCancelDowningData)
			        		return;							
					 } 
					 
					 if (isCancelDowningData)
			        	return;					
				}
			}
			catch(Exception ex)
			{
				ex.printStackTrace();
			}
			
			if (isCancelDowningData)
        		break;
		}
	}
	
	/**
	 * Step 3: for each home-page domain that links to a category page, fetches that category's
	 * styles, caches the response and queues each style's image. It relies on Domains having been
	 * set by GetDomainList.
	 */
	protected void GetDomainCatList() 
	{
		StyleList.clear();
		String path = SoapObjectUtil.getSavePath().getAbsolutePath();
		
		mHandlerMsg.sendMessage(mHandlerMsg.obtainMessage(5,"download DomainCatList..." + String.valueOf(Domains.size())));
		for(int i=0;i<Domains.size();i++)
		{
			DomainGroup _domainGroup=Domains.get(i);
			// Only the first item of each group is inspected; a group with no items throws here,
			// and the worker's catch ends the whole step.
			DomainItemData dItem=_domainGroup.items.get(0);
			if (dItem.linkTo.getCode() == WS_Enums.LinktoType.CatePage.getCode())
			{
				String CateID = dItem.linkParam;
				try
				{					
					VectorStyle SGroup =  AppController.GetAppFuncClient().GetStyleByCateTAW(AppController.GetCurrentLangID(), AppController.GetToken(),CateID);
					String cacheFileName = path + "/GetStyleByCateTAW_" + CateID + ".xml";
					mHandlerMsg.sendMessage(mHandlerMsg.obtainMessage(1,String.valueOf((int)(((double)(i + 1)/Domains.size()) * 100)) + "%"));
					SoapObjectUtil.SaveSoapObjectToFile(SGroup.getSoapObject(), cacheFileName);					
			    	for (int x = 0; x < SGroup.size(); x++)
			    	{	
			    		Style item = SGroup.get(x);
						String url = item.imageUrl;
						String path2=path;
			    		
						// Images are queued even when the same style appears in several
						// categories; only StyleList removes duplicates.
						_downLoadList.add(new DownLoadItem(url,path2));
			    		if (!StyleList.containsKey(item.iD))
			    				StyleList.put(item.iD, item);							
			    	}
				}
				catch(Exception ex)
				{
					ex.printStackTrace();
				}
			}
			
			if (isCancelDowningData)
				break;		
		}
	}
	
	/**
	 * Step 1: fetches all home-page domains into Domains, caches them, and queues the first item's
	 * image of each group when its path is not blank. A failed cache save is logged and the images
	 * are still queued.
	 */
	private void GetDomainList() 
	{
		Domains= AppController.GetAppFuncClient().GetAllDomainTAW(AppController.GetToken());
		mHandlerMsg.sendMessage(mHandlerMsg.obtainMessage(5,"download Domain..."));
		String path = SoapObjectUtil.getSavePath().getAbsolutePath();
		
		String cacheFileName = path + "/GetAllDomainTAW.xml";
		try 
		{
			SoapObjectUtil.SaveSoapObjectToFile(Domains.getSoapObject(), cacheFileName);
		}
		catch(Exception ex) 
		{
			ex.printStackTrace();
		}		
		
		for(int i=0;i<Domains.size();i++)
		{	
			DomainGroup _domainGroup=Domains.get(i);
			DomainItemData dItem=_domainGroup.items.get(0);
			String url=dItem.imagePath;			
			if(url.trim().length() > 0)
				_downLoadList.add(new DownLoadItem(url,path));
			if (isCancelDowningData)
				break;
		}	
	}
		
	
	/**
	 * 更新下载进度
	 * @param ti
	 */
	private void notifyUpdate(TaskInfo ti)
	{
		if(bNotifyWhenUpdate)
		{
			Intent it=new Intent(ACTION_UPDATE);
			it.putExtra("progress", ti.getProgress());
			this.sendBroadcast(it);
		}
	}
	
	/**
	 * Broadcasts a text progress update under the "msg" extra; listeners must enable this through
	 * notifyToActivity.
	 */
	private void notifyUpdate(String msg)
	{
		if(bNotifyWhenUpdate)
		{
			Intent it=new Intent(ACTION_UPDATE);
			it.putExtra("msg", msg);
			this.sendBroadcast(it);
		}
	}
	
	/**
	 * 下载完成
	 * @param isSuccess
	 */
	private void notifyFinished(boolean isSuccess)
	{
		if(bNotifyWhenFinished)
		{
			Intent it=new Intent(ACTION_FINISHED);
			it.putExtra("success", isSuccess);
			this.sendBroadcast(it);
		}
	}
	
	/**
	 * 下载完成
	 * @param msg
	 */
	private void notifyFinished(String msg)
	{
		// Broadcasts the finish text under the "msg" extra when enabled; it is called only for
		// code 2.
		if(bNotifyWhenFinished)
		{
			Intent it=new Intent(ACTION_FINISHED);
			it.putExtra("msg", msg);
			this.sendBroadcast(it);
		}
	}
    /**
     * One queued image: the remote URL and a folder path stored with it.
     */
    public class DownLoadItem
    {
    	public String Url;
    	public String Path;
    	public DownLoadItem(String url,String path)
    	{
    		Url=url;
    		Path=path;
    	}
    }
    
    /**
     * Runs the whole pipeline once. Each step runs in its own try block, so a failing step is
     * logged and the next one still runs. Between steps the cancel flag is checked; on cancel,
     * message 4 is posted, isDowningData is cleared and the thread returns.
     */
    private class DownLoadThread extends Thread
	{
		private int mOSPriority = Process.THREAD_PRIORITY_BACKGROUND;
		public void setOSPriority(int priority)
		{
		   mOSPriority = priority;
		}
		
		public void run()
		{
	      Process.setThreadPriority(mOSPriority);
	      mCurStep = "";
	      ConnectivityManager connectMgr = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);  		 
		  NetworkInfo wifiNetInfo = connectMgr.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
		  
		  // A run needs a connected Wi-Fi network; otherwise message 3 is posted and the thread
		  // ends without setting isDowningData.
		  if((wifiNetInfo == null) || (!wifiNetInfo.isConnected()))
		  {
	          mHandlerMsg.sendMessage(mHandlerMsg.obtainMessage(3, "Wifi不可用"));
	      }
		  else if (AppController.GetToken().equalsIgnoreCase("00000000-0000-0000-0000-000000000000"))
		  {
	          mHandlerMsg.sendMessage(mHandlerMsg.obtainMessage(6, "未设置店铺"));
		  }
		  else
		  {
			// Set only after both checks pass, which is why DownLoadData also tests whether the
			// thread is alive.
			isDowningData = true;			
			_downLoadStyle.clear(); 
			try
			{	
				mCurStep = "初始化数据";
				mHandlerMsg.sendMessage(mHandlerMsg.obtainMessage(5,"下载图片数据..."));
				JSONObject rst = TAWService.getInstance().GetTAWImageData();
				// The list is assigned before it is filled, so if parsing fails, the rows read so
				// far stay in use for freshness checks.
				_imageData = new ArrayList<ImageData>();
				JSONArray arrrst = rst.getJSONArray("Table");
				for (int i = 0; i < arrrst.length(); i++)
				{
					JSONObject item = arrrst.getJSONObject(i);
					String url = item.getString("url");
					// Each row must give a url and a modifieddate in the yyyy/MM/dd HH:mm:ss form.
					Date modifyDate1 = Utility.StringToDate(item.getString("modifieddate"), "yyyy/MM/dd HH:mm:ss");
					
					ImageData data = new ImageData(url, modifyDate1);
					_imageData.add(data);
					mHandlerMsg.sendMessage(mHandlerMsg.obtainMessage(1,String.valueOf((int)(((double)(i + 1)/arrrst.length()) * 100)) + "%"));
				}
			}
			catch(Exception e)
			{
				e.printStackTrace();
			}
			
			try
    		{	
    			mCurStep = "1/9下载首页数据";
    			GetDomainList();
		    }
		    catch(Exception e)
		    {
		       	e.printStackTrace();
		    }
		    
		    if (isCancelDowningData)
		    {
		    	mHandlerMsg.sendMessage(mHandlerMsg.obtainMessage(4,"Download Cancel"));
	        		isDowningData = false;
	        		return;
			}
			
			mCurStep = "2/9下载首页图片";
			// Downloads the domain images queued in step 1 and empties the queue before the later
			// steps start adding to it.
			DownImage(true);//加载首页图	
	        if (isCancelDowningData)
	        {
	        		mHandlerMsg.sendMessage(mHandlerMsg.obtainMessage(4,"Download Cancel"));
	        		isDowningData = false;
	        		return;
			}
		    
		    try
		    {
		    		mCurStep = "3/9下载首页款式列表数据";
		    		// The styles found here go into StyleList for the detail fetch that follows.
		    		GetDomainCatList();
		    }
		    catch(Exception e)
		    {
		       	e.printStackTrace();
		    }
		    
		    if (isCancelDowningData)
		    {
		    		mHandlerMsg.sendMessage(mHandlerMsg.obtainMessage(4,"Download Cancel"));
		       	isDowningData = false;
		        	return;
		    }
		   
		   try
		   {		   
			   mCurStep = "5/9下载首页类别款式明细数据";
		       GetStyleList();
		   }
		   catch(Exception e)
		   {
		       	e.printStackTrace();
		   }
		   
	       if (isCancelDowningData)
	       {
		       	mHandlerMsg.sendMessage(mHandlerMsg.obtainMessage(4,"Download Cancel"));
		       	isDowningData = false;
		        return;
		    }
		    
	       try
	       {	       		 
	        		mCurStep = "6/9下载类目数据";
	        		// No cancel check runs between steps 7 and 8, so a cancel during step 7 is
	        		// acted on only after step 8 returns.
	        		GetTabs();
	       }
	       catch(Exception e)
	       {
	        	e.printStackTrace();
	       }
	       
	       if (isCancelDowningData)
	       {
		       	mHandlerMsg.sendMessage(mHandlerMsg.obtainMessage(4,"Download Cancel"));
		       	isDowningData = false;
		        return;
		   }
	       
	       if (isCancelDowningData)
	       {
		       	mHandlerMsg.sendMessage(mHandlerMsg.obtainMessage(4,"Download Cancel"));
		       	isDowningData = false;
		        return;
		   }
	       
	       try
	       {	
	       		mCurStep = "7/9下载全部类目款式列表数据";
	       		GetTabsCate();
	       }
	       catch(Exception e)
	       {
	       	e.printStackTrace();
	       }
	       
	       try
	       {	
	       		mCurStep = "8/9下载全部类目款式明细数据";
	       		GetStyleList();
	       }
	       catch(Exception e)
	       {
	       	e.printStackTrace();
	       }
	       
	       if (isCancelDowningData)
	       {
		       	mHandlerMsg.sendMessage(mHandlerMsg.obtainMessage(4,"Download Cancel"));
		       	isDowningData = false;
		        return;
		   }
	       
		   // Saved before the final image download, so the date is recorded even if that step is
		   // cancelled.
		   AppController.SaveLastDownLoadDate();
		    
	       mCurStep = "9/9下载全部图片";
	       // Downloads everything queued from steps 3 to 8 in one pass.
	       DownImage(false);
	       
	       if (isCancelDowningData)
	       {
		       	mHandlerMsg.sendMessage(mHandlerMsg.obtainMessage(4,"Download Cancel"));
		       	isDowningData = false;
		   }
	       else
	       {
	        	// Posting code 2 also saves the last download date again and sends the finish
	        	// broadcast.
	        	mHandlerMsg.sendMessage(mHandlerMsg.obtainMessage(2,"Download Finish"));
	        	isDowningData = false;
	       }
	      }       
		}
	}
    
    /**
     * One row of the server's image list: a URL and the server's last-modified date, used by
     * CheckNeedDownLoad.
     */
    public class ImageData
    {
    	public String Url;
    	public Date ModifiedDate;
    	public ImageData(String url, Date modifiedData)
    	{
    		Url=url;
    		ModifiedDate=modifiedData;
    	}
    }
}
