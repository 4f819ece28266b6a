package com.fenbetec.tigeranywherepad.Fragment;

import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.fenbetec.tigeranywherepad.R;
import com.fenbetec.tigeranywherepad.common.AppController;
import com.fenbetec.tigeranywherepad.common.CreateQRImage;

/**
 * QRCode界面
 * 
 */
public class ProductQRCodeFragment extends Fragment {
	protected View rootFragment;
	public boolean IsBind=false;
	
	ImageView imgQRCode;
	private String _styleid;
	private String _colorid;
	
	/**
	 * Style and color are set straight on the fields and are not put into the fragment's
	 * arguments.
	 */
	public static ProductQRCodeFragment Instance(String style,String color)
	{
		 ProductQRCodeFragment obj=new ProductQRCodeFragment();
		 obj._styleid=style;
		 obj._colorid=color;
		 return obj;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view=null;
		if (container == null) {
			// We have different layouts, and in one of them this fragment's containing
			// frame doesn't exist. The fragment may still be created from its saved state, but
			// there is no reason to try to create its view hierarchy because it isn't displayed.
			// Note this is needed even though we are returning null.
			return null;
		}
		
		rootFragment = inflater.inflate(R.layout.productqrcode, container, false);
		Setview(rootFragment);
		// Bind runs after Setview because the task's onPostExecute writes into imgQRCode.
		this.Bind(_styleid,_colorid);
		view=rootFragment;
		return view;
	}
	
	public void Bind(String style,String Color){
		GetQrCodeTask task=new GetQrCodeTask();
		_styleid=style;
		_colorid=Color;
		task.execute(_styleid,_colorid);
		
	}
	
	private void Setview(View root)
	{
		this.imgQRCode=(ImageView)root.findViewById(R.id.imgQRCode);
	}
	
	public class GetQrCodeTask extends AsyncTask<String, Void, Bitmap>
	{
		@Override
		protected Bitmap doInBackground(String... params) {
			String styleid=params[0];
			String colorid=params[1];
			
			String url="http://"+ AppController.GetShop()+".store.example/ProductPage.aspx?StylID="+styleid+"&SelectColor="+colorid;
			if (AppController.GetSalesCode().length()!=0) url+="&saleid="+AppController.GetSalesCode();

			CreateQRImage qrgender = new CreateQRImage();
	        // The QR bitmap is generated at 400 x 400 pixels.
	        qrgender.QR_WIDTH=400;
	        qrgender.QR_HEIGHT=400;
	        final Bitmap qrimage = qrgender.createQRImage(url);
	        
	        return qrimage;
		}
		
		@Override
         protected void onPostExecute(Bitmap qrimage) {
			// onPostExecute runs on the UI thread, so the ImageView can be updated here.
			imgQRCode.setImageBitmap(qrimage);
         }
	}
}
