/*
 * Drives one IjkMediaPlayer for a music service: it fetches a course by id, turns the server JSON
 * into a CourseList, then loads and plays that course's audio URL. Playback state comes from the
 * player, the isload flag and whether the service's activity_cid matches its cid, and loadMusic
 * uses that state to either reuse the current track or fetch a new one. Progress, buffering,
 * pause, next-track and sleep-timer changes reach the UI only as EventBus MusicEventObj posts. Two
 * runnables share one Handler: a one-second progress ticker started in the constructor and a
 * sleep-timer countdown started by setOutTime. The playback position is kept in SPUtil as a JSON
 * record, so a later prepare of the same course resumes there.
 */
package com.syvavel.home.service;

import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.PowerManager;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.danikula.videocache.HttpProxyCacheServer;
import com.syvavel.home.BaseActivity;
import com.syvavel.home.been.CourseList;
import com.syvavel.home.been.MusicEventObj;
import com.syvavel.home.been.Relation;
import com.syvavel.home.greendao.DaoManager;
import com.syvavel.home.tools.Api;
import com.syvavel.home.tools.AppInfo;
import com.syvavel.home.tools.NetTools;
import com.syvavel.home.tools.SPUtil;
import com.syvavel.home.ui.dialog.NoWifiDialog;

import java.io.IOException;

import org.greenrobot.eventbus.EventBus;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

import tv.danmaku.ijk.media.player.IMediaPlayer;
import tv.danmaku.ijk.media.player.IjkMediaPlayer;

public class ServerJobPresenter2 {
	// 音频
	CourseList course = null;
	// 音频服务
	MusicJobService service;
	// 是否加载完毕
	boolean isload = false;
	// 是否有缓存
	boolean isLoadUpdata = true;
	/**
	 * Reused scratch object for the saved-position record; putMusic and replay both refill it
	 * before writing it to SPUtil.
	 */
	JSONObject jsonObject = new JSONObject();
	MusicNotification musicNotification;
	/*
	 * 播放器状态
	 */
	public static final int PLAY_STAT_PLAYING = 1;
	public static final int PLAY_STAT_PAUSE = 2;
	/**
	 * Also returned when the player holds a course other than activity_cid, so callers fetch again
	 * instead of reusing the loaded track.
	 */
	public static final int PLAY_STAT_NO_LOAD = 3;

	private IjkMediaPlayer player;
	private AudioManager mAm;
	/**
	 * Built lazily once in loadPlay with a 1 GiB limit and shut down in destroy.
	 */
	private HttpProxyCacheServer mProxy;// 缓存
	// 音频的监听对象
	MyOnAudioFocusChangeListener myOnAudioFocusChangeListener;

	/**
	 * Removing before posting keeps a single ticker chain even if the runnable was already queued
	 * on this handler.
	 */
	public ServerJobPresenter2(MusicJobService service) {
		this.service = service;
		// 移除定时器
		mHandler.removeCallbacks(mRunable);
		// 发送delay
		mHandler.postDelayed(mRunable, 1000);
		// 创建通知
		this.musicNotification = new MusicNotification(this.service);

	}

