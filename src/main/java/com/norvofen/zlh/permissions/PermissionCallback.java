package com.norvofen.zlh.permissions;

/**
 * 监听权限获取 的回调
 */

public interface PermissionCallback {
    /**
     * 同意获取权限
     */
    void permissionGranted();

    /**
     * 不同意获取权限
     */
    void permissionRefused();
}
