/*
 * Holds one virus report's submitted values as a single serializable record. Every field is a
 * nullable String, including the counts and standby days, so parsing and validating them is left
 * to whoever reads the record. The same six counts repeat for the consLabor, consManager and
 * supervisor groups.
 */
package com.dorrezo.project.cooperative.system.model.disease.request

import java.io.Serializable

/**
 * Java serialization of this record succeeds only if the runtime classes of projectEdpUserDtoList
 * and its PersonUserBean elements are Serializable too.
 */
data class AddVirusReportData(
    val businessProjectId: String?,
    val businessProjectName : String?,
    val isControl: String?,
    val consLaborCentralizedIsolationNum: String?,
    val consLaborCompletedNatNum: String?,
    val consLaborDutyNum: String?,
    val consLaborHomeIsolationNum: String?,
    val consLaborLastNatNegativeNum: String?,
    val consLaborLastNatNum: String?,
    val consManagerCentralizedIsolationNum: String?,
    val consManagerCompletedNatNum: String?,
    val consManagerDutyNum: String?,
    val consManagerHomeIsolationNum: String?,
    val consManagerLastNatNegativeNum: String?,
    val consManagerLastNatNum: String?,
    val epdMaterialsStandbyDays: String?,
    val liveMaterialsStandbyDays: String?,
    val projectEdpUserDtoList: List<PersonUserBean?> ?,
    val remark: String?,
    val supervisorCentralizedIsolationNum: String?,
    val supervisorCompletedNatNum: String?,
    val supervisorDutyNum: String?,
    val supervisorHomeIsolationNum: String?,
    val supervisorLastNatNegativeNum: String?,
    val supervisorLastNatNum: String?,
    val createUserId : String?,
    val createUserName : String?
) : Serializable
