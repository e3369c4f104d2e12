/*
 * Shows the attachment files of one record, chosen by the id and type arguments, and loads them
 * through PricingMeansPresenter. init() asks the presenter for data, and the view callback
 * showMeans fills the adapter and ends the refresh and loading states. init() runs on
 * pull-to-refresh and on each PricingMeansEvent posted to EventBus, which is received only when
 * the type is "price_archived". Tapping a row opens PreviewActivity with its download button
 * shown, and tapping the row's download icon saves the file directly through DownFileUtil.
 */
package com.dorrezo.project.cooperative.system.ui.activity.pricing

import android.os.Bundle
import android.view.View
import com.blankj.utilcode.util.SizeUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dorrezo.project.cooperative.system.R
import com.dorrezo.project.cooperative.system.bean.ChangeFileBean
import com.dorrezo.project.cooperative.system.bean.event.PricingMeansEvent
import com.dorrezo.project.cooperative.system.contract.pricing.PricingMeansContract
import com.dorrezo.project.cooperative.system.presenter.pricing.PricingMeansPresenter
import com.dorrezo.project.cooperative.system.ui.activity.pm.LazyFragment
import com.dorrezo.project.cooperative.system.utils.DownFileUtil
import com.dorrezo.project.cooperative.system.utils.FileUtils
import com.dorrezo.project.cooperative.system.widget.LoadingLayout
import com.dorrezo.project.cooperative.system.widget.decorator.LinearMarginDecoration
import kotlinx.android.synthetic.main.fragment_pricing_means.*
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class MeansFragment : LazyFragment<PricingMeansContract.View, PricingMeansContract.Presenter>(),
    PricingMeansContract.View {
    companion object {
        private const val KEY_ID = "ID"
        private const val KEY_TYPE = "TYPE"
        fun newInstance(id: String, type: String): MeansFragment {
            val bundle = Bundle()
            bundle.putString(KEY_ID, id)
            bundle.putString(KEY_TYPE, type)
            val fragment = MeansFragment()
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * Set from the arguments in onCreate. A missing argument becomes an empty string, so init()
     * still runs, but with a blank id or type.
     */
    private lateinit var id: String
    private lateinit var type: String
    /**
     * Created once for each fragment instance, and bound to the list in onViewCreated.
     */
    private val adapter = FileAdapter()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        id = arguments?.getString(KEY_ID) ?: ""
        type = arguments?.getString(KEY_TYPE) ?: ""

        // 注册EventBus
        if (type == "price_archived") {
            // Only the archived list listens for refresh events. onDestroy checks the same type,
            // so register and unregister stay paired.
            EventBus.getDefault().register(this)
        }
    }

    override fun onDestroy() {
        // 取消EventBus注册
        if (type == "price_archived") {
            EventBus.getDefault().unregister(this)
        }
        super.onDestroy()
    }


    override fun initPresenter() = PricingMeansPresenter()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        recycler_list.adapter = adapter
        recycler_list.addItemDecoration(
            LinearMarginDecoration.createVertical(
                SizeUtils.dp2px(
                    16F
                )
            )
        )
        adapter.setEmptyView(R.layout.empty_page)
        // Registers the download icon so that its clicks reach the child click listener below
        // instead of the row click listener.
        adapter.addChildClickViewIds(R.id.iv_down)
        adapter.setOnItemClickListener { adapter, _, position ->
            val item = adapter.getItem(position) as ChangeFileBean
            // FileUtils.parseImage turns the stored path into the value handed to the preview. The
            // true flag makes PreviewActivity show its download bar.
            val path = FileUtils.parseImage(item.path)
            PreviewActivity.start(mActivity, path, true)
        }
        adapter.setOnItemChildClickListener { adapter, view, position ->
            val item = adapter.getItem(position) as ChangeFileBean
            val path = FileUtils.parseImage(item.path)
            // Downloads without opening the preview, and the item name becomes the saved file
            // name.
            downloadFile(path, item.name)
        }

        // Pull-to-refresh reloads through init(), and showMeans stops the spinner again when data
        // arrives.
        refreshLayout.setOnRefreshListener { init() }
        // The Loading status stays until showMeans switches it to Success.
        loadingLayout.setStatus(LoadingLayout.Loading)
    }

    /**
     * Delivered on the main thread. It only arrives while the fragment is registered, which
     * onCreate does for "price_archived" alone.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRefreshEvent(event: PricingMeansEvent) {
        init()
    }

    override fun init() {
        presenter.getData(mActivity, id, type)
    }

    /**
     * 文件下载
     */
    private fun downloadFile(url: String?, name: String) {
        // A null or empty path shows an error toast and never reaches DownFileUtil.
        if (url.isNullOrEmpty()) {
            showToast("文件路径错误")
            return
        }
        // The success callback receives the saved file path and shows it in a toast. Any failure
        // shows the download-failed toast.
        DownFileUtil.getFilePermissionAndDownload(this,
            url,
            name,
            success = { filePath: String ->
                showToast("文件已保存到：${filePath}")
            }, error = {
                showToast("文件下载失败")
            }
        )
    }

    override fun showMeans(list: List<ChangeFileBean>) {
        adapter.setList(list)
        // Ends both load-more and refresh, so a running pull-to-refresh spinner stops once the
        // list is replaced.
        refreshLayout.finishLoadmore().finishRefresh()
        loadingLayout.setStatus(LoadingLayout.Success)
    }

    override fun getLayoutId() = R.layout.fragment_pricing_means

    override fun onClick(v: View) {

    }

    inner class FileAdapter : BaseQuickAdapter<ChangeFileBean, BaseViewHolder>(R.layout.item_pricing_means) {

        override fun convert(holder: BaseViewHolder, item: ChangeFileBean) {
            holder.setText(R.id.updater, "更新人：${item.userName}")
                .setText(R.id.fileName, "附件：${item.name}")
                .setGone(R.id.updater, item.userName.isNullOrEmpty())
                .setGone(R.id.fileName, item.name.isNullOrEmpty())
            // Only these three types set a title and an icon. Any other type leaves those two
            // views unchanged.
            when (item.type) {
                "price_archived" -> {
                    holder.setText(R.id.tv_file_name, "归档资料")
                        .setImageResource(R.id.icon, R.mipmap.img_gdzl)
                }

                "price_initial" -> {
                    holder.setText(R.id.tv_file_name, "草签资料")
                        .setImageResource(R.id.icon, R.mipmap.img_cqzl)
                }

                "price_check" -> {
                    holder.setText(R.id.tv_file_name, "核价单")
                        .setImageResource(R.id.icon, R.mipmap.img_hjd)
                }
            }
        }

    }
}
