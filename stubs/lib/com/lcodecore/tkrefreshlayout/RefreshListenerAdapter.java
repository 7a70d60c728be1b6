// Stand-in for TwinklingRefreshLayout (com.lcodecore.tkrefreshlayout): the layout's listener; each
// method does nothing until overridden.
package com.lcodecore.tkrefreshlayout;

public abstract class RefreshListenerAdapter {

    public void onRefresh(TwinklingRefreshLayout refreshLayout) {
    }

    public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
    }
}
