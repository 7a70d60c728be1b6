/*
 * Opens PhotoPicker's image picker from an Activity or a Fragment's Activity, always under
 * PhotoPicker.REQUEST_CODE. The three methods differ only in photo count, which is the caller's
 * maxSize or 1, and in whether the camera option is shown. GIFs are shown and preview is off in
 * every case. An instance built from a plain Context has neither mActivity nor mFragment set, so
 * every method does nothing for it.
 */
package com.norroto.syvavel.util;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;

import me.iwf.photopicker.PhotoPicker;

public class StartImageUrl {
    Activity mActivity;
    Fragment mFragment;
    Context mContext;

    public StartImageUrl(Activity mcontext) {
        this.mActivity = mcontext;
        this.mContext = mcontext;
    }

    /**
     * mContext comes from getActivity() at this point and is null if the fragment is not attached
     * yet.
     */
    public StartImageUrl(Fragment mcontext) {
        this.mFragment = mcontext;
        this.mContext = mcontext.getActivity();
    }

    public StartImageUrl(Context mcontext) {
        this.mContext = mcontext;
    }

    public void updataImg(int maxSize) {
        // Each constructor sets at most one of mActivity and mFragment, so these null checks just
        // choose the host.
        if (mActivity != null && mFragment == null) {
            PhotoPicker.builder()
                    .setPhotoCount(maxSize)
                    .setShowCamera(true)
                    .setShowGif(true)
                    .setPreviewEnabled(false)
                    .start(mActivity, PhotoPicker.REQUEST_CODE);

        } else if (mActivity == null && mFragment != null) {
            // getActivity() is read again at call time, so the fragment must be attached when the
            // picker opens.
            PhotoPicker.builder()
                    .setPhotoCount(maxSize)
                    .setShowCamera(true)
                    .setShowGif(true)
                    .setPreviewEnabled(false)
                    .start(mFragment.getActivity(), PhotoPicker.REQUEST_CODE);

        }
    }

    /**
     * Same as updataImg(1).
     */
    public void updataImg() {
        if (mActivity != null && mFragment == null) {
            PhotoPicker.builder()
                    .setPhotoCount(1)
                    .setShowCamera(true)
                    .setShowGif(true)
                    .setPreviewEnabled(false)
                    .start(mActivity, PhotoPicker.REQUEST_CODE);

        } else if (mActivity == null && mFragment != null) {
            PhotoPicker.builder()
                    .setPhotoCount(1)
                    .setShowCamera(true)
                    .setShowGif(true)
                    .setPreviewEnabled(false)
                    .start(mFragment.getActivity(), PhotoPicker.REQUEST_CODE);

        }
    }

    /**
     * Differs from updataImg() only by hiding the camera option.
     */
    public void singleUpdataImg() {
        if (mActivity != null && mFragment == null) {
            PhotoPicker.builder()
                    .setPhotoCount(1)
                    .setShowCamera(false)
                    .setShowGif(true)
                    .setPreviewEnabled(false)
                    .start(mActivity, PhotoPicker.REQUEST_CODE);

        } else if (mActivity == null && mFragment != null) {
            PhotoPicker.builder()
                    .setPhotoCount(1)
                    .setShowCamera(false)
                    .setShowGif(true)
                    .setPreviewEnabled(false)
                    .start(mFragment.getActivity(), PhotoPicker.REQUEST_CODE);

        }
    }

}
