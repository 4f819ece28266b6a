/*
 * Shows up to ten pre-sale inquiry topics for a product in a list, with an empty-state label when
 * there are none. onCreateView builds the views through setView and clears IsBind. Bind must run
 * after that, because it uses the list and label views. Bind feeds the topics to an ArrayAdapter
 * whose rows show the author's avatar, nickname, title, content, time and reply count. Both
 * selecting and clicking a row open BlogPage with the topic and its comments. hasData and IsBind
 * record the outcome of the last Bind.
 */
package com.fenbetec.tigeranywherepad.Fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.FensaLio.WebServices.AppsFunc.Comment;
import com.FensaLio.WebServices.AppsFunc.StyleTopic;
import com.FensaLio.WebServices.AppsFunc.VectorStyleTopic;
import com.androidquery.AQuery;
import com.fenbetec.tigeranywherepad.R;
import com.fenbetec.tigeranywherepad.activity.BlogPage;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

//用于显示详情页的售前咨询列表.
public class ProductBeforeComm extends Fragment {
	
	/**
	 * Root view built by setView; it stays null until onCreateView runs with a non-null container.
	 */
	protected View rootFragment;
	
	ImageView imageView1;//标题
	ListView product_suggestlst;//咨询列表控件
	protected TextView labEmpty;//空提示
	protected ImageButton btn_add;//添加按钮
	
	//已经绑定标志位
	public boolean IsBind = false;
	public String curStyle;
	
	//创建一个Instance
	public static ProductBeforeComm Instance() {
		ProductBeforeComm _comm = new ProductBeforeComm();
		
		return _comm;
	}
	
	//创建view
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// With no container there is nothing to attach to, so no view is built and every view
		// field stays unset.
		if (container == null) {
			return null;
		}// if
		
		setView(inflater, container);
		
		// A freshly built view has no adapter yet, so Bind must run again even if an earlier view
		// was bound.
		IsBind = false;
		
