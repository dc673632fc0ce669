/*
 * Connects the views of the valuation fragment's inflated layout to its fields and to its single
 * click handler, and releases the fields again. bind looks up each required view by id in the
 * source, casts it to the target field's type and assigns it. For button_precise, button_fast and
 * six further views it also installs a DebouncingOnClickListener that forwards to target.onClick.
 * unbind nulls the same nineteen fields. bind must run on an inflated layout before the fragment
 * touches any of these fields.
 */
package com.garlanix.jzgoto.phone.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.garlanix.jzgoto.green.R;

public class ValuationFragment$$ViewBinder<T extends com.garlanix.jzgoto.phone.fragment.ValuationFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * The source is the root view passed from the fragment's onCreateView. findRequiredView fails
   * with an exception carrying the description string if an id is absent, so every id here must
   * exist in the layout. Each lookup reuses the single view local, so a listener set below always
   * applies to the view found just before it.
   */
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.car_color_text_show, "field 'car_color_text_show'");
    target.car_color_text_show = finder.castView(view, R.id.car_color_text_show, "field 'car_color_text_show'");
    view = finder.findRequiredView(source, R.id.yibiao_radiogroup, "field 'yibiao_radiogroup'");
    target.yibiao_radiogroup = finder.castView(view, R.id.yibiao_radiogroup, "field 'yibiao_radiogroup'");
    view = finder.findRequiredView(source, R.id.baoyang_radiogroup, "field 'baoyang_radiogroup'");
    target.baoyang_radiogroup = finder.castView(view, R.id.baoyang_radiogroup, "field 'baoyang_radiogroup'");
    // The description names both the field and onClick because this view serves both. It is cast
    // into the field and then given the listener.
    view = finder.findRequiredView(source, R.id.button_precise, "field 'button_precise' and method 'onClick'");
    target.button_precise = finder.castView(view, R.id.button_precise, "field 'button_precise'");
    // The debouncing listener drops clicks that arrive before it is re-enabled after a previous
    // click, so a quick double tap reaches onClick once. onClick tells the actions apart by the
    // view's id, not by which listener fired.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.guohu_raidogroup, "field 'guohu_raidogroup'");
    target.guohu_raidogroup = finder.castView(view, R.id.guohu_raidogroup, "field 'guohu_raidogroup'");
    view = finder.findRequiredView(source, R.id.car_style_text_show, "field 'car_style_text_show'");
    target.car_style_text_show = finder.castView(view, R.id.car_style_text_show, "field 'car_style_text_show'");
    view = finder.findRequiredView(source, R.id.shiyongxingzhi_group, "field 'shiyongxingzhi_group'");
    target.shiyongxingzhi_group = finder.castView(view, R.id.shiyongxingzhi_group, "field 'shiyongxingzhi_group'");
    view = finder.findRequiredView(source, R.id.ksgz_img, "field 'ksgz_img'");
    target.ksgz_img = finder.castView(view, R.id.ksgz_img, "field 'ksgz_img'");
    view = finder.findRequiredView(source, R.id.button_fast, "field 'button_fast' and method 'onClick'");
    target.button_fast = finder.castView(view, R.id.button_fast, "field 'button_fast'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.fadongji_radiogroup, "field 'fadongji_radiogroup'");
    target.fadongji_radiogroup = finder.castView(view, R.id.fadongji_radiogroup, "field 'fadongji_radiogroup'");
    view = finder.findRequiredView(source, R.id.neishi_radiogroup, "field 'neishi_radiogroup'");
    target.neishi_radiogroup = finder.castView(view, R.id.neishi_radiogroup, "field 'neishi_radiogroup'");
    view = finder.findRequiredView(source, R.id.waiguan_radiogroup, "field 'waiguan_radiogroup'");
    target.waiguan_radiogroup = finder.castView(view, R.id.waiguan_radiogroup, "field 'waiguan_radiogroup'");
    view = finder.findRequiredView(source, R.id.valuation_detail_condition_layout, "field 'valuation_detail_condition_layout'");
    target.valuation_detail_condition_layout = finder.castView(view, R.id.valuation_detail_condition_layout, "field 'valuation_detail_condition_layout'");
    view = finder.findRequiredView(source, R.id.valuation_title, "field 'valuation_title'");
    target.valuation_title = finder.castView(view, R.id.valuation_title, "field 'valuation_title'");
    view = finder.findRequiredView(source, R.id.car_time_text_show, "field 'car_time_text_show'");
    target.car_time_text_show = finder.castView(view, R.id.car_time_text_show, "field 'car_time_text_show'");
    view = finder.findRequiredView(source, R.id.money_edit, "field 'money_edit'");
    target.money_edit = finder.castView(view, R.id.money_edit, "field 'money_edit'");
    view = finder.findRequiredView(source, R.id.shigu_radiogroup, "field 'shigu_radiogroup'");
    target.shigu_radiogroup = finder.castView(view, R.id.shigu_radiogroup, "field 'shigu_radiogroup'");
    view = finder.findRequiredView(source, R.id.car_place_text_show, "field 'car_place_text_show'");
    target.car_place_text_show = finder.castView(view, R.id.car_place_text_show, "field 'car_place_text_show'");
    view = finder.findRequiredView(source, R.id.mileage_edit, "field 'mileage_edit'");
    target.mileage_edit = finder.castView(view, R.id.mileage_edit, "field 'mileage_edit'");
    // The views from here on have no field. Only their listener is installed, so unbind has
    // nothing to clear for them.
    view = finder.findRequiredView(source, R.id.car_style_layout, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.car_time_layout, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.car_place_layout, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.valuation_button, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.pinggulishi, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.car_color_layout, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Only the fields are cleared. The anonymous click listeners stay on the views and keep a
   * reference to target for as long as those views live.
   */
  @Override public void unbind(T target) {
    target.car_color_text_show = null;
    target.yibiao_radiogroup = null;
    target.baoyang_radiogroup = null;
    target.button_precise = null;
    target.guohu_raidogroup = null;
    target.car_style_text_show = null;
    target.shiyongxingzhi_group = null;
    target.ksgz_img = null;
    target.button_fast = null;
    target.fadongji_radiogroup = null;
    target.neishi_radiogroup = null;
    target.waiguan_radiogroup = null;
    target.valuation_detail_condition_layout = null;
    target.valuation_title = null;
    target.car_time_text_show = null;
    target.money_edit = null;
    target.shigu_radiogroup = null;
    target.car_place_text_show = null;
    target.mileage_edit = null;
  }
}
