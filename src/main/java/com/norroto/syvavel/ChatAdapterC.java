/*
 * Binds MessageInfo rows into sent (right), received (left) and system (center) chat layouts.
 * getItemViewType picks a layout resource id from the message side and from which of content,
 * image URL or file path is non-null, checked in that order. convert then fills that layout
 * through setView, setTime, setAvatar and setName. setView shows text, an image or a voice bar
 * whose width grows with clip length, and routes clicks and long presses to the OnClick callback
 * in the public onClick field. setTime reads the previous row from the list field, so that field
 * must hold the same rows the adapter is showing.
 */
package com.norroto.syvavel;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.norroto.syvavel.bean.MessageInfo;
import com.norroto.syvavel.ui_view.BubbleImageView;
import com.norroto.syvavel.ui_view.GifTextView;
import com.norroto.syvavel.ui_view.chatrecyclerview.BaseCAdapter;
import com.norroto.syvavel.ui_view.chatrecyclerview.BaseCViewHolder;
import com.norroto.syvavel.util.AppUtil;
import com.norroto.syvavel.util.Constants;
import com.norroto.syvavel.util.GlideUtil;
import com.norroto.syvavel.util.TimeUtils;
import com.norroto.syvavel.util.Utils;

import java.util.List;

public class ChatAdapterC extends BaseCAdapter<MessageInfo> {

    private Context context;
    /**
     * Read by position in setTime and getItemViewType; setData replaces it.
     */
    private List<MessageInfo> list;
    /**
     * animationRes, res and animationDrawable are adapter-wide and overwritten by every voice row
     * bound, so after several binds they hold only the most recent row's values.
     */
    private int animationRes = 0;
    private int res = 0;
    private AnimationDrawable animationDrawable = null;
    /**
     * The no-argument Handler binds to the Looper of the thread that runs the constructor; it is
     * handed to every GifTextView.setSpanText call.
     */
    private Handler handler;

    private int textSize;

    /**
     * Each view type is the layout resource id itself, so getItemViewType's return value directly
     * names the layout for the row.
     */
    private static final int LEFT_IMAGE = R.layout.item_image_receive;
    private static final int RIGHT_IMAGE = R.layout.item_image_send;
    private static final int LEFT_TEXT = R.layout.item_text_receive;
    private static final int RIGHT_TEXT = R.layout.item_text_send;
    private static final int LEFT_VIDEO = R.layout.item_sticker_receive;
    private static final int RIGHT_VIDEO = R.layout.item_sticker_send;
    private static final int SYS_TEXT = R.layout.item_sys;
    /**
     * Fallback type for rows that match none of the side and field checks in getItemViewType.
     */
    private static final int UNLAYOUT = R.layout.item_null_content;

    public ChatAdapterC(Context context, int textSize, List<MessageInfo> list) {
        super(context, list);
        this.textSize = textSize;
        this.context = context;
        this.list = list;
        handler = new Handler();
    }

    /**
     * Only the given position is notified, so other rows keep what they showed until they are
     * rebound against the new list.
     */
    public void setData(List<MessageInfo> list, int position) {
        this.list = list;
        notifyItemChanged(position);
    }

    /**
     * Callers pass item.getId() as uid. In onMsgClick, str and content get the same value, type is
     * "w" for text, "t" for image or "y" for voice, and isLeft is true only for received rows.
     */
    public interface OnClick {
        public void onHeaderClick(String uid);

        public void onVoiceClick(int position, String MsgId, String uid);

        public void onRightVoiceClick(int position, String MsgId, String uid);

        public void onImageClick(View view, int position);

        public void onMsgClick(View view, String str, String msgId, String type, String content, boolean isLeft, boolean islongClick, String uid);

    }

    @Override
    public void convert(BaseCViewHolder helper, MessageInfo item, int position) {
        // Each step reads the item on its own; setTime also reads the row at position - 1 from
        // list.
        setView(helper, item, position);
        setTime(helper, item, position);
        setAvatar(helper, item, position);
        setName(helper, item, position);
    }

