/*
 * Renders one received chat message as a text, image or voice row and forwards taps to the chat's
 * onItemClickListener. setData decides whether to show a date header by comparing this message's
 * time with the previous entry in the given list, which it indexes with the holder's data
 * position, so it is expected to be the same list the adapter shows. The content kind is chosen by
 * which field of the message is set. Voice rows are recorded in beanList with their position, so
 * that a broadcast handled through onNext can start playback, mark the item read and refresh it
 * through the adapter.
 */
package com.norroto.syvavel.ui.adapter.holder;

import android.content.Context;
import android.content.IntentFilter;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.norroto.syvavel.R;
import com.norroto.syvavel.bean.MessageInfo;
import com.norroto.syvavel.ui.adapter.ChatAdapter;
import com.norroto.syvavel.ui.broadcast.YuYReceiver;
import com.norroto.syvavel.ui_view.BubbleImageView;
import com.norroto.syvavel.ui_view.GifTextView;
import com.norroto.syvavel.util.AppUtil;
import com.norroto.syvavel.util.GlideUtil;
import com.norroto.syvavel.util.LogUtil;
import com.norroto.syvavel.util.StringUtil;
import com.norroto.syvavel.util.Utils;

import java.util.ArrayList;
import java.util.List;

public class ChatAcceptViewHolder extends BaseViewHolder<MessageInfo> implements YuYReceiver.YuYView {
    @BindView(R.id.chat_item_date)
    TextView chatItemDate;
    @BindView(R.id.chat_item_header)
    ImageView chatItemHeader;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.chat_item_content_image)
    BubbleImageView chatItemContentImage;
    @BindView(R.id.chat_item_content_text)
    GifTextView chatItemContentText;
    @BindView(R.id.chat_item_voice)
    ImageView chatItemVoice;
    @BindView(R.id.chat_item_layout_content)
    LinearLayout chatItemLayoutContent;
    @BindView(R.id.img_red)
    ImageView imgRed;
    @BindView(R.id.chat_item_voice_time)
    TextView chatItemVoiceTime;
    /**
     * Parsed stamps of this message and the previous one, overwritten on every bind.
     */
    private long curMsgTime;
    private long preTime;
    private ChatAdapter.onItemClickListener onItemClickListener;
    private String userId = "";
    private Handler handler;
    private RecyclerArrayAdapter adapter;
    private Context context;
    private List<MessageInfo> list;
    private MessageInfo messageInfo;

    public ChatAcceptViewHolder(ViewGroup parent, ChatAdapter.onItemClickListener onItemClickListener
            , Handler handler, RecyclerArrayAdapter adapter, Context context, List<MessageInfo> list) {
        // The base constructor inflates item_chat_accept into the parent; ButterKnife.bind then
        // fills the @BindView fields, so those views are usable only after this call.
        super(parent, R.layout.item_chat_accept);
        ButterKnife.bind(this, itemView);
        this.onItemClickListener = onItemClickListener;
        this.handler = handler;
        this.adapter = adapter;
        this.context = context;
        this.list = list;
        // Each holder registers its own receiver on the given context; it is released when the
        // chat list (parent) leaves the window, as it does when the screen is destroyed.
        final YuYReceiver yuYReceiver = new YuYReceiver(context, this);
        IntentFilter intentFilter = new IntentFilter();
        // The receiver reacts to the "yuy" action only.
        intentFilter.addAction("yuy");
        context.registerReceiver(yuYReceiver, intentFilter);
        parent.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                // The listener removes itself so that the unregister runs at most once per holder.
                v.removeOnAttachStateChangeListener(this);
                context.unregisterReceiver(yuYReceiver);
            }
        });
    }

    @Override
    public void setData(final MessageInfo data) {
        // Emptied on every bind so a reused holder never keeps the previous message's voice entry;
        // afterwards it holds at most one entry.
        beanList.clear();
        messageInfo = data;
        if (data != null) {

            try {
                // With an empty list no header is shown at all.
                if (list.size() == 0) {
                    chatItemDate.setVisibility(View.GONE);
                } else {
                    if (TextUtils.isEmpty(data.getTime())) {
                        chatItemDate.setVisibility(View.GONE);
                    } else {

                        chatItemDate.setVisibility(View.VISIBLE);
                        // Times containing both "-" and ":" are parsed as dates by
                        // Utils.dateToStamp; anything else is parsed as a numeric stamp, and a
                        // non-number throws into the catch below.
                        if (data.getTime().contains("-") && data.getTime().contains(":")) {
                            curMsgTime = Utils.dateToStamp(data.getTime());
                        } else {
                            curMsgTime = Long.parseLong(data.getTime());
                        }
                        // The first message in the list always shows its date.
                        if (getDataPosition() == 0) {
                            chatItemDate.setVisibility(View.VISIBLE);
                            chatItemDate.setText(Utils.getDateStr(curMsgTime));
                        } else {
                            if (list.get(getDataPosition() - 1).getTime().contains("-") && list.get(getDataPosition() - 1).getTime().contains(":")) {
                                preTime = Utils.dateToStamp(list.get(getDataPosition() - 1).getTime());
                            } else {
                                preTime = Long.parseLong(list.get(getDataPosition() - 1).getTime());
                            }
                            //获取当前时间-上一条时间>5分钟
                            if ((curMsgTime - preTime) > 5 * 60 * 1000) {
                                chatItemDate.setText(Utils.getDateStr(curMsgTime));
                            } else {
                                chatItemDate.setVisibility(View.GONE);
                            }
                        }
                    }
                }

            } catch (Exception e) {
                // Any parse or lookup error hides the header and logs instead of failing the whole
                // bind.
                chatItemDate.setVisibility(View.GONE);
                LogUtil.e("设置时间异常:" + e.getMessage());
            }
            GlideUtil.imgLoad(data.getHeader(), chatItemHeader);
            tvName.setText(data.getName());
            chatItemHeader.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A tap on the avatar reports the sender id.
                    onItemClickListener.onHeaderClick(data.getId());
                }
            });
            // The kind is chosen in priority order: text if content is set, else image if an image
            // url is set, else voice if a file path is set. Each branch sets the visibility of all
            // six content views, because the holder may still show another kind from its last
            // binding.
            if (data.getContent() != null) {
                if (!StringUtil.isEmpty(new AppUtil().getTvSize()))
                    chatItemContentText.setTextSize(Integer.parseInt(new AppUtil().getTvSize()));
                chatItemContentText.setSpanText(handler, data.getContent(), false, context);
                chatItemVoice.setVisibility(View.GONE);
                chatItemContentText.setVisibility(View.VISIBLE);
                // Clears a tap listener left from an earlier voice binding so tapping text does
                // not start playback.
                chatItemLayoutContent.setOnClickListener(null);
                chatItemLayoutContent.setVisibility(View.VISIBLE);
                chatItemVoiceTime.setVisibility(View.GONE);
                chatItemContentImage.setVisibility(View.GONE);
                imgRed.setVisibility(View.GONE);
                chatItemLayoutContent.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        // A long press reports the message with the kind marker "w" and its text
                        // as the payload.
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
                imgRed.setVisibility(View.GONE);
                GlideUtil.imgLoad(data.getImageUrl(), chatItemContentImage);
                chatItemContentImage.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // An image tap passes the image view and the current position, read when
                        // the tap happens.
                        onItemClickListener.onImageClick(chatItemContentImage, getDataPosition());
                    }
                });
                chatItemContentImage.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        // Image long presses use the marker "t" and send the image url as the
                        // payload.
                        onItemClickListener.onMsgClick(v, data.getContent(), data.getMsgId(), "t", data.getImageUrl());
                        return true;
                    }
                });
            } else if (data.getFilepath() != null) {
                // Records the voice icon with its message id and position so onNext can find it
                // when a broadcast names this position.
                Bean bean = new Bean();
                bean.setImageView(chatItemVoice);
                bean.setMsgid(data.getMsgId());
                bean.setPos(getDataPosition());
                beanList.add(bean);
                chatItemVoice.setVisibility(View.VISIBLE);
                chatItemLayoutContent.setVisibility(View.VISIBLE);
                chatItemContentText.setVisibility(View.GONE);
                chatItemVoiceTime.setVisibility(View.VISIBLE);
                chatItemContentImage.setVisibility(View.GONE);
                // Shows the voice duration followed by a mark.
                chatItemVoiceTime.setText(data.getVoiceTime() + "″");
                // The unread dot follows the message's read flag.
                if (data.isRead()) {
                    imgRed.setVisibility(View.GONE);
                } else {
                    imgRed.setVisibility(View.VISIBLE);
                }
                chatItemLayoutContent.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onItemClickListener.onVoiceClick(chatItemVoice, getDataPosition(), data.getMsgId(), data.getId());
                        imgRed.setVisibility(View.GONE);
                        // Marking the message read keeps the dot hidden when the row is bound
                        // again.
                        data.setRead(true);
                    }
                });
                chatItemLayoutContent.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        // Voice long presses use the marker "y" with the image url field as the
                        // payload.
                        onItemClickListener.onMsgClick(v, data.getContent(), data.getMsgId(), "y", data.getImageUrl());
                        return true;
                    }
                });
            }


        }
    }

    /**
     * Field initializers run before the constructor body, so this list exists before the first
     * setData.
     */
    List<Bean> beanList = new ArrayList<>();

    /**
     * Handles a broadcast for a position. For each recorded voice entry at that position it starts
     * playback, marks the item at that position read and refreshes that item. Out-of-range indexes
     * are caught and printed.
     */
    @Override
    public void onNext(int position) {
        try {
            for (int i = 0; i < beanList.size(); i++) {
                // Only the entry whose recorded position equals the broadcast position reacts; any
                // other position does nothing.
                if (beanList.get(i).getPos() == position) {
                    onItemClickListener.onVoiceClick(beanList.get(i).getImageView(), position, beanList.get(i).getMsgid(), messageInfo.getId());
                    imgRed.setVisibility(View.GONE);
                    // The read flag is set on the shared list entry so the refreshed row hides its
                    // dot.
                    list.get(position).setRead(true);
                    adapter.notifyItemChanged(position);
                }
            }
        } catch (IndexOutOfBoundsException e) {
            e.printStackTrace();
        }


    }

    /**
     * Pairs a voice icon view with the message position and id it was bound for.
     */
    class Bean {
        ImageView imageView;
        int pos;
        String msgid;

        public ImageView getImageView() {
            return imageView;
        }

        public void setImageView(ImageView imageView) {
            this.imageView = imageView;
        }

        public int getPos() {
            return pos;
        }

        public void setPos(int pos) {
            this.pos = pos;
        }

        public String getMsgid() {
            return msgid;
        }

        public void setMsgid(String msgid) {
            this.msgid = msgid;
        }
    }
}
