/*
 * Connects a HomePageFragment to its inflated layout. bind looks up five views by id, casts them
 * into the fragment's fields, and wires six tappable views to the fragment's single onClick;
 * unbind clears the five fields again. bind has to run before the fragment touches those fields,
 * which is why HomePageFragment.onCreateView calls it right after inflating.
 */
package com.garlanix.jzgoto.phone.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.garlanix.jzgoto.green.R;

public class HomePageFragment$$ViewBinder<T extends com.garlanix.jzgoto.phone.fragment.HomePageFragment> implements ButterKnife.ViewBinder<T> {

  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws, naming the quoted field, when the id is not in the source view, so
    // every listed id must exist in the layout. castView then casts the view to the field's
    // declared type.
    view = finder.findRequiredView(source, R.id.nocar_img, "field 'nocar_img'");
    target.nocar_img = finder.castView(view, R.id.nocar_img, "field 'nocar_img'");
    view = finder.findRequiredView(source, R.id.homepage_showlist_text, "field 'homepage_showlist_text'");
    target.homepage_showlist_text = finder.castView(view, R.id.homepage_showlist_text, "field 'homepage_showlist_text'");
    view = finder.findRequiredView(source, R.id.recently_list, "field 'recently_list'");
    target.recently_list = finder.castView(view, R.id.recently_list, "field 'recently_list'");
    view = finder.findRequiredView(source, R.id.location_city, "field 'location_city'");
    target.location_city = finder.castView(view, R.id.location_city, "field 'location_city'");
    view = finder.findRequiredView(source, R.id.countView, "field 'countView'");
    target.countView = finder.castView(view, R.id.countView, "field 'countView'");
    // Each of the six ids gets its own DebouncingOnClickListener, which drops rapid repeat taps
    // and forwards the tapped view, so onClick tells them apart by getId.
    view = finder.findRequiredView(source, R.id.home_valuation_button, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.buy_car_layout, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.sell_car_layout, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.zhihuan_layout, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.daikuan_layout, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.location_city_layout, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
  }

  /**
   * Only the five view fields are cleared; the click listeners set in bind stay attached to their
   * views.
   */
  @Override public void unbind(T target) {
    target.nocar_img = null;
    target.homepage_showlist_text = null;
    target.recently_list = null;
    target.location_city = null;
    target.countView = null;
  }
}
