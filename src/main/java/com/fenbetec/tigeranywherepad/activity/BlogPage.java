/*
 * Shows a discussion topic and its replies, and lets a logged-in user post a reply. The launching
 * Intent supplies the title, the topic ID and a serialized list of maps. Row 0 is the topic, drawn
 * with product_comment_item, and later rows use product_comment_reply_item. Posting runs
 * PostCommTask in the background while the loading dialog is shown. A non-null server response
 * sets RESULT_OK and closes the page.
 */
package com.fenbetec.tigeranywherepad.activity;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.FensaLio.WebServices.AppsFunc.AppsFunc;
import com.androidquery.AQuery;
import com.fenbetec.tigeranywherepad.R;
import com.fenbetec.tigeranywherepad.common.AppController;

import java.util.ArrayList;
import java.util.Map;

public class BlogPage extends BaseActivity {
	protected String _topicID;
	protected ListView bloglist;
	protected EditText blog_reply;
	protected Button blog_btnconfim;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The layout is set first so that the findViewById calls below can find the page's views.
		setContentView(R.layout.blogpage);
		super.onCreate(savedInstanceState);
		setShoppingCartVisiblie(false);
		bloglist = (ListView) findViewById(R.id.bloglist);
		blog_reply=(EditText) findViewById(R.id.blog_reply);
		blog_btnconfim=(Button) findViewById(R.id.blog_btnconfim);
		Intent intent = getIntent();
		String pagetitle = intent.getStringExtra("title");
		// InitHeadBar is never called on this page, so _txtTitle stays null and
		// BaseActivity.setTitle falls back to the activity title.
		this.setTitle(pagetitle);
		_topicID = intent.getStringExtra("topic");
		// Each map supplies the keys title, nickname, url, content and date, which are read in
		// getView.
		@SuppressWarnings("unchecked")
		ArrayList<Map<String, String>> lst = (ArrayList<Map<String, String>>) intent
				.getSerializableExtra("data");
		
		ArrayAdapter<Map<String, String>> aa = new ArrayAdapter<Map<String, String>>(
				this, R.layout.product_comment_item, lst) {
			// Two view types keep the list from recycling a topic row as a reply row, or the other
			// way around.
			@Override
			public int getViewTypeCount() {
				return 2;
			}

			@Override
			public int getItemViewType(int position) {
				// The topic row and the reply rows use different layouts.
				return position == 0 ? 0 : 1;
			}

			@Override
			public View getView(int position, View convertView, ViewGroup parent) {
				if (convertView == null)
					convertView = getLayoutInflater().inflate(
							R.layout.product_comment_item, null);
				Map<String, String> data = getItem(position);
				
				String title=data.get("title");
				// Rows after the first are replaced with the reply layout, so only row 0 keeps the
				// topic layout.
				if (position != 0)
					convertView = getLayoutInflater().inflate(
							R.layout.product_comment_reply_item, null);
				View comm_userimg = convertView.findViewById(R.id.comm_userimg);
				ImageView img = (ImageView) comm_userimg
						.findViewById(R.id.imageitem_img);
				img.setScaleType(ImageView.ScaleType.FIT_CENTER);
				TextView txtNickname = (TextView) convertView
						.findViewById(R.id.comm_txtNickname);
				TextView txtTitle = (TextView) convertView
						.findViewById(R.id.comm_txtTitle);
				TextView txtContent = (TextView) convertView
						.findViewById(R.id.comm_Content);
				TextView txtDate = (TextView) convertView
						.findViewById(R.id.comm_Date);
				TextView txtreply = (TextView) convertView
						.findViewById(R.id.comm_reply);
				txtreply.setVisibility(View.INVISIBLE);
				txtNickname.setText(data.get("nickname"));
				
				String url = data.get("url");
				// AQuery loads the avatar URL into imageitem_img and shows imageitem_progress
				// while it loads. The image fades in when it comes from the network.
				AQuery aq = new AQuery(comm_userimg);
		    	aq.id(R.id.imageitem_img).progress(R.id.imageitem_progress).image(
		    			url, true, true, 0, 0, null, AQuery.FADE_IN_NETWORK, 1.0f);
		    	// txtTitle is null-checked because a layout without comm_txtTitle leaves it null.
		    	if(title!="" && txtTitle!=null)
					txtTitle.setText(title);
				txtContent.setText(data.get("content"));
				txtDate.setText(data.get("date"));
				return convertView;
			}

		};
		bloglist.setAdapter(aa);
		
		blog_btnconfim.setOnClickListener(new Button.OnClickListener(){
			public void onClick(View v) {
				String comm = blog_reply.getText().toString();
				// An empty reply is ignored before any login check.
				if (comm.length()==0)
					return;
				// The post is made only for a logged-in user; otherwise the tap does nothing.
				if (AppController.getIsLogin()) {
					PostComm();
				}
				
			}
		});
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (resultCode == RESULT_OK) {
			switch (requestCode) {
			// Returning from login with RESULT_OK posts the reply that is still in the text box.
			case LOGINID:
				PostComm();
				break;
			}
		}
	}
	
	/**
	 * Reads the text again, so the login path posts whatever the box holds at that moment. The
	 * loading dialog opens before the task starts and closes in onPostExecute.
	 */
	protected void PostComm() {
		String comm = blog_reply.getText().toString();
		if (comm.length() != 0) {
			PostCommTask task = new PostCommTask();
			ShowLoading(true);
			task.execute(comm);
		}
	}
	
	private class PostCommTask extends
			AsyncTask<String, Void, String> {

		@Override
		protected String doInBackground(String... params) {

			AppsFunc client = new AppsFunc();
			// params[0] is the reply text; the session token and the topic ID from the Intent go
			// with it.
			String rtn = client.PostCommToppicByStyle(AppController.GetToken(),
					params[0], _topicID);
			return rtn;
		}

		@Override
		protected void onPostExecute(String dataResp) {
			// The dialog is always closed first. A null response counts as a failure, so the page
			// stays open with the text unchanged.
			ShowLoading(false);
			if (dataResp != null)
				PostCommOK();
		}

	}

	/**
	 * Sends RESULT_OK with an empty Intent back to the activity that opened this page, then closes
	 * it.
	 */
	protected void PostCommOK() {
		Intent it = new Intent ();
        setResult(RESULT_OK, it);
		finish();
	}
	
	@Override
	public void onStart() {
		super.onStart();
	}

	@Override
	public void onStop() {
		super.onStop();
	}
}
