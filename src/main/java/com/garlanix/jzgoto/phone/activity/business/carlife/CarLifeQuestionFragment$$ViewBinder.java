/*
 * ButterKnife binder for CarLifeQuestionFragment. bind finds the required empty-state layout by
 * its id in source and casts it into the fragment's field. unbind sets that field back to null, so
 * the view reference is dropped.
 */
package com.garlanix.jzgoto.phone.activity.business.carlife;

import android.view.View;

import butterknife.ButterKnife;

import com.garlanix.jzgoto.green.R;

public class CarLifeQuestionFragment$$ViewBinder<T extends CarLifeQuestionFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description string names the field in the error that findRequiredView gives when the id
    // is not in the layout.
    view = finder.findRequiredView(source, R.id.buy_car_empty_view_layout, "field 'buy_car_empty_view_layout'");
    target.buy_car_empty_view_layout = finder.castView(view, R.id.buy_car_empty_view_layout, "field 'buy_car_empty_view_layout'");
  }

  @Override public void unbind(T target) {
    target.buy_car_empty_view_layout = null;
  }
}
