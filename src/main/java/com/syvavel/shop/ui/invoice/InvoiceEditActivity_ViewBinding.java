/*
 * Connects an InvoiceEditActivity to its layout. The constructor fills six EditText fields. Each
 * view that is both a field and a tap target (btnImg1 to btnImg3, btn_cheak, btn_up) is found in a
 * single lookup that serves both uses. btn_back and btn_zjs get listeners without any field. Every
 * listener forwards to target.click, so one method handles all seven views, and the binding keeps
 * its own references to them so unbind can remove the listeners after the activity's fields are
 * nulled.
 */
package com.syvavel.shop.ui.invoice;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.syvavel.shop.R;

public class InvoiceEditActivity_ViewBinding implements Unbinder {
  private InvoiceEditActivity target;

  /**
   * Held only for unbind; these mirror the listened-to views, including btn_back and btn_zjs, for
   * which the activity has no field.
   */
  private View btnImg1View;

  private View btnImg2View;

  private View btnImg3View;

  private View btnCheakView;

  private View btnUpView;

  private View btnBackView;

  private View btnZjsView;

  @UiThread
  public InvoiceEditActivity_ViewBinding(InvoiceEditActivity target) {
    // Looks up views under the window decor view, so call this after the content view is set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InvoiceEditActivity_ViewBinding(final InvoiceEditActivity target, View source) {
    this.target = target;

    View view;
    target.etDw = Utils.findRequiredViewAsType(source, R.id.et_dw, "field 'etDw'", EditText.class);
    target.etNsr = Utils.findRequiredViewAsType(source, R.id.et_nsr, "field 'etNsr'", EditText.class);
    target.etDz = Utils.findRequiredViewAsType(source, R.id.et_dz, "field 'etDz'", EditText.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    target.etKhh = Utils.findRequiredViewAsType(source, R.id.et_khh, "field 'etKhh'", EditText.class);
    target.etKh = Utils.findRequiredViewAsType(source, R.id.et_kh, "field 'etKh'", EditText.class);
    // findRequiredView throws if btn_img1 is absent; castView then throws if it is not an
    // ImageView. The description string names both uses for those error messages.
    view = Utils.findRequiredView(source, R.id.btn_img1, "field 'btnImg1' and method 'click'");
    target.btnImg1 = Utils.castView(view, R.id.btn_img1, "field 'btnImg1'", ImageView.class);
    btnImg1View = view;
    // DebouncingOnClickListener ignores a click that arrives before the previous one's re-enable
    // has been posted back on the main thread, so a fast double tap reaches click once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_img2, "field 'btnImg2' and method 'click'");
    target.btnImg2 = Utils.castView(view, R.id.btn_img2, "field 'btnImg2'", ImageView.class);
    btnImg2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_img3, "field 'btnImg3' and method 'click'");
    target.btnImg3 = Utils.castView(view, R.id.btn_img3, "field 'btnImg3'", ImageView.class);
    btnImg3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_cheak, "field 'btn_cheak' and method 'click'");
    target.btn_cheak = Utils.castView(view, R.id.btn_cheak, "field 'btn_cheak'", ImageView.class);
    btnCheakView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_up, "field 'btn_up' and method 'click'");
    // btn_up is bound as a Button, unlike the other clickable fields, which are ImageViews.
    target.btn_up = Utils.castView(view, R.id.btn_up, "field 'btn_up'", Button.class);
    btnUpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'click'");
    btnBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_zjs, "method 'click'");
    btnZjsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    InvoiceEditActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etDw = null;
    target.etNsr = null;
    target.etDz = null;
    target.etPhone = null;
    target.etKhh = null;
    target.etKh = null;
    target.btnImg1 = null;
    target.btnImg2 = null;
    target.btnImg3 = null;
    target.btn_cheak = null;
    target.btn_up = null;

    // Removing the listeners drops the anonymous listeners, each of which captures target, so the
    // views no longer reference the activity through them.
    btnImg1View.setOnClickListener(null);
    btnImg1View = null;
    btnImg2View.setOnClickListener(null);
    btnImg2View = null;
    btnImg3View.setOnClickListener(null);
    btnImg3View = null;
    btnCheakView.setOnClickListener(null);
    btnCheakView = null;
    btnUpView.setOnClickListener(null);
    btnUpView = null;
    btnBackView.setOnClickListener(null);
    btnBackView = null;
    btnZjsView.setOnClickListener(null);
    btnZjsView = null;
  }
}
