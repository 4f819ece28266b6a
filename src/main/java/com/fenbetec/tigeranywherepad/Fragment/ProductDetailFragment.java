/*
 * Shows a style's color variants as a grid of thumbnails with optional names, and opens a picture
 * viewer on the chosen variant. onCreateView builds the views through setView. Bind(Color) then
 * fills the grid, plus three lists of large icons, small icons and names kept in the grid's order.
 * Both selection and click pass those lists and the position to PicPage. Bind uses labEmpty and
 * the grid, so onCreateView must have run first.
 */
package com.fenbetec.tigeranywherepad.Fragment;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.FensaLio.WebServices.AppsFunc.Color;
import com.FensaLio.WebServices.AppsFunc.ColorDetail;
import com.androidquery.AQuery;
import com.fenbetec.tigeranywherepad.R;
import com.fenbetec.tigeranywherepad.common.PictUtil;
import com.fenbetec.tigeranywherepad.control.PicPage;

import java.util.ArrayList;
import java.util.List;

//用于显示详情页的详情数据的界面.
public class ProductDetailFragment extends Fragment {	
		
	protected View rootFragment;
	
	protected GridView product_lstDetail;//列表
	protected TextView labEmpty;//空提示标题
		
	//已经绑定标志位
	public boolean IsBind = false;
	/**
	 * Set once setView has looked up the views.
	 */
	public boolean IsInit = false;
	/**
	 * images, icons and names are index-aligned with the grid: entry i of each belongs to grid
	 * position i.
	 */
	protected ArrayList<String> images;
	protected ArrayList<String> icons;
	protected ArrayList<String> names;
	
	//创建一个Instance
	public static ProductDetailFragment Instance(){
		ProductDetailFragment detail = new ProductDetailFragment();
		
		return detail;
	}
	
	//设置View
	protected void setView(LayoutInflater inflater, ViewGroup container){
		rootFragment = inflater.inflate(R.layout.productdetail, container, false);
		
		//标题
		TextView txtFragTitle = (TextView)rootFragment.findViewById(R.id.txtFragTitle);
		txtFragTitle.setText(R.string.Merchandise_Detail);
		
		//列表
		product_lstDetail = (GridView)rootFragment.findViewById(R.id.product_lstDetail);
		
		labEmpty = (TextView)rootFragment.findViewById(R.id.labEmpty);
		labEmpty.setText(R.string.Dtail_Empty);
		
		IsInit = true;
	}
	
	//创建个view
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// With no container no view is built and the view fields stay unset.
		if (container == null) {
			return null;
		}// if
		
