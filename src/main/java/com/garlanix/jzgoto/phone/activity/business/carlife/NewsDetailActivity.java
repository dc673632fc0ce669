/*
 * Opens a news article in a WebView and lets the user share it. The serialized list entry arrives
 * as an intent extra and supplies the page URL, the share title and the image. The entry is kept
 * in mListEntity because onClick reads it again when the title bar's right button opens the share
 * board. A ShareTools instance is made on the first share and reused after that, and onResume
 * closes its board when the screen comes back.
 */
package com.garlanix.jzgoto.phone.activity.business.carlife;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.garlanix.jzgoto.green.R;
import com.garlanix.jzgoto.phone.activity.BaseActivity;
import com.garlanix.jzgoto.phone.models.CarLifeNewsList;
import com.garlanix.jzgoto.phone.models.business.buy.ShareModel;
import com.garlanix.jzgoto.phone.tools.ShareTools;
import com.umeng.socialize.media.UMImage;

public class NewsDetailActivity extends BaseActivity implements
		View.OnClickListener {

    private String url;

    private CarLifeNewsList.ListEntity mListEntity;

    @Bind(R.id.article_detail_webview)
    WebView article_detail_webview;

    private ShareTools mShareTools = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_articledetails);
        ButterKnife.bind(this);
        init();
    }

    @Override
    public void init() {
        findViewById(R.id.view_title_return_text).setOnClickListener(this);
        findViewById(R.id.view_title_right_text).setOnClickListener(this);
        ((TextView) findViewById(R.id.view_title_center_text)).setText("文章详情");
        // The "url" extra holds the whole serialized entry, not a string. Both init and onClick
        // use this entry.
        mListEntity = (CarLifeNewsList.ListEntity) getIntent().getSerializableExtra("url");
        url = mListEntity.getUrl();
        // JavaScript is switched on before loadUrl, so the first page runs with it.
        article_detail_webview.getSettings().setJavaScriptEnabled(true);
        article_detail_webview.loadUrl(url);

        // The client is set after loadUrl, but the links the user follows later still load in this
        // WebView.
        article_detail_webview.setWebViewClient(new WebViewClient()
        {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url)
            {
                //返回值是true的时候控制去WebView打开，为false调用系统浏览器或第三方浏览器
                view.loadUrl(url);
                return true;
            }
        });
    }

    @Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.view_title_return_text:
			finish();
			break;

		case R.id.view_title_right_text:
            ShareModel shareModel = new ShareModel();
            shareModel.setShareTitle(mListEntity.getTitle());
            shareModel.setShareText("\n车市头条");
            // A null URL becomes "null". For example, "a?id=5" becomes "a?id=5&fx=1".
            shareModel.setShareUrl(mListEntity.getUrl() + "&fx=1");
            UMImage image = new UMImage(this, mListEntity.getImg());
            shareModel.setUMImage(image);
            // ShareTools is made on the first share and reused, so onResume can close the same
            // board.
            if (mShareTools == null) {
                mShareTools = new ShareTools(this);
            }
            mShareTools.openShareBoard(shareModel);
			break;

		default:
			break;
		}
	}

	@Override
	protected void onResume() {
		// mShareTools is null until the first share, so this check skips closing when no board
		// exists.
		if (mShareTools != null) {
			mShareTools.closeShareBoard();
		}
		super.onResume();
	}
}
