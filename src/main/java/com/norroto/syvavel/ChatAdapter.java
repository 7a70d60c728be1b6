/*
 * Binds a list of MessageInfo records into chat rows of a RecyclerView, all built from one item
 * layout whose system, left and right sections are switched on or off per row. onBindViewHolder
 * picks the section from the record's type, then a message-type code picks which content views
 * inside that section are visible and fills them: formatted text, a sized image, a voice bar with
 * duration and play animation, a video thumbnail, a parsed share card or a live-class card. Taps
 * and long presses are forwarded to the OnClick listener given to setOnClick, and are dropped
 * while it is null. Image sizes are computed from the loaded bitmap and remembered per URL so a
 * rebind keeps the same cell size. Video thumbnails come from a stored file, a Glide load or a
 * background thread whose result is posted back through the adapter's handler and applied only if
 * the view still carries the same video URL as its tag.
 */
package com.norroto.syvavel;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.AnimationDrawable;
import android.os.Environment;
import android.os.Handler;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.util.Linkify;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.norroto.syvavel.bean.LiveMsgContent;
import com.norroto.syvavel.bean.MessageInfo;
import com.norroto.syvavel.bean.ShareMsg;
import com.norroto.syvavel.db.model.VideoThumbModel;
import com.norroto.syvavel.mode.entity.NewShareMsg;
import com.norroto.syvavel.tool.util.LogUtil;
import com.norroto.syvavel.ui_view.BubbleImageView;
import com.norroto.syvavel.ui_view.GifTextView;
import com.norroto.syvavel.util.BitmapCompress;
import com.norroto.syvavel.util.Constants;
import com.norroto.syvavel.util.GlideUtil;
import com.norroto.syvavel.util.ScreenHelper;
import com.norroto.syvavel.util.Utils;

import java.io.File;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;

public class ChatAdapter extends RecyclerView.Adapter<ChatAdapter.MyHolder> {
    public static final String LOCAL_FILE_PREFIX = "/storage/emulated/0";
    /**
     * Bounds in pixels, converted from dp once when the class loads; setSizeFor and setSize scale
     * a bitmap so that it fits inside a MAX_WIDTH by MAX_HEIGHT box while keeping its aspect
     * ratio.
     */
    public static final float MAX_WIDTH = Utils.dp2px(160);
    public static final float MAX_HEIGHT = Utils.dp2px(160);
    /**
     * Fixed box for bitmaps taller than the screen: such images are drawn at exactly
     * MAX_LONG_WIDTH by MAX_LONG_HEIGHT whatever their real proportions, instead of being shrunk
     * by ratio.
     */
    public static final float MAX_LONG_WIDTH = Utils.dp2px(90);
    public static final float MAX_LONG_HEIGHT = Utils.dp2px(160);
    private long curMsgTime;
    // 语音动画
    private int animationRes = 0;
    /**
     * Resource id of the idle voice icon set on the most recent non-playing voice row; like
     * animationRes and animationDrawable it is one field shared by every row and is overwritten on
     * each such bind.
     */
    private int res = 0;
    /**
     * Animation started for the most recently bound voice row whose message reports isPlay; a
     * later playing row replaces it, so it refers to at most one row at a time, not to every
     * animating icon.
     */
    private AnimationDrawable animationDrawable = null;
    /**
     * Callbacks the hosting screen implements to act on row gestures; each is invoked only from
     * listeners set in onBindViewHolder and only while a listener has been set.
     */
    public interface OnClick {
        void onHeaderClick(String userId);
        void onHeaderLongClick(String userId, String name, String header);
        /**
         * Sent on long press. The type argument is "w" from text rows, "t" from image rows, "y"
         * from voice rows and "v" from video rows; filepath gets the message content for text, the
         * image URL for image and video, and the voice file path for voice. Left-side rows pass
         * true for self and right-side rows pass false, and isPlay is true only from voice rows.
         */
        void onMsgClick(View v, String data, String msgId, String type, String filepath, boolean self, boolean isPlay, String hxUserId);
        void onImageClick(View v, int position);
        /**
         * Fired by taps on received (left) voice rows; sent (right) voice rows call
         * onRightVoiceClick with the same arguments.
         */
        void onVoiceClick(int position, String msgId, String id);
        void onRightVoiceClick(int position, String msgId, String id);
        void onVideoClick(String path, int position, String msgId, String id);
        /**
         * Receives the ShareMsg parsed for the row, which is null when the message content parsed
         * to null.
         */
        void onShareClick(int position, ShareMsg shareMsg);
        void resendMsg(MessageInfo messageInfo);
        void onLiveClassClick(String classroomId);
        void onNewShareClick(int position, NewShareMsg shareMsg);
    }

    Context context;
    /**
     * Text size in pixels, applied to both message text views in every MyHolder constructor; it is
     * set only by the adapter constructor, so all rows share one size.
     */
    private int textsize;
    /**
     * Backing data, held by reference rather than copied, so edits to the caller's list appear
     * once a notify method runs; getItemCount reads it without a null check, so it must not be
     * null while the adapter is attached.
     */
    List<MessageInfo> list;
    LayoutInflater inflater;
    /**
     * Created on the thread that builds the adapter and bound to that thread's looper;
     * loadVideoThumb posts thumbnail results through it, so building the adapter on the main
     * thread makes those results land on the UI thread.
     */
    public Handler handler;
    OnClick onClick;
    private long preTime;
    /**
     * Maps an image URL to the display size setSizeFor computed for it, so a rebind can size the
     * cell before the image loads. Being a Hashtable it rejects null keys: a null URL reaching
     * setImg throws NullPointerException, which the catch in onBindViewHolder swallows.
     */
    private Map<String, BE> hasChangeSizeImageMap;

    /**
     * Stores the given list and prepares the inflater, the handler and an empty size cache;
     * nothing is bound until RecyclerView asks for holders.
     */
    public ChatAdapter(Context context, int textsize, List<MessageInfo> list) {
        this.context = context;
        this.textsize = textsize;
        this.list = list;
        inflater = LayoutInflater.from(context);
        handler = new Handler();
        preTime = 0;
        hasChangeSizeImageMap = new Hashtable<>();
    }

