/*
 * Connects LoanActivity to its inflated layout. bind finds each required view in source through
 * the finder and casts it into the matching field of target. For four of the views it also
 * installs a debounced click listener that forwards to target.onclick. unbind clears the seven
 * fields again and leaves the click listeners on the views.
 */
package com.garlanix.jzgoto.phone.activity.business.buy;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.garlanix.jzgoto.green.R;

/**
 * The type parameter lets one binder fill any subclass of LoanActivity, because every field and
 * onclick is reached only through target.
 */
public class LoanActivity$$ViewBinder<T extends LoanActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is missing from the layout, and the quoted text names the
    // field in that error; castView then converts the found view to the field's declared type.
    view = finder.findRequiredView(source, R.id.loan_total_edit, "field 'loan_total_edit'");
    target.loan_total_edit = finder.castView(view, R.id.loan_total_edit, "field 'loan_total_edit'");
    // This text view is both stored and clickable, so one lookup serves the field and the
    // listener; its clicks reach onclick, which starts the verification-code countdown.
    view = finder.findRequiredView(source, R.id.phone_verify_danwei_text, "field 'phone_verify_danwei_text' and method 'onclick'");
    target.phone_verify_danwei_text = finder.castView(view, R.id.phone_verify_danwei_text, "field 'phone_verify_danwei_text'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onclick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.phone_verify_edit, "field 'phone_verify_edit'");
    target.phone_verify_edit = finder.castView(view, R.id.phone_verify_edit, "field 'phone_verify_edit'");
    view = finder.findRequiredView(source, R.id.loan_phone_edit, "field 'loan_phone_edit'");
    target.loan_phone_edit = finder.castView(view, R.id.loan_phone_edit, "field 'loan_phone_edit'");
    view = finder.findRequiredView(source, R.id.loan_name_edit, "field 'loan_name_edit'");
    target.loan_name_edit = finder.castView(view, R.id.loan_name_edit, "field 'loan_name_edit'");
    view = finder.findRequiredView(source, R.id.loan_shoufu_text_show, "field 'loan_shoufu_text_show'");
    target.loan_shoufu_text_show = finder.castView(view, R.id.loan_shoufu_text_show, "field 'loan_shoufu_text_show'");
    view = finder.findRequiredView(source, R.id.loan_place_text_show, "field 'loan_place_text_show'");
    target.loan_place_text_show = finder.castView(view, R.id.loan_place_text_show, "field 'loan_place_text_show'");
    // The two layouts and the button are looked up only to attach listeners; they get no field, so
    // unbind has nothing to clear for them.
    view = finder.findRequiredView(source, R.id.loan_shoufu_layout, "method 'onclick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onclick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.loan_button, "method 'onclick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onclick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.loan_place_layout, "method 'onclick'");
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
   * Expects a target that bind has filled; afterwards these fields in LoanActivity read as null.
   */
  @Override public void unbind(T target) {
    target.loan_total_edit = null;
    target.phone_verify_danwei_text = null;
    target.phone_verify_edit = null;
    target.loan_phone_edit = null;
    target.loan_name_edit = null;
    target.loan_shoufu_text_show = null;
    target.loan_place_text_show = null;
  }
}
