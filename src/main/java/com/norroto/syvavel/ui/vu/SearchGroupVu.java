/*
 * Builds and exposes the view for a group search screen: a search box with clear and search
 * buttons above a vertical list of recommended groups. inflateLayout inflates the layout, binds
 * the annotated fields through ButterKnife and then sets up the list, so the other methods rely on
 * inflateLayout having run first. The owner supplies click and editor-action listeners, reads the
 * trimmed query through getSearchInfo, and pushes results into the list through setRecommendGroup,
 * which hands them to the single adapter created in initWidget.
 */
package com.norroto.syvavel.ui.vu;

import android.content.Context;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.norroto.syvavel.MyApplication;
import com.norroto.syvavel.R;
import com.norroto.syvavel.binddata.adapter.RecommendGroupAdapter;
import com.norroto.syvavel.mode.entity.RecommendGroup;
import com.norroto.syvavel.ui.base.Vu;
import com.norroto.syvavel.ui.view.TitleBarLayout;

import java.util.List;

public class SearchGroupVu implements Vu {
    private Context context;
    private View view;
    @BindView(R.id.titleBarLayout)
    TitleBarLayout titleBarLayout;
    @BindView(R.id.searchIcon)
    ImageView searchIcon;
    @BindView(R.id.searchEdit)
    EditText searchEdit;
    @BindView(R.id.clear)
    ImageView clear;
    @BindView(R.id.search)
    TextView search;
    @BindView(R.id.searchLayout)
    RelativeLayout searchLayout;
    @BindView(R.id.groupView)
    RecyclerView groupView;

    /**
     * Created once in initWidget, so setRecommendGroup can only be called after inflateLayout;
     * before that the field is null.
     */
    private RecommendGroupAdapter adapter;

    @Override
    public void inflateLayout(LayoutInflater inflater, ViewGroup container) {
        view = inflater.inflate(R.layout.activity_search_group, container, false);
        // Binding has to come before initWidget, which dereferences groupView and would otherwise
        // find the field still null.
        ButterKnife.bind(this, view);
        initWidget();
    }

    @Override
    public void init(Context context) {
        this.context = context;
    }

    @Override
    public View getView() {
        return view;
    }

    /**
     * Both buttons share one listener, so that listener has to tell them apart by view id.
     */
    @Override
    public void registerClickListener(View.OnClickListener listener) {
        search.setOnClickListener(listener);
        clear.setOnClickListener(listener);
    }

    private void initWidget() {
        groupView.setItemAnimator(new DefaultItemAnimator());
        groupView.setLayoutManager(new LinearLayoutManager(groupView.getContext(), LinearLayoutManager.VERTICAL, false));
        adapter = new RecommendGroupAdapter(groupView.getContext());
        groupView.setAdapter(adapter);
    }

    public void setOnEditorActionListener(TextView.OnEditorActionListener listener) {
        searchEdit.setOnEditorActionListener(listener);
    }

    public void setSearchInfo(String searchInfo) {
        searchEdit.setText(searchInfo);
    }

    public void clearSearchEdit() {
        searchEdit.setText("");
    }

    /**
     * Returns an empty string for an empty box, otherwise the text with outer whitespace removed:
     * "  cat " yields "cat" and "   " (not empty, length 3) also yields "".
     */
    public String getSearchInfo() {
        return TextUtils.isEmpty(searchEdit.getText()) ? "" : searchEdit.getText().toString().trim();
    }

    public void hideSoftInput() {
        // Uses the application context rather than the stored one; the window token of searchEdit
        // selects which window's keyboard to close, and the null check covers getSystemService
        // returning null.
        InputMethodManager im = (InputMethodManager) MyApplication.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (im != null) {
            im.hideSoftInputFromWindow(searchEdit.getWindowToken(), 0);
        }
    }

    public RelativeLayout getSearchLayout() {
        return searchLayout;
    }

    public void setRecommendGroup(List<RecommendGroup> dataList) {
        adapter.setData(dataList);
    }
}