    public void setView(BaseCViewHolder helper, final MessageInfo item, final int position) {
        // Checks content, then image URL, then file path, in the same order as getItemViewType, so
        // the branch taken matches the layout chosen for this row.
        if (item.getType() == Constants.CHAT_ITEM_TYPE_RIGHT) {
            if (item.getContent() != null) {
                GifTextView textView = helper.getView(R.id.tvText);
                textView.setSpanText(handler, item.getContent(), false, context);
                textView.setTextSize(textSize);
                textView.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        // onClick is read when the long press happens, not at bind time, so a
                        // callback set after binding still receives events; if it is null the
                        // press is ignored.
                        if (onClick != null) {
                            onClick.onMsgClick
                                    (v, item.getContent(), item.getMsgId(), "w",
                                            item.getContent(), false, false, item.getId());
                        }
                        // Returning false reports the long press as not consumed.
                        return false;
                    }
                });
                //父控件也响应长按
                helper.getView(R.id.layout_content).setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        if (onClick != null) {
                            onClick.onMsgClick
                                    (v, item.getContent(), item.getMsgId(), "w",
                                            item.getContent(), false, false, item.getId());
                        }
                        return false;
                    }
                });
            } else if (item.getImageUrl() != null) {
                // final so the anonymous listeners below can reference it.
                final BubbleImageView imageView = helper.getView(R.id.bivPic);
                GlideUtil.imgLoad(item.getImageUrl(), imageView);
                imageView.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        if (onClick != null) {
                            onClick.onMsgClick
                                    (v, item.getImageUrl(), item.getMsgId(), "t",
                                            item.getImageUrl(), false, false, item.getId());
                        }
                        return false;
                    }
                });
                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (onClick != null){
                            // position is the value captured when this row was bound, not looked
                            // up again at click time.
                            onClick.onImageClick(v, position);
                        }
                    }
                });
            } else if (item.getFilepath() != null) {
                //语音时长
                int time;
                // Shows the clip length followed by two apostrophes, e.g. 12 becomes 12''.
                helper.setText(R.id.voice_time, item.getVoiceTime() + "''");
                // Both sides cap at 30: with a 1080 px display width, (1080 / 2) / 140 is 3 after
                // integer division, so a 10 s clip gives 30 and any clip of 30 s or more gives 90.
                if (item.getVoiceTime() >= 30) {
                    time = ((AppUtil.getDisplayWidth() / 2) / 140) * 30;
                } else {
                    time = (int) (((AppUtil.getDisplayWidth() / 2) / 140) *
                            item.getVoiceTime());
                }
                LinearLayout llAudio = helper.getView(R.id.llAudio);
                ViewGroup.LayoutParams layoutParams = llAudio.getLayoutParams();
                // Width is a 65 dp base plus time converted from dp, so the 10 s example becomes
                // dip2Px(65) + dip2Px(30).
                layoutParams.width = (AppUtil.dip2Px(65) + AppUtil.dip2Px(time));
                llAudio.setLayoutParams(layoutParams);
                ImageView imageView = helper.getView(R.id.ivAudio);
                // A playing clip shows the animated voice_right drawable; an idle one shows the
                // static icon_voice_right3.
                if (item.isPlay()) {
                    animationRes = R.drawable.voice_right;
                    imageView.setImageResource(animationRes);
                    // The cast succeeds only if voice_right loads as an AnimationDrawable; start()
                    // must follow setImageResource because it acts on the drawable just set.
                    animationDrawable = (AnimationDrawable) imageView.getDrawable();
                    animationDrawable.start();
                } else {
                    res = R.drawable.icon_voice_right3;
                    imageView.setImageResource(res);
                }

                llAudio.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (onClick != null) {
                            // Sent voice rows report through onRightVoiceClick, received ones
                            // through onVoiceClick, so the callback can tell the two apart.
                            onClick.onRightVoiceClick(position, item.getMsgId(), item.getId());
                        }
                    }
                });
                //长按
                llAudio.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        if (onClick != null) {
                            // For voice, both str and content carry the file path.
                            onClick.onMsgClick(v, item.getFilepath(), item.getMsgId(), "y",
                                    item.getFilepath(), false, false, item.getId());
                        }
                        return false;
                    }
                });
            }
        } else if (item.getType() == Constants.CHAT_ITEM_TYPE_LEFT) {
            if (item.getContent() != null) {
                GifTextView textView = helper.getView(R.id.tvText);
                textView.setSpanText(handler, item.getContent(), false, context);
                textView.setTextSize(textSize);
                textView.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        if (onClick != null) {
                            onClick.onMsgClick
                                    (v, item.getContent(), item.getMsgId(), "w", item.getContent(),
                                            true, false, item.getId());
                        }
                        return false;
                    }
                });
                //父控件也响应长按
                helper.getView(R.id.layout_content).setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        if (onClick != null) {
                            onClick.onMsgClick
                                    (v, item.getContent(), item.getMsgId(), "w",
                                            item.getContent(), true, false, item.getId());
                        }
                        return false;
                    }
                });

            } else if (item.getImageUrl() != null) {
                final BubbleImageView imageView = helper.getView(R.id.bivPic);
                GlideUtil.imgLoad(item.getImageUrl(), imageView);
                imageView.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        if (onClick != null) {
                            onClick.onMsgClick
                                    (v, item.getImageUrl(), item.getMsgId(), "t", item.getImageUrl(),
                                            true, false, item.getId());
                        }
                        return false;
                    }
                });
                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (onClick != null){
                            onClick.onImageClick(v, position);
                        }
                    }
                });
            } else if (item.getFilepath() != null) {
                //语音时长
                int time;
                helper.setText(R.id.voice_time, item.getVoiceTime() + "''");
                if (item.getVoiceTime() >= 30) {
                    // On the receive side, clips of 30 s or more use a fixed multiplier of 30
                    // instead of their length.
                    time = ((AppUtil.getDisplayWidth() / 2) / 140) * 30;
                } else {
                    // Same width scale as the sent side, e.g. 3 * 5 = 15 for a 5 s clip on a 1080
                    // px display.
                    time = (int) (((AppUtil.getDisplayWidth() / 2) / 140) *
                            item.getVoiceTime());
                }
                LinearLayout llAudio = helper.getView(R.id.llAudio);
                ViewGroup.LayoutParams layoutParams = llAudio.getLayoutParams();
                layoutParams.width = (AppUtil.dip2Px(65) + AppUtil.dip2Px(time));
                llAudio.setLayoutParams(layoutParams);
                //已读未读
                if (item.isRead()) {
                    // Visibility is set only when it differs from the wanted state, showing the
                    // red marker for unread clips and hiding it for read ones.
                    if (helper.getView(R.id.iv_red).getVisibility() != View.GONE){
                        helper.setViewVisibility(R.id.iv_red, View.GONE);
                    }
                } else {
                    if (helper.getView(R.id.iv_red).getVisibility() != View.VISIBLE){
                        helper.setViewVisibility(R.id.iv_red, View.VISIBLE);
                    }
                }
                ImageView imageView = helper.getView(R.id.ivAudio);
                if (item.isPlay()) {
                    // Received clips use the left-facing voice_left and icon_voice_left3
                    // drawables; the same AnimationDrawable cast rule applies.
                    animationRes = R.drawable.voice_left;
                    imageView.setImageResource(animationRes);
                    animationDrawable = (AnimationDrawable) imageView.getDrawable();
                    animationDrawable.start();
                } else {
                    res = R.drawable.icon_voice_left3;
                    imageView.setImageResource(res);
                }

                llAudio.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (onClick != null) {
                            // Clicking a received clip reports through onVoiceClick with the bound
                            // position.
                            onClick.onVoiceClick(position, item.getMsgId(), item.getId());
                        }
                    }
                });
                //长按
                llAudio.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        if (onClick != null) {
                            onClick.onMsgClick(v, item.getFilepath(), item.getMsgId(), "y",
                                    item.getFilepath(), true, false, item.getId());
                        }
                        return false;
                    }
                });
            }
        } else if (item.getType() == Constants.CHAT_ITEM_TYPE_CENTER){
            // System rows set only the notification text; setAvatar and setName do nothing for
            // them, but setTime still runs.
            helper.setText(R.id.tvNotification, item.getContent());
        }
    }

    public void setOnClick(BaseCViewHolder helper, MessageInfo item, int position) {
    }

    /**
     * Shows a timestamp on the first row and on any row more than five minutes after the one
     * before it; otherwise hides it.
     */
    public void setTime(BaseCViewHolder helper, MessageInfo item, int position) {
        long msgTime;
        // A time with neither '-' nor ':' is parsed as a number, any other form goes through
        // Utils.dateToStamp, and both results are compared in milliseconds.
        if (item.getTime().indexOf("-") == -1 && item.getTime().indexOf(":") == -1) {
            msgTime = Long.parseLong(item.getTime());
        } else {
            msgTime = Utils.dateToStamp(item.getTime());
        }
        // Needs list to hold the row at position - 1, so list must match the rows the adapter is
        // showing.
        if (position > 0) {
            long msgtime;
            MessageInfo mInfo = list.get(position - 1);
            if (mInfo.getTime().indexOf("-") == -1 && mInfo.getTime().indexOf(":") == -1) {
                msgtime = Long.parseLong(mInfo.getTime());
            } else {
                msgtime = Utils.dateToStamp(mInfo.getTime());
            }
            // 5 * 60 * 1000 is 300000 ms: a previous time of 1000000 and a current one of 1400000
            // differ by 400000, so the time is shown, while 1200000 (200000 apart) hides it.
            if ((msgTime - msgtime) > 5 * 60 * 1000) {
                helper.setViewVisibility(R.id.tvTime, View.VISIBLE)
                        .setText(R.id.tvTime, TimeUtils.getMsgFormatTime(msgTime));
            } else {
                helper.setViewVisibility(R.id.tvTime, View.GONE);
            }
        } else {
            // The first row has nothing before it to compare with, so its time is always shown.
            helper.setViewVisibility(R.id.tvTime, View.VISIBLE)
                    .setText(R.id.tvTime, TimeUtils.getMsgFormatTime(msgTime));
        }
    }

    /**
     * Both sides load the header image, but only received rows get a click listener that reports
     * the sender id through onHeaderClick.
     */
    public void setAvatar(BaseCViewHolder helper, final MessageInfo item, int position) {
        if (item.getType() == Constants.CHAT_ITEM_TYPE_LEFT) {
            ImageView ivAvatar = helper.getView(R.id.ivAvatar);
            GlideUtil.imgLoad(item.getHeader(),ivAvatar);
            ivAvatar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onClick != null) {
                        onClick.onHeaderClick(item.getId());
                    }
                }
            });
        } else if (item.getType() == Constants.CHAT_ITEM_TYPE_RIGHT) {
            ImageView ivAvatar = helper.getView(R.id.ivAvatar);
            GlideUtil.imgLoad(item.getHeader(),ivAvatar);
        }
    }

    /**
     * Only received rows set tvName visible with the sender's name; sent and system rows leave the
     * view as the layout defines it.
     */
    public void setName(BaseCViewHolder helper, MessageInfo item, int position) {
        if (item.getType() == Constants.CHAT_ITEM_TYPE_LEFT) {
            helper.setViewVisibility(R.id.tvName, View.VISIBLE)
                    .setText(R.id.tvName, item.getName());
        }
    }

    /**
     * Picks the layout from the row in list: text first, then image, then file path, each side
     * checked on its own.
     */
    @Override
    public int getItemViewType(int position) {
        MessageInfo mInfo = list.get(position);
        if (mInfo.getType() == Constants.CHAT_ITEM_TYPE_LEFT) {
            if (mInfo.getContent() != null) {
                return LEFT_TEXT;
            } else if (mInfo.getImageUrl() != null) {
                return LEFT_IMAGE;
            } else if (mInfo.getFilepath() != null) {
                // A received row with a file path gets LEFT_VIDEO, which setView fills as a voice
                // clip.
                return LEFT_VIDEO;
            }
        } else if (mInfo.getType() == Constants.CHAT_ITEM_TYPE_RIGHT) {
            if (mInfo.getContent() != null) {
                return RIGHT_TEXT;
            } else if (mInfo.getImageUrl() != null) {
                return RIGHT_IMAGE;
            } else if (mInfo.getFilepath() != null) {
                return RIGHT_VIDEO;
            }
        } else if (mInfo.getType() == Constants.CHAT_ITEM_TYPE_CENTER) {
            return SYS_TEXT;
        }
        // Reached for a left or right row whose content, image URL and file path are all null, or
        // for an unknown type.
        return UNLAYOUT;
    }

    /**
     * Public and null until setOnClick is called; every listener checks it for null when the event
     * happens.
     */
    public OnClick onClick;

    public void setOnClick(OnClick onClick) {
        this.onClick = onClick;
    }

}
