/*
 * Connects ShopDetailActivity to its layout. The constructor looks up each view by resource id and
 * stores it in the activity's fields with a type check. It gives fifteen views a debounced click
 * listener that forwards to target.click(View), so that one method handles every tap and must tell
 * views apart by the View it receives. unbind reverses this by nulling the activity's fields and
 * detaching those listeners; it works once, and a second call throws. Binding must happen after
 * the layout is in the window and before any bound field is used.
 */
package com.syvavel.shop.ui.shopdetail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syvavel.shop.R;
import com.syvavel.shop.tools.MyScrollView;
import com.syvavel.shop.view.NoScrollWebView;

import pl.droidsonroids.gif.GifImageView;

public class ShopDetailActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound; unbind sets it to null, which is how a repeated unbind is detected.
   */
  private ShopDetailActivity target;

  /**
   * Each clickable view is also kept here, because unbind needs it to remove the listener, and
   * item_grop_1 to item_grop_3 have no activity field at all.
   */
  private View btnSpView;
  private View btnTpView;
  private View btnBackView;
  private View imSerchView;
  private View btnKcView;
  private View btnGwcView;
  private View btnAddGwcView;
  private View btnBuyView;
  private View btnFqptView;
  private View btnFqzlView;
  private View tvSpView;
  private View tvJianjieView;
  private View itemGrop1View;
  private View itemGrop2View;
  private View itemGrop3View;

  /**
   * Searches the whole window's decor view, so the activity's content view must already be set;
   * otherwise the first required lookup fails.
   */
  @UiThread
  public ShopDetailActivity_ViewBinding(ShopDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Takes the view tree to search as an argument, so bindings can be made against a view other
   * than the decor view.
   */
  @UiThread
  public ShopDetailActivity_ViewBinding(final ShopDetailActivity target, View source) {
    this.target = target;

    // Reused for every clickable view: it first holds the raw lookup, then is type-checked into
    // the activity field and kept for unbind.
    View view;
    // findRequiredViewAsType throws IllegalStateException, naming the field from the description
    // string, when the id is missing or the view is not a ViewPager; binding stops at the first
    // failure and leaves later fields unset.
    target.vp = Utils.findRequiredViewAsType(source, R.id.vp, "field 'vp'", ViewPager.class);
    // Lookup and cast are split so the same view object gets both the field and the click
    // listener; the description names both for the error message.
    view = Utils.findRequiredView(source, R.id.btn_sp, "field 'btnSp' and method 'click'");
    target.btnSp = Utils.castView(view, R.id.btn_sp, "field 'btnSp'", ImageView.class);
    btnSpView = view;
    // DebouncingOnClickListener drops repeat clicks that arrive before it re-enables itself on a
    // later main-thread pass, so a double tap reaches target.click only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The anonymous listener captures the final target parameter, so the view keeps the
        // activity reachable until unbind clears the listener.
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_tp, "field 'btnTp' and method 'click'");
    target.btnTp = Utils.castView(view, R.id.btn_tp, "field 'btnTp'", ImageView.class);
    btnTpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.tvVpText = Utils.findRequiredViewAsType(source, R.id.tv_vp_text, "field 'tvVpText'", TextView.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    target.tvMoney2 = Utils.findRequiredViewAsType(source, R.id.tv_money2, "field 'tvMoney2'", TextView.class);
    target.tvTitel = Utils.findRequiredViewAsType(source, R.id.tv_titel, "field 'tvTitel'", TextView.class);
    target.tvDetil = Utils.findRequiredViewAsType(source, R.id.tv_detil, "field 'tvDetil'", TextView.class);
    target.tvGg = Utils.findRequiredViewAsType(source, R.id.tv_gg, "field 'tvGg'", TextView.class);
    target.tvKc = Utils.findRequiredViewAsType(source, R.id.tv_kc, "field 'tvKc'", TextView.class);
    // Typed as NoScrollWebView, so replacing the layout element with a plain WebView makes this
    // cast fail at bind time.
    target.webView = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'webView'", NoScrollWebView.class);
    target.myScrollView = Utils.findRequiredViewAsType(source, R.id.my_scroll_view, "field 'myScrollView'", MyScrollView.class);
    view = Utils.findRequiredView(source, R.id.btn_back, "field 'btnBack' and method 'click'");
    target.btnBack = Utils.castView(view, R.id.btn_back, "field 'btnBack'", ImageView.class);
    btnBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.im_serch, "field 'imSerch' and method 'click'");
    target.imSerch = Utils.castView(view, R.id.im_serch, "field 'imSerch'", ImageView.class);
    imSerchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_kc, "field 'btnKc' and method 'click'");
    // btnKc and btnGwc are RelativeLayout containers, not buttons; a click inside them that no
    // child consumes reaches target.click with this layout as the view.
    target.btnKc = Utils.castView(view, R.id.btn_kc, "field 'btnKc'", RelativeLayout.class);
    btnKcView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_gwc, "field 'btnGwc' and method 'click'");
    target.btnGwc = Utils.castView(view, R.id.btn_gwc, "field 'btnGwc'", RelativeLayout.class);
    btnGwcView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_add_gwc, "field 'btnAddGwc' and method 'click'");
    target.btnAddGwc = Utils.castView(view, R.id.btn_add_gwc, "field 'btnAddGwc'", TextView.class);
    btnAddGwcView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_buy, "field 'btnBuy' and method 'click'");
    target.btnBuy = Utils.castView(view, R.id.btn_buy, "field 'btnBuy'", TextView.class);
    btnBuyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    // The description strings use the activity's field names (btn_fqpt), while the local holder
    // uses camel case; only the description appears in error messages.
    view = Utils.findRequiredView(source, R.id.btn_fqpt, "field 'btn_fqpt' and method 'click'");
    target.btn_fqpt = Utils.castView(view, R.id.btn_fqpt, "field 'btn_fqpt'", TextView.class);
    btnFqptView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_fqzl, "field 'btn_fqzl' and method 'click'");
    target.btn_fqzl = Utils.castView(view, R.id.btn_fqzl, "field 'btn_fqzl'", TextView.class);
    btnFqzlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    // btnZding is bound as a field only; this class attaches no click listener to it.
    target.btnZding = Utils.findRequiredViewAsType(source, R.id.btn_zding, "field 'btnZding'", ImageView.class);
    // rl_top uses findRequiredView without a type, so any View subclass in the layout is accepted,
    // and the field must be declared as View.
    target.rl_top = Utils.findRequiredView(source, R.id.rl_top, "field 'rl_top'");
    target.ll_bg_head = Utils.findRequiredViewAsType(source, R.id.ll_bg_head, "field 'll_bg_head'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_sp, "field 'tv_sp' and method 'click'");
    target.tv_sp = Utils.castView(view, R.id.tv_sp, "field 'tv_sp'", TextView.class);
    tvSpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_jianjie, "field 'tv_jianjie' and method 'click'");
    target.tv_jianjie = Utils.castView(view, R.id.tv_jianjie, "field 'tv_jianjie'", TextView.class);
    tvJianjieView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.ll_web_head = Utils.findRequiredViewAsType(source, R.id.ll_web_head, "field 'll_web_head'", LinearLayout.class);
    // iv_loaing and btn_gyh are typed as android-gif-drawable's GifImageView, so their layout
    // entries must be that class or a subclass.
    target.iv_loaing = Utils.findRequiredViewAsType(source, R.id.iv_loaing, "field 'iv_loaing'", GifImageView.class);
    target.btn_gyh = Utils.findRequiredViewAsType(source, R.id.btn_gyh, "field 'btn_gyh'", GifImageView.class);
    target.rl_grop = Utils.findRequiredViewAsType(source, R.id.rl_grop, "field 'rl_grop'", RelativeLayout.class);
    target.tv_sc_num = Utils.findRequiredViewAsType(source, R.id.tv_sc_num, "field 'tv_sc_num'", TextView.class);
    target.ll_yhj_grop = Utils.findRequiredViewAsType(source, R.id.ll_yhj_grop, "field 'll_yhj_grop'", LinearLayout.class);
    target.tv_yhj = Utils.findRequiredViewAsType(source, R.id.tv_yhj, "field 'tv_yhj'", TextView.class);
    target.my_list_view = Utils.findRequiredViewAsType(source, R.id.my_list_view, "field 'my_list_view'", ListView.class);
    target.ll_tui_grop = Utils.findRequiredViewAsType(source, R.id.ll_tui_grop, "field 'll_tui_grop'", LinearLayout.class);
    target.ll_top_grop = Utils.findRequiredViewAsType(source, R.id.ll_top_grop, "field 'll_top_grop'", LinearLayout.class);
    target.tv_cs = Utils.findRequiredViewAsType(source, R.id.tv_cs, "field 'tv_cs'", TextView.class);
    target.tv_cs1 = Utils.findRequiredViewAsType(source, R.id.tv_cs1, "field 'tv_cs1'", TextView.class);
    target.tv_fw1 = Utils.findRequiredViewAsType(source, R.id.tv_fw1, "field 'tv_fw1'", TextView.class);
    target.tv_fw = Utils.findRequiredViewAsType(source, R.id.tv_fw, "field 'tv_fw'", TextView.class);
    target.tv_miao_sha = Utils.findRequiredViewAsType(source, R.id.tv_miao_sha, "field 'tv_miao_sha'", TextView.class);
    target.tv_xc_num = Utils.findRequiredViewAsType(source, R.id.tv_xc_num, "field 'tv_xc_num'", TextView.class);
    target.tv_cpzz2 = Utils.findRequiredViewAsType(source, R.id.tv_cpzz2, "field 'tv_cpzz2'", TextView.class);
    target.im_ms = Utils.findRequiredViewAsType(source, R.id.im_ms, "field 'im_ms'", ImageView.class);
    // item_grop_0 is bound as a field only, while item_grop_1 to item_grop_3 below get only click
    // listeners and have no activity field for click to compare against.
    target.item_grop_0 = Utils.findRequiredViewAsType(source, R.id.item_grop_0, "field 'item_grop_0'", LinearLayout.class);
    // The description mentions only the method, because nothing is stored in the activity for this
    // view.
    view = Utils.findRequiredView(source, R.id.item_grop_1, "method 'click'");
    itemGrop1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.item_grop_2, "method 'click'");
    itemGrop2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.item_grop_3, "method 'click'");
    itemGrop3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  /**
   * CallSuper requires a subclass that overrides unbind to call this version, or the fields and
   * listeners stay in place.
   */
  @Override
  @CallSuper
  public void unbind() {
    ShopDetailActivity target = this.target;
    // A second unbind fails here because the first one cleared target; reading it into a local
    // first lets the fields be nulled after the guard.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every bound field drops the activity's references to the view tree, so the views are
    // no longer reachable through the activity after unbind.
    target.vp = null;
    target.btnSp = null;
    target.btnTp = null;
    target.tvVpText = null;
    target.tvMoney = null;
    target.tvMoney2 = null;
    target.tvTitel = null;
    target.tvDetil = null;
    target.tvGg = null;
    target.tvKc = null;
    target.webView = null;
    target.myScrollView = null;
    target.btnBack = null;
    target.imSerch = null;
    target.btnKc = null;
    target.btnGwc = null;
    target.btnAddGwc = null;
    target.btnBuy = null;
    target.btn_fqpt = null;
    target.btn_fqzl = null;
    target.btnZding = null;
    target.rl_top = null;
    target.ll_bg_head = null;
    target.tv_sp = null;
    target.tv_jianjie = null;
    target.ll_web_head = null;
    target.iv_loaing = null;
    target.btn_gyh = null;
    target.rl_grop = null;
    target.tv_sc_num = null;
    target.ll_yhj_grop = null;
    target.tv_yhj = null;
    target.my_list_view = null;
    target.ll_tui_grop = null;
    target.ll_top_grop = null;
    target.tv_cs = null;
    target.tv_cs1 = null;
    target.tv_fw1 = null;
    target.tv_fw = null;
    target.tv_miao_sha = null;
    target.tv_xc_num = null;
    target.tv_cpzz2 = null;
    target.im_ms = null;
    target.item_grop_0 = null;

    // Removing each listener breaks the path from view to activity that the captured target
    // created; every holder field is non-null here, because the constructor either set all fifteen
    // or threw.
    btnSpView.setOnClickListener(null);
    btnSpView = null;
    btnTpView.setOnClickListener(null);
    btnTpView = null;
    btnBackView.setOnClickListener(null);
    btnBackView = null;
    imSerchView.setOnClickListener(null);
    imSerchView = null;
    btnKcView.setOnClickListener(null);
    btnKcView = null;
    btnGwcView.setOnClickListener(null);
    btnGwcView = null;
    btnAddGwcView.setOnClickListener(null);
    btnAddGwcView = null;
    btnBuyView.setOnClickListener(null);
    btnBuyView = null;
    btnFqptView.setOnClickListener(null);
    btnFqptView = null;
    btnFqzlView.setOnClickListener(null);
    btnFqzlView = null;
    tvSpView.setOnClickListener(null);
    tvSpView = null;
    tvJianjieView.setOnClickListener(null);
    tvJianjieView = null;
    // These three views have no activity field, so this class is what detaches their listeners.
    itemGrop1View.setOnClickListener(null);
    itemGrop1View = null;
    itemGrop2View.setOnClickListener(null);
    itemGrop2View = null;
    itemGrop3View.setOnClickListener(null);
    itemGrop3View = null;
  }
}
