/*
 * Holds the feedback form: a radio group with two type buttons, a text box for the feedback, a
 * phone field and a commit button. The caller supplies the click and checked-change listeners. It
 * calls checkInfo before sending, then reads the trimmed values through getFeedbackInfo and
 * getPhone. checkInfo reports a problem as a toast through the application context.
 */
package com.norroto.syvavel.ui.vu;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.norroto.syvavel.MyApplication;
import com.norroto.syvavel.R;
import com.norroto.syvavel.tool.util.Util;
import com.norroto.syvavel.ui.base.Vu;
import com.norroto.syvavel.ui.view.TitleBarLayout;

/**
 *多意见反馈
 */
public class FeedbackVu implements Vu {
    private View view;
    private Context context;
    @BindView(R.id.titleBarLayout)
    TitleBarLayout titleBarLayout;

    @BindView(R.id.type_symptom)
    RadioButton typeSymptom;
    @BindView(R.id.type_app)
    RadioButton typeApp;
    @BindView(R.id.fontSizeGroup)
    RadioGroup fontSizeGroup;
    @BindView(R.id.feedbackInfo)
    EditText feedbackInfo;
    @BindView(R.id.phone)
    EditText phone;
    @BindView(R.id.commit)
    TextView commit;

    @Override
    public void inflateLayout(LayoutInflater inflater, ViewGroup container) {
        view = inflater.inflate(R.layout.activity_feedback_old, container, false);
        // The binding is not stored, so these fields are never cleared through an unbinder.
        ButterKnife.bind(this, view);
    }

    @Override
    public void init(Context context) {
        this.context = context;
    }

    @Override
    public View getView() {
        return view;
    }

    @Override
    public void registerClickListener(View.OnClickListener clickListener) {
        // Only the commit button receives the shared click listener.
        commit.setOnClickListener(clickListener);
    }

    public void setOnCheckedChangeListener(RadioGroup.OnCheckedChangeListener checkedChangeListener){
        fontSizeGroup.setOnCheckedChangeListener(checkedChangeListener);
    }

    /**
     * 检查反馈信息
     */
    public boolean checkInfo(){
        // Checks run in order and stop at the first failure, so only one toast is shown. Feedback
        // of only spaces counts as empty here and fails.
        if (TextUtils.isEmpty(feedbackInfo.getText().toString().trim())) {
            Util.showToast(MyApplication.getContext().getString(R.string.feedback_info_desc));
            return false;
        } else {
            // This tests the raw text, so a phone of only spaces passes here and then fails the
            // length test after trimming.
            if (TextUtils.isEmpty(phone.getText())) {
                Util.showToast(MyApplication.getContext().getString(R.string.phone_num_hint));
                return false;
            } else {
                String phoneText = phone.getText().toString().trim();
                // Only the length is checked, and only outer spaces are trimmed: "138 0000 0000"
                // has 13 characters and is rejected. Any 11 characters pass this method.
                if (phoneText.length() != 11) {
                    Util.showToast(MyApplication.getContext().getString(R.string.please_input_correct_phone));
                    return false;
                }
            }
        }
        return true;
    }

    public String getFeedbackInfo(){
        // Returns "" for an empty field, otherwise the text with outer whitespace removed.
        return TextUtils.isEmpty(feedbackInfo.getText())?"":feedbackInfo.getText().toString().trim();
    }

    public String getPhone(){
        return TextUtils.isEmpty(phone.getText())?"":phone.getText().toString().trim();
    }
}
