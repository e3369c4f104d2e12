/*
 * Declares a class with no properties or methods, and it is not Serializable.
 */
package com.dorrezo.project.cooperative.system.bean.pm

class ProjectRykqBean {
}
