// Stand-in for PickerView (not served): only the members this app calls.
package com.bigkoo.pickerview.listener;

import android.view.View;

/** Receives the chosen index of each column of an OptionsPickerView (0 for a missing column). */
public interface OnOptionsSelectListener {
    void onOptionsSelect(int options1, int options2, int options3, View v);
}
