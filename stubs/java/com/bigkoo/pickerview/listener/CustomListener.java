// Stand-in for PickerView (not served): only the members this app calls.
package com.bigkoo.pickerview.listener;

import android.view.View;

/** Called with the inflated custom header layout (setLayoutRes) so the app can wire its buttons. */
public interface CustomListener {
    void customLayout(View v);
}