		return rootFragment;
	}// onCreateView
	
	//初始化
	protected void setView(LayoutInflater inflater, ViewGroup container) {
		//获取跟视图
		rootFragment = inflater.inflate(R.layout.product_commentlst, container, false);
		
		//获取列表View
		product_suggestlst = (ListView)rootFragment.findViewById(R.id.product_suggestlst);
		
		//获取标题View
		imageView1 = (ImageView)rootFragment.findViewById(R.id.imageView1);
		// The title image is hidden in this list; the pre-sale label set below acts as the
		// heading.
		imageView1.setVisibility(View.GONE);
		
		//获取空提示View
		labEmpty = (TextView)rootFragment.findViewById(R.id.labEmpty);
		
		TextView labPreSaleCounsel = (TextView)rootFragment.findViewById(R.id.labPreSaleCounsel);
		labPreSaleCounsel.setText(R.string.PreSale_Counsel);
		
		TextView labEmpty = (TextView)rootFragment.findViewById(R.id.labEmpty);
		labEmpty.setText(R.string.Counsel_Empty);
		
	}
	
	
	//flag变量,记录是否有数据源
	public boolean hasData = true;	
	
	//绑定数据
	public void Bind(VectorStyleTopic beforeTopic){
		if(beforeTopic != null){
			List<StyleTopic> lststyle = new ArrayList<StyleTopic>();
			// Caps the rows: with 25 topics only indices 0 to 9 are copied.
			int maxItem = 10;
			
			//步骤1、准备ListView适配器的数据源
			hasData = false;
			
			for (int i = 0 ; i < beforeTopic.size() && i < maxItem;i++) {
				StyleTopic x = beforeTopic.get(i);
				lststyle.add(x);
				hasData = true;
			}			
			
			//判断是否有数据，没有则提示用户
			if (hasData){
				labEmpty.setVisibility(View.GONE);
				product_suggestlst.setVisibility(View.VISIBLE);
				
				try {					
					//步源2、初始化适配器 	
					ArrayAdapter<StyleTopic> aa = new ArrayAdapter<StyleTopic>(getActivity(), 
							                                                  R.layout.product_comment_item, 
							                                                  lststyle) {
						//步骤3、重写ArrayAdapter的getView方法，实现定制	        
						@Override
						public View getView(int position, View convertView, ViewGroup parent) {
							// A row is inflated only when no recycled one is offered. The code
							// below sets every shown field on each call, so a reused row shows the
							// current topic.
							if (convertView == null) {
								convertView = getLayoutInflater(null).inflate(
																	R.layout.product_comment_item, null);//使用Layout文件初始化Item的View
							}// if
							//获取当前对象
							StyleTopic curTopic = getItem(position);
							
							//获取Layout上的子控件电
							View comm_userimg = convertView.findViewById(R.id.comm_userimg);//用户头像
							ImageView img = (ImageView)comm_userimg.findViewById(R.id.imageitem_img);//头像
							img.setScaleType(ImageView.ScaleType.FIT_CENTER);//设置显示大小
							TextView comm_txtNickname = (TextView)convertView.findViewById(R.id.comm_txtNickname);//昵称
							TextView comm_txtTitle = (TextView)convertView.findViewById(R.id.comm_txtTitle);//标题
							TextView comm_Content = (TextView)convertView.findViewById(R.id.comm_Content);//内容
							TextView comm_Date = (TextView)convertView.findViewById(R.id.comm_Date);//时间
							TextView comm_reply = (TextView)convertView.findViewById(R.id.comm_reply);//回复
							
							//设置用户昵称
							if (curTopic.author != null){
								comm_txtNickname.setText(curTopic.author.nickName);
								
								String url = curTopic.author.icon;//头像的URL
								// AQuery is rooted at this row's avatar view, so the id lookups
								// below find the image and progress views inside that avatar.
								AQuery aq = new AQuery(comm_userimg);
								
								// Loads the avatar URL with memory and file caching on, shows the
								// progress view while loading, and fades in images fetched from
								// the network.
								aq.id(R.id.imageitem_img)
								  .progress(R.id.imageitem_progress)
								  .image(url,true, true, 0, 0, null, AQuery.FADE_IN_NETWORK, 1.0f);
							} else {
								// A recycled row loses the previous topic's author.
								comm_txtNickname.setText("");
								img.setImageBitmap(null);
							}
							
							//隐藏进度条
							View comm_img = convertView.findViewById(R.id.comm_userimg);
							// The progress view is hidden on every call, whichever branch ran
							// above.
							comm_img.findViewById(R.id.imageitem_progress).setVisibility(View.GONE);
							
							//设置标题,内容,时间
							comm_txtTitle.setText(curTopic.title);
							comm_Content.setText(curTopic.content);
							comm_Date.setText(curTopic.editTime);
							// The label shows the comment count; for example, three comments give
							// 回复: 3, while a null or empty comment list hides the label.
							if (curTopic.comments != null && curTopic.comments.size() > 0) {
								comm_reply.setVisibility(View.VISIBLE);
								comm_reply.setText("回复: " + Integer.toString(curTopic.comments.size()));
							}else
							{comm_reply.setVisibility(View.GONE);}
							
							return convertView;
						}// getView
					};// new ArrayAdapter
					
					// Setting a new adapter replaces any earlier one, so each Bind shows only the
					// topics passed in that call.
					product_suggestlst.setAdapter(aa);// 为ListView绑定适配器
					
					IsBind = true;
					
					//添加事件监听器. - 按方向键
					product_suggestlst.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
											public void onItemSelected(AdapterView<?> parent, View view,
													int position, long id) {
								    			// Items at each position are the StyleTopic objects
								    			// copied into the adapter, so the cast holds.
								    			StyleTopic selStyle = (StyleTopic)parent.getItemAtPosition(position);
								    			
								    			Intent intent = new Intent();
								    			intent.setClass(getActivity(),BlogPage.class);
										        // BlogPage receives this list under the data key;
										        // ArrayList and HashMap are Serializable, which this
										        // putExtra overload needs.
										        ArrayList<Map<String, String>> list = new ArrayList<Map<String, String>>();
								    			Map<String, String> map = new HashMap<String, String>();
								    			// Needs an author on each comment; a topic without
								    			// author or comments gives an empty author and no
								    			// replies. The topic map comes first, then one map
								    			// per comment with an empty title, in stored order.
								    			map.put("url", selStyle.author == null ? null : selStyle.author.icon);
								    			map.put("nickname", selStyle.author == null ? null : selStyle.author.nickName);
								    			map.put("title", selStyle.title);
								    			map.put("content", selStyle.content);
								    			map.put("date", selStyle.editTime);
								    			list.add(map);
								    			for(int i=0; selStyle.comments != null && i<selStyle.comments.size(); i++)
								    			{
								    				Comment x=selStyle.comments.get(i);
								    				Map<String, String> map1 = new HashMap<String, String>();
								    				map1.put("url", x.author.icon);
								    				map1.put("nickname", x.author.nickName);
								    				map1.put("title", "");
								    				map1.put("content", x.content);
								    				map1.put("date", x.editTime);
								    				list.add(map1);
								    			}
								    			// The extras are the list as data, the fixed heading
								    			// 咨询 as title, and the topic's iD as topic.
								    			intent.putExtra("data", list);
								    			intent.putExtra("title", "咨询");
								    			intent.putExtra("topic", selStyle.iD);
								    			// Started through the host activity with request
								    			// code 1, so the result goes to that activity's
								    			// onActivityResult.
								    			getActivity().startActivityForResult(intent,1);		
											}
											public void onNothingSelected(AdapterView<?> parent) {
											}//onNothingSelected
									});//OnItemSelectedListener
					
					//添加事件监听器. - 按回车键
					product_suggestlst.setOnItemClickListener(new AdapterView.OnItemClickListener(){
						    		// Builds exactly the same extras as the selection handler
						    		// above; a change to one must be mirrored in the other.
						    		public void onItemClick(AdapterView<?> parent, View view, int position,long id) {
						    			StyleTopic selStyle = (StyleTopic)parent.getItemAtPosition(position);
						    			Intent intent = new Intent();
						    			intent.setClass(getActivity(),BlogPage.class);
								        ArrayList<Map<String, String>> list = new ArrayList<Map<String, String>>();
						    			Map<String, String> map = new HashMap<String, String>();
						    			map.put("url", selStyle.author == null ? null : selStyle.author.icon);
						    			map.put("nickname", selStyle.author == null ? null : selStyle.author.nickName);
						    			map.put("title", selStyle.title);
						    			map.put("content", selStyle.content);
						    			map.put("date", selStyle.editTime);
						    			list.add(map);
						    			for(int i=0; selStyle.comments != null && i<selStyle.comments.size(); i++)
						    			{
						    				Comment x=selStyle.comments.get(i);
						    				Map<String, String> map1 = new HashMap<String, String>();
						    				map1.put("url", x.author.icon);
						    				map1.put("nickname", x.author.nickName);
						    				map1.put("title", "");
						    				map1.put("content", x.content);
						    				map1.put("date", x.editTime);
						    				list.add(map1);
						    			}
						    			intent.putExtra("data", list);
						    			intent.putExtra("title", "咨询");
						    			intent.putExtra("topic", selStyle.iD);
						    			getActivity().startActivityForResult(intent,1);							    										    			
							    }
					});
					
				}catch(Exception ex){
					// Any exception while building the adapter or wiring the listeners falls back
					// to showing the empty label and hiding the list.
					labEmpty.setVisibility(View.VISIBLE);
					product_suggestlst.setVisibility(View.GONE);
				}//try
				
			}else{
				labEmpty.setVisibility(View.VISIBLE);
				product_suggestlst.setVisibility(View.GONE);
			}//if
			
		}else {
			// A null vector hides the empty label and leaves the list's visibility as it was,
			// whereas an empty vector shows the label.
			labEmpty.setVisibility(View.GONE);
			hasData = false;
		}//if
	}
	
	//显示评论
	private void ShowCommentActivity() {
		// Fills an Intent with the heading 款式咨询, the style id held in curStyle, and iscomm set to
		// N.
		Intent intent = new Intent();
    	
    	intent.putExtra("title", "款式咨询");
    	intent.putExtra("styleid", this.curStyle);
    	
    	//是否是试衣间
    	intent.putExtra("iscomm", "N");
	}
	
	//常量,登陆,添加评论
	public final int GotoLoginID = 201;
	/**
	 * Request codes compared against in onActivityResult.
	 */
	public final int GotoAddComm = 202;		
	
	@Override
	public void onActivityResult(int requestCode, int resultCode,Intent data) {
		//针对前一个界面动作作出响应.
		//1)登陆之后继续评论
		if (requestCode == GotoLoginID && resultCode == Activity.RESULT_OK){
			// Continues only for request 201 with RESULT_OK; any other code or a cancel is
			// ignored.
			ShowCommentActivity();
		}//if
   	}//onActivityResult
}
