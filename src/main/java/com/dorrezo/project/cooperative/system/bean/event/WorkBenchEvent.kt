/*
 * Empty marker class; instances differ from each other only by identity.
 */
package com.dorrezo.project.cooperative.system.bean.event

class WorkBenchEvent
