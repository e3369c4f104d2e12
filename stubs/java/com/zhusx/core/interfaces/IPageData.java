// Stand-in for com.zhusx.core (not served): only the members this app calls.
package com.zhusx.core.interfaces;

import java.util.List;

/** One page of a paged list. */
public interface IPageData<T> {
    List<T> getListData();

    boolean hasNextPage(int currentPage);
}
