/*
 * Shows a refreshable list of check records for the item held in checkId. onViewCreated first
 * builds the recycler adapter and attaches it, then creates the request, because the list listener
 * takes that adapter. LoadData asks Api.CheckHistoryList for itemId = checkId, and
 * SimpleListRequestListener links the request to the SmartRefreshLayout and the adapter. Each
 * bound row turns its checkStatus and acceptStatus codes into a badge drawable, text color and
 * label. A tap launches MonitorCheckHomeActivity for a result, passing checkId together with that
 * row's detailId, so checkId is read both when the request is made and whenever a row is tapped.
 */
package com.dorrezo.project.cooperative.system.ui.activity.monitor

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.dorrezo.project.cooperative.system.R
import com.dorrezo.project.cooperative.system.base.BaseBaseFragment
import com.dorrezo.project.cooperative.system.bean.monitor.CheckHistoryListEntity
import com.dorrezo.project.cooperative.system.http.Api
import com.dorrezo.project.cooperative.system.http.LoadData
import com.dorrezo.project.cooperative.system.http.SimpleListRequestListener
import com.zhusx.core.adapter._BaseRecyclerAdapter
import com.zhusx.core.adapter._ViewHolder
import org.jetbrains.anko.backgroundResource
import org.jetbrains.anko.internals.AnkoInternals
import org.jetbrains.anko.textColorResource

/**
 * Lists the check history for one item (checkId), with a check-result badge and a sample-status badge
 * on each row. Tapping a row opens MonitorCheckHomeActivity.
 */
class MonitorCheckHistoryFragment : BaseBaseFragment() {

    /**
     * Assigned only in initView. initRequest hands it to the list listener, so reading it before
     * onViewCreated has run would throw UninitializedPropertyAccessException.
     */
    private lateinit var adapter: _BaseRecyclerAdapter<CheckHistoryListEntity.Item>


    /**
     * Java callers see the setter as setId rather than setCheckId. The value is read again inside
     * each row's click handler, so changing it later changes the ids sent by later taps but not
     * the request already made.
     */
    @set:JvmName("setId")
    var checkId: String? = null

