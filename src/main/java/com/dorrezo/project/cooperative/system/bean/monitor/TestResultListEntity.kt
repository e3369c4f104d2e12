/*
 * Pages test result items through BasePageEntity, where each item also carries its own id and a
 * trialId.
 */
package com.dorrezo.project.cooperative.system.bean.monitor

class TestResultListEntity : BasePageEntity<TestResultListEntity.Item>() {
    data class Item(
        val detectionOfParts: String,
        val diameter: String,
        val id: String,
        val steelGrades: String,
        val testValue: String,
        val trialId: String
    )
}
