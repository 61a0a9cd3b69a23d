/*
 * Receives a single permission name when it changes, is granted, or is removed.
 */
package com.norvofen.zlh.permissions;

/**
 * 权限监听
 */

public interface PermissionListener {

    void permissionsChanged(String permission);

    void permissionsGranted(String permission);

    void permissionsRemoved(String permission);
}
