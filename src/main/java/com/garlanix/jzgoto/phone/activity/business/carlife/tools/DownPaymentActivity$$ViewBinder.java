/*
 * Looks up the required list view by id in source and assigns it to the target's listview field
 * when binding, then sets that field back to null when unbinding.
 */
package com.garlanix.jzgoto.phone.activity.business.carlife.tools;

import android.view.View;

import butterknife.ButterKnife;

import com.garlanix.jzgoto.green.R;

public class DownPaymentActivity$$ViewBinder<T extends com.garlanix.jzgoto.phone.activity.business.carlife.tools.DownPaymentActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.listview, "field 'listview'");
    target.listview = finder.castView(view, R.id.listview, "field 'listview'");
  }

  @Override public void unbind(T target) {
    target.listview = null;
  }
}
