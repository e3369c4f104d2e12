package com.dorrezo.project.cooperative.system.bean.siteDynamics

class SiteDynamicsAddRequest {



    /**
     * approvePeopleId : string
     * approvePeopleName : string
     * cover : string
     * id : string
     * images : string
     * projectIds : string
     * substance : string
     * title : string
     * type : string
     * videos : string
     */

    var approvePeopleId: String? = null
    var approvePeopleName: String? = null
    var cover:String? = null
    var id: String? = null
    var images: String? = null
    /**
     * Not listed in the key summary above, but sent like the others.
     */
    var nodeTime: String? = null
    var projectIds: String? = null
    var substance: String? = null
    var title: String? = null
    var type: String? = null
    var videos: String? = null

    /**
     * releaseStatus : 0 不发布 1 是发布
     * isExamineState : 0 需要审核 1 不需要审核
     * topping : 1
     */
    var releaseStatus = "0"
    /**
     * Unlike releaseStatus, which is sent as the string "0", these are nullable Ints. By default a
     * new request is unpublished and skips review.
     */
    var isExamineState: Int? = 1
    var topping: Int? = 1

}
