/*
 * Confirms a submitted order. onCreate hides the result views, shows a loading view and runs
 * PrepareOrderTask. Off the main thread, the task creates the order, looks up its number and asks
 * TAWService whether it qualifies for a draw, storing the order ID and draw flag in fields.
 * onPostExecute then calls OrderOk, which shows the views and the order number, plus a QR code for
 * the draw page when a draw is allowed. Back and the home button both return to HomeScreen with
 * CLEAR_TOP.
 */
package com.fenbetec.tigeranywherepad.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.FensaLio.WebServices.AppsFunc.AppsFunc;
import com.fenbetec.tigeranywherepad.R;
import com.fenbetec.tigeranywherepad.common.AppController;
import com.fenbetec.tigeranywherepad.common.CreateQRImage;
import com.fenbetec.tigeranywherepad.common.TAWService;

import org.json.JSONObject;

public class OrderSubmitActivity extends BaseActivity {
  TextView textView1,textView2,textView3,textView4;
  Button btnHome;
  boolean _iscanDraw;
  ImageView imgQRCode;
  LinearLayout panlDraw;
  String _orderID;



  @Override
  protected void onCreate(Bundle savedInstanceState) {
    setContentView(R.layout.activity_order_submit_page);
    super.onCreate(savedInstanceState);

    setTitle(getResources().getString(R.string.order_success));
    textView1 = (TextView)findViewById(R.id.textView11);
    textView2 = (TextView)findViewById(R.id.textView2);
    textView3 = (TextView)findViewById(R.id.textView3);
    textView4 = (TextView)findViewById(R.id.textView4);
    panlDraw = (LinearLayout)findViewById(R.id.panlDraw);
    btnHome = (Button)findViewById(R.id.btnHome);
    imgQRCode = (ImageView)findViewById(R.id.imgQRCode);
    // Defaults to no draw; it stays false if the draw check throws.
    _iscanDraw=false;

    // textView2 is left visible, while the other texts and the home button appear only in OrderOk.
    textView1.setVisibility(View.GONE);
    textView3.setVisibility(View.GONE);
    textView4.setVisibility(View.GONE);
    btnHome.setVisibility(View.GONE);

    ShowLoading(true);
    PrepareOrderTask task=new PrepareOrderTask();
    task.execute("");
  }
  /**
   * Returns null when the intent has no extras; otherwise it returns the extra's string, or null
   * if that key is absent.
   */
  String getData(String key){
    Bundle extra=this.getIntent().getExtras();
    if (extra!=null){
      return extra.getString(key);
    }else {
      return null;
    }
  }

  public void btnHome_Click(View view){
    Intent intent = new Intent();
    // CLEAR_TOP brings back an existing HomeScreen and closes the activities above it, including
    // this one.
    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
    intent .setClass(this, HomeScreen.class);
    startActivity(intent);
  }

  public class PrepareOrderTask extends AsyncTask<String, Void, String> {
    @Override
    protected String doInBackground(String... params) {


      AppsFunc client = new AppsFunc();
      //获取Order ID
      String orderID=client.PrepareOrderTAW(AppController.GetCurrentLangID(),AppController.GetToken(), AppController.GetMachineGuid(),AppController.GetReceiveID());
      String orderNo=client.GetOrderNoTAW(orderID);

      // Any failure in the draw check is printed and leaves _iscanDraw false, so the order page
      // still completes, without a QR code.
      try {
        //判断是否可以获取
        JSONObject result=TAWService.getInstance().IsDrawByAmount(orderID);
        _iscanDraw=result.getBoolean("IsDrawByAmountResult");
      } catch (Exception e) {
        e.printStackTrace();
      }
      // These fields are written on the background thread and read in OrderOk, which runs only
      // after doInBackground returns.
      _orderID=orderID;
      return orderNo;
    }

    @Override
    protected void onPostExecute(String result) {
      ShowLoading(false);
      OrderOk(result);
    }
  }

  public void OrderOk(String orderNo){
    textView1.setVisibility(View.VISIBLE);
    textView2.setVisibility(View.VISIBLE);
    textView3.setVisibility(View.VISIBLE);
    textView4.setVisibility(View.VISIBLE);
    btnHome.setVisibility(View.VISIBLE);

    // The number is shown with a leading #, so 12345 becomes #12345.
    textView4.setText("#" + orderNo);
    if(_iscanDraw){
      panlDraw.setVisibility(View.VISIBLE);
      // The draw link carries the order ID saved by the task and the shop from AppController.
      String url="http://m.store.example/drawgua.aspx?tranid="+_orderID+"&shop="+ AppController.GetShop()+"&from=0";
      CreateQRImage qrCreator=new CreateQRImage(); //set the image size
      qrCreator.QR_WIDTH=400;
      qrCreator.QR_HEIGHT=400;
      Bitmap qrimage=qrCreator.createQRImage(url);
      imgQRCode.setImageBitmap(qrimage);
    }

  }

  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event) {
    // Back starts HomeScreen and still passes the event on to the default handler.
    if (keyCode == KeyEvent.KEYCODE_BACK)
    {

      Intent intent = new Intent();
      intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
      intent .setClass(this, HomeScreen.class);
      startActivity(intent);
    }

    return super.onKeyDown(keyCode, event);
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
