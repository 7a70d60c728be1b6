/*
 * Binds recent-chat rows from ChatListBean data into swipe-to-delete items. Each bind sets the
 * pinned background, avatar, time, message preview with an optional @ marker, mute icon and unread
 * dot. It also decides whether the row may swipe. Tapping a row sends its data to the OnClick
 * callback and closes the swipe menu. The delete button removes the record through
 * ChatListPersenter and sends an "updata" broadcast, and setData swaps in a new list.
 */
package com.norroto.syvavel.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mcxtzhang.swipemenulib.SwipeMenuLayout;
import com.norroto.syvavel.R;
import com.norroto.syvavel.bean.ChatListBean;
import com.norroto.syvavel.db.persenter.ChatListPersenter;
import com.norroto.syvavel.util.GlideUtil;
import com.norroto.syvavel.util.LogUtil;
import com.norroto.syvavel.util.Utils;

import java.util.List;

/**
 * 近期聊天列表
 */
public class ChatListAdapter extends RecyclerView.Adapter<ChatListAdapter.MyHolder> {
    //点击回调
    OnClick onClick;
    //上下文
    Context context;
    //数据集
    List<ChatListBean> list;
    //布局加载器
    LayoutInflater inflater;

    /**
     * The given list is kept by reference and read on every bind.
     */
    public ChatListAdapter(Context context, List<ChatListBean> list) {
        this.context = context;
        this.list = list;
        inflater = LayoutInflater.from(context);
    }


    /**
     * 数据刷新
     **/
    public void setData(List<ChatListBean> list) {
        // A null list is allowed: getItemCount then returns 0 and onBindViewHolder skips binding.
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemview = inflater.inflate(R.layout.item_chat_list, parent, false);
        MyHolder holder = new MyHolder(itemview);
        return holder;
    }

    /**
     * item中UI赋值
     **/
    @Override
    public void onBindViewHolder(final MyHolder holder, final int position) {
        if (list != null && holder != null) {
            // Pinned rows (isTop) get the color_f0 background, and the rest get white.
            holder.contentLayout.setBackgroundColor(ContextCompat.getColor(context, list.get(position).isTop() ? R.color.color_f0 : R.color.white));
            //头像
            if ("sys".equals(list.get(position).getHeadurl())) {
                holder.imgHead.setImageResource(R.drawable.img_sys);
            } else {
                GlideUtil.imgLoad(list.get(position).getHeadurl(), holder.imgHead);
            }
            //分割线
            holder.lineView.setVisibility(position == getItemCount() - 1 ? View.INVISIBLE : View.VISIBLE);
            //用户名
            holder.tvName.setText(list.get(position).getName());
            // The ids are copied onto the holder so the click and swipe logic below read this
            // row's values.
            holder.uid = list.get(position).getUid();
            holder.sid = list.get(position).getSid();
            holder.chattype = list.get(position).getChattype();
            //时间
            try {
                // An empty or "0" time shows nothing. Same-day times use data4 format and older
                // ones use data3. NullPointerException and NumberFormatException are caught here.
                if (TextUtils.isEmpty(list.get(position).getTime()) || "0".equals((list.get(position).getTime()))) {
                    holder.tvTime.setText("");
                } else if (Utils.IsToday2(Long.parseLong(list.get(position).getTime()))) {
                    holder.tvTime.setText(Utils.data4(Long.parseLong(list.get(position).getTime())));
                } else {
                    holder.tvTime.setText(Utils.data3(Long.parseLong(list.get(position).getTime())));
                }

            } catch (NullPointerException e) {

                LogUtil.e("系统消息转换时间异常：" + e.getMessage());

            } catch (NumberFormatException e) {

                holder.tvTime.setText("");
                LogUtil.e("系统消息转换时间异常：" + e.getMessage());

            }
            //消息
            if (list.get(position).hasAtMsg()) {
                // AT_STR has 7 characters, counting its trailing space, so the red span covers
                // positions 0 to 7 and the record text after it stays default-colored.
                SpannableString spanString = new SpannableString(AT_STR + list.get(position).getRecord());
                ForegroundColorSpan span = new ForegroundColorSpan(Color.RED);
                spanString.setSpan(span, 0, AT_STR.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                holder.tvRecord.setText(spanString);
            } else {
                holder.tvRecord.setText(list.get(position).getRecord());
            }

            holder.size = (list.get(position).getSize());
            // 是否屏蔽
            if (list.get(position).isHield()) {
                holder.imgHield.setVisibility(View.VISIBLE);
            } else {
                holder.imgHield.setVisibility(View.GONE);
            }
            //是否有更新
            if (list.get(position).isHas()) {
                holder.imgRed.setVisibility(View.VISIBLE);
            } else {
                holder.imgRed.setVisibility(View.GONE);
            }

            /**
             * 去聊天
             * */
            holder.layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (onClick != null) {
                        onClick.onClick(holder.uid, holder.sid, holder.chattype, holder.tvName.getText().toString(), list.get(position).getHeadurl(), list.get(position).isHas()
                                , list.get(position).getAdminId(), list.get(position).getMsgId(), list.get(position).getLastActMsgId());
                        holder.itemLayout.smoothClose();
                    }
                }
            });
            /**
             * uid与sid相同且uid不为"0"时不可滑动，其余可滑动删除
             * */
            if (holder.uid.equals(holder.sid)) {
                if ("0".equals(holder.uid)) {
                    holder.itemLayout.setSwipeEnable(true);
                } else {
                    holder.itemLayout.setSwipeEnable(false);
                }
            } else {
                holder.itemLayout.setSwipeEnable(true);
            }

