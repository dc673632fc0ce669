/*
 * Connects YuedaiActivity's annotated view fields and click handler to its inflated layout. bind
 * looks up each of the eight views by ID and casts it into the matching field. It then puts a
 * debouncing click listener on the down-payment row, the term row and the calculate button, and
 * each listener forwards to target.onclick, which tells them apart by view ID. unbind clears the
 * eight fields again.
 */
package com.garlanix.jzgoto.phone.activity.business.carlife.tools;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.garlanix.jzgoto.green.R;

public class YuedaiActivity$$ViewBinder<T extends YuedaiActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails when an ID is absent from source, so the layout must contain every view
   * listed here. The quoted string names the field or method in that failure message.
   */
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.yuedai_layout, "field 'yuedai_layout'");
    target.yuedai_layout = finder.castView(view, R.id.yuedai_layout, "field 'yuedai_layout'");
    view = finder.findRequiredView(source, R.id.yuedai_result_qixian_text_show, "field 'yuedai_result_qixian_text_show'");
    target.yuedai_result_qixian_text_show = finder.castView(view, R.id.yuedai_result_qixian_text_show, "field 'yuedai_result_qixian_text_show'");
    view = finder.findRequiredView(source, R.id.yuedai_result_total_text_show, "field 'yuedai_result_total_text_show'");
    target.yuedai_result_total_text_show = finder.castView(view, R.id.yuedai_result_total_text_show, "field 'yuedai_result_total_text_show'");
    view = finder.findRequiredView(source, R.id.yuedai_result_yuejun_text_show, "field 'yuedai_result_yuejun_text_show'");
    target.yuedai_result_yuejun_text_show = finder.castView(view, R.id.yuedai_result_yuejun_text_show, "field 'yuedai_result_yuejun_text_show'");
    view = finder.findRequiredView(source, R.id.yuedai_shoufu_text_show, "field 'yuedai_shoufu_text_show'");
    target.yuedai_shoufu_text_show = finder.castView(view, R.id.yuedai_shoufu_text_show, "field 'yuedai_shoufu_text_show'");
    view = finder.findRequiredView(source, R.id.yuedai_total_edit, "field 'yuedai_total_edit'");
    target.yuedai_total_edit = finder.castView(view, R.id.yuedai_total_edit, "field 'yuedai_total_edit'");
    view = finder.findRequiredView(source, R.id.yuedai_money_edit, "field 'yuedai_money_edit'");
    target.yuedai_money_edit = finder.castView(view, R.id.yuedai_money_edit, "field 'yuedai_money_edit'");
    view = finder.findRequiredView(source, R.id.yuedai_qixian_text_show, "field 'yuedai_qixian_text_show'");
    target.yuedai_qixian_text_show = finder.castView(view, R.id.yuedai_qixian_text_show, "field 'yuedai_qixian_text_show'");
    view = finder.findRequiredView(source, R.id.yuedai_shoufu_layout, "method 'onclick'");
    // DebouncingOnClickListener ignores a click that follows another too quickly, so a fast double
    // tap runs onclick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onclick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.yuedai_qixian_layout, "method 'onclick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onclick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.yuedai_button, "method 'onclick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onclick(view);
      }
    });
  }

  /**
   * Only the field references are cleared here; the click listeners set in bind stay attached to
   * their views.
   */
  @Override public void unbind(T target) {
    target.yuedai_layout = null;
    target.yuedai_result_qixian_text_show = null;
    target.yuedai_result_total_text_show = null;
    target.yuedai_result_yuejun_text_show = null;
    target.yuedai_shoufu_text_show = null;
    target.yuedai_total_edit = null;
    target.yuedai_money_edit = null;
    target.yuedai_qixian_text_show = null;
  }
}
