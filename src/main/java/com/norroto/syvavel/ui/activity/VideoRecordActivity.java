/*
 * Full-screen camera screen that captures either a photo or a video of up to ten seconds and
 * returns the file to the caller. The camera opens and previews once the surface is created. A tap
 * takes a JPEG photo, and a long press starts MediaRecorder on the unlocked camera. Lifting the
 * finger ends the recording, or, if the hold was under two seconds, discards the clip and takes a
 * photo instead. A background ticker shares the elapsed time under a lock and posts it through a
 * main-thread handler to fill the progress button. After a capture the camera is released; back
 * deletes the file and reopens the preview, while confirm returns the path and media type as
 * RESULT_OK.
 */
package com.norroto.syvavel.ui.activity;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.ImageFormat;
import android.graphics.PixelFormat;
import android.hardware.Camera;
import android.media.CamcorderProfile;
import android.media.MediaRecorder;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.norroto.syvavel.R;
import com.norroto.syvavel.base.BaseActivity;
import com.norroto.syvavel.ui_view.RateView;
import com.norroto.syvavel.util.AudioRecorder;
import com.norroto.syvavel.util.BitmapCompress;
import com.norroto.syvavel.util.LogUtil;
import com.norroto.syvavel.util.Utils;

import java.io.File;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

public class VideoRecordActivity extends BaseActivity implements SurfaceHolder.Callback, View.OnClickListener, GestureDetector.OnGestureListener {