	/**
	 *
	 * @param cid
	 *            获取网络数据
	 */
	public void initNetData(final String cid) {
		// Marks a course request in flight; it is cleared again in onFinished.
		AppInfo.isOpenNet = true;
		// 请求网络数据
		RequestParams params = new RequestParams(Api.GET_COURSE_BY_ID);
		params.addParameter("cid", cid);// 课程id
		// Falls back to the literal "noExist" when no user is logged in.
		params.addParameter("uid", SPUtil.getInstance().getUser() != null ? SPUtil
				.getInstance().getUser().getId() : "noExist");// 用户
		// id
		params.addParameter("os", 1);// 1:android
		params.addParameter("terminal", 0);// 0为手机
		params.addParameter("type", SPUtil.getInstance().getAlbumType());// 课程的类型
		params.addParameter("typeId", SPUtil.getInstance().getAlbumId());// 课程的类型id

		// The callback runs later, so the addStatistics call below is sent right away without
		// waiting for this result.
		x.http().post(params, new Callback.CommonCallback<String>() {

			@Override
			public void onCancelled(Callback.CancelledException arg0) {
			}

			@Override
			public void onError(Throwable arg0, boolean arg1) {

                BaseActivity.showMessage(x.app(), "网络连接失败，请稍后重试");

                // Cleared again by a later successful response or by onPrepared.
                AppInfo.isMusicNetError = true;
				// 停止并重置播放器
				if (player != null) {
					// The player is stopped and reset but kept, so the next loadPlay reuses the
					// same instance.
					player.stop();
					player.setAudioStreamType(AudioManager.STREAM_MUSIC);
					player.setWakeMode(service,
							PowerManager.PARTIAL_WAKE_LOCK);
					player.reset();
				}
				// 发送回调
				EventBus.getDefault().post(new MusicEventObj(MusicEventObj.ACTIVITY_MUSIC_NULL_WIFI));

			}

			@Override
			public void onFinished() {
				// 网络请求结束
				AppInfo.isOpenNet = false;
			}

			@Override
			public void onSuccess(String arg0) {
				Log.e("result", "result");
				// json String
				JSONObject jsonObject = JSON.parseObject(arg0);
				String data = jsonObject.getString("data");
				// recode is read only when data is absent: 2 ends quietly with
				// ACTIVITY_MUSIC_NULL, and any other value shows the server msg first.
				int recode = jsonObject.getIntValue("recode");

				if (data != null) {
					JSONObject jsonData = JSON.parseObject(data);
					// 从后台返回的json获取课程对象
					CourseList courList = JSON.parseObject(
							jsonData.getString("course"), CourseList.class);
					//设置专辑主播
					courList.setAlbumAuthor(jsonData.getString("albumAuthor"));
					// 用户是否喜欢
					Integer islike = jsonData.getInteger("isLike");
					// 音频直播状态
					String isLive = jsonData.getString("isLive");
					// 文件URL
					String fileurl = jsonData.getString("fileUrl");
					// 是否联系客服
					boolean isBuyYn = jsonData.getBoolean("serviceBtnShowYn");
					// 课程的类型
					String type = jsonData.getString("type");
					// 赋值
					CourseList.Fileurl = fileurl;
					// 设置数据
					if (isLive.equals("noData") == false) {
						// isLive holds the literal "noData" when there is no live session; any
						// other value is taken as the live id.
						courList.setLiveId(isLive);
					}
					//设置是否喜欢
					courList.setIsLike(islike == null ? 0 : islike);
					//设置类型
					courList.setType(type);
					//公共声明部分
					//第一步：获取公共声明的内容
					String publicContent = jsonData.getString("publicContent");
					//第二步：为空判断
					publicContent= publicContent==null? "": publicContent;
					//第三步：设置课程内容
					courList.setCourseContent(courList.getCourseContent() + publicContent);

					//设置是否联系客服
					courList.setServiceBtnShowYn(isBuyYn);
					//相关课程
					courList.setRelationList(JSON.parseArray(jsonData
							.getString("relationList"),Relation.class));
					// 相关课程对象需要设置Url
					Relation.Fileurl = fileurl;

					if (courList != null) {
						// Neighbour ids and the course are stored before loadPlay, so the
						// completion handler can advance once playback ends.
						ServerJobPresenter2.this.nextId = jsonData.getString("next");
						ServerJobPresenter2.this.lastId = jsonData.getString("last");
						course = courList;
						//从后台返回的音频对象获取音频的id
						service.cid =course.getId();
						//音频请求URL
						String courseAudioUrl = course.getCourseAudioUrl();
						// service.cid was set just above, so getPlayState and onPrepared compare
						// against this course from now on.
						loadPlay(courseAudioUrl);
						DaoManager.getInstance().insertHistoryUser(course.getId(), 0);
					}
				} else {
                    if (recode == 2) {

                        //停止并重置播放器
                        if (player != null) {
                            player.stop();
                            player.setAudioStreamType(AudioManager.STREAM_MUSIC);
                            player.setWakeMode(service, PowerManager.PARTIAL_WAKE_LOCK);
                            player.reset();
                        }
                        EventBus.getDefault().post(new MusicEventObj(MusicEventObj.ACTIVITY_MUSIC_NULL));
                    } else {
                        // 返回错误信息
                        String result = jsonObject.getString("msg");
                        // An empty msg is replaced by a fixed fallback text before it is shown.
                        result = result.equals("") ? "系统问题" : jsonObject
                                .getString("msg");
                        BaseActivity.showMessage(x.app(),result);

                        //停止并重置播放器
                        if (player != null) {
                            player.stop();
                            player.setAudioStreamType(AudioManager.STREAM_MUSIC);
                            player.setWakeMode(service, PowerManager.PARTIAL_WAKE_LOCK);
                            player.reset();
                        }
                        EventBus.getDefault().post(new MusicEventObj(MusicEventObj.ACTIVITY_MUSIC_NULL));
                    }
				}
				// Reached on every successful response, recode errors included, so only transport
				// failures leave the flag set.
				AppInfo.isMusicNetError = false;

			}

		});


		// 课程统计
		addStatistics(cid);

	}

