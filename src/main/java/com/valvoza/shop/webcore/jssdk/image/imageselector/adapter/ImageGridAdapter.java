/*
 * Feeds a grid of local images to an AbsListView, optionally preceded by a camera cell at position
 * 0 that shifts every image index by one. getView inflates either a camera view or an image view
 * tagged with a ViewHolder, marks selected items with a checked icon and a mask, and sizes each
 * cell as a square from setItemSize. Selection lives in selectedItems, which selectByPaths fills
 * and toggleSelection flips, matched with List.contains against the items list's own objects.
 * Images load only after a positive item size has been set.
 */
package com.valvoza.shop.webcore.jssdk.image.imageselector.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.valvoza.shop.webcore.R;
import com.valvoza.shop.webcore.jssdk.image.imageselector.ImageLoaderProvider;
import com.valvoza.shop.webcore.jssdk.image.imageselector.bean.ImageItem;

import java.util.ArrayList;
import java.util.List;

/**
 * 类功能： 图片列表适配器
 */

public class ImageGridAdapter extends BaseAdapter {

    private Context context;
    private LayoutInflater inflater;
    /**
     * Held by reference, not copied; a caller that changes this list must call
     * notifyDataSetChanged itself.
     */
    private List<ImageItem> items;
    private boolean showCamera = true;              //是否显示第一个item的相机
    private boolean showCheck = true;               //是否显示选择器
    /**
     * Stays 0 until setItemSize is called; while it is 0, getView issues no image loads.
     */
    private int itemSize;
    /**
     * Starts as MATCH_PARENT on both axes and is replaced by square itemSize params. This one
     * instance is shared by every cell it is applied to.
     */
    private AbsListView.LayoutParams layoutParams;
    private ImageLoaderProvider imageLoaderProvider;

    private List<ImageItem> selectedItems;

    public ImageGridAdapter(Context context, List<ImageItem> items, ImageLoaderProvider imageLoaderProvider) {
        selectedItems = new ArrayList<>();
        inflater = LayoutInflater.from(context);
        this.context = context;
        this.items = items;
        this.imageLoaderProvider = imageLoaderProvider;
        this.layoutParams = new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    /**
     * 根据本地路径设置已经选中的图片
     */
    public void selectByPaths(List<String> images) {
        // images must not be null; paths that match no item are skipped.
        for (String path : images) {
            ImageItem imageItem = findItemByPath(path);
            if (imageItem != null) {
                selectedItems.add(imageItem);
            }
        }
        // selectedItems accumulates across calls, so this also redraws when earlier selections
        // exist even if no path matched now.
        if (selectedItems.size() > 0)
            notifyDataSetChanged();
    }

    /**
     * 根据本地路径查找图片
     */
    private ImageItem findItemByPath(String path) {
        // Returns the first item whose path equals the given one ignoring case, or null when none
        // matches or the list is empty.
        if (items != null && items.size() > 0) {
            for (ImageItem imageItem : items) {
                if (imageItem.path.equalsIgnoreCase(path)) {
                    return imageItem;
                }
            }
        }
        return null;
    }


    /**
     * 设置条目布局的高度，让条目布局为正方形
     */
    public void setItemSize(int itemSize) {
        // Skips repeated sizes to avoid a needless redraw; for example, setItemSize(240) builds
        // 240x240 params once.
        if (this.itemSize == itemSize) return;
        this.itemSize = itemSize;
        layoutParams = new AbsListView.LayoutParams(itemSize, itemSize);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // The camera cell adds one row, e.g. 10 images with the camera shown give 11 rows.
        return showCamera ? items.size() + 1 : items.size();
    }

    @Override
    public Object getItem(int position) {
        return getImageItem(position);
    }

    /**
     * With the camera shown, position 0 returns null and position 3 maps to items.get(2); with it
     * hidden, positions map directly.
     */
    public ImageItem getImageItem(int position) {
        if (showCamera) {
            if (position == 0) {
                return null;
            }
            return items.get(position - 1);
        } else {
            return items.get(position);
        }
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Type 0 is the camera cell and type 1 an image cell. Camera cells are inflated anew on
        // every call and never reused.
        int type = getItemViewType(position);
        if (type == 0) {
            convertView = inflater.inflate(R.layout.imageselector_item_camera, parent, false);
            // Clearing the tag means that if this view comes back as convertView for an image
            // position, the holder check below sees null and inflates a proper image view.
            convertView.setTag(null);
        } else if (type == 1) {
            ViewHolder holder;
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.imageselector_item_image, parent, false);
                holder = new ViewHolder(convertView);
            } else {
                holder = (ViewHolder) convertView.getTag();
                if (holder == null) {
                    convertView = inflater.inflate(R.layout.imageselector_item_image, parent, false);
                    holder = new ViewHolder(convertView);
                }
            }
            if (showCheck) {
                holder.checkView.setVisibility(View.VISIBLE);
                if (selectedItems.contains(getImageItem(position))) {
                    holder.checkView.setImageResource(R.mipmap.imageselector_select_checked);
                    holder.maskView.setVisibility(View.VISIBLE);
                } else {
                    holder.checkView.setImageResource(R.mipmap.imageselector_select_uncheck);
                    holder.maskView.setVisibility(View.GONE);
                }
            } else {
                holder.checkView.setVisibility(View.GONE);
            }
            // While itemSize is 0 no load is requested, so the cell keeps whatever its image view
            // already shows.
            if (itemSize > 0) {
                // 加载图片
                imageLoaderProvider.getImageLoader().displayImage(context,getImageItem(position).path,holder.imageView);
            }
            // The size label is optional in the item layout; findViewById yields null when it is
            // absent.
            if (holder.sizeView != null) {
                holder.sizeView.setText(getImageItem(position).size);
            }
        }

        // Reapplies the shared square params only when the height differs, e.g. a cell still 200
        // high after setItemSize(240) gets the 240x240 params.
        AbsListView.LayoutParams params = (AbsListView.LayoutParams) convertView.getLayoutParams();
        if (params.height != itemSize) {
            convertView.setLayoutParams(layoutParams);
        }
        return convertView;
    }

    @Override
    public int getItemViewType(int position) {
        // With the camera hidden, every position is type 1.
        if (showCamera && position == 0) {
            return 0;
        }
        return 1;
    }

    /**
     * Attaches itself as the view's tag, which getView reads back when the view is reused.
     */
    static class ViewHolder {
        ImageView imageView;
        View maskView;
        ImageView checkView;
        TextView sizeView;

        ViewHolder(View view) {
            imageView = (ImageView) view.findViewById(R.id.photo_image);
            maskView = view.findViewById(R.id.photo_mask);
            checkView = (ImageView) view.findViewById(R.id.photo_check);
            sizeView = (TextView) view.findViewById(R.id.size);
            view.setTag(this);
        }
    }

    /**
     * Does not redraw, so the change shows on the next notifyDataSetChanged or scroll.
     */
    public void setShowCheck(boolean showCheck) {
        this.showCheck = showCheck;
    }

    /**
     * Redraws only on a real change, since the row count and every image position shift by one.
     */
    public void setShowCamera(boolean showCamera) {
        if (this.showCamera == showCamera) return;

        this.showCamera = showCamera;
        notifyDataSetChanged();
    }

    /**
     * Adds the item if absent and removes it if present, then redraws so check icons and masks
     * match.
     */
    public void toggleSelection(ImageItem imageItem) {
        if (selectedItems.contains(imageItem))
            selectedItems.remove(imageItem);
        else
            selectedItems.add(imageItem);
        notifyDataSetChanged();
    }

    public boolean isShowCamera() {
        return showCamera;
    }
}