    @BindView(R.id.surfaceView)
    SurfaceView surfaceView;
    @BindView(R.id.startRecord)
    RateView startRecord;
    @BindView(R.id.desc)
    TextView desc;
    @BindView(R.id.switchCamera)
    ImageView switchCamera;
    @BindView(R.id.close)
    ImageView close;
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.confirm)
    ImageView confirm;

    private SurfaceHolder surfaceHolder;
    /**
     * 是否在录制视频
     */
    private boolean isRecord = false;
    /**
     * True while the back-facing camera is the active side; switchCamera flips it only after the
     * new camera is open, so openCamera still reads the old value.
     */
    public boolean isCameraBack = true;
    private Camera camera;
    private MediaRecorder mediarecorder;
    /**
     * Path of the last captured file: a new .mp4 named in initRecorder or the photo path from
     * takePhoto; null until the first capture.
     */
    private String filePath = null;
    private Camera.Parameters parameters;
    private int cameraCount = 0;
    /**
     * Progress tick in ms: MyRunnable sleeps this long and then adds it to time.
     */
    public static final int DURATION = 100;
    /**
     * Recording limit in ms, shared by MyRunnable, the recorder's max duration and the progress
     * scale in the handler.
     */
    public static final int MAX_TIME = 10000;
    /**
     * Shortest video kept, in ms; a shorter hold is turned into a photo.
     */
    public static final int MIN_TIME = 2000;
    /**
     * Elapsed recording ms, written by both the UI thread and MyRunnable; reset to 0 when
     * recording starts and set to MAX_TIME to stop the ticker.
     */
    private int time = 0;
    public static final String VIDEO_PATH = "videoPath";
    public static final String TYPE = "type";
    public static final int T_PHOTO = 1;
    public static final int T_VIDEO = 2;
    private long touchTime = 0;
    private GestureDetector gestureDetector;
    /**
     * Blocks a second takePicture while one is pending; cleared in the picture callback or on an
     * exception.
     */
    private boolean isTakePhoto;
    /**
     * Which capture produced filePath (T_PHOTO or T_VIDEO), returned with it on confirm.
     */
    private int type;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //set it to be no title
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // set it to be full screen
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().setFormat(PixelFormat.TRANSLUCENT);
        setActivitySta(false);
        // The window feature and flags are applied before setContentView, because
        // requestWindowFeature throws once content has been added.
        setContentView(R.layout.activity_video_record);
        ButterKnife.bind(this);
    }


    @Override
    protected void initView() {
        //获取surfaceHolder对象
        SurfaceHolder holder = surfaceView.getHolder();
        // The camera is not opened here; it waits for surfaceCreated, since the preview needs a
        // live surface.
        holder.addCallback(this);
        //surfaceHolder在3.0之前需要设置缓存，但之后不需要，底层会自动实现
        holder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
        // The activity is also the detector's listener, so taps, long presses and down events come
        // back to onSingleTapUp, onLongPress and onDown below.
        gestureDetector = new GestureDetector(this, this);
    }

    @Override
    protected void viewClick() {
        switchCamera.setOnClickListener(this);
        back.setOnClickListener(this);
        confirm.setOnClickListener(this);
        close.setOnClickListener(this);
        startRecord.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // This runs before the detector sees the event, and only while a recording is
                // active; isRecord is set only by recordVideo, so a plain tap release falls
                // through to the detector.
                if (event.getAction() == MotionEvent.ACTION_UP && isRecord) {
                    // The span is measured from onDown, so it includes the long-press delay. For
                    // example, a release 1500 ms after touch-down is under MIN_TIME (2000), so the
                    // clip is dropped and a photo is taken, while a release at 2500 ms keeps the
                    // video.
                    if ((MIN_TIME > (System.currentTimeMillis() - touchTime))) {
                        showToast("视频录制时间过短,已为您转为拍照");
                        recordToTakePhoto();
                    } else {
                        finishRecord();
                    }
                }
                return gestureDetector.onTouchEvent(event);
            }
        });
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // The holder is saved before initRecord because startPreView and initRecorder both draw on
        // it.
        this.surfaceHolder = holder;
        initRecord();
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        this.surfaceHolder = holder;
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // When the surface goes away, the recorder and camera are freed; a new surfaceCreated
        // reopens them.
        release();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                backRecord();
                break;
            case R.id.close:
                finish();
                break;
            case R.id.switchCamera:
                switchCamera();
                break;
            // Hands filePath and type back to the caller, and broadcasts a media-scan request so
            // the new file becomes visible to other apps.
            case R.id.confirm:
                Intent intent = new Intent();
                intent.putExtra(VIDEO_PATH, filePath);
                intent.putExtra(TYPE, type);
                setResult(RESULT_OK, intent);
                sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(new File(filePath))));
                finish();
                break;
            default:
                break;
        }
    }


    @Override
    public boolean onDown(MotionEvent e) {
        // Timestamp of touch-down, which the touch listener uses to measure how long a recording
        // lasted.
        touchTime = System.currentTimeMillis();
        // Returning true marks ACTION_DOWN as handled, so the touch listener consumes it and the
        // view keeps receiving the rest of the gesture, including the ACTION_UP checked above.
        return true;
    }

    @Override
    public void onShowPress(MotionEvent e) {
    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        takePhoto();
        return false;
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        return false;
    }

    @Override
    public void onLongPress(MotionEvent e) {
        // A held finger starts video recording.
        recordVideo();
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        return false;
    }

    /**
     * Returns from the confirm state to capture mode: it restores the capture controls, clears the
     * progress ring, deletes the captured file, and reopens the camera and preview.
     */
    private void backRecord() {
        close.setVisibility(View.VISIBLE);
        back.setVisibility(View.GONE);
        confirm.setVisibility(View.GONE);
        desc.setVisibility(View.VISIBLE);
        switchCamera.setVisibility(View.VISIBLE);
        startRecord.setVisibility(View.VISIBLE);
        startRecord.setRate(0);
        delFile(filePath);
        initRecord();
    }

    /**
     * Opens the current side's camera and starts its preview on the saved surface; used on surface
     * creation and after backRecord.
     */
    private void initRecord() {
        openCamera(false);
        startPreView();
    }

    /**
     * Switches to the confirm state, hiding the capture controls and showing back and confirm.
     */
    private void finishRecord() {
        back.setVisibility(View.VISIBLE);
        close.setVisibility(View.GONE);
        confirm.setVisibility(View.VISIBLE);
        startRecord.setVisibility(View.GONE);
        desc.setVisibility(View.GONE);
        // Setting time to MAX_TIME under the lock MyRunnable uses makes the ticker exit on its
        // next check. Release then stops the recorder and closes the camera, which ends the
        // preview.
        synchronized (this) { time = MAX_TIME; }
        release();
    }


    /**
     * 启动预览
     */
    private void startPreView() {
        try {
            // Without a camera (for example after a failed open) nothing happens; preview errors
            // such as a bad surface are only logged.
            if (camera != null) {
                camera.setPreviewDisplay(surfaceHolder);
                camera.startPreview();
            }
        } catch (Exception e) {
            e.printStackTrace();
            LogUtil.e("Camera预览异常：" + e.getMessage());
        }
    }

    /**
     * 录制视频
     */
    private void recordVideo() {
        type = T_VIDEO;
        // time must return to 0 here, because a previous finishRecord or recordToTakePhoto left it
        // at MAX_TIME and MyRunnable's loop would otherwise end at once.
        time = 0;
        desc.setVisibility(View.GONE);
        switchCamera.setVisibility(View.GONE);
        try {
            // A call made while already recording stops and frees the recorder and camera instead
            // of starting a second session.
            if (isRecord) {
                release();
            } else {
                isRecord = true;
                // initCamera reopens the camera, applies the video parameters and unlocks it for
                // the recorder; initRecorder then binds that camera before prepare and start.
                initCamera();
                initRecorder();
                mediarecorder.prepare();
                mediarecorder.start();
                // The progress ticker starts only after the recorder has started successfully.
                new Thread(new MyRunnable()).start();
            }
        } catch (Exception e) {
            // Any failure while opening, preparing or starting tears everything down, and
            // backRecord returns the screen to capture mode with a fresh preview.
            LogUtil.e("录制视频异常：" + e.getMessage());
            release();
            backRecord();
        }
    }


    /**
     * Configures the recorder in the order MediaRecorder requires: camera, then audio and video
     * sources, then output format, then encoders and their settings, then preview surface and
     * output file. Setting a source after the format, or an encoder before it, throws
     * IllegalStateException.
     */
    private void initRecorder() {
        if (mediarecorder == null) {
            mediarecorder = new MediaRecorder();
        }
        mediarecorder.setCamera(camera);
        // The 90-degree hint is stored in the MP4 so players rotate the landscape sensor frames to
        // portrait, matching the camera's 90-degree display orientation.
        mediarecorder.setOrientationHint(90);
        mediarecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
        mediarecorder.setVideoSource(MediaRecorder.VideoSource.CAMERA);
        mediarecorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
        /**
         * 录制时采用AAC音频编码格式
         */
        mediarecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
        mediarecorder.setVideoEncoder(MediaRecorder.VideoEncoder.H264);
        /**
         * 录制音频采样率为8kHz
         */
        mediarecorder.setAudioSamplingRate(8000);
        /**
         * 录制音频比特率为64kbps
         */
        mediarecorder.setAudioEncodingBitRate(64000);
        /**
         * 录制音频通道为单通道
         */
        mediarecorder.setAudioChannels(1);
        // Video size, bit rate and frame rate come from the chosen CamcorderProfile, and they must
        // follow setOutputFormat.
        setQuality();

        // Uses the holder saved by the surface callbacks, so this must run after surfaceCreated.
        mediarecorder.setPreviewDisplay(surfaceHolder.getSurface());
        // Each recording gets a new file named from the current-time string under the shared
        // directory constant; backRecord deletes it, and confirm returns it.
        filePath = AudioRecorder.DEF_FILE_DIR + Utils.getCurTime() + ".mp4";
        mediarecorder.setOutputFile(filePath);
        // MAX_TIME is the same limit MyRunnable counts to; when the recorder reaches it, the info
        // listener finishes the recording just as lifting the finger would.
        mediarecorder.setMaxDuration(MAX_TIME);
        mediarecorder.setOnInfoListener(new MediaRecorder.OnInfoListener() {
            @Override
            public void onInfo(MediaRecorder mr, int what, int extra) {
                if (what == MediaRecorder.MEDIA_RECORDER_INFO_MAX_DURATION_REACHED) {
                    finishRecord();
                }
            }
        });
    }


    /**
     * Takes the first available profile from 1080p down through 720p and 480p to QUALITY_LOW, and
     * copies its frame size and frame rate to the recorder.
     */
    private void setQuality() {
        CamcorderProfile profile;
        if (CamcorderProfile.hasProfile(CamcorderProfile.QUALITY_1080P)) {
            profile = CamcorderProfile.get(CamcorderProfile.QUALITY_1080P);
        } else if (CamcorderProfile.hasProfile(CamcorderProfile.QUALITY_720P)) {
            profile = CamcorderProfile.get(CamcorderProfile.QUALITY_720P);
        } else if (CamcorderProfile.hasProfile(CamcorderProfile.QUALITY_480P)) {
            profile = CamcorderProfile.get(CamcorderProfile.QUALITY_480P);
        } else {
            profile = CamcorderProfile.get(CamcorderProfile.QUALITY_LOW);
        }
        if (profile != null) {

            LogUtil.e("videoSize=(" + profile.videoFrameWidth + "," + profile.videoFrameHeight + ")  ,   videoBitRate=" + profile.videoBitRate + "   ,   frameRate=" + profile.videoFrameRate);
        /*
         * 视频码率上限为2M
         */
            mediarecorder.setVideoSize(profile.videoFrameWidth, profile.videoFrameHeight);
            // The bit rate is capped at 2 * 1024 * 1024 = 2,097,152 bps. For example, a profile
            // reporting 17,000,000 bps is recorded at 2,097,152, while one at 1,500,000 keeps its
            // own rate.
            if (profile.videoBitRate > 2 * 1024 * 1024) {
                mediarecorder.setVideoEncodingBitRate(2 * 1024 * 1024);
            } else {
                mediarecorder.setVideoEncodingBitRate(profile.videoBitRate);
            }
            mediarecorder.setVideoFrameRate(profile.videoFrameRate);
        }
    }

    /**
     * 拍照
     */
    private void takePhoto() {
        type = T_PHOTO;
        // camera is null before the surface exists or after a release; isTakePhoto stops repeated
        // taps from firing overlapping captures.
        if (camera != null && !isTakePhoto) {
            try {
                isTakePhoto = true;
                Camera.Parameters cameraParams = camera.getParameters();
                cameraParams.setPictureFormat(ImageFormat.JPEG);
                if (cameraParams.getSupportedFocusModes().contains(Camera.Parameters.FOCUS_MODE_AUTO)) {
                    cameraParams.setFocusMode(Camera.Parameters.FOCUS_MODE_AUTO);
                }
                // Rotation 90 makes the camera rotate the JPEG, or tag its EXIF, so the saved
                // photo comes out portrait like the preview.
                cameraParams.setRotation(90);
                // ratio is the view's width over height, e.g. 1080 / 1920 = 0.5625 on a portrait
                // surface. Camera sizes are landscape, so the finders compare it with height /
                // width.
                float ratio = ((float) surfaceView.getWidth()) / ((float) surfaceView.getHeight());
                //图片
                List<Camera.Size> picSize = cameraParams.getSupportedPictureSizes();
                // The picture size is chosen first, because the preview choice below tries to
                // match it.
                Camera.Size mBestPictureSize = findBestPictureSize(picSize, cameraParams.getPictureSize(), ratio);
                LogUtil.e("picWidth=" + mBestPictureSize.width + "  ,  picHeight=" + mBestPictureSize.height);
                cameraParams.setPictureSize(mBestPictureSize.width, mBestPictureSize.height);
                //预览图片
                List<Camera.Size> previewSize = cameraParams.getSupportedPreviewSizes();
                // A preview size equal to the picture size is preferred, so the preview and the
                // photo frame the same area.
                Camera.Size mBestPreviewSize = findBestPreviewSize(previewSize, cameraParams.getPreviewSize(), mBestPictureSize, ratio);
                LogUtil.e("preWidth=" + mBestPreviewSize.width + "  ,  preHeight=" + mBestPreviewSize.height);
                cameraParams.setPreviewSize(mBestPreviewSize.width, mBestPreviewSize.height);
                // The view's height is adjusted to the preview's aspect before the parameters are
                // applied.
                setSurfaceViewSize(mBestPreviewSize);
                camera.setParameters(cameraParams);
                // Only the JPEG callback is supplied; the shutter and raw callbacks are null.
                camera.takePicture(null, null, new Camera.PictureCallback() {
                    @Override
                    public void onPictureTaken(byte[] data, Camera camera) {
                        // The JPEG bytes are decoded and saved, filePath now points at the photo,
                        // and finishRecord switches to the confirm state and releases the camera.
                        if (data != null) {
                            filePath = BitmapCompress.saveBitmap(BitmapFactory.decodeByteArray(data, 0, data.length));
                            isTakePhoto = false;
                            finishRecord();
                        }
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
                LogUtil.e("拍照异常：" + e.getMessage());
                isTakePhoto = false;
            }
        }
    }

    /**
     * 录制视频转为拍照
     */
    private void recordToTakePhoto() {
        // Stops the ticker, deletes the partial video that initRecorder named, and frees only the
        // recorder, so takePhoto can still use the open camera.
        synchronized (this) { time = MAX_TIME; }
        delFile(filePath);
        releaseMediaRecorder();
        takePhoto();
    }

    private void setSurfaceViewSize(Camera.Size size) {
        ViewGroup.LayoutParams layoutParams = surfaceView.getLayoutParams();
        // Preview sizes are landscape and the display is rotated 90 degrees, so height = viewWidth
        // * size.width / size.height. For example, a 1080-wide view with a 1920x1080 preview
        // becomes 1080 * 1920 / 1080 = 1920 tall; multiplying before dividing keeps integer
        // precision.
        layoutParams.height = surfaceView.getWidth() * size.width / size.height;
        surfaceView.setLayoutParams(layoutParams);
    }


    /**
     * Works on the passed list in place and sorts it largest area first. It returns at once any
     * size equal to the screen turned landscape (width = screen height, height = screen width).
     * Otherwise it drops sizes narrower than screenRatio or under 480 * 720 = 345,600 pixels, and
     * returns the largest survivor, or defaultSize if none remain.
     */
    private Camera.Size findBestPictureSize(List<Camera.Size> allSupportedSize, Camera.Size defaultSize, float screenRatio) {
        int MIN_MEGA_PIXELS = 480 * 720;
        sortSizes(allSupportedSize);
        Iterator<Camera.Size> it = allSupportedSize.iterator();
        while (it.hasNext()) {
            Camera.Size supportedSize = it.next();
            if (supportedSize.width == Utils.getScreenHeight() && supportedSize.height == Utils.getScreenWidth()) {
                return supportedSize;
            }
            // With screenRatio 0.5625, 1920x1080 gives 0.5625 and stays, while 1600x800 gives 0.5
            // and is removed.
            float curRatio = ((float) supportedSize.height) / supportedSize.width;
            if (curRatio < screenRatio) {
                it.remove();
                continue;
            }
            int mPixels = supportedSize.width * supportedSize.height;
            // For example, 640x480 = 307,200 pixels falls below the floor and is dropped even if
            // its ratio fits.
            if (mPixels < MIN_MEGA_PIXELS) {
                it.remove();
                continue;
            }
        }

        Camera.Size ret = defaultSize;
        if (!allSupportedSize.isEmpty()) {
            ret = allSupportedSize.get(0);
        }
        return ret;
    }

    /**
     * Same walk as findBestPictureSize but without the pixel floor. It returns a size equal to
     * pictureSize when the sorted walk reaches one; otherwise it returns the largest size whose
     * height / width is at least screenRatio, or defauleSize if none remain.
     */
    private Camera.Size findBestPreviewSize(List<Camera.Size> allSupportedSize, Camera.Size defauleSize, Camera.Size pictureSize, float screenRatio) {
        sortSizes(allSupportedSize);
        Iterator<Camera.Size> it = allSupportedSize.iterator();
        while (it.hasNext()) {
            Camera.Size supportedSize = it.next();
            if (supportedSize.width == pictureSize.width && supportedSize.height == pictureSize.height) {
                return supportedSize;
            }
            float curRatio = ((float) supportedSize.height) / supportedSize.width;
            if (curRatio < screenRatio) {
                it.remove();
                continue;
            }
        }

        Camera.Size ret = defauleSize;
        if (!allSupportedSize.isEmpty()) {
            ret = allSupportedSize.get(0);
        }
        return ret;
    }

    private static void sortSizes(List<Camera.Size> allSupportedSize) {
        Collections.sort(allSupportedSize, new Comparator<Camera.Size>() {
            @Override
            public int compare(Camera.Size lhs, Camera.Size rhs) {
                // Sorts by descending area: rhs minus lhs is positive when rhs is larger, so the
                // larger size comes first. For example, 1920x1080 (2,073,600) precedes 1280x720
                // (921,600).
                return ((rhs.height * rhs.width) - (lhs.height * lhs.width));
            }
        });
    }


    /**
     * 初始化Camera相机
     */
    private void initCamera() {
        // openCamera closes any open camera and reopens the current side before the parameters are
        // set.
        openCamera(false);
        if (camera == null) {
            LogUtil.e("打开摄像头失败，请检查！");
            Utils.showToast("打开相机失败，请检查！");
            return;
        }
        setCameraParam();
        // MediaRecorder.setCamera in initRecorder needs the camera unlocked first; after an early
        // return above, the camera stays null.
        this.camera.unlock();
    }


    /**
     * Applies video-oriented settings: continuous-video focus if supported (else auto), the
     * recording hint, and stabilization if supported. It does nothing when no camera is open.
     */
    private void setCameraParam() {
        if (camera != null) {
            this.parameters = camera.getParameters();
//          首先设置对焦模式
            List<String> focusModesList = this.parameters.getSupportedFocusModes();
            if (focusModesList.contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO)) {
                this.parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO);
            } else if (focusModesList.contains(Camera.Parameters.FOCUS_MODE_AUTO)) {
                this.parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_AUTO);
            }
            //            设置为录像模式
            this.parameters.setRecordingHint(true);
            if (this.parameters.isVideoStabilizationSupported()) {
                this.parameters.setVideoStabilization(true);
            }
            // Changes made on the object from getParameters take effect only once written back
            // here.
            this.camera.setParameters(this.parameters);
            // Display orientation 90 rotates the preview to portrait for the full-screen view.
            this.camera.setDisplayOrientation(90);
        }
    }

    /**
     * 打开相机
     */
    private void openCamera(boolean isSwitchCamera) {
        // Any open camera is released first, because a camera opened a second time without release
        // throws; if the open below fails, camera stays null.
        releaseCamera();
        cameraCount = Camera.getNumberOfCameras();//获得摄像头的个数
        try {
            // With more than one camera, isSwitchCamera opens the side opposite isCameraBack,
            // while false reopens the current side. For example, isCameraBack true with a switch
            // opens the front camera.
            if (cameraCount > 1) {
                if (isSwitchCamera) {
                    camera = Camera.open(!isCameraBack ? Camera.CameraInfo.CAMERA_FACING_BACK : Camera.CameraInfo.CAMERA_FACING_FRONT);//打开另一侧摄像头
                } else {
                    camera = Camera.open(!isCameraBack ? Camera.CameraInfo.CAMERA_FACING_FRONT : Camera.CameraInfo.CAMERA_FACING_BACK);//打开当前朝向的摄像头
                }
            } else {
                // With one camera or none, the no-argument open picks the first back-facing camera
                // and can return null.
                camera = Camera.open();
            }
        } catch (Exception e) {
            // Open failures are reported by toast only and are not thrown to the caller.
            Utils.showToast("打开相机失败：" + e.getMessage());
        }
        // setCameraParam checks for null, so a failed open leaves the screen without a camera but
        // does not throw here.
        setCameraParam();
    }

    /**
     * 切换摄像头
     */
    private void switchCamera() {
        cameraCount = Camera.getNumberOfCameras();
        openCamera(true);
        startPreView();
        // Flipped only after opening and previewing, because openCamera(true) relies on the old
        // value to pick the opposite side.
        isCameraBack = !isCameraBack;
    }

    /**
     * 释放资源
     */
    public void release() {
        // The recorder is stopped first, while it still holds the camera, and then the camera is
        // closed.
        releaseMediaRecorder();
        releaseCamera();
    }

    /**
     * 释放MediaRecorder
     */
    public void releaseMediaRecorder() {
        // isRecord is cleared even when no recorder exists, so the touch listener stops treating
        // the next release as the end of a video.
        isRecord = false;
        if (mediarecorder != null) {
            // Listeners are detached before stop, so a late max-duration event cannot call
            // finishRecord during teardown.
            mediarecorder.setOnErrorListener(null);
            mediarecorder.setOnInfoListener(null);
            mediarecorder.setPreviewDisplay(null);
            try {
                // stop throws a RuntimeException when too little data was recorded, for example
                // right after start; the catch resets the recorder so that release below still
                // runs.
                mediarecorder.stop();
            } catch (Exception e) {
                // 停止失败时重置后再释放
                mediarecorder.reset();
                LogUtil.e("释放录制视频异常：" + e.getMessage());
            }
            mediarecorder.release();
            mediarecorder = null;
        }
    }

    /**
     * 释放Camera
     */
    public void releaseCamera() {
        // Preview stops before release, and the field is nulled so later calls see no camera.
        if (camera != null) {
            camera.stopPreview();
            camera.release();
            camera = null;
        }
    }

    /**
     * 删除文件
     */
    private boolean delFile(String filePath) {
        // Returns true only when a non-empty path names an existing non-directory file that was
        // deleted; null or empty paths and missing files give false.
        if (!TextUtils.isEmpty(filePath)) {
            File file = new File(filePath);
            if (!file.isDirectory() && file.exists()) {
                return file.delete();
            }
        }
        return false;
    }


    /**
     * Background progress ticker that adds DURATION (100 ms) to the shared time every 100 ms and
     * posts the new value to the UI handler. It stops after 100 ticks at MAX_TIME, or earlier when
     * finishRecord or recordToTakePhoto set time to MAX_TIME.
     */
    public class MyRunnable implements Runnable {
        @Override
        public void run() {
            while (time < MAX_TIME) {
                SystemClock.sleep(DURATION);
                int current;
                synchronized (VideoRecordActivity.this) {
                    // Re-checked under the lock after the sleep, because another thread may have
                    // set MAX_TIME in the meantime; this keeps an extra tick from being posted
                    // after a stop.
                    if (time >= MAX_TIME) {
                        break;
                    }
                    time += DURATION;
                    current = time;
                }
                // The elapsed milliseconds travel in Message.what, so no payload object is needed
                // per tick.
                handler.sendEmptyMessage(current);
            }
        }
    }


    /**
     * Built during activity construction on the main thread, so its messages run where the
     * progress view may be updated.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (startRecord != null) {
                // Dividing by 10000 (equal to MAX_TIME) turns elapsed ms into a 0..1 fraction; for
                // example, 2500 ms gives 0.25.
                startRecord.setRate(((float) msg.what) / 10000);
            }
        }
    };
}
