/*
 * Records microphone audio into an AMR file in an app folder on external storage, through one
 * shared instance. startRecord checks the record permission, configures and starts a
 * MediaRecorder, and then polls its peak amplitude through the Handler every SPACE milliseconds,
 * reporting decibels and elapsed time. stopRecord, which is also reached on recorder info code
 * 800, releases the recorder and reports the duration and file path, while cancelRecord releases
 * the recorder and deletes the file. onError and onStop are called on the listener without a null
 * check, so set it before startRecord.
 */
package com.norroto.syvavel.util;

import android.media.MediaRecorder;
import android.os.Environment;
import android.os.Handler;

import java.io.File;

public class AudioRecorder {

	/**
	 * 默认存放目录
	 * 
	 * @see Environment#getExternalStorageDirectory()
	 */
	public static final String DEF_FILE_DIR = Environment.getExternalStorageDirectory() + "/com.norroto.syvavel/";

	/**
	 * 最长录音上限
	 */
	public static final int MAX_LENGTH = 1000 * 60;

	/**
	 * Divisor applied to the amplitude before the decibel conversion; with 1, the ratio equals the
	 * raw amplitude.
	 */
	private int BASE = 1;
	private int SPACE = 100;// 间隔取样时间

	private static AudioRecorder audioRecorder = null;

	private String filePath; // 音频文件路径
	private long startTime;
	private long endTime;

	private MediaRecorder mMediaRecorder;
	private OnAudioStatusUpdateListener audioStatusUpdateListener;
	private final Handler mHandler = new Handler();
	/**
	 * Runs updateMicStatus, which reposts this runnable itself, forming the polling loop.
	 */
	private Runnable mUpdateMicStatusTimer = new Runnable() {
		public void run() {
			updateMicStatus();
		}
	};

	/**
	 * Private, so instances come only from getInstance; creates the storage folder when it is
	 * missing and logs whether that worked.
	 */
	private AudioRecorder() {
		File path = new File(DEF_FILE_DIR);
		if (!path.exists()) {
			// 创建目录
			boolean mkDirSuc = path.mkdirs();
			LogUtil.d("没有音频保存目录，创建目录" + (mkDirSuc ? "成功" : "失败"));
		}
	}

	/**
	 * 获取实例
	 * 
	 * @return
	 */

	public static AudioRecorder getInstance() {
		// Lazily creates the single instance; the second check under the lock stops two threads
		// that both saw null from creating two instances.
		if (audioRecorder == null) {
			synchronized (AudioRecorder.class) {
				if (audioRecorder == null){
					audioRecorder = new AudioRecorder();
				}
			}
		}
		return audioRecorder;
	}
	/**
	 * 开始录制
	 */
	public void startRecord() {
		if (!Utils.checkPermission(android.Manifest.permission.RECORD_AUDIO)) {
			Utils.showToast("没有权限");
			audioStatusUpdateListener.onError();
			return;
		}
		if (audioStatusUpdateListener != null) {
			audioStatusUpdateListener.onStart();
		}
		// Reused while non-null; release and the failure path set it to null, so the next start
		// builds a fresh recorder.
		if (mMediaRecorder == null){
			mMediaRecorder = new MediaRecorder();
		}
		try {
			// MediaRecorder requires the source, then the output format, then the encoder and
			// other settings, then prepare and start; calling them out of order throws.
			mMediaRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
			mMediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
			mMediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
			// 设置采样频率,8000hz,每秒钟8000次。
			mMediaRecorder.setAudioSamplingRate(8000);
			// 编码比特率，每秒的比特，常量越大，音质越高，音频文件越大
			mMediaRecorder.setAudioEncodingBitRate(64);
			// 设置声道数，1为单声道，2为立体声
			mMediaRecorder.setAudioChannels(1);
			// 音频文件路径
			filePath = DEF_FILE_DIR + Utils.getCurrentTime() + ".amr";
			mMediaRecorder.setOutputFile(filePath);
			// MAX_LENGTH is 60000 ms, which caps a recording at one minute.
			mMediaRecorder.setMaxDuration(MAX_LENGTH);

			mMediaRecorder.setOnInfoListener(new MediaRecorder.OnInfoListener() {
				@Override
				public void onInfo(MediaRecorder mr, int what, int extra) {
					// Info code 800 routes into stopRecord, which releases the recorder and
					// reports to onStop just like a manual stop.
					if (what == 800) {
						stopRecord();
					}
				}
			});
			// 准备录音
			mMediaRecorder.prepare();
			// 开始录音
			mMediaRecorder.start();
			// This timestamp feeds both the elapsed time passed to onUpdate and the duration
			// passed to onStop.
			startTime = System.currentTimeMillis();
			// 更新麦克风状态到监听的对象中
			updateMicStatus();
		} catch (Exception e) {
			e.printStackTrace();
			// On failure, the recorder is released and nulled so that the next startRecord begins
			// with a new object.
			mMediaRecorder.release();
			mMediaRecorder = null;
			startTime = System.currentTimeMillis();
			// 通知页面
			audioStatusUpdateListener.onError();
			LogUtil.e("开始录制音频异常：" + e.getMessage());
		}
	}

