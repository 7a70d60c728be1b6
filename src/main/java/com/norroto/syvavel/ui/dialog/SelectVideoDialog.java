/*
 * Lets the user choose between recording a new video and picking an existing one, and reports the
 * choice as a boolean. onCreateView inflates dialog_select_video and fills the two annotated
 * fields through ButterKnife. setUiBeforShow then routes taps on both fields to onClick, which
 * notifies the optional listener and always dismisses.
 */
package com.norroto.syvavel.ui.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.flyco.animation.BounceEnter.BounceTopEnter;
import com.flyco.animation.SlideExit.SlideBottomExit;
import com.flyco.dialog.widget.base.BaseDialog;
import com.norroto.syvavel.R;

public class SelectVideoDialog extends BaseDialog<SelectVideoDialog> implements View.OnClickListener {


    private Context context;
    private SelectVideoListener listener;
    /**
     * Package-private so SelectVideoDialog_ViewBinding can assign it directly.
     */
    @BindView(R.id.recordVideo)
    TextView recordVideo;
    @BindView(R.id.selectVideo)
    TextView selectVideo;

    public interface SelectVideoListener {
        void selectVideo(boolean select);
    }

    public SelectVideoDialog(Context context, SelectVideoListener listener) {
        super(context);
        this.context = context;
        this.listener = listener;
    }

    @Override
    public View onCreateView() {
        showAnim(new BounceTopEnter());
        dismissAnim(new SlideBottomExit());
        View inflate = View.inflate(context, R.layout.dialog_select_video, null);
        ButterKnife.bind(this, inflate);
        return inflate;
    }

    @Override
    public void setUiBeforShow() {
        recordVideo.setOnClickListener(this);
        selectVideo.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // true means the selectVideo view was tapped and false the recordVideo view. With no
        // listener the popup just closes.
        if (listener != null)
            listener.selectVideo(v.getId() == R.id.selectVideo);
        dismiss();
    }
}
