/*
 * Binds site-dynamics rows: title, type, node time, publisher and project name, plus a cover image
 * loaded through Glide. Each row also has a badge whose meaning depends on mySiteStatus. Mode 1
 * hides the badge, mode 2 uses it as a pinned marker, and any other value turns it into an
 * approval-status chip.
 */
package com.dorrezo.project.cooperative.system.adapter

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dorrezo.project.cooperative.system.R
import com.dorrezo.project.cooperative.system.bean.siteDynamics.SiteDynamicsListBean
import com.dorrezo.project.cooperative.system.utils.FileUtils
import com.dorrezo.project.cooperative.system.widget.RoundImageView

class ProjectSiteAdapter :
    BaseQuickAdapter<SiteDynamicsListBean.ListBean, BaseViewHolder>(R.layout.list_item_site_dynamics) {

    /**
     * 站点状态，设置后刷新列表
     */
    var mySiteStatus = 1
        set(value) {
            field = value
            // Changing the mode redraws every row, because convert decides each row's badge from
            // this field.
            notifyDataSetChanged()
        }

    override fun convert(holder: BaseViewHolder, item: SiteDynamicsListBean.ListBean) {
        val cover = holder.getView<RoundImageView>(R.id.cover)
        holder.setText(R.id.title, item.title)
            .setText(R.id.tv_type, item.type)
            .setText(cn.jzvd.R.id.time, "节点时间：" + item.nodeTime)
            .setText(R.id.send_user, "发布人：" + item.createUserName)
            .setText(R.id.tv_project_name, item.projectName)

        when (mySiteStatus) {
            1 -> {
                holder.setGone(R.id.newmedia_toping, true)
            }
            2 -> {
                // Only a topping of exactly 0 shows the "置顶" badge; null or any other value hides
                // it.
                if (item.topping == null || item.topping != 0) {
                    holder.setGone(R.id.newmedia_toping, true)
                } else {
                    holder.setText(R.id.newmedia_toping, "置顶")
                        .setGone(R.id.newmedia_toping, false)
                        .setTextColorRes(R.id.newmedia_toping, R.color.baseblue)
                        .setBackgroundResource(R.id.newmedia_toping, R.drawable.topping_1)
                }
            }
            else -> {
                // The chip shows approveStatus as given. "待审核" and "通过" have their own colors, and
                // every other value, including null, gets the red style.
                holder.setGone(R.id.newmedia_toping, false)
                    .setText(R.id.newmedia_toping, item.approveStatus)
                when (item.approveStatus) {
                    "待审核" -> {
                        holder.setTextColorRes(R.id.newmedia_toping, R.color.baseblue)
                            .setBackgroundResource(R.id.newmedia_toping, R.drawable.topping_1)
                    }
                    "通过" -> {
                        holder.setTextColorRes(R.id.newmedia_toping, R.color.color_24C68E)
                            .setBackgroundResource(
                                R.id.newmedia_toping,
                                R.drawable.approval_status_2
                            )
                    }
                    else -> {
                        holder.setTextColorRes(R.id.newmedia_toping, R.color.color_FF3434)
                            .setBackgroundResource(
                                R.id.newmedia_toping,
                                R.drawable.approval_status_0
                            )
                    }
                }
            }
        }

        // Glide is called in both branches, so a recycled cover always gets a new request. A null
        // myCover, or a load that fails, shows R.drawable.empty.
        if (item.myCover != null) {
            Glide.with(context).load(FileUtils.parseImage(item.myCover.path))
                .apply(RequestOptions().error(R.drawable.empty)).into(cover)
        } else {
            Glide.with(context).load(R.drawable.empty).apply(RequestOptions().error(R.drawable.empty))
                .into(cover)
        }
    }
}
