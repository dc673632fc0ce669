/*
 * Opens an external car listing in a WebView from the URL passed in the intent, with JavaScript
 * on. Back presses step through the page history first. Leaving always reports RESULT_RELOAD to
 * the caller.
 */
package com.garlanix.jzgoto.phone.activity.business.buy;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.garlanix.jzgoto.green.R;
import com.garlanix.jzgoto.phone.activity.common.BaActivity;

/**
 * 其他来源的车源：在网页中打开 "detail_url"。
 * 网页里可能关注或取消关注，所以离开时总以 101 通知调用方重新加载。
 */
public class OtherCarDetailActivity extends BaActivity implements View.OnClickListener {

	/**
	 * Result code the caller checks to know it should reload.
	 */
	public static final int RESULT_RELOAD = 101;

	private WebView mWebView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_other_car_detail);
		findViewById(R.id.view_title_return_text).setOnClickListener(this);
		((TextView) findViewById(R.id.view_title_center_text)).setText("车源详情");
		mWebView = (WebView) findViewById(R.id.other_car_detail_webview);
		mWebView.getSettings().setJavaScriptEnabled(true);
		// 页面内的链接仍在本页打开
		mWebView.setWebViewClient(new WebViewClient());
		mWebView.loadUrl(getIntent().getStringExtra("detail_url"));
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.view_title_return_text) {
			// Routes the title button through the same history-aware back logic as the hardware
			// key.
			onBackPressed();
		}
	}

	@Override
	public void onBackPressed() {
		// Steps back in the page history first; the activity closes only when no history is left.
		if (mWebView.canGoBack()) {
			mWebView.goBack();
			return;
		}
		// Set just before leaving, so every exit from the screen carries the reload code.
		setResult(RESULT_RELOAD);
		super.onBackPressed();
	}
}