	/**
	 * @param cid
	 *            加载音频
	 */
	public void loadMusic(String cid) {
		// Only the NO_LOAD state triggers a network fetch; the playing and paused states replay
		// the current course, duration and position to the UI.
		switch (this.getPlayState()) {
		// 播放
		case PLAY_STAT_PLAYING:
			EventBus.getDefault().post(new MusicEventObj(MusicEventObj.ACTIVITY_MUSIC_LOAD_DATA, course));
			//获取当前时间 和总时间
			int duration = (int) player.getDuration();
			int currentPosition = (int) player.getCurrentPosition();
			EventBus.getDefault().post(
					new MusicEventObj(MusicEventObj.ACTIVITY_MUSIC_SEEK, duration, currentPosition, course));
			break;

		// 暂停
		case PLAY_STAT_PAUSE:
			EventBus.getDefault().post(new MusicEventObj(MusicEventObj.ACTIVITY_MUSIC_LOAD_DATA, course));
			//获取总时间
			int totalTime = (int) player.getDuration();
			//获取当前时间
			int currentTime = (int) player.getCurrentPosition();

			EventBus.getDefault().post(
					new MusicEventObj(MusicEventObj.ACTIVITY_MUSIC_PAUSE, totalTime, currentTime, course));
			break;
		case PLAY_STAT_NO_LOAD:
			//网络请求
			initNetData(cid);
			break;
		default:
			break;
		}
	}

	// 获取状态
	public void getPlayStat() {
		// NO_LOAD matches neither case, so it posts nothing and leaves the course flag untouched.
		switch (this.getPlayState()) {

		case PLAY_STAT_PLAYING:
			//播放
			course.setIsplay(true);
			//发送EvenuBus
			EventBus.getDefault().post(new MusicEventObj(MusicEventObj.ACTIVITY_MUSIC_LOAD_DATA, course));
			break;

		case PLAY_STAT_PAUSE:

			course.setIsplay(false);
			EventBus.getDefault().post(new MusicEventObj(MusicEventObj.ACTIVITY_MUSIC_LOAD_DATA, course));
			break;

		}
	}

	/**
	 * Checks run in order: a loaded, playing player; a loaded, idle player; a player still
	 * preparing with course set; anything else. For example, right after loadPlay isload is false,
	 * so a matching activity_cid with a course yields PLAY_STAT_PLAYING until onPrepared runs.
	 */
	public int getPlayState() {
		// 播放
		if (player != null && true == isload && player.isPlaying() == true) {
			if (service.activity_cid.equals(service.cid)) {
				return PLAY_STAT_PLAYING;
			} else {
				return PLAY_STAT_NO_LOAD;
			}

		}
		// 暂停
		else if (player != null && true == isload) {

			if (service.activity_cid.equals(service.cid)) {
				return PLAY_STAT_PAUSE;
			} else {
				return PLAY_STAT_NO_LOAD;
			}

		}

		// 有服务
		else if (player != null && service.activity_cid.equals(service.cid)
				&& course != null) {
			Log.e("s", "s");
			return PLAY_STAT_PLAYING;
		}

		// 状态未被初始化
		else {
			Log.e("s", "s");
			return PLAY_STAT_NO_LOAD;
		}

	}

