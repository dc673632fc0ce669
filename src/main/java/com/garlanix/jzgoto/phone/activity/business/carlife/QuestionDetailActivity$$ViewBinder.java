/*
 * Wires the nine view fields of QuestionDetailActivity to views in its inflated layout, and
 * releases them later. bind looks up each id in the source, casts the view to the field's declared
 * type and assigns it. unbind nulls the same fields. bind must run after setContentView because
 * every lookup is required. The ids and field names here must stay in step with the @Bind
 * annotations on the activity.
 */
package com.garlanix.jzgoto.phone.activity.business.carlife;

import android.view.View;

import butterknife.ButterKnife;

import com.garlanix.jzgoto.green.R;

public class QuestionDetailActivity$$ViewBinder<T extends QuestionDetailActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each pair of lines finds one view by id and casts it to the target field's type. The quoted
   * string names the field, so a missing id or a wrong view type is reported against that field.
   * The lookups are independent of each other, so their order does not matter.
   */
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.question_detail_content, "field 'question_detail_content'");
    target.question_detail_content = finder.castView(view, R.id.question_detail_content, "field 'question_detail_content'");
    view = finder.findRequiredView(source, R.id.zj_question_detail_icon, "field 'zj_question_detail_icon'");
    target.zj_question_detail_icon = finder.castView(view, R.id.zj_question_detail_icon, "field 'zj_question_detail_icon'");
    view = finder.findRequiredView(source, R.id.question_detail_icon, "field 'question_detail_icon'");
    target.question_detail_icon = finder.castView(view, R.id.question_detail_icon, "field 'question_detail_icon'");
    view = finder.findRequiredView(source, R.id.zj_question_detail_layout, "field 'zj_question_detail_layout'");
    target.zj_question_detail_layout = finder.castView(view, R.id.zj_question_detail_layout, "field 'zj_question_detail_layout'");
    view = finder.findRequiredView(source, R.id.zj_question_detail_content, "field 'zj_question_detail_content'");
    target.zj_question_detail_content = finder.castView(view, R.id.zj_question_detail_content, "field 'zj_question_detail_content'");
    view = finder.findRequiredView(source, R.id.question_detail_time, "field 'question_detail_time'");
    target.question_detail_time = finder.castView(view, R.id.question_detail_time, "field 'question_detail_time'");
    view = finder.findRequiredView(source, R.id.question_detail_username, "field 'question_detail_username'");
    target.question_detail_username = finder.castView(view, R.id.question_detail_username, "field 'question_detail_username'");
    view = finder.findRequiredView(source, R.id.zj_question_detail_time, "field 'zj_question_detail_time'");
    target.zj_question_detail_time = finder.castView(view, R.id.zj_question_detail_time, "field 'zj_question_detail_time'");
    view = finder.findRequiredView(source, R.id.zj_question_detail_username, "field 'zj_question_detail_username'");
    target.zj_question_detail_username = finder.castView(view, R.id.zj_question_detail_username, "field 'zj_question_detail_username'");
  }

  /**
   * Clears exactly the fields that bind set, so the activity no longer holds references to its
   * views after unbinding.
   */
  @Override public void unbind(T target) {
    target.question_detail_content = null;
    target.zj_question_detail_icon = null;
    target.question_detail_icon = null;
    target.zj_question_detail_layout = null;
    target.zj_question_detail_content = null;
    target.question_detail_time = null;
    target.question_detail_username = null;
    target.zj_question_detail_time = null;
    target.zj_question_detail_username = null;
  }
}
