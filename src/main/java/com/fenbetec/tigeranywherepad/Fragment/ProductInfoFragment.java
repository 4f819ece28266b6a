/*
 * Shows one product style on a page: its prices, a new-item marker, a package-price label, a grid
 * of colours, a grid of the chosen colour's sizes, a main image, and size-chart, share and
 * add-to-cart buttons. onCreateView inflates the layout, Setview finds the views and wires the
 * buttons, and Bind fills them from DataSource; Bind(Style) lets the host swap the data later.
 * Choosing a colour runs ColorChange, which sets SelectedColor, redraws the main image and label,
 * rebuilds the size grid through BindSize and notifies the listener. AddShoppingCart needs
 * DataSource, SelectedColor and SelectedSize, locks the grids and runs AddShoppingCartTask, whose
 * completion unlocks them and opens the cart page.
 */
package com.fenbetec.tigeranywherepad.Fragment;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.FensaLio.WebServices.AppsFunc.AppsFunc;
import com.FensaLio.WebServices.AppsFunc.Color;
import com.FensaLio.WebServices.AppsFunc.Size;
import com.FensaLio.WebServices.AppsFunc.Style;
import com.androidquery.AQuery;
import com.fenbetec.tigeranywherepad.R;
import com.fenbetec.tigeranywherepad.activity.OnProductColorChangeListener;
import com.fenbetec.tigeranywherepad.activity.ProductPage;
import com.fenbetec.tigeranywherepad.activity.ShoppingCartPageActivity;
import com.fenbetec.tigeranywherepad.activity.SizechartPage;
import com.fenbetec.tigeranywherepad.common.AppController;
import com.fenbetec.tigeranywherepad.common.PictUtil;
import com.fenbetec.tigeranywherepad.control.PicPage;

import java.util.ArrayList;
import java.util.List;

public class  ProductInfoFragment extends Fragment {

    //AlertDialog
    AlertDialog dialog;
    /**
     * Icons for the share dialog rows, matched to share_txts by index; the adapter in Setview
     * reads share_icos[position], so both arrays must keep the same length and order.
     */
    int[] share_icos = {
            R.drawable.ic_weixin,
            R.drawable.ic_friend,
    };

    String[] share_txts = {
            "微信好友",
            "微信好友圈",
    };
    //--总界面
    protected View rootFragment;
    //--本Activity显示的对象
    protected Style DataSource;
    protected TextView txtProduct_Oprice;
    protected TextView txtProduct_Nprice;
    protected LinearLayout spanProduct_Oprice;
    protected GridView product_grdColor;
    protected GridView product_grdSize;
    protected Button product_btnSizeChart;
    protected Button product_btnShare;
    protected Button product_btnAddCart;
    protected TextView txtSelSize;
    protected TextView txtSelColor;
    protected View product_img;
    protected ImageView Product_imageView1;
    protected ProgressBar imageitem_progress;

    public String _goodsType;

    private OnProductColorChangeListener onColorChangeListener;
    /**
     * The colour and size the user has settled on, read by AddShoppingCart. BindSize clears
     * SelectedSize on every colour change and restores it only when the new colour has a size with
     * the same trimmed ID.
     */
    public Color SelectedColor = null;
    public Size SelectedSize = null;
    private View _selectColor;

    public void setOnColorChangeListener(OnProductColorChangeListener onColorChangeListener){
        this.onColorChangeListener = onColorChangeListener;
    }


    LayoutInflater mInflater;
    View mMyView;
    /**
     * Parallel lists handed to PicPage. SetImage creates them on first use and empties them on
     * each colour change, and the image click refills them from SelectedColor.
     */
    ArrayList<String> images;
    ArrayList<String> icons;
    ArrayList<String> names;

