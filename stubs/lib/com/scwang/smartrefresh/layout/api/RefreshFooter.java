// Stand-in for SmartRefreshLayout 1.1 (com.scwang.smartrefresh.layout): a child view that implements
// this is laid out below the content and pulled up with it.
package com.scwang.smartrefresh.layout.api;

public interface RefreshFooter {
}
