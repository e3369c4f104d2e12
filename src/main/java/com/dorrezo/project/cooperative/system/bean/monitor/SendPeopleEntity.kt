/*
 * Carries a person's id, identity-card number, phone and one attached file.
 */
package com.dorrezo.project.cooperative.system.bean.monitor

class SendPeopleEntity(
    val baseFile: FileListEntity,
    val id: Long,
    val idCardNumber: String,
    val name: String,
    val tel: String
)
