/*
 * Describes one test result: tested part, diameter, steel grade, value and attached files.
 */
package com.dorrezo.project.cooperative.system.bean.monitor

data class TestResultInfoEntity(
    val detectionOfParts: String,
    val diameter: String,
    val files: List<FileListEntity>,
    val steelGrades: String,
    val testValue: String
)
