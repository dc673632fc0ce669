/*
 * Shows a car's photos full screen in a swipeable pager, with a strip of thumbnails along the
 * bottom. The URLs and the starting position come from a serialized gallery in the "gallery"
 * extra. The pager and the strip share imgUrlList and index. When a page is selected, index is
 * updated, the strip is redrawn so the current thumbnail is highlighted, and the "n/total" counter
 * is refreshed. Tapping a thumbnail moves the pager to that picture, and tapping a pager image or
 * the return button closes the screen. onCreate must measure mWinWidth before initWidget runs,
 * because the strip and thumbnail sizes are derived from it.
 */
package com.garlanix.jzgoto.phone.activity.business.buy;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garlanix.jzgoto.green.R;
import com.garlanix.jzgoto.phone.activity.common.BaActivity;
import com.garlanix.jzgoto.phone.customview.business.buy.HorizontalListView;
import com.garlanix.jzgoto.phone.global.AppContext;
import com.garlanix.jzgoto.phone.models.business.buy.CarSourceGallery;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

import ru.truba.touchgallery.GalleryWidget.BasePagerAdapter;
import ru.truba.touchgallery.GalleryWidget.GalleryViewPager;
import ru.truba.touchgallery.GalleryWidget.UrlPagerAdapter;

public class CarSourceGalleryActivity extends BaActivity implements
		GalleryViewPager.OnItemClickListener, View.OnClickListener, ViewPager.OnPageChangeListener {
	private TextView mTvReturn, mTvPerNum;
	private HorizontalListView mGalleryBottom;
	private GalleryViewPager mViewPager;	
	/**
	 * Backs the thumbnail strip and the counter; it holds the same URLs, in the same order, as the
	 * list given to the pager, so strip positions match page positions.
	 */
	List<String> imgUrlList = new ArrayList<String>();
	ImgAdapter imgAdapter;
	private TextView mSavePic;
	/**
	 * Position of the page now shown; ImgAdapter gives only the thumbnail at this position the
	 * highlighted background.
	 */
	private int index = 0;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.gallery_layout);
		CarSourceGallery gallery = (CarSourceGallery) getIntent()
				.getSerializableExtra("gallery");
		List<String> items = gallery.getPics();
		// Copied into imgUrlList so the thumbnail adapter and the counter see the pager's URLs.
		imgUrlList.addAll(items);
		UrlPagerAdapter pagerAdapter = new UrlPagerAdapter(this, items);
		pagerAdapter
				.setOnItemChangeListener(new BasePagerAdapter.OnItemChangeListener() {
					@Override
					public void onItemChange(int currentPosition) {

					}
				});
		DisplayMetrics dmetrics = new DisplayMetrics();
		this.getWindowManager().getDefaultDisplay().getMetrics(dmetrics);
		// Must be set here, before initWidget, which sizes the strip from it.
		mWinWidth = dmetrics.widthPixels;

		mViewPager = (GalleryViewPager) findViewById(R.id.viewer);
		// Keeps up to three pages on each side of the current one alive while swiping.
		mViewPager.setOffscreenPageLimit(3);
		mViewPager.setAdapter(pagerAdapter);
		mViewPager.setCurrentItem(gallery.getPosition());
		mViewPager.setOnItemClickListener(this);
		mViewPager.setOnPageChangeListener(this);
		mSavePic = (TextView) findViewById(R.id.savePic);
		mSavePic.setOnClickListener(this);
		// setCurrentItem runs before the page listener is registered, so the starting position
		// reaches index and the counter through initWidget, not through onPageSelected.
		initWidget(gallery.getPosition());

	}

	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			}
		}
	};

	private int mWinWidth = 0;

	private void initWidget(int position) {
		mTvReturn = (TextView) findViewById(R.id.return_btn);
		mTvPerNum = (TextView) findViewById(R.id.tv_gallery_show_num_per);
		mGalleryBottom = (HorizontalListView) findViewById(R.id.self_gall_bottom_img_show);
		// Strip height is a ninth of the screen width, e.g. 1080 px wide gives a 120 px strip.
		int height = mWinWidth / 9;
		mGalleryBottom.getLayoutParams().height = height;
		index = position;
		setShowPerNum(position);
		initListener();
	}

	@SuppressLint("ClickableViewAccessibility")
	private void initListener() {
		mTvReturn.setOnClickListener(this);
		imgAdapter = new ImgAdapter();
		mGalleryBottom.setAdapter(imgAdapter);
		mGalleryBottom
				.setOnItemClickListener(new android.widget.AdapterView.OnItemClickListener() {

					@Override
					public void onItemClick(AdapterView<?> parent, View view,
							int position, long id) {
						// Thumbnail positions equal page positions, so this jumps straight to that
						// picture; the pager's page-change callback then moves the highlight and
						// updates the counter.
						mViewPager.setCurrentItem(position);
					}
				});
	}

	/**
	 * Fades an image in only the first time its URI finishes loading; later loads of the same URI
	 * show it without animation.
	 */
	public static class AnimateFirstDisplayListener extends
			SimpleImageLoadingListener {

		/**
		 * Static, so it is shared by every listener instance and remembers URIs across screens for
		 * the life of the process; synchronized because load callbacks may come from different
		 * threads.
		 */
		static final List<String> displayedImages = Collections
				.synchronizedList(new LinkedList<String>());

		@Override
		public void onLoadingComplete(String imageUri, View view,
				Bitmap loadedImage) {
			if (loadedImage != null) {
				ImageView imageView = (ImageView) view;
				boolean firstDisplay = !displayedImages.contains(imageUri);
				if (firstDisplay) {
					FadeInBitmapDisplayer.animate(imageView, 500);
					displayedImages.add(imageUri);
				}
			}
		}
	}

	/**
	 * Any tap on the full-screen image closes the gallery.
	 */
	@Override
	public void onItemClicked(View view, int position) {
		finish();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.return_btn:
			if (imgUrlList != null) {
				imgUrlList.clear();
			}
			finish();
			break;
		default:
			break;
		}
	}

	@SuppressLint("NewApi")
	class ImgAdapter extends BaseAdapter {

		@SuppressWarnings("deprecation")
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// Fits six thumbnails after a 30 px allowance at a 3:2 ratio, e.g. 1080 px wide gives
			// (1080 - 30) / 6 = 175 wide and 175 * 2 / 3 = 116 high, with integer division.
			int width = (mWinWidth - 30) / 6;
			int height = width * 2 / 3;

			ImageView iv = new ImageView(CarSourceGalleryActivity.this);
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
					width, height);
			params.setMargins(3, 0, 3, 0);
			// The horizontal padding leaves room for the background to show at the sides of the
			// selected thumbnail.
			iv.setPadding(5, 0, 5, 0);
			iv.setLayoutParams(params);
			// Placeholder shown until the image loader delivers the real picture.
			iv.setImageResource(R.drawable.no_car);
			if (index == position) {
				Drawable d = getResources().getDrawable(R.color.text_blue);
				// setBackground exists only from API 16; older devices use the deprecated
				// setBackgroundDrawable.
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
					iv.setBackground(d);
				} else {
					iv.setBackgroundDrawable(d);
				}
			}

			ImageLoader.getInstance().displayImage(imgUrlList.get(position),
					iv, AppContext.mOptions, new AnimateFirstDisplayListener());
			return iv;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public Object getItem(int position) {
			return imgUrlList.get(position);
		}

		@Override
		public int getCount() {
			return imgUrlList.size();
		}

	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		// Runs after super.onBackPressed, the same clearing the return button does before
		// finishing.
		if (imgUrlList != null) {
			imgUrlList.clear();
		}
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	@Override
	public void onPageSelected(int position) {
		index = position;
		// Rebuilds the visible thumbnails so the highlight moves to the new index.
		imgAdapter.notifyDataSetChanged();
		setShowPerNum(index);

	}

	/**
	 * Shows a 1-based "current/total" counter, e.g. num 0 with five URLs gives "1/5"; a negative
	 * num is clamped so the counter never shows less than 1.
	 */
	private void setShowPerNum(int num) {
		int shown = num + 1;
		if (shown <= 0) {
			shown = 1;
		}
		if (imgUrlList != null)
			mTvPerNum.setText(shown + "/" + imgUrlList.size());
	}

}
