/*
 * Binds progress-report rows. Each row shows a title built from the period type and its start and
 * end dates, a status chip colored by stateCode and an audit chip colored by auditState. An edit
 * control appears only for the row's creator, and only while the report is in one of two audit
 * states.
 */
package com.dorrezo.project.cooperative.system.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dorrezo.project.cooperative.system.R
import com.dorrezo.project.cooperative.system.bean.plan.ProjectProgressBean
import com.dorrezo.project.cooperative.system.utils.SPUtil

class PlanProgressAdapter :
    BaseQuickAdapter<ProjectProgressBean, BaseViewHolder>(R.layout.item_project_progress) {

    override fun convert(holder: BaseViewHolder, item: ProjectProgressBean) {
        // Dashes are stripped from both dates, and a missing date is shown as "-". For example, a
        // startTime of "12-34" with a null endTime yields dateType followed by "1234至-".
        holder.setText(
            R.id.tv_progress_name,
            "${item.dateType}${item.startTime?.replace("-", "") ?: "-"}至${item.endTime?.replace(
                "-",
                ""
            ) ?: "-"}"
        )
            .setText(R.id.tv_progress_status, item.state)
            .setText(R.id.tv_progress_time, "提交时间：${item.createTime}")

        // Only stateCode "02" (blue) and "03" (green) have their own colors; any other value,
        // including null, falls to gray.
        when (item.stateCode) {
            "02" -> {
                holder.setTextColorRes(R.id.tv_progress_status, R.color.color_3495FF)
                    .setBackgroundResource(R.id.tv_progress_status, R.drawable.shape_blue_20)
            }
            "03" -> {
                holder.setTextColorRes(R.id.tv_progress_status, R.color.color_24C68E)
                    .setBackgroundResource(R.id.tv_progress_status, R.drawable.shape_green_20)
            }
            else -> {
                holder.setTextColorRes(R.id.tv_progress_status, R.color.color_B8BEC5)
                    .setBackgroundResource(R.id.tv_progress_status, R.drawable.shape_gray_20)
            }
        }

        // 展示编辑
        if (item.createId == SPUtil.getUserId() && (item.auditState == "1" || item.auditState == "5")) {
            // Editing is offered when createId equals the user id stored in SPUtil and auditState
            // is "1" or "5", the codes labelled "待提交" and "驳回" below. Both branches set
            // visibility, so recycled rows never keep a stale edit control.
            holder.setVisible(R.id.tv_progress_edit, true)
        } else {
            holder.setVisible(R.id.tv_progress_edit, false)
        }

        // 审核状态
        when (item.auditState) {
            "1" -> {
                // Each audit code sets text, text color and background together. There is no else
                // branch, so a code outside "1" to "5" sets nothing on tv_progress_audit.
                holder.setText(R.id.tv_progress_audit, "待提交")
                    .setTextColorRes(R.id.tv_progress_audit, R.color.color_717B81)
                    .setBackgroundResource(R.id.tv_progress_audit, R.color.color_F3F6F8)
            }
            "2" -> {
                holder.setText(R.id.tv_progress_audit, "待审核")
                    .setTextColorRes(R.id.tv_progress_audit, R.color.color_FFB000)
                    .setBackgroundResource(R.id.tv_progress_audit, R.color.color_33FFB000)
            }
            "3" -> {
                holder.setText(R.id.tv_progress_audit, "审核中")
                    .setTextColorRes(R.id.tv_progress_audit, R.color.color_3495FF)
                    .setBackgroundResource(R.id.tv_progress_audit, R.color.color_333495FF)
            }
            "4" -> {
                holder.setText(R.id.tv_progress_audit, "审核通过")
                    .setTextColorRes(R.id.tv_progress_audit, R.color.color_24C68E)
                    .setBackgroundResource(R.id.tv_progress_audit, R.color.color_3324C68E)
            }
            "5" -> {
                holder.setText(R.id.tv_progress_audit, "驳回")
                    .setTextColorRes(R.id.tv_progress_audit, R.color.color_E25170)
                    .setBackgroundResource(R.id.tv_progress_audit, R.color.color_33E25170)
            }
        }
    }

}
