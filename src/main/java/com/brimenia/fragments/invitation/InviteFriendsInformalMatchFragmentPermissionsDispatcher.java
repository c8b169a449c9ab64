/*
 * Checks and requests READ_CONTACTS for InviteFriendsInformalMatchFragment and calls its
 * requestContacts once the permission is held, either at once or from the permission result.
 */
package com.brimenia.fragments.invitation;

import android.os.Build;

import permissions.dispatcher.PermissionUtils;

final class InviteFriendsInformalMatchFragmentPermissionsDispatcher {

    /**
     * Request code shared by the request call and the result switch.
     */
    private static final int REQUEST_REQUESTCONTACTS = 0;

    private static final String[] PERMISSION_REQUESTCONTACTS = new String[]{"android.permission.READ_CONTACTS"};

    private InviteFriendsInformalMatchFragmentPermissionsDispatcher() {
    }

    static void requestContactsWithCheck(InviteFriendsInformalMatchFragment target) {
        if (PermissionUtils.hasSelfPermissions(target.getActivity(), PERMISSION_REQUESTCONTACTS)) {
            target.requestContacts();
        } else {
            target.requestPermissions(PERMISSION_REQUESTCONTACTS, REQUEST_REQUESTCONTACTS);
        }
    }

    static void onRequestPermissionsResult(InviteFriendsInformalMatchFragment target, int requestCode, int[] grantResults) {
        switch (requestCode) {
            case REQUEST_REQUESTCONTACTS:
                // If the target SDK is below M and the permission is still not held, nothing runs.
                if (PermissionUtils.getTargetSdkVersion(target.getActivity()) < Build.VERSION_CODES.M && !PermissionUtils.hasSelfPermissions(target.getActivity(), PERMISSION_REQUESTCONTACTS)) {
                    return;
                }
                // Calls requestContacts only when the grant results report the permission as
                // granted; a denial does nothing.
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    target.requestContacts();
                }

                break;
            default:
                break;
        }
    }
}
