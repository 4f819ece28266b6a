/*
 * Shows a product style's details: its id, description, thickness rating, the fabric, filler,
 * lining and wash properties, and a QR code for its product page. The style lives in DataSource,
 * which Instance or Bind(Style) sets. onCreateView inflates the layout, looks up the views in
 * Setview, then calls Bind. Bind fills the texts and hands off to BindProperty and BindQR. The QR
 * bitmap is built in an AsyncTask and set on its view when the task finishes. Every bind method
 * reads the view fields, so each works only after Setview has run.
 */
package com.fenbetec.tigeranywherepad.Fragment;

import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.FensaLio.WebServices.AppsFunc.AppsFunc;
import com.FensaLio.WebServices.AppsFunc.Style;
import com.fenbetec.tigeranywherepad.R;
import com.fenbetec.tigeranywherepad.common.AppController;
import com.fenbetec.tigeranywherepad.common.CreateQRImage;

//用于显示详情页的商品数据的界面.
public class ProductDescFragment extends Fragment {
	
	/**
	 * The style being shown; it may be set before the view exists, in which case onCreateView
	 * binds it.
	 */
	public Style DataSource;//数据源.
	
	protected View rootFragment;
	
	TextView txtProduct_StyleID, txtProduct_desc, txtProduct_thickness;//款号,描述,厚度
	TextView txtFabric, txtFiller, txtLining, txtWash;//面料等性状
	TextView txtThickness1,txtThickness2,txtThickness3,txtThickness4;//厚度信息描述
	ImageView img_thickness1,img_thickness2,img_thickness3,img_thickness4;//厚度等级
	ImageView imgQRCode;//二维码
	
	LinearLayout layoutWash, layoutFabric, layoutLining, layoutFiller;//布局
	
	//已经绑定标志位
	public boolean IsBind = false;
	
	//创建一个Instance
	public static ProductDescFragment Instance(Style style) {
		ProductDescFragment desc = new ProductDescFragment();
		// Only stores the style; binding waits for onCreateView, when the views exist.
		desc.DataSource = style;
		
		return desc;
	}
	
	//创建个view
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// With no container no view is made, and the view fields stay null.
		if (container == null) {
			return null;
		}// if
		
		rootFragment = inflater.inflate(R.layout.productdesc, container, false);
		Setview(rootFragment);
		
		Bind();
		
