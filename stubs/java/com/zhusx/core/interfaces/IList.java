// Stand-in for com.zhusx.core (not served): only the members this app calls.
package com.zhusx.core.interfaces;

import java.util.List;

/** A whole (unpaged) list. */
public interface IList<T> {
    List<T> getListData();
}
