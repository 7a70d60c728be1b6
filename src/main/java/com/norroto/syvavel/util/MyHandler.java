/*
 * Handler that holds its Activity, Fragment or Context only through weak references, so queued
 * messages do not keep that object alive, and passes each message with the still-live referent to
 * callbacks. Each constructor fills one reference and calls Handler's no-argument constructor, so
 * it must run on a thread with a Looper, and messages are handled on that thread. The two-argument
 * constructors store their callback in a separate "2" field while setHandleMessage sets the other,
 * so up to two callbacks of the matching type run per message. A message is dropped once the
 * referent has been collected or when no callback of its type is set.
 */
package com.norroto.syvavel.util;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.os.Handler;
import android.os.Message;

import java.lang.ref.WeakReference;

/**
 * 防止安卓Handler内存泄漏
 */
public class MyHandler extends Handler {

    /**
     * Only the reference matching the constructor used is non-null; the others stay null.
     */
    WeakReference<Activity> mActivityRerference;
    WeakReference<Fragment> mFragmentRerference;
    WeakReference<Context> mContextRerference;
    private OnHandlerMessageActivity onHandlerMessageActivity;
    private OnHandlerMessageFragment onHandlerMessageFragment;
    private OnHandlerMessageContext onHandlerMessageContext;

    public MyHandler(Activity activity) {
        mActivityRerference = new WeakReference<Activity>(activity);
    }

    public MyHandler(Activity activity, OnHandlerMessageActivity onHandlerMessageActivity) {
        mActivityRerference = new WeakReference<Activity>(activity);
        // The constructor's callback goes into the "2" field, so a later setHandleMessage adds a
        // second callback instead of replacing it.
        this.onHandlerMessageActivity2 = onHandlerMessageActivity;
    }

    public MyHandler(Fragment fragment) {
        mFragmentRerference = new WeakReference<Fragment>(fragment);
    }

    public MyHandler(Fragment fragment, OnHandlerMessageFragment onHandlerMessageFragment) {
        mFragmentRerference = new WeakReference<Fragment>(fragment);
        this.onHandlerMessageFragment2 = onHandlerMessageFragment;
    }

    public MyHandler(Context context) {
        mContextRerference = new WeakReference<Context>(context);
    }

    public MyHandler(Context context, OnHandlerMessageContext onHandlerMessageContext) {
        mContextRerference = new WeakReference<Context>(context);
        this.onHandlerMessageContext2 = onHandlerMessageContext;
    }

    /**
     * Calling this again replaces only the setter's callback, never the one passed to a
     * constructor.
     */
    public void setHandleMessage(OnHandlerMessageActivity onHandlerMessageActivity) {
        this.onHandlerMessageActivity = onHandlerMessageActivity;
    }

    public void setHandleMessage(OnHandlerMessageFragment onHandlerMessageFragment) {
        this.onHandlerMessageFragment = onHandlerMessageFragment;
    }

    public void setHandleMessage(OnHandlerMessageContext onHandlerMessageContext) {
        this.onHandlerMessageContext = onHandlerMessageContext;
    }

    @Override
    public void handleMessage(Message msg) {
        // Referents are read fresh for each message because the collector may clear them between
        // messages.
        Activity mActivity = null;
        Fragment mFragment = null;
        Context mContext = null;
        if (mActivityRerference != null)
            mActivity = mActivityRerference.get();
        if (mFragmentRerference != null)
            mFragment = mFragmentRerference.get();
        if (mContextRerference != null)
            mContext = mContextRerference.get();
        // A null message is ignored.
        if (msg != null) {
            // Activity is checked before Fragment and Context, though only one reference is ever
            // set.
            if (mActivity != null) {
                if (onHandlerMessageActivity != null) {
                    onHandlerMessageActivity.onMessage(msg, mActivity);
                }
                // The constructor's callback runs after the setter's.
                if (onHandlerMessageActivity2 != null) {
                    onHandlerMessageActivity2.onMessage(msg, mActivity);
                }
            } else if (mFragment != null) {
                if (onHandlerMessageFragment != null) {
                    onHandlerMessageFragment.onMessage(msg, mFragment);
                }
                if (onHandlerMessageFragment2 != null) {
                    onHandlerMessageFragment2.onMessage(msg, mFragment);
                }
            } else if (mContext != null) {
                if (onHandlerMessageContext != null) {
                    onHandlerMessageContext.onMessage(msg, mContext);
                }
                if (onHandlerMessageContext2 != null) {
                    onHandlerMessageContext2.onMessage(msg, mContext);
                }
            }
        }
    }

    public interface OnHandlerMessageActivity {
        void onMessage(Message msg, Activity mActivity);
    }

    public interface OnHandlerMessageFragment {
        void onMessage(Message msg, Fragment mFragment);
    }

    public interface OnHandlerMessageContext {
        void onMessage(Message msg, Context mContext);
    }

    /**
     * Assigned only by the two-argument constructors.
     */
    private OnHandlerMessageFragment onHandlerMessageFragment2;
    private OnHandlerMessageActivity onHandlerMessageActivity2;
    private OnHandlerMessageContext onHandlerMessageContext2;

}
