/*
 * Shows, for one project, a four-column grid of per-month counts for a chosen year and a short
 * list of exchange records for a chosen month, both fetched through the presenter. The year and
 * month fields are the state every request reads: they default to the current date, a tapped grid
 * cell changes the month, and the year picker changes both. init() asks for both lists; the
 * presenter answers through showData and showSafetyData, which end the loading and refresh states
 * and replace the matching adapter's list.
 */
package com.dorrezo.project.cooperative.system.ui.activity.pm.qs

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bigkoo.pickerview.builder.TimePickerBuilder
import com.blankj.utilcode.util.SizeUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.dorrezo.project.cooperative.system.R
import com.dorrezo.project.cooperative.system.bean.ExchangeBean
import com.dorrezo.project.cooperative.system.bean.pm.ProjectExchangeBean
import com.dorrezo.project.cooperative.system.bean.pm.ZajsjdBean
import com.dorrezo.project.cooperative.system.contract.pm.QSManageContract
import com.dorrezo.project.cooperative.system.presenter.pm.ZajsjdPresenterImpl
import com.dorrezo.project.cooperative.system.ui.activity.exchange.AddExchangeActivity
import com.dorrezo.project.cooperative.system.ui.activity.exchange.ExchangeActivity
import com.dorrezo.project.cooperative.system.ui.activity.pm.LazyFragment
import com.dorrezo.project.cooperative.system.utils.DateUtil
import com.dorrezo.project.cooperative.system.utils.FileUtils
import com.dorrezo.project.cooperative.system.utils.SPUtil
import com.dorrezo.project.cooperative.system.widget.LoadingLayout
import com.dorrezo.project.cooperative.system.widget.decorator.ColumnProvider
import com.dorrezo.project.cooperative.system.widget.decorator.GridDividerDecoration
import java.util.Calendar
import java.util.Date
import kotlin.math.min

