/*
 * Shows the chat input's emoji panel. It inflates a grid, registers the root view with the host
 * activity as page 0 when the host supports that, and fills the grid with the fixed EMOTIONS
 * strings. Taps on any cell go to the listener held by GlobalOnItemClickManagerUtils, which
 * decides how an emoji or the delete cell affects the input.
 */
package com.norroto.syvavel.ui.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.GridView;

import com.norroto.syvavel.R;
import com.norroto.syvavel.View.ChatActivityAndFragmentBond;
import com.norroto.syvavel.util.GlobalOnItemClickManagerUtils;

/**
 * 聊天输入区的表情面板：点击表情插入到输入框（经 GlobalOnItemClickManagerUtils）
 */
public class ChatEmotionFragment extends Fragment {
    //表情，最后一格为删除键
    static final String[] EMOTIONS = {
            "\uD83D\uDE00", "\uD83D\uDE01", "\uD83D\uDE02", "\uD83D\uDE03", "\uD83D\uDE04", "\uD83D\uDE05",
            "\uD83D\uDE06", "\uD83D\uDE09", "\uD83D\uDE0A", "\uD83D\uDE0B", "\uD83D\uDE0D", "\uD83D\uDE18",
            "\uD83D\uDE1C", "\uD83D\uDE0E", "\uD83D\uDE0F", "\uD83D\uDE12", "\uD83D\uDE14", "\uD83D\uDE22",
            "\uD83D\uDE2D", "\uD83D\uDE31", "\uD83D\uDE21", "\uD83D\uDC4D", "\uD83D\uDC4F", "\uD83D\uDE4F",
            "\uD83C\uDF39", "\u2764", "\uD83C\uDF75", GlobalOnItemClickManagerUtils.DELETE};

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // container is passed only for layout params; attachToRoot false leaves adding the view to
        // the fragment machinery.
        View rootView = inflater.inflate(R.layout.fragment_chat_emotion, container, false);
        // 面板高度由宿主的 NoScrollViewPager 按页测量
        if (getActivity() instanceof ChatActivityAndFragmentBond) {
            ((ChatActivityAndFragmentBond) getActivity()).setObjectForPosition(rootView, 0);
        }
        GridView gridView = (GridView) rootView.findViewById(R.id.gv_list);
        // ArrayAdapter built with only a layout id expects item_emotion's root to be a TextView.
        // Each of the 28 cells shows one entry of EMOTIONS as its text.
        gridView.setAdapter(new ArrayAdapter<>(getActivity(), R.layout.item_emotion, EMOTIONS));
        gridView.setOnItemClickListener(GlobalOnItemClickManagerUtils.getInstance(getActivity()).getOnItemClickListener());
        return rootView;
    }
}
