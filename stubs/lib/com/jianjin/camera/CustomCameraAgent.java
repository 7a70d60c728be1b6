// Stand-in for jianjin CustomCamera (com.jianjin.camera), not the camera device: the set-up calls,
// which have nothing to set up here.
package com.jianjin.camera;

import android.content.Context;

public class CustomCameraAgent {
    public static void init(Context context) {
    }

    public static void openLog() {
    }
}
