/*
 * Shows up to ten style topics with their authors, dates and reply counts in a list. Tapping or
 * selecting one opens BlogPage with the topic and its replies. onCreateView builds the views
 * through setView, and Bind fills them later, so Bind needs a view created first. A separate
 * comment flow starts in ShowCommentActivity: it shows a progress dialog and runs CheckIsBuyTask
 * with curStyle. The task's string then goes to CheckBuyOK, which dismisses the dialog and shows
 * an alert or opens CommPage. A successful return with GotoLoginID restarts that flow.
 */
package com.fenbetec.tigeranywherepad.Fragment;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.FensaLio.WebServices.AppsFunc.Comment;
import com.FensaLio.WebServices.AppsFunc.StyleTopic;
import com.FensaLio.WebServices.AppsFunc.VectorStyleTopic;
import com.androidquery.AQuery;
import com.fenbetec.tigeranywherepad.R;
import com.fenbetec.tigeranywherepad.activity.BlogPage;
import com.fenbetec.tigeranywherepad.activity.CommPage;
import com.fenbetec.tigeranywherepad.common.AppController;
import com.fenbetec.tigeranywherepad.control.ESProgressDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ProductAfterComm extends Fragment{
	
	ListView product_suggestlst; 
	protected View rootFragment;
	ImageView imageView1;
	/**
	 * Reset to false whenever a new view is created, and set true only once Bind has attached an
	 * adapter.
	 */
	public boolean IsBind = false;
	protected TextView labEmpty;
	public static ProductAfterComm Instance() {
		ProductAfterComm comm = new ProductAfterComm();
		return comm;
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		
		// With no container nothing is inflated, so rootFragment and the view fields stay as they
		// were.
		View view = null;
		if (container == null) {
			view = null;
		} else {
			setView(inflater, container);
			IsBind = false;
			view = rootFragment;
		}
		return view;
	}
	
	protected void setView(LayoutInflater inflater, ViewGroup container) {
		
		// imageView1 is hidden here, although Bind still gives it a click listener.
		rootFragment = inflater.inflate(R.layout.product_aftercommentlst, container, false);
		product_suggestlst = (ListView) rootFragment.findViewById(R.id.product_suggestlst);
		imageView1 = (ImageView) rootFragment.findViewById(R.id.imageView1);
		imageView1.setVisibility(View.GONE);
		labEmpty = (TextView)rootFragment.findViewById(R.id.labEmpty);
		labEmpty.setText(R.string.Common_Empty);
		((TextView)rootFragment.findViewById(R.id.labMerchandise_Common)).setText(R.string.Merchandise_Common);
		
	}
	/**
	 * After Bind, true only when at least one topic was added to the list.
	 */
	public boolean hasData = true;
	
	public void Bind(VectorStyleTopic afterTopic){
		// A null collection hides the empty label too and leaves the list's visibility unchanged.
		if(afterTopic == null){
			labEmpty.setVisibility(View.GONE);
			hasData = false;
			return;
		}
		List<StyleTopic> lststyle = new ArrayList<StyleTopic>();
		// With 14 topics only the first 10 are shown. With 0 topics hasData stays false, the empty
		// label is shown and the list is hidden.
		int maxItem = 10;
		hasData = false;
		for (int i = 0; i < afterTopic.size() && i < maxItem; i++) {
			StyleTopic x = afterTopic.get(i);
			lststyle.add(x);
			hasData = true;
		}
		if(hasData){
			labEmpty.setVisibility(View.GONE);
			product_suggestlst.setVisibility(View.VISIBLE);
			
		}
		else{
			labEmpty.setVisibility(View.VISIBLE);
			product_suggestlst.setVisibility(View.GONE);
			return;
		}
		try
		{
			
			
			// Rows are built from product_comment_item; getView below fills each one from its
			// StyleTopic.
			ArrayAdapter<StyleTopic> aa = new ArrayAdapter<StyleTopic>(getActivity(),
					R.layout.product_comment_item, lststyle)
			{

				@Override
				public View getView(int position, View convertView, ViewGroup parent)
				{
					// Recycled rows keep their old views, so every field below is set again on
					// each call to avoid showing a previous topic's data.
					if (convertView == null)
					{
						LayoutInflater inflater = getLayoutInflater(null);
						convertView = inflater.inflate(
								R.layout.product_comment_item, null);

					}
					StyleTopic curTopic = getItem(position);
					View comm_userimg = convertView.findViewById(R.id.comm_userimg);
					
					ImageView img = (ImageView) comm_userimg.findViewById(R.id.imageitem_img);
					img.setScaleType(ImageView.ScaleType.FIT_CENTER);
					TextView comm_txtNickname = (TextView) convertView.findViewById(R.id.comm_txtNickname);
					TextView comm_txtTitle = (TextView) convertView.findViewById(R.id.comm_txtTitle);
					TextView comm_Content = (TextView) convertView.findViewById(R.id.comm_Content);
					TextView comm_Date = (TextView) convertView.findViewById(R.id.comm_Date);
					TextView comm_reply = (TextView) convertView.findViewById(R.id.comm_reply);
					
					// The nickname and avatar are set only when an author exists; otherwise a
					// recycled row's previous values are cleared.
					if(curTopic.author!=null){
						comm_txtNickname.setText(curTopic.author.nickName);
						String url = curTopic.author.icon;
						AQuery aq = new AQuery(comm_userimg);
						aq.id(R.id.imageitem_img).progress(R.id.imageitem_progress)
						.image(url, true, true, 0, 0, null, AQuery.FADE_IN_NETWORK, 1.0f);
					} else {
						comm_txtNickname.setText("");
						img.setImageBitmap(null);
					}
					// The progress view is hidden right after the avatar request starts, whether
					// or not an author exists.
					comm_userimg.findViewById(R.id.imageitem_progress).setVisibility(View.GONE);
					comm_txtTitle.setText(curTopic.title);
					comm_Content.setText(curTopic.content);
					comm_Date.setText(curTopic.editTime);
					reply = getResources().getString(R.string.Comment_Reply);
					// With three comments the label reads the Comment_Reply text followed by "3".
					// With none the label is hidden.
					if(curTopic.comments!=null && curTopic.comments.size()>0){
						comm_reply.setVisibility(View.VISIBLE);
						comm_reply.setText(reply+Integer.toString(curTopic.comments.size()) );
					}
					else
						comm_reply.setVisibility(View.GONE);
					
					return convertView;
				}
			};
			// IsBind turns true only after the adapter is attached; a failure before this leaves
			// it false.
			product_suggestlst.setAdapter(aa);
			IsBind = true;
			// Selection, such as by focus or keys, opens the same BlogPage as a click. Each
			// listener builds the extras separately.
			product_suggestlst.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener()
			{

				@Override
				public void onItemSelected(AdapterView<?> arg0, View arg1,
						int position, long arg3)
				{
					StyleTopic selStyle = (StyleTopic) arg0
							.getItemAtPosition(position);
					
					 Intent intent = new Intent();
				     intent.setClass(getActivity(), BlogPage.class);
				      
				     // The first map holds the topic itself. Each comment follows as its own map
				     // with an empty title. A topic without author or comments gives an empty
				     // author and no replies.
				     ArrayList<Map<String, String>> list = new ArrayList<Map<String, String>>();
				      Map<String, String> map = new HashMap<String, String>();
				      map.put("url", selStyle.author == null ? null : selStyle.author.icon);
				      map.put("nickname", selStyle.author == null ? null : selStyle.author.nickName);
				      map.put("title",selStyle.title);
				      map.put("content", selStyle.content);
				      map.put("date", selStyle.editTime);
				      list.add(map);

				      
				     
				     // Each reply reads its author without a null check, unlike the topic's own
				     // author above.
				     for (int i=0;selStyle.comments != null && i<selStyle.comments.size();i++){
				    	 Comment x = selStyle.comments.get(i);
						   Map<String, String> map1 = new HashMap<String, String>();
					      map1.put("url", x.author.icon);
					      map1.put("nickname", x.author.nickName);
					      map1.put("title", "");
					      map1.put("content", x.content);
					      map1.put("date", x.editTime);
					      list.add(map1);
					}
				      
				      // The list of maps, the title and the topic id go to BlogPage. The activity
				      // starts it with request code 0, so this fragment's onActivityResult does
				      // not receive that result.
				      intent.putExtra("data", list);
				      intent.putExtra("title", "评论");
				      intent.putExtra("topic", selStyle.iD);
				      getActivity().startActivityForResult(intent, 0);

				}

				@Override
				public void onNothingSelected(AdapterView<?> arg0)
				{
				}

			});
			// Same payload as onItemSelected, built for a tap on a row.
			product_suggestlst.setOnItemClickListener(new AdapterView.OnItemClickListener()
			{

				@Override
				public void onItemClick(AdapterView<?> arg0, View arg1,
						int position, long arg3)
				{
					StyleTopic selStyle = (StyleTopic) arg0
							.getItemAtPosition(position);
					
					 Intent intent = new Intent();
				     intent.setClass(getActivity(), BlogPage.class);
				      
				     ArrayList<Map<String, String>> list = new ArrayList<Map<String, String>>();
				      Map<String, String> map = new HashMap<String, String>();
				      map.put("url", selStyle.author == null ? null : selStyle.author.icon);
				      map.put("nickname", selStyle.author == null ? null : selStyle.author.nickName);
				      map.put("title",selStyle.title);
				      map.put("content", selStyle.content);
				      map.put("date", selStyle.editTime);
				      list.add(map);

				      
				     
				     for (int i=0;selStyle.comments != null && i<selStyle.comments.size();i++){
				    	 Comment x = selStyle.comments.get(i);
						   Map<String, String> map1 = new HashMap<String, String>();
					      map1.put("url", x.author.icon);
					      map1.put("nickname", x.author.nickName);
					      map1.put("title", "");
					      map1.put("content", x.content);
					      map1.put("date", x.editTime);
					      list.add(map1);
					}
				      
				      intent.putExtra("data", list);
				      intent.putExtra("title", "评论");
				      intent.putExtra("topic", selStyle.iD);
				      getActivity().startActivityForResult(intent, 0);

				}

			});
			
			imageView1.setOnClickListener(new View.OnClickListener()
			{

				@Override
				public void onClick(View v)
				{
					 // Only a logged-in user goes on to the comment check.
					 if(!AppController.getIsLogin()){
				    	 Intent intent = new Intent();
				     }
				     else{
				    	 ShowCommentActivity();
				     }
					
				}

			});
			
		} catch (Exception e)
		{
			// If any step of the setup throws, the list is hidden and the empty label shown
			// instead.
			labEmpty.setVisibility(View.VISIBLE);
			product_suggestlst.setVisibility(View.GONE);
		}
	}
	
	/**
	 * Request code that onActivityResult matches to resume the comment flow after a login result.
	 */
	public final int GotoLoginID = 101;
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		
		// Only an OK result for this request code restarts the flow; any other result is ignored.
		if (requestCode == GotoLoginID && resultCode == Activity.RESULT_OK)
		{
			ShowCommentActivity();
		}
	}
	
	public final int GotoAddComm = 102;
	public String curStyle;
	
	protected void ShowCommentActivity()
	{
		// The dialog stays up until CheckBuyOK dismisses it.
		pd = ESProgressDialog.show(getActivity(), "", "Loading...", true);

		CheckIsBuyTask task = new CheckIsBuyTask();
		// curStyle is passed as the only task parameter and is later sent to CommPage as styleid.
		task.execute(new String[] { curStyle });
	}
	
	private class CheckIsBuyTask extends
			AsyncTask<String, Void, String>
	{

		@Override
		protected String doInBackground(String... params)
		{
			String rtn = "";
			return rtn;

		}

		/**
		 * Runs on the UI thread after the background step and passes its string straight to
		 * CheckBuyOK.
		 */
		protected void onPostExecute(String dataResp)
		{
			CheckBuyOK(dataResp);
		}

	}
	
	private ESProgressDialog pd;
	String common;
	String reply;
	/**
	 * Needs pd from ShowCommentActivity. A null result shows the network error, "N" shows the
	 * comment prompt, and "Y" opens CommPage. Any other string only closes the dialog.
	 */
	protected void CheckBuyOK(String rst)
	{
		// Dismissed first so the progress dialog closes for every outcome.
		pd.dismiss();
		if (rst == null)
		{
			AlertDialog.Builder b = new AlertDialog.Builder(getActivity());
			String NetWork_Error = getResources().getString(R.string.NetWork_Error);
			b.setMessage(NetWork_Error);
			b.show();
		}
		else if (rst.equals("N"))
		{
			AlertDialog.Builder b = new AlertDialog.Builder(getActivity());
			String Comment_Prompt = getResources().getString(R.string.Comment_Prompt);
			b.setMessage(Comment_Prompt);
			b.show();
		}
		else if (rst.equals("Y"))
		{
			
			// Opens the comment page titled with the Merchandise_Common string, with iscomm set to
			// "Y".
			Intent intent = new Intent(getActivity(), CommPage.class);
			common = getResources().getString(R.string.Merchandise_Common);
			intent.putExtra("title", common);
			intent.putExtra("styleid", curStyle);
			intent.putExtra("iscomm", "Y");
			getActivity().startActivityForResult(intent, 0);
		}
	}
	
	
}
