/*
 * Connects an insurance-claim form screen's views to its activity fields and routes taps on twelve
 * of them to one handler. The constructor looks up each view by id under the given root, casts it
 * to the type the field needs and stores it on the target. For each clickable view it also keeps
 * the raw view and sets a debouncing click listener that calls target.onViewClicked(v). unbind()
 * then clears every target field and listener, in that order, and can run only once per binding.
 */
package com.dalrivia.electronics.ui.order.aftersale;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalrivia.electronics.R;
import com.dalrivia.electronics.view.ContainsEmojiEditText;
import com.dalrivia.electronics.view.UploadImageView;
import com.dalrivia.electronics.widget.bar.TitleBar;

/**
 * One instance serves one activity; it holds the activity until unbind() is called and is of no
 * use afterwards.
 */
public class InsuranceApplyActivity_ViewBinding implements Unbinder {
    /**
     * Non-null while bound; unbind() sets it to null, and that null is how a second unbind() call
     * is detected.
     */
    private InsuranceApplyActivity target;

    /**
     * Raw references to the twelve clickable views, kept here so unbind() can remove their
     * listeners even after the target's own fields have been nulled.
     */
    private View viewPopType;
    private View viewDamage;
    private View viewFaultReson;
    private View viewPopSelect;
    private View viewGroup;
    private View viewDamage1;
    private View viewDamage2;
    private View viewDamage3;
    private View viewFront;
    private View viewBack;
    private View viewBuy;
    private View viewPost;

