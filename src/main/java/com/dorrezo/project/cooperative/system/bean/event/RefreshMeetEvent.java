package com.dorrezo.project.cooperative.system.bean.event;

/**
 * desc : 会议刷新数据
 */

public class RefreshMeetEvent {

}
