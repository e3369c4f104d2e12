/*
 * Builds, shows and returns drop-down PopupWindows that list a caller-supplied filterable adapter
 * under an anchor view. Each function inflates a layout and wraps it in a focusable popup that is
 * full width and as tall as its content. It binds the adapter to the layout's RecyclerView and
 * wires the search box so that typing and the search button both feed adapter.filter. The caller
 * owns the adapter, so filtering acts on the caller's data, and the returned window lets the
 * caller dismiss it later.
 */
package com.dorrezo.project.cooperative.system.view

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.PopupWindow
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.SizeUtils
import com.dorrezo.project.cooperative.system.R
import com.dorrezo.project.cooperative.system.adapter.CatalogAdapter
import com.dorrezo.project.cooperative.system.adapter.IndexMyProjectAdapter

object PopupUtils {

    /**
     * Shows the project list popup under dropdown. isCover picks the alternate layout and pulls
     * the popup up so it covers the anchor. The popup is displayed before its list and search
     * listeners are attached, so they are wired onto a view that is already on screen.
     */
    fun showProjectPopupWindow(
        context: Context,
        adapter: IndexMyProjectAdapter,
        dropdown: View,
        isCover: Boolean = false
    ): PopupWindow {
        val layoutInflater = LayoutInflater.from(context)

        val view: View = if (isCover) {
            layoutInflater.inflate(R.layout.dialog_project2, null)
        } else {
            layoutInflater.inflate(R.layout.dialog_project, null)
        }
        // The last constructor argument makes the window focusable, which lets the search EditText
        // take keyboard input inside the popup.
        var popupWindow: PopupWindow = PopupWindow(
            view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true
        )
        popupWindow.setBackgroundDrawable(ColorDrawable(context.resources.getColor(R.color.transparent5)))
        popupWindow.isFocusable = true
        popupWindow.animationStyle = R.style.AnimationPreview

        // Shifted up by 80dp so the popup overlaps the anchor
        if (isCover)
            // dp2px scales by screen density, so on a density-2.0 screen the y offset is -160 px.
            popupWindow.showAsDropDown(dropdown, 0, -SizeUtils.dp2px(80f))
        else
            popupWindow.showAsDropDown(dropdown)

        val recyclerView = view.findViewById<RecyclerView>(R.id.projectRecyclerView)
        recyclerView.layoutManager = LinearLayoutManager(context)
        recyclerView.adapter = adapter

        val layoutSearch = view.findViewById<ViewGroup>(R.id.layout_search)
        val searchEditText = view.findViewById<EditText>(R.id.edit_search)
        // Gives the search box a blue border while the EditText has focus and a gray background
        // otherwise. Assigning the property replaces any earlier focus listener on this EditText.
        searchEditText.onFocusChangeListener = View.OnFocusChangeListener { v, hasFocus ->
            if (hasFocus) {
                layoutSearch.setBackgroundResource(R.drawable.circular_4_blue_border)
            } else {
                layoutSearch.setBackgroundResource(R.drawable.circular_4_gray_1)
            }
        }
        searchEditText.addTextChangedListener(object: TextWatcher {
            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }
            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
                // Re-filters on every keystroke with the whole current text, so clearing the box
                // passes an empty sequence and the adapter's filter decides what that shows.
                adapter.filter.filter(p0)
            }
            override fun afterTextChanged(p0: Editable?) {
            }
        })

        // The search button applies the filter again with the box's current text, taking the same
        // path as typing.
        view.findViewById<View>(R.id.tv_search).setOnClickListener {
            val search = searchEditText.text.toString()
            adapter.filter.filter(search)
        }

        return popupWindow
    }

    /**
     * Builds the same popup as the non-cover project variant but binds it to a CatalogAdapter.
     * Everything is wired first, and showAsDropDown is called last, directly under the anchor with
     * no offset.
     */
    fun showCatalogPopup(
        context: Context,
        adapter: CatalogAdapter,
        dropdown: View
    ): PopupWindow {
        val layoutInflater = LayoutInflater.from(context)

        val view: View = layoutInflater.inflate(R.layout.dialog_project, null)
        var popupWindow: PopupWindow = PopupWindow(
            view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true
        )
        popupWindow.setBackgroundDrawable(ColorDrawable(context.resources.getColor(R.color.transparent5)))
        popupWindow.isFocusable = true
        popupWindow.animationStyle = R.style.AnimationPreview

        val recyclerView = view.findViewById<RecyclerView>(R.id.projectRecyclerView)
        recyclerView.layoutManager = LinearLayoutManager(context)
        recyclerView.adapter = adapter

        val layoutSearch = view.findViewById<ViewGroup>(R.id.layout_search)
        val searchEditText = view.findViewById<EditText>(R.id.edit_search)
        searchEditText.onFocusChangeListener = View.OnFocusChangeListener { v, hasFocus ->
            if (hasFocus) {
                layoutSearch.setBackgroundResource(R.drawable.circular_4_blue_border)
            } else {
                layoutSearch.setBackgroundResource(R.drawable.circular_4_gray_1)
            }
        }
        searchEditText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
                adapter.filter.filter(p0)
            }

            override fun afterTextChanged(p0: Editable?) {
            }
        })

        view.findViewById<View>(R.id.tv_search).setOnClickListener {
            val search = searchEditText.text.toString()
            adapter.filter.filter(search)
        }

        popupWindow.showAsDropDown(dropdown)
        return popupWindow
    }

}
