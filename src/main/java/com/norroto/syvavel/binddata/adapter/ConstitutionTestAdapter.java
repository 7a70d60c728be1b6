/*
 * Runs a step-by-step questionnaire with one row per ConstitutionQuestion and one extra row at the
 * end that holds the submit button. Only the question at openIndex shows its answer list, an
 * AnswerAdapter built for that question, so one question is expanded at a time. Tapping a question
 * opens it when the previous question allows moving on, and openNext advances from outside the
 * adapter. Changes go out as EventBus events: ConstitutionTestItemClickEvent when a question is
 * opened, SelectedAnswerEvent from an optional question's skip link, and CommitConstitutionEvent
 * from the submit row.
 */
package com.norroto.syvavel.binddata.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.norroto.syvavel.R;
import com.norroto.syvavel.binddata.holder.CommitItemHolder;
import com.norroto.syvavel.binddata.holder.ConstitutionTestItemHolder;
import com.norroto.syvavel.mode.entity.ConstitutionQuestion;
import com.norroto.syvavel.mode.event.CommitConstitutionEvent;
import com.norroto.syvavel.mode.event.ConstitutionTestItemClickEvent;
import com.norroto.syvavel.mode.event.SelectedAnswerEvent;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ConstitutionTestAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public static final int V_T_CONTENT = 0;
    public static final int V_T_COMMIT = 1;
    private Context context;
    private List<ConstitutionQuestion> dataList;

    /**
     * Index of the expanded question, starting at the first one. Every row is rebound whenever it
     * changes, so the previously open question collapses.
     */
    private int openIndex = 0;

    public ConstitutionTestAdapter(Context context) {
        this.context = context;
    }

    public void setData(List<ConstitutionQuestion> dataList) {
        this.dataList = dataList;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return viewType == V_T_COMMIT ? new CommitItemHolder(LayoutInflater.from(context), parent) :
                new ConstitutionTestItemHolder(LayoutInflater.from(context), parent);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (dataList == null || holder == null) {
            return;
        }
        if (getItemViewType(position) == V_T_COMMIT) {
            ((CommitItemHolder) holder).getCommit().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    EventBus.getDefault().post(new CommitConstitutionEvent());
                }
            });
        }
        else {
            setQuestion(((ConstitutionTestItemHolder) holder).getQuestion(), position);
            ((ConstitutionTestItemHolder) holder).getSelectView().setVisibility(openIndex == position ? View.VISIBLE : View.GONE);
            ((ConstitutionTestItemHolder) holder).getSelectView().setAdapter(new AnswerAdapter(context, dataList.get(position)));
            ((ConstitutionTestItemHolder) holder).getQuestion().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A question opens only when it is the first one, the question before it has a
                    // selected answer, or the question before it is optional. For example, if
                    // question 2 is required and unanswered, tapping question 3 does nothing.
                    // Tapping the question that is already open does nothing either.
                    if ((position == 0) || !TextUtils.isEmpty(dataList.get(position-1).getSelectedAnswerId()) || !dataList.get(position-1).isRequired()) {
                        if (position != openIndex) {
                            openIndex = position;
                            EventBus.getDefault().post(new ConstitutionTestItemClickEvent(position));
                            notifyDataSetChanged();
                        }
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // Adds one row for submit: 5 questions give 6 rows, and the submit row sits at position 5.
        return dataList != null ? dataList.size() + 1 : 0;
    }

    @Override
    public int getItemViewType(int position) {
        return (dataList != null && position == dataList.size()) ? V_T_COMMIT : V_T_CONTENT;
    }

    /**
     * Required questions show just the name. Optional ones append the can_skip_desc text after the
     * name as a red link with no underline.
     */
    private void setQuestion(TextView view, final int position) {
        if (dataList.get(position).isRequired()) {
            // Clears link handling left behind by an optional question that used this recycled
            // view before.
            view.setMovementMethod(null);
            view.setText(dataList.get(position).getName());
        }
        else {
            view.setMovementMethod(LinkMovementMethod.getInstance());
            SpannableStringBuilder style = new SpannableStringBuilder();
            style.append(dataList.get(position).getName());
            style.append(context.getString(R.string.can_skip_desc));
            ClickableSpan clickableSpan = new ClickableSpan() {
                @Override
                public void onClick(View view) {
                    // The skip link acts only on the open question, where it posts
                    // SelectedAnswerEvent. On collapsed rows it does nothing.
                    if (position == openIndex) {
                        EventBus.getDefault().post(new SelectedAnswerEvent());
                    }
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    super.updateDrawState(ds);
                    ds.setUnderlineText(false);
                }
            };
            style.setSpan(clickableSpan, dataList.get(position).getName().length(), style.length(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            ForegroundColorSpan fSpan = new ForegroundColorSpan(ContextCompat.getColor(context, R.color.red_font_color));
            style.setSpan(fSpan, dataList.get(position).getName().length(), style.length(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            view.setText(style);
        }
    }

    /**
     * Expands the next index and rebinds all rows, skipping the previous-answer check that a tap
     * goes through.
     */
    public void openNext() {
        openIndex++;
        notifyDataSetChanged();
    }

    public int getOpenIndex() {
        return openIndex;
    }
}
