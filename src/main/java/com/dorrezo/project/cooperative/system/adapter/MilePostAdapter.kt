/*
 * Binds each milestone item into a timeline row: planned dates and completion criteria as styled
 * text, a status label, an icon and connector colors chosen from the item's state string, and an
 * actual-time line for items in progress or finished. The upper connector reads the previous
 * item's state, so a row's look depends on its neighbour as well as on its own data. Each bind
 * also fills two nested lists, an image grid backed by ShowPhotoAdapter and a file list backed by
 * FileAdapter. Clicks on those lists lead to a gallery preview or to DownFileUtil, depending on
 * isPic. The click handlers cast the adapter's context to Activity or FragmentActivity, so the
 * adapter must be hosted by one.
 */
package com.dorrezo.project.cooperative.system.adapter

import android.app.Activity
import android.text.style.ForegroundColorSpan
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.cjt2325.cameralibrary.util.ScreenUtils
import com.previewlibrary.GPreviewBuilder
import com.previewlibrary.enitity.ThumbViewInfo
import com.dorrezo.project.cooperative.system.R
import com.dorrezo.project.cooperative.system.bean.plan.MilePostBean
import com.dorrezo.project.cooperative.system.ui.activity.ImageLookActivity
import com.dorrezo.project.cooperative.system.utils.DownFileUtil
import com.dorrezo.project.cooperative.system.utils.FileUtils
import com.dorrezo.project.cooperative.system.utils.Spanny
import com.dorrezo.project.cooperative.system.widget.decorator.ColumnProvider
import com.dorrezo.project.cooperative.system.widget.decorator.GridMarginDecoration
import com.dorrezo.project.cooperative.system.widget.decorator.LinearMarginDecoration

/**
 * 项目节点计划
 */
