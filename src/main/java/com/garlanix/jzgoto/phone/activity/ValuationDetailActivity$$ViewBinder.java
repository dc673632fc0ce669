/*
 * Binds the detail screen's views to the fields of a ValuationDetailActivity and routes its clicks
 * to the activity, in the form ButterKnife expects of a generated binder. bind looks up each view
 * by id in the given source, casts it to the type of the matching field and stores it there. For
 * seven of the ids it also installs a click listener that forwards to the activity's single
 * onClick method. unbind later clears the stored view fields, so bind must run after the layout is
 * inflated, and unbind only after bind.
 */
package com.garlanix.jzgoto.phone.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.garlanix.jzgoto.green.R;

/**
 * Generic over T so that the same binder also serves subclasses of the activity, since only the
 * fields and the onClick method inherited from ValuationDetailActivity are touched.
 */
public class ValuationDetailActivity$$ViewBinder<T extends com.garlanix.jzgoto.phone.activity.ValuationDetailActivity> implements ButterKnife.ViewBinder<T> {
    /**
     * Runs one findRequiredView/castView pair per field, in a fixed order. The third argument of
     * each call is only a description used in the failure message. findRequiredView fails when an
     * id is absent from the source, so a layout lacking any of these ids stops binding at that
     * point, and the fields assigned before it stay set. The single local view is reused for every
     * lookup, so each listener must be attached before the next lookup replaces it.
     */
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // castView converts the found View to the declared type of the target field, here a chart,
        // so a layout element of another type fails at this point instead of at first use.
        view = finder.findRequiredView(source, R.id.valuation_car_detail_barchart_baozhi, "field 'valuation_car_detail_barchart_baozhi'");
        target.valuation_car_detail_barchart_baozhi = finder.castView(view, R.id.valuation_car_detail_barchart_baozhi, "field 'valuation_car_detail_barchart_baozhi'");
        view = finder.findRequiredView(source, R.id.buy_car_detail_no_contain, "field 'buy_car_detail_no_contain'");
        target.buy_car_detail_no_contain = finder.castView(view, R.id.buy_car_detail_no_contain, "field 'buy_car_detail_no_contain'");
        view = finder.findRequiredView(source, R.id.buy_car_detail_price_img, "field 'buy_car_detail_price_img'");
        target.buy_car_detail_price_img = finder.castView(view, R.id.buy_car_detail_price_img, "field 'buy_car_detail_price_img'");
        view = finder.findRequiredView(source, R.id.valuation_car_mileage, "field 'valuation_car_mileage'");
        target.valuation_car_mileage = finder.castView(view, R.id.valuation_car_mileage, "field 'valuation_car_mileage'");
        view = finder.findRequiredView(source, R.id.buy_car_detail_pricegood, "field 'buy_car_detail_pricegood'");
        target.buy_car_detail_pricegood = finder.castView(view, R.id.buy_car_detail_pricegood, "field 'buy_car_detail_pricegood'");
        view = finder.findRequiredView(source, R.id.buy_car_detail_price_msg, "field 'buy_car_detail_price_msg'");
        target.buy_car_detail_price_msg = finder.castView(view, R.id.buy_car_detail_price_msg, "field 'buy_car_detail_price_msg'");
        view = finder.findRequiredView(source, R.id.chekuang_list_layout, "field 'chekuang_list_layout'");
        target.chekuang_list_layout = finder.castView(view, R.id.chekuang_list_layout, "field 'chekuang_list_layout'");
        view = finder.findRequiredView(source, R.id.buy_car_detail_cost_usetotal, "field 'buy_car_detail_cost_usetotal'");
        target.buy_car_detail_cost_usetotal = finder.castView(view, R.id.buy_car_detail_cost_usetotal, "field 'buy_car_detail_cost_usetotal'");
        // The description names both the field and the method because this id is bound twice: once
        // as a field for the later selected-state toggling, and once as a click source.
        view = finder.findRequiredView(source, R.id.button_collect, "field 'button_collect' and method 'onClick'");
        target.button_collect = finder.castView(view, R.id.button_collect, "field 'button_collect'");
        // DebouncingOnClickListener drops a click that arrives while a previous click is still
        // being handled, so a fast double tap calls onClick once. The listener captures target
        // (declared final for that reason), not the binder.
        view.setOnClickListener(
          new DebouncingOnClickListener() {
            @Override public void doClick(
              View p0
            ) {
              // Every listener passes the clicked view through unchanged; the activity tells the
              // seven sources apart by calling getId() on it.
              target.onClick(p0);
            }
          });
        view = finder.findRequiredView(source, R.id.valuation_top_img, "field 'valuation_top_img'");
        target.valuation_top_img = finder.castView(view, R.id.valuation_top_img, "field 'valuation_top_img'");
        view = finder.findRequiredView(source, R.id.buy_car_detail_costranyou, "field 'buy_car_detail_costranyou'");
        target.buy_car_detail_costranyou = finder.castView(view, R.id.buy_car_detail_costranyou, "field 'buy_car_detail_costranyou'");
        view = finder.findRequiredView(source, R.id.buy_car_detail_pricebad, "field 'buy_car_detail_pricebad'");
        target.buy_car_detail_pricebad = finder.castView(view, R.id.buy_car_detail_pricebad, "field 'buy_car_detail_pricebad'");
        view = finder.findRequiredView(source, R.id.buy_car_detail_costshuifei, "field 'buy_car_detail_costshuifei'");
        target.buy_car_detail_costshuifei = finder.castView(view, R.id.buy_car_detail_costshuifei, "field 'buy_car_detail_costshuifei'");
        view = finder.findRequiredView(source, R.id.button_sell, "field 'button_sell' and method 'onClick'");
        // Like button_collect, this button is stored and also given a listener, so the two buttons
        // can drive each other's selected state in onClick.
        target.button_sell = finder.castView(view, R.id.button_sell, "field 'button_sell'");
        view.setOnClickListener(
          new DebouncingOnClickListener() {
            @Override public void doClick(
              View p0
            ) {
              target.onClick(p0);
            }
          });
        view = finder.findRequiredView(source, R.id.valuation_car_fullname, "field 'valuation_car_fullname'");
        target.valuation_car_fullname = finder.castView(view, R.id.valuation_car_fullname, "field 'valuation_car_fullname'");
        view = finder.findRequiredView(source, R.id.buy_car_detail_costbaoyang, "field 'buy_car_detail_costbaoyang'");
        target.buy_car_detail_costbaoyang = finder.castView(view, R.id.buy_car_detail_costbaoyang, "field 'buy_car_detail_costbaoyang'");
        view = finder.findRequiredView(source, R.id.jutichekuang, "field 'jutichekuang'");
        target.jutichekuang = finder.castView(view, R.id.jutichekuang, "field 'jutichekuang'");
        view = finder.findRequiredView(source, R.id.bili_layout, "field 'bili_layout'");
        target.bili_layout = finder.castView(view, R.id.bili_layout, "field 'bili_layout'");
        view = finder.findRequiredView(source, R.id.valuation_car_cheling, "field 'valuation_car_cheling'");
        target.valuation_car_cheling = finder.castView(view, R.id.valuation_car_cheling, "field 'valuation_car_cheling'");
        view = finder.findRequiredView(source, R.id.valuation_car_dengji_img, "field 'valuation_car_dengji_img'");
        target.valuation_car_dengji_img = finder.castView(view, R.id.valuation_car_dengji_img, "field 'valuation_car_dengji_img'");
        view = finder.findRequiredView(source, R.id.buy_car_detail_costbaoxian, "field 'buy_car_detail_costbaoxian'");
        target.buy_car_detail_costbaoxian = finder.castView(view, R.id.buy_car_detail_costbaoxian, "field 'buy_car_detail_costbaoxian'");
        view = finder.findRequiredView(source, R.id.buy_car_detail_cost_zhejiutotal, "field 'buy_car_detail_cost_zhejiutotal'");
        target.buy_car_detail_cost_zhejiutotal = finder.castView(view, R.id.buy_car_detail_cost_zhejiutotal, "field 'buy_car_detail_cost_zhejiutotal'");
        view = finder.findRequiredView(source, R.id.valuation_car_detail_barchart, "field 'valuation_car_detail_barchart'");
        target.valuation_car_detail_barchart = finder.castView(view, R.id.valuation_car_detail_barchart, "field 'valuation_car_detail_barchart'");
        view = finder.findRequiredView(source, R.id.valuation_car_city, "field 'valuation_car_city'");
        target.valuation_car_city = finder.castView(view, R.id.valuation_car_city, "field 'valuation_car_city'");
        view = finder.findRequiredView(source, R.id.buy_car_detail_cost_total, "field 'buy_car_detail_cost_total'");
        target.buy_car_detail_cost_total = finder.castView(view, R.id.buy_car_detail_cost_total, "field 'buy_car_detail_cost_total'");
        view = finder.findRequiredView(source, R.id.buy_car_detail_pricenormal, "field 'buy_car_detail_pricenormal'");
        target.buy_car_detail_pricenormal = finder.castView(view, R.id.buy_car_detail_pricenormal, "field 'buy_car_detail_pricenormal'");
        view = finder.findRequiredView(source, R.id.zhuanjiapingyu_layout, "field 'zhuanjiapingyu_layout'");
        target.zhuanjiapingyu_layout = finder.castView(view, R.id.zhuanjiapingyu_layout, "field 'zhuanjiapingyu_layout'");
        view = finder.findRequiredView(source, R.id.buy_car_detail_pricecs, "field 'buy_car_detail_pricecs'");
        target.buy_car_detail_pricecs = finder.castView(view, R.id.buy_car_detail_pricecs, "field 'buy_car_detail_pricecs'");
        view = finder.findRequiredView(source, R.id.buy_car_detail_costzhejiu, "field 'buy_car_detail_costzhejiu'");
        target.buy_car_detail_costzhejiu = finder.castView(view, R.id.buy_car_detail_costzhejiu, "field 'buy_car_detail_costzhejiu'");
        // From here on the ids are bound only for clicks and are not stored in any field, so
        // unbind has nothing to clear for them.
        view = finder.findRequiredView(source, R.id.valuation_detail_back, "method 'onClick'");
        view.setOnClickListener(
          new DebouncingOnClickListener() {
            @Override public void doClick(
              View p0
            ) {
              target.onClick(p0);
            }
          });
        view = finder.findRequiredView(source, R.id.newcar_replace, "method 'onClick'");
        view.setOnClickListener(
          new DebouncingOnClickListener() {
            @Override public void doClick(
              View p0
            ) {
              target.onClick(p0);
            }
          });
        view = finder.findRequiredView(source, R.id.sellcar, "method 'onClick'");
        view.setOnClickListener(
          new DebouncingOnClickListener() {
            @Override public void doClick(
              View p0
            ) {
              target.onClick(p0);
            }
          });
        view = finder.findRequiredView(source, R.id.chedidai, "method 'onClick'");
        view.setOnClickListener(
          new DebouncingOnClickListener() {
            @Override public void doClick(
              View p0
            ) {
              target.onClick(p0);
            }
          });
        // The share click is the last binding. Each of the five click-only views repeats the same
        // pattern, so adding a clickable id needs a new block here and a matching case in the
        // activity's onClick.
        view = finder.findRequiredView(source, R.id.valuation_detail_share, "method 'onClick'");
        view.setOnClickListener(
          new DebouncingOnClickListener() {
            @Override public void doClick(
              View p0
            ) {
              target.onClick(p0);
            }
          });
      }

  /**
   * Sets each of the 29 view fields assigned in bind back to null, so the activity no longer holds
   * the views after unbinding. The click listeners are left on the views themselves, and the five
   * views bound only for clicks are not touched.
   */
  @Override public void unbind(T target) {
    target.valuation_car_detail_barchart_baozhi = null;
    target.buy_car_detail_no_contain = null;
    target.buy_car_detail_price_img = null;
    target.valuation_car_mileage = null;
    target.buy_car_detail_pricegood = null;
    target.buy_car_detail_price_msg = null;
    target.chekuang_list_layout = null;
    target.buy_car_detail_cost_usetotal = null;
    target.button_collect = null;
    target.valuation_top_img = null;
    target.buy_car_detail_costranyou = null;
    target.buy_car_detail_pricebad = null;
    target.buy_car_detail_costshuifei = null;
    target.button_sell = null;
    target.valuation_car_fullname = null;
    target.buy_car_detail_costbaoyang = null;
    target.jutichekuang = null;
    target.bili_layout = null;
    target.valuation_car_cheling = null;
    target.valuation_car_dengji_img = null;
    target.buy_car_detail_costbaoxian = null;
    target.buy_car_detail_cost_zhejiutotal = null;
    target.valuation_car_detail_barchart = null;
    target.valuation_car_city = null;
    target.buy_car_detail_cost_total = null;
    target.buy_car_detail_pricenormal = null;
    target.zhuanjiapingyu_layout = null;
    target.buy_car_detail_pricecs = null;
    target.buy_car_detail_costzhejiu = null;
  }
}
