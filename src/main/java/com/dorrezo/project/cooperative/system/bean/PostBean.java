/*
 * Holds one post as a numeric id and a name.
 */
package com.dorrezo.project.cooperative.system.bean;

import java.io.Serializable;

/** 可请假岗位 */
public class PostBean implements Serializable {
    private long postId;
    private String postName;
    
    @Override
    public String toString() {
        return postName;
    }

    public long getPostId() {
        return postId;
    }

    public String getPostName() {
        return postName;
    }
}
