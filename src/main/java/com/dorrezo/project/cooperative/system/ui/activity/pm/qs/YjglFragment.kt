/*
 * Shows a project's plan categories with their counts and its drill records with participant
 * count, date and first image, in two lists backed by the adapters below. When the view is
 * created, the fragment shows a loading state and attaches the adapters, empty pages and
 * navigation clicks. `init` asks the presenter for data using the stored project id. The presenter
 * answers through `showYjglData` and `showYjylData`, which each replace one list and clear the
 * loading and refresh states.
 */
package com.dorrezo.project.cooperative.system.ui.activity.pm.qs

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dorrezo.project.cooperative.system.R
import com.dorrezo.project.cooperative.system.bean.pm.YjglBean
import com.dorrezo.project.cooperative.system.bean.pm.YjylBean
import com.dorrezo.project.cooperative.system.contract.pm.QSManageContract
import com.dorrezo.project.cooperative.system.presenter.pm.YjglPresenterImpl
import com.dorrezo.project.cooperative.system.ui.activity.contingencymanagement.drill.DrillAddActivity
import com.dorrezo.project.cooperative.system.ui.activity.contingencymanagement.drill.DrillListActivity
import com.dorrezo.project.cooperative.system.ui.activity.contingencymanagement.plan.PlanListActivity
import com.dorrezo.project.cooperative.system.ui.activity.pm.DocumentActivity
import com.dorrezo.project.cooperative.system.ui.activity.pm.LazyFragment
import com.dorrezo.project.cooperative.system.utils.FileUtils
import com.dorrezo.project.cooperative.system.utils.SPUtil
import com.dorrezo.project.cooperative.system.widget.LoadingLayout
import kotlinx.android.synthetic.main.fragment_qs_yjgl.*

class YjglFragment : LazyFragment<QSManageContract.YjglView, QSManageContract.YjglPresenter>(),
    QSManageContract.YjglView {

    companion object {
        fun newInstance(): YjglFragment {
            return YjglFragment()
        }
    }

    // Renders each `YjglBean` as a title and a count. The divider is hidden only on the last row:
    // with 3 items, positions 0 and 1 show it and position 2 hides it.
    private val yjglAdapter: BaseQuickAdapter<YjglBean, BaseViewHolder> =
        object : BaseQuickAdapter<YjglBean, BaseViewHolder>(R.layout.item_qs_yjgl_item1, null) {

            override fun convert(holder: BaseViewHolder, item: YjglBean) {
                holder.setText(R.id.title, item.programmeTypeName)
                    .setText(R.id.count, "${item.num}册")
                    .setVisible(R.id.line, holder.adapterPosition != itemCount - 1)
            }
        }

    private val yjylAdapter: BaseQuickAdapter<YjylBean, BaseViewHolder> =
        object : BaseQuickAdapter<YjylBean, BaseViewHolder>(R.layout.item_qs_yjgl_item2, null) {

            override fun convert(holder: BaseViewHolder, item: YjylBean) {
                holder.setText(R.id.title, item.drillSubject)
                    .setText(R.id.count, "参与人数：${item.participantsNum}人")
                    .setText(R.id.time, item.drillStartTime?.substring(IntRange(0, 9))?.replace("-", "."))
                    .setVisible(R.id.line, holder.adapterPosition != itemCount - 1)
                val imageView = holder.getView<ImageView>(R.id.iv_jdjl_image)
                val images = item.images
                // Views are recycled, so both branches set the image. Without a reset, a row with
                // no images would keep the previous row's picture.
                if (images == null || images.isEmpty()) {
                    imageView.setImageResource(R.drawable.empty)
                } else {
                    // Only the first image is loaded, and the placeholder also appears if loading
                    // fails.
                    Glide.with(context)
                        .load(FileUtils.parseAvatar(images[0].path))
                        .apply(RequestOptions().error(R.drawable.empty))
                        .into(imageView)
                }
            }

        }

    override fun getLayoutId(): Int {
        return R.layout.fragment_qs_yjgl
    }

    override fun initView(view: View, savedInstanceState: Bundle?) {

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Stays in the loading state until one of the two show callbacks sets Success.
        loadingLayout.setStatus(LoadingLayout.Loading)

        refreshLayout.setOnRefreshListener(this)

        recycler_yjgl.adapter = yjglAdapter
        recycler_yjyl.adapter = yjylAdapter

        // Each list shows the empty page whenever it has no items after `setList`.
        yjglAdapter?.setEmptyView(R.layout.empty_page)
        yjylAdapter?.setEmptyView(R.layout.empty_page)

        yjgl_more.setOnClickListener {
            startActivity(Intent(requireContext(), PlanListActivity::class.java))
        }
        yjyl_more.setOnClickListener {
            startActivity(Intent(requireContext(), DrillListActivity::class.java))
        }

        // Tapping a plan category opens the document screen only when it has images. It passes a
        // new `ArrayList` built from that list; taps on categories without images do nothing.
        yjglAdapter?.setOnItemClickListener { _, _, position ->
            val item = yjglAdapter.getItem(position)
            val images = item.images
            if (images != null && images.isNotEmpty()) {
                DocumentActivity.start(requireContext(), item.programmeTypeName, ArrayList(item.images))
            }
        }


        // Closes the whole hosting activity, not just this fragment.
        back_project.setOnClickListener {
            requireActivity().finish()
        }
        btn_add.setOnClickListener {
            startActivity(Intent(requireContext(), DrillAddActivity::class.java))
        }

    }

    override fun initPresenter(): QSManageContract.YjglPresenter? {
        return YjglPresenterImpl()
    }

    override fun onClick(v: View) {

    }

    // Requests both lists for the project id held in `SPUtil`; results come back through the show
    // callbacks below.
    override fun init() {
        presenter.getData(SPUtil.getProjectId())
    }

    // Each callback clears the loading state and ends refresh on its own, so whichever list
    // arrives first hides the loading view. The other list may still be empty at that point.
    override fun showYjglData(data: List<YjglBean>) {
        loadingLayout.setStatus(LoadingLayout.Success)
        refreshLayout.finishRefresh()
        refreshLayout.finishLoadmore()
        yjglAdapter?.setList(data)
    }

    override fun showYjylData(data: List<YjylBean>) {
        loadingLayout.setStatus(LoadingLayout.Success)
        refreshLayout.finishRefresh()
        refreshLayout.finishLoadmore()
        yjylAdapter?.setList(data)
    }

}
