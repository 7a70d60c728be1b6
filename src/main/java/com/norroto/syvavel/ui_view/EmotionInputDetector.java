/*
 * Drives a chat input bar. It switches an emoji/function panel against the soft keyboard, swaps
 * the text field for a hold-to-talk label, sends typed text, and records, converts and uploads
 * voice clips. Setup is with(), then a chain of bind and set calls, then build(). build() must run
 * before any voice touch, because it creates the recorder, popup and presenter the touch handler
 * uses. Messages leave only as a "sendimg" broadcast: text right away, and voice from onSuccess
 * once the ImPersenter upload reports back.
 */
package com.norroto.syvavel.ui_view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.norroto.syvavel.ChatAdapter;
import com.norroto.syvavel.R;
import com.norroto.syvavel.bean.ChatFileBean;
import com.norroto.syvavel.persenter.ImPersenter;
import com.norroto.syvavel.tool.util.AudioHandler;
import com.norroto.syvavel.tool.util.PcmAudioRecorder;
import com.norroto.syvavel.ui.view.RecordVoiceView;
import com.norroto.syvavel.util.ClickUtil;
import com.norroto.syvavel.util.PopupWindowFactory;
import com.norroto.syvavel.util.Utils;
import com.norroto.syvavel.View.ChatFileView;

import java.io.File;

/**
 * 聊天输入框：表情/功能面板、软键盘、文字发送、按住说话。
 * 文字和上传好的语音以 "sendimg" 广播交给界面（te "w" 文字，"y" 语音），由界面显示并发送。
 */
public class EmotionInputDetector implements ChatFileView {
    private Activity mActivity;
    private InputMethodManager mInputManager;
    private View mEmotionLayout;
    private ViewPager mViewPager;
    private EditText mEditText;
    private View mAddButton;
    private View mSendButton;
    private TextView mVoiceText;
    private ChatAdapter mAdapter;
    private RecyclerView mRecyclerView;
    private String uid;
    private String sid;
    private String name;
    private String headurl;
    private String type;
    /**
     * These flags record which panel page was opened last; both false means none. Together with
     * the panel's visibility, they decide whether a button press switches pages or closes the
     * panel.
     */
    private boolean isShowEmotion;
    private boolean isShowAdd;

    /**
     * A shared instance from PcmAudioRecorder.getInstance; build registers this detector's status
     * listener on it.
     */
    private PcmAudioRecorder mRecorder;
    private PopupWindowFactory mVoicePop;
    private RecordVoiceView recordVoiceView;
    private ImPersenter imPersenter;

    /**
     * Instances come only from with(), which sets the activity and the input manager that later
     * calls depend on.
     */
    private EmotionInputDetector() {
    }

    public static EmotionInputDetector with(Activity activity) {
        EmotionInputDetector detector = new EmotionInputDetector();
        detector.mActivity = activity;
        detector.mInputManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        return detector;
    }

    public EmotionInputDetector setEmotionView(View emotionView) {
        mEmotionLayout = emotionView;
        return this;
    }

    public EmotionInputDetector setViewPager(ViewPager viewPager) {
        mViewPager = viewPager;
        return this;
    }

