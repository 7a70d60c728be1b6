/*
 * Shows system messages in item_sys_msg rows and lets the user confirm pending ones from the list.
 * Each row gets the sender avatar, name, content and time; for message types 55 and 64 the status
 * picks between an action bar with a confirm button and a status text. The adapter is itself the
 * view for a FlockPersenter and a CouresePersenter made in its constructor: a confirm tap calls
 * JoinFlock or inviteConfirm, and the result comes back through onSuccess or onFailure. A
 * successful result shows a toast and calls the UpData callback so the owner can reload.
 */
package com.norroto.syvavel.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norroto.syvavel.R;
import com.norroto.syvavel.View.InviteConfirmView;
import com.norroto.syvavel.View.JoinFlockView;
import com.norroto.syvavel.bean.InviteConfirmBean;
import com.norroto.syvavel.bean.JoinFlockBean;
import com.norroto.syvavel.bean.SysMsgBean;
import com.norroto.syvavel.persenter.CouresePersenter;
import com.norroto.syvavel.persenter.FlockPersenter;
import com.norroto.syvavel.util.AppUtil;
import com.norroto.syvavel.util.GlideUtil;
import com.norroto.syvavel.util.view.OnDialog;

import java.util.List;

public class SysMsgAdapter extends RecyclerView.Adapter<SysMsgAdapter.MyHolder> implements JoinFlockView, InviteConfirmView {
    Context context;
    List<SysMsgBean.DataBean.DataListBean> list;
    LayoutInflater inflater;
    /**
     * Both presenters are built with this adapter as their callback view, so their results arrive
     * in the onSuccess and onFailure methods below.
     */
    FlockPersenter flockPersenter;
    CouresePersenter couresePersenter;
    UpData upData;

    public SysMsgAdapter(Context context, List<SysMsgBean.DataBean.DataListBean> list) {
        this.context = context;
        this.list = list;
        inflater = LayoutInflater.from(context);
        flockPersenter = new FlockPersenter(context, this);
        couresePersenter = new CouresePersenter(context, this);
    }

    public void setData(List<SysMsgBean.DataBean.DataListBean> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_sys_msg, parent, false);
        return new MyHolder(view);
    }

    @Override
    public void onBindViewHolder(MyHolder holder, final int position) {
        // The action bar and status text are hidden first because holders are reused; each case
        // below shows only what its status needs, and any other type or status leaves both hidden.
        holder.layout.setVisibility(View.GONE);
        holder.tvState.setVisibility(View.GONE);
        GlideUtil.imgLoad(list.get(position).getUserAvatar(), holder.imgHead);
        holder.tvName.setText(list.get(position).getUserName());
        holder.tvContent.setText(list.get(position).getContent());
        holder.time.setText(list.get(position).getCreateTime());
        switch (list.get(position).getType()) {
            case 55:
                // Status 1 shows the action bar with a live confirm button; statuses -1 and 3 hide
                // it and show a fixed status text instead.
                switch (list.get(position).getStatus()) {
                    case 1:
                        holder.layout.setVisibility(View.VISIBLE);
                        holder.tvState.setVisibility(View.GONE);
                        holder.btnYes.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Sends the group id and user id as strings together with a fixed
                                // third argument; position is the one captured when this row was
                                // bound.
                                flockPersenter.JoinFlock(list.get(position).getGroupId() + "",
                                        list.get(position).getUserId() + "", "3");
                            }
                        });
                        break;
                    case -1:
                        holder.layout.setVisibility(View.GONE);
                        holder.tvState.setVisibility(View.VISIBLE);
                        holder.tvState.setText("审核不通过");
                        break;
                    case 3:
                        holder.layout.setVisibility(View.GONE);
                        holder.tvState.setVisibility(View.VISIBLE);
                        holder.tvState.setText("审核通过");
                        break;
                }

                break;
            case 64:
                // Same three statuses as type 55, but confirming calls inviteConfirm with only the
                // group id.
                switch (list.get(position).getStatus()) {
                    case 1:
                        holder.layout.setVisibility(View.VISIBLE);
                        holder.tvState.setVisibility(View.GONE);
                        holder.btnYes.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                couresePersenter.inviteConfirm(list.get(position).getGroupId() + "");
                            }
                        });
                        break;
                    case -1:
                        holder.layout.setVisibility(View.GONE);
                        holder.tvState.setVisibility(View.VISIBLE);
                        holder.tvState.setText("审核不通过");
                        break;
                    case 3:
                        holder.layout.setVisibility(View.GONE);
                        holder.tvState.setVisibility(View.VISIBLE);
                        holder.tvState.setText("审核通过");
                        break;
                }

                break;
        }


    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public void onSuccess(JoinFlockBean bean) {
        // The toast and the reload run only when isData() is true; a false result shows nothing.
        if (bean.isData()) {
            new AppUtil().showToast(context, "处理成功");
            if (upData != null) {
                upData.upData();
            }
        }
    }

    @Override
    public void onSuccess(InviteConfirmBean bean) {
        // Handles the invite result exactly like the join result above.
        if (bean.isData()) {
            new AppUtil().showToast(context, "处理成功");
            if (upData != null) {
                upData.upData();
            }
        }
    }


    @Override
    public void onFailure(String messger, String code) {
        // Any presenter failure shows its message in a dialog, and dismissing that dialog also
        // calls dismissRevolveDialog.
        new AppUtil().showDialog(context, messger, new OnDialog() {
            @Override
            public void onDialogDismiss() {
                new AppUtil().dismissRevolveDialog();
            }
        });
    }

    /**
     * Looks up every row view once per inflated row so binding only sets values.
     */
    public class MyHolder extends RecyclerView.ViewHolder {
        public TextView tvName;
        public TextView tvContent;
        public TextView btnYes;
        public TextView btnNo;
        public LinearLayout layout;
        public TextView tvState;
        public ImageView imgHead;
        public TextView time;

        public MyHolder(View itemView) {
            super(itemView);
            tvName = itemView.findViewById(R.id.tv_name);
            tvContent = itemView.findViewById(R.id.tv_content);
            btnYes = itemView.findViewById(R.id.btn_yes);
            btnNo = itemView.findViewById(R.id.btn_no);
            layout = itemView.findViewById(R.id.layout);
            tvState = itemView.findViewById(R.id.tv_state);
            imgHead = itemView.findViewById(R.id.img_head);
            time = itemView.findViewById(R.id.time);

        }
    }

    /**
     * Without this callback a successful action still shows the toast, but the list is not
     * reloaded.
     */
    public void setUpData(UpData upData) {
        this.upData = upData;
    }

    public interface UpData {
        void upData();
    }
}
