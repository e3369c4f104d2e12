package com.dorrezo.project.cooperative.system.bean.certification

/**
 * One row of the certification file list: its title and type, and the uploaded file once chosen.
 */
data class CertificationAddFileBean(
    var title: String? = null,
    var type: String? = null,
    var fileName: String? = null,
    var fileUrl: String? = null,
    var fileid: String? = null,
)