    /**
     * Swaps in a new list and rebinds every visible row.
     */
    public void setData(List<MessageInfo> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    /**
     * Swaps in a new list but rebinds only the given position; other visible rows keep their old
     * content until RecyclerView rebinds them, so this suits a new list whose other entries are
     * unchanged.
     */
    public void setData(List<MessageInfo> list, int position) {
        this.list = list;
        notifyItemChanged(position);
    }

    /**
     * Marks the message read in the model only; the unread dot on a left voice row stays visible
     * until that row is rebound, for example through setData or a notify call.
     */
    public void setGone(int postion) {
        list.get(postion).setRead(true);
    }

    /**
     * Every row inflates the same item_chat layout whatever the viewType; onBindViewHolder shows
     * the system, left or right section of it as needed.
     */
    @Override
    public ChatAdapter.MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_chat, parent, false);
        return new MyHolder(view);
    }

    /**
     * Binds one row in two steps: a date header, then a section chosen by the record type with
     * content views chosen by the message-type code. Every listener captures the bind-time
     * position and reads list.get(position) when fired, so a click reports whichever record sits
     * at that index at click time. Any exception during binding, such as malformed share JSON, is
     * printed and leaves the row as far as it got.
     */
    @Override
    public void onBindViewHolder(final ChatAdapter.MyHolder holder, final int position) {
        // With no list or holder there is nothing to bind.
        if (list == null || holder == null)
            return;
        try {
            // The date header appears only for records whose showMsgTime text is non-empty;
            // otherwise it is hidden so a recycled row does not keep another message's date.
            if (!TextUtils.isEmpty(list.get(position).getShowMsgTime())) {
                holder.chatItemDate.setText(list.get(position).getShowMsgTime());
                holder.chatItemDate.setVisibility(View.VISIBLE);
            } else {
                holder.chatItemDate.setVisibility(View.GONE);
            }

            // Holders are recycled, so each case hides the sections it does not use; a type
            // matching none of the three constants leaves all sections as the previous bind left
            // them.
            switch (list.get(position).getType()) {
                case Constants.CHAT_ITEM_TYPE_CENTER:
                    // System rows show only the centred title, filled from the message content.
                    holder.layouLeft.setVisibility(View.GONE);
                    holder.layoutRight.setVisibility(View.GONE);
                    holder.layoutSys.setVisibility(View.VISIBLE);
                    holder.tvTitle.setText(list.get(position).getContent());
                    break;
                case Constants.CHAT_ITEM_TYPE_LEFT:
                    // 视频
                    holder.leftContentImage.setTag(list.get(position).getVideoUrl());
                    holder.layouLeft.setVisibility(View.VISIBLE);
                    holder.layoutRight.setVisibility(View.GONE);
                    holder.layoutSys.setVisibility(View.GONE);
                    // An empty name is written as an empty string so a recycled row never keeps
                    // the previous sender's name.
                    if (TextUtils.isEmpty(list.get(position).getName()))
                        holder.leftName.setText("");
                    else
                        holder.leftName.setText(list.get(position).getName());

                    // Avatar is loaded through GlideUtil; a tap reports the sender id, and a long
                    // press reports id, name and avatar URL and consumes the press.
                    GlideUtil.imgLoad(list.get(position).getHeader(), holder.leftHeader    );
                    holder.leftHeader.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (onClick != null)
                                onClick.onHeaderClick(list.get(position).getUserid());
                        }
                    });
                    holder.leftHeader.setOnLongClickListener(new View.OnLongClickListener() {
                        @Override
                        public boolean onLongClick(View v) {
                            if (onClick != null)
                                onClick.onHeaderLongClick(list.get(position).getUserid(), list.get(position).getName(), list.get(position).getHeader());
                            return true;
                        }
                    });
                    // The code is compared as text by appending an empty string, so the test works
                    // whether getMsgType returns a number or a String. Each branch sets all seven
                    // content views of the section explicitly because a recycled holder may carry
                    // a different kind of message; a code matching no branch changes none of them.
                    // Code "1" shows the text inside the bubble.
                    if ("1".equals(list.get(position).getMsgType() + "")) {
                        holder.leftContentText.setSpanText(handler, list.get(position).getContent(), false, context);
                        holder.leftLayoutContent.setVisibility(View.VISIBLE);
                        holder.leftContentText.setVisibility(View.VISIBLE);
                        holder.leftShareLayout.setVisibility(View.GONE);
                        holder.leftContentImage.setVisibility(View.GONE);
                        holder.leftVideoIcon.setVisibility(View.GONE);
                        holder.leftLiveMsgLayout.setVisibility(View.GONE);
                        holder.leftLayouta.setVisibility(View.GONE);
                        // 文本
                        holder.leftLayoutContent.setOnLongClickListener(new View.OnLongClickListener() {
                            @Override
                            public boolean onLongClick(View v) {
                                if (onClick != null)
                                    onClick.onMsgClick(v, list.get(position).getContent(), list.get(position).getMsgId(), "w", list.get(position).getContent(), true, false, list.get(position).getUserid());
                                return true;
                            }
                        });
                        holder.leftContentText.setOnLongClickListener(new View.OnLongClickListener() {
                            @Override
                            public boolean onLongClick(View v) {
                                if (onClick != null)
                                    onClick.onMsgClick(v, list.get(position).getContent(), list.get(position).getMsgId(), "w", list.get(position).getContent(), true, false, list.get(position).getUserid());
                                return true;
                            }
                        });
                    } else if ("2".equals(list.get(position).getMsgType() + "")) {
                        holder.leftLayoutContent.setVisibility(View.GONE);
                        holder.leftContentText.setVisibility(View.GONE);
                        holder.leftShareLayout.setVisibility(View.GONE);
                        holder.leftContentImage.setVisibility(View.VISIBLE);
                        holder.leftVideoIcon.setVisibility(View.GONE);
                        holder.leftLiveMsgLayout.setVisibility(View.GONE);
                        holder.leftLayouta.setVisibility(View.GONE);
                        // 图片
                        setImg(holder.leftContentImage, list.get(position).getImageUrl(), 0
                        );
                        // A tap hands the view and position to onImageClick; a long press on the
                        // image reports type "t" with the image URL.
                        holder.leftContentImage.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (onClick != null) {
                                    onClick.onImageClick(v, position);
                                }
                            }
                        });
                        holder.leftLayoutContent.setOnLongClickListener(new View.OnLongClickListener() {
                            @Override
                            public boolean onLongClick(View v) {
                                if (onClick != null)
                                    onClick.onMsgClick(v, list.get(position).getContent(), list.get(position).getMsgId(), "t", list.get(position).getImageUrl(), true, false, list.get(position).getUserid());
                                return true;
                            }
                        });
                        holder.leftContentImage.setOnLongClickListener(new View.OnLongClickListener() {
                            @Override
                            public boolean onLongClick(View v) {
                                if (onClick != null)
                                    onClick.onMsgClick(v, list.get(position).getContent(), list.get(position).getMsgId(), "t", list.get(position).getImageUrl(), true, false, list.get(position).getUserid());
                                return true;
                            }
                        });
                    } else if ("3".equals(list.get(position).getMsgType() + "")) {
                        holder.leftLayoutContent.setVisibility(View.GONE);
                        holder.leftContentText.setVisibility(View.GONE);
                        holder.leftShareLayout.setVisibility(View.GONE);
                        holder.leftContentImage.setVisibility(View.GONE);
                        holder.leftVideoIcon.setVisibility(View.GONE);
                        holder.leftLiveMsgLayout.setVisibility(View.GONE);
                        holder.leftLayouta.setVisibility(View.VISIBLE);
                        // The duration is truncated toward zero before it drives the width and the
                        // label, so 4.9 becomes 4.
                        int voiceTime = (int) list.get(position).getVoiceTime();
                        setVoiceViewWidth(holder.leftVoiceView, voiceTime);
                        // The red dot follows the read flag, which setGone sets; the change shows
                        // only on the next bind of this row.
                        if (list.get(position).isRead()) {
                            holder.imgReda.setVisibility(View.GONE);
                        } else {
                            holder.imgReda.setVisibility(View.VISIBLE);
                        }
                        holder.leftVoiceTimea.setText(getVoiceStr(voiceTime));
                        // A playing message gets the animated drawable, which is read back from
                        // the view and started because setting an AnimationDrawable does not run
                        // it by itself; otherwise the static icon replaces any animation a
                        // recycled view still had.
                        if (list.get(position).isPlay()) {
                            animationRes = R.drawable.voice_left;
                            holder.leftVoicea.setImageResource(animationRes);
                            animationDrawable = (AnimationDrawable) holder.leftVoicea.getDrawable();
                            animationDrawable.start();
                        } else {
                            res = R.drawable.icon_voice_left3;
                            holder.leftVoicea.setImageResource(res);
                        }
                        // Tapping the icon or anywhere on the voice layout both call onVoiceClick
                        // with position, msgId and id; long presses on either report type "y" with
                        // the voice file path and isPlay true.
                        holder.leftVoicea.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (onClick != null)
                                    onClick.onVoiceClick(position, list.get(position).getMsgId(),list.get(position).getId());
                            }
                        });

                        holder.leftLayouta.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (onClick != null)
                                    onClick.onVoiceClick(position, list.get(position).getMsgId(),list.get(position).getId());
                            }
                        });
                        holder.leftLayouta.setOnLongClickListener(new View.OnLongClickListener() {
                            @Override
                            public boolean onLongClick(View v) {
                                if (onClick != null)
                                    onClick.onMsgClick(v, list.get(position).getContent(), list.get(position).getMsgId(), "y", list.get(position).getFilepath(), true, true, list.get(position).getUserid());
                                return true;
                            }
                        });
                        holder.leftVoicea.setOnLongClickListener(new View.OnLongClickListener() {
                            @Override
                            public boolean onLongClick(View v) {
                                if (onClick != null)
                                    onClick.onMsgClick(v, list.get(position).getContent(), list.get(position).getMsgId(), "y", list.get(position).getFilepath(), true, true, list.get(position).getUserid());
                                return true;
                            }
                        });
                    } else if ("5".equals(list.get(position).getMsgType() + "")) {
                        holder.leftLayoutContent.setVisibility(View.GONE);
                        holder.leftContentText.setVisibility(View.GONE);
                        holder.leftShareLayout.setVisibility(View.GONE);
                        holder.leftContentImage.setVisibility(View.VISIBLE);
                        holder.leftVideoIcon.setVisibility(View.VISIBLE);
                        holder.leftLiveMsgLayout.setVisibility(View.GONE);
                        holder.leftLayouta.setVisibility(View.GONE);
                        setDefaultSize(holder.leftContentImage);
                        // A thumbnail path stored for this video URL is used only if the file
                        // still exists; it is decoded synchronously here, and if decodeFile
                        // returns null setSize does nothing, leaving the default size and the
                        // view's current drawable. Without a usable file, loadVideoThumb fetches
                        // one.
                        String thumbPath = new VideoThumbModel().getThumbPath(list.get(position).getVideoUrl());
                        if (!TextUtils.isEmpty(thumbPath) && new File(thumbPath).exists()) {
                            Bitmap bitmap = BitmapFactory.decodeFile(thumbPath);
                            setSize(holder.leftContentImage, bitmap, true);
                        } else {
                            loadVideoThumb(holder.leftContentImage, list.get(position).getVideoUrl());
                        }

                        // A tap hands the video URL, position, msgId and id to onVideoClick; long
                        // presses report type "v" with the image URL rather than the video URL.
                        holder.leftContentImage.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (onClick != null)
                                    onClick.onVideoClick(list.get(position).getVideoUrl(), position, list.get(position).getMsgId(),list.get(position).getId());
                            }
                        });
                        holder.leftLayoutContent.setOnLongClickListener(new View.OnLongClickListener() {
                            @Override
                            public boolean onLongClick(View v) {
                                if (onClick != null)
                                    onClick.onMsgClick(v, list.get(position).getContent(), list.get(position).getMsgId(), "v", list.get(position).getImageUrl(), true, false, list.get(position).getUserid());
                                return true;
                            }
                        });
                        holder.leftContentImage.setOnLongClickListener(new View.OnLongClickListener() {
                            @Override
                            public boolean onLongClick(View v) {
                                if (onClick != null)
                                    onClick.onMsgClick(v, list.get(position).getContent(), list.get(position).getMsgId(), "v", list.get(position).getImageUrl(), true, false, list.get(position).getUserid());
                                return true;
                            }
                        });
                    } else if ("6".equals(list.get(position).getMsgType() + "")) {
                        holder.leftLayoutContent.setVisibility(View.VISIBLE);
                        holder.leftContentText.setVisibility(View.GONE);
                        holder.leftShareLayout.setVisibility(View.VISIBLE);
                        holder.leftContentImage.setVisibility(View.GONE);
                        holder.leftVideoIcon.setVisibility(View.GONE);
                        holder.leftLiveMsgLayout.setVisibility(View.GONE);
                        holder.leftLayouta.setVisibility(View.GONE);
                        final ShareMsg shareMsg = JSON.parseObject(list.get(position).getContent(), ShareMsg.class);
                        if (shareMsg != null) {
                            holder.leftShareTitle.setText(shareMsg.getCourseTitle());
                            holder.leftShareDesc.setText(shareMsg.getCourseContent());
                            GlideUtil.loadImg(holder.leftShareImg, shareMsg.getCourseImg());
                        }
                        holder.leftShareLayout.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if(onClick!=null)
                                onClick.onShareClick(position, shareMsg);
                            }
                        });
                    } else if("7".equals(list.get(position).getMsgType() + "")){
                        holder.leftLayoutContent.setVisibility(View.GONE);
                        holder.leftContentText.setVisibility(View.GONE);
                        holder.leftShareLayout.setVisibility(View.GONE);
                        holder.leftContentImage.setVisibility(View.GONE);
                        holder.leftVideoIcon.setVisibility(View.GONE);
                        holder.leftLiveMsgLayout.setVisibility(View.VISIBLE);
                        holder.leftLayouta.setVisibility(View.GONE);
                        final LiveMsgContent liveMsgContent = JSON.parseObject(list.get(position).getContent(),LiveMsgContent.class);
                        if(liveMsgContent!=null){
                            GlideUtil.imgLoad(liveMsgContent.getImageUrl(), holder.leftLiveImg);
                            holder.leftLiveMsgLayout.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    if(onClick!=null){
                                        onClick.onLiveClassClick(liveMsgContent.getClassroomId());
                                    }
                                }
                            });
                        }
                    } else if ("8".equals(list.get(position).getMsgType() + "")) {
                        holder.leftLayoutContent.setVisibility(View.VISIBLE);
                        holder.leftContentText.setVisibility(View.GONE);
                        holder.leftShareLayout.setVisibility(View.VISIBLE);
                        holder.leftContentImage.setVisibility(View.GONE);
                        holder.leftVideoIcon.setVisibility(View.GONE);
                        holder.leftLiveMsgLayout.setVisibility(View.GONE);
                        holder.leftLayouta.setVisibility(View.GONE);
                        final NewShareMsg shareMsg = JSON.parseObject(list.get(position).getContent(), NewShareMsg.class);
                        if (shareMsg != null) {
                            holder.leftShareTitle.setText(shareMsg.getShareTitle());
                            holder.leftShareDesc.setText(shareMsg.getShareContent());
                            GlideUtil.loadImg(holder.leftShareImg, shareMsg.getShareImage());
                        }
                        holder.leftShareLayout.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if(onClick!=null)
                                    onClick.onNewShareClick(position, shareMsg);
                            }
                        });
                    }
                    break;
                case Constants.CHAT_ITEM_TYPE_RIGHT:
                    // 发送中的动画
                    holder.sendStatusLayout.setVisibility(list.get(position).getSendState() == 2 || list.get(position).getSendState() == 0 ? View.GONE : View.VISIBLE);
                    holder.sendingBar.setVisibility(list.get(position).getSendState() == 1 ? View.VISIBLE : View.GONE);
                    holder.sendFailedIcon.setVisibility(list.get(position).getSendState() == 3 ? View.VISIBLE : View.GONE);
                    // The resend handler is attached in every state but can only be tapped while
                    // the failed icon is visible, that is in state 3; it hands over the whole
                    // record.
                    holder.sendFailedIcon.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (onClick != null)
                                onClick.resendMsg(list.get(position));
                        }
                    });

                    // The bubble background is reset on every right bind because codes "6" and "8"
                    // switch it to the white bubble; without the reset a recycled holder would
                    // keep the white background for a later text message.
                    holder.rightLayoutContent.setBackgroundResource(R.drawable.img_bubble_send);
                    // 视频
                    holder.rightContentImage.setTag(list.get(position).getVideoUrl());
                    holder.layouLeft.setVisibility(View.GONE);
                    holder.layoutRight.setVisibility(View.VISIBLE);
                    holder.layoutSys.setVisibility(View.GONE);

                    // Avatar is loaded for sent rows too, and a tap on it reports the sender id.
                    GlideUtil.imgLoad( list.get(position).getHeader(),  holder.rightHeader);

                    holder.rightHeader.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (onClick != null)
                                onClick.onHeaderClick(list.get(position).getUserid());
                        }
                    });
                    // Same code dispatch as the left side; right-side long presses pass false for
                    // self.
                    if ("1".equals(list.get(position).getMsgType() + "")) {
                        holder.rightContentText.setSpanText(handler, list.get(position).getContent(), false, context);
                        holder.rightLayoutContent.setVisibility(View.VISIBLE);
                        holder.rightContentText.setVisibility(View.VISIBLE);
                        holder.rightShareLayout.setVisibility(View.GONE);
                        holder.rightContentImage.setVisibility(View.GONE);
                        holder.rightVideoIcon.setVisibility(View.GONE);
                        holder.rightLiveMsgLayout.setVisibility(View.GONE);
                        holder.rightLayouta.setVisibility(View.GONE);
                        // 文本
                        holder.rightHeader.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (onClick != null)
                                    onClick.onHeaderClick(list.get(position).getUserid());
                            }
                        });
                        holder.rightLayoutContent.setOnLongClickListener(new View.OnLongClickListener() {
                            @Override
                            public boolean onLongClick(View v) {
                                if (onClick != null)
                                    onClick.onMsgClick(v, list.get(position).getContent(), list.get(position).getMsgId(), "w", list.get(position).getContent(), false, false, list.get(position).getUserid());
                                return true;
                            }
                        });

                        holder.rightContentText.setOnLongClickListener(new View.OnLongClickListener() {
                            @Override
                            public boolean onLongClick(View v) {
                                if (onClick != null)
                                    onClick.onMsgClick(v, list.get(position).getContent(), list.get(position).getMsgId(), "w", list.get(position).getContent(), false, false, list.get(position).getUserid());
                                return true;
                            }
                        });
                    } else if ("2".equals(list.get(position).getMsgType() + "")) {
                        holder.rightLayoutContent.setVisibility(View.GONE);
                        holder.rightContentText.setVisibility(View.GONE);
                        holder.rightShareLayout.setVisibility(View.GONE);
                        holder.rightContentImage.setVisibility(View.VISIBLE);
                        holder.rightVideoIcon.setVisibility(View.GONE);
                        holder.rightLiveMsgLayout.setVisibility(View.GONE);
                        holder.rightLayouta.setVisibility(View.GONE);
                        // Image sizing and loading follow the same setImg path as received images,
                        // so a URL sized once is sized from the cache on both sides.
                        setImg(holder.rightContentImage, list.get(position).getImageUrl(), 0);
                        holder.rightContentImage.setFocusable(false);
                        holder.rightContentImage.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (onClick != null) {
                                    onClick.onImageClick(v, position);
                                }
                            }
                        });
                        holder.rightLayoutContent.setOnLongClickListener(new View.OnLongClickListener() {
                            @Override
                            public boolean onLongClick(View v) {
                                if (onClick != null)
                                    onClick.onMsgClick(v, list.get(position).getContent(), list.get(position).getMsgId(), "t", list.get(position).getImageUrl(), false, false, list.get(position).getUserid());
                                return true;
                            }
                        });
                        holder.rightContentImage.setOnLongClickListener(new View.OnLongClickListener() {
                            @Override
                            public boolean onLongClick(View v) {
                                if (onClick != null)
                                    onClick.onMsgClick(v, list.get(position).getContent(), list.get(position).getMsgId(), "t", list.get(position).getImageUrl(), false, false, list.get(position).getUserid());
                                return true;
                            }
                        });
                    } else if ("3".equals(list.get(position).getMsgType() + "")) {
                        // Sent voice rows show duration and animation like received ones, no
                        // unread dot is set here, and taps go to onRightVoiceClick.
                        holder.rightLayoutContent.setVisibility(View.GONE);
                        holder.rightContentText.setVisibility(View.GONE);
                        holder.rightShareLayout.setVisibility(View.GONE);
                        holder.rightContentImage.setVisibility(View.GONE);
                        holder.rightVideoIcon.setVisibility(View.GONE);
                        holder.rightLiveMsgLayout.setVisibility(View.GONE);
                        holder.rightLayouta.setVisibility(View.VISIBLE);
                        int voiceTime = (int) list.get(position).getVoiceTime();
                        setVoiceViewWidth(holder.rightVoiceView, voiceTime);
                        holder.rightVoiceTimea.setText(getVoiceStr(voiceTime));
                        if (list.get(position).isPlay()) {
                            animationRes = R.drawable.voice_right;
                            holder.rightVoicea.setImageResource(animationRes);
                            animationDrawable = (AnimationDrawable) holder.rightVoicea.getDrawable();
                            animationDrawable.start();
                        } else {
                            res = R.drawable.icon_voice_right3;
                            holder.rightVoicea.setImageResource(res);
                        }

                        holder.rightLayouta.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (onClick != null)
                                    onClick.onRightVoiceClick(position, list.get(position).getMsgId(),list.get(position).getId());
                            }
                        });
                        holder.rightVoicea.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (onClick != null)
                                    onClick.onRightVoiceClick(position, list.get(position).getMsgId(),list.get(position).getId());
                            }
                        });
                        holder.rightLayouta.setOnLongClickListener(new View.OnLongClickListener() {
                            @Override
                            public boolean onLongClick(View v) {
                                if (onClick != null)
                                    onClick.onMsgClick(v, list.get(position).getContent(), list.get(position).getMsgId(), "y", list.get(position).getFilepath(), false, true, list.get(position).getUserid());
                                return true;
                            }
                        });
                        holder.rightVoicea.setOnLongClickListener(new View.OnLongClickListener() {
                            @Override
                            public boolean onLongClick(View v) {
                                if (onClick != null)
                                    onClick.onMsgClick(v, list.get(position).getContent(), list.get(position).getMsgId(), "y", list.get(position).getFilepath(), false, true, list.get(position).getUserid());
                                return true;
                            }
                        });
                    } else if ("5".equals(list.get(position).getMsgType() + "")) {
                        // Sent video rows follow the left-side video steps: default size, the
                        // stored thumbnail if its file exists, else loadVideoThumb.
                        holder.rightLayoutContent.setVisibility(View.GONE);
                        holder.rightContentText.setVisibility(View.GONE);
                        holder.rightShareLayout.setVisibility(View.GONE);
                        holder.rightContentImage.setVisibility(View.VISIBLE);
                        holder.rightVideoIcon.setVisibility(View.VISIBLE);
                        holder.rightLiveMsgLayout.setVisibility(View.GONE);
                        holder.rightLayouta.setVisibility(View.GONE);
                        setDefaultSize(holder.rightContentImage);
                        String thumbPath = new VideoThumbModel().getThumbPath(list.get(position).getVideoUrl());
                        if (!TextUtils.isEmpty(thumbPath) && new File(thumbPath).exists()) {
                            Bitmap bitmap = BitmapFactory.decodeFile(thumbPath);
                            setSize(holder.rightContentImage, bitmap, true);
                        } else {
                            loadVideoThumb(holder.rightContentImage, list.get(position).getVideoUrl());
                        }
                        holder.rightContentImage.setFocusable(false);
                        holder.rightContentImage.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (onClick != null)
                                    onClick.onVideoClick(list.get(position).getVideoUrl(), position, list.get(position).getMsgId(),list.get(position).getId());
                            }
                        });
                        holder.rightLayoutContent.setOnLongClickListener(new View.OnLongClickListener() {
                            @Override
                            public boolean onLongClick(View v) {
                                if (onClick != null)
                                    onClick.onMsgClick(v, list.get(position).getContent(), list.get(position).getMsgId(), "v", list.get(position).getImageUrl(), false, false, list.get(position).getUserid());
                                return true;
                            }
                        });
                        holder.rightContentImage.setOnLongClickListener(new View.OnLongClickListener() {
                            @Override
                            public boolean onLongClick(View v) {
                                if (onClick != null)
                                    onClick.onMsgClick(v, list.get(position).getContent(), list.get(position).getMsgId(), "v", list.get(position).getImageUrl(), false, false, list.get(position).getUserid());
                                return true;
                            }
                        });
                    } else if ("6".equals(list.get(position).getMsgType() + "")) {
                        // Sent share cards switch the bubble to the white background, which the
                        // reset at the top of this case undoes on the next bind.
                        holder.rightLayoutContent.setVisibility(View.VISIBLE);
                        holder.rightLayoutContent.setBackgroundResource(R.drawable.img_bubble_white_send);
                        holder.rightContentText.setVisibility(View.GONE);
                        holder.rightShareLayout.setVisibility(View.VISIBLE);
                        holder.rightContentImage.setVisibility(View.GONE);
                        holder.rightVideoIcon.setVisibility(View.GONE);
                        holder.rightLiveMsgLayout.setVisibility(View.GONE);
                        holder.rightLayouta.setVisibility(View.GONE);
                        final ShareMsg shareMsg = JSON.parseObject(list.get(position).getContent(), ShareMsg.class);
                        if (shareMsg != null) {
                            holder.rightShareTitle.setText(shareMsg.getCourseTitle());
                            holder.rightShareDesc.setText(shareMsg.getCourseContent());
                            GlideUtil.loadImg(holder.rightShareImg, shareMsg.getCourseImg());
                        }
                        holder.rightShareLayout.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if(onClick!=null)
                                    onClick.onShareClick(position, shareMsg);
                            }
                        });
                    } else  if("7".equals(list.get(position).getMsgType() + "")) {
                        holder.rightLayoutContent.setVisibility(View.GONE);
                        holder.rightContentText.setVisibility(View.GONE);
                        holder.rightShareLayout.setVisibility(View.GONE);
                        holder.rightContentImage.setVisibility(View.GONE);
                        holder.rightVideoIcon.setVisibility(View.GONE);
                        holder.rightLiveMsgLayout.setVisibility(View.VISIBLE);
                        holder.rightLayouta.setVisibility(View.GONE);
                        final LiveMsgContent liveMsgContent = JSON.parseObject(list.get(position).getContent(),LiveMsgContent.class);
                        if(liveMsgContent!=null){
                            GlideUtil.imgLoad(liveMsgContent.getImageUrl(), holder.rightLiveImg);
                            holder.rightLiveMsgLayout.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    if(onClick!=null){
                                        onClick.onLiveClassClick(liveMsgContent.getClassroomId());
                                    }
                                }
                            });
                        }
                    }  else if ("8".equals(list.get(position).getMsgType() + "")) {
                // Sent new-share cards also use the white bubble and the same share views as code
                // "6", filled from NewShareMsg fields.
                holder.rightLayoutContent.setVisibility(View.VISIBLE);
                holder.rightLayoutContent.setBackgroundResource(R.drawable.img_bubble_white_send);
                holder.rightContentText.setVisibility(View.GONE);
                holder.rightShareLayout.setVisibility(View.VISIBLE);
                holder.rightContentImage.setVisibility(View.GONE);
                holder.rightVideoIcon.setVisibility(View.GONE);
                holder.rightLiveMsgLayout.setVisibility(View.GONE);
                holder.rightLayouta.setVisibility(View.GONE);
                        final NewShareMsg shareMsg = JSON.parseObject(list.get(position).getContent(), NewShareMsg.class);
                        if (shareMsg != null) {
                            holder.rightShareTitle.setText(shareMsg.getShareTitle());
                            holder.rightShareDesc.setText(shareMsg.getShareContent());
                            GlideUtil.loadImg(holder.rightShareImg, shareMsg.getShareImage());
                        }
                        holder.rightShareLayout.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if(onClick!=null)
                                    onClick.onNewShareClick(position, shareMsg);
                            }
                        });
                    }
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reads list without the null check onBindViewHolder makes, so the list given to the
     * constructor or setData must not be null.
     */
    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Looks up every child view of item_chat once per holder so binds only toggle and fill them.
     * Declared as an inner (non-static) class so its constructor can read the adapter's textsize.
     */
    class MyHolder extends RecyclerView.ViewHolder {

        public TextView chatItemDate;
        public ImageView leftHeader;
        public TextView leftName;
        public BubbleImageView leftContentImage;
        public ImageView leftVideoIcon;
        public GifTextView leftContentText;
        public LinearLayout leftLayoutContent;
        public LinearLayout layouLeft;
        public ImageView rightHeader;
        public BubbleImageView rightContentImage;
        public ImageView rightVideoIcon;
        public GifTextView rightContentText;
        public LinearLayout rightLayoutContent;
        public RelativeLayout chatItemLayout;
        public LinearLayout layoutRight;
        public TextView tvTitle;
        public RelativeLayout layoutSys;
        public ImageView leftVoicea;
        public LinearLayout leftLayouta;
        public LinearLayout leftVoiceView;
        public ImageView imgReda;
        public TextView leftVoiceTimea;
        public TextView rightVoiceTimea;
        public ImageView rightVoicea;
        public LinearLayout rightLayouta;
        public LinearLayout rightVoiceView;
        public View leftShareLayout;
        public TextView leftShareTitle;
        public TextView leftShareDesc;
        public ImageView leftShareImg;
        public View rightShareLayout;
        public TextView rightShareTitle;
        public TextView rightShareDesc;
        public ImageView rightShareImg;
        public FrameLayout sendStatusLayout;
        public ProgressBar sendingBar;
        public ImageView sendFailedIcon;
        // 直播消息
        public LinearLayout leftLiveMsgLayout;
        public ImageView leftLiveImg;
        public LinearLayout rightLiveMsgLayout;
        public ImageView rightLiveImg;

        public MyHolder(View itemView) {
            super(itemView);
            chatItemDate = (TextView) itemView.findViewById(R.id.chat_item_date);
            leftHeader = (ImageView) itemView.findViewById(R.id.left_header);
            leftName = (TextView) itemView.findViewById(R.id.left_name);
            leftContentImage = (BubbleImageView) itemView.findViewById(R.id.left_content_image);
            leftVideoIcon = (ImageView) itemView.findViewById(R.id.leftVideoIcon);
            leftContentText = (GifTextView) itemView.findViewById(R.id.left_content_text);
            leftContentText.setFromMsgType(2);
            // Web URLs in message text become links, and LinkMovementMethod makes those links
            // respond to taps inside the text view.
            leftContentText.setAutoLinkMask(Linkify.WEB_URLS);
            leftContentText.setMovementMethod(LinkMovementMethod.getInstance());
            leftLayoutContent = (LinearLayout) itemView.findViewById(R.id.left_layout_content);
            layouLeft = (LinearLayout) itemView.findViewById(R.id.layou_left);
            rightHeader = (ImageView) itemView.findViewById(R.id.right_header);
            rightContentImage = (BubbleImageView) itemView.findViewById(R.id.right_content_image);
            rightVideoIcon = (ImageView) itemView.findViewById(R.id.rightVideoIcon);
            rightContentText = (GifTextView) itemView.findViewById(R.id.right_content_text);
            rightContentText.setFromMsgType(1);
            rightContentText.setAutoLinkMask(Linkify.WEB_URLS);
            rightContentText.setMovementMethod(LinkMovementMethod.getInstance());
            rightLayoutContent = (LinearLayout) itemView.findViewById(R.id.right_layout_content);
            chatItemLayout = (RelativeLayout) itemView.findViewById(R.id.chat_item_layout);
            layoutRight = (LinearLayout) itemView.findViewById(R.id.layout_right);
            tvTitle = (TextView) itemView.findViewById(R.id.tv_title);
            layoutSys = (RelativeLayout) itemView.findViewById(R.id.layout_sys);
            // textsize is applied in pixel units, so callers must pass a pixel value; a dp or sp
            // number passed here would render smaller on dense screens.
            leftContentText.setTextSize(android.util.TypedValue.COMPLEX_UNIT_PX, textsize);
            rightContentText.setTextSize(android.util.TypedValue.COMPLEX_UNIT_PX, textsize);

            leftVoicea = (ImageView) itemView.findViewById(R.id.left_voice_a);
            leftLayouta = (LinearLayout) itemView.findViewById(R.id.left_layout_a);
            leftVoiceView = (LinearLayout) itemView.findViewById(R.id.leftVoiceView);
            imgReda = (ImageView) itemView.findViewById(R.id.img_red_a);
            leftVoiceTimea = (TextView) itemView.findViewById(R.id.left_voice_time_a);
            rightVoiceTimea = (TextView) itemView.findViewById(R.id.right_voice_time_a);
            rightVoicea = (ImageView) itemView.findViewById(R.id.right_voice_a);
            rightLayouta = (LinearLayout) itemView.findViewById(R.id.right_layout_a);
            rightVoiceView = (LinearLayout) itemView.findViewById(R.id.rightVoiceView);
            leftShareLayout = itemView.findViewById(R.id.leftShareLayout);
            leftShareTitle = (TextView) itemView.findViewById(R.id.leftShareTitle);
            leftShareDesc = (TextView) itemView.findViewById(R.id.leftShareDesc);
            leftShareImg = (ImageView) itemView.findViewById(R.id.leftShareImg);
            rightShareLayout = itemView.findViewById(R.id.rightShareLayout);
            rightShareTitle = (TextView) itemView.findViewById(R.id.rightShareTitle);
            rightShareDesc = (TextView) itemView.findViewById(R.id.rightShareDesc);
            rightShareImg = (ImageView) itemView.findViewById(R.id.rightShareImg);
            sendStatusLayout = (FrameLayout) itemView.findViewById(R.id.sendStatusLayout);
            sendingBar = (ProgressBar) itemView.findViewById(R.id.sendingBar);
            sendFailedIcon = (ImageView) itemView.findViewById(R.id.sendFailedIcon);
            leftLiveMsgLayout = (LinearLayout) itemView.findViewById(R.id.leftLiveMsgLayout);
            leftLiveImg = (ImageView) itemView.findViewById(R.id.leftLiveImg);
            rightLiveMsgLayout = (LinearLayout) itemView.findViewById(R.id.rightLiveMsgLayout);
            rightLiveImg = (ImageView) itemView.findViewById(R.id.rightLiveImg);
        }
    }

    /**
     * Sets the voice bar width to the chat_voice_view_width dimension times (1 + seconds/60) and
     * leaves the height alone by passing -1. With a 100 px base, 0 s gives 100 px, 30 s gives 150
     * px and 90 s gives 250 px; there is no upper cap, and a negative duration narrows the bar.
     */
    private void setVoiceViewWidth(View view, int voiceTime) {
        setViewSize(view, (int) (context.getResources().getDimension(R.dimen.chat_voice_view_width) * (1 + (float) voiceTime / 60)), -1);
    }

    /**
     * Loads an image URL into the view and fits the view to it. On a URL's first load Glide
     * decodes it as a bitmap and the listener hands the bitmap to setSizeFor, which sizes the view
     * and caches the size; returning false from both listener methods lets Glide still place the
     * bitmap or run its default error handling. Later loads of a cached URL apply the stored size
     * before loading so the cell does not jump.
     */
    private void setImg(final ImageView imageView, final String imgUrl, final int tag) {

        if (!hasChangeSizeImageMap.containsKey(imgUrl)) {
            Glide.with(context).load(imgUrl).asBitmap().listener(new RequestListener<String, Bitmap>() {
                @Override
                public boolean onException(Exception e, String model, Target<Bitmap> target, boolean isFirstResource) {
                    return false;
                }

                @Override
                public boolean onResourceReady(Bitmap resource, String model, Target<Bitmap> target, boolean isFromMemoryCache, boolean isFirstResource) {
                    setSizeFor(imageView, resource, imgUrl);
                    return false;
                }
            }).into(imageView);
        } else {
            // Cached path: reuse the size computed on the first load instead of waiting for the
            // bitmap.
            ViewGroup.LayoutParams lpp = imageView.getLayoutParams();
            lpp.width = hasChangeSizeImageMap.get(imgUrl).width;
            lpp.height = hasChangeSizeImageMap.get(imgUrl).height;
            imageView.setLayoutParams(lpp);
            GlideUtil.imgLoad(imgUrl,imageView);
        }
    }

    /**
     * Computes a display size that fits the bitmap in the MAX box, caches it under the URL and
     * applies it. Example with MAX_WIDTH and MAX_HEIGHT of 320 px: a 640 by 480 bitmap gives rate
     * max(2, 1.5) = 2 and a 320 by 240 view.
     */
    private void setSizeFor(ImageView imageView, Bitmap resource, String imgUrl) {
        if (resource != null) {
            int width;
            int height;
            if (resource.getWidth() > MAX_WIDTH || resource.getHeight() > MAX_HEIGHT) {
                // The screen-height test is reached only when a side already exceeds its bound;
                // such very tall images ignore their aspect ratio and take the fixed long box.
                if (resource.getHeight() > ScreenHelper.getScreenHeight(context)) {
                    height = (int) (MAX_LONG_HEIGHT);
                    width = (int) (MAX_LONG_WIDTH);
                } else {
                    float rate = Math.max(((float) resource.getWidth()) / MAX_WIDTH, ((float) resource.getHeight()) / MAX_HEIGHT);
                    width = (int) (resource.getWidth() / rate);
                    height = (int) (resource.getHeight() / rate);
                }
            } else {
                // Small bitmaps are enlarged until one side reaches its bound: a 100 by 50 bitmap
                // with 320 px bounds gives rate min(3.2, 6.4) = 3.2 and a 320 by 160 view.
                float rate = Math.min(MAX_WIDTH / ((float) resource.getWidth()), MAX_HEIGHT / ((float) resource.getHeight()));
                width = (int) (resource.getWidth() * rate);
                height = (int) (resource.getHeight() * rate);
            }
            // Caching here lets every later bind of the same URL skip the wait for the bitmap;
            // entries are keyed by URL alone, so one URL always gets one size.
            hasChangeSizeImageMap.put(imgUrl, new BE(width, height));
            setViewSize(imageView, width, height);
        }
    }

    /**
     * Sizes a view for a video thumbnail like setSizeFor, but bitmaps within the bounds keep their
     * own pixel size rather than being enlarged, nothing is cached, and showImg decides whether
     * the bitmap is also set on the view. A 200 by 100 thumbnail with 320 px bounds stays 200 by
     * 100; a null bitmap changes nothing.
     */
    private void setSize(ImageView imageView, Bitmap resource, boolean showImg) {
        if (resource != null) {
            int width;
            int height;
            if (resource.getWidth() > MAX_WIDTH || resource.getHeight() > MAX_HEIGHT) {
                if (resource.getHeight() > ScreenHelper.getScreenHeight(context)) {
                    height = (int) (MAX_LONG_HEIGHT);
                    width = (int) (MAX_LONG_WIDTH);
                } else {
                    float rate = Math.max(((float) resource.getWidth()) / MAX_WIDTH, ((float) resource.getHeight()) / MAX_HEIGHT);
                    width = (int) (resource.getWidth() / rate);
                    height = (int) (resource.getHeight() / rate);
                }
            } else {
                width = resource.getWidth();
                height = resource.getHeight();
            }
            setViewSize(imageView, width, height);
            LogUtil.d("mmmm", "imageView 2 = " + width + " height = " + height);
            // With showImg the bitmap is placed on the view directly, without going through Glide.
            if (showImg)
                imageView.setImageBitmap(resource);
        }
    }

    /**
     * Changes the view's existing layout params in place and reapplies them so the new size takes
     * effect on the next layout. A negative height means leave the height unchanged, so
     * MATCH_PARENT (-1) and WRAP_CONTENT (-2) cannot be set as a height through this helper, while
     * any width value is written as given.
     */
    private void setViewSize(View view, int width, int height) {
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        layoutParams.width = width;
        if (height >= 0)
            layoutParams.height = height;
        view.setLayoutParams(layoutParams);
    }

    /**
     * Placeholder size of 150 by 113 dp used for video cells until a thumbnail is sized.
     */
    private void setDefaultSize(View view) {
        setViewSize(view, Utils.dp2px(150), Utils.dp2px(113));
    }

    /**
     * Shows a thumbnail for a video URL. A path under external storage is handed to setImg, so it
     * is sized and cached like an image; any other non-empty URL gets the default video image at
     * once while a background thread extracts a frame, saves it through BitmapCompress and posts
     * it back. An empty URL just gets the default image.
     */
    private void loadVideoThumb(final ImageView imageView, final String videoUrl) {
        if (!TextUtils.isEmpty(videoUrl) && videoUrl.startsWith(Environment.getExternalStorageDirectory().toString())) {
            // Glide keeps its request in the target view's tag and rejects a view whose tag holds
            // another object, so the adapter's URL tag is taken off around the setImg call and put
            // back afterwards for the tag check in the other path.
            String tag = (String) imageView.getTag();
            if (!TextUtils.isEmpty(tag))
                imageView.setTag(null);
            setImg(imageView, videoUrl, 1);
            imageView.setTag(tag);
        } else {
            imageView.setImageResource(R.drawable.default_video_img);
            if (!TextUtils.isEmpty(videoUrl)) {
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        // Runs off the main thread: the frame is extracted and then saved before
                        // anything touches the view.
                        final Bitmap bitmap = Utils.getVideoThumb(videoUrl);
                        BitmapCompress.saveBitmap(videoUrl, bitmap);
                        // The result is posted through handler so the view is only touched on the
                        // handler's thread.
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                // Applies the bitmap only if the view's tag still equals this
                                // video URL; if the row was rebound for another message while the
                                // thread ran, the tag has changed and the result is dropped.
                                if (videoUrl.equals(imageView.getTag()))
                                    setSize(imageView, bitmap, true);
                            }
                        });
                    }
                }).start();
            }
        }
    }

    /**
     * Duration label: 0 or less gives an empty string, so no label shows; 12 gives 12 followed by
     * the double-prime mark.
     */
    private String getVoiceStr(int time) {
        return time <= 0 ? "" : (time + "″");
    }

    /**
     * Width and height in pixels that setSizeFor stores per URL in hasChangeSizeImageMap and
     * setImg reads back.
     */
    public static class BE {
        int width;
        int height;

        public BE(int width, int height) {
            this.width = width;
            this.height = height;
        }
    }

    /**
     * Listeners read this field when fired rather than when bound, so setting or replacing it
     * takes effect on rows already on screen without rebinding.
     */
    public void setOnClick(OnClick onClick) {
        this.onClick = onClick;
    }
}
