/*
 * Supplies the pages of a youth Banner carousel from a list of SiteBannerBean. onCreateHolder
 * inflates banner_site_item and caches its five views in SiteBannerItemHolder, and onBindView
 * fills those views for each page, loading the picture through Glide.
 */
package com.dorrezo.project.cooperative.system.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.youth.banner.adapter.BannerAdapter
import com.dorrezo.project.cooperative.system.R
import com.dorrezo.project.cooperative.system.bean.siteDynamics.SiteBannerBean
import com.dorrezo.project.cooperative.system.utils.FileUtils

class SiteBannerAdapter(mDatas: List<SiteBannerBean>) : BannerAdapter<SiteBannerBean, SiteBannerAdapter.SiteBannerItemHolder>(mDatas) {
    override fun onCreateHolder(parent: ViewGroup, viewType: Int): SiteBannerItemHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.banner_site_item, parent, false)
        return SiteBannerItemHolder(view)
    }

    /**
     * data is nullable. With a null bean the title and date are set to null text and the content
     * to an empty string. The image request falls back to the empty drawable, which also serves as
     * its placeholder.
     */
    override fun onBindView(holder: SiteBannerItemHolder, data: SiteBannerBean?, position: Int, size: Int) {
        // 图片加载自己实现
        Glide.with(holder.itemView)
            .load(FileUtils.parseImage(data?.image))
            .apply(RequestOptions().placeholder(R.drawable.empty).error(R.drawable.empty))
            .into(holder.image)
        holder.title.text = data?.title
        holder.content.text = data?.content.orEmpty()
        // Dashes become dots, so a value shaped like yyyy-MM-dd is shown as yyyy.MM.dd.
        holder.date.text = data?.date?.replace("-", ".")
        // Despite its name, the time view shows the publisher label. Kotlin's string template
        // prints "null" here when the bean or its createUserName is null.
        holder.time.text = "发布人：${data?.createUserName}"
    }

    class SiteBannerItemHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var image: ImageView = itemView.findViewById(R.id.iv_site_image)
        var title: TextView = itemView.findViewById(R.id.tv_site_name)
        var content: TextView = itemView.findViewById(R.id.tv_site_content)
        var date: TextView = itemView.findViewById(R.id.tv_site_date)
        var time: TextView = itemView.findViewById(R.id.tv_site_time)
    }
}
