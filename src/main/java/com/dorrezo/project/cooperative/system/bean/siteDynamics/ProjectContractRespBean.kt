/*
 * Holds one project's contract indicators, each a key-value bean with a string indexValue. getP1
 * and getP2 turn the open and non-open bidding counts into whole percentages of the total contract
 * count.
 */
package com.dorrezo.project.cooperative.system.bean.siteDynamics

import com.alibaba.fastjson.annotation.JSONField
import java.io.Serializable

data class ProjectContractRespBean(
    @JSONField(name = "eachProjectProtocolTotalNumber") val eachProjectProtocolTotalNumber: ProjectKeyValueBean, // 累计合同数量(个)
    @JSONField(name = "eachProjectChangeContractAmountPercent") val eachProjectChangeContractAmountPercent: ProjectKeyValueBean, // 变更比率 (%)
    @JSONField(name = "eachProjectNotOpenBiddingProtocolTotalNumber") val eachProjectNotOpenBiddingProtocolTotalNumber: ProjectKeyValueBean, // 非公开招标
    @JSONField(name = "countEachProjectChangeContractAmount") val countEachProjectChangeContractAmount: ProjectKeyValueBean, //总变更
    @JSONField(name = "countEachProjectContractAmount") val countEachProjectContractAmount: ProjectKeyValueBean, //含税合同总价
    @JSONField(name = "eachProjectOpenBiddingProtocolTotalNumber") val eachProjectOpenBiddingProtocolTotalNumber: ProjectKeyValueBean //公开招标
) : Serializable {
    fun getP1(): Int = run {
        val f1 = eachProjectOpenBiddingProtocolTotalNumber.indexValue?.toIntOrNull() ?: 0
        val f2 = eachProjectProtocolTotalNumber.indexValue?.toIntOrNull() ?: 0
        // Values that are null or not integers count as 0, and a zero total returns 0 instead of
        // dividing; otherwise the float ratio is truncated, so 3 of 7 gives 42.857 and returns 42.
        if (f2 == 0) 0 else (f1 * 100.0f / f2).toInt()
    }

    fun getP2(): Int = run {
        val f1 = eachProjectNotOpenBiddingProtocolTotalNumber.indexValue?.toIntOrNull() ?: 0
        val f2 = eachProjectProtocolTotalNumber.indexValue?.toIntOrNull() ?: 0
        // Same parsing as getP1; the two percentages are truncated separately and need not sum to
        // 100.
        if (f2 == 0) 0 else (f1 * 100.0f / f2).toInt()
    }
}
