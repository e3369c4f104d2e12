// Stand-in for SmartRefreshLayout 1.0.x (not served): only the members this app calls.
package com.scwang.smartrefresh.layout.api;

/** Header shown above the content while pulling down and refreshing. */
public interface RefreshHeader extends RefreshInternal {
}
