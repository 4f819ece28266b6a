/*
 * Fills a tab page with one square tile for each category in the list it is given. Each tile shows
 * the category name twice and a picture whose URL is built from the category's iD. Tiles go into
 * the slots linPos1 to linPos6 in list order. Each tile's frame carries its Category as the view
 * tag, and a click opens CatePageActivity with that category's ID and name.
 */
package com.fenbetec.tigeranywherepad.Fragment;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.FensaLio.WebServices.AppsFunc.Category;
import com.androidquery.AQuery;
import com.fenbetec.tigeranywherepad.R;
import com.fenbetec.tigeranywherepad.activity.CatePageActivity;
import com.fenbetec.tigeranywherepad.common.AppController;
import com.fenbetec.tigeranywherepad.common.PictUtil;
import com.fenbetec.tigeranywherepad.control.SquareLayout;

import java.util.List;

/**
 * Must be created through Instance, because the category list is kept only in a field. A recreated
 * fragment shows the bare layout.
 */
public class TabFragment extends Fragment {
    List<com.FensaLio.WebServices.AppsFunc.Category> _data;
    public static TabFragment Instance(List<com.FensaLio.WebServices.AppsFunc.Category> data) {

        TabFragment item = new TabFragment();
        item._data=data;




        return item;
    }

protected View rootFragment;

@Override
public View onCreateView(LayoutInflater inflater, ViewGroup container,
        Bundle savedInstanceState) {

    // With no parent container this fragment returns no view.
    if (container == null) {
        return null;
    }
    rootFragment = inflater.inflate(R.layout.fragment_tab_list, container, false);


    if(_data==null) return rootFragment;
    LinearLayout linPos;
    // Tile side is half of what remains of the screen height after subtracting 116. For example,
    // 800 pixels gives (800 - 16 - 100) / 2 = 342.
    int win_height=((AppController.getScreenHeight() - 16 - 100)/2);

    for(int xx=0;xx<_data.size();xx++) {
        // Indexes 0 to 5 map to slots linPos1 to linPos6. An item at index 6 or later keeps this
        // starting value and is placed in linPos1.
        int id = R.id.linPos1;
        switch (xx) {
            case 0: id = R.id.linPos1;     break;
            case 1: id = R.id.linPos2;     break;
            case 2: id = R.id.linPos3;     break;
            case 3: id= R.id.linPos4;     break;
            case 4: id = R.id.linPos5;     break;
            case 5: id = R.id.linPos6;     break;
        }
         linPos = (LinearLayout)rootFragment.findViewById(id);

        LinearLayout convertView = (LinearLayout) View.inflate(getActivity(), R.layout.tabitem, null);
        SquareLayout itemContain = (com.fenbetec.tigeranywherepad.control.SquareLayout) convertView.findViewById(R.id.itemContain);


        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(win_height, win_height);
        itemContain.setLayoutParams(lp);

        Category  cate=_data.get(xx);

        TextView textView1= (TextView)convertView.findViewById(R.id.textView1);
        TextView txtStyleItem= (TextView)convertView.findViewById(R.id.txtStyleItem);
        textView1.setText(cate.name);
        txtStyleItem.setText(cate.name);

        String  url= "http://images.storefront.example/materiel/GIO/CN/workpage/140423/taw/400/" + cate.iD + ".jpg";
        ImageView imgStyleItem= (ImageView)convertView.findViewById(R.id.imgStyleItem);
        AQuery aq = new AQuery(convertView);
        // A saved local file is used first. Otherwise AQuery downloads with memory and file
        // caching, hides the image view if the load fails, fades in only images that come from the
        // network, and uses a 1.0 ratio so the height matches the width.
        String fileName=PictUtil.ConvertURiNameToLocalFileName(url);
        Bitmap photo3=PictUtil.loadFromFile(fileName);
        if(photo3!=null) {
            imgStyleItem.setImageBitmap(photo3);
        } else {
            aq.id(imgStyleItem).image(url,true,true,0,AQuery.GONE,null,AQuery.FADE_IN_NETWORK,1.0F);

        }




        FrameLayout frameStyleItem= (FrameLayout)convertView.findViewById(R.id.frameStyleItem);
        // The click handler reads the category from the clicked view's tag, so each tile opens its
        // own category.
        frameStyleItem.setTag(cate);
        frameStyleItem.setOnClickListener(

                new View.OnClickListener() {
                    @Override
                    public void onClick(final View arg0) {

                        com.FensaLio.WebServices.AppsFunc.Category cate=(com.FensaLio.WebServices.AppsFunc.Category)arg0.getTag();
                        String cateID=cate.iD;
                        String cateName=cate.name;
                        Intent intent = new Intent(arg0.getContext(), CatePageActivity.class);
                        intent.putExtra("cateID", cateID);
                        intent.putExtra("cateName", cateName);
                        startActivity(intent);
                    }
                }
        );



        linPos.addView(convertView);
    }


    return rootFragment;
}

}
