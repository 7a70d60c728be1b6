/*
 * Runs a photo test: the user supplies a picture, uploads it, waits on a counting dialog and then
 * sees the result screen. A picture comes either from the gallery, cropped square through the Crop
 * library and read back in onActivityResult, or from CameraActivity, whose file path arrives as an
 * EventBus EventObj and is cut to a centred box, saved as JPEG and added to the media store. Both
 * paths end by setting pathSim, which add() uploads with the user id to Api.add2. The upload's
 * onSuccess stores data, while the mRun tick started by showDialog checks once a second and calls
 * dataResult when data is present and num has reached three.
 */
package com.syvavel.tongue_lib.Tongue;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.app.Dialog;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.support.v4.view.animation.LinearOutSlowInInterpolator;
import android.text.format.DateFormat;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.syvavel.message.BaseActivity;
import com.syvavel.tongue_lib.Record.RecordActivity;
import com.syvavel.tongue_lib.been.Detail;
import com.syvavel.tongue_lib.been.EventObj;
import com.syvavel.tongue_lib.camera.CameraActivity;
import com.syvavel.tongue_lib.explain.ExplainActivity;
import com.syvavel.tongue_lib.result.ResultActivity;
import com.syvavel.tongue_lib.tools.Api;
import com.syvavel.message.tools.AppManager;
import com.syvavel.shop.tools.DensityUtils;
import com.syvavel.home.tools.SPUtil;
import com.syvavel.tongue_lib.view.WaveView;
import com.syvavel.user.ui.login.LoginActivity;
import com.jianjin.camera.utils.FileUtils;
import com.soundcloud.android.crop.Crop;
import com.norroto.syvavel.R;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Date;

