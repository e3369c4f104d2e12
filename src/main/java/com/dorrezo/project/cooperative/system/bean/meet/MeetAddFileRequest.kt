/*
 * Mutable pairing of a meeting id with one materialsIds string.
 */
package com.dorrezo.project.cooperative.system.bean.meet

data class MeetAddFileRequest(var meetingId:String, var materialsIds:String)
