/*
 * Feeds a banner carousel from a list of BannerBean items, each page showing a Glide-loaded image,
 * a title and a date. onCreateHolder inflates banner_image_title once per holder, ImageTitleHolder
 * caches its three views, and onBindView fills them for the current position. Because each bind
 * overwrites every view, a recycled holder never shows the previous page's content.
 */
package com.dorrezo.project.cooperative.system.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.youth.banner.adapter.BannerAdapter
import com.dorrezo.project.cooperative.system.R
import com.dorrezo.project.cooperative.system.bean.BannerBean
import com.dorrezo.project.cooperative.system.utils.FileUtils

class ImageTitleDateAdapter(mDatas: List<BannerBean>) :
    BannerAdapter<BannerBean, ImageTitleDateAdapter.ImageTitleHolder>(mDatas) {

    /**
     * attachToRoot is false because the pager adds the view itself; passing parent still lets the
     * layout params resolve against it.
     */
    override fun onCreateHolder(parent: ViewGroup, viewType: Int): ImageTitleHolder {
        return ImageTitleHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.banner_image_title, parent, false)
        )
    }

    override fun onBindView(
        holder: ImageTitleHolder,
        data: BannerBean?,
        position: Int,
        size: Int
    ) {
        // data is nullable, so a null item passes a null imageUrl to FileUtils.parseImage.
        Glide.with(holder.itemView)
            .load(FileUtils.parseImage(data?.imageUrl))
            .into(holder.imageView)
        // A null item or a null title sets null text, which clears the view instead of leaving the
        // old title.
        holder.title.text = data?.title
        // The layout is shared with ImageTitleAdapter. This adapter alone makes the date visible
        // and sets it on every bind.
        holder.date.visibility = View.VISIBLE
        holder.date.text = data?.date
    }

    /**
     * Looks up the three views once, so binds skip findViewById. If the layout lacks one of these
     * ids, the non-null Kotlin property throws while the holder is built.
     */
    class ImageTitleHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var imageView: ImageView = itemView.findViewById(R.id.image)
        var title: TextView = itemView.findViewById(R.id.bannerTitle)
        var date: TextView = itemView.findViewById(R.id.date)
    }
}
