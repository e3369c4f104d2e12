/*
 * Binds each log entry's text fields and colours its approval state by approveStatus. Status 1 and
 * any unlisted status share the same blue. The colour is computed once and used for both the state
 * text and the rounded background from createShapeDrawable.
 */
package com.dorrezo.project.cooperative.system.adapter

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.View

import com.blankj.utilcode.util.SizeUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dorrezo.project.cooperative.system.R
import com.dorrezo.project.cooperative.system.bean.logs.LogsDataBean

class LogsListAdapter : BaseQuickAdapter<LogsDataBean, BaseViewHolder>(R.layout.list_item_log) {
	override fun convert(holder: BaseViewHolder, item: LogsDataBean) {
		val color = when (item.approveStatus) {
			1 -> Color.parseColor("#00A9F2")
			2 -> Color.parseColor("#F59A23")
			3 -> Color.parseColor("#01B913")
			4 -> Color.parseColor("#8E8E8E")
			else -> Color.parseColor("#00A9F2")
		}
		holder.setText(R.id.tv_create_time, item.createTime)
				.setText(R.id.tv_log_type, item.logType)
				.setText(R.id.tv_display_taxpayer, item.fillType)
				.setText(R.id.tv_creator, item.fillName)
				.setText(R.id.tv_check_state, item.approveStatusDesc)
				.setText(R.id.tv_project, item.projectName)
				.setTextColor(R.id.tv_check_state, color)
		// The same colour fills this view's background, with a new drawable built on each bind.
		val stateShape = holder.getView<View>(2131298343)
		stateShape.background = createShapeDrawable(color)
	}

	// Filled shape with the top-left and top-right corners rounded
	fun createShapeDrawable(color: Int): GradientDrawable {
		return GradientDrawable().apply {
			setColor(color)
			shape = GradientDrawable.RECTANGLE
			// The 12 dp radius is converted to pixels for the current screen density; the trailing
			// four zeros leave the bottom corners square.
			val radius = SizeUtils.dp2px(12f).toFloat()
			cornerRadii = floatArrayOf(
				radius,
				radius,
				radius,
				radius,
				0f, 0f, 0f, 0f
			)
		}

	}
}
