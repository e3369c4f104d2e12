/*
 * Carries one payment breakdown as plain holders: the outer object owns one instance each of the
 * contract-list, contract non-list, supplemental-agreement and change measurement groups, plus an
 * overall total. Every amount is kept as a String, and no method parses, sums or checks anything,
 * so each value, subtotals and totals included, is exactly what a caller or deserializer last set.
 * A group that was never set reads back as null, so callers must check the group before reading
 * its amounts.
 */
package com.dorrezo.project.cooperative.system.bean;

public class PayDetailBean {

    /**
     * Null until set; the getter hands back this same reference, so changes made through the
     * returned group show up in this bean.
     */
    private ContractPayBean contractListMeasurement;

    private ContractNoAgrePayBean contractNonListMeasurement;

    private SupAgrMeaBean supplementalAgreementMeasurement;

    private ChangeMeasure changeMeasurement;

    /**
     * Overall total as text; nothing here computes it from the four groups, so setting a new
     * change subtotal leaves this value as it was and the filler must keep them in step.
     */
    private String tatalMoneyAll;

    public ContractPayBean getContractListMeasurement() {
        return contractListMeasurement;
    }

    public void setContractListMeasurement(ContractPayBean contractListMeasurement) {
        this.contractListMeasurement = contractListMeasurement;
    }

    public ContractNoAgrePayBean getContractNonListMeasurement() {
        return contractNonListMeasurement;
    }

    public void setContractNonListMeasurement(ContractNoAgrePayBean contractNonListMeasurement) {
        this.contractNonListMeasurement = contractNonListMeasurement;
    }


    public ChangeMeasure getChangeMeasurement() {
        return changeMeasurement;
    }

    public void setChangeMeasurement(ChangeMeasure changeMeasurement) {
        this.changeMeasurement = changeMeasurement;
    }

    public SupAgrMeaBean getSupplementalAgreementMeasurement() {
        return supplementalAgreementMeasurement;
    }

    public void setSupplementalAgreementMeasurement(SupAgrMeaBean supplementalAgreementMeasurement) {
        this.supplementalAgreementMeasurement = supplementalAgreementMeasurement;
    }

    /**
     * Returns the stored total string unchanged, or null if it was never set.
     */
    public String getTatalMoneyAll() {
        return tatalMoneyAll;
    }

    public void setTatalMoneyAll(String tatalMoneyAll) {
        this.tatalMoneyAll = tatalMoneyAll;
    }

    /**
     * Static nested, so it can be created as new PayDetailBean.ContractPayBean() without an outer
     * instance; its amounts are independent strings and none is computed from the others.
     */
    public static class ContractPayBean {

        /**
         * 分包金额
         */

        private String fbfx;
        /**
         * 合同内保留金
         */
        private String inContractRetentionMoney;
        /**
         * 安全文明施工费
         */
        private String aqwmsgzxf;
        /**
         * 合同内小计
         */
        private String totalPayMoney;
        /**
         * 其他项目费用
         */
        private String qtxmfy;
        /**
         * 税金
         */
        private String sj;
        /**
         * 措施费
         */
        private String csxmf;
        /**
         * 合同清单
         * 分部分项工程费小计
         */
        private String inContractSubtotal;
        /**
         * 规费
         */
        private String gf;


        public String getFbfx() {
            return fbfx;
        }

        public void setFbfx(String fbfx) {
            this.fbfx = fbfx;
        }

        /**
         * The retention amount is held on its own and is not subtracted from any subtotal here.
         */
        public String getInContractRetentionMoney() {
            return inContractRetentionMoney;
        }

        public void setInContractRetentionMoney(String inContractRetentionMoney) {
            this.inContractRetentionMoney = inContractRetentionMoney;
        }

        public String getAqwmsgzxf() {
            return aqwmsgzxf;
        }

        public void setAqwmsgzxf(String aqwmsgzxf) {
            this.aqwmsgzxf = aqwmsgzxf;
        }

