/*
 * Runs the chat input's extra panel. Two buttons open an image picker or a camera recorder, and
 * their results return through onActivityResult. Each chosen file is handed to ImPersenter with a
 * message id built from the clock. The presenter answers through the ChatFileView callbacks, and
 * the ButterKnife binding made in onCreateView is undone in onDestroyView.
 */
package com.norroto.syvavel.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.norroto.syvavel.R;
import com.norroto.syvavel.View.ChatActivityAndFragmentBond;
import com.norroto.syvavel.View.ChatFileView;
import com.norroto.syvavel.bean.ChatFileBean;
import com.norroto.syvavel.persenter.ImPersenter;
import com.norroto.syvavel.ui.activity.VideoRecordActivity;
import com.norroto.syvavel.util.ClickUtil;
import com.norroto.syvavel.util.LogUtil;
import com.norroto.syvavel.util.Permission;
import com.norroto.syvavel.util.Utils;

import java.io.File;
import java.util.ArrayList;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;
import me.iwf.photopicker.PhotoPicker;

/**
 * 聊天输入区的“更多”面板：相册选图、拍照/录像。
 * 选中的文件先上传，上传成功后以 "sendimg" 广播交给聊天页显示并发送（同文字消息的发送方式）。
 */
public class ChatFunctionFragment extends Fragment implements ChatFileView {
    //视频大小上限 50M
    public static final long MAX_VIDEO_SIZE = 50L * 1024 * 1024;
    /**
     * Request code for the recorder. The picker uses PhotoPicker.REQUEST_CODE, and
     * onActivityResult tells the two results apart by these values.
     */
    private static final int REQUEST_CODE_RECORD = 2;

    @BindView(R.id.chat_function_photo)
    TextView chatFunctionPhoto;
    @BindView(R.id.chat_function_photograph)
    TextView chatFunctionPhotograph;
    @BindView(R.id.chat_function_content)
    TextView chatFunctionContent;
    private Unbinder unbinder;
    private ImPersenter imPersenter;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_chat_function, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        // 面板高度由宿主的 NoScrollViewPager 按页测量
        if (getActivity() instanceof ChatActivityAndFragmentBond) {
            ((ChatActivityAndFragmentBond) getActivity()).setObjectForPosition(rootView, 1);
        }
        imPersenter = new ImPersenter(getActivity(), this);
        chatFunctionPhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps that ClickUtil reports as fast repeats are ignored.
                if (!ClickUtil.isFastClick()) {
                    // Allows up to nine images, GIFs included, with no camera tile and no preview.
                    // Starting through this fragment makes the result arrive in this fragment's
                    // onActivityResult.
                    PhotoPicker.builder()
                            .setPhotoCount(9)
                            .setShowCamera(false)
                            .setShowGif(true)
                            .setPreviewEnabled(false)
                            .start(getActivity(), ChatFunctionFragment.this, PhotoPicker.REQUEST_CODE);
                }
            }
        });
        chatFunctionPhotograph.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!ClickUtil.isFastClick()) {
                    // Without camera access the recorder is not opened on this tap;
                    // Permission.getCamera is called instead.
                    if (Permission.isCamera(getActivity())) {
                        startActivityForResult(new Intent(getActivity(), VideoRecordActivity.class), REQUEST_CODE_RECORD);
                    } else {
                        Permission.getCamera(getActivity());
                    }
                }
            }
        });
        return rootView;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or empty results end here, before any request code is checked.
        if (resultCode != Activity.RESULT_OK || data == null) {
            return;
        }
        if (requestCode == PhotoPicker.REQUEST_CODE) {
            ArrayList<String> photos = data.getStringArrayListExtra(PhotoPicker.KEY_SELECTED_PHOTOS);
            if (photos != null) {
                for (int i = 0; i < photos.size(); i++) {
                    // Each photo is uploaded as type 2 along with its list position, so the photos
                    // in one batch get distinct ids.
                    upload(new File(photos.get(i)), "2", i);
                }
            }
        } else if (requestCode == REQUEST_CODE_RECORD) {
            String path = data.getStringExtra(VideoRecordActivity.VIDEO_PATH);
            if (path == null) {
                return;
            }
            File file = new File(path);
            // A result without the TYPE extra counts as a photo. Only an explicit video type gets
            // the size check and type 5.
            if (data.getIntExtra(VideoRecordActivity.TYPE, VideoRecordActivity.T_PHOTO) == VideoRecordActivity.T_VIDEO) {
                // MAX_VIDEO_SIZE is 52,428,800 bytes; a larger file is refused with a toast, and
                // nothing is uploaded.
                if (file.length() > MAX_VIDEO_SIZE) {
                    Utils.showToast("视频不能超过50M");
                    return;
                }
                upload(file, "5", 0);
            } else {
                upload(file, "2", 0);
            }
        }
    }

    //消息id用当前时间，多张图片时加序号避免重复
    private void upload(File file, String type, int index) {
        // Example: if the clock reads 5000, three photos get ids 5000, 5001 and 5002, while a
        // single recording uses offset 0. The empty-string prefix only turns the sum into a
        // String.
        String msgId = "" + (System.currentTimeMillis() + index);
        imPersenter.uploadFile(msgId, file, type, "0");
    }

    @Override
    public void onSuccess(String requestTag, ChatFileBean bean, String speechLen) {
        // A null or non-zero-coded result, missing data or a detached fragment all end as a
        // failure toast. The activity check also guards the getActivity calls below.
        if (bean == null || bean.getCode() != 0 || bean.getData() == null || getActivity() == null) {
            Utils.showToast("发送失败，请稍后再试");
            return;
        }
        Intent intent = new Intent();
        intent.setAction("sendimg");
        // setPackage keeps the broadcast inside this app.
        intent.setPackage(getActivity().getPackageName());
        intent.putExtra("url", bean.getData().getUrl());
        // requestTag is forwarded as the message id. The te extra is v when the server reports
        // type 5, otherwise t.
        intent.putExtra("msgId", requestTag);
        intent.putExtra("state", "2");
        intent.putExtra("te", "5".equals(bean.getType()) ? "v" : "t");
        intent.putExtra("sl", speechLen);
        getActivity().sendBroadcast(intent);
    }

    @Override
    public void onFailure(String requestTag, String message, String code) {
        LogUtil.e("上传聊天文件失败：" + message);
        Utils.showToast("发送失败，请稍后再试");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the views bound in onCreateView; a second unbind on the same binding throws.
        unbinder.unbind();
    }
}
