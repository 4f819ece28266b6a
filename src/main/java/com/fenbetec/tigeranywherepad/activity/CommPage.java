/*
 * Lets the user write a titled comment for one style and posts it to the web service. The style
 * ID, the iscomm flag and the page title come from the intent. The submit button checks both
 * fields, shows a progress dialog and runs PostTask. Its result reaches PostOK on the main thread,
 * which closes the dialog and either reports a network error or returns RESULT_OK and finishes.
 */
package com.fenbetec.tigeranywherepad.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.FensaLio.WebServices.AppsFunc.AppsFunc;
import com.fenbetec.tigeranywherepad.R;
import com.fenbetec.tigeranywherepad.common.AppController;
import com.fenbetec.tigeranywherepad.control.ESProgressDialog;

public class CommPage extends BaseActivity {
  String _comm;
  String _curStyle;
  TextView txttitle;
  TextView txtcontent;
  Button btnSubmit;
  private ESProgressDialog pd;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    setContentView(R.layout.commentpage);
    super.onCreate(savedInstanceState);
    
    setShoppingCartVisiblie(false);
    
    //Set Page Title
    Intent intent=getIntent();
    String pagetitle=intent.getStringExtra("title");
    this.setTitle(pagetitle);
    
    this._curStyle=intent.getStringExtra("styleid");
    this._comm=intent.getStringExtra("iscomm");
    
    txttitle=(TextView)findViewById(R.id.txttitle);
    txtcontent=(TextView)findViewById(R.id.txtcontent);
    btnSubmit=(Button) findViewById(R.id.btnSubmit);
    
    btnSubmit.setOnClickListener(new View.OnClickListener() {	
      public void onClick(View v) {
    	  String title= txttitle.getText().toString();
    	  String content=txtcontent.getText().toString();
    	  // Title is checked before content, so only one prompt shows at a time; text of only
    	  // spaces counts as empty.
    	  if (title.trim().length()==0){
    		  AlertDialog.Builder b = new AlertDialog.Builder(CommPage.this); 
    		  
    		  String msg = getResources().getString(R.string.Title_prompt);
    		  b.setMessage(msg);
    		  b.show();
    	  }else if (content.trim().length()==0){
    		  AlertDialog.Builder b = new AlertDialog.Builder(CommPage.this); 
    		  String msg = getResources().getString(R.string.Content_prompt); 
    		  b.setMessage(msg);
    		  b.show();
    	  }else{
    		  // pd is kept in a field so PostOK can dismiss it when the post returns.
    		  pd = ESProgressDialog.show(CommPage.this, "" , "Loading...", true);
    		  // The array order is the contract with PostTask.doInBackground: title, content,
    		  // iscomm flag, style ID.
    		  String[] arr=new String[4];
    		  arr[0]=title;
    		  arr[1]=content;
    		  arr[2]=CommPage.this._comm;
    		  arr[3]=CommPage.this._curStyle;
    		  PostTask task=new PostTask();
    		  task.execute(arr);
    	  }
      }
    });
  }
  
  private class PostTask extends AsyncTask<String, Void, String> {
	  @Override
      protected String doInBackground(String... params) {
		String title=params[0];
		String content=params[1];
		// Only the exact string Y gives true; any other value gives false.
		boolean forproduct=params[2].equals("Y");
		String style=params[3];
		
      	AppsFunc client = new AppsFunc();
      	// The same flag is passed for both boolean arguments; a null result is treated by PostOK
      	// as a failed post.
      	String rst = client.PostToppicByStyle(AppController.GetToken(),title,content,style,forproduct,forproduct);
      	return rst;
      }
         
      @Override
      protected void onPostExecute(String dataResp) {
    	  PostOK(dataResp);
      }
  }
  
  void PostOK(String rst){
	  pd.dismiss();
	  // On failure the page stays open with the typed text, so the user can submit again.
	  if (rst==null){
		  AlertDialog.Builder b = new AlertDialog.Builder(CommPage.this); 
		  String msg = getResources().getString(R.string.NetWork_Error);
		  b.setMessage(msg);
		  b.show();
	  }
	  else{
		  android.content.Intent it=new Intent();
		  // Returns RESULT_OK with an empty intent to whoever started this page, then closes it.
		  this.setResult(RESULT_OK, it);
		  this.finish();
	  }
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
