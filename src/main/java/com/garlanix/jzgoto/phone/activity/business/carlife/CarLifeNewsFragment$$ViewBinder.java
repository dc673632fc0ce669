/*
 * Connects CarLifeNewsFragment's empty-view field to the view with ID buy_car_empty_view_layout:
 * bind looks the view up under source, fails if it is missing and casts it to the field's type,
 * and unbind sets the field back to null.
 */
package com.garlanix.jzgoto.phone.activity.business.carlife;

import android.view.View;

import butterknife.ButterKnife;

import com.garlanix.jzgoto.green.R;

public class CarLifeNewsFragment$$ViewBinder<T extends com.garlanix.jzgoto.phone.activity.business.carlife.CarLifeNewsFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.buy_car_empty_view_layout, "field 'buy_car_empty_view_layout'");
    target.buy_car_empty_view_layout = finder.castView(view, R.id.buy_car_empty_view_layout, "field 'buy_car_empty_view_layout'");
  }

  @Override
  public void unbind(T target) {
    target.buy_car_empty_view_layout = null;
  }
}
