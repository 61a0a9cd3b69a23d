// Stand-in for SmartRefreshLayout 1.x: the 1.x header type, same as the 2.x one.
package com.scwang.smartrefresh.layout.api;

public interface RefreshHeader extends com.scwang.smart.refresh.layout.api.RefreshHeader {
}
