package com.dorrezo.project.cooperative.system.http.site

/**
 * Body of the site platform's paged calls: {data, pageNumber, pageSize}.
 */
class SiteParams(var data: Any? = null, var pageNumber: Int = 1, var pageSize: Int = 20) {

    constructor(data: Any?, pageNo: Int) : this(data, pageNo, 20)

    constructor(map: Map<String, Any?>, page: Int) : this(map as Any?, page, 20)
}