            /**
             * 删除聊天记录
             * */
            holder.btnDel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The menu closes at once, with no animation, before the record is deleted.
                    holder.itemLayout.quickClose();

                    ChatListPersenter chatListPersenter = new ChatListPersenter();
                    // The record is deleted by uid, and list is not changed here. The row stays
                    // until data is reloaded, for example by whoever receives the "updata"
                    // broadcast.
                    chatListPersenter.delUserRes(list.get(position).getUid());
                    Intent intent = new Intent();
                    intent.setAction("updata");
                    context.sendBroadcast(intent);
                }
            });
        }
    }


    @Override
    public int getItemCount() {
        if (list != null)
            return list.size();
        return 0;
    }

    /**
     * The arguments come, in order, from the row's uid, sid, chattype, shown name, headurl, isHas,
     * adminId, msgId and lastActMsgId.
     */
    public interface OnClick {
        void onClick(String uID, String sID, String chattype, String name, String head, boolean msgHas, String adminId, String msgId, String lastTimestamp);
    }

    public void setOnClick(OnClick onClick) {
        this.onClick = onClick;
    }

    /**
     * Prefix put before the preview of rows where hasAtMsg is true.
     */
    public static final String AT_STR = "[有人@你] ";

    public class MyHolder extends RecyclerView.ViewHolder {
        //最后一条聊天内容
        public TextView tvRecord;
        //账号名
        public TextView tvName;
        public String uid;
        public String sid;
        //  聊天方式
        public String chattype;
        //   消息数
        public int size;
        //   时间
        public TextView tvTime;
        //分割线
        public View lineView;
        //头像
        public ImageView imgHead;
        //屏蔽标识
        public ImageView imgHield;
        //更新标识
        public ImageView imgRed;
        //容器(用于点击事件)
        public LinearLayout layout;
        //容器(用于滑动效果)
        public SwipeMenuLayout itemLayout;
        //内容容器(置顶背景色)
        public LinearLayout contentLayout;
        //删除按钮
        public Button btnDel;

        //在此实例化控件;
        public MyHolder(View itemView) {
            super(itemView);
            contentLayout = (LinearLayout) itemView.findViewById(R.id.contentLayout);
            imgHead = (ImageView) itemView.findViewById(R.id.img_head);
            imgRed = (ImageView) itemView.findViewById(R.id.img_red);
            tvName = (TextView) itemView.findViewById(R.id.tv_name);
            tvTime = (TextView) itemView.findViewById(R.id.tv_time);
            tvRecord = (TextView) itemView.findViewById(R.id.tv_record);
            imgHield = (ImageView) itemView.findViewById(R.id.img_ishield);
            btnDel = (Button) itemView.findViewById(R.id.btn_delete);
            itemLayout = (SwipeMenuLayout) itemView.findViewById(R.id.item_layout);
            layout = (LinearLayout) itemView.findViewById(R.id.layout);
            lineView = itemView.findViewById(R.id.view_line);

        }
    }
}
