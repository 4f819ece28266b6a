/*
 * Shows one product style: the style id and the optional color, size, title and goods type come
 * from the launching intent, the style is loaded in the background, and eight fragments are then
 * added to panels of the layout. Loading runs as a chain of AsyncTasks, each started from the
 * previous one's onPostExecute: style data, then suggested styles, then matchup items, then
 * comment topics. The style, suggestion and comment loads first try a saved XML file for the style
 * id and call the web service only when none loads. Panels whose fragment reports no data are
 * hidden. A comment list is reloaded when a child screen returns RESULT_OK.
 */
package com.fenbetec.tigeranywherepad.activity;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.Button;

import com.FensaLio.WebServices.AppsFunc.AppsFunc;
import com.FensaLio.WebServices.AppsFunc.Color;
import com.FensaLio.WebServices.AppsFunc.Size;
import com.FensaLio.WebServices.AppsFunc.Style;
import com.FensaLio.WebServices.AppsFunc.VectorStyle;
import com.fenbetec.tigeranywherepad.Fragment.ProductAfterComm;
import com.fenbetec.tigeranywherepad.Fragment.ProductBeforeComm;
import com.fenbetec.tigeranywherepad.Fragment.ProductDescFragment;
import com.fenbetec.tigeranywherepad.Fragment.ProductDetailFragment;
import com.fenbetec.tigeranywherepad.Fragment.ProductInfoFragment;
import com.fenbetec.tigeranywherepad.Fragment.ProductLifePhoto;
import com.fenbetec.tigeranywherepad.Fragment.ProductMatchupFragment;
import com.fenbetec.tigeranywherepad.Fragment.ProductSealphotoFragment;
import com.fenbetec.tigeranywherepad.Fragment.ProductSuggestStyle;
import com.fenbetec.tigeranywherepad.R;
import com.fenbetec.tigeranywherepad.adapter.ProductPageAdapter;
import com.fenbetec.tigeranywherepad.bean.MatchupItem;
import com.fenbetec.tigeranywherepad.common.AppController;
import com.fenbetec.tigeranywherepad.common.SoapObjectUtil;
import com.fenbetec.tigeranywherepad.common.TAWService;
import com.viewpagerindicator.CirclePageIndicator;

import java.util.List;

import org.ksoap2.serialization.SoapObject;

public class ProductPage extends DrawerActivity{
	/**
	 * Style id from the "styleid" extra; every task in the load chain and both refresh tasks are
	 * run with it as their only argument.
	 */
	private String _curStyleID = "";
	private String _defaultColor = "";
	private String _defaultSize = "";
	/**
	 * Empty, or the title extra plus a trailing space, so it can prefix the style name in
	 * setTitle: title "Sale" and name "Coat" give "Sale Coat".
	 */
	private String _curTitle = "";
	/**
	 * Goods type handed to ProductInfoFragment; stays "G" when the extra is missing or empty.
	 */
	private String _curGoodsType="G";

	private int INFOID=-1;
	private int DESCID=-1;
	private int SEALID=-1;
	private int DETAILID=-1;
	private int SUGGESTID=-1;
	private int AFTERID=-1;
	private int BEFORTID=-1;
	private int LIFEID=-1;
	
	VectorStyle _suggestStyle=null;
	/**
	 * Comment topics from GetTopicByStyle. Each comment load or refresh replaces it, and it stays
	 * null until one of them succeeds.
	 */
	Style _styleComm=null;
	public static Style _styleInfo = null;
	
	ProductInfoFragment _productInfo;
	ProductDescFragment _productDesc;
	ProductSealphotoFragment _productSeal;
	ProductDetailFragment _productDetail;
	ProductSuggestStyle _productSuggest;
	ProductMatchupFragment _productMatch;
	ProductAfterComm _afterComm;
	ProductBeforeComm _beforeComm;
	ProductLifePhoto _lifePhoto;
	
	ProductPageAdapter productPageAdapter;
	CirclePageIndicator titleIndicator;
	
	Button product_btnAddCart;
	
