/*
 * Describes one material entry with its type, quantity, director, project and timestamps, plus two
 * lists of attached file records for images and other files.
 */
package com.dorrezo.project.cooperative.system.bean.contingencymanagement

import java.io.Serializable

/**
 * Every property is nullable and defaults to null, so a missing value stays null rather than
 * failing construction.
 */
data class MaterialListBean (
	var id : String?= null,
	var name : String?= null,
	var materialTypeName : String?= null,
	var materialType : String?= null,
	var materialNum : String?= null,
	var directorName : String?= null,
	var directorId : String?= null,
	var updateTime : String?= null,
	var purchaseTime : String?= null,
	var projectName : String?= null,
	var projectId : String?= null,
	var others : List<FileListBean>?= null,
	var images : List<FileListBean>? = null
):Serializable {
    /**
     * Also implements Serializable, which serializing a parent with non-empty images or others
     * relies on; as a plain class it compares by identity, not by fields.
     */
    class FileListBean (
        var createId : Long?=null,
        var createTime : String?=null,
        var updateId : Any?=null,
        var updateTime : Any?=null,
        var dataStatus : Int?=null,
        var id : String?=null,
        var folderId : String?=null,
        var name : String?=null,
        var path : String?=null,
        var extension : String?=null,
        var type : String?=null,
        var extendId : Any?=null,
        var extendType : Any?=null,
        var remark : Any?=null,
        var createName : Any?=null
    ):Serializable

}
