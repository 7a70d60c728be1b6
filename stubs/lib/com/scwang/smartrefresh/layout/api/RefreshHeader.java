// Stand-in for SmartRefreshLayout 1.1 (com.scwang.smartrefresh.layout): a child view that implements
// this is laid out above the content and pulled down with it.
package com.scwang.smartrefresh.layout.api;

public interface RefreshHeader {
}