		setView(inflater, container);
		// A new view has no adapter yet, so a later Bind is needed.
		IsBind = false;
		return rootFragment;
	}// onCreateView
	
	/**
	 * 数据绑定
	 */
	public void Bind(Color color){
		if (color != null){
			//步骤1、准备ListView适配器的数据源
			List<ColorDetail> colorData = new ArrayList<ColorDetail>();
			// The lists are rebuilt on every Bind. The listeners read them through the fields, so
			// they always use the latest lists.
			images = new ArrayList<String>();
			icons = new ArrayList<String>();
			names = new ArrayList<String>();
			boolean hasData = false;
			
			// colorDetails must be non-null; an empty list leaves hasData false, which shows the
			// empty label.
			for (int i = 0 ; i < color.colorDetails.size();i++) {
				ColorDetail x = color.colorDetails.get(i);
				colorData.add(x);
				images.add(x.largeIcon);
				icons.add(x.smallIcon);
				names.add(x.name);
				hasData = true;
			}
			
			//判断是否有数据,如果没有则提示用户
			if (hasData){
				labEmpty.setVisibility(View.GONE);
				product_lstDetail.setVisibility(View.VISIBLE);
			}else {
				labEmpty.setVisibility(View.VISIBLE);
				product_lstDetail.setVisibility(View.GONE);
			}// if
			
			//步源2、初始化适配器 	
			ArrayAdapter<ColorDetail> aa = new ArrayAdapter<ColorDetail>(getActivity(), 
					                                                  R.layout.productdetailitem, 
					                                                  colorData) {
				//步骤3、重写ArrayAdapter的getView方法，实现定制	        
				@Override
				public View getView(int position, View convertView, ViewGroup parent) {
					// A cell is inflated only when no recycled one is offered.
					if (convertView == null) {
						convertView = getLayoutInflater(null).inflate(
															R.layout.productdetailitem, null);//使用Layout文件初始化Item的View
					}// if
					
					ColorDetail curColor = getItem(position);
					
					/**
					 * 获取布局View
					 */
					View productdetailitem_img = convertView.findViewById(R.id.productdetailitem_img);
					
					FrameLayout spanDesc = (FrameLayout)convertView.findViewById(R.id.spanDesc);
					
					ImageView img = (ImageView)productdetailitem_img.findViewById(R.id.imageitem_img);//图片
					img.setScaleType(ImageView.ScaleType.FIT_CENTER);//设置显示大小
					TextView txtStyleItem = (TextView)convertView.findViewById(R.id.txtStyleItem);
					
					// The name area is hidden for a null or empty name and shown otherwise, so a
					// recycled cell never keeps the previous item's state.
					if (curColor.name == null || curColor.name.length() == 0)
					{
						spanDesc.setVisibility(View.GONE);
					}
					else
					{
						spanDesc.setVisibility(View.VISIBLE);
						txtStyleItem.setText(curColor.name);
					}
					
					String url = curColor.smallIcon;//图片的URL
					
					//先从本地文件读取,如果不存在则通过网络获取
					Bitmap photo = PictUtil.loadFromFile(PictUtil.ConvertURiNameToLocalFileName(url));
					// A local copy of the small icon, found under a file name derived from its
					// URL, is used first. Only when none loads does AQuery fetch the icon over the
					// network, with the progress view shown.
					if (photo != null){
						img.setImageBitmap(photo);	
					}else {
						//从网络读取图片
						AQuery aq = new AQuery(productdetailitem_img);
						
						aq.id(R.id.imageitem_img)
						  .progress(R.id.imageitem_progress)
						  .image(url,true, true, 0, 0, null, AQuery.FADE_IN_NETWORK, 1.0f);
					}//if
					
					return convertView;
				}// getView
			};// new ArrayAdapter
			
			// The adapter is set even when there is no data, so the grid never keeps cells from a
			// previous color.
			product_lstDetail.setAdapter(aa);// 为GridView绑定适配器
			
			IsBind = true;
			
			//添加事件监听器. - 按方向键
			product_lstDetail.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
									// Moving the selection with directional keys opens PicPage
									// just as a click does.
									public void onItemSelected(AdapterView<?> parent, View view,
											                   int position, long id) {
						    			Intent intent = new Intent();
						    			intent.setClass(getActivity(),PicPage.class);
						    			// index is the grid position, which matches the same index
						    			// in each of the three lists.
						    			intent.putExtra("index", position);
						    			intent.putStringArrayListExtra("images", images);
						    			intent.putStringArrayListExtra("icons", icons);
						    			intent.putStringArrayListExtra("names", names);
						    			startActivity(intent);		
									}
									
									public void onNothingSelected(AdapterView<?> parent) {
										
									}//onNothingSelected
			});//OnItemSelectedListener
			
			//添加事件监听器. - 按回车键
			product_lstDetail.setOnItemClickListener(new AdapterView.OnItemClickListener(){
					    		public void onItemClick(AdapterView<?> parent, View view, int position,
					    								long id) {
					    			Intent intent = new Intent();
					    			intent.setClass(getActivity(),PicPage.class);
					    			intent.putExtra("index", position);
					    			intent.putStringArrayListExtra("images", images);
					    			intent.putStringArrayListExtra("icons", icons);
					    			intent.putStringArrayListExtra("names", names);
					    			startActivity(intent);				    			
						    		}
			});
			
		}else {
			// A null color shows the empty label but neither hides the grid nor clears its
			// adapter.
			labEmpty.setVisibility(View.VISIBLE);
		}//if
	}
}
