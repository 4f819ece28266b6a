/*
 * Shows six brand images loaded from the app's assets and opens a tab page for whichever one is
 * tapped. onCreateView first computes scale factors from the screen size with getRatio and then
 * getRatio2. For each image view, reloadImage decodes its asset and scales it by a height factor
 * and a width factor, and a click listener is attached that starts TabPageActivity with a fixed
 * tab ID. The first two images use ratio1 and ratioW, and the other four use ratio2 and ratioW2.
 */
package com.fenbetec.tigeranywherepad.Fragment;

import android.content.Intent;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.fenbetec.tigeranywherepad.R;
import com.fenbetec.tigeranywherepad.activity.TabPageActivity;
import com.fenbetec.tigeranywherepad.common.AppController;

import java.io.IOException;
import java.io.InputStream;

public class BrandFragment extends Fragment {
	String filePath;
	/**
	 * Scale factors relative to a reference design: ratio1 and ratio2 scale heights, and ratioW
	 * and ratioW2 scale widths. After getRatio and getRatio2 run, ratio2 and ratioW2 both equal
	 * ratio1.
	 */
	float ratio1, ratio2, ratioW, ratioW2;

	public BrandFragment() {
		// Empty constructor required for fragment subclasses
	}

	public static BrandFragment Instance() {
		BrandFragment f = new BrandFragment();
		return f;
	}

