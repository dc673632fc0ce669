/*
 * ButterKnife binder for NewsDetailActivity. bind finds the required WebView by its id in source
 * and casts it into the activity's field. unbind sets that field to null so the WebView can be
 * released.
 */
package com.garlanix.jzgoto.phone.activity.business.carlife;

import android.view.View;

import butterknife.ButterKnife;

import com.garlanix.jzgoto.green.R;

public class NewsDetailActivity$$ViewBinder<T extends NewsDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.article_detail_webview, "field 'article_detail_webview'");
    target.article_detail_webview = finder.castView(view, R.id.article_detail_webview, "field 'article_detail_webview'");
  }

  @Override public void unbind(T target) {
    target.article_detail_webview = null;
  }
}