    @Override
    protected void onCreate(Bundle savedInstanceState) {
    	super.setContentView(R.layout.activity_product_page);
        super.onCreate(savedInstanceState);
        
		Intent intent= getIntent();
		_curStyleID=intent.getStringExtra("styleid");
		_defaultColor=intent.getStringExtra("color");
		// Color and size fall back to "" so BindFragment can test them with equals without a null
		// check.
		if (_defaultColor==null)
			_defaultColor="";
		_defaultSize=intent.getStringExtra("size");
		if (_defaultSize==null)
			_defaultSize="";
		String title =intent.getStringExtra("title");
		String goodstype = intent.getStringExtra("goodstype");
		
		
		if ((title!=null)&&!title.equals("")){
			_curTitle =title +" ";
		}
		
		if ((goodstype!=null)&&!goodstype.equals("")){
			_curGoodsType =goodstype ;
		}
		
			
		product_btnAddCart = (Button)findViewById(R.id.product_btnAddCart);
		
		
        // Starts the load chain. The loading indicator shown here is cleared in
        // GetStyleDataTask.onPostExecute on both success and failure.
        GetStyleDataTask getstyleData = new GetStyleDataTask();
        getstyleData.execute(new String[]{_curStyleID});
        ShowLoading(true);
        invisibleSearch();
	}
    
	/**
	 * Runs only from the suggestion task, which BindFragment starts after creating
	 * _productSuggest, so the fragment exists here.
	 */
	protected void BindSuggestStyle(){
		_productSuggest.Bind(_suggestStyle);
		if (!_productSuggest.hasData){
			findViewById(R.id.panelProductSuggestStyle).setVisibility(View.GONE);
		}
	}
	
    protected void BindMatchStyle(List<MatchupItem> lst){
    	_productMatch.Bind(lst);
		if(!_productMatch.hasData){
			findViewById(R.id.panelProductMatchStyle).setVisibility(View.GONE);
		}
    }
    
    /**
     * Binds the after-sale, pre-sale and life-photo fragments from _styleComm. A panel is hidden
     * when _styleComm or its list is null, or when its fragment reports no data after binding.
     */
    protected void BindComm(){
    	if (_styleComm!=null && _styleComm.afterSaleTopic!=null){
    		_afterComm.Bind(_styleComm.afterSaleTopic);
    		if(!_afterComm.hasData){
    			findViewById(R.id.panelProductAfterComm).setVisibility(View.GONE);
    		}
    	} else {
    		findViewById(R.id.panelProductAfterComm).setVisibility(View.GONE);
    	}
    	
		if (_styleComm!=null && _styleComm.beforeSaleTopics!=null){
			_beforeComm.Bind(_styleComm.beforeSaleTopics);
    		if (!_beforeComm.hasData){
    			findViewById(R.id.panelProductBeforeComm).setVisibility(View.GONE);
    		}
       } else {
    	   findViewById(R.id.panelProductBeforeComm).setVisibility(View.GONE);
       }
		
		if (_styleComm!=null && _styleComm.lifePhotos != null){
			// An exception thrown while binding life photos is caught, and the panel keeps its
			// current visibility.
			try {
				 _lifePhoto.Bind(_styleComm.lifePhotos);
		    		if(!_lifePhoto.hasData){
		    			findViewById(R.id.panelProductLifePhoto).setVisibility(View.GONE);
		    		}
			} catch (Exception e) {
				
			}
		} else {
			findViewById(R.id.panelProductLifePhoto).setVisibility(View.GONE);
		}
		
    }
    
	/**
	 * Rebinds only. Unlike BindComm it never changes visibility, so a panel hidden earlier stays
	 * hidden.
	 */
	protected void RefreshAfterComm(){
    	if (_styleComm!=null && _styleComm.afterSaleTopic!=null){
    		_afterComm.Bind(_styleComm.afterSaleTopic);
    	}
	}
	
	protected void RefreshBeforeComm(){
		if (_styleComm!=null && _styleComm.beforeSaleTopics!=null){
			_beforeComm.Bind(_styleComm.beforeSaleTopics);
		}
	}
    
