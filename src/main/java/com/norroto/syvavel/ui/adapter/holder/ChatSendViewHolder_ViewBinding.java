/*
 * Connects a ChatSendViewHolder to the views of one sent-message row. The constructor finds ten
 * views by id under the given source view and assigns each one to the matching holder field.
 * unbind later drops those references again. Construction must come after the row layout is
 * inflated. Each binding may be unbound only once, because the second call finds target already
 * null and throws.
 */
package com.norroto.syvavel.ui.adapter.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norroto.syvavel.R;
import com.norroto.syvavel.ui_view.BubbleImageView;
import com.norroto.syvavel.ui_view.GifTextView;

public class ChatSendViewHolder_ViewBinding implements Unbinder {
    /**
     * Holder being filled; unbind sets it to null, which is how a repeated unbind is detected.
     */
    private ChatSendViewHolder target;

    /**
     * Each lookup must find a view of the stated class under source. Otherwise Butter Knife
     * throws, and the message carries the quoted field name, so removing an id from the row layout
     * breaks construction of the holder.
     */
    @UiThread
    public ChatSendViewHolder_ViewBinding(ChatSendViewHolder target, View source) {
        this.target = target;

        target.chatItemDate = Utils.findRequiredViewAsType(source, R.id.chat_item_date, "field 'chatItemDate'", TextView.class);
        target.chatItemVoice = Utils.findRequiredViewAsType(source, R.id.chat_item_voice, "field 'chatItemVoice'", ImageView.class);
        target.chatItemVoiceTime = Utils.findRequiredViewAsType(source, R.id.chat_item_voice_time, "field 'chatItemVoiceTime'", TextView.class);
        target.chatItemContentImage = Utils.findRequiredViewAsType(source, R.id.chat_item_content_image, "field 'chatItemContentImage'", BubbleImageView.class);
        target.chatItemHeader = Utils.findRequiredViewAsType(source, R.id.chat_item_header, "field 'chatItemHeader'", ImageView.class);
        target.chatItemContentText = Utils.findRequiredViewAsType(source, R.id.chat_item_content_text, "field 'chatItemContentText'", GifTextView.class);
        target.chatItemLayoutContent = Utils.findRequiredViewAsType(source, R.id.chat_item_layout_content, "field 'chatItemLayoutContent'", LinearLayout.class);
        target.chatItemLayout = Utils.findRequiredViewAsType(source, R.id.chat_item_layout, "field 'chatItemLayout'", RelativeLayout.class);
        target.chatItemProgress = Utils.findRequiredViewAsType(source, R.id.chat_item_progress, "field 'chatItemProgress'", ProgressBar.class);
        target.chatItemFail = Utils.findRequiredViewAsType(source, R.id.chat_item_fail, "field 'chatItemFail'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // The local copy keeps the holder reachable for the clearing below after the member is
        // nulled. @CallSuper means an overriding unbind must still call this one.
        ChatSendViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.chatItemDate = null;
        target.chatItemVoice = null;
        target.chatItemVoiceTime = null;
        target.chatItemContentImage = null;
        target.chatItemHeader = null;
        target.chatItemContentText = null;
        target.chatItemLayoutContent = null;
        target.chatItemLayout = null;
        target.chatItemProgress = null;
        target.chatItemFail = null;
    }
}
