/*
 * Carries token details as five strings: account name, signature, tenant id, redirect URL and
 * expiredIn. The fields are package-private, so code in this package can read them without
 * getters, and expiredIn stays text with no parsing here.
 */
package com.dorrezo.project.cooperative.system.bean;

import java.io.Serializable;

public class TokenDataBean implements Serializable {
    String accountName;
    String signature;
    String tenantId;
    String redirectUrl;
    String expiredIn;


    public String getAccountName() {
        return accountName;
    }

    public String getSignature() {
        return signature;
    }

    public String getTenantId() {
        return tenantId;
    }

    public String getExpiredIn() {
        return expiredIn;
    }

    public String getRedirectUrl() {
        return redirectUrl;
    }
    public void setAccountName(String accountName) {
        this.accountName = accountName;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    public void setTenantId(String tenantId) {
        this.tenantId = tenantId;
    }

    public void setRedirectUrl(String redirectUrl) {
        this.redirectUrl = redirectUrl;
    }

    public void setExpiredIn(String expiredIn) {
        this.expiredIn = expiredIn;
    }
}
