/*
 * Mutable holder of meeting details in which every field is nullable and can be set after
 * construction.
 */
package com.dorrezo.project.cooperative.system.bean.meet

/**
 * All fields default to null except meetingMinutesCode and materialsCode, which start at 1 unless
 * given.
 */
data class MeetingAddRequest(
    var title : String ?= null,
    var projectId : String ?= null,
    var place : String ?= null,
    var name : String ?= null,
    var type : String ?= null,
    var startMeetingTime : String ?= null,
    var endMeetingTime : String ?= null,
    var hostUserName : String ?= null,
    var meetingUserDtos : MutableList<MeetingUserDto> ?= null,
    var meetingMinutesUserId : String ?= null,
    var meetingMinutesUserPostId : String ?= null,
    var meetingMinutesData : String ?= null,
    var meetingMinutesCode : Int ?= 1,
    var materialsCode : Int ?= 1
)
