/*
 * Shows the answers of one ConstitutionQuestion as checkable rows and checks only the row whose id
 * matches the question's selected answer id. Checking a row writes that id into the question. On
 * the next UI pass it then redraws every row and posts a SelectedAnswerEvent on the default
 * EventBus. With no question or no answer list the adapter has no rows.
 */
package com.norroto.syvavel.binddata.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import com.norroto.syvavel.binddata.holder.AnswerItemHolder;
import com.norroto.syvavel.mode.entity.ConstitutionQuestion;
import com.norroto.syvavel.mode.event.SelectedAnswerEvent;

import org.greenrobot.eventbus.EventBus;

public class AnswerAdapter extends RecyclerView.Adapter<AnswerItemHolder> {

    private Context context;
    /**
     * This is the same object the caller passed in, so the selected answer id written here is seen
     * by anyone else holding that question.
     */
    private ConstitutionQuestion question;

    /**
     * With this constructor the question stays null, so getItemCount returns 0 and nothing is ever
     * bound.
     */
    public AnswerAdapter(Context context) {
        this.context = context;
    }

    public AnswerAdapter(Context context, ConstitutionQuestion question) {
        this.context = context;
        this.question = question;
    }

    @Override
    public AnswerItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new AnswerItemHolder(LayoutInflater.from(context), parent);
    }

    @Override
    public void onBindViewHolder(final AnswerItemHolder holder, final int position) {
        if (question != null
                && question.getAnswerList() != null
                && holder != null) {
            holder.getAnswer().setText(question.getAnswerList().get(position).getName());
            // The old listener is cleared before setChecked, so restoring a recycled row's state
            // cannot fire a listener bound for another position and overwrite the selection.
            holder.getAnswer().setOnCheckedChangeListener(null);
            // A null or empty selected id leaves every row unchecked. Otherwise only the row with
            // an equal answer id is checked.
            holder.getAnswer().setChecked(!TextUtils.isEmpty(question.getSelectedAnswerId())
                    && question.getSelectedAnswerId().equals(question.getAnswerList().get(position).getId()));
            holder.getAnswer().setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    // Unchecking is ignored, so the selection changes only when some other row
                    // becomes checked.
                    if (isChecked) {
                        question.setSelectedAnswerId(question.getAnswerList().get(position).getId());
                        // The refresh is posted rather than run inline, because notifying
                        // RecyclerView while it is still handling the check change can throw. The
                        // full refresh is what unchecks the previously selected row.
                        holder.getAnswer().post(new Runnable() {
                            @Override
                            public void run() {
                                notifyDataSetChanged();
                                EventBus.getDefault().post(new SelectedAnswerEvent());
                            }
                        });
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return question != null && question.getAnswerList() != null ? question.getAnswerList().size() : 0;
    }
}
