/*
 * Holds a login result: status and message, an access token, the user and company, the current
 * project id and name, and role flags. Three lists decide which functions and boards are shown.
 * Project id, name and the one-project flag have setters, so they can be changed after login.
 * AppFunctions2 nests itself through children, so groups and their items share one type.
 * AppBoardAuth holds a flat list of router entries with boxed Integer flags.
 */
package com.dorrezo.project.cooperative.system.bean;

import java.io.Serializable;
import java.util.List;

/** 登录结果（api/app/loginV3），整体经 SPUtil 以 Java 序列化保存 */
public class UserInfo implements Serializable {
    private int code;
    private String msg;
    private String accessToken;
    private User user;
    private Company company;
    /**
     * Primitive int, 0 until filled; setProjectId overwrites whatever the response carried.
     */
    private int projectId;
    private String projectName;
    /**
     * oneProject has a setter while leader and newUser do not, so only this flag can be changed
     * after the object is filled.
     */
    private boolean oneProject;
    private boolean leader;
    private boolean newUser;
    /**
     * Because the whole object is written with Java serialization, FunctionShowBean must also be
     * Serializable, or writing fails when this list holds elements.
     */
    private List<FunctionShowBean> functionShowBeans;
    private List<AppFunctions2> appFunctions;
    private List<AppBoardAuth> appBoardAuth;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public User getUser() {
        return user;
    }

    public Company getCompany() {
        return company;
    }

    public int getProjectId() {
        return projectId;
    }

    public void setProjectId(int projectId) {
        this.projectId = projectId;
    }

    public String getProjectName() {
        return projectName;
    }

    public void setProjectName(String projectName) {
        this.projectName = projectName;
    }

    public boolean isOneProject() {
        return oneProject;
    }

    public void setOneProject(boolean oneProject) {
        this.oneProject = oneProject;
    }

    public boolean isLeader() {
        return leader;
    }

    public boolean getNewUser() {
        return newUser;
    }

    public List<FunctionShowBean> getFunctionShowBeans() {
        return functionShowBeans;
    }

    public void setFunctionShowBeans(List<FunctionShowBean> functionShowBeans) {
        this.functionShowBeans = functionShowBeans;
    }

    public List<AppFunctions2> getAppFunctions() {
        return appFunctions;
    }

    public List<AppBoardAuth> getAppBoardAuth() {
        return appBoardAuth;
    }

    public static class User implements Serializable {
        private long id;
        private String userName;
        private String account;
        private String password;
        private String tel;
        private String acCompanyUserId;

        public long getId() {
            return id;
        }

        public String getUserName() {
            return userName;
        }

        public String getAccount() {
            return account;
        }

        /**
         * account and password are the only User fields with setters, so they can be replaced on
         * an existing object.
         */
        public void setAccount(String account) {
            this.account = account;
        }

        public String getPassword() {
            return password;
        }

        public void setPassword(String password) {
            this.password = password;
        }

        public String getTel() {
            return tel;
        }

        public String getAcCompanyUserId() {
            return acCompanyUserId;
        }
    }

    public static class Company implements Serializable {
        private String id;
        private String name;
        private String type;
        private String smartSiteUrl;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getType() {
            return type;
        }

        public String getSmartSiteUrl() {
            return smartSiteUrl;
        }
    }

    /** 功能分组及其下的功能项（同一结构两层） */
    public static class AppFunctions2 implements Serializable {
        /**
         * Boxed Long, so a missing id stays null; unboxing it into a long without a check throws
         * NullPointerException.
         */
        private Long id;
        private String name;
        private String router;
        private String iconUrl;
        private int isShow;
        private int isPermission;
        private int number;
        private String nonNativeAddr;
        /**
         * Same type as its parent, so a group and its items share one class; walking the tree
         * needs a null check on children.
         */
        private List<AppFunctions2> children;
        /**
         * Defaults to true through the field initializer, unlike the other flags in this class,
         * which default to 0.
         */
        private boolean nativeOrNot = true;

        public boolean isNativeOrNot() {
            return nativeOrNot;
        }

        /**
         * Same field as isNativeOrNot under a get prefix.
         */
        public boolean getNativeOrNot() {
            return nativeOrNot;
        }

        public void setNativeOrNot(boolean nativeOrNot) {
            this.nativeOrNot = nativeOrNot;
        }

        public Long getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getRouter() {
            return router;
        }

        public String getIconUrl() {
            return iconUrl;
        }

        public int getIsShow() {
            return isShow;
        }

        public int getIsPermission() {
            return isPermission;
        }

        public int getNumber() {
            return number;
        }

        /**
         * number and nonNativeAddr have setters, so a caller can update a function's count or
         * address in place.
         */
        public void setNumber(int number) {
            this.number = number;
        }

        public String getNonNativeAddr() {
            return nonNativeAddr;
        }

        public void setNonNativeAddr(String nonNativeAddr) {
            this.nonNativeAddr = nonNativeAddr;
        }

        public List<AppFunctions2> getChildren() {
            return children;
        }
    }

    /** 看板权限 */
    public static class AppBoardAuth implements Serializable {
        private List<ChildrenBean> children;

        public List<ChildrenBean> getChildren() {
            return children;
        }

        public static class ChildrenBean implements Serializable {
            private String router;
            /**
             * Boxed Integers, unlike the int flags of AppFunctions2, so an absent value is null;
             * comparing it with an int unboxes it and throws if it is null.
             */
            private Integer isShow;
            private Integer isPermission;

            public String getRouter() {
                return router;
            }

            public Integer getIsShow() {
                return isShow;
            }

            public Integer getIsPermission() {
                return isPermission;
            }
        }
    }
}
