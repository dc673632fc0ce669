/*
 * Connects a BaozhiDetailActivity to its layout: bind looks up each required view by id in source,
 * casts it into the matching field of the target, and attaches debounced click listeners that all
 * call target.onclick, while unbind clears those fields again. Fourteen fields are assigned and
 * four views get listeners; two of those views, bzl_detail_back and bzl_detail_share, are never
 * stored in a field.
 */
package com.garlanix.jzgoto.phone.activity.business.carlife.tools;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.garlanix.jzgoto.green.R;

public class BaozhiDetailActivity$$ViewBinder<T extends com.garlanix.jzgoto.phone.activity.business.carlife.tools.BaozhiDetailActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup uses findRequiredView, so each of these ids must exist under source; the
   * description string names the field or method in the failure message when a view is missing.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // A single local is reused for every lookup, and each listener below is attached to whatever
    // view was assigned just before it.
    View view;
    view = finder.findRequiredView(source, R.id.bzl_car_mileage, "field 'bzl_car_mileage'");
    target.bzl_car_mileage = finder.castView(view, R.id.bzl_car_mileage, "field 'bzl_car_mileage'");
    view = finder.findRequiredView(source, R.id.bzl_car_city, "field 'bzl_car_city'");
    target.bzl_car_city = finder.castView(view, R.id.bzl_car_city, "field 'bzl_car_city'");
    // This id feeds both a field and the click handler, so the view is found once, cast into the
    // field, then given a listener.
    view = finder.findRequiredView(source, R.id.button_collect, "field 'button_collect' and method 'onclick'");
    target.button_collect = finder.castView(view, R.id.button_collect, "field 'button_collect'");
    // DebouncingOnClickListener drops clicks that arrive before its debounce resets, so a fast
    // double tap reaches doClick only once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          // All four listeners call the same onclick with the clicked view, and onclick tells them
          // apart by view id.
          target.onclick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.bzl_car_cheling, "field 'bzl_car_cheling'");
    target.bzl_car_cheling = finder.castView(view, R.id.bzl_car_cheling, "field 'bzl_car_cheling'");
    view = finder.findRequiredView(source, R.id.buy_car_detail_pricenormal, "field 'buy_car_detail_pricenormal'");
    target.buy_car_detail_pricenormal = finder.castView(view, R.id.buy_car_detail_pricenormal, "field 'buy_car_detail_pricenormal'");
    view = finder.findRequiredView(source, R.id.bzl_car_detail_barchart_baozhi, "field 'bzl_car_detail_barchart_baozhi'");
    target.bzl_car_detail_barchart_baozhi = finder.castView(view, R.id.bzl_car_detail_barchart_baozhi, "field 'bzl_car_detail_barchart_baozhi'");
    view = finder.findRequiredView(source, R.id.buy_car_detail_price_msg, "field 'buy_car_detail_price_msg'");
    target.buy_car_detail_price_msg = finder.castView(view, R.id.buy_car_detail_price_msg, "field 'buy_car_detail_price_msg'");
    view = finder.findRequiredView(source, R.id.buy_car_detail_pricebad, "field 'buy_car_detail_pricebad'");
    target.buy_car_detail_pricebad = finder.castView(view, R.id.buy_car_detail_pricebad, "field 'buy_car_detail_pricebad'");
    view = finder.findRequiredView(source, R.id.bzl_car_fullname, "field 'bzl_car_fullname'");
    target.bzl_car_fullname = finder.castView(view, R.id.bzl_car_fullname, "field 'bzl_car_fullname'");
    view = finder.findRequiredView(source, R.id.bzl_car_detail_barchart, "field 'bzl_car_detail_barchart'");
    target.bzl_car_detail_barchart = finder.castView(view, R.id.bzl_car_detail_barchart, "field 'bzl_car_detail_barchart'");
    view = finder.findRequiredView(source, R.id.bzl_top_img, "field 'bzl_top_img'");
    target.bzl_top_img = finder.castView(view, R.id.bzl_top_img, "field 'bzl_top_img'");
    // button_sell follows the same pattern as button_collect, with one lookup serving both the
    // field and the listener.
    view = finder.findRequiredView(source, R.id.button_sell, "field 'button_sell' and method 'onclick'");
    target.button_sell = finder.castView(view, R.id.button_sell, "field 'button_sell'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onclick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.buy_car_detail_pricegood, "field 'buy_car_detail_pricegood'");
    target.buy_car_detail_pricegood = finder.castView(view, R.id.buy_car_detail_pricegood, "field 'buy_car_detail_pricegood'");
    view = finder.findRequiredView(source, R.id.buy_car_detail_pricecs, "field 'buy_car_detail_pricecs'");
    target.buy_car_detail_pricecs = finder.castView(view, R.id.buy_car_detail_pricecs, "field 'buy_car_detail_pricecs'");
    // Back and share only need a click handler, so no field is assigned and unbind has nothing to
    // clear for them.
    view = finder.findRequiredView(source, R.id.bzl_detail_back, "method 'onclick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onclick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.bzl_detail_share, "method 'onclick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onclick(p0);
        }
      });
  }

  /**
   * Nulls the fourteen fields set in bind; the click listeners stay attached to their views and
   * still refer to target.
   */
  @Override public void unbind(T target) {
    target.bzl_car_mileage = null;
    target.bzl_car_city = null;
    target.button_collect = null;
    target.bzl_car_cheling = null;
    target.buy_car_detail_pricenormal = null;
    target.bzl_car_detail_barchart_baozhi = null;
    target.buy_car_detail_price_msg = null;
    target.buy_car_detail_pricebad = null;
    target.bzl_car_fullname = null;
    target.bzl_car_detail_barchart = null;
    target.bzl_top_img = null;
    target.button_sell = null;
    target.buy_car_detail_pricegood = null;
    target.buy_car_detail_pricecs = null;
  }
}