    /**
     * Builds all fragments from the loaded style. _styleInfo is static, so the last style bound by
     * any ProductPage is what it holds, until a page's size-chart button sets it to that page's style.
     */
    protected void BindFragment(Style dataResp){
		_styleInfo = dataResp;
		_productInfo = ProductInfoFragment.Instance(dataResp);
		_productInfo.container=this;
		_productInfo._goodsType=_curGoodsType;
		// Preselects the first color whose iD equals the color extra. For example, colors [A, B]
		// with extra "B" pick B and the break stops the outer loop. The size loop has no break, so
		// if two sizes share the iD the later one is kept. No match leaves both selections unset.
		if (!_defaultColor.equals("")){
			for (int i=0;i<dataResp.colors.size();i++){
				if (dataResp.colors.get(i).iD.equals(_defaultColor)){
					_productInfo.SelectedColor=dataResp.colors.get(i);
					if (!_defaultSize.equals("")){
						for (int j=0;j<_productInfo.SelectedColor.sizes.size();j++){
							Size size = _productInfo.SelectedColor.sizes.get(j);
							if (size.iD.equals(_defaultSize)){
								_productInfo.SelectedSize = size;
							}
						}
					}
					break;
				}
			}
		}
	    _productDesc= ProductDescFragment.Instance(dataResp);
	    // The detail fragment is created but not added to the transaction below.
	    _productDetail = ProductDetailFragment.Instance();
	    _productSeal = ProductSealphotoFragment.Instance(dataResp.iD);
	    _productSuggest = ProductSuggestStyle.Instance(dataResp.iD);
	    _productMatch = new ProductMatchupFragment();
	    _afterComm = ProductAfterComm.Instance();
	    _beforeComm = ProductBeforeComm.Instance();
	    _lifePhoto = ProductLifePhoto.Instance();
	    FragmentManager fragmentManager = getSupportFragmentManager();
	    FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
	    fragmentTransaction.add(R.id.panelProductInfo, _productInfo);
	    fragmentTransaction.add(R.id.panelProductDesc, _productDesc);
	    fragmentTransaction.add(R.id.panelProductSealPhoto, _productSeal);
	    fragmentTransaction.add(R.id.panelProductSuggestStyle, _productSuggest);
	    fragmentTransaction.add(R.id.panelProductMatchStyle, _productMatch);
	    fragmentTransaction.add(R.id.panelProductAfterComm, _afterComm);
	    fragmentTransaction.add(R.id.panelProductBeforeComm, _beforeComm);
	    fragmentTransaction.add(R.id.panelProductLifePhoto, _lifePhoto);
	    fragmentTransaction.commit();
	    
		// Runs the commit at once so the fragments are attached before Bind is called on them
		// below; commit on its own is asynchronous.
		fragmentManager.executePendingTransactions();
	    
	    // Bound here only when the fragment reports it has not bound yet.
	    if (!_productInfo.IsBind){
	    	_productInfo.Bind();
    	}
	    if (!_productSeal.IsBind){
	    	_productSeal.Bind(_styleInfo.sealPhotos);
	    	if (!_productSeal.hasdata){
	    		findViewById(R.id.panelProductSealPhoto).setVisibility(View.GONE);
	    	}
    	}
	    
	    setTitle(_curTitle + _styleInfo.name);
	    
	    // On each color change, rebinds the QR code in the description panel with the style id and
	    // the new color's iD. The fragment is looked up by its container id, and nothing happens
	    // if none is found.
	    _productInfo.setOnColorChangeListener(new OnProductColorChangeListener() {
			
			@Override
			public void onColorChange(Color color) {
		        ProductDescFragment qrFragment =(ProductDescFragment)
		        		getSupportFragmentManager().findFragmentById(R.id.panelProductDesc);
		        if (qrFragment!=null){
		        	qrFragment.BindQR(_curStyleID, color.iD);
		        }
			}
		});

		// Started only after the fragments exist, because its result is bound into
		// _productSuggest.
		GetSuggestStyleTask task = new GetSuggestStyleTask();
		task.execute(new String[]{_curStyleID}); 
    }
    
    public void setBtnAddEnabled(boolean enabled){
    	// The add button lives in ProductInfoFragment's layout, so the lookup in onCreate finds none.
    	if (product_btnAddCart != null)
    		product_btnAddCart.setEnabled(enabled);
    }
    
    private class GetStyleDataTask extends AsyncTask<String, Void, Style> {
    	

		@Override
		protected Style doInBackground(String... params) {
			
			AppsFunc client = new AppsFunc();
			Style curstyle;
			// Cache file path, for example <save path>/GetStyleTAW_123.xml for style id "123". A
			// null result means no usable file, and the web service is called with the language id
			// and token.
			SoapObject obj = SoapObjectUtil.LoadSoapObjectFromFile(SoapObjectUtil.getSavePath().getAbsolutePath() + "/GetStyleTAW_"+params[0]+".xml");
			if (obj!=null){
				curstyle = new Style(obj);
			} else {
				curstyle = client.GetStyleTAW(AppController.GetCurrentLangID(),AppController.GetToken(),params[0]);
			}
			return curstyle;
		}

		@Override
		protected void onPostExecute(Style dataResp) {
			// On failure nothing is bound and no further task starts, so the page stays empty
			// behind the toast.
			if (dataResp==null){
				ShowToastMsg("网络异常，请检查您的网络");
				ShowLoading(false);
			} else {
				BindFragment(dataResp);
				ShowLoading(false);
			}
		}
		
	}
    