	// 取外部的课程数据
	public CourseList getData() {
		return course;

	}

	/**
	 * Stops the ticks, gives up audio focus, shuts the cache down, and stops and frees the native
	 * player. It must not be used again afterwards.
	 */
	public void destroy() {
		// Passing null clears both the progress ticker and the sleep-timer runnable.
		mHandler.removeCallbacksAndMessages(null);
		if (mAm != null) mAm.abandonAudioFocus(myOnAudioFocusChangeListener);
		if (mProxy != null) mProxy.shutdown();
		if (player != null) {
			player.stop();
			player.release();
		}
	}

	/**
	 *
	 * @param url
	 *            加载播放器
	 */
	public void loadPlay(String url) {
		//加载音频
		try {
			//发送
			EventBus.getDefault().post(new MusicEventObj(MusicEventObj.ACTIVITY_MUSIC_LOAD_DATA, course));
			// Read before the network check because the dialog receives it as the cid extra.
			String courseId = course.getId();

			//判断网络
			if (NetTools.getConnectedType(service) == 0
					&& AppInfo.SHOW_WIFI_DILAOG == false) {
				// When NetTools reports connection type 0 and SHOW_WIFI_DILAOG is false, playback
				// is paused, NoWifiDialog is started, and the method returns before the player or
				// its listeners are touched.
				EventBus.getDefault().post(new MusicEventObj(MusicEventObj.SERVER_MUSIC_PAUSE));
				Intent netTypeActivity = new Intent(service, NoWifiDialog.class);
				netTypeActivity.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				netTypeActivity.putExtra("cid", courseId);
				service.startActivity(netTypeActivity);
				// 发送通知
				EventBus.getDefault().post(new MusicEventObj(MusicEventObj.ACTIVITY_MUSIC_NULL_WIFI));
				return;
			}


			//创建通知
			this.musicNotification.CreateMusicNotifi(false);
			//音频未被加载完毕
			isload = false;
			//创建播放器
			if (this.player == null) {
				// Created once and reused; onError sets the field back to null, so the next load
				// builds a fresh instance.
				this.player = new IjkMediaPlayer();
			}
			//创建AudioManager对象
			if( this.mAm ==null){
				this.mAm = (AudioManager) service.getApplicationContext().getSystemService(Context.AUDIO_SERVICE);
				// The focus listener is created together with the AudioManager, so both exist
				// after the first load.
				this.myOnAudioFocusChangeListener=new MyOnAudioFocusChangeListener();
			}

			//缓存最大空间大小
			int CACHE_MAX_SIZE = 1024 * 1024 * 1024;

            //创建缓存对象
			if (mProxy == null) {
				// 1024 * 1024 * 1024 is 1,073,741,824 bytes, which still fits in an int.
				mProxy = new HttpProxyCacheServer.Builder(this.service)
						.maxCacheSize(CACHE_MAX_SIZE)
						.build();

			}
			//停止播放器
			player.stop();
			//播放器重置
			player.reset();
			//设置音频流
			player.setAudioStreamType(AudioManager.STREAM_MUSIC);
			// This setup runs after the stop and reset above, so a reused instance is configured
			// from the idle state.
			player.setWakeMode(service, PowerManager.PARTIAL_WAKE_LOCK);
			player.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER,
					"enable-accurate-seek", 1);
			//原生调用系统
			player.setOnNativeInvokeListener(new IjkMediaPlayer.OnNativeInvokeListener() {

				@Override
				public boolean onNativeInvoke(int arg0, Bundle arg1) {
					return true;
				}

			});
			//安卓6.0及以上
			if (Build.VERSION.SDK_INT >= 23) {
				// soundtouch is off from API 23 up and on below it; setSpeed runs after this
				// choice, and actual playback begins in MyOnPreparedListener once focus is
				// granted.
				player.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "soundtouch", 0);
			} else {
				player.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "soundtouch", 1);
			}
			//设置音速
			setSpeed();
			//设置音频URL
			player.setDataSource("ijkhttphook:" + url);
			//播放器准备音频
			player.prepareAsync();
			//播放器开始播放
			player.start();
		}catch (IllegalArgumentException e) {
			// Every setup failure is only printed; none is reported to the UI.
			e.printStackTrace();
		} catch (SecurityException e) {
			e.printStackTrace();
		} catch (IllegalStateException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}catch (Exception e){
			e.printStackTrace();
		}

		//播放器播完成功能回调
		player.setOnCompletionListener(new IMediaPlayer.OnCompletionListener() {

			@Override
			public void onCompletion(IMediaPlayer ip) {
				// timeOut 2 means the sleep timer ran out, and timePostion 1 means stop at the end
				// of this track; either way the timer is cleared, the player rewound, and a zero
				// remaining time and a pause are posted instead of continuing.
				if (timeOut == 2 || AppInfo.timePostion == 1) {
					mtime = 0;
					timeOut = 0;
					seekTo(0);
					AppInfo.timePostion = 0;
					mHandler.removeCallbacks(timeOutRun);
					//发送Event
					EventBus.getDefault().post(
							new MusicEventObj(MusicEventObj.ACTIVITY_MUSIC_OUT_TIME, mtime));
					EventBus.getDefault().post(
							new MusicEventObj(MusicEventObj.ACTIVITY_MUSIC_PAUSE, (int) player.getDuration(),
									0));
				} else {
					//播放状态为列表循环
					if (AppInfo.playType == 0) {
						// playType 0 clears isload and advances, 1 rewinds and reports a pause at
						// position 0, and 2 resets the saved record and reloads the same URL.
						isload = false;
						nextMusic();
					}
					//播放类型
					else if (AppInfo.playType == 1) {
						EventBus.getDefault().post(
								new MusicEventObj(MusicEventObj.ACTIVITY_MUSIC_PAUSE, (int) player.getDuration(),
										0));
						seekTo(0);
					}
					else if (AppInfo.playType == 2) {
						replay();

						// replay first writes position 0 for this course, so onPrepared seeks to
						// the start instead of the old position.
						loadPlay(course.getCourseAudioUrl());
					}
				}
			}

		});
		//播放器错误回调
		player.setOnErrorListener(new IMediaPlayer.OnErrorListener() {

			@Override
			public boolean onError(IMediaPlayer ip, int arg1, int arg2) {
				// The failed instance is released and dropped so the next loadPlay creates a new
				// player; replay resets the saved position to 0, and returning true marks the
				// error as handled.
				ip.release();
				player = null;
				replay();
				EventBus.getDefault().post(new MusicEventObj(MusicEventObj.ACTIVITY_MUSIC_PAUSE));
				isload = false;
				return true;
			}

		});
		//音频播放回调和自动播放器的播放
		player.setOnPreparedListener(new MyOnPreparedListener());

		//播放器更新回调
		player.setOnBufferingUpdateListener(new IMediaPlayer.OnBufferingUpdateListener() {

			@Override
			public void onBufferingUpdate(IMediaPlayer ip, int arg1) {
				//播放音频
				if (ip.isPlaying()) {
					// Example: a 200000 ms duration and 50 percent buffered give 200000 / 100 * 50
					// = 100000; a position of 120000 is past that, so isLoad is true and
					// isLoadUpdata false.
					int totalTime = (int) ip.getDuration() / 100 * arg1;
					int currentPosition = (int) ip.getCurrentPosition();
					if (currentPosition > totalTime) {
						isLoadUpdata = false;
					} else {
						isLoadUpdata = true;
					}
					boolean isLoad = currentPosition > totalTime ? true : false;
					EventBus.getDefault().post(new MusicEventObj(MusicEventObj.ACTIVITY_MUSIC_PREPARE, isLoad));
				}

			}

		});

	}
	
	//设置音速
	public void setSpeed(){
		// speedCode indexes speeds, so 0 gives 0.5x and 2 gives 1.0x; with no player the call does
		// nothing, and loadPlay applies it again on each load.
		int speedCode = SPUtil.getInstance().getSpeed();
		if(player!=null){
			player.setSpeed(speeds[speedCode]);
		}
	}
	

	
	//设置定时停止
	public void setOutTime(){
		// timePostion picks a minute count from times, e.g. 3 gives 30 * 60 * 1000 = 1,800,000 ms;
		// 0 cancels the timer and posts 0, and any other index starts timeOutRun at once, with
		// timeOut 1 marking it as running.
		int timePostion=AppInfo.timePostion;
		mHandler.removeCallbacks(timeOutRun);
		mtime = times[timePostion] * 60 * 1000;
		if (timePostion == 0) {
			timeOut = 0;
			EventBus.getDefault().post(
					new MusicEventObj(MusicEventObj.ACTIVITY_MUSIC_OUT_TIME, 0));
		} else {
			mHandler.post(timeOutRun);
			timeOut = 1;
		}
	}

	/**
	 *
	 * @Title: putMusic
	 * @Description: 保存音乐
	 */
	public void putMusic() {
		// Called by the per-second ticker while playing, and by onPrepared when the stored id
		// differs from the current course.
		if (course != null && player!=null) {
			jsonObject.clear();
		}
		String cid = course.getId();
		int duration = (int) player.getDuration();
		int currentPosition = (int) player.getCurrentPosition();
		String title = course.getCourseLogoInside();
		jsonObject.put("id", cid);
		jsonObject.put("duration", duration);
		jsonObject.put("currentPosition", currentPosition);
		jsonObject.put("courseLogo", title);
		jsonObject.put("num", course.getCourseNumber());
		jsonObject.put("titel", course.getCourseTitle());
		SPUtil.getInstance().putMusic(jsonObject.toJSONString());
	}

	/**
	 * Filled from the server's next and last fields; an empty string means there is no
	 * neighbouring course.
	 */
	String nextId = "";
	String lastId = "";

	private void nextMusic() {
		// Resets the saved position first. With a next id, a stub CourseList holding only that id
		// is posted as ACTIVITY_MUSIC_NEXT; otherwise the current track is rewound and reported
		// paused, with isload set back to true.
		replay();
		//下个ID
		if (!nextId.equals("")) {
			EventBus.getDefault().post(
					new MusicEventObj(MusicEventObj.ACTIVITY_MUSIC_NEXT, nextMusicActivity()));

		} else if (player != null) {
			player.seekTo(0);
			isload = true;
			EventBus.getDefault().post(new MusicEventObj(MusicEventObj.ACTIVITY_MUSIC_PAUSE));

		}

	}
    //下一首音乐
	public CourseList nextMusicActivity() {
		// Returns null when there is no next id; otherwise pauses the current track and returns a
		// CourseList with only the id set.
		CourseList courList = null;
		if (!nextId.equals("")) {
			courList = new CourseList();
			courList.setId(nextId);
			this.pause();

		}
		return courList;

	}


	public CourseList lastMusicActivity() {
		// Same as nextMusicActivity, but for lastId.
		CourseList courList = null;
		if (!lastId.equals("")) {
			courList = new CourseList();
			courList.setId(lastId);
			this.pause();
		}
		return courList;
	}

	public void play() {
		// An idle player resumes in place once focus is granted, where 1 is
		// AudioManager.AUDIOFOCUS_REQUEST_GRANTED. With no player, or one already playing, the
		// course URL goes through loadPlay again.
		if (player != null && player.isPlaying() == false) {
			int requestResult = mAm
					.requestAudioFocus(
							this.myOnAudioFocusChangeListener,
							AudioManager.STREAM_MUSIC,
							AudioManager.AUDIOFOCUS_GAIN);
			if (requestResult == 1) {
				isFocus = false;
				this.player.start();
				this.musicNotification.CreateMusicNotifi(true);
			}
		} else {
			loadPlay(course.getCourseAudioUrl());
		}
	}

	public void pause() {
		if (player != null) {
			// Focus is released before pausing, except on a pause caused by focus loss, so the gain
			// callback can still arrive. The position is posted while the player still holds it.
			if (!isFocus) {
				mAm.abandonAudioFocus(this.myOnAudioFocusChangeListener);
			}
			EventBus.getDefault().post(
					new MusicEventObj(MusicEventObj.ACTIVITY_MUSIC_PAUSE, (int) player.getDuration(), (int) player
							.getCurrentPosition()));
			this.player.pause();
			this.musicNotification.CreateMusicNotifi(false);
		}
	}

	/**
	 *
	 * @Title: replay 
	 * @Description: 重新开始播放保存数据
	 */
	public void replay() {
		// Duration 100 and position 0 mean the next onPrepared for this course seeks to the start.
		String title = course.getCourseLogoInside();
		jsonObject.clear();
		jsonObject.put("id", course.getId());
		jsonObject.put("duration", 100);
		jsonObject.put("currentPosition", 0);
		jsonObject.put("courseLogo", title);
		jsonObject.put("num", course.getCourseNumber());
		jsonObject.put("titel", course.getCourseTitle());
		SPUtil.getInstance().putMusic(jsonObject.toJSONString());
	}

	/**
	 *
	 * @Title: seekTo 
	 * @Description: 音频前进到某个时间
	 */
	public void seekTo(int seekTo) {
		if (player != null) {
			this.player.seekTo(seekTo);
		}
	}

	class MyOnPreparedListener implements IMediaPlayer.OnPreparedListener {

		@Override
		public void onPrepared(IMediaPlayer ip) {

			// isload becomes true even when focus is denied; in that case the player stays
			// prepared but silent.
			AppInfo.isMusicNetError = false;
			isload = true;
			EventBus.getDefault().post(new MusicEventObj(MusicEventObj.ACTIVITY_MUSIC_LOAD_SUCCESS));
			// 请求焦点
			int requestResult = mAm
					.requestAudioFocus(
							myOnAudioFocusChangeListener,
							AudioManager.STREAM_MUSIC,
							AudioManager.AUDIOFOCUS_GAIN);
			if (requestResult == 1) {
				isFocus = false;
				// 播放音乐
				ip.start();

				// A saved position is resumed only when the stored id equals service.cid;
				// otherwise, or when nothing is stored, the current course overwrites the record.
				String json = SPUtil.getInstance().getMusic();
				if (json.equals("") == false) {
					JSONObject jsonObject = JSON.parseObject(json);
					String id = jsonObject.getString("id");
					if (service.cid.equals(id)) {
						int currentPosition = jsonObject
								.getInteger("currentPosition");
						seekTo(currentPosition);
					} else {
						putMusic();
					}
				} else {
					putMusic();
				}

				musicNotification.CreateMusicNotifi(true);
			}
		}

	}

	class MyOnAudioFocusChangeListener implements
			AudioManager.OnAudioFocusChangeListener {

		@Override
		public void onAudioFocusChange(int focusChange) {
			switch (focusChange) {
			case AudioManager.AUDIOFOCUS_GAIN:
				// isFocus is true only after a pause caused by focus loss, so a gain never
				// restarts audio the user paused.
				if (isFocus == true) {
					play();
					isFocus = false;
				}
				break;
			case AudioManager.AUDIOFOCUS_LOSS:
			case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:
				// Only a playing player is paused and marked, so losing focus while already paused
				// leaves isFocus false.
				if (player != null && player.isPlaying()) {
					isFocus = true;
					pause();
				}

				break;

			}

		}

	}

	/**
	 * Built with no Looper argument, so both runnables run on the looper of the thread that
	 * creates this presenter.
	 */
	Handler mHandler = new Handler();
	
	/**
	 * Ticks once a second until destroy and always reposts itself, even when
	 * nothing is playing or a call throws IllegalStateException. It only reports progress, checks
	 * the network and saves the position while a loaded player is actually playing.
	 */
	Runnable mRunable = new Runnable() {

		@Override
		public void run() {
			if (player != null && isload == true) {
				try {
					// isMusicActive being false while the player reports playing is posted as
					// still buffering.
					if (player != null && player.isPlaying()) {
						// 设置是否在缓存中。
						EventBus.getDefault().post(
								new MusicEventObj(MusicEventObj.ACTIVITY_MUSIC_PREPARE, !mAm.isMusicActive()));
						// 发送回调（播放中）
						EventBus.getDefault().post(
								new MusicEventObj(MusicEventObj.ACTIVITY_MUSIC_SEEK, (int) player
										.getDuration(), (int) player
										.getCurrentPosition(), course));
						// 如果网络状态为手机流量，且SHOW_WIFI_DILAOG为false，则停止播放并弹出提示框。
						if (NetTools.getConnectedType(service) == 0
								&& AppInfo.SHOW_WIFI_DILAOG == false) {
							// 停止播放
							EventBus.getDefault().post(
									new MusicEventObj(MusicEventObj.SERVER_MUSIC_PAUSE));
							Intent netTypeActivity = new Intent(service.getApplication(),
									NoWifiDialog.class);
							netTypeActivity.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
							service.getApplication().startActivity(netTypeActivity);
							// 发送网络回调
							EventBus.getDefault().post(
									new MusicEventObj(MusicEventObj.ACTIVITY_MUSIC_NULL_WIFI));
						}
						// Saving on each tick keeps the stored position at most about a second
						// behind playback.
						String cid = course.getId();
						if (cid != null && cid.equals("") == false) {
							putMusic();
						}
					}
				} catch (IllegalStateException e) {
				}
			}
			mHandler.postDelayed(this, 1000);
		}

	};
	
	// 0.5 0.75 1.0 1.25 1.5 1.75 2.0
		float[] speeds = { 0.5f, 0.75f, 1.0f, 1.25f, 1.5f, 1.75f, 2.0f };
		// 0 1 10 30 60 90 120
		int[] times = { 0, 1, 10, 30, 60, 90, 120 };
		/**
		 * Remaining sleep time in milliseconds, updated by timeOutRun on each tick.
		 */
		int mtime = 0;
		Runnable timeOutRun = new Runnable() {

			@Override
			public void run() {
				int timePostion=AppInfo.timePostion;
				// Index 1 recomputes the time left in the track from the player on each tick;
				// other non-zero indexes subtract 1000 per tick, so 1,800,000 reaches 0 after 1800
				// ticks.
				if (timePostion == 1 && player != null) {
					mtime = (int) (player.getDuration() - player
							.getCurrentPosition());
				} else if (timePostion != 1 && timePostion != 0) {
					mtime = mtime - 1000;
				}
				EventBus.getDefault().post(
						new MusicEventObj(MusicEventObj.ACTIVITY_MUSIC_OUT_TIME, mtime));
				// Rescheduling stops at exactly 0; then playback is paused, timePostion reset and
				// timeOut set to 2, so onCompletion also treats the track end as timed out.
				if (mtime != 0) {
					mHandler.postDelayed(this, 1000);
				} else {
					EventBus.getDefault().post(new MusicEventObj(MusicEventObj.SERVER_MUSIC_PAUSE));
					
					AppInfo.timePostion= 0;
					timeOut = 2;
					mHandler.removeCallbacks(timeOutRun);

				}

			}

		};
		/**
		 * 0 means no timer, 1 counting down, 2 expired; onCompletion and setOutTime reset it to 0.
		 */
		int timeOut = 0;
		/**
		 * Set when focus loss paused playback; a granted focus request clears it.
		 */
		boolean isFocus = false;

		/**
		 * Sends a course view report whose callbacks are all empty, so its result is ignored.
		 */
		public void addStatistics(final String cid) {
			RequestParams params = new RequestParams(Api.GETLOGISTICOURSE);
			params.addParameter("userId", SPUtil.getInstance().getUser() != null ? SPUtil
					.getInstance().getUser().getId() : "noExist");
			params.addParameter("courseId", cid);
			x.http().post(params, new Callback.CommonCallback<String>() {

				@Override
				public void onCancelled(Callback.CancelledException arg0) {

				}

				@Override
				public void onError(Throwable arg0, boolean arg1) {

				}

				@Override
				public void onFinished() {

				}

				@Override
				public void onSuccess(String arg0) {

				}
			});
		}

}
