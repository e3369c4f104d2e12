/*
 * Holds an access token and a user id; with getters only, values arrive through same-package field
 * access or reflection.
 */
package com.dorrezo.project.cooperative.system.bean;

import java.io.Serializable;

public class TokenReturnBean implements Serializable {
    public String getAccessToken() {
        return accessToken;
    }

    public String getUserId() {
        return userId;
    }

    String accessToken;
    String userId;
}
