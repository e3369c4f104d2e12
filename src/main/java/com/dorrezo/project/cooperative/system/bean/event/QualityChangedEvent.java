package com.dorrezo.project.cooperative.system.bean.event;

/**
 * desc : 质量巡检数据变更
 */

public class QualityChangedEvent {

}
