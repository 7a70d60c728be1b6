/*
 * Opens the camera when the screen resumes and releases it when it pauses, and shows the preview
 * on the SurfaceView once both camera and surface exist. Either onResume or surfaceCreated may
 * come first, so each starts the preview if the other part is ready. The take button captures a
 * JPEG and writes it to tongue_camera.jpg in the cache. It then posts the absolute path as an
 * "imgUri" EventObj on the default EventBus and closes.
 */
package com.syvavel.tongue_lib.camera;

import android.hardware.Camera;
import android.os.Bundle;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;

import com.syvavel.message.BaseActivity;
import com.syvavel.tongue_lib.R;
import com.syvavel.tongue_lib.been.EventObj;

import org.greenrobot.eventbus.EventBus;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Takes the tongue photo with the back camera, saves it as a JPEG and hands its path to the
 * tongue screen as an "imgUri" event.
 */
public class CameraActivity extends BaseActivity implements SurfaceHolder.Callback {

    Camera camera;
    SurfaceHolder holder;
    /**
     * Blocks a second capture while one is pending. It is cleared only when saving fails, because
     * a successful save finishes the activity.
     */
    boolean taking = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_camera_sz);
        SurfaceView sv_camera = findViewById(R.id.sv_camera);
        sv_camera.getHolder().addCallback(this);
        findViewById(R.id.btn_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.btn_take).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                takePhoto();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        try {
            // Camera.open() with no id opens the first back-facing camera. Any failure, including
            // one caused by a missing camera, lands in the catch and leaves camera null.
            camera = Camera.open();
            // Turns the preview for a portrait screen. The JPEG bytes handed to onPictureTaken are
            // not rotated by this call.
            camera.setDisplayOrientation(90);
            // holder stays null until surfaceCreated, and surfaceCreated starts the preview in
            // that case.
            if (holder != null) {
                camera.setPreviewDisplay(holder);
                camera.startPreview();
            }
        } catch (Exception e) {
            camera = null;
            showMessage("无法打开相机");
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Releasing here pairs with the open in onResume, so every resume opens a fresh camera.
        if (camera != null) {
            camera.stopPreview();
            camera.release();
            camera = null;
        }
    }

    private void takePhoto() {
        if (camera == null || taking) {
            return;
        }
        taking = true;
        // Only the JPEG callback is given. takePicture stops the preview, so the failure path
        // below restarts it.
        camera.takePicture(null, null, new Camera.PictureCallback() {
            @Override
            public void onPictureTaken(byte[] data, Camera c) {
                // Falls back to the internal cache when external storage is unavailable. The fixed
                // name means each photo overwrites the one before.
                File file = new File(getExternalCacheDir() != null ? getExternalCacheDir() : getCacheDir(), "tongue_camera.jpg");
                try (FileOutputStream out = new FileOutputStream(file)) {
                    out.write(data);
                } catch (Exception e) {
                    c.startPreview();
                    taking = false;
                    showMessage("照片保存失败");
                    return;
                }
                // The event is posted before finish so its subscriber gets the path.
                EventBus.getDefault().post(new EventObj("imgUri", file.getAbsolutePath()));
                finish();
            }
        });
    }

    @Override
    public void surfaceCreated(SurfaceHolder surfaceHolder) {
        holder = surfaceHolder;
        if (camera != null) {
            try {
                camera.setPreviewDisplay(surfaceHolder);
                camera.startPreview();
            } catch (Exception e) {
                showMessage("无法打开相机");
            }
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder surfaceHolder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder surfaceHolder) {
        // Clearing holder stops onResume from pointing the camera at a destroyed surface.
        holder = null;
    }
}