    /**
     * Must run on the main thread, because it reads the view tree and sets listeners; any missing
     * id or wrong view type makes the Utils lookup throw, so the layout must contain every id used
     * here.
     */
    @UiThread
    public InsuranceApplyActivity_ViewBinding(final InsuranceApplyActivity target, View source) {
        this.target = target;

        // Scratch variable reused for each clickable view between its lookup, cast, stored
        // reference and listener setup.
        View view;
        target.titlebar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'titlebar'", TitleBar.class);
        target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
        // Clickable views take two steps, a lookup and then a cast, because the uncast View is
        // also kept in a field of this class for unbind().
        view = Utils.findRequiredView(source, R.id.ll_pop_type, "field 'llPopType' and method 'onViewClicked'");
        target.llPopType = Utils.castView(view, R.id.ll_pop_type, "field 'llPopType'", LinearLayout.class);
        viewPopType = view;
        // The anonymous listener captures the final target parameter, and every clickable view
        // forwards to the same onViewClicked(v), so that method must tell the views apart by v.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvDamage = Utils.findRequiredViewAsType(source, R.id.tv_damage, "field 'tvDamage'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_damage, "field 'llDamage' and method 'onViewClicked'");
        target.llDamage = Utils.castView(view, R.id.ll_damage, "field 'llDamage'", LinearLayout.class);
        viewDamage = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvFaultReson = Utils.findRequiredViewAsType(source, R.id.tv_faultReson, "field 'tvFaultReson'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_faultReson, "field 'llFaultReson' and method 'onViewClicked'");
        target.llFaultReson = Utils.castView(view, R.id.ll_faultReson, "field 'llFaultReson'", LinearLayout.class);
        viewFaultReson = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.edName = Utils.findRequiredViewAsType(source, R.id.ed_name, "field 'edName'", EditText.class);
        target.edPhonenum = Utils.findRequiredViewAsType(source, R.id.ed_phonenum, "field 'edPhonenum'", EditText.class);
        // Bound as a TextView rather than an EditText, so the target's edAddress field must have a
        // type that a TextView can be assigned to.
        target.edAddress = Utils.findRequiredViewAsType(source, R.id.ed_address, "field 'edAddress'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_pop_select, "field 'llPopSelect' and method 'onViewClicked'");
        target.llPopSelect = Utils.castView(view, R.id.ll_pop_select, "field 'llPopSelect'", LinearLayout.class);
        viewPopSelect = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Cast to ContainsEmojiEditText; if the layout declares a different class for this id, the
        // cast check throws during binding.
        target.edPlace = Utils.findRequiredViewAsType(source, R.id.ed_place, "field 'edPlace'", ContainsEmojiEditText.class);
        target.edEx = Utils.findRequiredViewAsType(source, R.id.ed_ex, "field 'edEx'", EditText.class);
        view = Utils.findRequiredView(source, R.id.ll_group, "field 'llGroup' and method 'onViewClicked'");
        target.llGroup = Utils.castView(view, R.id.ll_group, "field 'llGroup'", LinearLayout.class);
        viewGroup = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The three damage slots and the front, back and buy slots are all bound as
        // UploadImageView and all share the same click handler.
        view = Utils.findRequiredView(source, R.id.iv_damage1, "field 'ivDamage1' and method 'onViewClicked'");
        target.ivDamage1 = Utils.castView(view, R.id.iv_damage1, "field 'ivDamage1'", UploadImageView.class);
        viewDamage1 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_damage2, "field 'ivDamage2' and method 'onViewClicked'");
        target.ivDamage2 = Utils.castView(view, R.id.iv_damage2, "field 'ivDamage2'", UploadImageView.class);
        viewDamage2 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_damage3, "field 'ivDamage3' and method 'onViewClicked'");
        target.ivDamage3 = Utils.castView(view, R.id.iv_damage3, "field 'ivDamage3'", UploadImageView.class);
        viewDamage3 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_front, "field 'ivFront' and method 'onViewClicked'");
        target.ivFront = Utils.castView(view, R.id.iv_front, "field 'ivFront'", UploadImageView.class);
        viewFront = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
        target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", UploadImageView.class);
        viewBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_buy, "field 'ivBuy' and method 'onViewClicked'");
        target.ivBuy = Utils.castView(view, R.id.iv_buy, "field 'ivBuy'", UploadImageView.class);
        viewBuy = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // tvPost is the only clickable TextView; like the others its taps reach onViewClicked, not
        // a separate method.
        view = Utils.findRequiredView(source, R.id.tv_post, "field 'tvPost' and method 'onViewClicked'");
        target.tvPost = Utils.castView(view, R.id.tv_post, "field 'tvPost'", TextView.class);
        viewPost = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // These three image views get no listener, so unbind() only nulls their fields and has
        // nothing to detach.
        target.ivRight1 = Utils.findRequiredViewAsType(source, R.id.iv_right1, "field 'ivRight1'", ImageView.class);
        target.ivRight2 = Utils.findRequiredViewAsType(source, R.id.iv_right2, "field 'ivRight2'", ImageView.class);
        target.ivRight3 = Utils.findRequiredViewAsType(source, R.id.iv_right3, "field 'ivRight3'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        InsuranceApplyActivity target = this.target;
        // A second call, or a call after a failed first call, throws here instead of doing the
        // work twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields so that any later call fails fast at the check above.
        this.target = null;

        // Nulling these drops the activity's references to views from the old layout.
        target.titlebar = null;
        target.tvType = null;
        target.llPopType = null;
        target.tvDamage = null;
        target.llDamage = null;
        target.tvFaultReson = null;
        target.llFaultReson = null;
        target.edName = null;
        target.edPhonenum = null;
        target.edAddress = null;
        target.llPopSelect = null;
        target.edPlace = null;
        target.edEx = null;
        target.llGroup = null;
        target.ivDamage1 = null;
        target.ivDamage2 = null;
        target.ivDamage3 = null;
        target.ivFront = null;
        target.ivBack = null;
        target.ivBuy = null;
        target.tvPost = null;
        target.ivRight1 = null;
        target.ivRight2 = null;
        target.ivRight3 = null;

        // Removing each listener breaks the view-to-listener-to-activity chain, because every
        // listener captured target; without this the views would keep the activity reachable.
        viewPopType.setOnClickListener(null);
        viewPopType = null;
        viewDamage.setOnClickListener(null);
        viewDamage = null;
        viewFaultReson.setOnClickListener(null);
        viewFaultReson = null;
        viewPopSelect.setOnClickListener(null);
        viewPopSelect = null;
        viewGroup.setOnClickListener(null);
        viewGroup = null;
        viewDamage1.setOnClickListener(null);
        viewDamage1 = null;
        viewDamage2.setOnClickListener(null);
        viewDamage2 = null;
        viewDamage3.setOnClickListener(null);
        viewDamage3 = null;
        viewFront.setOnClickListener(null);
        viewFront = null;
        viewBack.setOnClickListener(null);
        viewBack = null;
        viewBuy.setOnClickListener(null);
        viewBuy = null;
        viewPost.setOnClickListener(null);
        viewPost = null;
    }
}