        /**
         * totalPayMoney and inContractSubtotal are stored apart, so setting inContractSubtotal to
         * "100" does not change what this getter returns.
         */
        public String getTotalPayMoney() {
            return totalPayMoney;
        }

        public void setTotalPayMoney(String totalPayMoney) {
            this.totalPayMoney = totalPayMoney;
        }

        public String getQtxmfy() {
            return qtxmfy;
        }

        public void setQtxmfy(String qtxmfy) {
            this.qtxmfy = qtxmfy;
        }

        public String getSj() {
            return sj;
        }

        public void setSj(String sj) {
            this.sj = sj;
        }

        public String getCsxmf() {
            return csxmf;
        }

        public void setCsxmf(String csxmf) {
            this.csxmf = csxmf;
        }

        public String getInContractSubtotal() {
            return inContractSubtotal;
        }

        public void setInContractSubtotal(String inContractSubtotal) {
            this.inContractSubtotal = inContractSubtotal;
        }

        public String getGf() {
            return gf;
        }

        public void setGf(String gf) {
            this.gf = gf;
        }
    }

    /**
     * Static nested holder for the non-list amounts; measured and pay subtotals are separate
     * fields, and no difference between them is worked out here.
     */
    public static class ContractNoAgrePayBean {

        /**
         * 合同内非清单小计
         */
        private String inContractNonListSubtotal;
        /**
         * 合同内非清单保留金
         */
        private String inContractNonListRetentionMoney;
        /**
         * 非清单计量金额小计
         */
        private String totalNonListMeasuredMoney;
        /**
         * 非清单支付金额小计
         */
        private String totalNonListPayMoney;

        public String getInContractNonListSubtotal() {
            return inContractNonListSubtotal;
        }

        public void setInContractNonListSubtotal(String inContractNonListSubtotal) {
            this.inContractNonListSubtotal = inContractNonListSubtotal;
        }

        /**
         * Returns the stored pay subtotal as is; it is not derived from totalNonListMeasuredMoney
         * or the retention field.
         */
        public String getTotalNonListPayMoney() {
            return totalNonListPayMoney;
        }

        public void setTotalNonListPayMoney(String totalNonListPayMoney) {
            this.totalNonListPayMoney = totalNonListPayMoney;
        }

        public String getTotalNonListMeasuredMoney() {
            return totalNonListMeasuredMoney;
        }

        public void setTotalNonListMeasuredMoney(String totalNonListMeasuredMoney) {
            this.totalNonListMeasuredMoney = totalNonListMeasuredMoney;
        }

        public String getInContractNonListRetentionMoney() {
            return inContractNonListRetentionMoney;
        }

        public void setInContractNonListRetentionMoney(String inContractNonListRetentionMoney) {
            this.inContractNonListRetentionMoney = inContractNonListRetentionMoney;
        }
    }


    /**
     * Static nested holder with a single pay subtotal; the outer getter returns null for this
     * group until an instance is set.
     */
    public static class ChangeMeasure {

        /**
         * 变更计量的支付金额小计
         */
        private String totalChangePayMoney;

        public String getTotalChangePayMoney() {
            return totalChangePayMoney;
        }

        public void setTotalChangePayMoney(String totalChangePayMoney) {
            this.totalChangePayMoney = totalChangePayMoney;
        }
    }

    /**
     * Same single-value shape as ChangeMeasure, kept in the outer supplementalAgreementMeasurement
     * field.
     */
    public static class SupAgrMeaBean {

        /**
         * 补充协议计量的支付金额小计
         */
        private String totalSupplementalAgreementPayMoney;

        public String getTotalSupplementalAgreementPayMoney() {
            return totalSupplementalAgreementPayMoney;
        }

        public void setTotalSupplementalAgreementPayMoney(String totalSupplementalAgreementPayMoney) {
            this.totalSupplementalAgreementPayMoney = totalSupplementalAgreementPayMoney;
        }
    }

}
