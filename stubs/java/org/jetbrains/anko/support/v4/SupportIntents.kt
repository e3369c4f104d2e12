// Stand-in for Anko (not served): only the members this app calls.
package org.jetbrains.anko.support.v4

import android.app.Activity
import androidx.fragment.app.Fragment
import org.jetbrains.anko.dip as contextDip
import org.jetbrains.anko.internals.AnkoInternals

/** Starts activity T from the fragment's activity with the pairs as extras. */
inline fun <reified T : Activity> Fragment.startActivity(vararg params: Pair<String, Any?>) =
    AnkoInternals.internalStartActivity(requireActivity(), T::class.java, params)

/** Starts activity T for a result delivered to this fragment. */
inline fun <reified T : Activity> Fragment.startActivityForResult(requestCode: Int, vararg params: Pair<String, Any?>) =
    startActivityForResult(AnkoInternals.createIntent(requireActivity(), T::class.java, params), requestCode)

fun Fragment.dip(value: Int): Int = requireContext().contextDip(value)

fun Fragment.dip(value: Float): Int = requireContext().contextDip(value)
