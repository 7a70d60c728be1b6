/*
 * Lets JavaScript in a WebView open a native image viewer: openImage moves to the UI thread, finds
 * the clicked URL's index in imageUrls, builds one Rect per URL with JMatrixUtil, and passes the
 * list, index and rects to JBrowseImgActivity.
 */
package com.syvavel.shop.ui.shopdetail;

import android.app.Activity;
import android.graphics.Rect;
import android.webkit.JavascriptInterface;
import android.widget.ImageView;

import com.syvavel.browseimg.JBrowseImgActivity;
import com.syvavel.browseimg.util.JMatrixUtil;

import java.util.ArrayList;
import java.util.List;

public class MJavascriptInterface {
  private Activity context;
  private ArrayList<String> imageUrls;

  List<Rect> rects = new ArrayList<Rect>();

  public MJavascriptInterface(Activity context, ArrayList<String> imageUrls) {
    this.context = context;
    this.imageUrls = imageUrls;
  }

  /*
   * 与js中调用的函数名相对应,加JavascriptInterface注解
   */
  @JavascriptInterface
  public void openImage(final String img) {
    // Methods marked JavascriptInterface are called off the main thread, so creating views and
    // starting the activity are posted to it.
    context.runOnUiThread(new Runnable() {
      @Override
      public void run() {
        // The loop never stops early, so with duplicate URLs the last match wins; an img that is
        // not in the list leaves position at 0.
        int position = 0;
        rects = new ArrayList<Rect>();
        for (int i = 0; i < imageUrls.size(); i++) {
          if (img.equals(imageUrls.get(i))) {
            position = i;
          }
          ImageView imageView = new ImageView(context);
          rects.add(JMatrixUtil.getDrawableBoundsInView(imageView));
        }
        JBrowseImgActivity.start(context, imageUrls, position, rects);
      }
    });
  }
}
