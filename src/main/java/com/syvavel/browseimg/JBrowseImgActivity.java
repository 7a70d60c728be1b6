/*
 * Full-screen picture browser. start passes the URL list, the starting index and the on-screen
 * rectangles of the thumbnails as intent extras. onCreate reads them back, builds a ViewPager
 * whose pages are plain ImageViews loaded by Glide, and keeps position and the "n/m" label in step
 * with the selected page. The page at the starting index grows out of its thumbnail's rectangle,
 * and each page gets its own ZoomTouch listener for pinch, double tap, drag and tap-to-close.
 * Opening and closing both turn off the activity transition, so only the grow animation is seen.
 */
package com.syvavel.browseimg;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.syvavel.browseimg.util.JWindowUtil;
import com.syvavel.message.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Pictures full screen, one page each, starting at the one tapped: pinch or double tap zooms
 * (up to 3x), a drag moves a zoomed picture, a single tap closes. The picture opens from where its
 * thumbnail was.
 */
public class JBrowseImgActivity extends Activity {

    /**
     * Filled from the intent in onCreate; urls is never null after that, while rects may be null
     * or shorter than urls.
     */
    ArrayList<String> urls;
    ArrayList<Rect> rects;
    /**
     * Index of the page on screen; starts at the tapped index and follows onPageSelected.
     */
    int position;
    TextView tv_index;

