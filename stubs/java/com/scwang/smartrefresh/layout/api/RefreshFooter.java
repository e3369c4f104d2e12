// Stand-in for SmartRefreshLayout 1.0.x (not served): only the members this app calls.
package com.scwang.smartrefresh.layout.api;

/** Footer shown below the content while pulling up and loading more. */
public interface RefreshFooter extends RefreshInternal {
}
