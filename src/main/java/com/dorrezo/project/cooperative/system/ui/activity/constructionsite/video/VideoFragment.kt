/*
 * Shows a paged two-column grid of cameras for one status and hands a chosen camera to the host
 * VideoActivity. Its arguments bundle carries title, state, total and an optional preloaded list.
 * initView builds the adapter and either shows the preloaded list or requests page 1 through the
 * presenter. Refresh resets page to 1 and load-more increments it before requesting. setVideoList
 * replaces or appends the results depending on page, and enables load-more while the adapter holds
 * fewer items than total.
 */
package com.dorrezo.project.cooperative.system.ui.activity.constructionsite.video

import android.graphics.drawable.shapes.RoundRectShape
import android.view.View

import androidx.recyclerview.widget.GridLayoutManager

import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener
import com.dorrezo.project.cooperative.system.R
import com.dorrezo.project.cooperative.system.base.BindingAdapter
import com.dorrezo.project.cooperative.system.base.BindingFragment
import com.dorrezo.project.cooperative.system.bean.SiteCameraTotalBean
import com.dorrezo.project.cooperative.system.databinding.FragVideoBinding
import com.dorrezo.project.cooperative.system.databinding.ItemVideoBinding
import com.dorrezo.project.cooperative.system.model.site.VideoListModel
import com.dorrezo.project.cooperative.system.utils.SPUtil
import com.dorrezo.project.cooperative.system.utils.glide.RoundedCorners as ShapeRoundedCorners
import com.dorrezo.project.cooperative.system.widget.RoundImageView

import org.jetbrains.anko.dip

