/*
 * Static holder whose getIns returns the assigned Application, otherwise null.
 */
package com.syvavel.browseimg;

import android.app.Application;

public class JApp {

    public static Application instance;

    public static Application getIns() {
        return instance;
    }

}
