/*
 * Wraps a single TokenDataBean in the data field, read with getdata and replaced with Setdata.
 */
package com.dorrezo.project.cooperative.system.bean;

import java.io.Serializable;

public class TokenBean implements Serializable {

    public TokenDataBean getdata() {
        return data;
    }

    public void Setdata(TokenDataBean data) {
        this.data = data;
    }

    TokenDataBean data;
}
