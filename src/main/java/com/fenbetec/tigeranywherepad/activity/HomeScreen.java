/*
 * Main drawer page that shows the home pager of domain groups with brand and sign-in pages, and
 * asks before the app is left. onCreate sets the layout before super.onCreate, as DrawerActivity
 * requires. It runs the update check only while AppController reports none done, and fills the
 * pager from AppController's domain groups. onKeyDown consumes every key: Back opens the quit
 * dialog and a held Menu opens SettingPage.
 */
package com.fenbetec.tigeranywherepad.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.KeyEvent;

import com.FensaLio.WebServices.AppsFunc.VectorDomainGroup;
import com.fenbetec.tigeranywherepad.Fragment.BrandFragment;
import com.fenbetec.tigeranywherepad.Fragment.SignPageFragment;
import com.fenbetec.tigeranywherepad.R;
import com.fenbetec.tigeranywherepad.adapter.HomeFragmentAdapter;
import com.fenbetec.tigeranywherepad.common.AppController;
import com.fenbetec.tigeranywherepad.common.UpdateManager;
import com.norvarix.tigerpos.device.BTPrinter_BM9000;
import com.viewpagerindicator.CirclePageIndicator;

public class HomeScreen extends DrawerActivity {
  UpdateManager manager;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.setContentView(R.layout.activity_home_screen);

    super.onCreate(savedInstanceState);
    // The flag is set once checkUpdate returns, so later creations of this page skip the check.
    if (!AppController.GetCheckedUpdate()){
      manager = new UpdateManager(HomeScreen.this);
      manager.checkUpdate();
      AppController.SetCheckedUpdate(true);
    }

    LoadHomeView(AppController.get_domainGroup());
  }



  private void LoadHomeView(VectorDomainGroup domainGroups) {
    Log.d("eshop", "LoadHomeView");
    ViewPager pager = (ViewPager)findViewById(R.id.pager);
    BrandFragment brand = BrandFragment.Instance();
    SignPageFragment signpage = SignPageFragment.Instance();
    // An existing adapter is only told to refresh; domainGroups and the two new fragments are used
    // only when the adapter is first created.
    if (pager.getAdapter() != null){
      HomeFragmentAdapter adapter = (HomeFragmentAdapter) pager.getAdapter();
      adapter.notifyDataSetChanged();
    } else {
      HomeFragmentAdapter adapter = new HomeFragmentAdapter(getSupportFragmentManager(), domainGroups, brand, signpage);
      pager.setAdapter(adapter);
    }
    CirclePageIndicator circlePageIndicator = (CirclePageIndicator) findViewById(R.id.indicator);
    // The indicator is rebound on each call so it follows the pager's current adapter.
    circlePageIndicator.setViewPager(pager);

  }

  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event) {
    Log.d("press menu key", Integer.toString(event.getRepeatCount()));
    // Reacting only when getRepeatCount() is 0 means holding Back opens a single dialog.
    if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
      dialog();
    } else if (keyCode == KeyEvent.KEYCODE_MENU && event.getRepeatCount() == 1) {
      Intent intent = new Intent(this, SettingPage.class);
      this.startActivity(intent);
      finish();
    }
    // Returning true for every key means the default Back handling never runs; leaving goes
    // through the dialog.
    return (true);
  }

  protected void dialog() {
    AlertDialog.Builder builder = new AlertDialog.Builder(HomeScreen.this);
    String titleString = getResources().getString(
        R.string.quit_dialog_message);
    String prompt = getResources().getString(R.string.quit_title);
    String confrimString = getResources().getString(R.string.quit_confirm);
    String cancel = getResources().getString(R.string.quit_cancal);
    builder.setMessage(titleString);
    builder.setTitle(prompt);
    builder.setPositiveButton(confrimString,
        new DialogInterface.OnClickListener() {
          public void onClick(DialogInterface dialog, int which) {
            dialog.dismiss();
            // Confirming disconnects the BTPrinter_BM9000 instance before this page finishes.
            BTPrinter_BM9000.getInstance().Disconnect();
            HomeScreen.this.finish();
          }
        });
    builder.setNegativeButton(cancel,
        new DialogInterface.OnClickListener() {
          public void onClick(DialogInterface dialog, int which) {
            dialog.dismiss();
          }
        });
    builder.create().show();
  }
}
