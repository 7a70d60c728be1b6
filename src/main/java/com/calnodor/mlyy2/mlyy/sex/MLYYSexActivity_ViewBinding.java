/*
 * Binds MLYYSexActivity's view fields to its layout and routes five clickable views to
 * onMainTvClick, which tells them apart by id. Three of the clickable views are also stored in
 * activity fields. The three date TextViews are only looked up, and the go-home and next buttons
 * get a listener only. The views with listeners are kept here so unbind can detach them. unbind
 * then nulls every field it set, and it may be called only once.
 */
package com.calnodor.mlyy2.mlyy.sex;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calnodor.mlyy2.R;

public class MLYYSexActivity_ViewBinding implements Unbinder {
    private MLYYSexActivity target;
    /**
     * Each of these five view fields holds one view that received a click listener, kept only so
     * unbind can remove it.
     */
    private View view7f0c0060;
    private View view7f0c0061;
    private View view7f0c0020;
    private View view7f0c0023;
    private View view7f0c0025;

    @UiThread
    public MLYYSexActivity_ViewBinding(MLYYSexActivity target) {
        // Uses the window's decor view as the lookup root, so setContentView must have run before
        // binding.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MLYYSexActivity_ViewBinding(final MLYYSexActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView fails with this description if the id is missing, and castView fails if
        // the view is not an ImageView. A layout change that renames or retypes the view is
        // therefore caught at bind time.
        view = Utils.findRequiredView(source, R.id.im_select_boy, "field 'imSelectBoy' and method 'onMainTvClick'");
        target.imSelectBoy = Utils.castView(view, R.id.im_select_boy, "field 'imSelectBoy'", ImageView.class);
        view7f0c0060 = view;
        // Debouncing drops a click that arrives before an earlier click has been handled, so a
        // double tap does not run onMainTvClick twice in a row.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onMainTvClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.im_select_girl, "field 'imSelectGirl' and method 'onMainTvClick'");
        target.imSelectGirl = Utils.castView(view, R.id.im_select_girl, "field 'imSelectGirl'", ImageView.class);
        view7f0c0061 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onMainTvClick(p0);
            }
        });
        // The date TextViews get no listener; SexPresenter writes the picked year, month and day
        // into them.
        target.tvYear = Utils.findRequiredViewAsType(source, R.id.tv_year, "field 'tvYear'", TextView.class);
        target.tvMonth = Utils.findRequiredViewAsType(source, R.id.tv_month, "field 'tvMonth'", TextView.class);
        target.tvDay = Utils.findRequiredViewAsType(source, R.id.tv_day, "field 'tvDay'", TextView.class);
        view = Utils.findRequiredView(source, R.id.btn_birthday, "field 'btnBirthday' and method 'onMainTvClick'");
        target.btnBirthday = Utils.castView(view, R.id.btn_birthday, "field 'btnBirthday'", LinearLayout.class);
        view7f0c0020 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onMainTvClick(p0);
            }
        });
        // btn_go_home and btn_next have no field in the activity, so only the local references
        // here keep them for unbind.
        view = Utils.findRequiredView(source, R.id.btn_go_home, "method 'onMainTvClick'");
        view7f0c0023 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onMainTvClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_next, "method 'onMainTvClick'");
        view7f0c0025 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onMainTvClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        MLYYSexActivity target = this.target;
        // Nulling target right after this check makes any second unbind throw instead of clearing
        // views twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.imSelectBoy = null;
        target.imSelectGirl = null;
        target.tvYear = null;
        target.tvMonth = null;
        target.tvDay = null;
        target.btnBirthday = null;

        // Removing each listener drops the anonymous listener's reference to the activity, so the
        // views no longer hold it.
        view7f0c0060.setOnClickListener(null);
        view7f0c0060 = null;
        view7f0c0061.setOnClickListener(null);
        view7f0c0061 = null;
        view7f0c0020.setOnClickListener(null);
        view7f0c0020 = null;
        view7f0c0023.setOnClickListener(null);
        view7f0c0023 = null;
        view7f0c0025.setOnClickListener(null);
        view7f0c0025 = null;
    }
}
