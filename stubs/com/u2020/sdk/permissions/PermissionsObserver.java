/* Small working replacement for the permission helper (not served by any registry). */
package com.u2020.sdk.permissions;

/**
 * One onNext per permission, then onGranted or onDenied, then onComplete with the denied names.
 */
public interface PermissionsObserver {
    void onNext(Permission permission);

    void onDenied();

    void onGranted();

    void onComplete(String denyPermission);
}
