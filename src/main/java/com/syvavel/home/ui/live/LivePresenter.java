/*
 * Fetches a live session by id over HTTP, fills the row list and the activity's index lists, then
 * plays the voice rows one after another with a single MediaPlayer. initNetData parses the reply
 * and restarts playback at the first voice row. loadPlay prepares a track asynchronously.
 * onPrepared starts it when audio focus is granted, marks the row opened and refreshes the
 * adapter. Completion or error calls LoadNextMp3, which moves mpostion past rows that are not
 * voice. The adapter reads mpostion and isloade to draw its rows and calls start, pause, stop and
 * loadPlay from its buttons. Losing audio focus pauses playback.
 */
package com.syvavel.home.ui.live;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.PowerManager;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.syvavel.home.been.HomeEventObj;
import com.syvavel.home.been.Slave;
import com.syvavel.home.tools.Api;
import com.syvavel.home.tools.SPUtil;
import com.syvavel.lib_home.R;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class LivePresenter {
    LiveActivity activity;


    public LivePresenter(LiveActivity activity) {
        this.activity=activity;
    }


    public void initData() {


    }

    /**
     * The list returned by getData. It is refreshed in place with clear and addAll, so any holder
     * of this reference sees the new rows.
     */
    List<Slave> articles = new ArrayList<>();

    public void initNetData(String id) {


        RequestParams requestParams = new RequestParams(Api.GET_LIVE_BY_ID);
        requestParams.addParameter("id", id);
        // Sends the stored user's id, or "noExist" when no user is stored.
        requestParams.addParameter("openId", SPUtil.getInstance().getUser()!=null?SPUtil.getInstance().getUser().getId():"noExist");
        requestParams.addParameter("terminal", 0);
        requestParams.addParameter("os", 1);
        x.http().post(requestParams, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {


                Log.e("result", "result");
                com.alibaba.fastjson.JSONObject jsonObject = JSON.parseObject(result);


                String data = jsonObject.getString("data");
                int recode = jsonObject.getIntValue("recode");

                // Recode 11 posts "stoplogin" on EventBus and skips all other handling of the
                // reply.
                if (recode == 11) {
                    EventBus.getDefault().post("stoplogin");
                    return;
                }

                if (data != null) {

                    com.alibaba.fastjson.JSONObject joidata = JSON.parseObject(data);

                    // A master of "notExist" means the session is offline: the code posts event
                    // 104, shows a message and finishes the activity 3000 ms later, using the
                    // title view's post queue.
                    if (joidata.getString("master").equals("notExist")) {
                        EventBus.getDefault().post(new HomeEventObj(104));
                        activity.showMessage("直播已下线!");
                        activity.tvHeadTitel.postDelayed(new Runnable() {

                            @Override
                            public void run() {
                                activity.finish();
                            }
                        },3000);
                        return;
                    }
                    List<Slave> results = JSON.parseArray(joidata.getString("slave"), Slave.class);
                    String file_url = joidata.getString("fileUrl");
                    master = joidata.getString("master");
                    // Overwrites the global file URL with each successful reply.
                    Api.FILE_URL = file_url;

                    // The lists are rebuilt only when both the slave rows and fileUrl are present;
                    // otherwise the previous rows stay.
                    if (results != null && file_url != null) {


                        articles.clear();
                        articles.addAll(results);
                        activity.idsAll.clear();
                        activity.ids.clear();
                        activity.simage.clear();
                        // idsAll gets every row index as a string, while ids and simage get only
                        // type-3 rows in the same order. Entry j of ids therefore matches entry j
                        // of simage, which the adapter's click mapping needs. For types [1, 3, 2,
                        // 3] this gives idsAll ["0","1","2","3"], ids ["1","3"] and simage [img1,
                        // img3].
                        for (int j = 0; j < results.size(); j++) {
                            activity.idsAll.add(j + "");
                            if (results.get(j).getType() == 3) {
                                activity.ids.add(j + "");
                                activity.simage.add(results.get(j).getImg());

                            }

                        }

                        activity.liveAdapter.notifyDataSetChanged();
                        // Playback restarts at row 0: a voice row plays at once, otherwise
                        // LoadNextMp3 skips ahead to the first voice row. An empty slave list
                        // plays nothing.
                        pause();
                        mpostion = 0;
                        if (articles.isEmpty()) return;
                        if (articles.get(mpostion).getType() == 2) {

                            loadPlay(mpostion);
                        } else {
                            LoadNextMp3();
                        }

                    }

                } else if (recode == 2) {

                    // Recode 2 with no data shows the modal "content removed" dialog.
                    shouDialog();


                } else {
                    // Any other recode with no data shows the server's msg, or a generic message
                    // when msg is empty.
                    String msg = jsonObject.getString("msg");
                    if (msg.equals("")) {
                        msg = "系统问题";
                    }
                    activity.showMessage(msg);
                }

            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                activity.showMessage("网络连接失败，请稍后重试");
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {
            }
        });


    }

    /**
     * Master value from the last successful reply.
     */
    String master = "";
    /**
     * Index of the row loaded or being prepared; the adapter highlights this row. It can run past
     * the last row after the final track, leaving no row highlighted.
     */
    int mpostion = 0;
    /**
     * True only from onPrepared until completion, error or the next loadPlay. The completion and
     * error listeners check it so that callbacks for an unprepared track do not advance playback.
     */
    boolean isloade = false;

    /**
     * Playback begins in onPrepared, not here, and isloade stays false until then. The player is
     * reset first because setDataSource needs the idle state. Exceptions are logged and playback
     * moves on to the next voice row, and the listeners below are still attached.
     */
    public void loadPlay(int postion) {

        // Stays true if any step throws, so the failed row is skipped and playback moves on to the
        // next voice row.
        boolean loadFailed = true;
        try {

            if (player == null) {
                player = new MediaPlayer();
            }
            // The AudioManager and focus listener are created once and kept, because stop releases
            // the player but leaves them in place.
            if (mAm == null) {
                mAm = (AudioManager) activity.getApplicationContext().getSystemService(Context.AUDIO_SERVICE);
                myOnAudioFocusChangeListener = new MyOnAudioFocusChangeListener();
            }
            isloade = false;
            mpostion = postion;
            Uri mUri = Uri.parse(articles.get(mpostion).getAudio());

            player.setAudioStreamType(AudioManager.STREAM_MUSIC);

            player.setWakeMode(activity, PowerManager.PARTIAL_WAKE_LOCK);
            player.reset();
            player.setDataSource(activity.getApplicationContext(), mUri);
            player.prepareAsync();
            loadFailed = false;


        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (SecurityException e) {
            e.printStackTrace();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (loadFailed) LoadNextMp3();
        player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer arg0) {

                if (isloade) {
                    LoadNextMp3();

                }
                isloade = false;
            }
        });

        player.setOnErrorListener(new MediaPlayer.OnErrorListener() {


            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {

                if (isloade) {
                    LoadNextMp3();
                }
                isloade = false;
                // Returning false makes MediaPlayer also call the completion listener; isloade is
                // already false by then, so playback does not advance twice.
                return false;

            }
        });
        player.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {

            @Override
            public void onPrepared(MediaPlayer mp) {
                //如果是1表示申请成功
                if (mAm.requestAudioFocus(myOnAudioFocusChangeListener, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN) == AudioManager.AUDIOFOCUS_REQUEST_GRANTED) {
                    //准备好后开始播放
                    mp.start();

                }

                isloade = true;
                Slave slave = articles.get(mpostion);
                // Marking the row opened makes the adapter hide its red dot.
                slave.setIsopen(true);
                articles.set(mpostion, slave);

                activity.liveAdapter.notifyDataSetChanged();


            }


        });

        // Refreshes at once so the row shows the static loading icon, because isloade is false
        // until onPrepared.
        activity.liveAdapter.notifyDataSetChanged();


    }

    private AudioManager mAm;
    private MediaPlayer player;

    public List<Slave> getData() {
        return articles;
    }

    /**
     * Does nothing when there is no player or it is not playing; the player and mpostion are kept
     * so start can resume.
     */
    public void pause() {
        if (player != null && player.isPlaying()) {
            player.pause();
        }


    }

    public boolean isPlaying() {
        return player != null && player.isPlaying();

    }

    /**
     * Gives up audio focus and releases the player. A later loadPlay builds a new one, and
     * mpostion goes back to 0.
     */
    public void stop() {
        if (mAm != null) mAm.abandonAudioFocus(myOnAudioFocusChangeListener);
        if (player != null) {
            player.stop();
            player.reset();
            player.release();
            player = null;
            mpostion = 0;
        }


    }

    /**
     * Resumes without asking for audio focus, unlike play.
     */
    public void start() {
        if (player != null && !player.isPlaying()) {
            //准备好后开始播放
            player.start();
        }


    }


    /**
     * Advances one row, then recurses until it reaches a voice row. For types [2, 1, 3, 2],
     * finishing row 0 goes to 1, then 2, then calls loadPlay(3). Past the end it only refreshes
     * and leaves mpostion at the size. If the last row is not voice, it stops on that row.
     */
    private void LoadNextMp3() {

        mpostion++;
        activity.liveAdapter.notifyDataSetChanged();
        if (articles.size() == 0) return;
        if (articles.size() - 1 < mpostion) {
            return;
        }
        if (articles.get(mpostion).getType() == 2) {
            loadPlay(mpostion);
        } else {
            if (mpostion < articles.size() - 1) LoadNextMp3();
        }


    }

    /**
     * If the current row is voice, playback restarts at row 0; otherwise it moves forward from the
     * current row.
     */
    public void openmus() {
        if (articles.size() == 0) return;
        this.pause();
        if (mpostion < articles.size() && articles.get(mpostion).getType() == 2) {
            loadPlay(0);
        } else {
            LoadNextMp3();
        }


    }

    /**
     * Resumes only after audio focus is granted; with no player, or when focus is refused, nothing
     * happens.
     */
    public void play() {
        if (player == null) return;
        if (!player.isPlaying()) {
            //如果是1表示申请成功
            if (mAm.requestAudioFocus(myOnAudioFocusChangeListener, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN) == AudioManager.AUDIOFOCUS_REQUEST_GRANTED) {
                //准备好后开始播放
                player.start();
            }
        }


    }

    /**
     * Modal notice that cannot be closed by touching outside and ignores the search key. Its
     * button dismisses it and finishes the activity.
     */
    public void shouDialog() {


        Dialog dialog = new Dialog(activity, R.style.DialogThemeActivity);
        View view = View.inflate(activity, R.layout.dialog_tui_sm, null);
        TextView tvTitel = view.findViewById(R.id.tv_titel);
        TextView btn_zhi = view.findViewById(R.id.btn_zdl);
        TextView tv_mag = view.findViewById(R.id.tv_msg);

        dialog.setCanceledOnTouchOutside(false);
        dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent keyEvent) {
                if (keyCode == KeyEvent.KEYCODE_SEARCH) {
                    return true;
                }
                return false;
            }
        });
        tvTitel.setText("提示");
        tv_mag.setText("该内容已下架，请退出刷新数据!");
        btn_zhi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                dialog.dismiss();
                activity.finish();
            }
        });
        dialog.setContentView(view);
        dialog.show();


    }

    /**
     * Pauses on permanent or transient focus loss. Regaining focus does not resume playback.
     */
    class MyOnAudioFocusChangeListener implements AudioManager.OnAudioFocusChangeListener {

        @Override
        public void onAudioFocusChange(int focusChange) {


            //判断是否收到焦点变化事件
            switch (focusChange) {
                case AudioManager.AUDIOFOCUS_LOSS:
                case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:
                    //失去焦点时暂停
                    pause();
                    break;
            }
        }
    }

    MyOnAudioFocusChangeListener myOnAudioFocusChangeListener;
}
