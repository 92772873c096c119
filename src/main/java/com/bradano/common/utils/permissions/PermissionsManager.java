/*
 * Runtime permission helper shared through a lazily created singleton. A request first filters out
 * permissions already held. If none remain, the action's onGranted runs at once. Otherwise the
 * action is stored with its missing list and the system dialog is requested from the activity or
 * fragment. notifyPermissionsChange must then be given the result arrays, where it settles each
 * pending action the result covers and leaves the rest waiting.
 */
package com.bradano.common.utils.permissions;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 权限申请：已全部拥有时立即回调 onGranted，否则发起申请，
 * 结果由 Activity 的 onRequestPermissionsResult 经 notifyPermissionsChange 交回。
 */
public class PermissionsManager {
    /**
     * Every request shares code 1, so results cannot be told apart by code and
     * notifyPermissionsChange checks each pending action against each result.
     */
    private static final int REQUEST_CODE = 1;
    private static PermissionsManager instance;
    // 等待结果的回调及其所申请的权限
    private final Map<PermissionsResultAction, List<String>> pendingActions = new LinkedHashMap<>();

    public static PermissionsManager getInstance() {
        if (instance == null) {
            instance = new PermissionsManager();
        }
        return instance;
    }

    public boolean hasPermission(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }

    public void requestPermissionsIfNecessaryForResult(Activity activity, String[] permissions, PermissionsResultAction action) {
        String[] missing = missingPermissions(activity, permissions);
        if (missing.length == 0) {
            action.onGranted();
            return;
        }
        // Keyed by the action object, so requesting again with the same action replaces its
        // earlier pending list.
        pendingActions.put(action, Arrays.asList(missing));
        ActivityCompat.requestPermissions(activity, missing, REQUEST_CODE);
    }

    public void requestPermissionsIfNecessaryForResult(Fragment fragment, String[] permissions, PermissionsResultAction action) {
        // fragment.getActivity() must be non-null, so the fragment has to be attached.
        String[] missing = missingPermissions(fragment.getActivity(), permissions);
        if (missing.length == 0) {
            action.onGranted();
            return;
        }
        pendingActions.put(action, Arrays.asList(missing));
        // Asks through the fragment so the result reaches the fragment's
        // onRequestPermissionsResult.
        fragment.requestPermissions(missing, REQUEST_CODE);
    }

    /**
     * 申请结果：每个等待中的回调，其权限有被拒绝的回调 onDenied(第一个被拒绝的权限)，全部授予的回调 onGranted
     */
    public void notifyPermissionsChange(String[] permissions, int[] grantResults) {
        List<String> granted = new ArrayList<>();
        List<String> denied = new ArrayList<>();
        // grantResults must line up with permissions by index. An empty result, as from an
        // interrupted request, leaves every pending action waiting.
        for (int i = 0; i < permissions.length; i++) {
            if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                granted.add(permissions[i]);
            } else {
                denied.add(permissions[i]);
            }
        }
        Iterator<Map.Entry<PermissionsResultAction, List<String>>> it = pendingActions.entrySet().iterator();
        List<PermissionsResultAction> grantedActions = new ArrayList<>();
        Map<PermissionsResultAction, String> deniedActions = new LinkedHashMap<>();
        while (it.hasNext()) {
            Map.Entry<PermissionsResultAction, List<String>> entry = it.next();
            String firstDenied = null;
            // Takes the first of the action's own permissions that was denied, in the order they
            // were requested.
            for (String permission : entry.getValue()) {
                if (denied.contains(permission)) {
                    firstDenied = permission;
                    break;
                }
            }
            if (firstDenied != null) {
                deniedActions.put(entry.getKey(), firstDenied);
                // Removing through the iterator keeps the map walk free of
                // ConcurrentModificationException.
                it.remove();
            } else if (granted.containsAll(entry.getValue())) {
                grantedActions.add(entry.getKey());
                it.remove();
            }
        }
        // Callbacks run after the walk, so one that starts a new request can add to pendingActions
        // without disturbing it. All granted callbacks run before any denied ones.
        for (PermissionsResultAction action : grantedActions) {
            action.onGranted();
        }
        for (Map.Entry<PermissionsResultAction, String> entry : deniedActions.entrySet()) {
            entry.getKey().onDenied(entry.getValue());
        }
    }

    /**
     * Keeps the input order of the permissions not yet held. An empty input gives an empty array,
     * which callers treat as all granted.
     */
    private String[] missingPermissions(Context context, String[] permissions) {
        List<String> missing = new ArrayList<>();
        for (String permission : permissions) {
            if (!hasPermission(context, permission)) {
                missing.add(permission);
            }
        }
        return missing.toArray(new String[0]);
    }
}
