/*
 * Pages through a list of image URIs, one LargeImageView per page on a black background. Glide
 * downloads each page's image to a file using the application context, and the view is filled
 * through a FileBitmapDecoderFactory only when the file is ready. Taps and long presses pass the
 * page's URI to the OnScanImgListener when one is set.
 */
package com.norroto.syvavel.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.os.Environment;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.norroto.syvavel.MyApplication;
import com.norroto.syvavel.View.OnScanImgListener;
import com.norroto.syvavel.ui_view.largeview.LargeImageView;
import com.norroto.syvavel.ui_view.largeview.factory.FileBitmapDecoderFactory;

import java.io.File;
import java.util.List;

public class PhotoViewAdapter extends PagerAdapter {

    /**
     * The external storage root followed by a fixed subfolder, ending with a slash so file names
     * can be appended directly.
     */
    public static final String DEF_IMG_FILE_DIR = Environment.getExternalStorageDirectory() + "/com.norroto.syvavel/img/";

    private Context context;
    private List<String> imgUriList;

    private OnScanImgListener onScanImgListener;

    public PhotoViewAdapter(Context context, List<String> imgUriList) {
        this.context = context;
        this.imgUriList = imgUriList;
    }

    public void setOnScanImgListener(OnScanImgListener scanImgListener) {
        this.onScanImgListener = scanImgListener;
    }

    public void setData(List<String> list) {
        this.imgUriList = list;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return imgUriList != null && imgUriList.size() > 0 ? imgUriList.size() : 0;
    }

    @Override
    public int getItemPosition(Object object) {
        // Makes every page count as changed, so setData rebuilds all pages rather than keeping
        // views for old URIs.
        return PagerAdapter.POSITION_NONE;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the view itself as the page key, so comparing identity is
        // enough.
        return view == object;
    }

    @Override
    public View instantiateItem(ViewGroup container, final int position) {

        final LargeImageView imageView = new LargeImageView(container.getContext());
        // With the application context the download follows the app's lifecycle rather than the
        // hosting screen's, so the callback can still arrive after the page has been removed.
        Glide.with(MyApplication.getContext()).load(imgUriList.get(position)).downloadOnly(new SimpleTarget<File>() {
            @Override
            public void onResourceReady(File file, GlideAnimation<? super File> arg1) {
                if (imageView != null) {
                    imageView.setImage(new FileBitmapDecoderFactory(file));
                }
            }
        });

        imageView.setBackgroundColor(Color.BLACK);
        // The view is added at full size right away and stays black until the download completes.
        container.addView(imageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onScanImgListener != null) {
                    onScanImgListener.imgClicked(imgUriList.get(position));
                }
            }
        });
        imageView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (onScanImgListener != null) {
                    onScanImgListener.imgLongClicked(imgUriList.get(position));
                }
                // Returning true consumes the long press, so no click follows it.
                return true;
            }
        });

        return imageView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // object is the LargeImageView that instantiateItem returned for this page.
        container.removeView((View) object);
    }
}
