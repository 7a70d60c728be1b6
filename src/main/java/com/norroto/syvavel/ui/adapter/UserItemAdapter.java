/*
 * Lists users with a portrait and a name, and reports a tap on a row by posting a UserClickedEvent
 * with that row's bean on the default EventBus, so any subscriber can react without a reference to
 * the adapter. The list starts null and is supplied through setData, which redraws all rows.
 */
package com.norroto.syvavel.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.norroto.syvavel.bean.UserClickedEvent;
import com.norroto.syvavel.bean.UserListBean;
import com.norroto.syvavel.ui.adapter.holder.UserItemHolder;
import com.norroto.syvavel.util.GlideUtil;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class UserItemAdapter extends RecyclerView.Adapter<UserItemHolder> {

	private List<UserListBean.DataBean.DataListBean> userList;
	private Context context;

	public UserItemAdapter(Context context){
         this.context = context;
    }

	public void setData(List<UserListBean.DataBean.DataListBean> list){
		 this.userList = list;
		 notifyDataSetChanged();
	}

	@Override public UserItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
			// Inflation and view lookup are left to UserItemHolder, which gets the inflater and
			// the parent.
			return new UserItemHolder(LayoutInflater.from(context),parent);
	}

	@Override public void onBindViewHolder(UserItemHolder holder, final int position) {

    	// While no list is set, getItemCount is zero, so this guard only keeps a bind from
    	// touching a null list.
    	if (userList != null && holder != null){
    		GlideUtil.imgLoad(userList.get(position).getImageUrl(), holder.getPortrait());
    		holder.getNick().setText(userList.get(position).getName());

    		holder.getContentLayout().setOnClickListener(new View.OnClickListener() {
				@Override public void onClick(View v) {
					// The bean is fetched when the tap happens, using the position captured at
					// bind time.
					EventBus.getDefault().post(new UserClickedEvent(userList.get(position)));
				}
			});
		}

	}

	@Override public int getItemCount() {
		return userList != null ? userList.size() : 0;
	}
}