    public EmotionInputDetector bindToEditText(EditText editText) {
        mEditText = editText;
        // When the finger lifts over the text field, an open panel closes and the keyboard takes
        // its place. Returning false lets the EditText still handle the touch for focus and
        // cursor.
        mEditText.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_UP && mEmotionLayout.isShown()) {
                    hideEmotionLayout(true);
                }
                // This runs for every touch event, not only the lift, and each call queues its own
                // delayed scroll.
                scrollToBottom();
                return false;
            }
        });
        mEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                //有文字时显示发送按钮，否则显示功能按钮
                if (mAddButton != null && mSendButton != null) {
                    mAddButton.setVisibility(TextUtils.isEmpty(s) ? View.VISIBLE : View.GONE);
                    mSendButton.setVisibility(TextUtils.isEmpty(s) ? View.GONE : View.VISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        return this;
    }

    public EmotionInputDetector bindToEmotionButton(View emotionButton) {
        emotionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Presses that ClickUtil.isFastClick reports as too quick are ignored.
                if (ClickUtil.isFastClick()) {
                    return;
                }
                // Opening the emoji page also brings back the text field if hold-to-talk was
                // showing.
                showEditText();
                switchPanel(0);
            }
        });
        return this;
    }

    public EmotionInputDetector bindToAddButton(View addButton) {
        mAddButton = addButton;
        addButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickUtil.isFastClick()) {
                    return;
                }
                switchPanel(1);
            }
        });
        return this;
    }

    public EmotionInputDetector bindToSendButton(View sendButton) {
        mSendButton = sendButton;
        sendButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Nothing is sent on a too-quick press or when Utils.checkNet fails; the typed
                // text stays for a later attempt.
                if (ClickUtil.isFastClick() || !Utils.checkNet()) {
                    return;
                }
                String textMsg = mEditText.getText().toString().trim();
                if (!TextUtils.isEmpty(textMsg)) {
                    // A text message uses the current time in milliseconds as its id, type code
                    // "w" and no speech length. Clearing the field afterwards makes the text
                    // watcher swap the send button back to the add button.
                    sendToActivity(textMsg, "" + System.currentTimeMillis(), "w", null);
                    mEditText.setText("");
                }
            }
        });
        return this;
    }

    public EmotionInputDetector bindToVoiceButton(View voiceButton) {
        voiceButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Switching modes closes the panel without raising the keyboard, then hides the
                // keyboard.
                hideEmotionLayout(false);
                hideSoftInput();
                mVoiceText.setVisibility(mVoiceText.getVisibility() == View.GONE ? View.VISIBLE : View.GONE);
                // The text field takes the opposite of the label's new state, so after each tap
                // exactly one of the two is visible.
                mEditText.setVisibility(mVoiceText.getVisibility() == View.GONE ? View.VISIBLE : View.GONE);
            }
        });
        return this;
    }

    public EmotionInputDetector bindToVoiceText(TextView voiceText) {
        mVoiceText = voiceText;
        // The label's tag holds the gesture state: "1" means recording, "2" means the finger moved
        // out and release will cancel, and "3" means idle.
        mVoiceText.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        // Without the record permission, the DOWN event is declined by returning
                        // false, so the rest of this gesture does not reach the listener.
                        if (!Utils.checkPermission("android.permission.RECORD_AUDIO")) {
                            Utils.showToast("没有权限");
                            return false;
                        }
                        // mVoicePop, recordVoiceView and mRecorder are all created in build, so
                        // this path needs build to have run.
                        mVoicePop.showAtLocation(v, Gravity.CENTER, 0, 0);
                        mVoiceText.setText("松开结束");
                        mVoiceText.setTag("1");
                        recordVoiceView.record();
                        startRecord();
                        break;
                    case MotionEvent.ACTION_MOVE:
                        //手指移出按钮，松开时取消
                        boolean cancel = event.getX() < 0 || event.getX() > v.getWidth()
                                || event.getY() < -50 || event.getY() > v.getHeight() + 50;
                        // Horizontally the finger must stay within the view's width. Vertically it
                        // may go 50 px past either edge: for a 100 px tall label, y from -50 to
                        // 150 keeps recording.
                        if (cancel) {
                            recordVoiceView.cancel();
                        } else {
                            recordVoiceView.record();
                        }
                        mVoiceText.setTag(cancel ? "2" : "1");
                        break;
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                        mVoicePop.dismiss();
                        // A release after moving out discards the clip with cancel and reset; any
                        // other release, including a system cancel, goes through stopRecord.
                        if ("2".equals(mVoiceText.getTag())) {
                            mRecorder.cancel();
                            mRecorder.reset();
                        } else {
                            stopRecord();
                        }
                        mVoiceText.setText("按住说话");
                        mVoiceText.setTag("3");
                        break;
                    default:
                        break;
                }
                // Returning true claims the gesture, so the MOVE and UP events keep arriving.
                return true;
            }
        });
        return this;
    }

    public EmotionInputDetector setUid(String uid) {
        this.uid = uid;
        return this;
    }

    public EmotionInputDetector setSid(String sid) {
        this.sid = sid;
        return this;
    }

    public EmotionInputDetector setName(String name) {
        this.name = name;
        return this;
    }

    public EmotionInputDetector setHeaduel(String headurl) {
        this.headurl = headurl;
        return this;
    }

    public EmotionInputDetector setType(String type) {
        this.type = type;
        return this;
    }

    public EmotionInputDetector bindRecycle(ChatAdapter adapter, RecyclerView recyclerView) {
        mAdapter = adapter;
        mRecyclerView = recyclerView;
        return this;
    }

    public EmotionInputDetector build() {
        // The window starts with the keyboard hidden and resizes for it, so the input bar stays
        // above the keyboard.
        mActivity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN
                | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        hideSoftInput();
        // The presenter reports upload results back through this object's ChatFileView callbacks,
        // onSuccess and onFailure.
        imPersenter = new ImPersenter(mActivity, this);
        View view = View.inflate(mActivity, R.layout.record_voice_layout, null);
        mVoicePop = new PopupWindowFactory(mActivity, view);
        recordVoiceView = (RecordVoiceView) view.findViewById(R.id.recordVoiceView);
        mRecorder = PcmAudioRecorder.getInstance();
        mRecorder.setOnAudioStatusUpdateListener(new PcmAudioRecorder.OnAudioStatusUpdateListener() {
            @Override
            public void onStart() {
                recordVoiceView.initView();
            }

            @Override
            public void onUpdate(double db, long time) {
                // Past 50 s the popup switches from the level meter to a countdown toward 60 s. At
                // 53,500 ms it shows (60000 - 53500) / 1000 = 6.
                if (time > 50000L) {
                    recordVoiceView.setCountdown((int) ((60000L - time) / 1000L));
                } else {
                    // The level is db × 2.2 − 3000, floored at zero, divided by 800 and truncated.
                    // For db 2000 that gives (4400 − 3000) / 800 = 1.75, so level 1; any db up to
                    // about 1363 gives 0.
                    recordVoiceView.setLevel((int) (Math.max(db * 2.2D - 3000.0D, 0.0D) / 800.0D));
                }
            }

            @Override
            public void onStop(long time, String filePath) {
                mVoicePop.dismiss();
                // Clips of one second or less are dropped with a toast, and nothing is uploaded.
                if (time <= 1000L) {
                    Utils.showToast("语音过短不能发送");
                    return;
                }
                // This timestamp names the converted file through getVoiceFilePath and is passed
                // as the first argument of uploadFile. onSuccess later forwards its requestTag as
                // the message id.
                final String msgId = "" + System.currentTimeMillis();
                // Seconds are truncated, so 4,900 ms becomes "4".
                final String voiceTime = "" + time / 1000L;
                final String voiceFilePath = Utils.getVoiceFilePath(msgId);
                //PCM 转成可播放的文件后上传
                new AsyncTask<String, String, Boolean>() {
                    @Override
                    protected Boolean doInBackground(String... strings) {
                        // strings[0] is the recorded PCM path and strings[1] the output file, in
                        // the order passed to execute. The conversion runs off the UI thread.
                        return AudioHandler.audioHandler(strings[0], strings[1]);
                    }

                    @Override
                    protected void onPostExecute(Boolean ok) {
                        // If conversion returns false, nothing is uploaded and no message is
                        // shown.
                        if (ok) {
                            imPersenter.uploadFile(msgId, new File(voiceFilePath), "3", voiceTime);
                        }
                    }
                }.execute(filePath, voiceFilePath);
            }

            @Override
            public void onError() {
                // A recorder error puts the bar back into text-input mode.
                mVoiceText.setVisibility(View.GONE);
                mEditText.setVisibility(View.VISIBLE);
            }
        });
        return this;
    }

    /**
     * 页 0 表情，页 1 功能；再点同一个按钮收起面板并弹出键盘
     */
    private void switchPanel(int page) {
        // If the requested page is already the one showing, the press closes the panel, raises the
        // keyboard and clears both flags.
        boolean shown = page == 0 ? isShowEmotion : isShowAdd;
        if (mEmotionLayout.isShown() && shown) {
            hideEmotionLayout(true);
            isShowEmotion = false;
            isShowAdd = false;
            return;
        }
        // When the panel opens from closed, the keyboard is hidden first and the list scrolls to
        // its end. If the panel is already open on the other page, only the page changes.
        if (!mEmotionLayout.isShown()) {
            hideSoftInput();
            mEmotionLayout.setVisibility(View.VISIBLE);
            scrollToBottom();
        }
        mViewPager.setCurrentItem(page);
        isShowEmotion = page == 0;
        isShowAdd = page == 1;
    }

    private void showEditText() {
        if (mEditText.getVisibility() == View.GONE) {
            mEditText.setVisibility(View.VISIBLE);
            mVoiceText.setVisibility(View.GONE);
        }
    }

    public void hideEmotionLayout(boolean showSoftInput) {
        // This does nothing before setEmotionView or while the panel is hidden, so the keyboard
        // comes up only when a panel actually closed.
        if (mEmotionLayout != null && mEmotionLayout.isShown()) {
            mEmotionLayout.setVisibility(View.GONE);
            if (showSoftInput) {
                showSoftInput();
            }
        }
    }

    private void showSoftInput() {
        mEditText.requestFocus();
        // The show call is posted so it runs after the focus request, on a later pass of the UI
        // thread.
        mEditText.post(new Runnable() {
            @Override
            public void run() {
                mInputManager.showSoftInput(mEditText, 0);
            }
        });
    }

    public void hideSoftInput() {
        // This does nothing before bindToEditText.
        if (mEditText != null) {
            mInputManager.hideSoftInputFromWindow(mEditText.getWindowToken(), 0);
        }
    }

    private void scrollToBottom() {
        if (mRecyclerView == null || mAdapter == null) {
            return;
        }
        // The item count is read when the delayed task runs, 250 ms later. With 10 items it
        // scrolls to position 9; with none it does nothing.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (mAdapter.getItemCount() > 0) {
                    mRecyclerView.smoothScrollToPosition(mAdapter.getItemCount() - 1);
                }
            }
        }, 250);
    }

    private void startRecord() {
        // Recording starts only while the recorder reports INITIALIZING; in any other state the
        // popup shows but nothing is recorded.
        if (PcmAudioRecorder.State.INITIALIZING == mRecorder.getState()) {
            mRecorder.setOutputFile(Utils.getPcmVoiceFilePath());
            mRecorder.prepare();
            mRecorder.start();
        }
    }

    public void stopRecord() {
        // This does nothing before build has created the recorder.
        if (mRecorder != null) {
            mRecorder.stop();
            mRecorder.reset();
        }
    }

    private void sendToActivity(String url, String msgId, String typeCode, String speechLen) {
        Intent intent = new Intent();
        intent.setAction("sendimg");
        // setPackage limits delivery to this app. The receiver reads url, msgId, a fixed state
        // "2", the type code in "te" and the speech length in "sl".
        intent.setPackage(mActivity.getPackageName());
        intent.putExtra("url", url);
        intent.putExtra("msgId", msgId);
        intent.putExtra("state", "2");
        intent.putExtra("te", typeCode);
        intent.putExtra("sl", speechLen);
        mActivity.sendBroadcast(intent);
    }

    @Override
    public void onSuccess(String requestTag, ChatFileBean bean, String speechLen) {
        // A null result, a non-zero code or missing data all count as failure. Only a good result
        // broadcasts the uploaded file's URL with type "y".
        if (bean == null || bean.getCode() != 0 || bean.getData() == null) {
            Utils.showToast("发送失败，请稍后再试");
            return;
        }
        sendToActivity(bean.getData().getUrl(), requestTag, "y", speechLen);
    }

    @Override
    public void onFailure(String requestTag, String message, String code) {
        Utils.showToast("发送失败，请稍后再试");
    }
}
