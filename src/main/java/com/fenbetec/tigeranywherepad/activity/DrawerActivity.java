/*
 * Base for pages that sit inside a side drawer holding the category menu. setContentView wraps the
 * subclass layout in a shared frame and wires the menu button. onCreate then finds the drawer
 * inside that frame, so subclasses must call setContentView before super.onCreate. Picking a
 * category opens CatePageActivity and closes the current page unless it is HomeScreen.
 * _isMenuOpen, kept by the drawer listener, gates the menu button, and onKeyDown makes Back a
 * double-press exit only on a page named TopMainActivity.
 */
package com.fenbetec.tigeranywherepad.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.ActionBarDrawerToggle;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.FrameLayout;
import android.widget.Toast;

import com.FensaLio.WebServices.AppsFunc.Category;
import com.fenbetec.tigeranywherepad.R;
import com.fenbetec.tigeranywherepad.adapter.ExpandableListAdapter;
import com.fenbetec.tigeranywherepad.bean.TabItem;
import com.fenbetec.tigeranywherepad.common.AppController;

import java.util.AbstractMap;
import java.util.HashMap;
import java.util.List;

public abstract class DrawerActivity extends BaseActivity {
  protected DrawerLayout mDrawerLayout;
  protected ExpandableListView mDrawerList;
  protected ActionBarDrawerToggle mDrawerToggle;

  protected CharSequence mDrawerTitle;
  protected CharSequence mTitle;
  protected View fullLayout;
  protected FrameLayout content_frame;

  ExpandableListAdapter listAdapter;
  HashMap<String, List<AbstractMap.SimpleEntry<String, String>>> listDataChild;
  List<String> listDataHeader;

  private boolean _isMenuOpen = false;