		return rootFragment;
	}// onCreateView
	
	//设置款式数据
	public void Bind(Style data){
		// Replaces the style and rebinds at once, so the view must already have been created.
		DataSource = data;
		Bind();
	}
	
	/**
	 * 数据绑定
	 */
	public void Bind() {		
		// A null style leaves the views as they are and IsBind unchanged.
		if (DataSource != null) {
				
			txtProduct_StyleID.setText(DataSource.iD);
			txtProduct_desc.setText(DataSource.description);
				
			IsBind = true;
			
			//数据绑定
			BindProperty();

			// The QR code uses the style id together with the style's default color.
			BindQR(DataSource.iD,DataSource.defaultColor);

		}// if
	}
	//绑定二维码
	public void BindQR(String style,String color){
		GetQrCodeTask task = new GetQrCodeTask();
		// Each call starts a new background task; the bitmap arrives later, in onPostExecute.
		task.execute(style,color);
	}
	
	/**
	 * Builds the QR bitmap off the UI thread; params holds the style id, then the color id.
	 */
	public class GetQrCodeTask extends AsyncTask<String, Void, Bitmap> {

		@Override
		protected Bitmap doInBackground(String... params) {
			new AppsFunc();
			String styleid=params[0];
			String colorid=params[1];

			// The encoded product page address is built from the current shop code, the style id
			// and the selected color.
			String url = "http://" + AppController.GetShop() + ".retail.example/ProductPage.aspx?StylID=" + styleid + "&SelectColor=" + colorid;
			// The sales code is appended only when it is non-empty, so the same style gives a
			// different QR code for each sales code.
			if(AppController.GetSalesCode().length() != 0)
			{
				url += "&saleid=" + AppController.GetSalesCode();
			}
			
			CreateQRImage qrgender = new CreateQRImage();
			// The QR image is 200 by 200 pixels.
			qrgender.QR_WIDTH = 200;
			qrgender.QR_HEIGHT = 200;
			Bitmap qrimage=qrgender.createQRImage(url);
			
			return qrimage;
		}
		
		@Override
		protected void onPostExecute(Bitmap qrimage) {
			// Runs on the UI thread, so the bitmap can be set on the view here.
			imgQRCode.setImageBitmap(qrimage);
		}

	}
	
	
	//属性绑定
	public void BindProperty(){
		if (DataSource != null){
			
			//厚度级别
			if (DataSource.thicknessCate != null) {
				// The heading wording depends on the language id: SC gives simplified Chinese, TC
				// gives traditional Chinese, and any other id gives English.
				if(AppController.GetCurrentLangID().equals("SC"))
				{
					txtProduct_thickness.setText("在" + DataSource.thicknessCate + "中的厚度属于：");	
				}
				else if(AppController.GetCurrentLangID().equals("TC"))
				{
					txtProduct_thickness.setText("在" + DataSource.thicknessCate + "中的厚度屬於：");	
				}
				else
				{
					txtProduct_thickness.setText("In" + DataSource.thicknessCate + ",the thickness is：");	
				}
			}//if
			
			// thicknessLevl controls how many rows show: 3 hides the fourth row, 0 hides all four,
			// and any other value leaves the rows as they are.
			if (DataSource.thicknessLevl == 3)
			{
				txtThickness4.setVisibility(View.GONE);
				img_thickness4.setVisibility(View.GONE);			
			}else if (DataSource.thicknessLevl == 0){
				txtThickness1.setVisibility(View.GONE);
				img_thickness1.setVisibility(View.GONE);
				txtThickness2.setVisibility(View.GONE);
				img_thickness2.setVisibility(View.GONE);
				txtThickness3.setVisibility(View.GONE);
				img_thickness3.setVisibility(View.GONE);
				txtThickness4.setVisibility(View.GONE);
				img_thickness4.setVisibility(View.GONE);
			}//if
			
			//设置厚度显示
			switch (DataSource.thickness){
				case 1:
					img_thickness2.setVisibility(View.GONE);
					img_thickness3.setVisibility(View.GONE);
					img_thickness4.setVisibility(View.GONE);
					break;
				case 2:
					img_thickness1.setVisibility(View.GONE);
					img_thickness3.setVisibility(View.GONE);
					img_thickness4.setVisibility(View.GONE);
					break;
				case 3:
					img_thickness1.setVisibility(View.GONE);
					img_thickness2.setVisibility(View.GONE);
					img_thickness4.setVisibility(View.GONE);
					break;
				case 4:
					img_thickness1.setVisibility(View.GONE);
					img_thickness2.setVisibility(View.GONE);
					img_thickness3.setVisibility(View.GONE);
					break;
				default:
					img_thickness1.setVisibility(View.GONE);
					img_thickness2.setVisibility(View.GONE);
					img_thickness3.setVisibility(View.GONE);
					img_thickness4.setVisibility(View.GONE);					
			}
			
			//显示洗涤, 面料, 面布, 填充
			if (DataSource.propertyWash != null){
				layoutWash.setVisibility(View.VISIBLE);
				txtWash.setText(DataSource.propertyWash);
			}else {
				layoutWash.setVisibility(View.GONE);
			}
			
			if (DataSource.propertyFabric != null){
				layoutFabric.setVisibility(View.VISIBLE);
				txtFabric.setText(DataSource.propertyFabric);
			}else {
				layoutFabric.setVisibility(View.GONE);
			}
			
			if (DataSource.propertyLining != null){
				layoutLining.setVisibility(View.VISIBLE);
				txtLining.setText(DataSource.propertyLining);
			}else {
				layoutLining.setVisibility(View.GONE);
			}
			
			if (DataSource.propertyFiller != null){
				layoutFiller.setVisibility(View.VISIBLE);
				txtFiller.setText(DataSource.propertyFiller);
			}else {
				layoutFiller.setVisibility(View.GONE);
			}
			
		}//if
	}
	
	//设置
	private void Setview(View root){
		//Description
		txtProduct_StyleID = (TextView)root.findViewById(R.id.txtProduct_StyleID);//设置款式		
		txtProduct_desc = (TextView)root.findViewById(R.id.txtProduct_desc);//设置描述
		txtProduct_thickness = (TextView)root.findViewById(R.id.txtProduct_thickness);//设置厚度
		
		//厚度描述
		txtThickness1 = (TextView)root.findViewById(R.id.txt_thickness1);
		txtThickness2 = (TextView)root.findViewById(R.id.txt_thickness2);
		txtThickness3 = (TextView)root.findViewById(R.id.txt_thickness3);
		txtThickness4 = (TextView)root.findViewById(R.id.txt_thickness4);
		
		// The text and image rows share the suffixes 1 to 4, which BindProperty relies on to pair
		// each thickness value with its views.
		img_thickness1 = (ImageView)root.findViewById(R.id.img_thickness1);
		img_thickness2 = (ImageView)root.findViewById(R.id.img_thickness2);
		img_thickness3 = (ImageView)root.findViewById(R.id.img_thickness3);
		img_thickness4 = (ImageView)root.findViewById(R.id.img_thickness4);
		
		//属性
		txtWash = (TextView)root.findViewById(R.id.txt_Wash);
		txtFabric = (TextView)root.findViewById(R.id.txt_fabric);
		txtFiller = (TextView)root.findViewById(R.id.txt_filler);
		txtLining = (TextView)root.findViewById(R.id.txt_lining);
		
		//属性区域
		layoutWash = (LinearLayout)root.findViewById(R.id.layout_wash);
		layoutFabric = (LinearLayout)root.findViewById(R.id.layout_fabric);
		layoutFiller = (LinearLayout)root.findViewById(R.id.layout_filler);
		layoutLining = (LinearLayout)root.findViewById(R.id.layout_lining);
		
		//二维码
		imgQRCode = (ImageView)root.findViewById(R.id.imgQRCode);
		
	}// Set view
}