class ZajsjdFragment : LazyFragment<QSManageContract.ZajsjdView, QSManageContract.ZajsjdPresenter>(),
    QSManageContract.ZajsjdView {

    companion object {
        fun newInstance(): ZajsjdFragment {
            return ZajsjdFragment()
        }
    }

    /**
     * Holds a four-digit year string, while month holds a full "yyyy-MM" string rather than a bare
     * month number; empty means not yet chosen.
     */
    private var year = ""
    private var month = ""
    /**
     * Read once when the fragment is constructed, so a project change in SPUtil afterwards is not
     * seen by this instance.
     */
    private val projectId = SPUtil.getProjectId()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Stays in the loading state until one of the two show callbacks sets Success.
        requireView().findViewById<LoadingLayout>(R.id.loadingLayout).setStatus(LoadingLayout.Loading)
        requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout).setOnRefreshListener(this)
        // Fills the fields only when empty, so a year or month chosen earlier survives the view
        // being created again.
        if (year.isEmpty()) {
            year = Calendar.getInstance().get(Calendar.YEAR).toString()
        }
        if (month.isEmpty()) {
            val format = DateUtil.formatDate(Date(), "yyyy-MM")
            month = format
        }

        // The header shows only the year with a 年 suffix; showYearDialog rewrites it after a pick.
        requireView().findViewById<TextView>(R.id.tv_month).text = "$year" + "年"
        //每行个数
        requireView().findViewById<RecyclerView>(R.id.recycler_month).addItemDecoration(
            GridDividerDecoration.create(
                view.resources.getColor(R.color.color_F3F6F8),
                SizeUtils.dp2px(1f),
                object : ColumnProvider {
                    // Must match the span count of the GridLayoutManager below, or the dividers
                    // will not line up with the cells.
                    override fun getNumberOfColumns(): Int = 4
                })
        )

        // The grid lets the enclosing layout handle scrolling instead of scrolling itself.
        requireView().findViewById<RecyclerView>(R.id.recycler_month).isNestedScrollingEnabled = false
        requireView().findViewById<RecyclerView>(R.id.recycler_month).setHasFixedSize(true)
        requireView().findViewById<RecyclerView>(R.id.recycler_month).layoutManager =
            GridLayoutManager(view.context, 4)
        requireView().findViewById<RecyclerView>(R.id.recycler_month).adapter = monthAdapter
        requireView().findViewById<RecyclerView>(R.id.recycler_jdjl).adapter = recordAdapter

        // Shown when the record list is empty, including when showSafetyData passes a null list.
        recordAdapter?.setEmptyView(R.layout.empty_page)

        monthAdapter?.setOnItemClickListener { _, _, position ->
            month = String.format("%04d-%02d", year.toInt(), position + 1)
            presenter.getSafetyData(projectId, month)
        }

        requireView().findViewById<TextView>(R.id.tv_month).setOnClickListener {
            showYearDialog()
        }
        requireView().findViewById<TextView>(R.id.back_project).setOnClickListener {
            requireActivity().finish()
        }
        requireView().findViewById<RelativeLayout>(R.id.rlMore).setOnClickListener {
            startActivity(Intent(requireContext(), ExchangeActivity::class.java))
        }
        requireView().findViewById<ImageView>(R.id.btn_add).setOnClickListener {
            startActivity(Intent(requireContext(), AddExchangeActivity::class.java))
        }

    }

    override fun initPresenter(): QSManageContract.ZajsjdPresenter {
        return ZajsjdPresenterImpl()
    }

    /**
     * Reloads both lists with the current year and month; showYearDialog calls it again after a
     * new year is picked.
     */
    override fun init() {
        presenter.getData(projectId, year)
        presenter.getSafetyData(projectId, month)
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_qs_zajsjd
    }

    /**
     * Property initializers run at construction, so this adapter already exists when onViewCreated
     * reads it, even though it is declared later.
     */
    private val monthAdapter =
        object : BaseQuickAdapter<ZajsjdBean, BaseViewHolder>(R.layout.item_qs_zajsjd_month) {
            override fun convert(holder: BaseViewHolder, item: ZajsjdBean) {
                holder.setText(R.id.tv_month, "${item.month}月")
                    .setText(R.id.count, item.count.toString())
            }
        }

    private val recordAdapter =
        object : BaseQuickAdapter<ExchangeBean.ListBean, BaseViewHolder>(R.layout.item_qs_zajsjd_jdjl) {
            override fun convert(holder: BaseViewHolder, item: ExchangeBean.ListBean) {
                holder.setText(R.id.tv_jdjl_title, item.subProjects)
                    .setText(R.id.tv_jdjl_time, item.disclosureTime.substring(0, 10))
                    .setVisible(R.id.tv_jdjl_line, holder.adapterPosition != itemCount - 1)
                val type = item.type
                // A missing or empty type hides the tag.
                if (type == null || type.isEmpty()) {
                    holder.setVisible(R.id.tv_jdtype, false).setBackgroundResource(
                        R.id.tv_jdtype,
                        R.drawable.circular_2_blue
                    )
                } else {
                    // Checked before 廉政, so a type containing both keywords gets the green
                    // background.
                    if (type.contains("质安")) {
                        holder.setVisible(R.id.tv_jdtype, true).setBackgroundResource(
                            R.id.tv_jdtype,
                            R.drawable.circular_2_green2
                        )
                    } else if (type.contains("廉政")) {
                        holder.setVisible(R.id.tv_jdtype, true).setBackgroundResource(
                            R.id.tv_jdtype,
                            R.drawable.circular_2_blue
                        )
                    } else {
                        // Any type matching neither keyword is hidden too.
                        holder.setVisible(R.id.tv_jdtype, false).setBackgroundResource(
                            R.id.tv_jdtype,
                            R.drawable.circular_2_blue
                        )
                    }
                }
                // The text is set even while the tag is hidden.
                holder.setText(R.id.tv_jdtype, item.type)
                val image: ImageView = holder.getView(R.id.iv_jdjl_image)
                val imgList = item.imgList
                // With no images the placeholder is shown; otherwise only the first image's URL is
                // loaded, and the same placeholder is used if loading fails.
                if (imgList == null || imgList.isEmpty()) {
                    image.setImageResource(R.drawable.empty)
                } else {
                    Glide.with(context)
                        .load(FileUtils.parseAvatar(imgList.first().fileUrl))
                        .apply(RequestOptions().error(R.drawable.empty))
                        .into(image)
                }
            }

            // Show at most three records
            override fun getItemCount(): Int {
                // Caps the rows shown: five records give three rows, two records give two.
                return min(super.getItemCount(), 3)
            }
        }

    /**
     * Replaces the month grid with the counts for the year requested in init().
     */
    override fun showData(data: MutableList<ZajsjdBean>) {
        requireView().findViewById<LoadingLayout>(R.id.loadingLayout).setStatus(LoadingLayout.Success)
        requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout).finishRefresh()
        requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout).finishLoadmore()
        monthAdapter?.setList(data)
    }

    /**
     * Replaces the record list; a null result passes a null list, which leaves the empty page
     * showing.
     */
    override fun showSafetyData(data: ProjectExchangeBean?) {
        requireView().findViewById<LoadingLayout>(R.id.loadingLayout).setStatus(LoadingLayout.Success)
        requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout).finishRefresh()
        requireView().findViewById<SmartRefreshLayout>(R.id.refreshLayout).finishLoadmore()
        recordAdapter?.setList(data?.list)
    }

    override fun onClick(v: View?) {
    }

    /**
     * Opens a picker with only the year column enabled; confirming updates the header, year and
     * month, then refetches both lists.
     */
    private fun showYearDialog() {
        val timePickerView =
            TimePickerBuilder(
                requireContext()
            ) { date, _ ->
                val calendar = Calendar.getInstance()
                calendar.time = date
                requireView().findViewById<TextView>(R.id.tv_month).text =
                    DateUtil.getStringByFormat(calendar.time, "yyyy年")
                // Year and month both come from the picked date, so a month tapped earlier in the
                // grid is replaced rather than kept.
                year = calendar.get(Calendar.YEAR).toString()
                month = DateUtil.getStringByFormat(calendar.time, "yyyy-MM")
                init()
            }.setType(
                booleanArrayOf(
                    true,
                    false,
                    false,
                    false,
                    false,
                    false
                )
            )
                .setSubmitText("完成")
                .setCancelText("取消")
                .setTitleText("日期")
                .setTitleColor(resources.getColor(R.color.color_313131)) //标题文字颜色
                .setSubCalSize(17) //标题文字大小
                .setSubmitColor(resources.getColor(R.color.baseblue))//确定按钮文字颜色
                .setCancelColor(resources.getColor(R.color.color_717B81))//取消按钮文字颜色
                .setTitleBgColor(resources.getColor(R.color.white))//标题背景颜色
                .setBgColor(resources.getColor(R.color.white))//滚轮背景颜色
                .setContentTextSize(18)
                .setBgColor(resources.getColor(R.color.white))//滚轮背景颜色
                .setOutSideCancelable(false) //点击外部dismiss
                .isCyclic(true)//是否循环滚动
                .setLabel("年", "月", "日", "时", "分", "秒")
                .isCenterLabel(false) //是否只显示中间选中项的label文字，false则每项item全部都带有label
                .isDialog(false)//是否显示为对话框样式
                .build();
        // Shown as a bottom panel rather than a dialog, and touching outside it does not close it.
        timePickerView.show()
    }
}
