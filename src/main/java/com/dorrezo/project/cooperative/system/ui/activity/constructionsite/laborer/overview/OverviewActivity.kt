/*
 * Shows the laborer overview for the current project: ring charts and percentages for managers,
 * basic staff and attendance, a company-type legend, and per-member-type attendance rows and bars.
 * Data comes either from the saved instance state or from the presenter, whose responses come back
 * through setDetail, setMemberCount and filter. initView lays down full background tracks, and
 * setDetail then adds its value series to the same three charts. The details and member fields
 * hold what is on screen, so onSaveInstanceState can store it and onCreate can restore it without
 * asking again.
 */
package com.dorrezo.project.cooperative.system.ui.activity.constructionsite.laborer.overview

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.hookedonplay.decoviewlib.charts.SeriesItem
import com.dorrezo.project.cooperative.system.R
import com.dorrezo.project.cooperative.system.base.BindingActivity
import com.dorrezo.project.cooperative.system.databinding.ActivityOverviewBinding
import com.dorrezo.project.cooperative.system.databinding.ItemMemberTypeBinding
import com.dorrezo.project.cooperative.system.model.MemberTypeCountModel
import com.dorrezo.project.cooperative.system.model.site.CompanyType
import com.dorrezo.project.cooperative.system.model.site.OverViewDetailModel
import com.dorrezo.project.cooperative.system.utils.ToastUtil
import com.dorrezo.project.cooperative.system.widget.AttendanceProgress
import com.dorrezo.project.cooperative.system.widget.RoundedView

import java.text.DecimalFormat
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar

import org.jetbrains.anko.dip
import org.jetbrains.anko.wrapContent

class OverviewActivity : BindingActivity<OverviewContract.View, OverviewContract.Presenter, ActivityOverviewBinding>(), OverviewContract.View {

    /**
     * Last detail passed to setDetail; saved under "detail" and read back in onCreate.
     */
    var details: OverViewDetailModel? = null
    /**
     * Last non-empty member-type list shown, whether from the full count or from a search.
     */
    var member: List<MemberTypeCountModel>? = null

    /**
     * Maps company type names to chart and legend colors; names not listed fall back to
     * color_3495FF in setDetail and newItem.
     */
    val colorMap = mapOf(
        "专业分包" to Color.parseColor("#E25170"),
        "建设单位" to Color.parseColor("#FFB000"),
        "劳务分包" to Color.parseColor("#9B6EC7"),
        "设计单位" to Color.parseColor("#24C68E"),
        "勘查" to Color.parseColor("#717B81"),
        "监理" to Color.parseColor("#3495FF"),
        "其他" to Color.parseColor("#3495FF")
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        details = savedInstanceState?.getParcelable("detail")
        if (details == null) {
            presenter.detail(this)
        } else {
            // Posted so that it runs once bg1 is laid out: newItem sizes the legend by bg1's width.
            binding.bg1.post { setDetail(details) }
        }
        member = savedInstanceState?.getParcelableArrayList("member")
        // An empty saved list is treated like a missing one and fetched again.
        if (member.isNullOrEmpty()) {
            presenter.memberTypeCount(this)
        } else {
            setMemberCount(member)
        }
    }


    override fun initPresenter() = OverViewPresenter()