class MilePostAdapter :
    BaseQuickAdapter<MilePostBean, BaseViewHolder>(R.layout.item_project_milepost) {

    override fun convert(holder: BaseViewHolder, item: MilePostBean) {
        val position = holder.adapterPosition
        val resources = holder.itemView.resources

        // Only the date range gets the gray color span; the "计划时间：" label keeps the view's default
        // text color.
        val plannedTime = Spanny()
            .append("计划时间：")
            .append(
                "${item.plannedStartTime} 至 ${item.plannedEndTime}",
                ForegroundColorSpan(resources.getColor(R.color.color_717B81))
            )

        val plannedCriteria = Spanny()
            .append("完成标准：")
        // With null or empty criteria the row still shows the label on its own.
        if (!item.completionCriteria.isNullOrEmpty()) {
            plannedCriteria.append(
                item.completionCriteria,
                ForegroundColorSpan(resources.getColor(R.color.color_717B81))
            )
        }

        // The first row has no predecessor, so it gets an empty state and lastActive is false. On
        // later rows the previous item's state decides the top connector: a row after a "进行中" item
        // draws line1 in blue even when its own state is "待开始".
        val lastStatus = if (position > 0) getItem(position - 1).state else ""
        val lastActive = lastStatus == "进行中" || lastStatus == "已完成"
        // line1 is hidden only on the first row, since the timeline has nothing above it.
        holder.setVisible(R.id.line1, holder.adapterPosition != 0)
            .setText(R.id.tv_milepost_time, plannedTime)
            .setText(R.id.tv_milepost_name, item.name)
            .setText(R.id.tv_milepost_standard, plannedCriteria)
            .setText(R.id.tv_milepost_status, item.state)

        holder.setBackgroundResource(
            R.id.line1,
            if (lastActive) R.color.color_3495FF else R.color.color_DDE0E3
        )

        // line2, the icon and the status chip follow the item's own state. "待开始" and any unknown
        // state share the same gray and orange styling, and only "进行中" and "已完成" show
        // tv_milepost_realtime.
        when (item.state) {
            "待开始" -> {
                holder.setBackgroundResource(R.id.line2, R.color.color_DDE0E3)
                    .setImageResource(R.id.iv_milepost_status, R.drawable.changeauditgray)
                    .setBackgroundResource(
                        R.id.tv_milepost_status,
                        R.drawable.shape_orange_20
                    )
                    .setTextColorRes(R.id.tv_milepost_status, R.color.color_FFB000)
                    .setGone(R.id.tv_milepost_realtime, true)
            }
            "进行中" -> {
                holder.setBackgroundResource(R.id.line2, R.color.color_3495FF)
                    .setImageResource(
                        R.id.iv_milepost_status,
                        R.drawable.changeauditpoint
                    )
                    .setBackgroundResource(R.id.tv_milepost_status, R.drawable.shape_blue_20)
                    .setTextColorRes(R.id.tv_milepost_status, R.color.color_3495FF)

                // Shows only the start time; with no actual start, the label stands alone.
                val actualTime = Spanny().append("实际开始时间：")
                if (!item.actualStartTime.isNullOrEmpty()) {
                    actualTime.append(item.actualStartTime)
                }
                holder.setText(R.id.tv_milepost_realtime, actualTime)
                    .setGone(R.id.tv_milepost_realtime, false)
            }
            "已完成" -> {
                holder.setBackgroundResource(R.id.line2, R.color.color_3495FF)
                    .setImageResource(
                        R.id.iv_milepost_status,
                        R.drawable.changeauditfirst
                    )
                    .setBackgroundResource(R.id.tv_milepost_status, R.drawable.shape_green_20)
                    .setTextColorRes(R.id.tv_milepost_status, R.color.color_24C68E)

                // Builds "start 至 end" from whichever parts exist. With only an end time, the text
                // is the label followed by " 至 " and the end.
                val actualTime = Spanny().append("实际时间：")
                if (!item.actualStartTime.isNullOrEmpty()) {
                    actualTime.append(item.actualStartTime)
                }
                if (!item.actualEndTime.isNullOrEmpty()) {
                    actualTime.append(" 至 ${item.actualEndTime}")
                }
                holder.setText(R.id.tv_milepost_realtime, actualTime)
                    .setGone(R.id.tv_milepost_realtime, false)
            }
            else -> {
                holder.setBackgroundResource(R.id.line2, R.color.color_DDE0E3)
                    .setImageResource(R.id.iv_milepost_status, R.drawable.changeauditgray)
                    .setBackgroundResource(
                        R.id.tv_milepost_status,
                        R.drawable.shape_orange_20
                    )
                    .setTextColorRes(R.id.tv_milepost_status, R.color.color_FFB000)
                    .setGone(R.id.tv_milepost_realtime, true)
            }
        }

        val imageRecycler = holder.getView<RecyclerView>(R.id.recycler_milepost_images)
        val fileRecycler = holder.getView<RecyclerView>(R.id.recycler_milepost_files)

        // Rows are recycled and convert runs on every bind, so a decoration is added only when
        // none is present; adding one each time would stack the 8dp margins.
        if (imageRecycler.itemDecorationCount == 0) {
            imageRecycler.addItemDecoration(
                GridMarginDecoration.create(
                    ScreenUtils.dp2px(
                        context,
                        8f
                    ), object : ColumnProvider {
                        override fun getNumberOfColumns(): Int = 3
                    })
            )
        }
        if (fileRecycler.itemDecorationCount == 0) {
            fileRecycler.addItemDecoration(
                LinearMarginDecoration.createVertical(
                    ScreenUtils.dp2px(
                        context,
                        8f
                    )
                )
            )
        }

        // A new pair of nested adapters is built on every bind and assigned at the end, replacing
        // whatever the recycled row held before.
        val imagesAdapter = ShowPhotoAdapter(
            context,
            R.layout.list_item_show_photo2,
            R.layout.list_item_show_photo3,
            object : ShowPhotoAdapter.OnItemClick {
                override fun onItemClickListener(position: Int) {

                }

                // Opens the gallery at the tapped index. thumbViewInfo must be non-null, because
                // the !! throws otherwise.
                override fun onItemClickListener(position: Int, thumbViewInfo: ArrayList<ThumbViewInfo>?) {
                    GPreviewBuilder.from(context as Activity)
                        .to(ImageLookActivity::class.java)
                        .setData(thumbViewInfo!!)
                        .setCurrentIndex(position)
                        .setSingleFling(true)
                        .setType(com.previewlibrary.GPreviewBuilder.IndicatorType.Number)
                        .start() //启动
                }
            })

        val filesAdapter = FileAdapter()

        // A null imgList becomes an empty list, which hides the image grid further down.
        val images = item.imgList?.map { it.path } ?: listOf()

        imagesAdapter.setData(images)
        filesAdapter.setList(item.fileList)

        filesAdapter.setOnItemClickListener { _, _, position ->
            val bean = filesAdapter.getItem(position)
            // isPic is true when the suffix is not one of its image extensions. For example,
            // "report.pdf" gives ".pdf", so it goes to DownFileUtil, while "photo.png" opens a
            // one-image preview instead.
            if (isPic(bean.path)) {
                DownFileUtil.getFilePermissionAndDownload(
                    context as FragmentActivity,
                    FileUtils.parseImage(bean.path),
                    bean.name,
                    true
                )
            } else {
                previewPhotos(FileUtils.parseImage(bean.path))
            }
        }

        // Visibility is set on every bind so that a recycled row does not keep the previous item's
        // lists showing.
        imageRecycler.visibility = if (images.isNotEmpty()) View.VISIBLE else View.GONE
        fileRecycler.visibility =
            if (!item.fileList.isNullOrEmpty()) View.VISIBLE else View.GONE

        // A single image gets one full-width column; two or more images use three columns, the
        // same count given to the grid decoration.
        if (images.size == 1) {
            imageRecycler.layoutManager = GridLayoutManager(context, 1)
        } else {
            imageRecycler.layoutManager = GridLayoutManager(context, 3)
        }
        imageRecycler.adapter = imagesAdapter
        fileRecycler.adapter = filesAdapter
    }

    /**
     * 判断是否不是图片
     */
    private fun isPic(url: String): Boolean {
        //图片
        val suffixList = arrayListOf(".png", ".jpeg", ".jpg", ".JPG", ".JPEG", ".PNG")
        //文件后缀
        val suffix = if (url.contains(".")) url.substring(url.lastIndexOf(".")) else ""
        // The suffix must match exactly, including case. For example, "a/b.jpg" gives ".jpg",
        // which is listed, so the result is false. ".Jpg" is not listed, so the result is true. A
        // url with no "." gives an empty suffix, so the result is true.
        return !suffixList.contains(suffix)
    }

    /**
     * 预览图片
     */
    private fun previewPhotos(url: String) {
        // The preview builder takes a list, so the single url is wrapped in a one-element list and
        // opened at index 0.
        val thumbViewInfos = arrayListOf<ThumbViewInfo>()
        thumbViewInfos.add(ThumbViewInfo(url))
        GPreviewBuilder.from(context as Activity)
            .to(ImageLookActivity::class.java)
            .setData(thumbViewInfos)
            .setCurrentIndex(0)
            .setSingleFling(true)
            .setType(com.previewlibrary.GPreviewBuilder.IndicatorType.Number)
            .start() //启动
    }

}
