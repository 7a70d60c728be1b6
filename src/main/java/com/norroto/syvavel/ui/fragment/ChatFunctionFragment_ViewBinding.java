/*
 * Assigns three TextView fields of a ChatFunctionFragment from views found by id under the given
 * root, and sets them back to null on unbind.
 */
package com.norroto.syvavel.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norroto.syvavel.R;

public class ChatFunctionFragment_ViewBinding implements Unbinder {
  private ChatFunctionFragment target;

  @UiThread
  public ChatFunctionFragment_ViewBinding(ChatFunctionFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing or the view has another type, and names
    // the field in the message.
    target.chatFunctionPhoto = Utils.findRequiredViewAsType(source, R.id.chat_function_photo, "field 'chatFunctionPhoto'", TextView.class);
    target.chatFunctionPhotograph = Utils.findRequiredViewAsType(source, R.id.chat_function_photograph, "field 'chatFunctionPhotograph'", TextView.class);
    target.chatFunctionContent = Utils.findRequiredViewAsType(source, R.id.chat_function_content, "field 'chatFunctionContent'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChatFunctionFragment target = this.target;
    // target is nulled by the first unbind, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.chatFunctionPhoto = null;
    target.chatFunctionPhotograph = null;
    target.chatFunctionContent = null;
  }
}
