/*
 * Connects a ValuationListActivity to its layout: bind finds the view with id R.id.valuation_list
 * in source, casts it, and stores it in target.xListView, and unbind sets that field back to null.
 */
package com.garlanix.jzgoto.phone.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.garlanix.jzgoto.green.R;

public class ValuationListActivity$$ViewBinder<T extends com.garlanix.jzgoto.phone.activity.ValuationListActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the given field description if the view is absent, so a layout
    // without this id cannot bind.
    view = finder.findRequiredView(source, R.id.valuation_list, "field 'xListView'");
    target.xListView = finder.castView(view, R.id.valuation_list, "field 'xListView'");
  }

  @Override public void unbind(T target) {
    target.xListView = null;
  }
}
