/*
 * Wires the views of the target activity from an inflated source: four display fields are looked
 * up as required views and cast into the target's fields, and four clickable views get a
 * debouncing listener that passes each click to the target's single onClick, which tells them
 * apart by view id. unbind clears only the four fields; the click listeners stay on their views.
 */
package com.garlanix.jzgoto.phone.activity.business.carlife.tools;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.garlanix.jzgoto.green.R;

public class BaozhiActivity$$ViewBinder<T extends BaozhiActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup names its field or method so ButterKnife can say which binding failed when a
   * required view is missing from the source, so the layout must already be inflated when this
   * runs.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.baozhi_car_time_text_show, "field 'baozhi_car_time_text_show'");
    target.baozhi_car_time_text_show = finder.castView(view, R.id.baozhi_car_time_text_show, "field 'baozhi_car_time_text_show'");
    view = finder.findRequiredView(source, R.id.violation_car_frame_no_edit, "field 'violation_car_frame_no_edit'");
    target.violation_car_frame_no_edit = finder.castView(view, R.id.violation_car_frame_no_edit, "field 'violation_car_frame_no_edit'");
    view = finder.findRequiredView(source, R.id.baozhi_car_style_text_show, "field 'baozhi_car_style_text_show'");
    target.baozhi_car_style_text_show = finder.castView(view, R.id.baozhi_car_style_text_show, "field 'baozhi_car_style_text_show'");
    view = finder.findRequiredView(source, R.id.baozhi_car_place_text_show, "field 'baozhi_car_place_text_show'");
    target.baozhi_car_place_text_show = finder.castView(view, R.id.baozhi_car_place_text_show, "field 'baozhi_car_place_text_show'");
    view = finder.findRequiredView(source, R.id.baozhi_car_style_layout, "method 'onClick'");
    // DebouncingOnClickListener ignores clicks that arrive before its posted re-enable runs, so a
    // fast double tap is delivered once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.baozhi_car_time_layout, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.baozhi_car_place_layout, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.baozhi_button, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onClick(view);
      }
    });
  }

  /**
   * Only the view fields are cleared; the listeners set in bind still point at the target.
   */
  @Override public void unbind(T target) {
    target.baozhi_car_time_text_show = null;
    target.violation_car_frame_no_edit = null;
    target.baozhi_car_style_text_show = null;
    target.baozhi_car_place_text_show = null;
  }
}
