/*
 * Loads the constitution test questions, lets the view step through them, and submits the chosen
 * answers. init registers the activity with EventBus and onDestroyVu unregisters it. A
 * SelectedAnswerEvent moves the view on to the next question, and a CommitConstitutionEvent starts
 * saveAnswer. saveAnswer relies on checkAndGetAnswer, which both checks the required questions and
 * builds the answer string in the answer field. It then posts that string and, on success, opens
 * MyConstitutionActivity and finishes. The view is given the same question list that is later read
 * for each question's selected answer id at submission.
 */
package com.norroto.syvavel.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.lzy.okgo.model.Response;
import com.norroto.syvavel.R;
import com.norroto.syvavel.mode.entity.ConstitutionQuestion;
import com.norroto.syvavel.mode.entity.ConstitutionQuestionBean;
import com.norroto.syvavel.mode.entity.MyConstitutionBean;
import com.norroto.syvavel.mode.event.CommitConstitutionEvent;
import com.norroto.syvavel.mode.event.ConstitutionTestItemClickEvent;
import com.norroto.syvavel.mode.event.SelectedAnswerEvent;
import com.norroto.syvavel.tool.net.BeanCallback;
import com.norroto.syvavel.tool.net.NetHelper;
import com.norroto.syvavel.tool.util.Util;
import com.norroto.syvavel.ui.base.BasePresenterActivity;
import com.norroto.syvavel.ui.vu.ConstitutionTestVu;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 体质测试
 */

public class ConstitutionTestActivity extends BasePresenterActivity<ConstitutionTestVu> {
    private List<ConstitutionQuestion> dataList;
    /**
     * Serialized answers built by checkAndGetAnswer; reset to empty at the start of every check.
     */
    private String answer;

    @Override
    protected Class<ConstitutionTestVu> getVuClass() {
        return ConstitutionTestVu.class;
    }

    @Override
    protected Activity getActivity() {
        return this;
    }

    @Override
    protected void onBindVu() {
        super.onBindVu();
        init();

    }

    @Override
    protected void afterResume() {

    }

    @Override
    protected void onDestroyVu() {
        super.onDestroyVu();
        // Pairs with the register call in init, so events stop reaching this activity once its
        // view is destroyed.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onClick(View view) {
        setEnable(view);
    }

    private void init() {
        EventBus.getDefault().register(this);

        getData();
    }

    private void getData() {
        // Without network the load silently does nothing; no loading indicator is shown.
        if (!Util.checkNet()) {

            return;
        }
        showLoading();
        NetHelper.getConstitutionQuestions().execute(new BeanCallback<ConstitutionQuestionBean>(ConstitutionQuestionBean.class) {
            @Override
            protected void onSuccess(ConstitutionQuestionBean bean, Response<ConstitutionQuestionBean> response) {
                if (bean != null && bean.suc() && bean.getData() != null) {
                    if (getActivity() == null || getActivity().isFinishing() || vu == null) {
                        return;
                    }
                    dataList = bean.getData().getDataList();
                    vu.setData(dataList);
                } else {
                    showToast(NetHelper.getMsg(bean));
                }
            }

            @Override
            protected void onError(ConstitutionQuestionBean bean, Response<ConstitutionQuestionBean> response) {
                super.onError(bean, response);
                showToast(NetHelper.getMsg(bean));
            }

            @Override
            public void onFinish() {
                super.onFinish();
                hideLoading();
            }
        });
    }

    /**
     * Returns -1 when no questions are loaded, the index of the first required question with no
     * selected answer, or dataList.size() when every required question is answered. Only in that
     * last case is answer filled, with "id,answerId" pairs joined by "|". Example: questions 1 and
     * 2 answered "a" and "b" give "1,a|2,b" and return 2. If question 2 is required and
     * unanswered, it returns 1 and answer stays empty.
     */
    private int checkAndGetAnswer() {
        answer = "";
        if (dataList == null || dataList.isEmpty()) {
            return -1;
        }
        StringBuilder answerBuilder = new StringBuilder();
        int i;
        for (i = 0; i < dataList.size(); i++) {
            if (dataList.get(i).isRequired() && TextUtils.isEmpty(dataList.get(i).getSelectedAnswerId())) {
                return i;
            }
            answerBuilder.append(dataList.get(i).getId());
            answerBuilder.append(",");
            answerBuilder.append(dataList.get(i).getSelectedAnswerId());
            // The separator goes only between pairs, never after the last one.
            if (i < dataList.size() - 1) {
                answerBuilder.append("|");
            }
        }
        answer = answerBuilder.toString();
        return i;
    }

    private void saveAnswer() {
        if (!Util.checkNet()) {
            return;
        }
        int unAnswerIndex = checkAndGetAnswer();
        // No questions are loaded, so nothing is sent and no message is shown.
        if (unAnswerIndex < 0) {
            return;
        }
        // Any index below the size marks an unanswered required question. The index is zero-based,
        // so adding 1 gives the question number shown to the user.
        if (unAnswerIndex < dataList.size()) {
            Util.showToast(String.format(getString(R.string.un_answer_desc),unAnswerIndex+1));
            return;
        }
        showLoading();
        NetHelper.saveConstitutionAnswer(answer).execute(new BeanCallback<MyConstitutionBean>(MyConstitutionBean.class) {
            @Override
            protected void onSuccess(MyConstitutionBean bean, Response<MyConstitutionBean> response) {
                if (bean != null && bean.suc() && bean.getData() != null) {
                    if (getActivity() == null || getActivity().isFinishing() || vu == null) {
                        return;
                    }
                    Util.showToast("提交成功");
                    // After a successful save the result screen is opened, and finish removes the
                    // test screen from the back stack.
                    startActivity(new Intent(ConstitutionTestActivity.this,MyConstitutionActivity.class));
                    finish();
                } else {
                    showToast(NetHelper.getMsg(bean));
                }
            }

            @Override
            protected void onError(MyConstitutionBean bean, Response<MyConstitutionBean> response) {
                super.onError(bean, response);
                showToast(NetHelper.getMsg(bean));
            }

            @Override
            public void onFinish() {
                super.onFinish();
                hideLoading();
            }
        });
    }

    @Subscribe
    public void selectedAnswer(SelectedAnswerEvent event) {
        if (event == null) {
            return;
        }
        if (vu != null) {
            // Scrolls to the item after the one currently open, then opens it, so answering a
            // question moves the user on to the next.
            vu.moveToPosition(vu.getOpenIndex() + 1);
            vu.openNext();
        }
    }

    @Subscribe
    public void constitutionTestItemClick(ConstitutionTestItemClickEvent event) {

    }

    @Subscribe
    public void commitConstitution(CommitConstitutionEvent event) {
        if (event == null) {
            return;
        }
        saveAnswer();
    }
}
