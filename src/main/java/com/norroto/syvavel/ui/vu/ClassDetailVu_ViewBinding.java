/*
 * Connects a ClassDetailVu instance to the views of an already inflated layout, and later
 * disconnects it. The constructor looks up each of forty-two view ids under the given root and
 * writes each result straight into the matching field of the target. unbind() nulls the same
 * forty-two fields. The binding holds its target between those two calls; once unbind() has run,
 * that reference is gone, so the release can happen only once.
 */
package com.norroto.syvavel.ui.vu;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dou361.ijkplayer.widget.IjkVideoView;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.norroto.syvavel.R;
import com.norroto.syvavel.ui.view.AudioView;
import com.norroto.syvavel.ui.view.CommentView;
import com.norroto.syvavel.ui.view.TitleBarLayout;

/**
 * Implements ButterKnife's Unbinder, so whoever creates it can call unbind() to detach the target
 * from its views once they are no longer needed.
 */
public class ClassDetailVu_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind(); null means the bindings have already been
   * released.
   */
  private ClassDetailVu target;

  /**
   * Marked for the main thread because it touches views. source must be the root of the inflated
   * layout, and every id below must be found under it.
   */
  @UiThread
  public ClassDetailVu_ViewBinding(ClassDetailVu target, View source) {
    // The target is stored before any lookup, so if a lookup throws, the fields bound so far stay
    // set on the target even though no binding object is returned.
    this.target = target;

    // findRequiredViewAsType searches source for the id and casts the view to the given class. A
    // missing id throws an IllegalStateException whose message includes the quoted field
    // description. A view of the wrong class also fails here, rather than later inside the target.
    target.titleBarLayout = Utils.findRequiredViewAsType(source, R.id.titleBarLayout, "field 'titleBarLayout'", TitleBarLayout.class);
    // The field and the id are spelled differently (fomRefreshLayout and fom_refresh_layout), so
    // renaming either side means changing this line to match.
    target.fomRefreshLayout = Utils.findRequiredViewAsType(source, R.id.fom_refresh_layout, "field 'fomRefreshLayout'", TwinklingRefreshLayout.class);
    target.videoLayout = Utils.findRequiredViewAsType(source, R.id.videoLayout, "field 'videoLayout'", FrameLayout.class);
    // The layout must declare an IjkVideoView from the ijkplayer widget library, or a subclass of
    // it, for this cast to succeed.
    target.videoView = Utils.findRequiredViewAsType(source, R.id.video_view, "field 'videoView'", IjkVideoView.class);
    target.backImg = Utils.findRequiredViewAsType(source, R.id.backImg, "field 'backImg'", ImageView.class);
    target.audioClassTitle = Utils.findRequiredViewAsType(source, R.id.audioClassTitle, "field 'audioClassTitle'", TextView.class);
    target.classTitle = Utils.findRequiredViewAsType(source, R.id.classTitle, "field 'classTitle'", TextView.class);
    target.desc = Utils.findRequiredViewAsType(source, R.id.desc, "field 'desc'", TextView.class);
    target.tagView = Utils.findRequiredViewAsType(source, R.id.tagView, "field 'tagView'", RecyclerView.class);
    target.listenNum = Utils.findRequiredViewAsType(source, R.id.listenNum, "field 'listenNum'", TextView.class);
    target.info = Utils.findRequiredViewAsType(source, R.id.info, "field 'info'", TextView.class);
    target.selectionsLayout = Utils.findRequiredViewAsType(source, R.id.selectionsLayout, "field 'selectionsLayout'", LinearLayout.class);
    target.sceneView = Utils.findRequiredViewAsType(source, R.id.sceneView, "field 'sceneView'", RecyclerView.class);
    target.likeImg = Utils.findRequiredViewAsType(source, R.id.likeImg, "field 'likeImg'", ImageView.class);
    target.likeNum = Utils.findRequiredViewAsType(source, R.id.likeNum, "field 'likeNum'", TextView.class);
    target.likeLayout = Utils.findRequiredViewAsType(source, R.id.likeLayout, "field 'likeLayout'", LinearLayout.class);
    // The layout must contain a WebView under this id; a plain view would fail the cast here.
    target.contentView = Utils.findRequiredViewAsType(source, R.id.contentView, "field 'contentView'", WebView.class);
    target.weChat = Utils.findRequiredViewAsType(source, R.id.weChat, "field 'weChat'", LinearLayout.class);
    target.weChatCircle = Utils.findRequiredViewAsType(source, R.id.weChatCircle, "field 'weChatCircle'", LinearLayout.class);
    target.syvaVel = Utils.findRequiredViewAsType(source, R.id.syvaVel, "field 'syvaVel'", LinearLayout.class);
    target.commentListView = Utils.findRequiredViewAsType(source, R.id.commentListView, "field 'commentListView'", RecyclerView.class);
    target.contentLayout = Utils.findRequiredViewAsType(source, R.id.contentLayout, "field 'contentLayout'", NestedScrollView.class);
    target.detailTopParentFL = Utils.findRequiredViewAsType(source, R.id.detailTopParentFL, "field 'detailTopParentFL'", FrameLayout.class);
    target.commentParentLL = Utils.findRequiredViewAsType(source, R.id.commentParentLL, "field 'commentParentLL'", LinearLayout.class);
    // The video, audio and text header layouts (videoTopLayout, audioTopLayout, textTopLayout) are
    // all required in the same pass, so the one layout must contain all three.
    target.videoTopLayout = Utils.findRequiredViewAsType(source, R.id.videoTopLayout, "field 'videoTopLayout'", LinearLayout.class);
    target.audioImg = Utils.findRequiredViewAsType(source, R.id.audioImg, "field 'audioImg'", ImageView.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
    // AudioView and CommentView are app views; the layout has to declare these classes, or
    // subclasses of them, under these ids.
    target.audioView = Utils.findRequiredViewAsType(source, R.id.audioView, "field 'audioView'", AudioView.class);
    target.audioParentFL = Utils.findRequiredViewAsType(source, R.id.audioParentFL, "field 'audioParentFL'", FrameLayout.class);
    target.audioTopLayout = Utils.findRequiredViewAsType(source, R.id.audioTopLayout, "field 'audioTopLayout'", LinearLayout.class);
    target.fixedLayout = Utils.findRequiredViewAsType(source, R.id.fixedLayout, "field 'fixedLayout'", FrameLayout.class);
    target.commentView = Utils.findRequiredViewAsType(source, R.id.commentView, "field 'commentView'", CommentView.class);
    target.sina = Utils.findRequiredViewAsType(source, R.id.sina, "field 'sina'", LinearLayout.class);
    target.qq = Utils.findRequiredViewAsType(source, R.id.qq, "field 'qq'", LinearLayout.class);
    target.qqZone = Utils.findRequiredViewAsType(source, R.id.qqZone, "field 'qqZone'", LinearLayout.class);
    target.relatedClassLayout = Utils.findRequiredViewAsType(source, R.id.relatedClassLayout, "field 'relatedClassLayout'", LinearLayout.class);
    target.classView = Utils.findRequiredViewAsType(source, R.id.classView, "field 'classView'", RecyclerView.class);
    target.commentNum = Utils.findRequiredViewAsType(source, R.id.commentNum, "field 'commentNum'", TextView.class);
    target.textTopLayout = Utils.findRequiredViewAsType(source, R.id.textTopLayout, "field 'textTopLayout'", LinearLayout.class);
    target.scanNum = Utils.findRequiredViewAsType(source, R.id.scanNum, "field 'scanNum'", TextView.class);
    target.publishTime = Utils.findRequiredViewAsType(source, R.id.publishTime, "field 'publishTime'", TextView.class);
    target.textClassTitle = Utils.findRequiredViewAsType(source, R.id.textClassTitle, "field 'textClassTitle'", TextView.class);
  }

  /**
   * Marked CallSuper, so an override must call this version or the fields will not be cleared.
   */
  @Override
  @CallSuper
  public void unbind() {
    // Copying the target to a local lets the field be cleared first while the method can still
    // reach the target's fields.
    ClassDetailVu target = this.target;
    // A second call finds the reference null and throws, so each binding can be unbound exactly
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field drops the target's references to the view tree. After this, any use of
    // these fields in the target throws NullPointerException instead of touching detached views.
    target.titleBarLayout = null;
    target.fomRefreshLayout = null;
    target.videoLayout = null;
    target.videoView = null;
    target.backImg = null;
    target.audioClassTitle = null;
    target.classTitle = null;
    target.desc = null;
    target.tagView = null;
    target.listenNum = null;
    target.info = null;
    target.selectionsLayout = null;
    target.sceneView = null;
    target.likeImg = null;
    target.likeNum = null;
    target.likeLayout = null;
    target.contentView = null;
    target.weChat = null;
    target.weChatCircle = null;
    target.syvaVel = null;
    target.commentListView = null;
    target.contentLayout = null;
    target.detailTopParentFL = null;
    target.commentParentLL = null;
    target.videoTopLayout = null;
    target.audioImg = null;
    target.time = null;
    target.audioView = null;
    target.audioParentFL = null;
    target.audioTopLayout = null;
    target.fixedLayout = null;
    target.commentView = null;
    target.sina = null;
    target.qq = null;
    target.qqZone = null;
    target.relatedClassLayout = null;
    target.classView = null;
    target.commentNum = null;
    target.textTopLayout = null;
    target.scanNum = null;
    target.publishTime = null;
    target.textClassTitle = null;
  }
}