	/**
	 * 停止录制:录制
	 */
	public void stopRecord() {
		// Once release has nulled the recorder, further calls do nothing and report nothing.
		if (mMediaRecorder != null){

			endTime = System.currentTimeMillis();
			release();
			// The duration is the stop time minus the start time: a recording started at 10000 and
			// stopped at 15500 gives 5500 ms.
			audioStatusUpdateListener.onStop(endTime - startTime, filePath);
			// Cleared after reporting, so later delTempFile calls no longer point at the file just
			// handed to onStop.
			filePath = "";
		}
	}

	/**
	 * 取消录制:删除临时录制的音频并停止录制
	 * */
	public void cancelRecord() {
		// 停止录制
		release();
		// 删除录制的文件
		delTempFile();
	}

	/**
	 * 删除临时录制的音频文件
	 */
	public void delTempFile() {
		// 删除录制的文件
		try {
			File file = new File(filePath);
			if (file.exists()){
				file.delete();
			}
		} catch (Exception e) {
			LogUtil.e("删除临时录制音频文件[" + filePath + "]异常：" + e.getMessage());
		}
		// Cleared even when deletion failed.
		filePath = "";
	}

	/**
	 * 释放录制对象
	 */
	public void release() {
		// 停止录音
		if (mMediaRecorder != null) {
			// The listeners are detached before stop(), so the info listener that calls stopRecord
			// is no longer attached during teardown.
			mMediaRecorder.setOnErrorListener(null);
			mMediaRecorder.setOnInfoListener(null);
			mMediaRecorder.setPreviewDisplay(null);
			try {
				// stop() can throw, for example when it is called right after start with nothing
				// recorded. In that case the recorder is still released; either way
				// mMediaRecorder ends up null.
				mMediaRecorder.stop();
			} catch (Exception e) {
				LogUtil.e("释放录制音频异常：" + e.getMessage());
			}
			mMediaRecorder.release();
			mMediaRecorder = null;
		}
	}

	/**
	 * 设置监听
	 * 
	 * @param audioStatusUpdateListener
	 */
	public void setOnAudioStatusUpdateListener(OnAudioStatusUpdateListener audioStatusUpdateListener) {
		this.audioStatusUpdateListener = audioStatusUpdateListener;
	}

	/**
	 * 更新麦克状态
	 */
	private void updateMicStatus() {
		if (mMediaRecorder != null) {
			// getMaxAmplitude gives the peak since the previous call; an amplitude of 1000 gives
			// 20 × log10(1000) = 60 dB. Ratios of 1 or less report nothing.
			double ratio = (double) mMediaRecorder.getMaxAmplitude() / BASE;
			double db = 0;// 分贝
			if (ratio > 1) {
				db = 20 * Math.log10(ratio);
				if (null != audioStatusUpdateListener){
					audioStatusUpdateListener.onUpdate(db, System.currentTimeMillis() - startTime);
				}
			}
			// Reposts every SPACE (100) ms while the recorder exists; once release nulls it, the
			// next run stops the loop.
			mHandler.postDelayed(mUpdateMicStatusTimer, SPACE);
		}
	}

	/**
	 * 录音监听
	 */
	public interface OnAudioStatusUpdateListener {
		/**
		 * 开始录音
		 */
		void onStart();

		/**
		 * 录音中...
		 * 
		 * @param db
		 *            当前声音分贝
		 * @param time
		 *            录音时长
		 */
		void onUpdate(double db, long time);

		/**
		 * 停止录音
		 * 
		 * @param time
		 *            录音时长
		 */
		void onStop(long time, String filePath);

		/**
		 * 录音异常
		 */
		void onError();
	}

}
