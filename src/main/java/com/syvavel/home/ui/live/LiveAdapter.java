/*
 * Binds a list of Slave rows into three layouts picked by item type: text rows that copy their
 * words to the clipboard on long press, voice rows that drive the presenter's single player, and
 * image rows that open a full-screen image browser. Every bind first loads the avatar, then
 * branches on the row type. Voice rows read presenter.mpostion and presenter.isloade to pick their
 * icon, so the presenter must call notifyDataSetChanged whenever those change. Image rows read and
 * append to lists kept on LiveActivity (idsAll, ids, simage, rects), which the presenter fills
 * when data arrives.
 */
package com.syvavel.home.ui.live;

import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.AnimationDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.syvavel.browseimg.JBrowseImgActivity;
import com.syvavel.browseimg.util.JMatrixUtil;
import com.syvavel.home.been.Slave;
import com.syvavel.shop.view.GlideRoundTransform;
import com.syvavel.lib_home.R;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class LiveAdapter extends BaseMultiItemQuickAdapter<Slave, BaseViewHolder> {

    /**
     * Held as LiveActivity rather than a plain Context because the voice and image rows reach its
     * presenter and its shared index and image lists.
     */
    LiveActivity context;


    /**
     * Only index 2 is used in this adapter, as the idle icon of voice rows that are not the
     * current track.
     */
    int gif[] = {R.mipmap.icon_chart_1, R.mipmap.icon_chart_2, R.mipmap.icon_chart_3};
    int i = 0;
    boolean isclick = false;

    /**
     * Type codes 1, 2 and 3 map to the text, voice and image layouts; convert switches on the same
     * codes, so a row with any other type gets only its avatar bound.
     */
    public LiveAdapter(List<Slave> data, LiveActivity context) {
        super(data);
        this.context=context;
        addItemType(1, R.layout.item_live_text);
        addItemType(2, R.layout.item_live_chart);
        addItemType(3, R.layout.item_live_image);
    }

    @Override
    protected void convert(final BaseViewHolder helper, final Slave item) {

        ImageView im_head = helper.getView(R.id.im_head);

        // Runs for every row type before the switch: the placeholder shows until the logo loads,
        // then the image is center-cropped and rounded with radius 4.
        Glide.with(context)
                .load(item.getLogo())
                .placeholder(R.drawable.icon_live_logo)// 图片加载出来前的
                .transform(new CenterCrop(context), new GlideRoundTransform(context, 4))//圆角
                .into(im_head);

        switch (helper.getItemViewType()) {
            case 1:
                helper.setText(R.id.tv_name, item.getNickName())
                        .setText(R.id.tv_chart, item.getWords());

                final TextView tv_chart = helper.getView(R.id.tv_chart);
                tv_chart.setOnLongClickListener(new View.OnLongClickListener() {

                    @Override
                    public boolean onLongClick(View view) {

                        //得到剪贴板管理器
                        ClipboardManager cmb = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                        cmb.setText(tv_chart.getText().toString());
                        Toast.makeText(context, "已复制到剪切板，快去粘贴吧~", Toast.LENGTH_SHORT).show();
                        // Returning false leaves the long click unconsumed, so other handlers on
                        // the view can still react after the copy.
                        return false;
                    }
                });
                break;
            case 2:

                // Only the row at the presenter's current position gets a playback icon: the
                // animated speaking drawable once the track is prepared (isloade), or the static
                // anim_live drawable while it is still preparing. Every other voice row shows the
                // idle icon.
                if (context.presenter.mpostion==helper.getPosition()) {

                    ImageView im_mp3 = helper.getView(R.id.im_mp3);

                    if (context.presenter.isloade)
                    {
                        im_mp3.setImageResource(R.drawable.anim_live_speak);
                        // Kept in the shared field so a later pause click can stop this animation,
                        // even from a different bind.
                        mLoadingAnimationDrawable = (AnimationDrawable) im_mp3.getDrawable();
                        mLoadingAnimationDrawable.start();
                    } else {
                        im_mp3.setImageResource(R.drawable.anim_live);
                    }
                }else{
                    ImageView im_mp3 = helper.getView(R.id.im_mp3);
                    im_mp3.setImageResource(gif[2]);

                }
                 // Pads the duration label with one space per started five seconds, so longer
                 // clips get wider bubbles: "12" loops i = 0..11 and adds spaces at 0, 5 and 10,
                 // giving three; "0" adds none. A non-numeric audio time makes parseInt throw
                 // NumberFormatException.
                 String time = "";
                for (int i = 0; i <  Integer.parseInt(item.getAudioTime()); i++) {
                    if (i % 5 == 0) {
                        time += " ";
                    }
                }

                helper.setText(R.id.tv_name, item.getNickName())
                        .setText(R.id.tv_mp3_time, item.getAudioTime() + " \"" + time);

                // The red dot stays visible until the presenter marks the row opened in
                // onPrepared.
                helper.setVisible(R.id.im_rad, !item.isopen());
                helper.getView(R.id.btn_open_char).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // A click on the current row toggles pause and resume of the existing
                        // player; the icon is first reset to idle and only replaced by the
                        // animation when resuming.
                        if (context.presenter.mpostion==helper.getPosition()) {
                            ImageView im_mp3 = helper.getView(R.id.im_mp3);

                            im_mp3.setImageResource(gif[2]);

                            if (context.presenter.isPlaying()) {
                                 context.presenter.pause();
                                if (mLoadingAnimationDrawable!=null){
                                    mLoadingAnimationDrawable.stop();
                                }

                            } else {
                                 context.presenter.start();

                                im_mp3.setImageResource(R.drawable.anim_live_speak);
                                //获取AnimationDrawable对象，即动画资源
                                mLoadingAnimationDrawable = (AnimationDrawable) im_mp3.getDrawable();
                                mLoadingAnimationDrawable.start();

                            }
                        }else{
                            ImageView im_mp3 = helper.getView(R.id.im_mp3);
                            im_mp3.setImageResource(gif[2]);

                            // stop releases the player and resets mpostion to 0, then loadPlay
                            // sets mpostion to this row and builds a fresh player, so the old
                            // track cannot keep playing.
                            context.presenter.stop();
                            context.presenter.loadPlay(helper.getPosition());


                        }
                    }
                });
                break;
            case 3:
                final RoundedImageView im_cont1 = (RoundedImageView) helper.getView(R.id.iv_content);
                final RoundedImageView im_cont2 = (RoundedImageView) helper.getView(R.id.iv_content2);
                helper.setText(R.id.tv_name, item.getNickName());
                // Each bind appends the bounds of im_cont1's drawable to the activity's rects
                // list, which is handed to the image browser as its list of rects.
                context.rects.add(JMatrixUtil.getDrawableBoundsInView(im_cont1));
                // Tagging the view with its item lets the async callback below detect that the
                // recycled holder now shows another item and drop the stale bitmap.
                im_cont1.setTag(R.id.iv_content, item);

                // The bitmap is loaded first only to compare width and height; the chosen view
                // then loads the same URL again for display.
                Glide.with(im_cont1.getContext()).load(item.getImg()).asBitmap().into(new SimpleTarget<Bitmap>() {

                    @Override
                    public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                        if (im_cont1.getTag(R.id.iv_content) != item) {
                            return;
                        }
                        //高大于宽的图片用 iv_content2 显示，否则用 iv_content
                        if (resource.getWidth() < resource.getHeight()) {
                            im_cont2.setVisibility(View.VISIBLE);
                            im_cont1.setVisibility(View.GONE);
                            Glide.with(im_cont2.getContext()).load(item.getImg()).into(im_cont2);
                            im_cont2.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // Maps the adapter position to an index in the image-only
                                    // list: idsAll holds each row index as a string and ids holds
                                    // just the image rows. For row types [1, 3, 2, 3], clicking
                                    // position 3 gives rowIndex "3", which matches ids ["1", "3"]
                                    // at j = 1. If nothing matches, the index stays 0.
                                    String rowIndex = context.idsAll.get(helper.getPosition());
                                    int postion = 0;
                                    for (int j = 0; j < context.ids.size(); j++) {
                                        if (rowIndex.equals(context.ids.get(j))) {
                                            postion = j;
                                        }
                                    }
                                    final int finalPostion = postion;
                                    context.runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            // Opens the browser over all image URLs, starting at
                                            // the clicked image and passing the collected rects.
                                            JBrowseImgActivity.start(context, context.simage, finalPostion, context.rects);

                                        }
                                    });

                                }
                            });
                        } else {
                            im_cont2.setVisibility(View.GONE);
                            im_cont1.setVisibility(View.VISIBLE);
                            Glide.with(im_cont1.getContext()).load(item.getImg()).into(im_cont1);
                            im_cont1.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // Same position-to-image-index mapping as in the tall-image
                                    // branch above.
                                    String rowIndex = context.idsAll.get(helper.getPosition());
                                    int postion = 0;
                                    for (int j = 0; j < context.ids.size(); j++) {
                                        if (rowIndex.equals(context.ids.get(j))) {
                                            postion = j;
                                        }
                                    }
                                    final int finalPostion = postion;
                                    context.runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            JBrowseImgActivity.start(context, context.simage, finalPostion, context.rects);

                                        }
                                    });

                                }
                            });
                        }
                    }
                });
                break;
        }


    }


    /**
     * Converts to full-width characters: a space (32) becomes the ideographic space 12288, and
     * other chars below 127 are shifted by 65248, so 'A' (65) becomes 65313 ('Ａ'). Chars of 127
     * and above are left unchanged.
     */
    public String ToDBC(String input) {
        char[] c = input.toCharArray();
        for (int i = 0; i < c.length; i++) {
            if (c[i] == 32) {
                c[i] = (char) 12288;
                continue;
            }
            if (c[i] < 127)
                c[i] = (char) (c[i] + 65248);
        }
        return new String(c);
    }

    /**
     * Turns the full-width brackets and exclamation mark into their ASCII forms, deletes 『 and 』,
     * then trims: "【A】！『B』 " becomes "[A]!B".
     */
    public String StringFilter(String str) {
        str = str.replaceAll("【", "[").replaceAll("】", "]").replaceAll("！", "!");//替换中文标号
        String regEx = "[『』]"; // 清除掉特殊字符
        Pattern p = Pattern.compile(regEx);
        Matcher m = p.matcher(str);
        return m.replaceAll("").trim();
    }

    /**
     * Shared by all voice rows; it holds whichever speaking animation was started last.
     */
    AnimationDrawable mLoadingAnimationDrawable = null;
}
