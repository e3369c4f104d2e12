/*
 * Serializable holder for contract figures, all nullable strings that start as null and can be
 * reassigned.
 */
package com.dorrezo.project.cooperative.system.bean.leaderbord

import java.io.Serializable

class HtInfoBean:Serializable{

    /**
     * Nothing is computed here; counts, amounts and rates stay text.
     */
    public var contractNum:String? = null//合同数量
    public var contractAmount:String? = null//合同价
    public var changeAmount:String? = null//合同变更金额
    public var changedContractAmount:String? = null//合同金额
    public var payAmount:String? = null//已支付金额
    public var changedNum:String? = null//变更数量
    public var payRate:String? = null//已支付比例



}