class VideoFragment : BindingFragment<VideoContract.View, VideoContract.Presenter, FragVideoBinding>,
        VideoContract.View, OnRefreshLoadmoreListener, OnItemClickListener {

    /**
     * The getter reads super.title, not this backing field, and appends the "total" argument in
     * parentheses: if super.title is "A" and total is 5, it reads "A(5)". The setter also copies
     * the value into args under "title".
     */
    override var title: String? = null
        get() = super.title + "(" + total + ")"
        set(value) {
            field = value
            args.putString("title", value)
        }

    override fun getTotal(bean: SiteCameraTotalBean?) {
    }

    /**
     * This class never writes "total" into args, so it stays 0 unless a caller puts it there, and
     * 0 turns auto load-more off in initView.
     */
    val total: Int
        get() = args.getInt("total")

    /**
     * Status filter passed to every getList call; a value of 0 also makes the first item of page 1
     * auto-play in setVideoList.
     */
    val state: Int
        get() = args.getInt("state")

    constructor() : super()

    /**
     * The title setter writes into the same args bundle that state was just stored in.
     */
    constructor(title: String, state: Int) : super() {
        this.args.putInt("state", state)
        this.title = title
    }

    /**
     * 1-based page number shared by initView, onRefresh, onLoadmore and setVideoList, which reads
     * it to choose between replacing and appending.
     */
    var page = 1

    var adapter: BaseQuickAdapter<VideoListModel, BaseViewHolder>? = null

    override fun getLayoutId(): Int = R.layout.frag_video

    override fun initPresenter(): VideoPresenter = VideoPresenter()


    override fun initView(view: View) {
        // The new adapter starts empty, so paging restarts at 1.
        page = 1
        adapter = object : BaseQuickAdapter<VideoListModel, BaseViewHolder>(R.layout.item_video) {
            override fun convert(holder: BaseViewHolder, item: VideoListModel) {
                val img = holder.getView<RoundImageView>(R.id.img)
                holder.setText(R.id.title, item.cameraName)
                img.init(12, true, true, false, false)
                // Any status other than 1 shows the offline overlay with the site contact name and
                // phone read from SPUtil.
                if (item.status != 1) {
                    holder.setVisible(R.id.offline, true)
                    holder.setText(R.id.site, "现场代表:${SPUtil.getSiteName(activity)}")
                    holder.setText(R.id.tel, "联系电话:${SPUtil.getSitePhone(activity)}")
                } else {
                    holder.setVisible(R.id.offline, false)
                }

                // Covers get 8px rounded corners and fall back to R.drawable.empty while loading
                // or on error.
                Glide.with(img)
                        .load(item.coverUrl)
                        .apply(RequestOptions.bitmapTransform(RoundedCorners(8))
                                .error(R.drawable.empty)
                                .placeholder(R.drawable.empty))
                        .into(img)
                if (item.isControl == 1) {
                    holder.setVisible(R.id.control, true)
                } else {
                    holder.setVisible(R.id.control, false)
                }
            }

        }

        binding.recyclerView.adapter = adapter
        adapter?.onAttachedToRecyclerView(binding.recyclerView)
        binding.recyclerView.setHasFixedSize(true)
        binding.recyclerView.layoutManager = GridLayoutManager(view.context, 2)
        // A non-empty "list_data" argument is shown directly without a request, and page stays at
        // 1.
        val list = args.getParcelableArrayList<VideoListModel>("list_data")
        if (list.isNullOrEmpty()) {
            presenter.getList(page, state, requireActivity())
        } else {
            adapter?.setList(list)
        }

        // Auto load-more is on only when total is non-zero and exceeds the shown items; with total
        // 45 and 20 items shown, it is on.
        binding.refreshLayout.setEnableAutoLoadmore(
                if (total != 0) {
                    adapter!!.itemCount < total
                } else {
                    false
                })
        binding.refreshLayout.setOnRefreshLoadmoreListener(this)
        adapter?.setOnItemClickListener(this)
    }

    /**
     * Requests the current page again without changing page.
     */
    fun getVideoList() {
        presenter.getList(page, state, requireActivity())
    }

    /**
     * The page value set before the request decides how results are applied: page 1 replaces the
     * adapter's items and later pages append to them.
     */
    override fun setVideoList(list: List<VideoListModel>, total: Int) {
        if (page == 1) {
            adapter?.setList(list)
        } else {
            adapter?.addData(list)
        }
        // Hands the first item of the first page to the activity to play, when there is one.
        if (state == 0 && page == 1 && list.isNotEmpty()) {
            (activity as? VideoActivity)?.setVideo(list.firstOrNull(), true)
        }

        // The adapter's accumulated items decide this, not only this response's list.
        binding.empty.visibility = if (adapter?.data.isNullOrEmpty()) {
            View.VISIBLE
        } else {
            View.GONE
        }
        // Uses the response's total. With total 45, load-more stays on after pages 1 and 2 (40
        // items) and turns off after page 3 (45 items); a total of 0 always turns it off.
        binding.refreshLayout.setEnableLoadmore(
                if (total != 0) {
                    adapter!!.itemCount < total
                } else {
                    false
                })
        // Both finish calls run, so whichever gesture started the request stops its indicator.
        binding.refreshLayout.finishRefresh()
        binding.refreshLayout.finishLoadmore()
    }

    override fun setVideo(video: VideoListModel?, play: Boolean) {
    }

    /**
     * Stops both refresh indicators in addition to the base behaviour.
     */
    override fun hideLoading() {
        super.hideLoading()
        binding.refreshLayout.finishRefresh()
        binding.refreshLayout.finishLoadmore()
    }

    /**
     * Reads the fragment's own adapter field rather than the parameter. getItemOrNull gives null
     * for an out-of-range position, and that null is passed to the activity unchanged.
     */
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        (activity as? VideoActivity)?.setVideo(this@VideoFragment.adapter?.getItemOrNull(position), true)
    }

    override fun onRefresh(refreshlayout: RefreshLayout) {
        page = 1
        presenter.getList(page, state, requireActivity())
    }

    /**
     * The pre-increment advances page before the request, so page 2 follows page 1, and
     * setVideoList then sees page > 1 and appends.
     */
    override fun onLoadmore(refreshlayout: RefreshLayout) {
        presenter.getList(++page, state, requireActivity())
    }


    /**
     * Binding-based item renderer that loads covers center-cropped, with the corners set by shape.
     */
    class Adapter : BindingAdapter<VideoListModel, ItemVideoBinding>(R.layout.item_video) {
        var shape: RoundRectShape? = null
        override fun bindItem(binding: ItemVideoBinding, item: VideoListModel, position: Int) {
            // The shape is built once from the first bound item's context and is reused for every
            // later item.
            if (shape == null) {
                // Only the top-left and top-right corners are rounded
                shape = RoundRectShape(FloatArray(8) { if (it < 4) binding.root.context.dip(4).toFloat() else 0f }, null, null)
            }
            Glide.with(binding.root)
                    .load(item.coverUrl)
                    .apply(RequestOptions.centerCropTransform()
                            .transform(ShapeRoundedCorners(shape!!))
                            .error(R.drawable.empty)
                            .placeholder(R.drawable.empty))
                    .into(binding.img)
        }

    }

}
