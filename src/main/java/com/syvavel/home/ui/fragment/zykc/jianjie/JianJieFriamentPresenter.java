/*
 * Fetches one album's details from the course-by-album endpoint and fills the intro fragment with
 * them. initNetData posts start, albumId and catalogKsId through xUtils. The callback parses the
 * "data" object and keeps the album and its author in fields. It then hands the album to the host
 * detail activity and fills the web view, author title, description and logo. album and
 * albumAuthor stay null until a reply carries an album, and the fragment's click handler reads
 * them to decide whether the author page may open.
 */
package com.syvavel.home.ui.fragment.zykc.jianjie;

import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.syvavel.home.been.AlbumAuthor;
import com.syvavel.home.been.AlbumList;
import com.syvavel.home.tools.Api;
import com.syvavel.home.ui.zykc_detail.ZYKCDetailActivity;
import com.syvavel.lib_home.R;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class JianJieFriamentPresenter {
    /**
     * Page index sent as "start". It begins at 1, and nothing in this class changes it.
     */
    public int start=1;
    ZykcJianJieFrament frament;
    AlbumList album=null;
    AlbumAuthor albumAuthor =null;
    String catalogKsId="";

    public JianJieFriamentPresenter(ZykcJianJieFrament frament) {
        this.frament=frament;
    }

    public void initNetData(String albumId){
        RequestParams params=new RequestParams(Api.FAND_COURSEBY_ALBUNMID);
        params.addParameter("start",start);
        params.addParameter("albumId",albumId);
        params.addParameter("catalogKsId",catalogKsId);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.e("result","result");
                // The reply can arrive after the fragment is detached. With no activity there is
                // nothing to cast for upUi or to give Glide, so the reply is dropped.
                if (frament.getActivity() == null) {
                    return;
                }
                JSONObject jsonObject = JSON.parseObject(result);
                String data = jsonObject.getString("data");
                // When the reply has no "data" key, its "msg" is shown instead.
                if (data!=null){
                    JSONObject jsonObject2=JSON.parseObject(data);
                    album = JSON.parseObject(jsonObject2.getString("album"), AlbumList.class);
                    albumAuthor = JSON.parseObject(jsonObject2.getString("albumAuthor"), AlbumAuthor.class);
                     albumAuthor = JSON.parseObject(jsonObject2.getString("albumAuthor"), AlbumAuthor.class);
                    if (album!=null){
                        album.setAlbumAuthorName(albumAuthor.getAlbumAuthorName());
                        // The same fileUrl string is stored on both the album and the author
                        // before the activity receives the album.
                        albumAuthor.Fileurl=album.Fileurl=jsonObject2.getString("fileUrl");
                        ((ZYKCDetailActivity) frament.getActivity()).upUi(album,false);

                        frament.web_view.loadDataWithBaseURL("",album.getAlbumSynopsis(),"text/html","UTF-8", "");

                        // Joining with "" turns a null name or info into the text "null" rather
                        // than throwing.
                        frament.tvTitel.setText(""+albumAuthor.getAlbumAuthorName());
                        frament.tvDes.setText(""+albumAuthor.getAlbumAuthorInfo());
                        Glide.with(frament.getActivity()).load(albumAuthor.getAlbumAuthorLogo())
                                .asBitmap()
                                .placeholder(R.mipmap.bg_mp3_def_cent)
                                .into(frament.imHeadBg);
                    }
                }else {
                    frament.showMessage(jsonObject.getString("msg"),frament.getActivity());
                }
            }
            @Override
            public void onError(Throwable throwable, boolean b) {
                // Same detached check as in onSuccess. The fixed failure message is shown only
                // while an activity exists.
                if (frament.getActivity() != null) {
                    frament.showMessage("网络连接失败，请稍后重试", frament.getActivity());
                }
            }
            @Override
            public void onCancelled(CancelledException e) {

            }

            @Override
            public void onFinished() {

            }
        });
    }
}
