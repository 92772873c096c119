package com.bradano.common.utils.permissions;

/**
 * 权限申请结果回调
 */
public abstract class PermissionsResultAction {

    /**
     * 所申请的权限全部被授予
     */
    public abstract void onGranted();

    /**
     * 有权限被拒绝
     *
     * @param permission 第一个被拒绝的权限
     */
    public abstract void onDenied(String permission);
}
