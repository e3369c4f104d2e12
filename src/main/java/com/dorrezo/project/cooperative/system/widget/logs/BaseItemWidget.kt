/*
 * Contract for a log form row: it builds its own content view and reports its edited data as a
 * form bean.
 */
package com.dorrezo.project.cooperative.system.widget.logs

import android.view.View
import com.dorrezo.project.cooperative.system.bean.logs.LogsTemplateFormBean

/**
 * 表单控件的基类
 */
interface BaseItemWidget {
    /**
     * 获取界面编辑项创建出来的数据
     */
    val data: LogsTemplateFormBean

    fun createContent():View

}