    private class GetSuggestStyleTask extends AsyncTask<String, Void, VectorStyle> {
		@Override
		protected VectorStyle doInBackground(String... args) {
			VectorStyle suggestStyle;
			
			SoapObject obj = SoapObjectUtil.LoadSoapObjectFromFile(SoapObjectUtil.getSavePath().getAbsolutePath() + "/GetSuggestStyleByMobile_"+args[0]+".xml");
			if (obj!=null){
				suggestStyle = new VectorStyle(obj);
			} else {
				AppsFunc client = new AppsFunc();
				suggestStyle = client.GetSuggestStyleByMobile(AppController.GetCurrentLangID(), AppController.GetToken(), args[0], AppController.GetMobileType());
			}
			return suggestStyle;
		}
		
		@Override
		protected void onPostExecute(VectorStyle dataResp) {
			// The match task runs whether or not suggestions arrived; their data is independent.
			if (dataResp!=null){
				_suggestStyle=dataResp;
				BindSuggestStyle();
			}
			GetMatchStyleTask task = new GetMatchStyleTask();
			task.execute(new String[]{_curStyleID});
			
		}
	}
    
    private class GetMatchStyleTask extends AsyncTask<String, Void, List<MatchupItem>> {

		@Override
		protected List<MatchupItem> doInBackground(String... args) {
			
			return TAWService.getInstance().GetMatchupByStyle(args[0]);
			
		}
		
		@Override
		protected void onPostExecute(List<MatchupItem> dataResp) {
			// A null list ends the chain here: comment topics are then not loaded, and their
			// panels keep their initial visibility.
			if (dataResp!=null){
				BindMatchStyle(dataResp);
				GetCommDataTask task = new GetCommDataTask();
				task.execute(new String[]{_curStyleID});
			}
			
		}
	}
    
	private class GetCommDataTask extends AsyncTask<String, Void, Style> {
		@Override
		protected Style doInBackground(String... params) {
			AppsFunc client = new AppsFunc();
			Style comm;
			SoapObject obj = SoapObjectUtil.LoadSoapObjectFromFile(SoapObjectUtil.getSavePath().getAbsolutePath() + "/GetTopicByStyle_"+params[0]+".xml");
			if (obj!=null){
				comm = new Style(obj);
			} else {
				comm = client.GetTopicByStyle(params[0]);
			}
			return comm;
			
		}

		@Override
		protected void onPostExecute(Style dataResp) {
			if (dataResp != null) {
				_styleComm = dataResp;
				BindComm();
			}
		}
		
	}
	
	private class RefreshAfterCommDataTask extends AsyncTask<String, Void, Style> {
		@Override
		protected Style doInBackground(String... params) {
			AppsFunc client = new AppsFunc();
			// Goes straight to the web service without looking for the saved file, so the list
			// reflects the server after a post.
			Style comm = client.GetTopicByStyle(params[0]);
			return comm;
		}
		@Override
		protected void onPostExecute(Style dataResp) {
			// Clears the indicator shown in onActivityResult before the result is checked.
			ShowLoading(false);
			if (dataResp == null) {
				ShowToastMsg("网络异常，请检查您的网络");
			} else {
				_styleComm = dataResp;
				RefreshAfterComm();
			}
		}	
	}
	
	private class RefreshBeforeCommDataTask extends AsyncTask<String, Void, Style> {
		@Override
		protected Style doInBackground(String... params) {
			AppsFunc client = new AppsFunc();
			Style comm = client.GetTopicByStyle(params[0]);
			return comm;
		}
		@Override
		protected void onPostExecute(Style dataResp) {
			ShowLoading(false);
			if (dataResp == null) {
				ShowToastMsg("网络异常，请检查您的网络");
			} else {
				_styleComm = dataResp;
				RefreshBeforeComm();
			}
		}	
	}
	
	/**
	 * BlogPage and CommPage answer RESULT_OK after a post: request 0 came from the after-sale
	 * comments, 1 from the pre-sale questions. The list it came from is loaded again.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode == RESULT_OK && (requestCode == 0 || requestCode == 1)) {
			ShowLoading(true);
			if (requestCode == 0)
				new RefreshAfterCommDataTask().execute(_curStyleID);
			else
				new RefreshBeforeCommDataTask().execute(_curStyleID);
		}
	}

	/**
	 * Finishes with RESULT_OK and an empty intent, so the calling activity's result handler sees
	 * success.
	 */
	public void ReturnPremiumPage()
	   {
	      Intent it = new Intent();
	      ProductPage.this.setResult(RESULT_OK,it);
	      finish();
	   }

	int _curPageIndex =0;
	@Override
	public void onStart() {
		super.onStart();	
	}
	@Override
	public void onStop() {
		super.onStop();
	}
	
	
}
