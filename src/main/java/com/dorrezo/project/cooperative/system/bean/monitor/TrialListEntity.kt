package com.dorrezo.project.cooperative.system.bean.monitor

class TrialListEntity : BasePageEntity<TrialListEntity.Item>() {

    /**
     * Every status is a String code, so compare with "0" or "1", not Ints.
     */
    class Item(
        val detectionOfParts: String,//识别构件数
        val id: String,
        val entrustConfirmStatus: String,//委托确认状态:0:待确认,1:已确认
        val processStatus: String,//流程状态:0:待检测,1:检测中,2:接收试验数据 3:审核数据 4:数据不通过
        val resultStatus: String,//结果状态:0:不合体,1:合格
        val status: String,//状态:0:现场作业 1:中心检测 2:完结
        val submissionTime: String,//提交时间
        val testResultConfirmStatus: String,//试验结果确认状态:0:待确认,1:已确认
    )
}
