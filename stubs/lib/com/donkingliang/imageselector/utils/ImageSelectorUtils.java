// Stand-in for ImageSelector (com.donkingliang.imageselector): lets the user choose images (through the
// PhotoPicker stand-in's activity) and hands them back to the caller's onActivityResult as file paths under
// SELECT_RESULT.
package com.donkingliang.imageselector.utils;

import android.app.Activity;
import android.content.Intent;

import me.iwf.photopicker.PhotoPickerActivity;

public class ImageSelectorUtils {

    public static final String SELECT_RESULT = "select_result";

    /** isSingle: one image; else up to maxSelectCount. */
    public static void openPhoto(Activity activity, int requestCode, boolean isSingle, int maxSelectCount) {
        Intent intent = new Intent(activity, PhotoPickerActivity.class);
        intent.putExtra(PhotoPickerActivity.EXTRA_MAX_COUNT, isSingle ? 1 : maxSelectCount);
        intent.putExtra(PhotoPickerActivity.EXTRA_SHOW_CAMERA, true);
        intent.putExtra(PhotoPickerActivity.EXTRA_SHOW_GIF, true);
        intent.putExtra(PhotoPickerActivity.EXTRA_RESULT_KEY, SELECT_RESULT);
        activity.startActivityForResult(intent, requestCode);
    }
}