    override fun initView() {
        setTitle("劳务人员总览")

        val context = this
        val colorLblue = ContextCompat.getColor(context, R.color.color_3495FF)

        // Each of the three charts gets a full 0–100 track in color_3495FF, and setDetail adds its
        // series on top of it.
        binding.decoView1.addSeries(
            SeriesItem.Builder(colorLblue)
                .setLineWidth(context.dip(10).toFloat())
                .setCapRounded(false)
                .setRange(0F, 100F, 100F)
                .build()
        )

        binding.decoView2.addSeries(
            SeriesItem.Builder(colorLblue)
                .setCapRounded(false)
                .setLineWidth(context.dip(10).toFloat())
                .setRange(0F, 100F, 100F)
                .build()
        )

        binding.decoView3.addSeries(
            SeriesItem.Builder(colorLblue)
                .setCapRounded(false)
                .setLineWidth(context.dip(10).toFloat())
                .setRange(0F, 100F, 100F)
                .build()
        )

        // Today's date, formatted with the default locale.
        binding.tv11.text = SimpleDateFormat("yyyy年MM月dd日").format(Calendar.getInstance().time)

        // Returns true only for the search action so the keyboard event counts as handled; other
        // actions fall through to default handling.
        binding.searchEditText.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                presenter.search(binding.searchEditText.text.toString().trim(), this)
                return@setOnEditorActionListener true
            }
            return@setOnEditorActionListener false
        }
    }

    /**
     * A null search result clears the lists and shows the empty-data toast instead of being
     * ignored.
     */
    override fun filter(list: List<MemberTypeCountModel>?) {
        updateMember(list ?: emptyList())
    }


    override fun setDetail(detail: OverViewDetailModel?) {
        if (detail == null) {
            return
        }
        details = detail
        // The binding gets a copy, and details keeps the instance that is saved with the state.
        binding.detail = detail.copy()
        // The pattern multiplies by 100 and keeps at most two decimals: 0.25 gives "25%" and 1/3
        // gives "33.33%".
        val decimalFormat = DecimalFormat("#.##%")
        val width = binding.root.width
        val distance = dip(32)

        val context = this

        val colorLblue = ContextCompat.getColor(context, R.color.color_3495FF)
        // Dividing by at least 1 keeps the ratios below finite: a zero total gives 0% instead of
        // NaN. detail itself keeps its total, so a zero total is shown and saved as 0.
        val sum = if (detail.sum <= 0) 1 else detail.sum
        // x is the count not yet covered by earlier types, and y is the fixed total.
        var x = sum.toFloat()
        val y = sum.toFloat()

        // Each company type adds a ring segment covering the remaining share, smallest first
        detail.companyTypeList?.sortedBy { it.num }?.forEachIndexed { index, companyType ->
            newItem(companyType)
            if (companyType.num == 0) {
                // Skipping leaves x unchanged, so the next type starts at the same end.
                return@forEachIndexed
            }
            binding.decoView1.addSeries(
                SeriesItem.Builder(colorMap[companyType.companyTypeName] ?: colorLblue)
                    .setCapRounded(false)
                    .setLineWidth(context.dip(10).toFloat())
                    .setRange(0F, 100F, x / y * 100)
                    .build()
            )
            x -= companyType.num.toFloat()
        }
        binding.textView1.text = detail.managerSum.toString()
        binding.textView2.text = decimalFormat.format(detail.managerSum * 1f / sum)
        binding.textView3.text = detail.basicSum.toString()
        binding.textView4.text = decimalFormat.format(detail.basicSum * 1f / sum)
        binding.textView5.text = detail.sum.toString()
        // Same ratios as textView4 and textView2, without the percent sign.
        binding.textView6.text = decimalFormat.format(detail.basicSum * 1f / sum).replace("%", "")
        binding.textView7.text = decimalFormat.format(detail.managerSum * 1f / sum).replace("%", "")
        // The arc spans basicSum out of sum; with a clamped sum of 1 and basicSum 0 it stays
        // empty.
        binding.decoView2.addSeries(
            SeriesItem.Builder(ContextCompat.getColor(context, R.color.color_9B6EC7))
                .setLineWidth(context.dip(10).toFloat())
                .setCapRounded(false)
                .setRange(-0.1f, sum.toFloat(), detail.basicSum.toFloat())
                .build()
        )


        // Same clamp as sum, so attendance ratios become 0% rather than NaN when there is no
        // attendance.
        val attendanceSum = if (detail.attendanceSum <= 0) 1 else detail.attendanceSum

        binding.textView8.text = decimalFormat.format(detail.managerAttendance.toFloat() / attendanceSum)
        binding.textView9.text = decimalFormat.format(detail.basicAttendance.toFloat() / attendanceSum)
        binding.decoView3.addSeries(
            SeriesItem.Builder(ContextCompat.getColor(context, R.color.color_9B6EC7))
                .setLineWidth(context.dip(10).toFloat())
                .setCapRounded(false)
                .setRange(-0.1f, attendanceSum.toFloat(), detail.basicAttendance.toFloat())
                .build()
        )
    }

    override fun setMemberCount(list: List<MemberTypeCountModel>?) {
        // A null response keeps whatever is already displayed.
        if (list == null) {
            return
        }
        member = list
        updateMember(list)
    }

    fun updateMember(list: List<MemberTypeCountModel>) {
        // Both containers are cleared first, so repeated calls replace the rows instead of
        // appending to them.
        binding.attendances.removeAllViews()
        binding.memberTypes.removeAllViews()
        if (list.isEmpty()) {
            ToastUtil.showCenterToast(this, "暂无数据")
            // On an empty list, member keeps its previous value, so a saved state still holds the
            // last non-empty list.
            return
        }
        member = list
        val sortedByDescending = list.sortedByDescending { it.sum }
        // The largest total becomes every bar's max: totals 40 and 10 give bars that are full and
        // a quarter full.
        val max = sortedByDescending.first().sum
        sortedByDescending.forEach {
            // One attendance row per member type, with attendance as count1 and total as count2.
            AttendanceProgress(this).run {
                count1 = it.attendanceNum
                count2 = it.sum
                titleView.text = it.memberType
                binding.attendances.addView(this)
            }
            ItemMemberTypeBinding.inflate(layoutInflater).run {
                type.text = it.memberType
                count.text = it.sum.toString()
                progress.max = max
                progress.progress = it.sum
                binding.memberTypes.addView(this.root)
            }
        }
    }

    /**
     * Builds one vertical legend cell with a 12dp color dot, the type name and its count, and adds
     * it to chipGroup.
     */
    fun newItem(item: CompanyType) {

        val context = this
        val colorLblue = ContextCompat.getColor(context, R.color.color_3495FF)

        val orientationLinear = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
        }
        val rountedView = RoundedView(context).apply {
            updateRadius(context.dip(4), colorMap[item.companyTypeName] ?: colorLblue)
        }
        orientationLinear.addView(rountedView, ViewGroup.LayoutParams(context.dip(12), context.dip(12)))
        val textView1 = TextView(context).apply {
            text = item.companyTypeName
            setTextColor(ContextCompat.getColor(context, R.color.color_717B81))
            textSize = 12f
            layoutParams = ViewGroup.MarginLayoutParams(wrapContent, wrapContent).apply {
                topMargin = context.dip(2)
            }
        }
        orientationLinear.addView(textView1)

        val textView = TextView(context).apply {
            setTextColor(ContextCompat.getColor(context, R.color.color_313131))
            text = item.num.toString()
        }
        orientationLinear.addView(textView)

        // The width is a third of bg1's width, which is 0 until bg1 is laid out.
        orientationLinear.layoutParams = ViewGroup.MarginLayoutParams(binding.bg1.width / 3, wrapContent)
        // Only the left padding changes; the other sides keep their current values.
        orientationLinear.setPadding(context.dip(50), orientationLinear.paddingTop, orientationLinear.paddingRight, orientationLinear.paddingBottom)
        binding.chipGroup.addView(orientationLinear)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putParcelable("detail", details)
        // putParcelableArrayList needs an ArrayList; a null member becomes an empty list, which
        // onCreate refetches.
        outState.putParcelableArrayList("member", ArrayList(member ?: emptyList()))
    }

    override fun getContentViewId(): Int {
        return R.layout.activity_overview
    }
}
