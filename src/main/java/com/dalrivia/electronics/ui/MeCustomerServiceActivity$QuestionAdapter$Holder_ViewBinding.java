/*
 * Wires the question row holder to its item layout. The constructor looks up six required child
 * views by id and stores them in the holder's fields. It also routes taps on the question area to
 * onQuestionClick. unbind later clears those same references. The source view must contain every
 * listed id, or construction fails.
 */
package com.dalrivia.electronics.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalrivia.electronics.R;

public class MeCustomerServiceActivity$QuestionAdapter$Holder_ViewBinding implements Unbinder {
  private MeCustomerServiceActivity.QuestionAdapter.Holder target;

  private View questionView;

  @UiThread
  public MeCustomerServiceActivity$QuestionAdapter$Holder_ViewBinding(final MeCustomerServiceActivity.QuestionAdapter.Holder target,
      View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is absent or the view has the wrong type; the quoted text names
    // the field in that error.
    target.llTitle = Utils.findRequiredViewAsType(source, R.id.ll_title, "field 'llTitle'", LinearLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.vLine = Utils.findRequiredView(source, R.id.v_line, "field 'vLine'");
    target.tvQuestion = Utils.findRequiredViewAsType(source, R.id.tv_question, "field 'tvQuestion'", TextView.class);
    target.ivBtn = Utils.findRequiredViewAsType(source, R.id.iv_btn, "field 'ivBtn'", ImageView.class);
    target.tvAnswer = Utils.findRequiredViewAsType(source, R.id.tv_answer, "field 'tvAnswer'", TextView.class);
    view = Utils.findRequiredView(source, R.id.fl_question, "method 'onQuestionClick'");
    questionView = view;
    // The debouncing listener drops a repeat tap that arrives before the first one is handled, so
    // one tap toggles the answer once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onQuestionClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MeCustomerServiceActivity.QuestionAdapter.Holder target = this.target;
    // A second call to unbind fails here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llTitle = null;
    target.tvTitle = null;
    target.vLine = null;
    target.tvQuestion = null;
    target.ivBtn = null;
    target.tvAnswer = null;

    questionView.setOnClickListener(null);
    questionView = null;
  }
}