    /**
     * Created in initRequest and bound to Api.CheckHistoryList with this fragment as its owner.
     */
    private lateinit var loadData: LoadData<CheckHistoryListEntity>

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment machinery adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_monitor_check_history, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // initView has to run before initRequest, since initRequest passes the adapter that
        // initView assigns.
        initView()
        initRequest()
    }


    private fun initRequest() {
        loadData = LoadData(Api.CheckHistoryList, this)

        // The listener is attached before the first _refreshData call, which ties the refresh
        // layout, this LoadData and the adapter together for that request.
        loadData._setOnLoadingListener(
            SimpleListRequestListener(
                requireView().findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout),
                loadData,
                adapter
            )
        )
        // checkId has to be set before the view is created. If it is null, itemId is sent as null.
        loadData._refreshData("itemId" to checkId)
    }

    private fun initView() {
        adapter = object :
            _BaseRecyclerAdapter<CheckHistoryListEntity.Item>(R.layout.list_item_monitor_check_history) {
            // Supplies R.layout.empty_page for the adapter to show when the list has no items.
            override fun getEmptyLayoutResource(): Int {
                return R.layout.empty_page
            }

            override fun bindViewHolder(
                holder: _ViewHolder,
                position: Int,
                s: CheckHistoryListEntity.Item
            ) {
                // A null or empty logList makes the expression null, and a TextView shows null
                // text as blank.
                holder.getView<TextView>(R.id.tv_name).text = s.logList?.firstOrNull()?.modeName

                // A null reportDate still shows the label prefix, followed by an empty date.
                holder.getView<TextView>(R.id.tv_date).text = "报送时间：${s.reportDate ?: ""}"

                // orEmpty sends a null checkStatus to the else branch, the same branch that
                // handles unknown codes. Only code "1" also sets layout_status to visible.
                when (s.checkStatus.orEmpty()) {
                    "1" -> {
                        holder.getView<TextView>(R.id.tv_result).backgroundResource =
                            R.drawable.circular_2_jianli
                        holder.getView<TextView>(R.id.tv_result).textColorResource =
                            R.color.color_24C68E
                        holder.getView<TextView>(R.id.tv_result).text = "合格"
                        holder.getView<View>(R.id.layout_status).visibility = View.VISIBLE
                    }
                    "2" -> {
                        holder.getView<TextView>(R.id.tv_result).backgroundResource =
                            R.drawable.circular_2_yezhu
                        holder.getView<TextView>(R.id.tv_result).textColorResource =
                            R.color.color_E25170
                        holder.getView<TextView>(R.id.tv_result).text = "不合格"
                    }
                    "3" -> {
                        holder.getView<TextView>(R.id.tv_result).backgroundResource =
                            R.drawable.circular_2_genshen
                        holder.getView<TextView>(R.id.tv_result).textColorResource =
                            R.color.color_FFB000
                        holder.getView<TextView>(R.id.tv_result).text = "待检测"
                    }
                    else -> {
                        holder.getView<TextView>(R.id.tv_result).backgroundResource =
                            R.drawable.whitenull
                        holder.getView<TextView>(R.id.tv_result).textColorResource =
                            R.color.color_717B81
                        holder.getView<TextView>(R.id.tv_result).text = "无"
                    }
                }
                // Codes "0" to "4" and any unknown or null value (through orEmpty) all use the
                // circular_2_genshen drawable with color_FFB000. Only "5" uses circular_2_jianli
                // with color_24C68E, the same styling as a check result of "1". For example, "1"
                // and "5" show the same label but in different colors.
                when (s.acceptStatus.orEmpty()) {

                    "0"->{
                        holder.getView<TextView>(R.id.tv_status).backgroundResource =
                            R.drawable.circular_2_genshen
                        holder.getView<TextView>(R.id.tv_status).textColorResource =
                            R.color.color_FFB000
                        holder.getView<TextView>(R.id.tv_status).text = "未收样"
                    }
                    "1" -> {
                        holder.getView<TextView>(R.id.tv_status).backgroundResource =
                            R.drawable.circular_2_genshen
                        holder.getView<TextView>(R.id.tv_status).textColorResource =
                            R.color.color_FFB000
                        holder.getView<TextView>(R.id.tv_status).text = "收样"
                    }
                    "2" -> {
                        holder.getView<TextView>(R.id.tv_status).backgroundResource =
                            R.drawable.circular_2_genshen
                        holder.getView<TextView>(R.id.tv_status).textColorResource =
                            R.color.color_FFB000
                        holder.getView<TextView>(R.id.tv_status).text = "补样"
                    }
                    "3" -> {
                        holder.getView<TextView>(R.id.tv_status).backgroundResource =
                            R.drawable.circular_2_genshen
                        holder.getView<TextView>(R.id.tv_status).textColorResource =
                            R.color.color_FFB000
                        holder.getView<TextView>(R.id.tv_status).text = "换样"
                    }

                    "4" -> {
                        holder.getView<TextView>(R.id.tv_status).backgroundResource =
                            R.drawable.circular_2_genshen
                        holder.getView<TextView>(R.id.tv_status).textColorResource =
                            R.color.color_FFB000
                        holder.getView<TextView>(R.id.tv_status).text = "待收样"
                    }
                    "5" -> {
                        holder.getView<TextView>(R.id.tv_status).backgroundResource =
                            R.drawable.circular_2_jianli
                        holder.getView<TextView>(R.id.tv_status).textColorResource =
                            R.color.color_24C68E
                        holder.getView<TextView>(R.id.tv_status).text = "收样"
                    }
                    else -> {
                        holder.getView<TextView>(R.id.tv_status).backgroundResource =
                            R.drawable.circular_2_genshen
                        holder.getView<TextView>(R.id.tv_status).textColorResource =
                            R.color.color_FFB000
                        holder.getView<TextView>(R.id.tv_status).text = "无"
                    }
                }
                // A new listener replaces the old one on every bind. This keeps the captured row s
                // current when a view holder is reused for another position.
                holder.rootView.setOnClickListener {
                    // Anko's createIntent adds each pair to the intent as an extra, so the
                    // activity receives "id" (checkId as it is at tap time) and "sub_id" (this
                    // row's detailId). Request code 21 marks this launch when the result comes
                    // back.
                    startActivityForResult(
                        AnkoInternals.createIntent(
                            requireActivity(),
                            MonitorCheckHomeActivity::class.java,
                            arrayOf("id" to checkId, "sub_id" to s.detailId)
                        ),
                        21
                    )
                }
            }

        }

        // requireView() succeeds here because initView is only called from onViewCreated, after
        // onCreateView has returned the inflated layout.
        requireView().findViewById<RecyclerView>(R.id.recyclerView).adapter = adapter
    }

}
