/*
 * Connects ChatActivity's reply bar, mention-aware editor, emotion and voice controls, layouts,
 * title bar, labels and view pager to its fields by resource id. The lookups only succeed once the
 * content view holding these ids is in the window. unbind must run only once, because a second
 * call throws.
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

import com.norroto.syvavel.R;
import com.miraclebird.mentionedittext.MentionEditText;
import com.norroto.syvavel.ui.view.TitleBarLayout;
import com.norroto.syvavel.ui_view.NoScrollViewPager;
import com.norroto.syvavel.ui_view.StateButton;

public class ChatActivity_ViewBinding implements Unbinder {
    private ChatActivity target;

    @UiThread
    public ChatActivity_ViewBinding(ChatActivity target) {
        // The decor view is the search root, so every id below has to be inside the activity's
        // window.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ChatActivity_ViewBinding(ChatActivity target, View source) {
        this.target = target;

        // The field bottomParentLL is bound to the replyLayout id, so renaming either side means
        // editing this line.
        target.bottomParentLL = Utils.findRequiredViewAsType(source, R.id.replyLayout, "field 'bottomParentLL'", LinearLayout.class);
        // The editor is bound as MentionEditText; a plain EditText under this id would fail the
        // type check.
        target.editText = Utils.findRequiredViewAsType(source, R.id.edit_text, "field 'editText'", MentionEditText.class);
        target.emotionAdd = Utils.findRequiredViewAsType(source, R.id.emotion_add, "field 'emotionAdd'", ImageView.class);
        target.emotionButton = Utils.findRequiredViewAsType(source, R.id.emotion_button, "field 'emotionButton'", ImageView.class);
        target.emotionLayout = Utils.findRequiredViewAsType(source, R.id.emotion_layout, "field 'emotionLayout'", RelativeLayout.class);
        // Send is typed as StateButton and the voice text as Button, so the layout must declare
        // those exact types or subclasses.
        target.emotionSend = Utils.findRequiredViewAsType(source, R.id.emotion_send, "field 'emotionSend'", StateButton.class);
        target.emotionVoice = Utils.findRequiredViewAsType(source, R.id.emotion_voice, "field 'emotionVoice'", ImageView.class);
        target.layout = Utils.findRequiredViewAsType(source, R.id.layout, "field 'layout'", RelativeLayout.class);
        target.layoutB = Utils.findRequiredViewAsType(source, R.id.layout_b, "field 'layoutB'", RelativeLayout.class);
        target.layoutC = Utils.findRequiredViewAsType(source, R.id.layout_c, "field 'layoutC'", RelativeLayout.class);
        target.root = Utils.findRequiredViewAsType(source, R.id.root, "field 'root'", LinearLayout.class);
        target.titleBarLayout = Utils.findRequiredViewAsType(source, R.id.titleBarLayout, "field 'titleBarLayout'", TitleBarLayout.class);
        target.tvA = Utils.findRequiredViewAsType(source, R.id.tv_a, "field 'tvA'", TextView.class);
        target.tvB = Utils.findRequiredViewAsType(source, R.id.tv_b, "field 'tvB'", TextView.class);
        // The pager must be a NoScrollViewPager or a subclass, matching the field type.
        target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", NoScrollViewPager.class);
        target.voiceText = Utils.findRequiredViewAsType(source, R.id.voice_text, "field 'voiceText'", Button.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ChatActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first makes any later unbind call fail the null check above.
        this.target = null;

        // All sixteen bound fields are nulled, mirroring the lookups in the constructor.
        target.bottomParentLL = null;
        target.editText = null;
        target.emotionAdd = null;
        target.emotionButton = null;
        target.emotionLayout = null;
        target.emotionSend = null;
        target.emotionVoice = null;
        target.layout = null;
        target.layoutB = null;
        target.layoutC = null;
        target.root = null;
        target.titleBarLayout = null;
        target.tvA = null;
        target.tvB = null;
        target.viewpager = null;
        target.voiceText = null;
    }
}
