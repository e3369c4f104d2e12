/*
 * Feeds a banner carousel from a list of BannerBean entries. Each page loads the image that
 * FileUtils.parseImage derives from imageUrl and shows the entry's title beneath it. The banner
 * library calls onCreateHolder and onBindView for every page.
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

class ImageTitleAdapter(mDatas: List<BannerBean>) :
    BannerAdapter<BannerBean, ImageTitleAdapter.ImageTitleHolder>(mDatas) {

    /**
     * Inflates the same banner_image_title layout as ImageTitleDateAdapter, but this adapter never
     * touches its date view.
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
        // Glide is bound to the item view, so the load follows that view's lifecycle.
        Glide.with(holder.itemView)
            .load(FileUtils.parseImage(data?.imageUrl))
            .into(holder.imageView)
        // A null bean or title leaves the TextView empty.
        holder.title.text = data?.title
    }

    class ImageTitleHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var imageView: ImageView = itemView.findViewById(R.id.image)
        var title: TextView = itemView.findViewById(R.id.bannerTitle)
    }
}
