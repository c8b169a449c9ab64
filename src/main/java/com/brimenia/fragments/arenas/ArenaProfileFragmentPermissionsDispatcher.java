/*
 * Guards the dial action behind the CALL_PHONE runtime permission. dialArenaWithCheck dials at
 * once when the permission is held; otherwise it stores a pending request in a static field and
 * has the fragment request the permission. onRequestPermissionsResult runs the pending request's
 * grant only when the results show the permission granted, then clears it. The pending request
 * holds the fragment only weakly, so a fragment that has been collected in the meantime is
 * skipped.
 */
package com.brimenia.fragments.arenas;

import android.os.Build;

import java.lang.ref.WeakReference;

import permissions.dispatcher.GrantableRequest;
import permissions.dispatcher.PermissionUtils;

final class ArenaProfileFragmentPermissionsDispatcher {
    /**
     * The same code must be used for the request and for the match in onRequestPermissionsResult.
     */
    private static final int REQUEST_DIALARENA = 2;

    private static final String[] PERMISSION_DIALARENA = new String[]{"android.permission.CALL_PHONE"};

    /**
     * Only one dial can wait at a time; a new request before a result replaces the earlier one.
     */
    private static GrantableRequest PENDING_DIALARENA;

    private ArenaProfileFragmentPermissionsDispatcher() {
    }

    static void dialArenaWithCheck(ArenaProfileFragment target, String phone) {
        if (PermissionUtils.hasSelfPermissions(target.getActivity(), PERMISSION_DIALARENA)) {
            target.dialArena(phone);
        } else {
            PENDING_DIALARENA = new DialArenaPermissionRequest(target, phone);
            target.requestPermissions(PERMISSION_DIALARENA, REQUEST_DIALARENA);
        }
    }

    static void onRequestPermissionsResult(ArenaProfileFragment target, int requestCode, int[] grantResults) {
        switch (requestCode) {
            case REQUEST_DIALARENA:
                // When the target SDK is below M and the permission is still not held, this
                // returns without dialing or clearing the pending request.
                if (PermissionUtils.getTargetSdkVersion(target.getActivity()) < Build.VERSION_CODES.M && !PermissionUtils.hasSelfPermissions(target.getActivity(), PERMISSION_DIALARENA)) {
                    return;
                }

                if (PermissionUtils.verifyPermissions(grantResults) && PENDING_DIALARENA != null) {
                    PENDING_DIALARENA.grant();
                }

                PENDING_DIALARENA = null;
                break;
            default:
                break;
        }
    }

    private static final class DialArenaPermissionRequest implements GrantableRequest {
        /**
         * Weak, so a pending request does not keep a destroyed fragment in memory.
         */
        private final WeakReference<ArenaProfileFragment> weakTarget;
        private final String phone;

        private DialArenaPermissionRequest(ArenaProfileFragment target, String phone) {
            this.weakTarget = new WeakReference<>(target);
            this.phone = phone;
        }

        @Override
        public void proceed() {
            ArenaProfileFragment target = this.weakTarget.get();
            if (target != null) {
                target.requestPermissions(PERMISSION_DIALARENA, REQUEST_DIALARENA);
            }
        }

        @Override
        public void cancel() {

        }

        @Override
        public void grant() {
            ArenaProfileFragment target = this.weakTarget.get();
            if (target != null) {
                target.dialArena(this.phone);
            }
        }
    }
}
