/*
 * Binds one outgoing chat message to the send-side row: a date header, the sender avatar, one of
 * three bodies (text, image or voice) and a send-state indicator. setData first decides whether to
 * show the date by comparing this message's time with the previous entry in the shared message
 * list. It then picks the body by checking content, image URL and file path in that order. Every
 * tap and long press is routed back through the adapter's click listener, using the message fields
 * captured when the row was bound.
 */
package com.norroto.syvavel.ui.adapter.holder;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.norroto.syvavel.R;
import com.norroto.syvavel.bean.MessageInfo;
import com.norroto.syvavel.ui.adapter.ChatAdapter;
import com.norroto.syvavel.ui_view.BubbleImageView;
import com.norroto.syvavel.ui_view.GifTextView;
import com.norroto.syvavel.util.AppUtil;
import com.norroto.syvavel.util.GlideUtil;
import com.norroto.syvavel.util.LogUtil;
import com.norroto.syvavel.util.StringUtil;
import com.norroto.syvavel.util.Utils;

import java.util.List;

public class ChatSendViewHolder extends BaseViewHolder<MessageInfo> {


    @BindView(R.id.chat_item_date)
    TextView chatItemDate;
    @BindView(R.id.chat_item_voice)
    ImageView chatItemVoice;
    @BindView(R.id.chat_item_voice_time)
    TextView chatItemVoiceTime;
    @BindView(R.id.chat_item_content_image)
    BubbleImageView chatItemContentImage;
    /**
     * Must be non-null, because each click handler below calls it directly.
     */
    private ChatAdapter.onItemClickListener onItemClickListener;
    /**
     * Passed to GifTextView.setSpanText each time a text body is bound.
     */
    private Handler handler;
    /**
     * curMsgTime and preTime hold epoch milliseconds for this message and the one before it; both
     * are recomputed on every bind and only carry values between steps of setData.
     */
    private long curMsgTime;
    private long preTime;
    private Context context;

    @BindView(R.id.chat_item_header)
    ImageView chatItemHeader;
    @BindView(R.id.chat_item_content_text)
    GifTextView chatItemContentText;
    @BindView(R.id.chat_item_layout_content)
    LinearLayout chatItemLayoutContent;
    @BindView(R.id.chat_item_layout)
    RelativeLayout chatItemLayout;
    @BindView(R.id.chat_item_progress)
    ProgressBar chatItemProgress;
    @BindView(R.id.chat_item_fail)
    ImageView chatItemFail;

    /**
     * The adapter's message list, read at index getDataPosition() - 1 to find the previous
     * message's time.
     */
    private List<MessageInfo> list;

    /**
     * ButterKnife.bind must run after super, since itemView only exists once the base holder has
     * inflated item_chat_send.
     */
    public ChatSendViewHolder(ViewGroup parent, ChatAdapter.onItemClickListener onItemClickListener, Handler handler,
                              Context context, List<MessageInfo> list) {
        super(parent, R.layout.item_chat_send);
        ButterKnife.bind(this, itemView);
        this.onItemClickListener = onItemClickListener;
        this.handler = handler;
        this.context = context;
        this.list = list;

    }