	@Override
	public android.view.View onCreateView(LayoutInflater inflater,
			ViewGroup container, Bundle savedInstanceState) {
		View rootFragment = inflater.inflate(R.layout.brand_fragment, container,
				false);

		ImageView imageView1 = (ImageView) rootFragment.findViewById(R.id.imageView1);
		ImageView imageView2 = (ImageView) rootFragment.findViewById(R.id.imageView2);
		ImageView imageView3 = (ImageView) rootFragment.findViewById(R.id.imageView3);
		ImageView imageView4 = (ImageView) rootFragment.findViewById(R.id.imageView4);
		ImageView imageView5 = (ImageView) rootFragment.findViewById(R.id.imageView5);
		ImageView imageView6 = (ImageView) rootFragment.findViewById(R.id.imageView6);

		// getRatio2 ends by copying ratio1 into ratio2, so getRatio must run first. In the other
		// order ratio2 would stay 0, and the lower four bitmaps would get a height of 0, which
		// Bitmap.createScaledBitmap rejects with IllegalArgumentException.
		getRatio();
		getRatio2();

		// Each asset is named r followed by the same tab ID that its click listener sends.
		filePath = "brand/r000010.png";		
		reloadImage(imageView1, filePath, ratio1, ratioW);
		
		// MATRIX draws the already scaled bitmap through the view's image matrix instead of
		// fitting it to the view bounds, so its on-screen size comes from reloadImage.
		imageView1.setScaleType(ImageView.ScaleType.MATRIX);
		
		imageView1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends the tab ID and the description AppController.GetTabDesc gives for it; the
                // six listeners differ only in this ID.
                Intent i = new Intent(getActivity(), TabPageActivity.class);
                i.putExtra("tabID", "000010");
                i.putExtra("tabName", AppController.GetTabDesc("000010"));
                startActivity(i);
            }
        });

		filePath = "brand/r000020.png";		
		reloadImage(imageView2, filePath, ratio1, ratioW);
		
		imageView2.setScaleType(ImageView.ScaleType.MATRIX);
		
		imageView2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(getActivity(), TabPageActivity.class);
                i.putExtra("tabID", "000020");
                i.putExtra("tabName", AppController.GetTabDesc("000020"));
                startActivity(i);
            }
        });

		filePath = "brand/r000110.png";		
		// Because ratioW2 equals ratio1, the lower four images keep their aspect ratio, while the
		// top two scale width and height by different factors.
		reloadImage(imageView3, filePath, ratio2,ratioW2);
		imageView3.setScaleType(ImageView.ScaleType.MATRIX);
		
		imageView3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(getActivity(), TabPageActivity.class);
                i.putExtra("tabID", "000110");
                i.putExtra("tabName", AppController.GetTabDesc("000110"));
                startActivity(i);
            }
        });

		filePath = "brand/r000120.png";		
		reloadImage(imageView4, filePath, ratio2,ratioW2);
		imageView4.setScaleType(ImageView.ScaleType.MATRIX);
		
		imageView4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(getActivity(), TabPageActivity.class);
                i.putExtra("tabID", "000120");
                i.putExtra("tabName", AppController.GetTabDesc("000120"));
                startActivity(i);
            }
        });

		filePath = "brand/r000210.png";		
		reloadImage(imageView5, filePath, ratio2,ratioW2);
		imageView5.setScaleType(ImageView.ScaleType.MATRIX);

		
		imageView5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(getActivity(), TabPageActivity.class);
                i.putExtra("tabID", "000210");
                i.putExtra("tabName", AppController.GetTabDesc("000210"));
                startActivity(i);
            }
        });

		filePath = "brand/r000220.png";		
		reloadImage(imageView6, filePath, ratio2,ratioW2);
		imageView6.setScaleType(ImageView.ScaleType.MATRIX);

		imageView6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(getActivity(), TabPageActivity.class);
                i.putExtra("tabID", "000220");
                i.putExtra("tabName", AppController.GetTabDesc("000220"));
                startActivity(i);
            }
        });

		return rootFragment;
	}

	/**
	 * Scales each view's layout size by the same factor used for its bitmap and switches it to
	 * FIT_XY, so the bitmap fills the resized view.
	 */
	private void setFxy(ImageView imageView1, ImageView imageView2, ImageView imageView3, ImageView imageView4,
			ImageView imageView5, ImageView imageView6) {
		ViewGroup.LayoutParams para;
		
		para = imageView1.getLayoutParams();
		para.width = (int) (para.width * ratio1);
		para.height = (int) (para.height * ratio1);
		imageView1.setLayoutParams(para);
		
		imageView1.setScaleType(ImageView.ScaleType.FIT_XY);
		
		para = imageView2.getLayoutParams();
		para.width = (int) (para.width * ratio1);
		para.height = (int) (para.height * ratio1);
		imageView2.setLayoutParams(para);
		
		imageView2.setScaleType(ImageView.ScaleType.FIT_XY);
		
		para = imageView3.getLayoutParams();
		para.width = (int) (para.width * ratio2);
		para.height = (int) (para.height * ratio2);
		imageView3.setLayoutParams(para);
		
		imageView3.setScaleType(ImageView.ScaleType.FIT_XY);
		
		para = imageView4.getLayoutParams();
		para.width = (int) (para.width * ratio2);
		para.height = (int) (para.height * ratio2);
		imageView4.setLayoutParams(para);
		
		imageView4.setScaleType(ImageView.ScaleType.FIT_XY);

		para = imageView5.getLayoutParams();
		para.width = (int) (para.width * ratio2);
		para.height = (int) (para.height * ratio2);
		imageView5.setLayoutParams(para);
		imageView5.setScaleType(ImageView.ScaleType.FIT_XY);
		
		para = imageView6.getLayoutParams();
		para.width = (int) (para.width * ratio2);
		para.height = (int) (para.height * ratio2);
		imageView6.setLayoutParams(para);
		imageView6.setScaleType(ImageView.ScaleType.FIT_XY);
	}

	/**
	 * Worked example on a screen 1200 high and 1920 wide: win_height is 1200 - 8 - 140 = 1052, so
	 * ratio1 = 1052 / 823 ≈ 1.278, and ratioW = (1904 / 4) / 434 = 476 / 434 ≈ 1.097.
	 */
	public void getRatio() {

		float win_height, old_h, win_width, old_w;
		old_h = 823;
		win_height = AppController.getScreenHeight() - 8 - 140;
		ratio1 = win_height / old_h;
		
		old_w=368;
		win_width = (AppController.getScreenWidth() - 16) / 5;
		ratioW2 = win_width / old_w;
		// From here on ratioW2 equals ratio1, which is what reloadImage receives as the width
		// factor for the lower four images.
		ratioW2=ratio1;
		
		old_w=434;
		ratioW=((AppController.getScreenWidth() - 16) / 4)/old_w;
	}
	
	public void getRatio2() {

		float win_height, old_h;
		old_h = 823;
		win_height = AppController.getScreenHeight() - 8 - 140;
		ratio2 = win_height / old_h;
		ratio2=ratio1;	
	}

	/**
	 * Decodes an asset bitmap and replaces the view's image with a copy scaled by ratio vertically
	 * and ratioW horizontally, truncating each size to an int.
	 */
	public void reloadImage(ImageView image, String filePath, float ratio, float ratioW) {
		AssetManager assets = getActivity().getAssets();
		InputStream assetFile = null;
		try {
			assetFile = assets.open(filePath);
		} catch (IOException e) {

			e.printStackTrace();
		}

		Bitmap bm = BitmapFactory.decodeStream(assetFile);
		try {
			assetFile.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
		
		int w = bm.getWidth();
		int h = bm.getHeight();

		int y = (int) (h * ratio);
		int x = (int) (w * ratioW);
		// Continuing the getRatio example, a 400 by 800 asset becomes (int)(400 × 1.097) = 438
		// wide and (int)(800 × 1.278) = 1022 high. Passing false selects scaling without bitmap
		// filtering.
		Bitmap bt = Bitmap.createScaledBitmap(bm, x, y, false);

		image.setImageBitmap(bt);
	}
}
