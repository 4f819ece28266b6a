/*
 * Builds a full-screen sign page. A picture fills the page and a shop-specific QR code is centred
 * on top of it. GenDomain sizes one inflated item from the screen dimensions held in
 * AppController. It takes the picture from a local file when one exists and otherwise from the
 * network, then places a square holder for the QR image in the middle and adds the item to the
 * fragment's layout.
 */
package com.fenbetec.tigeranywherepad.Fragment;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.androidquery.AQuery;
import com.fenbetec.tigeranywherepad.R;
import com.fenbetec.tigeranywherepad.common.AppController;
import com.fenbetec.tigeranywherepad.common.PictUtil;
import com.fenbetec.tigeranywherepad.control.SquareLayout;

public class SignPageFragment extends Fragment {

    public static SignPageFragment Instance() {
        SignPageFragment dp = new SignPageFragment();
        return dp;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootFragment = inflater.inflate(R.layout.fragment_domain2, container, false);
        return GenDomain(rootFragment);
    }




    /**
     * Subtracting 8 leaves room for the 4-pixel margin on each side. The height also gives up a
     * further 80 pixels.
     */
    private View GenDomain(View rootFragment) {
        int pad_width = AppController.getScreenWidth() - 8;
        int pad_height = AppController.getScreenHeight() - 8 - 80;
        int pad_margin = 4;

        LinearLayout domainTable = (LinearLayout) rootFragment.findViewById(R.id.fragment_domain_tblDomain);


        View domainItemView = View.inflate(getActivity(), R.layout.signfragment, null);

        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(pad_width, pad_height);
        lp.setMargins(pad_margin,pad_margin, pad_margin, pad_margin);

        domainItemView.setLayoutParams(lp);
        ImageView img=(ImageView)domainItemView.findViewById(R.id.imageitem_img);
        img.setMaxWidth(pad_width);
        img.setMaxHeight(pad_height);


        final String imgUrl="http://images.storefront.example/materiel/Tigeranywherepad/sign.jpg";

        // A saved local copy of the sign picture is used when present. Otherwise AQuery downloads
        // it with caching on and shows the progress view while it loads.
        String fileName= PictUtil.ConvertURiNameToLocalFileName(imgUrl);
        Bitmap photo3=PictUtil.loadFromFile(fileName);
        if(photo3!=null) {
            img.setImageBitmap(photo3);
        } else {
            AQuery aq = new AQuery(getActivity(), domainItemView);
            aq.id(R.id.imageitem_img ).progress(R.id.imageitem_progress).image(imgUrl, true, true);
        }


        // The shop code from AppController is sent as a query parameter, so each shop gets its own
        // QR code.
        String qrcodeUrl="http://appsfunc.storefront.example/wxqrcode.ashx?shop=" + AppController.GetShop();
        SquareLayout itemContain = (SquareLayout) domainItemView.findViewById(R.id.itemContain);
        // The QR square is a quarter of the page height on each side. On a 1280×800 screen the
        // page is 1272×712, the square is 178, and the margins below are 547 and 267. This centres
        // the square on the page.
        final int h2= pad_height /4;
        RelativeLayout.LayoutParams lp2 = new  RelativeLayout.LayoutParams(h2, h2);
        itemContain.setLayoutParams(lp2);
        int left2= pad_width /2 - (h2/2);
        int top2= pad_height /2 - (h2/2);
        // The margins are set on the same params object already given to the holder, so they still
        // take effect at its first layout.
        lp2.setMargins(left2, top2, 0, 0);


        AQuery aq = new AQuery(getActivity(), domainItemView );
        // Memory and file caching are both off, so the QR image is fetched again each time the
        // page is built.
        aq.id(R.id.imgQR).image(qrcodeUrl, false,false);




        domainTable.addView(domainItemView);



        return rootFragment;
    }


    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }



}
