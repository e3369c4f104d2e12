/*
 * Binds RiskPatrolItemBean rows for a patrol risk list: project, patrol info, a risk badge
 * coloured by level, deadline and timeout labels, a status tag and action buttons. The status and
 * button choices depend on dealWith and on whether the signed-in user matches operateId. Each row
 * also gets its own nested ShowPhotoAdapter for the patrol files, sharing the click listener
 * passed to this adapter.
 */
package com.dorrezo.project.cooperative.system.ui.activity.risk

import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dorrezo.project.cooperative.system.R
import com.dorrezo.project.cooperative.system.adapter.ShowPhotoAdapter
import com.dorrezo.project.cooperative.system.bean.risk.RiskPatrolItemBean
import com.dorrezo.project.cooperative.system.utils.FileUtils
import com.dorrezo.project.cooperative.system.utils.SPUtil

class RiskItemAdapter(val onItemClick: ShowPhotoAdapter.OnItemClick) :
    BaseQuickAdapter<RiskPatrolItemBean, BaseViewHolder>(
        R.layout.item_risk_item
    ) {
    /**
     * Rows are recycled, so each view set in one branch is also set in the other, for example
     * tv_risk_level is shown with risk and hidden without.
     */
    override fun convert(holder: BaseViewHolder, item: RiskPatrolItemBean) {
        holder.setText(R.id.tv_project, item.projectName)
            .setText(
                R.id.tv_risk_founder,
                item.toSimpleDate() + " 巡查人:" + item.createName + "(" + item.createUserType + ")"
            )
            .setText(R.id.tv_risk_level, item.riskLevel.toString() + "级风险")
            .setText(R.id.tv_risk_message, item.patrolRecord)
        if (item.hasRisk) {
            holder.setText(R.id.tv_risk_has, "有风险").setBackgroundResource(
                R.id.tv_risk_has,
                R.drawable.shape_2_orange
            )
                .setText(R.id.tv_risk_level, item.riskLevel.toString() + "级风险")
                .setVisible(R.id.tv_risk_level, true)
            // Levels outside 1 to 4 set no background for the level badge here.
            when (item.riskLevel) {
                1 -> {
                    holder.setBackgroundResource(R.id.tv_risk_level, R.drawable.shape_2_gray)
                }
                2 -> {
                    holder.setBackgroundResource(R.id.tv_risk_level, R.drawable.shape_2_orange2)
                }
                3 -> {
                    holder.setBackgroundResource(R.id.tv_risk_level, R.drawable.shape_2_qing)
                }
                4 -> {
                    holder.setBackgroundResource(R.id.tv_risk_level, R.drawable.shape_2_red)
                }
            }
        } else {
            holder.setText(R.id.tv_risk_has, "无风险").setBackgroundResource(
                R.id.tv_risk_has,
                R.drawable.shape_2_gray
            )
                .setVisible(R.id.tv_risk_level, false)
        }

        // The checker line shows only when dealWith is 2; a null operateName prints the character
        // '-' between the two parts of the label.
        holder.setGone(R.id.tv_risk_checker, item.dealWith != 2)
            .setText(R.id.tv_risk_checker, "待" + (item.operateName ?: '-') + "论证")
        // A null or zero timeLimit always hides the deadline row; a limit of 3 shows "3天", but
        // only when dealWith is 2.
        if ((item.timeLimit ?: 0) > 0) {
            holder.setGone(R.id.rl_risk_handle_time, item.dealWith != 2)
                .setText(R.id.tv_risk_handle_time, item.timeLimit.toString() + "天")
        } else {
            holder.setGone(R.id.rl_risk_handle_time, true)
        }
        // A null timeOut counts as true, so the overdue label is shown in that case.
        holder.setGone(R.id.tv_risk_timeout, !(item.timeOut ?: true))
            .setText(R.id.tv_risk_timeout, "已超时" + item.overDate + "天")
        // Defaults are reset on every bind so a recycled row never keeps the buttons of the row
        // bound to it before.
        holder.setVisible(R.id.tv_button1, true).setVisible(R.id.tv_button2, false)
            .setVisible(R.id.tv_button3, false)
        holder.setGone(R.id.tv_need_check, !item.needDemonstrate)
        // Only dealWith 2 differs; 1 and any other value render the same completed status.
        when (item.dealWith) {
            1 -> {
                holder.setText(R.id.tv_risk_status, "已完成")
                    .setBackgroundResource(R.id.tv_risk_status, R.color.color_24C68E)
                    .setVisible(R.id.tv_risk_status, true)

            }
            2 -> {
                holder.setText(R.id.tv_risk_status, "待整改")
                    .setBackgroundResource(R.id.tv_risk_status, R.color.color_E25170)
                    .setVisible(R.id.tv_risk_status, true)
                // Swaps the default button for the second and third only when the signed-in user
                // is the operator.
                if (item.operateId == SPUtil.getUserId()) {
                    holder.setVisible(R.id.tv_button1, false).setVisible(R.id.tv_button2, true)
                        .setVisible(R.id.tv_button3, item.operateId == SPUtil.getUserId())
                }
            }
            else -> {
                holder.setText(R.id.tv_risk_status, "已完成")
                    .setBackgroundResource(R.id.tv_risk_status, R.color.color_24C68E)
                    .setVisible(R.id.tv_risk_status, true)
            }
        }

        val recyclerView = holder.getView<RecyclerView>(R.id.rv_risk_media)
        recyclerView.setHasFixedSize(true)
        // A fresh photo adapter is created on every bind and attached only when the row has files.
        val showPhotoAdapter =
            ShowPhotoAdapter(
                context,
                R.layout.list_item_show_photo,
                R.layout.list_item_show_big_photo,
                onItemClick
            )
        if (item.patrolFile.isNullOrEmpty()) {
            recyclerView.visibility = View.GONE
        } else {
            recyclerView.visibility = View.VISIBLE
            // More than one file uses a three-column grid; a single file uses one column.
            if ((item.patrolFile?.size ?: 0) > 1) {
                recyclerView.layoutManager = GridLayoutManager(context, 3)
            } else {
                recyclerView.layoutManager = GridLayoutManager(context, 1)
            }
            // patrolFile is non-null here because the empty check above passed; each file path is
            // turned into an image entry by FileUtils.parseImage.
            showPhotoAdapter.addDataAll(item.patrolFile!!.map { FileUtils.parseImage(it.path) })
            recyclerView.adapter = showPhotoAdapter
        }
    }
}
