/*
 * Decides whether MatcherListFragment may fetch the location now or must prompt for fine location
 * first, and routes the answer back. requestUserLocationWithCheck calls requestUserLocation at
 * once when the permission is held. Otherwise it starts a request with code 1.
 * onRequestPermissionsResult reacts only to that code, and it calls requestUserLocation only when
 * the results verify as granted.
 */
package com.brimenia.fragments.matcher;

import android.os.Build;

import permissions.dispatcher.PermissionUtils;

final class MatcherListFragmentPermissionsDispatcher {
    private static final int REQUEST_REQUESTUSERLOCATION = 1;

    private static final String[] PERMISSION_REQUESTUSERLOCATION = new String[] {"android.permission.ACCESS_FINE_LOCATION"};

    private MatcherListFragmentPermissionsDispatcher() {
    }

    static void requestUserLocationWithCheck(MatcherListFragment target) {
        if (PermissionUtils.hasSelfPermissions(target.getActivity(), PERMISSION_REQUESTUSERLOCATION)) {
            target.requestUserLocation();
        } else {
            target.requestPermissions(PERMISSION_REQUESTUSERLOCATION, REQUEST_REQUESTUSERLOCATION);
        }
    }

    static void onRequestPermissionsResult(MatcherListFragment target, int requestCode, int[] grantResults) {
        switch (requestCode) {
            case REQUEST_REQUESTUSERLOCATION:
                // For apps targeting below M, the permission is checked directly. If it is not
                // held, the method returns without fetching the location.
                if (PermissionUtils.getTargetSdkVersion(target.getActivity()) < Build.VERSION_CODES.M && !PermissionUtils.hasSelfPermissions(target.getActivity(), PERMISSION_REQUESTUSERLOCATION)) {
                    return;
                }

                if (PermissionUtils.verifyPermissions(grantResults)) {
                    target.requestUserLocation();
                }
                break;
            default:
                break;
        }
    }
}
