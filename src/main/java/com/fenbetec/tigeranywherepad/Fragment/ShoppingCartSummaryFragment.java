/*
 * Sums the quantities and subtotals of a shopping cart, shows both totals, and shows the checkout
 * button only when the cart has items. The total, rounded to two decimals, is also stored in
 * AppController through set_shoppingAmount.
 */
package com.fenbetec.tigeranywherepad.Fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.FensaLio.WebServices.AppsFunc.VectorShoppingCartItem;
import com.fenbetec.tigeranywherepad.R;
import com.fenbetec.tigeranywherepad.common.AppController;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

public class ShoppingCartSummaryFragment extends Fragment {

    VectorShoppingCartItem _shoppingCartItems;
        public static ShoppingCartSummaryFragment Instant(VectorShoppingCartItem shoppingCartItems) {
            ShoppingCartSummaryFragment dp = new ShoppingCartSummaryFragment();
            dp._shoppingCartItems=shoppingCartItems;
            return dp;
        }

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

            View rootFragment=   inflater.inflate(R.layout.fragment_shoppingcart_summary, container, false);
            // A fragment that the system recreates has no cart: the bare layout is shown.
            if (_shoppingCartItems == null)
                return rootFragment;

            Button btnCheckOut=(Button)rootFragment.findViewById(R.id.btnCheckOut);
            // INVISIBLE rather than GONE keeps the button's space, so the layout does not shift
            // when the cart is empty.
            if(_shoppingCartItems.size()>0) btnCheckOut.setVisibility(View.VISIBLE);
            else   btnCheckOut.setVisibility(View.INVISIBLE);

            TextView txtTotalQty=(TextView)rootFragment.findViewById(R.id.txtTotalQty);
            TextView txtTotalAmount=(TextView)rootFragment.findViewById(R.id.txtTotalAmount);

            int totalQty=0;
            float totalAmount=0;
            // Two items with quantities 2 and 3 and subtotals 19.9 and 5.25 give totalQty 5 and
            // totalAmount 25.15. Each subtotal is narrowed to float as it is added.
            for(int i=0; i < _shoppingCartItems.size();i++) {
                totalQty=totalQty + _shoppingCartItems.get(i).qty;
                totalAmount=(float) (totalAmount + _shoppingCartItems.get(i).subTotalAmount);
            }
            // A point as the decimal separator in every locale, so that the text parses back.
            DecimalFormat df = new DecimalFormat("0.00", new DecimalFormatSymbols(Locale.US));
            txtTotalQty.setText(Integer.toString(totalQty));
            txtTotalAmount.setText(df.format(totalAmount));
            // Parsing the formatted text makes the stored amount match the two-decimal figure
            // shown on screen, not the raw float sum.
            AppController.set_shoppingAmount(Double.parseDouble(df.format(totalAmount)));
            return rootFragment;
        }
}
