// Stand-in for Anko (not served): only the members this app calls.
package org.jetbrains.anko

import android.widget.TextView
import androidx.core.content.ContextCompat

/** Sets the text colour from a colour resource. */
fun TextView.setTextColorResource(colorId: Int) = setTextColor(ContextCompat.getColor(context, colorId))