    /**
     * A null message is ignored, so the views keep whatever the previous bind of this recycled
     * holder left in them.
     */
    @Override
    public void setData(final MessageInfo data) {
        if (data != null) {
            //处理时间
            try {
                // An empty list hides the date whatever the message's own time is.
                if (list.size() == 0) {
                    chatItemDate.setVisibility(View.GONE);
                } else if (TextUtils.isEmpty(data.getTime())) {
                    chatItemDate.setVisibility(View.GONE);
                } else {
                    chatItemDate.setVisibility(View.VISIBLE);
                    // 日期格式的时间转为时间戳，否则按毫秒数解析
                    if (data.getTime().contains("-") && data.getTime().contains(":")) {
                        // A time containing both "-" and ":" is treated as a formatted date; any
                        // other value must be a decimal millisecond count, or parseLong throws and
                        // the catch below hides the date.
                        curMsgTime = Utils.dateToStamp(data.getTime());
                    } else {
                        curMsgTime = Long.parseLong(data.getTime());
                    }


                    // The first item in the list always shows its date.
                    if (getDataPosition() == 0) {//显示时间
                        chatItemDate.setVisibility(View.VISIBLE);
                        chatItemDate.setText(Utils.getDateStr(curMsgTime));
                    } else {
                        // The previous message's time is parsed by the same rule as the current
                        // one.
                        if (list.get(getDataPosition() - 1).getTime().contains("-") && list.get(getDataPosition() - 1).getTime().contains(":")) {
                            preTime = Utils.dateToStamp(list.get(getDataPosition() - 1).getTime());
                        } else {
                            preTime = Long.parseLong(list.get(getDataPosition() - 1).getTime());
                        }
                        // The date shows only when more than five minutes (300000 ms) separate the
                        // two messages. For example, 10:00:00 then 10:04:59 hides it and 10:05:01
                        // shows it; a gap of exactly 300000 ms also hides it because the
                        // comparison is strict.
                        if ((curMsgTime - preTime) > 5 * 60 * 1000) {
                            chatItemDate.setText(Utils.getDateStr(curMsgTime));
                        } else {
                            chatItemDate.setVisibility(View.GONE);
                        }
                    }
                }
            } catch (Exception e) {
                // A parse failure is logged and the date view is hidden.
                chatItemDate.setVisibility(View.GONE);
                LogUtil.e("设置时间异常:" + e.getMessage());
            }

            // The avatar click reports the message's id, not its position.
            GlideUtil.imgLoad(data.getHeader(), chatItemHeader);
            chatItemHeader.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onItemClickListener.onHeaderClick(data.getId());
                }
            });
            // Non-null content wins, then image URL, then file path. If all three are null, the
            // body views keep their previous visibility and listeners.
            if (data.getContent() != null) {
                // The stored font size is applied only when present; it must be an integer string,
                // since an exception from parseInt is not caught here.
                if (!StringUtil.isEmpty(new AppUtil().getTvSize())) {
                    chatItemContentText.setTextSize(Integer.parseInt(new AppUtil().getTvSize()));
                }
                chatItemContentText.setSpanText(handler, data.getContent(), false, context);
                // Clears a voice click listener that a previous bind of this holder may have set
                // on the same layout.
                chatItemLayoutContent.setOnClickListener(null);
                chatItemVoice.setVisibility(View.GONE);
                chatItemContentText.setVisibility(View.VISIBLE);
                chatItemLayoutContent.setVisibility(View.VISIBLE);
                chatItemVoiceTime.setVisibility(View.GONE);
                chatItemContentImage.setVisibility(View.GONE);
                chatItemLayoutContent.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        // The fourth argument tags the message kind: "w" for text, "t" for image
                        // and "y" for voice. The last argument is the payload for that kind.
                        onItemClickListener.onMsgClick(v, data.getContent(), data.getMsgId(), "w", data.getContent());
                        return true;
                    }
                });
            } else if (data.getImageUrl() != null) {
                chatItemVoice.setVisibility(View.GONE);
                chatItemLayoutContent.setVisibility(View.GONE);
                chatItemVoiceTime.setVisibility(View.GONE);
                chatItemContentText.setVisibility(View.GONE);
                chatItemContentImage.setVisibility(View.VISIBLE);
                GlideUtil.imgLoad(data.getImageUrl(), chatItemContentImage);
                chatItemContentImage.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // getDataPosition is read at click time, so it reflects the holder's
                        // current position in the list.
                        onItemClickListener.onImageClick(chatItemContentImage, getDataPosition());
                    }
                });
                chatItemContentImage.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        onItemClickListener.onMsgClick(v, data.getContent(), data.getMsgId(), "t", data.getImageUrl());
                        return true;
                    }
                });
            } else if (data.getFilepath() != null) {
                chatItemVoice.setVisibility(View.VISIBLE);
                chatItemLayoutContent.setVisibility(View.VISIBLE);
                chatItemContentText.setVisibility(View.GONE);
                chatItemVoiceTime.setVisibility(View.VISIBLE);
                chatItemContentImage.setVisibility(View.GONE);
                // Voice length followed by a double-prime mark, for example 12″.
                chatItemVoiceTime.setText(data.getVoiceTime() + "″");
                chatItemLayoutContent.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        onItemClickListener.onVoiceClick(chatItemVoice, getDataPosition(), data.getMsgId(), data.getId());
                    }
                });

                chatItemLayoutContent.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        onItemClickListener.onMsgClick(v, data.getContent(), data.getMsgId(), "y", data.getFilepath());
                        return true;
                    }
                });
            }
            // 发送状态：1 发送中，2 成功，3 失败
            switch (data.getSendState()) {
                case 1:
                    chatItemProgress.setVisibility(View.VISIBLE);
                    chatItemFail.setVisibility(View.GONE);
                    break;
                case 2:
                    chatItemProgress.setVisibility(View.GONE);
                    chatItemFail.setVisibility(View.GONE);
                    break;
                case 3:
                    chatItemProgress.setVisibility(View.GONE);
                    chatItemFail.setVisibility(View.VISIBLE);
                    break;
            }
        }
    }
}