    @Override
    public void setContentView(int layoutResID) {

        // The frame is inflated without a parent and the subclass layout is inflated into its
        // content_frame, so every drawer page shares this outer layout.
        fullLayout = getLayoutInflater().inflate(R.layout.activity_main, null);
        content_frame = (FrameLayout) fullLayout.findViewById(R.id.content_frame);
        getLayoutInflater().inflate(layoutResID, content_frame, true);
        super.setContentView(fullLayout);

        // InitHeadBar runs after the frame is set as content and before _btnMenu is used below.
        super.InitHeadBar();
        this._btnMenu.setVisibility(View.VISIBLE);
        _btnMenu.setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View v) {
            // The button only opens the drawer; it does nothing while the flag says the drawer is
            // open.
            if (!_isMenuOpen) {
              mDrawerLayout.openDrawer(mDrawerList);
            }
          }
        });
    }

    @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Views are looked up in fullLayout, the frame built by setContentView, rather than through
    // the activity.
    mDrawerLayout = (DrawerLayout) fullLayout.findViewById(R.id.drawer_layout);
    
    mDrawerList = (ExpandableListView) fullLayout.findViewById(R.id.left_drawer);
    prepareListData();

    listAdapter = new ExpandableListAdapter(this, AppController.GetMenuData());

    // setting list adapter
    mDrawerList.setAdapter(listAdapter);
    // Passing null removes the default expand arrow drawn beside each group.
    mDrawerList.setGroupIndicator(null);

    // Listview Group click listener
    mDrawerList.setOnGroupClickListener(new DrawerGroupClickListener());

    // Listview Group expanded listener
    mDrawerList.setOnGroupExpandListener(new DrawerGroupExpandListener());

    // Listview Group collasped listener
    mDrawerList.setOnGroupCollapseListener(new DrawerGroupCollapseListener());

    // Listview on child click listener
    mDrawerList.setOnChildClickListener(new DrawerChildClickListener());

    // Category clicks reported by the adapter take the same path as child clicks in
    // DrawerChildClickListener.
    listAdapter.setOnItemOnClick(new ExpandableListAdapter.ItemOnClick() {
      @Override
      public void OnItemOnClick(Category c, String TabID) {
        Intent intent = new Intent(DrawerActivity.this, CatePageActivity.class);
        intent.putExtra("cateID", c.iD);
        intent.putExtra("cateName", c.name);
        startActivity(intent);
        //close if not main
        if (!DrawerActivity.this.getClass().getSimpleName().equalsIgnoreCase("HomeScreen")) {
          finish();
        }
      }
    });
    mDrawerLayout.setDrawerShadow(R.drawable.drawer_shadow, GravityCompat.START);

    DrawerLayout.DrawerListener myDrawerListener=new DrawerLayout.DrawerListener(){

      @Override
      public void onDrawerClosed(View drawerView) {

      }

      @Override
      public void onDrawerOpened(View drawerView) {
        // The flag turns true only when the drawer is fully open and false on every slide step, so
        // it clears as soon as the drawer moves; closing leaves it unchanged.
        _isMenuOpen = true;

      }

      @Override
      public void onDrawerSlide(View drawerView, float slideOffset) {
        _isMenuOpen = false;
      }

      @Override
      public void onDrawerStateChanged(int newState) {

      }
    };

    mDrawerLayout.setDrawerListener(myDrawerListener);
  }

  private void prepareListData() {

  }

  @Override
  public void setTitle(CharSequence title) {
    mTitle = title;
    getActionBar().setTitle(mTitle);
  }


  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event) {
    // Only a page whose class is named TopMainActivity, in any letter case, turns Back into
    // exitApp; other keys and pages get the default handling.
    if (!this.getClass().getSimpleName().equalsIgnoreCase("TopMainActivity")) {
      return (super.onKeyDown(keyCode, event));
    } else {
      if (keyCode == KeyEvent.KEYCODE_BACK) {
        exitApp();
        return false;
      }

      return (super.onKeyDown(keyCode, event));
    }
  }

  /**
   * Starts at 0, so the first Back press is always more than 2000 ms later and shows the toast.
   */
  private long exitTime = 0;

  /**
   * Shows the exit hint at most once per 2000 ms, and a second press within that time finishes
   * the page. For example, a press at 0 ms shows the toast, a press at 1500 ms exits, and a press
   * at 2500 ms would show the toast again.
   */
  public void exitApp() {

    if ((System.currentTimeMillis() - exitTime) > 2000) {

      Toast.makeText(getApplicationContext(), "再按一次退出TigerAnywhere",
          Toast.LENGTH_SHORT).show();

      exitTime = System.currentTimeMillis();
    } else {
      finish();
    }
  }

  private class DrawerGroupClickListener implements ExpandableListView.OnGroupClickListener {

    @Override
    public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
      return false;
    }
  }

  private class DrawerGroupExpandListener implements ExpandableListView.OnGroupExpandListener {

    @Override
    public void onGroupExpand(int groupPosition) {
    }
  }

  private class DrawerGroupCollapseListener implements ExpandableListView.OnGroupCollapseListener {

    @Override
    public void onGroupCollapse(int groupPosition) {

    }
  }

  private class DrawerChildClickListener implements ExpandableListView.OnChildClickListener {

    @Override
    public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
      // The adapter's groups are cast to TabItem, and childPosition indexes that group's
      // AllCateList.
      TabItem tabItem = (TabItem) listAdapter.getGroup(groupPosition);
      Category c = tabItem.AllCateList.get(childPosition);
      Intent intent = new Intent(DrawerActivity.this, CatePageActivity.class);
      intent.putExtra("cateID", c.iD);
      intent.putExtra("cateName", c.name);
      startActivity(intent);
      if (!DrawerActivity.this.getClass().getSimpleName().equalsIgnoreCase("HomeScreen")) {
        finish();
      }
      // Returns false, so the click is not reported as handled.
      return false;
    }
  }

  public boolean is_isMenuOpen() {
    return _isMenuOpen;
  }

  public void set_isMenuOpen(boolean _isMenuOpen) {
    this._isMenuOpen = _isMenuOpen;
  }

}
