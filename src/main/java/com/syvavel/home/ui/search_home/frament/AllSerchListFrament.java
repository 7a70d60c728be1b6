/*
 * Shows one category of search results in a paged list and colours the query where it appears in
 * each row's text. newInstance sets the category type and the query. initView turns
 * pull-to-refresh off and load-more on. initData picks a row layout and binding logic by type,
 * wires paging listeners that move the presenter's start page, and sends the first request. Rows
 * load an image with Glide, colour the first match of the query red in the title (and in the
 * author for some types), and open a type-specific screen when tapped.
 */
package com.syvavel.home.ui.search_home.frament;

import android.graphics.Color;
import android.support.annotation.NonNull;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.syvavel.home.been.SerchNew;
import com.syvavel.home.tools.AppManager;
import com.syvavel.shop.tools.MyBaseAdapter;
import com.syvavel.home.tools.SPUtil;
import com.syvavel.lib_home.R;
import com.syvavel.shop.view.GlideRoundTransform;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.util.DensityUtil;

import java.util.ArrayList;
import java.util.List;

public class AllSerchListFrament extends BaseSerchFragment{
    @BindView(R.id.my_list_view)
    ListView my_list;
    @BindView(R.id.iv_null)
    ImageView im_no_order;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.iv_loaing)
    ImageView iv_loaing;

    @BindView(R.id.tv_titel)
    TextView  tv_titel;
    /**
     * Built in initData only for the five recognised types; for any other type it stays null.
     */
    MyBaseAdapter<SerchNew> myBaseAdapter;
    /**
     * Holds the paging cursor start, which every request reads along with type and serch.
     */
    private OrderListPresenter presenter;
    /**
     * Compared with equals, so it must not be null; "course", "goods", "album", "article" and
     * "lecturer" each select a row layout.
     */
    public  String     type="";
    /**
     * Query text; only its first occurrence in each row's text is coloured.
     */
    private String     serch;
    /**
     * Row list passed to whichever adapter is built; it is cleared before the first request.
     */
    List<SerchNew> mList=new ArrayList<>();
    /**
     * Writes the values straight onto the new instance; initData reads them later.
     */
    public static AllSerchListFrament newInstance(String type,String serch) {
        AllSerchListFrament  fragment = new AllSerchListFrament();
        fragment.type=type;
        fragment.serch=serch;
        return fragment;
    }
    @Override
    protected int setLayoutResourceID() {
        return R.layout.frament_serch_all;
    }

    String fileUrl="";
    @Override
    protected void initView(View view) {

        // Pull-to-refresh is off, so paging happens only through load-more at the bottom of the
        // list.
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setEnableLoadMore(true);
        tv_titel.setVisibility(View.GONE);
    }
    @Override
    protected void initData() {
        // The empty-state image and the list both start hidden, and this method does not show
        // either one again.
        im_no_order.setVisibility(View.GONE);
        my_list.setVisibility(View.GONE);
        // The presenter receives this fragment so that its response handling can reach the
        // fragment.
        presenter=new OrderListPresenter(AllSerchListFrament.this);
        // "course" and "goods" share one row layout and differ only in the play icon, the label
        // text and the screen opened on tap.
        if(type.equals("course")||type.equals("goods")){
            myBaseAdapter=new MyBaseAdapter<SerchNew>(getActivity(), R.layout.item_frament_serch_muisc, mList) {
                @Override
                protected void initialData(int position, View inflate, ViewGroup parent) {
                    // Item for this row, taken from the adapter's own list.
                    final SerchNew order=getList().get(position);
                    ImageView iv_img = (ImageView) inflate
                            .findViewById(R.id.iv_img);
                    ImageView im_yp = (ImageView) inflate
                            .findViewById(R.id.im_yp);
                    TextView tv_left=(TextView) inflate
                            .findViewById(R.id.tv_left);
                    RelativeLayout btn_mzbt = (RelativeLayout) inflate
                            .findViewById(R.id.btn_mzbt);
                    // Course rows show the play icon and goods rows hide it; the label text
                    // differs between the two.
                    if(type.equals("course")){
                        im_yp.setVisibility(View.VISIBLE);
                        tv_left.setText("播放");
                    }else {
                        im_yp.setVisibility(View.GONE);
                        tv_left.setText("购买");
                    }
                    TextView tv_titel = (TextView) inflate
                            .findViewById(R.id.tv_titel);
                    // Loads the image as a bitmap, centre-crops it, then rounds its corners with a
                    // radius of 4.
                    Glide.with(getActivity()).load(order.getImg()).asBitmap()
                            .placeholder(R.mipmap.bg_item_ys)
                            .transform(new CenterCrop(getActivity()),new GlideRoundTransform(getActivity(), 4))
                            .placeholder(R.mipmap.bg_item_bt)
                            .into(iv_img);
                    String text=order.getTitle();
                    // Finds only the first match. For the title "Piano Basics" and the query
                    // "Basics", indexOf returns 6 and the span covers characters 6 to 11 (end 12
                    // is exclusive). With an empty query, indexOf returns 0 and the span is empty,
                    // so nothing is coloured.
                    int premiumIndex = text.indexOf(serch);
                    //判断是不是在text里面找到了文本
                    if(premiumIndex!=-1){
                        SpannableStringBuilder sb = new SpannableStringBuilder(text);
                        // SPAN_EXCLUSIVE_EXCLUSIVE keeps text inserted at either edge of the match
                        // uncoloured.
                        sb.setSpan(new ForegroundColorSpan(Color.parseColor("#FF0000")),premiumIndex ,premiumIndex + serch.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        tv_titel.setText(sb);
                    }else {
                        tv_titel.setText(text);
                    }
                    btn_mzbt.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // A course tap opens the player for the item id, then resets the
                            // stored album id to "" and the album type to "0" in SPUtil.
                            if(type.equals("course")){
                                AppManager.getInstance().goMusicOpenActivity(getActivity(),order.getId(),null);
                                SPUtil.getInstance().putAlbumId("");
                                SPUtil.getInstance().putAlbumType("0");
                            }else {
                                // A goods tap opens the shop detail screen for the item id.
                                AppManager.getInstance().toShopDetailActivity(getActivity(),order.getId(),false);
                            }

                        }
                    });
                }
            };
        }else if(type.equals("album")){
            // Album rows colour the query in both the title and the author, each by its own first
            // match.
            myBaseAdapter=new MyBaseAdapter<SerchNew>(getActivity(), R.layout.item_frament_serch_zj, mList) {
                @Override
                protected void initialData(int position, View inflate, ViewGroup parent) {
                    final SerchNew order=getList().get(position);
                    ImageView iv_img = (ImageView) inflate
                            .findViewById(R.id.iv_img);
                    RelativeLayout btn_zykc = (RelativeLayout) inflate
                            .findViewById(R.id.btn_zykc);
                    TextView tv_zjName = (TextView) inflate
                            .findViewById(R.id.tv_titel);
                    TextView tv_jqm = (TextView) inflate
                            .findViewById(R.id.tv_pl4);
                    Glide.with(getActivity()).load(order.getImg()).asBitmap()
                            .placeholder(R.mipmap.bg_item_ys)
                            .transform(new CenterCrop(getActivity()),new GlideRoundTransform(getActivity(), 4))
                            .placeholder(R.mipmap.bg_item_bt)
                            .into(iv_img);

                    String text=order.getTitle();
                    String text_pz=order.getAuthor();
                    int premiumIndex = text.indexOf(serch);
                    //判断是不是在text里面找到了文本
                    if(premiumIndex!=-1){
                        SpannableStringBuilder sb = new SpannableStringBuilder(text);
                        sb.setSpan(new ForegroundColorSpan(Color.parseColor("#FF0000")),premiumIndex ,premiumIndex + serch.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        tv_zjName.setText(sb);
                    }else {
                        tv_zjName.setText(text);
                    }

                    // The author match is found separately, so one query can colour the title, the
                    // author, both or neither.
                    int premiumIndex2 = text_pz.indexOf(serch);
                    //判断是不是在text里面找到了文本
                    if(premiumIndex2!=-1){
                        SpannableStringBuilder sb = new SpannableStringBuilder(text_pz);
                        sb.setSpan(new ForegroundColorSpan(Color.parseColor("#FF0000")),premiumIndex2 ,premiumIndex2 + serch.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        tv_jqm.setText(sb);
                    }else {
                        tv_jqm.setText(text_pz);
                    }
                    btn_zykc.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // An album tap passes only the item id to AppManager.
                            AppManager.getInstance().goZYKCDetailActivity(getActivity(),order.getId());
                        }
                    });
                }
            };
        }else if(type.equals("article")){
            // Article rows colour the query only in the title.
            myBaseAdapter=new MyBaseAdapter<SerchNew>(getActivity(), R.layout.item_frament_serch_hw, mList) {
                @Override
                protected void initialData(int position, View inflate, ViewGroup parent) {
                    final SerchNew order=getList().get(position);
                    ImageView iv_img = (ImageView) inflate
                            .findViewById(R.id.iv_img);

                    TextView tv_zjName = (TextView) inflate
                            .findViewById(R.id.tv_titel);

                    Glide.with(getActivity()).load(order.getImg()).asBitmap()
                            .placeholder(R.mipmap.bg_item_ys)
                            .transform(new CenterCrop(getActivity()),new GlideRoundTransform(getActivity(), 4))
                            .placeholder(R.mipmap.bg_item_bt)
                            .into(iv_img);

                    String text=order.getTitle();
                    int premiumIndex = text.indexOf(serch);
                    //判断是不是在text里面找到了文本
                    if(premiumIndex!=-1){
                        SpannableStringBuilder sb = new SpannableStringBuilder(text);
                        sb.setSpan(new ForegroundColorSpan(Color.parseColor("#FF0000")),premiumIndex ,premiumIndex + serch.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        tv_zjName.setText(sb);
                    }else {
                        tv_zjName.setText(text);
                    }
                    RelativeLayout btn_zykc = (RelativeLayout) inflate
                            .findViewById(R.id.btn_zykc);
                    btn_zykc.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            AppManager.getInstance().goYSHWDetailActivity(getActivity(),order.getId());
                        }
                    });
                }
            };
        }else if(type.equals("lecturer")){
            // Lecturer rows load the image without cropping or rounding; the title goes into
            // tv_pl4 and the author into tv_titel.
            myBaseAdapter=new MyBaseAdapter<SerchNew>(getActivity(), R.layout.item_frament_serch_user, mList) {
                @Override
                protected void initialData(int position, View inflate, ViewGroup parent) {
                    final SerchNew order=getList().get(position);
                    ImageView iv_img = (ImageView) inflate
                            .findViewById(R.id.iv_img);
                    RelativeLayout btn_zykc = (RelativeLayout) inflate
                            .findViewById(R.id.btn_zykc);
                    TextView tv_titel = (TextView) inflate
                            .findViewById(R.id.tv_titel);
                    TextView tv_pl4 = (TextView) inflate
                            .findViewById(R.id.tv_pl4);
                    Glide.with(getActivity()).load(order.getImg()).asBitmap()
                            .placeholder(R.mipmap.bg_item_ys)
                            .into(iv_img);
                    String text=order.getTitle();
                    String text_pz=order.getAuthor();
                    int premiumIndex = text.indexOf(serch);
                    //判断是不是在text里面找到了文本
                    if(premiumIndex!=-1){
                        SpannableStringBuilder sb = new SpannableStringBuilder(text);
                        sb.setSpan(new ForegroundColorSpan(Color.parseColor("#FF0000")),premiumIndex ,premiumIndex + serch.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        tv_pl4.setText(sb);
                    }else {
                        tv_pl4.setText(text);
                    }
                    int premiumIndex2 = text_pz.indexOf(serch);
                    //判断是不是在text里面找到了文本
                    if(premiumIndex2!=-1){
                        SpannableStringBuilder sb = new SpannableStringBuilder(text_pz);
                        sb.setSpan(new ForegroundColorSpan(Color.parseColor("#FF0000")),premiumIndex2 ,premiumIndex2 + serch.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        tv_titel.setText(sb);
                    }else {
                        tv_titel.setText(text_pz);
                    }
                    btn_zykc.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            AppManager.getInstance().goZjUserActivity(getActivity(),order.getId());
                        }
                    });
                }
            };
        }



        // Sets the header inset to zero.
        refreshLayout.setHeaderInsetStart(DensityUtil.px2dp(0));
        // Each load-more clears the no-more-data flag, adds one to start and requests that page
        // with the same type and query.
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                refreshlayout.resetNoMoreData();
                presenter.start = presenter.start + 1;
                presenter.initNetData(type,serch);
            }
        });
        refreshLayout.resetNoMoreData();
        refreshLayout.setEnableOverScrollBounce(true);
        refreshLayout.setEnableOverScrollDrag(true);
        // Refresh would restart from page 1, but it fires only if refresh is enabled, and initView
        // turns it off.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                presenter.start=1;
                presenter.initNetData(type,serch);
            }
        });
        presenter.start=1;
        // The load-more listener set here also adds one to start, but it does not clear the
        // no-more-data flag.
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                presenter.start=presenter.start+1;
                presenter.initNetData(type,serch);
            }
        });
        // The first request asks for page 1; after two load-mores, start is 3.
        presenter.start=1;
        // For an unrecognised type no adapter is attached, yet the request below still runs.
        if(myBaseAdapter!=null){
            my_list.setAdapter(myBaseAdapter);
        }
        mList.clear();
        // Shows the loading image while the first request is in flight; nothing in this class
        // hides it.
        iv_loaing.setVisibility(View.VISIBLE);
        Glide.with(getActivity()).load(R.mipmap.loding_del_image).into(iv_loaing);
        // Requests the first page; later pages come from the load-more listener.
        presenter.initNetData(type,serch);
    }

    /**
     * Nothing happens on hide or in initPrepare; all loading happens in initData.
     */
    @Override
    protected void onInvisible() {

    }
    @Override
    protected void initPrepare() {

    }
}