    GridView mGrid;
    /**
     * Sets DataSource before any view exists; onCreateView later calls Bind, which reads it once
     * the views are found.
     */
    public static ProductInfoFragment Instance(Style datasource) {
        ProductInfoFragment instance = new ProductInfoFragment();
        instance.DataSource = datasource;
        return instance;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {
        // With no container nothing is inflated, so rootFragment stays null and any later Bind
        // call returns at its null check.
        if (container == null) {
            return null;
        }
        // rootFragment must be assigned before Setview, which looks up the merchandise label
        // through rootFragment rather than its root argument; here the two are the same view.
        rootFragment = inflater.inflate(R.layout.productinfo, container, false);
        //--初始化界面
        Setview(rootFragment);
        //--绑定数据
        Bind();

        return rootFragment;
    }

    protected void Setview(View root) {
        ((TextView) rootFragment.findViewById(R.id.labMerchandise)).setText(R.string.Merchandise);
        product_img = root.findViewById(R.id.product_img);
        Product_imageView1 = (ImageView) product_img.findViewById(R.id.imageitem_img);
        imageitem_progress = (ProgressBar) product_img.findViewById(R.id.imageitem_progress);
        txtProduct_Oprice = (TextView) root.findViewById(R.id.txtProduct_Oprice);
        txtProduct_Nprice = (TextView) root.findViewById(R.id.txtProduct_Nprice);
        txtSelColor = (TextView) root.findViewById(R.id.txtSelColor);
        product_grdColor = (GridView) root.findViewById(R.id.product_grdColor);
        txtSelSize = (TextView) root.findViewById(R.id.txtSelSize);
        product_grdSize = (GridView) root.findViewById(R.id.product_grdSize);
        product_btnAddCart = (Button) root.findViewById(R.id.product_btnAddCart);
        product_btnAddCart.setText(R.string.ShoppingCart_Add);
        ((TextView) root.findViewById(R.id.LabOPrice)).setText(R.string.Oprice);
        ((TextView) root.findViewById(R.id.LabNPrice)).setText(R.string.Nprice);

        ((TextView) root.findViewById(R.id.LabSelectedColor)).setText(R.string.Selected_Color);
        ((TextView) root.findViewById(R.id.LabSelectedSize)).setText(R.string.Selected_Size);
        product_btnSizeChart = (Button) root.findViewById(R.id.product_btnSizeChart);
        product_btnSizeChart.setText(R.string.Size_Table);
        spanProduct_Oprice = (LinearLayout) root.findViewById(R.id.spanProduct_Oprice);
        product_btnShare = (Button) root.findViewById(R.id.product_btnShare);

        //--设置GRID选中样式
        product_grdColor.setSelector(R.drawable.menuitemshape);
        product_grdSize.setSelector(R.drawable.menuitemshape);
        FrameLayout frameStyleProduct = (FrameLayout) root.findViewById(R.id.frameStyleProduct);

        //--动态设置大小
        int height = AppController.getScreenHeight();
        // The square image frame is sized from the screen height minus fixed amounts totalling 440
        // pixels; for example a 1200-pixel screen gives h = 760. The add button and panl1 take the
        // same width h so they line up under the frame.
        height = height - 100 - 100 - 160 - 80;
        int h = height;
        // Width and height are both h, making the frame square.
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(h, h);
        frameStyleProduct.setLayoutParams(lp);
        //--button和spanPrice按钮宽度
        LinearLayout.LayoutParams lp2 = new LinearLayout.LayoutParams(
                h, 80);
        // The add button is h wide and 80 high, with a 10-pixel gap above it.
        lp2.setMargins(0, 10, 0, 0);
        product_btnAddCart.setLayoutParams(lp2);
        LinearLayout panl1 = (LinearLayout) root.findViewById(R.id.panl1);
        LinearLayout.LayoutParams lp3 = new LinearLayout.LayoutParams(
                h, LinearLayout.LayoutParams.MATCH_PARENT);
        panl1.setLayoutParams(lp3);

        product_btnAddCart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AddShoppingCart();
            }
        });

        product_btnSizeChart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The current style is handed to the size chart through the static
                // ProductPage._styleInfo field rather than through Intent extras, so it has to be
                // set before startActivity.
                ProductPage._styleInfo = DataSource;
                Intent intent = new Intent();
                intent.setClass(getActivity(),SizechartPage.class);
                startActivity(intent);
            }
        });


        // The share list: one row per share_txts entry with its share_icos icon. No sharing is
        // wired behind it, so picking a row only closes the dialog.
        dialog = new AlertDialog.Builder(getActivity()).setAdapter(
                new ArrayAdapter<String>(getActivity(), android.R.layout.select_dialog_item, share_txts) {
                    @Override
                    public View getView(int position, View convertView, ViewGroup parent) {
                        // The row TextView comes from the stock item layout; only its left
                        // drawable is changed, using the icon at the same position.
                        TextView item = (TextView) super.getView(position, convertView, parent);
                        item.setCompoundDrawablesWithIntrinsicBounds(share_icos[position], 0, 0, 0);
                        return item;
                    }
                }, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int which) {
                    }
                }).create();

        product_btnShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.show();
            }
        });

    }

    /**
     * Checks run in order (data loaded, colour chosen, size chosen) and each failure shows its own
     * toast through container and stops. container must be set, because none of these calls checks
     * it for null.
     */
    public void AddShoppingCart() {

        if (DataSource==null) {
            container.ShowToastMsgByID(R.string.Download_Remind);
            return;
        }

        //validate selected size/color
        if (SelectedColor==null) {
            container.ShowToastMsgByID(R.string.Color_Remind);
            return;

        }
        if (SelectedSize == null) {
            container.ShowToastMsgByID(R.string.Size_Remind);
            return;
        }
        //提交服务器
        String sku;
        // Only the size's sku is sent, because each Size came from the chosen colour's sizes list
        // and so already belongs to that colour.
        sku = SelectedSize.sku;
        //--设置
        product_grdColor.setEnabled(false);
        product_grdSize.setEnabled(false);
        product_btnAddCart.setEnabled(false);
        container.setBtnAddEnabled(false);
        container.ShowLoading(true);
        AddShoppingCartTask task = new AddShoppingCartTask();
        // Argument order matters: doInBackground reads params[0] as the sku and params[1] as the
        // goods type.
        task.execute(sku, _goodsType);

    }

    /**
     * Runs on the UI thread from onPostExecute, after the request returns.
     */
    private void AddShoppingCartOK() {
        container.ShowLoading(false);
        //--设置
        product_grdColor.setEnabled(true);
        product_grdSize.setEnabled(true);
        product_btnAddCart.setEnabled(true);

        // Resets the controller's cart item to null before moving on to the cart page.
        AppController.setShoppingCartItem(null);
        // A page that was left while the request ran opens no cart.
        if (getActivity() == null)
            return;

        Intent intent = new Intent();
        intent.setClass(getActivity(),ShoppingCartPageActivity.class);
        startActivity(intent);
        // The product activity is closed after the cart page starts, so going back from the cart
        // does not return to it.
        getActivity().finish();
    }

    /**
     * Replaces the data and rebinds; when the view is not yet created, Bind returns early and
     * onCreateView binds the new data later.
     */
    public void Bind(Style datasource) {

        this.DataSource = datasource;
        this.Bind();
    }

    public boolean IsBind = false;

    /**
     * Both guards are needed, because Instance sets data before the view exists and Bind(Style)
     * can be called before or after onCreateView. IsBind is set only after a full bind.
     */
    public void Bind() {

        if (DataSource == null) return;
        if (rootFragment == null) return;
        //--商品价格
        txtProduct_Oprice.setText(String.valueOf(this.DataSource.originalPrice));
        txtProduct_Nprice.setText(String.valueOf(this.DataSource.newPrice));
        // The original-price row appears only when the two prices differ, so an unchanged price
        // shows just once.
        if (this.DataSource.newPrice != this.DataSource.originalPrice) {
            spanProduct_Oprice.setVisibility(View.VISIBLE);
        } else {
            spanProduct_Oprice.setVisibility(View.GONE);
        }
        //is new
        ImageView isNew = (ImageView) rootFragment
                .findViewById(R.id.imgIsNew_P);
        if (this.DataSource.isNew) {
            isNew.setVisibility(View.VISIBLE);
        } else {
            isNew.setVisibility(View.GONE);
        }

        //claut for package price
        TextView txtPackageName = (TextView) rootFragment.findViewById(R.id.txtProduct_Pname);
        if (DataSource.packagePriceField == null) {
            txtPackageName.setVisibility(View.GONE);
        } else {
            txtPackageName.setVisibility(View.VISIBLE);
            txtPackageName.setText(DataSource.packagePriceField);
        }
        //--颜色
        Color selColor = SelectedColor;
        // On a rebind the previous SelectedColor object is swapped for the colour in the new
        // DataSource with the same iD, so the sizes and images come from fresh data. If no iD
        // matches, the old object is kept.
        if (DataSource.colors.size() > 0 && selColor != null) {
            for (int i = 0; i < DataSource.colors.size(); i++) {
                if (DataSource.colors.get(i).iD.equals(selColor.iD)) {
                    selColor = DataSource.colors.get(i);
                    break;
                }
            }
        }
        // A separate list is copied for the adapter, so the adapter never works on
        // DataSource.colors itself.
        List<Color> colorData1 = new ArrayList<Color>();
        for (int i = 0; i < DataSource.colors.size(); i++) {
            Color xColor = DataSource.colors.get(i);
            colorData1.add(xColor);
        }
        ArrayAdapter<Color> aa = new ArrayAdapter<Color>(
                getActivity(), R.layout.product_coloritem,colorData1) {
            @Override
            public View getView(int position, View convertView,
                                ViewGroup parent) {
                // Recycled row views are reused; a new one is inflated only when none is passed
                // in.
                if (convertView == null) {
                    convertView = getLayoutInflater(null).inflate(
                            R.layout.product_coloritem, null);
                }
                Color curColor = getItem(position);
                String url = curColor.thumbImageUrl;
                // The cache lookup uses url2 (the first detail's mediumIcon when the colour has
                // details), but the network fallback loads url, the thumbImageUrl. For example, a
                // colour with details but no cached file downloads its thumbnail, not the medium
                // icon.
                String url2 = url;
                if (curColor.colorDetails != null) {
                    if (curColor.colorDetails.size() > 0) {
                        url2 = curColor.colorDetails.get(0).mediumIcon;
                    }
                }
                ImageView img = (ImageView) convertView
                        .findViewById(R.id.imageitem_img);
                //--fit
                img.setScaleType(ImageView.ScaleType.FIT_CENTER);

                // A null bitmap means no local copy of url2 exists, which sends the row to the
                // network branch.
                Bitmap photo2 = PictUtil.loadFromFile(PictUtil
                        .ConvertURiNameToLocalFileName(url2));
                AQuery aq = new AQuery(convertView);

                if (photo2 != null) {
                    aq.id(R.id.imageitem_img)
                            .progress(R.id.imageitem_progress)
                            .image(photo2, 1.0f);
                } else {
                    // not cached locally: load the thumbnail from the network
                    aq.id(R.id.imageitem_img)
                            .progress(R.id.imageitem_progress)
                            .image(url,
                                    true,
                                    true,
                                    0,
                                    0,
                                    null,
                                    AQuery.FADE_IN_NETWORK,
                                    1.0f);
                }
                return convertView;
            }
        };
        this.product_grdColor.setAdapter(aa);
        // With no earlier choice, the default is the first colour that has at least one
        // colorDetails entry, else index 0. For example, colours [A with no details, B with
        // details] pick B. With no colours at all selColor stays null; SetImage and BindSize
        // accept null, and the listener is skipped.
        if (selColor == null) {
            int colrindex = 0;
            for (int i = 0; i < DataSource.colors.size(); i++) {
                Color x = DataSource.colors.get(i);
                if (x.colorDetails != null) {
                    if (x.colorDetails.size() > 0) {
                        colrindex = i;
                        break;
                    }
                }
            }
            selColor = DataSource.colors.size() > 0 ? DataSource.colors.get(colrindex)
                    : selColor;
            //--image
            SetImage(selColor);
            // The first bind shows the choose-colour prompt instead of the colour's name, unlike
            // ColorChange, which shows iD and localName.
            txtSelColor.setText(R.string.Color_Remind);
            BindSize(selColor);
            if(onColorChangeListener!=null&& selColor!=null)
                onColorChangeListener.onColorChange(selColor);
            // SelectedColor is assigned after SetImage and BindSize, so during those calls it
            // still holds its old value; the image click reads it later, by which time it is set.
            SelectedColor = selColor;
        } else {
            // A colour kept from before goes through ColorChange, which redraws the image and
            // sizes and notifies the listener.
            ColorChange(selColor);

        }

        IsBind = true;

        // Both selection and click lead to ColorChange, so focus-based selection and taps behave
        // the same way.
        this.product_grdColor.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position,
                                       long id) {
                Color selColor = (Color) (parent.getItemAtPosition(position));
                ColorChange(selColor);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        this.product_grdColor.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position,
                                    long id) {
                Color selColor = (Color) (parent.getItemAtPosition(position));
                ColorChange(selColor);
            }
        });
    }

    /**
     * Updates the main image only when the colour has at least one detail, and always resets the
     * image lists and click handler. The first detail's mediumIcon is shown, taken from the local
     * cache when present and otherwise from the network.
     */
    private void SetImage(Color selColor) {

        if (selColor != null && selColor.colorDetails != null && selColor.colorDetails.size()>0) {
            final String imgUrl =  selColor.colorDetails.get(0).mediumIcon ;
            // Records the URL shown in the main image.
            selectedImgUrl = imgUrl;

            AQuery aq = new AQuery(getActivity(), product_img);
            ImageView img = (ImageView) product_img
                    .findViewById(R.id.imageitem_img);
            //--fit
            img.setScaleType(ImageView.ScaleType.FIT_CENTER);

            Bitmap photo2 = PictUtil.loadFromFile(PictUtil
                    .ConvertURiNameToLocalFileName(imgUrl));

            if (photo2 != null) {
                aq.id(R.id.imageitem_img)
                        .progress(R.id.imageitem_progress)
                        .image(photo2);
                // For a cached bitmap the progress view is hidden here, so no spinner stays over
                // an image that is already drawn.
                product_img.findViewById(R.id.imageitem_progress).setVisibility(View.GONE);
            } else {
                aq.id(R.id.imageitem_img)
                        .progress(R.id.imageitem_progress)
                        .image(imgUrl,false,false);
                // The large icon URL is stored as the view's tag only on the network path.
                Product_imageView1.setTag(selColor.colorDetails.get(0).largeIcon);
            }
        }

        // The three lists are created together, so checking images alone is enough.
        if(images==null){
            images = new ArrayList<String>();
            icons = new ArrayList<String>();
            names = new ArrayList<String>();
        }
        // Clearing on every colour change makes the next click rebuild the lists from the current
        // SelectedColor.
        images.clear();
        icons.clear();
        names.clear();

        Product_imageView1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The lists are filled only while empty, so repeated clicks reuse them; each
                // detail adds one entry to all three lists, keeping their indexes matched.
                if(images.size()==0 && SelectedColor!=null && SelectedColor.colorDetails!=null){
                    for(int i = 0;i<SelectedColor.colorDetails.size();i++){
                        images.add(SelectedColor.colorDetails.get(i).largeIcon);
                        icons.add(SelectedColor.colorDetails.get(i).smallIcon);
                        names.add(SelectedColor.colorDetails.get(i).name);
                    }
                }

                Intent intent = new Intent();
                intent.setClass(ProductInfoFragment.this.getActivity(), PicPage.class);
                // The viewer always opens at the first image.
                intent.putExtra("index",0);
                intent.putStringArrayListExtra("images",images);
                intent.putStringArrayListExtra("icons", icons);
                intent.putStringArrayListExtra("names",names);
                startActivity(intent);
            }
        });
    }

    /**
     * Rebuilds the size grid for selColor and tries to keep the user's earlier size. The previous
     * ID is read before SelectedSize is cleared, then matched against each size's trimmed iD; on a
     * match that index is selected and stored.
     */
    private void BindSize(Color selColor) {
        String presizesId = "";
        if (SelectedSize != null) {
            presizesId = SelectedSize.iD;
        }
        // Cleared before the null check, so a null colour leaves no size selected.
        SelectedSize = null;

        if(selColor==null)return;
        int selectedIndex = -1;
        List<Size> sizeData = new ArrayList<Size>();
        for (int i = 0; i < selColor.sizes.size(); i++) {
            Size xSize = selColor.sizes.get(i);
            sizeData.add(xSize);
            // When several sizes share the ID, the last match wins, because the loop does not
            // break.
            if (xSize.iD.trim().equals(presizesId.trim()))
                selectedIndex = i;
        }
        ArrayAdapter<Size> sa = new ArrayAdapter<Size>(
                getActivity(),R.layout.product_sizeitem,sizeData) {
            @Override
            public View getView(int position, View convertView,
                                ViewGroup parent) {
                if (convertView == null) {
                    convertView = getLayoutInflater(null).inflate(
                            R.layout.product_sizeitem, null);
                }
                Size curSize = getItem(position);
                TextView sizetitem_txtsize = (TextView) convertView
                        .findViewById(R.id.sizetitem_txtsize);
                sizetitem_txtsize.setText(curSize.localName);
                return convertView;
            }
        };
        product_grdSize.setAdapter(sa);

        // A colour with sizes enables adding; one with no sizes counts as sold out, and adding is
        // disabled both here and on the container.
        if (sizeData.size() > 0) {
            product_btnAddCart.setEnabled(true);
            if (selectedIndex != -1) {
                // Selects the kept size in the grid and also sets SelectedSize directly, without
                // waiting for the selection listener.
                product_grdSize.setSelection(selectedIndex);
                SelectedSize = sizeData.get(selectedIndex);
                // The label is the size's localName followed by the product_info_size string.
                txtSelSize.setText(sizeData.get(selectedIndex).localName+getResources().getString(R.string.product_info_size));
            } else {
                txtSelSize.setText(R.string.Size_Remind);
            }
        } else {
            txtSelSize.setText(getResources().getString(R.string.product_info_saleout));
            product_btnAddCart.setEnabled(false);
            container.setBtnAddEnabled(false);
        }
        // Size selection and click both set SelectedSize and the label in the same way.
        this.product_grdSize
                .setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> parent,
                                               View view, int position, long id) {
                        Size selSize = (Size) (parent
                                .getItemAtPosition(position));
                        SelectedSize = selSize;

                        txtSelSize.setText(SelectedSize.localName+getResources().getString(R.string.product_info_size));
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> arg0) {
                    }
                });
        this.product_grdSize.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                Size selSize = (Size) (parent.getItemAtPosition(position));
                SelectedSize = selSize;

                txtSelSize.setText(SelectedSize.localName+getResources().getString(R.string.product_info_size));
            }
        });

    }

    /**
     * selColor must not be null, because its iD and localName are read for the label. Bind calls
     * it only with a non-null colour, and the grid listeners pass a colour from the adapter. The
     * listener is told after the sizes are rebuilt.
     */
    private void ColorChange(Color selColor) {
        SelectedColor = selColor;
        SetImage(selColor);
        txtSelColor.setText(selColor.iD+" "+selColor.localName);
        BindSize(selColor);
        //listener
        if(onColorChangeListener!=null)
            onColorChangeListener.onColorChange(selColor);
    }

    /**
     * Sends the add-to-cart call off the UI thread, using the device GUID and token from
     * AppController.
     */
    private class AddShoppingCartTask extends AsyncTask<String, Void, Boolean> {
        @Override
        protected Boolean doInBackground(String... params) {
            String sku = params[0];
            String goodsType = params[1];
            AppsFunc client = new AppsFunc();
            // rst is never changed, so doInBackground returns true whenever AddSaleItemTAW
            // returns, and onPostExecute calls AddShoppingCartOK without reading it.
            Boolean rst = true;
            client.AddSaleItemTAW(
                    AppController.GetMachineGuid(),
                    AppController.GetToken(),
                    sku,
                    1,
                    true,
                    goodsType);

            return rst;
        }

        @Override
        protected void onPostExecute(Boolean dataResp) {
            AddShoppingCartOK();
        }
    }

    /**
     * Host page used for toasts, the loading indicator and its own add button. Callers must set it
     * before AddShoppingCart or before binding a colour with no sizes, because those paths call it
     * without a null check.
     */
    public ProductPage container = null;

    /**
     * Set by SetImage to the medium icon URL of the colour shown.
     */
    protected String selectedImgUrl = "";

}
