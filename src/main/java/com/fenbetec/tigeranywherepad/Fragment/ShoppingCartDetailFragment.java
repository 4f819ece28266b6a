/*
 * Shows the items of a shopping cart as a list and opens an edit screen for the item that is
 * tapped. The factory method stores the cart in a plain field, and onCreateView reads it to build
 * an ArrayAdapter whose getView fills each row's name, quantity, subtotal and icon. A click
 * listener reads the tapped item back from the list and passes its fields as intent extras to
 * ShoppingCartEditItemActivity, started for a result.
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
import android.widget.ImageView;
import android.widget.ListView;

import com.FensaLio.WebServices.AppsFunc.ShoppingCartItem;
import com.FensaLio.WebServices.AppsFunc.VectorShoppingCartItem;
import com.androidquery.AQuery;
import com.fenbetec.tigeranywherepad.R;
import com.fenbetec.tigeranywherepad.activity.ShoppingCartEditItemActivity;
import com.fenbetec.tigeranywherepad.common.PictUtil;

import java.text.DecimalFormat;

/**
 * Must be created through Instant, because the cart lives only in a field and not in the fragment
 * arguments.
 */
public class ShoppingCartDetailFragment extends Fragment {

    VectorShoppingCartItem _shoppingCartItems;
    public static ShoppingCartDetailFragment Instant(VectorShoppingCartItem shoppingCartItems) {
        ShoppingCartDetailFragment dp = new ShoppingCartDetailFragment();
        dp._shoppingCartItems=shoppingCartItems;
        return dp;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootFragment = inflater.inflate(R.layout.fragment_shoppingcart_detail, container, false);
        // A fragment rebuilt by the system has a null field and shows only the empty layout.
        if (_shoppingCartItems == null) {
            return rootFragment;
        }
        // The adapter gets an array copied from the vector at this moment, so items added to the
        // vector later do not appear until the view is built again.
        ArrayAdapter<ShoppingCartItem> adapter = new ArrayAdapter<ShoppingCartItem>(getActivity(),R.layout.item_shoppingcartlist_small,_shoppingCartItems.toArray(new ShoppingCartItem[0])) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {

                // A recycled row is reused as it is, and every field below is overwritten, so no
                // data from the row's earlier item is left behind.
                if (convertView == null) {
                    convertView = View.inflate(getActivity(), R.layout.item_shoppingcartlist_small, null);
                }
                ShoppingCartItem shoppingCartItem = getItem(position);
                // The pattern always gives two decimals with the default locale's separator, so a
                // subtotal of 12.5 shows as "12.50".
                DecimalFormat df = new DecimalFormat("0.00");

                AQuery aq = new AQuery(convertView);
                aq.id(R.id.txtProductName).text(shoppingCartItem.sku.displayName);
                aq.id(R.id.txtQty).text(Integer.toString(shoppingCartItem.qty));
                aq.id(R.id.txtSubTotalAmount).text(df.format(shoppingCartItem.subTotalAmount));


                String url=  shoppingCartItem.sku.smallIcon;
                // A copy of the icon already saved on local storage is tried first. If no file is
                // found, AQuery loads the URL with memory and file caching both on.
                String fileName= PictUtil.ConvertURiNameToLocalFileName(url);
                Bitmap photo3=PictUtil.loadFromFile(fileName);
                if(photo3!=null) {
                    ImageView  img = (ImageView)convertView.findViewById(R.id.imgProduct);
                    img.setImageBitmap(photo3);
                } else {
                    aq.id(R.id.imgProduct).image(shoppingCartItem.sku.smallIcon, true, true);
                }
                aq.id(R.id.imgProduct).image(shoppingCartItem.sku.smallIcon, true, true);


                return convertView;
            }
        };
        ListView list = (ListView) rootFragment.findViewById(R.id.lstShoppingCart);
        list.setAdapter(adapter);
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                        ListView list = (ListView) parent;
                        // The item comes from the adapter at the clicked position, so it is the
                        // same object the row was drawn from.
                        ShoppingCartItem shoppingCartItem = (ShoppingCartItem) list.getItemAtPosition(position);
                        Intent intent = new Intent(view.getContext(), ShoppingCartEditItemActivity.class);
                        intent.putExtra("imageUrl", shoppingCartItem.sku.largeIcon);
                        intent.putExtra("subTotalAmount", shoppingCartItem.subTotalAmount);
                        intent.putExtra("qty", shoppingCartItem.qty);
                        intent.putExtra("displayName", shoppingCartItem.sku.displayName);
                        intent.putExtra("sequenceID", shoppingCartItem.sequenceID);
                        intent.putExtra("skuID", shoppingCartItem.skuID);
                        intent.putExtra("type", shoppingCartItem.goodsType);
                        // Request code 30 sends the edit screen's result back to this fragment's
                        // onActivityResult.
                        startActivityForResult(intent, 30);

            }
        });

        return rootFragment;
    }
}