import me.leefeng.promptlibrary.PromptButton;
import me.leefeng.promptlibrary.PromptButtonListener;
import me.leefeng.promptlibrary.PromptDialog;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class TongueActivity extends BaseActivity {

    @BindView(com.syvavel.tongue_lib.R.mipmap.btn_sub)
    WaveView mWaveView;
    @BindView(R.mipmap.bg_dialog_mp3_ll)
    ImageView btnAddImage;

    @BindView( R.mipmap.boy_180_75)
    RelativeLayout  rlYd ;
    /**
     * Counter text inside the loading dialog; only showDialog sets it, so mRun must not run before
     * a dialog has been shown.
     */
    TextView tv_num;

    /**
     * Full-size file path from the camera event; empty until a camera photo arrives.
     */
    String pathBig = "";
    /**
     * Path of the image add() uploads; an empty string means no image is chosen, and dataResult
     * sets it back to empty after each result.
     */
    String pathSim = "";
    /**
     * Seconds shown in the loading dialog, starting at 1; onError and dataResult set it back to 1
     * for the next upload.
     */
    int num = 1;
    Handler mHandler = new Handler();
    /**
     * Ticks once a second while the dialog shows. From num 1 the first tick shows 2, the second
     * shows 3, and the third opens the result if data has arrived, so a result appears no sooner
     * than about three seconds after the dialog; with a slower response the counting goes on until
     * it lands.
     */
    Runnable mRun = new Runnable() {
        @Override
        public void run() {
            // Ends the loop once the dialog is gone, for example after onError or a failed
            // response dismissed it, or while the field is still null.
            if (dialog == null || !dialog.isShowing()) {
                return;
            }
            if (data != null && num >= 3) {
                dataResult(data);
            } else {
                num++;
                tv_num.setText(num + "");
                tv_num.postDelayed(this, 1000);
            }
        }
    };
    /**
     * Latest loading dialog, set by showDialog and dismissed by dataResult and onDestroy.
     */
    Dialog dialog = null;
    /**
     * Result object from the upload; null until onSuccess sets it, and add() clears it first so an
     * older result is not shown for a new upload.
     */
    JSONObject data;
    String mImagePath;
    Bitmap cropBitmap;
    Bitmap img1;
    /**
     * Dismissed when the upload finishes; separate from the local dialog showAccest creates for
     * its action sheet.
     */
    PromptDialog promptDialog;

    @Override
    protected void onCreate( Bundle savedInstanceState ) {
        super.onCreate( savedInstanceState );
        setContentView( com.syvavel.tongue_lib.R.layout.activity_tongue );
        ButterKnife.bind( this );
        // Lets onEventMainThread receive the camera's imgUri event; onDestroy unregisters.
        EventBus.getDefault().register( this );

        // 添加水波
        mWaveView.setDuration( 5000 );
        mWaveView.setStyle( Paint.Style.FILL );
        mWaveView.setColor( Color.RED );
        mWaveView.setInterpolator( new LinearOutSlowInInterpolator() );
        // Each pulse grows from 60 dp to 90 dp over 5000 ms.
        mWaveView.setInitialRadius( DensityUtils.dip2px( this, 60 ) );
        mWaveView.setMaxRadius( DensityUtils.dip2px( this, 90 ) );
        mWaveView.start();

        //实例化提示框
         promptDialog = new PromptDialog ( this );


    }

    /**
     * Dispatches by view id; an id with no matching branch does nothing.
     */
    @OnClick( {2131492898, 2131492905, 2131492897, 2131492908, 2131493025, 2131492903, 2131492906} )
    public void onMainTvClick( View view ) {
        if (view.getId() == com.syvavel.tongue_lib.R.id.btn_back) {
            finish();
        } else if (view.getId() == com.syvavel.tongue_lib.R.id.btn_sm) {
            AppManager.getInstance().gotoActivity(this, ExplainActivity.class);
        } else if (view.getId() == com.syvavel.tongue_lib.R.id.btn_add_image) {
            showAccest();
        } else if (view.getId() == com.syvavel.tongue_lib.R.id.btn_zdl) {
            rlYd.setVisibility( View.GONE);
        } else if (view.getId() == com.syvavel.tongue_lib.R.id.btn_list) {
            AppManager.getInstance().gotoActivity( this, RecordActivity.class );
        } else if (view.getId() == com.syvavel.tongue_lib.R.id.btn_sub) {
            add();
        }
    }

    private void add() {
        // Needs a chosen image first, then a signed-in user; without a user the login screen opens
        // and nothing is sent.
        if (pathSim.equals( "" )) {
            showMessage( "请上传图片!" );
            return;
        }
        if (SPUtil.getInstance().getUser() == null) {
            AppManager.getInstance().gotoActivity( this, LoginActivity.class );
            return;
        }
        data = null;
        // Showing the dialog starts the mRun tick, which opens the result once onSuccess has
        // stored data.
        final Dialog dialog = showDialog();

        File pathFile = new File( pathBig );
        File simFile = new File( pathSim );
        RequestParams req = new RequestParams( Api.add2 );
        req.addQueryStringParameter( "wd", "xUtils" );
        //文件上传必须设置
        req.setMultipart( true );
        // Only the file at pathSim is sent, as multipart, with the user id read again from SPUtil.
        req.addBodyParameter( "img", simFile, "multipart/form-data" );
        req.addBodyParameter( "userId", SPUtil.getInstance().getUser().getId() );
        x.http().post( req, new org.xutils.common.Callback.CommonCallback<String>() {
            @Override
            public void onCancelled( CancelledException cex ) {

            }

            @Override
            public void onError( Throwable ex, boolean isOnCallback ) {
                showMessage( "网络延迟,请稍后再试!" );
                // Resets the counter and dismisses the dialog, which also stops mRun at its next
                // tick.
                num = 1;
                dialog.dismiss();
            }

            @Override
            public void onFinished() {
                promptDialog.dismiss();
            }

            @Override
            public void onSuccess( String result ) {
                JSONObject object = JSON.parseObject( result );
                data = object.getJSONObject( "data" );
                String msg = object.getString( "msg" );
                // Success needs both a data object and msg equal to success; then the dialog stays
                // open and mRun hands data to dataResult.
                if (data == null || !msg.equals( "success" )) {
                    dialog.dismiss();
                    showMessage( "网络延迟,请稍后再试!" );
                }
            }

        } );
    }


    @Override
    protected void onDestroy() {
        // Removes a pending tick and closes the dialog before the activity goes away.
        mHandler.removeCallbacks( mRun );
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        super.onDestroy();
        EventBus.getDefault().unregister( this );
    }


    /**
     * Offers cancel, gallery and camera; the gallery choice returns through onActivityResult, the
     * camera choice through the EventBus event.
     */
    private void showAccest ( ) {
        final PromptDialog promptDialog = new PromptDialog ( TongueActivity.this );

        PromptButton bt1 = new PromptButton("取消", null);
        bt1.setTextColor( Color.parseColor( "#0076ff" ) );

        promptDialog.showAlertSheet("", true, bt1,

                new PromptButton("手机相册", new PromptButtonListener() {

                    @Override
                    public void onClick(PromptButton button) {
                        Crop.pickImage( TongueActivity.this );

                    }
                }),

                new PromptButton("拍照", new PromptButtonListener() {

                    @Override
                    public void onClick(PromptButton button) {

                        AppManager.getInstance().gotoActivity(TongueActivity.this, CameraActivity.class);

                    }
                })
        );
    }

    @Override
    protected void onActivityResult( int requestCode, int resultCode, Intent result ) {
        // A picked image goes on to cropping and a cancelled pick is ignored, while any crop
        // result, success or not, goes to handleCrop.
        if (requestCode == Crop.REQUEST_PICK && resultCode == RESULT_OK) {
            beginCrop( result.getData() );
        } else if (requestCode == Crop.REQUEST_CROP) {
            handleCrop( resultCode, result );
        }
    }

    private void beginCrop ( Uri source ) {
        // Every crop writes the same cache file, so each one replaces the last; asSquare fixes a
        // 1:1 shape.
        Uri destination = Uri.fromFile( new File( getCacheDir(), "cropped" ) );
        Crop.of( source, destination ).asSquare().start( this );
    }

    private void handleCrop ( int resultCode, Intent result ) {
        if (resultCode == RESULT_OK) {
            // The cropped file becomes both the upload image and the preview.
            pathSim = Crop.getOutput( result ).getPath();
            Bitmap  bmp = BitmapFactory.decodeFile( pathSim );
            btnAddImage.setImageBitmap( bmp );
        } else if (resultCode == Crop.RESULT_ERROR) {
            showMessage( Crop.getError( result ).getMessage() );
        }
    }

    @Subscribe
    public void onEventMainThread( EventObj eventObj ) {
        // Only imgUri events are handled; their content is the camera photo's file path.
        if (eventObj.getType().equals( "imgUri" )) {
            String imgUri = eventObj.getContent();
            Bitmap screen = BitmapFactory.decodeFile( imgUri );
            img1 = screen.copy( Bitmap.Config.RGB_565, true );
            pathBig = imgUri;
            // Without a public pictures directory the photo is kept in pathBig but pathSim is left
            // unchanged.
            if (Environment.getExternalStoragePublicDirectory( Environment.DIRECTORY_PICTURES ) == null)
                return;
            String photoPath = FileUtils.getPhotoPathForLockWallPaper();
            // The file name is the current time as 14 digits in yyyyMMddHHmmss order followed by
            // st.jpg, inside the directory FileUtils returns.
            mImagePath = photoPath + File.separator + new DateFormat().format( "yyyyMMddHHmmss", new Date() ).toString() + "st.jpg";
            //  此处的数值是为了上下截取矩形框内的图片
            WindowManager wm = (WindowManager) getSystemService( Context.WINDOW_SERVICE );
            DisplayMetrics dm = new DisplayMetrics();
            wm.getDefaultDisplay().getMetrics( dm );
            int w = screen.getWidth();
            int h = screen.getHeight();

            // Cuts a 185 dp by 239 dp box from the photo's centre. If dip2px gives 555 by 717 px
            // for a 1080 by 1920 photo, the box starts at x (1080-555)/2 = 262 and y (1920-717)/2
            // = 601. A photo smaller than the box gives a negative start, and createBitmap throws.
            cropBitmap = Bitmap.createBitmap( screen, (w - DensityUtils.dip2px( this, 185 )) / 2, (h - DensityUtils.dip2px( this, 239 )) / 2, DensityUtils.dip2px( this, 185 ), DensityUtils.dip2px( this, 239 ) );
            // On a failed save the message is shown and pathSim keeps its previous value.
            if (!save( cropBitmap, mImagePath )) {
                showMessage( "图片保存失败!" );
                return;
            }
            // Registers the saved JPEG with the media store so it shows in the gallery.
            insertMediaStore( this, mImagePath );
            pathSim = mImagePath;
            btnAddImage.setImageBitmap( cropBitmap );
        }
    }

    /**
     * Writes src as JPEG at quality 80, creating missing parent directories. The true return in
     * try still runs the finally block, which flushes and closes the stream first; an exception
     * while opening or compressing gives false.
     */
    private boolean save ( Bitmap src, String path ) {
        File file = new File( path );
        if (!file.getParentFile().exists()) {
            file.getParentFile().mkdirs();
        }
        BufferedOutputStream fos = null;
        try {
            fos = new BufferedOutputStream( new FileOutputStream( file ) );
            src.compress( Bitmap.CompressFormat.JPEG, 80, fos );
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (fos != null) {
                try {
                    fos.flush();
                    fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return false;
    }

    private void insertMediaStore ( Activity activity, String imagePath ) {
        ContentValues values = new ContentValues();
        final ContentResolver resolver = activity.getContentResolver();
        values.put( MediaStore.Images.ImageColumns.DATA, imagePath );
        // The title is the part after the last slash, so a/b/c.jpg gives c.jpg.
        String fileName = imagePath.substring( imagePath.lastIndexOf( "/" ) + 1 );
        values.put( MediaStore.Images.ImageColumns.TITLE, fileName );
        values.put( MediaStore.Images.ImageColumns.DATE_TAKEN, System.currentTimeMillis() );
        values.put( MediaStore.Images.ImageColumns.MIME_TYPE, "image/jpeg" );

        resolver.insert( MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values );
    }

    /**
     * Builds and shows the loading dialog, stores it and its counter view in fields, and spins
     * three images once per 5000 ms, the middle one the other way. Dismissing the dialog ends the
     * animations, and the first mRun tick is posted one second later.
     */
    public Dialog showDialog() {
        dialog = new Dialog( this,  com.syvavel.tongue_lib.R.style.DialogThemeActivity );
        View viewTwo = View.inflate(this,  com.syvavel.tongue_lib.R.layout.dialog_sz_loding, null );
        ImageView img_01 = (ImageView) viewTwo.findViewById( com.syvavel.tongue_lib.R.id.img_01 );
        ImageView img_02 = (ImageView) viewTwo.findViewById( com.syvavel.tongue_lib.R.id.img_02 );
        ImageView img_03 = (ImageView) viewTwo.findViewById( com.syvavel.tongue_lib.R.id.img_03 );
        tv_num = (TextView) viewTwo.findViewById( com.syvavel.tongue_lib.R.id.tv_num );
        dialog.setContentView( viewTwo );
        //实例化属性动画
        final ObjectAnimator animator1 = ObjectAnimator.ofFloat( img_01, "rotation", 0f, 360.0f );
        //设置时间
        animator1.setDuration( 5000 );
        //设置插性器
        animator1.setInterpolator( new LinearInterpolator() );
        //设置播放次数
        animator1.setRepeatCount( ObjectAnimator.INFINITE );
        //设置重复模式 RESTART
        animator1.setRepeatMode( ObjectAnimator.RESTART );
        //动画开始
        animator1.start();

        final ObjectAnimator animator2 = ObjectAnimator.ofFloat( img_02, "rotation", 360f, 0f );
        animator2.setDuration( 5000 );
        animator2.setInterpolator( new LinearInterpolator() );
        animator2.setRepeatCount( ObjectAnimator.INFINITE );
        animator2.setRepeatMode( ObjectAnimator.RESTART );
        animator2.start();

        final ObjectAnimator animator3 = ObjectAnimator.ofFloat( img_03, "rotation", 0f, 360.0f );
        animator3.setDuration( 5000 );
        animator3.setInterpolator( new LinearInterpolator() );
        animator3.setRepeatCount( ObjectAnimator.INFINITE );
        animator3.setRepeatMode( ObjectAnimator.RESTART );
        animator3.start();

        dialog.show();
        dialog.setOnDismissListener( new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss( DialogInterface dialogInterface ) {
                animator1.end();
                animator2.end();
                animator3.end();
            }
        } );
        mHandler.postDelayed( mRun, 1000 );
        return dialog;
    }

    /**
     * Called by mRun once data is present: stops the tick and dialog, parses the detail string
     * into a Detail, adds the uploaded image path and the type, and opens ResultActivity. The add
     * button then shows its placeholder and pathSim is cleared, so a new image is needed for the
     * next upload.
     */
    public void dataResult ( JSONObject data ) {
        num = 1;
        mHandler.removeCallbacks( mRun );
        dialog.dismiss();
        String detailStr = data.getString( "detail" );
        String type = data.getString( "type" );
        Detail details = JSON.parseObject( detailStr, Detail.class );
        details.setImagePath( pathSim );
        details.setType( type );
        Intent intent = new Intent( this, ResultActivity.class );
        intent.putExtra( "data", details );
        startActivity( intent );
        btnAddImage.setImageResource( com.syvavel.tongue_lib.R.mipmap.icon_add_icon );
        pathSim = "";
    }
}
