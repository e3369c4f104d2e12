/*
 * Mutable pairing of an id string with its meetingMinutes text.
 */
package com.dorrezo.project.cooperative.system.bean.meet

data class MeetAddMinutesRequest(var id:String, var meetingMinutes:String)
