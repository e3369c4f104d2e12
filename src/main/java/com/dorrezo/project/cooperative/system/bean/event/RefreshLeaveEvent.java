/*
 * Empty class with no fields; an instance carries nothing but its type.
 */
package com.dorrezo.project.cooperative.system.bean.event;

public class RefreshLeaveEvent {

}
