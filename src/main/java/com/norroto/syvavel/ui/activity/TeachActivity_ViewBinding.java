/*
 * Wires TeachActivity to its layout. The constructors look up each of the activity's 22 view
 * fields by resource id under a root view and assign it, and unbind() sets the same 22 fields back
 * to null. The target reference is the only state: it is set when binding and cleared on unbind,
 * so only one unbind per instance succeeds. Binding must happen after the activity's content view
 * is inflated, because every lookup is required and fails instead of leaving a field null.
 */
package com.norroto.syvavel.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jude.easyrecyclerview.EasyRecyclerView;
import com.miraclebird.mentionedittext.MentionEditText;
import com.norroto.syvavel.R;
import com.norroto.syvavel.ui.view.TitleBarLayout;
import com.norroto.syvavel.ui_view.NoScrollViewPager;
import com.norroto.syvavel.ui_view.StateButton;

public class TeachActivity_ViewBinding implements Unbinder {
    /**
     * Activity whose fields get filled; it is null after unbind(), and that is how a second unbind
     * is detected.
     */
    private TeachActivity target;

    @UiThread
    public TeachActivity_ViewBinding(TeachActivity target) {
        // Uses the window's decor view as the search root, so every id must be reachable from the
        // activity's whole window, and the content view must already be set when this runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public TeachActivity_ViewBinding(TeachActivity target, View source) {
        // Stored before any lookup so unbind() can later reach the same activity.
        this.target = target;

        // Each lookup finds the view by id under source and casts it to the given class. If the
        // view is absent or of another type, ButterKnife throws an IllegalStateException whose
        // message includes the quoted field description, so a layout that drops or retypes an id
        // fails here at bind time rather than later with a null field.
        target.titleBarLayout = Utils.findRequiredViewAsType(source, R.id.titleBarLayout, "field 'titleBarLayout'", TitleBarLayout.class);
        target.selectGroup = Utils.findRequiredViewAsType(source, R.id.selectGroup, "field 'selectGroup'", TextView.class);
        target.radioBtn1 = Utils.findRequiredViewAsType(source, R.id.radio_btn_1, "field 'radioBtn1'", RadioButton.class);
        target.radioBtn2 = Utils.findRequiredViewAsType(source, R.id.radio_btn_2, "field 'radioBtn2'", RadioButton.class);
        target.group = Utils.findRequiredViewAsType(source, R.id.group, "field 'group'", RadioGroup.class);
        target.createLiveClass = Utils.findRequiredViewAsType(source, R.id.create_live_class, "field 'createLiveClass'", TextView.class);
        target.createLive = Utils.findRequiredViewAsType(source, R.id.create_live, "field 'createLive'", TextView.class);
        target.layoutCreate = Utils.findRequiredViewAsType(source, R.id.layout_create, "field 'layoutCreate'", RelativeLayout.class);
        target.chatList = Utils.findRequiredViewAsType(source, R.id.chat_list, "field 'chatList'", EasyRecyclerView.class);
        target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
        target.emotionVoice = Utils.findRequiredViewAsType(source, R.id.emotion_voice, "field 'emotionVoice'", ImageView.class);
        // The view with this id must really be a MentionEditText in the layout; a plain EditText
        // fails the type check above.
        target.editText = Utils.findRequiredViewAsType(source, R.id.edit_text, "field 'editText'", MentionEditText.class);
        target.voiceText = Utils.findRequiredViewAsType(source, R.id.voice_text, "field 'voiceText'", Button.class);
        target.emotionButton = Utils.findRequiredViewAsType(source, R.id.emotion_button, "field 'emotionButton'", ImageView.class);
        target.emotionAdd = Utils.findRequiredViewAsType(source, R.id.emotion_add, "field 'emotionAdd'", ImageView.class);
        target.emotionSend = Utils.findRequiredViewAsType(source, R.id.emotion_send, "field 'emotionSend'", StateButton.class);
        target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", NoScrollViewPager.class);
        target.emotionLayout = Utils.findRequiredViewAsType(source, R.id.emotion_layout, "field 'emotionLayout'", RelativeLayout.class);
        target.layout = Utils.findRequiredViewAsType(source, R.id.layout, "field 'layout'", LinearLayout.class);
        target.imgLiveRecord = Utils.findRequiredViewAsType(source, R.id.img_live_record, "field 'imgLiveRecord'", ImageView.class);
        target.layoutLiving = Utils.findRequiredViewAsType(source, R.id.layout_living, "field 'layoutLiving'", RelativeLayout.class);
        target.root = Utils.findRequiredViewAsType(source, R.id.root, "field 'root'", LinearLayout.class);
    }

    /**
     * Subclasses that override this must call through (CallSuper).
     */
    @Override
    @CallSuper
    public void unbind() {
        // Reads the target into a local so the fields can still be cleared after the instance
        // field is nulled.
        TeachActivity target = this.target;
        // A second call finds target null and throws, so callers must unbind exactly once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields so the binding stops holding the activity; the assignments
        // below use the local copy.
        this.target = null;

        // After this, code that runs past unbind must not touch these view fields.
        target.titleBarLayout = null;
        target.selectGroup = null;
        target.radioBtn1 = null;
        target.radioBtn2 = null;
        target.group = null;
        target.createLiveClass = null;
        target.createLive = null;
        target.layoutCreate = null;
        target.chatList = null;
        target.swipeRefreshLayout = null;
        target.emotionVoice = null;
        target.editText = null;
        target.voiceText = null;
        target.emotionButton = null;
        target.emotionAdd = null;
        target.emotionSend = null;
        target.viewpager = null;
        target.emotionLayout = null;
        target.layout = null;
        target.imgLiveRecord = null;
        target.layoutLiving = null;
        target.root = null;
    }
}
