/*
 * Screen showing a penalty's amounts and a list of update records, each record with its proof
 * images. initView reads either an AbsenceDetail parcel under "data" or a string "id". With the
 * parcel, the header is filled at once; with only the id, the presenter fetches the detail, which
 * returns through setDetails. In both cases the presenter then fetches the records, which arrive
 * through updateUi into the adapter. Each row gets a nested ImageAdapter when its holder is
 * created, and the first and last rows adjust the margins of their line view.
 */
package com.dorrezo.project.cooperative.system.ui.activity.resumption

import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dorrezo.project.cooperative.system.R
import com.dorrezo.project.cooperative.system.base.BaseActivity
import com.dorrezo.project.cooperative.system.contract.UpdateRecordContract
import com.dorrezo.project.cooperative.system.model.resumption.AbsenceDetail
import com.dorrezo.project.cooperative.system.model.resumption.UpdateRecordItem
import com.dorrezo.project.cooperative.system.model.resumption.format
import com.dorrezo.project.cooperative.system.widget.ItemView

import org.jetbrains.anko.dip

import kotlin.math.ceil

class UpdateRecordActivity : BaseActivity<UpdateRecordContract.View, UpdateRecordContract.Presenter>(), UpdateRecordContract.View {
    private val adapter = Adapter()
    private var details: AbsenceDetail? = null
    override fun initView() {
        showBackwardViewIco(R.drawable.back)
        showTitleLine()
        findViewById<RecyclerView>(R.id.recyclerView).layoutManager = LinearLayoutManager(this)
        findViewById<RecyclerView>(R.id.recyclerView).adapter = adapter
        title = "处罚证明记录"

        val abs: AbsenceDetail? = intent.getParcelableExtra("data")

        var id = intent.getStringExtra("id")
        if (abs == null) {
            if (id.isNullOrEmpty()) {
                finish()
            } else {
                presenter.absenceDetail(id)
            }
        } else {
            // When the parcel is present, its id replaces the extra, so the records fetched belong
            // to the detail being shown.
            id = abs.id
        }

        // setDetails returns at once for null, so when only an id was given the header stays empty
        // until absenceDetail answers.
        setDetails(abs)
        presenter.findUpdate(id)
    }

    override fun setDetails(data: AbsenceDetail?) {
        // A null result is ignored, which leaves any details already shown in place.
        if (data == null) return
        details = data
        findViewById<ItemView>(R.id.company).setContent(details?.companyName)
        findViewById<TextView>(R.id.project).text = details?.projectName
        findViewById<ItemView>(R.id.amount).setContent("${details?.fineTotalMoney.format()}元")
        findViewById<ItemView>(R.id.amount1).setContent("${details!!.payMoney.format()}元")
        // The remaining amount is fineTotalMoney minus payMoney; for example, 500 and 200 give 300
        // before formatting and the 元 suffix.
        findViewById<ItemView>(R.id.amount2).setContent("${(details!!.fineTotalMoney - details!!.payMoney).format()}元")

        // The second setContent overwrites the first, so the date shows the first seven characters
        // of paymentTime. A value shorter than seven characters makes subSequence throw, and the
        // empty catch leaves the date as it was.
        try {
            findViewById<ItemView>(R.id.date).setContent(details!!.paymentTime.replace("-", "年") + "月")
            findViewById<ItemView>(R.id.date).setContent(details!!.paymentTime.subSequence(0, 7))
        } catch (e: Exception) {
        }
    }

    override fun updateUi(list: List<UpdateRecordItem>) {
        adapter.setList(list)
    }

    override fun initPresenter(): UpdateRecordContract.Presenter {
        return UpdateRecordPresenter()
    }

    override fun getContentViewId(): Int {
        return R.layout.activity_update_record
    }

    inner class Adapter : BaseQuickAdapter<UpdateRecordItem, BaseViewHolder>(R.layout.item_update_record) {
        /**
         * The nested RecyclerView is given its ImageAdapter once per holder; convert casts
         * rv.adapter to ImageAdapter, so it relies on this setup having run first.
         */
        override fun onCreateDefViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
            return super.onCreateDefViewHolder(parent, viewType).apply {
                val rv = getView<RecyclerView>(R.id.recyclerView)
                ImageAdapter(null).setUpRecyclerView(
                    this@UpdateRecordActivity, rv)
            }
        }

        override fun convert(holder: BaseViewHolder, item: UpdateRecordItem) {
            val line = holder.getView<View>(R.id.line)
            val empty = holder.getView<ItemView>(R.id.empty)
            val rv = holder.getView<RecyclerView>(R.id.recyclerView)
            val adapter = rv.adapter as ImageAdapter
            adapter.setList(item.penaltyProveFiles)
            val times = holder.getView<ItemView>(R.id.times)
            times.descView.text = item.times
            times.setContent(null)
            holder.getView<ItemView>(R.id.time).descView.text = item.payMoneyTime
            holder.getView<ItemView>(R.id.amount).descView.text = "${item.payMoney.format()}元"
            holder.getView<ItemView>(R.id.empty).descView.text = item.remarks
            val params = line.layoutParams as ViewGroup.MarginLayoutParams
            // Only the first row gets a 20dp top margin on its line view.
            if (holder.adapterPosition == 0) {
                params.topMargin = empty.context.dip(20)
            }
            // For the last row, bottomMargin is 40dp plus 85dp per row of images, with four images
            // to a row; for example, 5 files give ceil(1.25) = 2 rows, which is 40 + 170 = 210dp.
            if (holder.adapterPosition == data.lastIndex) {
                val height: (Int) -> Int = { id ->
                    val view = holder.getView<View>(id)
                    Math.max(view.height, view.measuredHeight)
                }
                // rows of images, four per row
                val line = ceil((item.penaltyProveFiles.size / 4f)).toFloat()
                val padding = 40
                val otherHeight = holder.itemView.context.dip(padding).toFloat() + line * holder.itemView.context.dip(85)
                params.bottomMargin = otherHeight.toInt()
            }
            // The changed params are assigned back so the new margins take effect on the line
            // view.
            line.layoutParams = params

        }

    }
}