    public static void start(Activity activity, ArrayList<String> urls, int position, List<Rect> rects) {
        Intent intent = new Intent(activity, JBrowseImgActivity.class);
        intent.putStringArrayListExtra("urls", urls);
        intent.putExtra("position", position);
        // A null list is sent as an empty one, and the list is copied because this extra takes an
        // ArrayList.
        intent.putParcelableArrayListExtra("rects", rects == null ? new ArrayList<Rect>() : new ArrayList<>(rects));
        activity.startActivity(intent);
        // No activity transition, so only the growth in enterFrom is visible.
        activity.overridePendingTransition(0, 0);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_jbrowse_img);
        urls = getIntent().getStringArrayListExtra("urls");
        rects = getIntent().getParcelableArrayListExtra("rects");
        // A missing index falls back to the first page.
        position = getIntent().getIntExtra("position", 0);
        if (urls == null) {
            urls = new ArrayList<>();
        }
        tv_index = findViewById(R.id.tv_browse_index);
        ViewPager vp_browse = findViewById(R.id.vp_browse);
        vp_browse.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                // An empty list gives an empty pager.
                return urls.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int index) {
                ImageView imageView = new ImageView(JBrowseImgActivity.this);
                imageView.setBackgroundColor(Color.BLACK);
                imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                Glide.with(JBrowseImgActivity.this).load(urls.get(index)).into(imageView);
                imageView.setOnTouchListener(new ZoomTouch(imageView));
                container.addView(imageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                // Only the page matching position, and only when a rectangle exists at that index,
                // grows in; other pages appear at full size.
                if (index == position && rects != null && index < rects.size()) {
                    enterFrom(imageView, rects.get(index));
                }
                return imageView;
            }

            @Override
            public void destroyItem(ViewGroup container, int index, Object object) {
                // The object returned by instantiateItem is the view itself, which is what
                // isViewFromObject checks.
                container.removeView((View) object);
            }
        });
        vp_browse.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int index) {
                position = index;
                showIndex();
            }
        });
        // showIndex is also called directly, so the label is right even if no page change is
        // reported for the starting page.
        vp_browse.setCurrentItem(position);
        showIndex();
    }

    void showIndex() {
        // Blank for a single picture; e.g. position 2 of 5 shows "3/5".
        tv_index.setText(urls.size() > 1 ? (position + 1) + "/" + urls.size() : "");
    }

    /**
     * Grows the page from the thumbnail's place on the screen to the full window.
     */
    void enterFrom(View view, Rect rect) {
        // The view starts scaled by thumbnail width over window width, pivoted at its top-left,
        // with its left edge on the thumbnail's; vertically its centre is placed on the
        // thumbnail's centre. E.g. window 1080x1920 and thumbnail 270x270 at (100, 500): scale
        // 0.25, translationX 100, translationY 500 − (480 − 270) / 2 = 395.
        int width = JWindowUtil.getWindowWidth(this);
        int height = JWindowUtil.getWindowHeight(this);
        // No animation without a usable rectangle or window size; this also keeps the scale from
        // being zero and prevents division by zero.
        if (rect == null || rect.width() <= 0 || width <= 0 || height <= 0) {
            return;
        }
        float scale = rect.width() * 1.0f / width;
        view.setPivotX(0);
        view.setPivotY(0);
        view.setScaleX(scale);
        view.setScaleY(scale);
        view.setTranslationX(rect.left);
        view.setTranslationY(rect.top - (height * scale - rect.height()) / 2);
        // Animates back to identity over 300 ms; the pivot stays at 0,0 until zoom moves it to the
        // centre.
        view.animate().scaleX(1).scaleY(1).translationX(0).translationY(0).setDuration(300).start();
    }

    @Override
    public void finish() {
        // Turns off the closing transition too, matching start.
        super.finish();
        overridePendingTransition(0, 0);
    }

    /**
     * Zoom and drag of one page; the page keeps its own scale while the pager stays on it.
     */
    class ZoomTouch implements View.OnTouchListener {
        final View view;
        final ScaleGestureDetector scaleDetector;
        final GestureDetector gestureDetector;
        /**
         * Current zoom, kept between 1 and 3 by zoom; at 1 the pager may take swipes.
         */
        float scale = 1f;

        ZoomTouch(final View view) {
            this.view = view;
            scaleDetector = new ScaleGestureDetector(JBrowseImgActivity.this, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
                @Override
                public boolean onScale(ScaleGestureDetector detector) {
                    // Scale factors multiply: pinching by 1.5 from a zoom of 2 asks for 3, and
                    // zoom clamps anything above 3 or below 1.
                    zoom(scale * detector.getScaleFactor());
                    return true;
                }
            });
            gestureDetector = new GestureDetector(JBrowseImgActivity.this, new GestureDetector.SimpleOnGestureListener() {
                @Override
                public boolean onSingleTapConfirmed(MotionEvent e) {
                    // Fires only on a confirmed single tap, so the first tap of a double tap
                    // doesn't close the browser.
                    finish();
                    return true;
                }

                @Override
                public boolean onDoubleTap(MotionEvent e) {
                    // Toggles: any zoom above 1 snaps back to 1; otherwise it zooms to 2.
                    zoom(scale > 1f ? 1f : 2f);
                    return true;
                }

                @Override
                public boolean onScroll(MotionEvent e1, MotionEvent e2, float dx, float dy) {
                    // At 1x the scroll is left unhandled, so the pager gets the swipe.
                    if (scale <= 1f) {
                        return false;
                    }
                    // Scaling about the centre makes the picture overhang each side by size ×
                    // (scale − 1) / 2, so the translation is clamped to that; e.g. width 1000 at
                    // 2x allows ±500. dx and dy are distances scrolled, so they are subtracted to
                    // move with the finger.
                    float maxX = view.getWidth() * (scale - 1) / 2;
                    float maxY = view.getHeight() * (scale - 1) / 2;
                    view.setTranslationX(Math.max(-maxX, Math.min(maxX, view.getTranslationX() - dx)));
                    view.setTranslationY(Math.max(-maxY, Math.min(maxY, view.getTranslationY() - dy)));
                    return true;
                }
            });
        }

        void zoom(float newScale) {
            scale = Math.max(1f, Math.min(3f, newScale));
            view.setPivotX(view.getWidth() / 2f);
            view.setPivotY(view.getHeight() / 2f);
            view.setScaleX(scale);
            view.setScaleY(scale);
            // At 1x any drag offset is cleared, so the page sits back in place.
            if (scale == 1f) {
                view.setTranslationX(0);
                view.setTranslationY(0);
            }
        }

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            // Every event goes to both detectors.
            scaleDetector.onTouchEvent(event);
            gestureDetector.onTouchEvent(event);
            // While zoomed, the pager is asked not to intercept, so drags move the picture instead
            // of changing the page.
            if (scale > 1f) {
                v.getParent().requestDisallowInterceptTouchEvent(true);
            }
            // Consuming every event keeps the rest of the gesture coming to this listener.
            return true;
        }
    }
}
