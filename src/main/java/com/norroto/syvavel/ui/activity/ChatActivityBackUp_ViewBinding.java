/*
 * Binds the views of a chat screen's layout to the fields of a ChatActivityBackUp instance through
 * Butter Knife, and clears them again. The one-argument constructor searches the activity's window
 * decor view, and the two-argument constructor looks up each id under the given root and assigns
 * the typed view to the matching field. unbind may run once per binding, because it nulls the
 * stored target and a second call then throws.
 */
package com.norroto.syvavel.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.miraclebird.mentionedittext.MentionEditText;
import com.norroto.syvavel.R;
import com.norroto.syvavel.ui.view.TitleBarLayout;
import com.norroto.syvavel.ui_view.NoScrollViewPager;
import com.norroto.syvavel.ui_view.StateButton;

public class ChatActivityBackUp_ViewBinding implements Unbinder {
  /**
   * Held only between construction and unbind; null afterwards marks the bindings as cleared.
   */
  private ChatActivityBackUp target;

  @UiThread
  public ChatActivityBackUp_ViewBinding(ChatActivityBackUp target) {
    // Uses the decor view as the search root so any id in the activity's content can be found,
    // which means the layout must already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChatActivityBackUp_ViewBinding(ChatActivityBackUp target, View source) {
    this.target = target;

    // Every lookup is required: if the id is missing or the view has another class, Butter Knife's
    // helper throws, and the quoted field name goes into that message.
    target.titleBarLayout = Utils.findRequiredViewAsType(source, R.id.titleBarLayout, "field 'titleBarLayout'", TitleBarLayout.class);
    target.emotionVoice = Utils.findRequiredViewAsType(source, R.id.emotion_voice, "field 'emotionVoice'", ImageView.class);
    target.editText = Utils.findRequiredViewAsType(source, R.id.edit_text, "field 'editText'", MentionEditText.class);
    target.voiceText = Utils.findRequiredViewAsType(source, R.id.voice_text, "field 'voiceText'", Button.class);
    target.emotionButton = Utils.findRequiredViewAsType(source, R.id.emotion_button, "field 'emotionButton'", ImageView.class);
    target.emotionAdd = Utils.findRequiredViewAsType(source, R.id.emotion_add, "field 'emotionAdd'", ImageView.class);
    target.emotionSend = Utils.findRequiredViewAsType(source, R.id.emotion_send, "field 'emotionSend'", StateButton.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", NoScrollViewPager.class);
    target.emotionLayout = Utils.findRequiredViewAsType(source, R.id.emotion_layout, "field 'emotionLayout'", RelativeLayout.class);
    target.layout = Utils.findRequiredViewAsType(source, R.id.layout, "field 'layout'", RelativeLayout.class);
    target.tvA = Utils.findRequiredViewAsType(source, R.id.tv_a, "field 'tvA'", TextView.class);
    target.layoutB = Utils.findRequiredViewAsType(source, R.id.layout_b, "field 'layoutB'", RelativeLayout.class);
    target.tvB = Utils.findRequiredViewAsType(source, R.id.tv_b, "field 'tvB'", TextView.class);
    target.layoutC = Utils.findRequiredViewAsType(source, R.id.layout_c, "field 'layoutC'", RelativeLayout.class);
    target.root = Utils.findRequiredViewAsType(source, R.id.root, "field 'root'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChatActivityBackUp target = this.target;
    // Second call to unbind fails here instead of silently nulling fields of a target that was
    // already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so even this call marks the binding as used up.
    this.target = null;

    // Dropping each reference lets the views be collected once the activity is gone.
    target.titleBarLayout = null;
    target.emotionVoice = null;
    target.editText = null;
    target.voiceText = null;
    target.emotionButton = null;
    target.emotionAdd = null;
    target.emotionSend = null;
    target.viewpager = null;
    target.emotionLayout = null;
    target.layout = null;
    target.tvA = null;
    target.layoutB = null;
    target.tvB = null;
    target.layoutC = null;
    target.root = null;
  }
}
