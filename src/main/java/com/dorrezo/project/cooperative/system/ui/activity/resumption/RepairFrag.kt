/*
 * Base class for the repair tabs. It wires a SmartRefreshLayout and a RecyclerView whose rows show
 * a company's weekly statistics over a nested list of pending people. Title, index, auto-load flag
 * and page come from the arguments Bundle. onResume calls init() while the auto-load flag is set,
 * and pull-to-refresh also calls init(); subclasses override init() to fetch data. Tab index 0
 * additionally shows the btnp button, per-row checkboxes and a wider nested padding.
 */
package com.dorrezo.project.cooperative.system.ui.activity.resumption

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener
import com.dorrezo.project.cooperative.system.R
import com.dorrezo.project.cooperative.system.base.BaseFragment
import com.dorrezo.project.cooperative.system.base.BasePresenter
import com.dorrezo.project.cooperative.system.contract.RepairResumptionContract
import com.dorrezo.project.cooperative.system.model.resumption.Participant
import com.dorrezo.project.cooperative.system.model.resumption.PendingPeople
import com.dorrezo.project.cooperative.system.model.resumption.Statistics
import com.dorrezo.project.cooperative.system.model.resumption.format
import com.dorrezo.project.cooperative.system.widget.ItemView
import java.text.DecimalFormat
import org.jetbrains.anko.dip

abstract class RepairFrag<V, P : BasePresenter<V>> : BaseFragment<V, P>(),
    RepairResumptionContract.View, View.OnClickListener, OnRefreshLoadmoreListener {
    /**
     * Typed as Any so subclasses can store their lists. RepairAdapter.convert still receives each
     * item as Statistics, so the items must be Statistics.
     */
    protected var adapter: BaseQuickAdapter<Any, BaseViewHolder> =
        RepairAdapter() as BaseQuickAdapter<Any, BaseViewHolder>
    /**
     * Read from arguments on every access; requireArguments throws when the fragment has no
     * Bundle.
     */
    val title: String?
        get() = requireArguments().getString("title")
    protected val index: Int
        get() = requireArguments().getInt("index")
    /**
     * Gates the automatic load in onResume. It defaults to true and is overwritten from the
     * "initializer" argument in initView.
     */
    protected var initializer = true

    var refreshLayout: SmartRefreshLayout? = null
    override fun initView(view: View, savedInstanceState: Bundle?) {
        refreshLayout = view.findViewById(R.id.refreshLayout)
        refreshLayout?.setOnRefreshLoadmoreListener(this)
        // A missing key keeps auto-loading on, and a missing "page" yields 0.
        initializer = requireArguments().getBoolean("initializer", true)
        pageNum = requireArguments().getInt("page")
        // The adapter is a field that outlives the view, so the 16dp spacer footer is added only
        // on the first initView.
        if (!adapter.hasFooterLayout()) {
            adapter.setFooterView(
                View(view.context)
                    .apply {
                        layoutParams = ViewGroup.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            view.context.dip(16f)
                        )
                    }
            )
        }
        view.findViewById<RecyclerView>(R.id.recycler).run {
            layoutManager = LinearLayoutManager(view.context)
            // Qualified because inside run, a bare adapter would name RecyclerView.adapter.
            adapter = this@RepairFrag.adapter
        }
        view.findViewById<View>(R.id.btnp).visibility = if (index == 0) View.VISIBLE else View.GONE
    }

    override fun onRefresh(refreshlayout: RefreshLayout) {
        init()
    }

    override fun getLayoutId(): Int = R.layout.fragment_repair_resumption

    override fun onClick(v: View) {
    }

    open fun init() {}

    override fun setParticipants(data: List<Participant>?) {
    }

    /**
     * Reloads on every resume, including a return from another activity, as long as initializer is
     * true.
     */
    override fun onResume() {
        super.onResume()
        if (initializer)
            init()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        requireArguments().putBoolean("firstVisible", initializer)
    }

    /**
     * "#.#" keeps at most one decimal and drops a zero fraction: 3.0 gives "3" and 2.46 gives
     * "2.5".
     */
    fun Number.format() : String{
        return DecimalFormat("#.#").format(this)
    }

    /**
     * An inner class, so convert and holder creation can read the fragment's index.
     */
    inner class RepairAdapter : BaseQuickAdapter<Statistics, BaseViewHolder>(R.layout.item_repair_resumption) {
        /**
         * The getter reads the listener at click time, so a listener set after holders exist still
         * fires.
         */
        val listener: OnItemClickListener? get() = getOnItemClickListener()
        override fun convert(vh: BaseViewHolder, item: Statistics) {
            vh.getView<ItemView>(R.id.item_view).also {
                it.setSuffixText(item.deal.txt)
                it.suffixView.setTextColor(item.deal.color)
                it.setTitle(item.companyName)
                it.setContent(String.format("第%d周", item.week))
                // The cast relies on onCreateDefViewHolder having installed a RepairChildAdapter
                // in every row.
                val adapter = vh.getView<RecyclerView>(R.id.recycler).adapter as RepairChildAdapter
                adapter.setList(item.pendingPeople)
                // Checkboxes appear only on tab index 0 and reflect item.isSelected.
                it.leftIconView.visibility = if (index == 0) View.VISIBLE else View.GONE
                if (index == 0) it.setLeftIcon(
                    ContextCompat.getDrawable(
                        vh.itemView.context,
                        if (item.isSelected) R.mipmap.ic_checkbox_checked else R.mipmap.ic_checkbox_normal
                    )
                )
            }
        }

        override fun onItemViewHolderCreated(viewHolder: BaseViewHolder, viewType: Int) {
            super.onItemViewHolderCreated(viewHolder, viewType)
            val recycler = viewHolder.itemView.findViewById<RecyclerView>(R.id.recycler)
            val adapter = recycler?.adapter
            // A click in the nested list counts as a click on the whole row
            if (adapter is RepairChildAdapter)
                // adapterPosition counts header views. With one header, the row at adapter
                // position 3 reports item 2. The position is read at click time, so it follows
                // moved rows.
                adapter.setOnItemClickListener { _, _, _ ->
                    listener?.onItemClick(this@RepairAdapter, viewHolder.itemView, viewHolder.adapterPosition - headerLayoutCount)
                }
        }

        /**
         * Each holder gets its own nested list once here, before any convert. The left padding is
         * 44dp on tab index 0 and 16dp otherwise.
         */
        override fun onCreateDefViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
            val holder = super.onCreateDefViewHolder(parent, viewType)
            holder.getView<RecyclerView>(R.id.recycler).also {
                it.layoutManager = LinearLayoutManager(parent.context)
                it.adapter = RepairChildAdapter(requireActivity().dip(if (index == 0) 44 else 16))
            }
            return holder
        }
    }

    /**
     * A nested, not inner, class, so it cannot reach RepairFrag's member Number.format. The format
     * calls below therefore resolve to the one imported from the model package.
     */
    open class RepairChildAdapter(val leftPadding: Int) :
        BaseQuickAdapter<PendingPeople, BaseViewHolder>(R.layout.item_pendingpeople) {
        override fun convert(baseViewHolder: BaseViewHolder, pendingPeople: PendingPeople) {
            (baseViewHolder.itemView as ItemView).apply {
                // Only the left padding changes; the view's other paddings are passed back
                // unchanged.
                setPadding(leftPadding, paddingTop, paddingRight, paddingBottom)
                setTitle(pendingPeople.postName)
                descView.text = "(应到${pendingPeople.arriveDays.format()}人天)"
                setContent("-" + pendingPeople.absenceDays.format())
            }
        }
    }
}
