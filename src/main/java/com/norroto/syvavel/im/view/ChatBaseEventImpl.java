/*
 * Receives IM login and connection-close callbacks and logs them. A zero login code counts as
 * success and calls the optional ImLog hook. Any other code is only logged. After that, whatever
 * the result, the error code is passed as the update argument to a one-shot Observer set through
 * setObserver.
 */
package com.norroto.syvavel.im.view;

import com.norroto.syvavel.im.event.ChatBaseEvent;
import com.norroto.syvavel.util.LogUtil;

import java.util.Observer;

public class ChatBaseEventImpl implements ChatBaseEvent {

    ImLog imLog;
	// 登录结果的观察者，通知一次后即清除
	private Observer observer = null;
	
	public ChatBaseEventImpl(){
	}
	
	@Override
	public void onLoginMessage(int dwErrorCode) {
		if(dwErrorCode == 0)
		{
			 LogUtil.i("IM登陆服务器成功");
			 if(imLog!=null){
                 imLog.onSourse();
             }
		}
		else
		{
			LogUtil.i("IM登陆服务器失败,失败代码"+dwErrorCode);
		}
		
		// 通知观察者登录结果，通知后立即清除引用，避免被其它界面重复处理
		if(observer != null)
		{
			observer.update(null, dwErrorCode);
			observer = null;
		}
	}

	@Override
	public void onLinkCloseMessage(int dwErrorCode) {
		LogUtil.i( "与IM服务器连接错误，错误码"+dwErrorCode);
	}

	/**
	 * Replaces any earlier observer. It fires only on the next login result.
	 */
	public void setObserver(Observer observer){
		this.observer = observer;
	}
	public void setImLog(ImLog imLog){this.imLog=imLog;
    }

    public interface ImLog{
        public void onSourse();
    }
}
