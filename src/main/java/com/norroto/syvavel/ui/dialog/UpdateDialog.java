/*
 * Shows an update prompt whose buttons report the user's choice to an UpdateListener, and can
 * switch in place to a progress display. Views are bound in onCreateView, so the text and
 * visibility setters only take effect once the dialog has been created and do nothing before that.
 * showCancel decides whether the prompt can be skipped: hiding cancel also blocks touch-outside
 * and the back key. Tapping update leaves the dialog open, where showProgressBar and setProgress
 * can then turn it into a progress view.
 */
package com.norroto.syvavel.ui.dialog;

import android.content.Context;
import android.text.method.ScrollingMovementMethod;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.flyco.animation.BounceEnter.BounceTopEnter;
import com.flyco.animation.SlideExit.SlideBottomExit;
import com.flyco.dialog.widget.base.BaseDialog;
import com.norroto.syvavel.R;

public class UpdateDialog extends BaseDialog<UpdateDialog> implements View.OnClickListener {

    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.content)
    TextView content;
    @BindView(R.id.divider)
    View divider;
    @BindView(R.id.cancel)
    TextView cancel;
    @BindView(R.id.update)
    TextView update;
    @BindView(R.id.progressBar)
    ProgressBar progressBar;
    @BindView(R.id.hDivider)
    View hDivider;
    private Context context;
    private UpdateListener updateListener;
    /**
     * True when cancel is hidden; onKeyDown then swallows the back key.
     */
    private boolean mustUpdate;

    public UpdateDialog(Context context, UpdateListener updateListener) {
        super(context);
        this.context = context;
        this.updateListener = updateListener;

    }

    /**
     * Replaces the listener given to the constructor; with null, both buttons report nothing,
     * though cancel still dismisses.
     */
    public void setConfirmListener(UpdateListener updateListener) {
        this.updateListener = updateListener;
    }

    public void setTitle(String titleInfo) {
        // Null until onCreateView binds the views, so text set before then is dropped.
        if (title != null) {
            title.setText(titleInfo);
        }
    }

    public void setContentInfo(String contentInfo) {
        if (content != null) {
            content.setText(contentInfo);
        }
    }

    public void setCancelText(String cancelText) {
        if (cancel != null) {
            cancel.setText(cancelText);
        }
    }

    public void setUpdateText(String updateText) {
        if (update != null) {
            update.setText(updateText);
        }
    }


    /**
     * mustUpdate and touch-outside are set even before the views are bound, while the visibility
     * change is skipped in that case.
     */
    public void showCancel(boolean show) {
        if (cancel != null && divider != null) {
            cancel.setVisibility(show ? View.VISIBLE : View.GONE);
            divider.setVisibility(show ? View.VISIBLE : View.GONE);
        }
        this.mustUpdate = !show;
        setCanceledOnTouchOutside(show);
    }

    public void showProgressBar(boolean show) {
        if (progressBar != null && content != null) {
            // Shows either the notes, update button and divider or the progress bar, and swaps the
            // title between the in-progress label and the notes label.
            content.setVisibility(show ? View.GONE : View.VISIBLE);
            update.setVisibility(show ? View.GONE : View.VISIBLE);
            hDivider.setVisibility(show ? View.GONE : View.VISIBLE);
            progressBar.setVisibility(show ? View.VISIBLE : View.GONE);
            title.setText(show ? "正在更新" : "更新说明");
        }
    }

    /**
     * The value is read on the progress bar's own max scale.
     */
    public void setProgress(int progress) {
        if (progressBar != null) {
            progressBar.setProgress(progress);
        }
    }

    @Override
    public View onCreateView() {
        showAnim(new BounceTopEnter());
        dismissAnim(new SlideBottomExit());
        View inflate = View.inflate(context, R.layout.dialog_update, null);
        ButterKnife.bind(this, inflate);
        return inflate;
    }

    @Override
    public void setUiBeforShow() {
        // Lets long update notes scroll inside the content TextView.
        content.setMovementMethod(ScrollingMovementMethod.getInstance());
        // Both buttons route to this class's onClick rather than through ButterKnife click
        // bindings.
        cancel.setOnClickListener(this);
        update.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.cancel:
                if (updateListener != null) {
                    updateListener.update(false);
                }
                dismiss();
                break;
            // Reports true but does not dismiss; closing is left to the listener.
            case R.id.update:
                if (updateListener != null) {
                    updateListener.update(true);
                }
                break;
            default:
                break;
        }
    }

    public interface UpdateListener {

        public void update(boolean isUpdate);
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Consuming back when mustUpdate is set keeps a forced prompt open; other keys and
        // optional prompts go on to BaseDialog.
        if (keyCode == KeyEvent.KEYCODE_BACK && mustUpdate) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
