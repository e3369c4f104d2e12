/*
 * Describes one workbench function tile: id, name, icon URL, permission, route code, a native flag
 * with its alternative address, and a nums string. It is Serializable, and its toString prints
 * only id, name, router, nativeOrNot and nonNativeAddr.
 */
package com.dorrezo.project.cooperative.system.bean.leaderbord;

import java.io.Serializable;

/**
 * A function tile of the workbench. router is the native route code; a tile with nativeOrNot
 * false opens nonNativeAddr instead.
 */
public class MainFuncBean implements Serializable {
    private String id;
    private String name;
    private String iconUrl;
    private String permission;
    private String router;
    /**
     * A boxed Boolean set to true, so a new tile counts as native until set otherwise.
     * setNativeOrNot(null) is allowed, and unboxing that null in a check such as if
     * (getNativeOrNot()) throws NullPointerException.
     */
    private Boolean nativeOrNot = true;
    private String nonNativeAddr;
    /**
     * A String, not a number, so any count in it must be parsed before arithmetic.
     */
    private String nums;

    public String getId() { return id; }
    public void setId(String id) { this.id = id; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public String getIconUrl() { return iconUrl; }
    public void setIconUrl(String iconUrl) { this.iconUrl = iconUrl; }
    public String getPermission() { return permission; }
    public void setPermission(String permission) { this.permission = permission; }
    public String getRouter() { return router; }
    public void setRouter(String router) { this.router = router; }
    public Boolean getNativeOrNot() { return nativeOrNot; }
    public void setNativeOrNot(Boolean nativeOrNot) { this.nativeOrNot = nativeOrNot; }
    public String getNonNativeAddr() { return nonNativeAddr; }
    public void setNonNativeAddr(String nonNativeAddr) { this.nonNativeAddr = nonNativeAddr; }
    public String getNums() { return nums; }
    public void setNums(String nums) { this.nums = nums; }

    /**
     * Leaves out iconUrl, permission and nums, so two tiles that differ only in those fields print
     * the same text.
     */
    @Override
    public String toString() {
        return "MainFuncBean{id=" + id + ", name=" + name + ", router=" + router
                + ", nativeOrNot=" + nativeOrNot + ", nonNativeAddr=" + nonNativeAddr + "}";
    }
}
