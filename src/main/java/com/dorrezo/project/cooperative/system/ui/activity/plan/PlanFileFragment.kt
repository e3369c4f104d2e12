/*
 * Lists a project's plan files, showing each file's name, uploader and update time, and pages them
 * through PlanFilePresenter with pull-to-refresh and load-more. Tapping a row either starts a
 * download through DownFileUtil or opens a one-image preview in ImageLookActivity, and isPic on
 * the file url decides which. The download icon in each row always downloads. Paging follows one
 * flow: onResume and pull-down request the first page, load-more requests the next, and
 * showListData replaces or appends rows. The project id is taken from the hosting
 * ProjectPlanActivity before the first request in onResume.
 */
package com.dorrezo.project.cooperative.system.ui.activity.plan

import android.os.Bundle
import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.previewlibrary.GPreviewBuilder
import com.previewlibrary.enitity.ThumbViewInfo
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener
import com.dorrezo.project.cooperative.system.R
import com.dorrezo.project.cooperative.system.base.BaseFragment
import com.dorrezo.project.cooperative.system.bean.plan.PlanFileBean
import com.dorrezo.project.cooperative.system.contract.plan.PlanFileContract
import com.dorrezo.project.cooperative.system.presenter.plan.PlanFilePresenter
import com.dorrezo.project.cooperative.system.ui.activity.ImageLookActivity
import com.dorrezo.project.cooperative.system.utils.DownFileUtil
import com.dorrezo.project.cooperative.system.utils.FileUtils
import com.dorrezo.project.cooperative.system.widget.decorator.LinearMarginDecoration
import kotlinx.android.synthetic.main.fragment_project_planfile.*
import org.jetbrains.anko.dip

class PlanFileFragment : BaseFragment<PlanFileContract.View, PlanFilePresenter>(), PlanFileContract.View,
    OnRefreshLoadmoreListener {

    /**
     * Binds three text views per row, and the uploader and time texts carry fixed label prefixes.
     */
    private val adapter =
        object : BaseQuickAdapter<PlanFileBean, BaseViewHolder>(R.layout.item_project_plan_file) {
            override fun convert(holder: BaseViewHolder, item: PlanFileBean) {
                holder.setText(R.id.tv_file_name, item.fileName)
                    .setText(R.id.tv_file_creator, "上传人：${item.uploadName}")
                    .setText(R.id.tv_file_time, "更新时间：${item.updateTime}")

            }
        }

    override fun getLayoutId(): Int {return R.layout.fragment_project_planfile}

    override fun initView(view: View?, savedInstanceState: Bundle?) {}

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Puts 16dp of vertical spacing between rows, converted to pixels for the device's
        // density.
        recyclerView.addItemDecoration(LinearMarginDecoration.createVertical(requireActivity().dip(16)))
        recyclerView.adapter = adapter
        adapter.setEmptyView(R.layout.empty_page)
        adapter.addChildClickViewIds(R.id.iv_file_download)
        adapter.setOnItemClickListener { _, _, position ->
            val bean = adapter.getItem(position)
            // Trace: "plan.pdf" gives isPic true, so it is downloaded with the last argument true,
            // while "photo.JPG" gives false, so it is previewed. In both paths the url first goes
            // through FileUtils.parseImage.
            if (isPic(bean.url))
                DownFileUtil.getFilePermissionAndDownload(requireActivity(), FileUtils.parseImage(bean.url), bean.fileName, true)
            else
                previewPhotos(FileUtils.parseImage(bean.url))
        }
        adapter.setOnItemChildClickListener { _, _, position ->
            val bean = adapter.getItem(position)
            // The download icon always downloads with the last argument false, whatever the file's
            // type.
            DownFileUtil.getFilePermissionAndDownload(requireActivity(), FileUtils.parseImage(bean.url), bean.fileName, false)
        }
        refreshLayout.setOnRefreshLoadmoreListener(this)
        // The cast throws if the host is not ProjectPlanActivity.
        presenter.projectId = (activity as ProjectPlanActivity).projectId
    }

    override fun onResume() {
        super.onResume()
        // Reloads the first page every time the fragment resumes.
        presenter.getListData(true, mActivity)
    }

    override fun initPresenter(): PlanFilePresenter {
        return PlanFilePresenter()
    }

    override fun showListData(isRefresh: Boolean, list: List<PlanFileBean>?) {
        refreshLayout.finishRefresh().finishLoadmore()
        if (isRefresh)
            adapter.setList(list)
        else
            adapter.addData(list ?: emptyList())
        // A null or empty page turns load-more off, and a non-empty page leaves it on.
        refreshLayout.setEnableLoadmore(list.isNullOrEmpty().not())
    }

    override fun getListFailed(errorMsg: String) {
        // On failure the indicators stop, the current rows stay, and errorMsg is not shown.
        refreshLayout.finishRefresh().finishLoadmore()
    }


    override fun onRefresh(refreshlayout: RefreshLayout?) {
        presenter.getListData(true, mActivity)
    }

    override fun onLoadmore(refreshlayout: RefreshLayout?) {
        presenter.getListData(false, mActivity)
    }

    // Returns true when the url's extension is not one of the image extensions
    private fun isPic(url: String): Boolean {
        val list = mutableListOf(".png", ".jpeg", ".jpg", ".JPG", ".JPEG", ".PNG")
        // Because the fallback is "", a url with no dot yields "." and matches nothing, so the
        // result is true. A mixed-case extension such as ".Png" is not listed either, so it also
        // returns true.
        val type = "." + url.substringAfterLast(".", "")
        return !list.contains(type)
    }


    private fun previewPhotos(str: String) {
        // Builds a single-item list, so the preview opens at index 0 with a number indicator.
        val thumbViewInfoList = ArrayList<ThumbViewInfo>()
        thumbViewInfoList.add(ThumbViewInfo(str))
        GPreviewBuilder.from(this)
            .to(ImageLookActivity::class.java)
            .setData(thumbViewInfoList)
            .setCurrentIndex(0)
            .setSingleFling(true)
            .setType(GPreviewBuilder.IndicatorType.Number)
            .start()
    }
}
