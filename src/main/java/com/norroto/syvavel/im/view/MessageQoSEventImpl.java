/*
 * Turns message delivery-guarantee outcomes into app-local "msg" broadcasts with a STATUS extra.
 * The extra is 3 when a single message is judged lost and 2 when the peer confirms receipt. The
 * message id sent to receivers is the part of the fingerprint before the first underscore. The
 * batch lost callback only logs the count.
 */
package com.norroto.syvavel.im.view;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.norroto.syvavel.im.event.MessageQoSEvent;
import com.norroto.syvavel.im.protocal.Protocal;
import com.norroto.syvavel.util.LogUtil;
import com.norroto.syvavel.util.StorageActivityFinsh;

import java.util.ArrayList;

public class MessageQoSEventImpl implements MessageQoSEvent {
	
	Context context;
	
    public MessageQoSEventImpl(Context context){
    	this.context = context;
    }

	@Override
	public void messagesLost(ArrayList<Protocal> lostMessages) {
		LogUtil.d("收到系统的未实时送达事件通知，当前共有"+lostMessages.size()+"个包QoS保证机制结束，判定为【无法实时送达】！");


	}



	@Override
	public void messagesLost(Protocal protocal) {
		if (context != null && protocal != null && !TextUtils.isEmpty(protocal.getFp())) {

			// For "abc_1" the id is "abc". With no underscore the whole fingerprint is used.
			String[] arr = protocal.getFp().split("_");
			if (arr.length >= 1) {
				String oldMsgId = arr[0];

				Intent intent = new Intent();
				intent.setAction("msg");
				intent.setPackage(context.getPackageName());
				intent.putExtra("oldMsgId", oldMsgId);
				// Both id extras carry the same value here, while the receipt path passes its
				// separate msgId.
				intent.putExtra("msgId", oldMsgId);
				intent.putExtra("STATUS", 3);
				context.sendBroadcast(intent);
			}

		}
	}

	@Override
	public void messagesBeReceived(String theFingerPrint,String msgId) {
		if(theFingerPrint != null) {
			  LogUtil.i("【DEBUG_UI】收到对方已收到消息事件的通知，fp="+theFingerPrint+"msgId="+msgId);

			String oldMsgId = "";
			// Unlike the lost path, a fingerprint with no underscore leaves oldMsgId empty instead
			// of using the whole string.
			if (!TextUtils.isEmpty(theFingerPrint) && theFingerPrint.contains("_")) {
				oldMsgId = theFingerPrint.split("_")[0];
			}

			Intent intent = new Intent();
			intent.setAction("msg");
			intent.setPackage(context.getPackageName());
			intent.putExtra("oldMsgId", oldMsgId);
			intent.putExtra("msgId", msgId);
			intent.putExtra("STATUS", 2);
			context.sendBroadcast(intent);

			// A second "msgb" broadcast with the same extras goes out only while the registry
			// reports FlockActivity as initialised.
			if(StorageActivityFinsh.getInstance().getActivityInit("FlockActivity")){
				Intent intentb = new Intent();
				intentb.setAction("msgb");
				intentb.setPackage(context.getPackageName());
				intentb.putExtra("oldMsgId", oldMsgId);
				intentb.putExtra("msgId", msgId);
				intentb.putExtra("STATUS", 2);
				context.sendBroadcast(intentb);
			}


		}
	}
}
