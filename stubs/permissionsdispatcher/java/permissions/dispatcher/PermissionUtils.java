/*
 * Stand-in for permissions.dispatcher.PermissionUtils of PermissionsDispatcher 2.x (the runtime
 * helper that the three committed *PermissionsDispatcher.java files call), which no registry
 * serves; the served 4.x lacks getTargetSdkVersion and is androidx-based. Written for this
 * project; not the PermissionsDispatcher library. The annotations and GrantableRequest come from
 * the served permissionsdispatcher-annotation jar.
 */
package permissions.dispatcher;

import android.content.Context;
import android.content.pm.PackageManager;
import android.support.v4.content.ContextCompat;

/**
 * Permission checks used by the generated dispatchers.
 */
public final class PermissionUtils {

    private PermissionUtils() {
    }

    /**
     * True when every permission given is granted to the app (true for none given).
     */
    public static boolean hasSelfPermissions(Context context, String... permissions) {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /**
     * The target SDK version that the app declares in its manifest.
     */
    public static int getTargetSdkVersion(Context context) {
        return context.getApplicationInfo().targetSdkVersion;
    }

    /**
     * True when there is at least one result and all of them are PERMISSION_GRANTED; a cancelled
     * request comes back with no results and counts as denied.
     */
    public static boolean verifyPermissions(int... grantResults) {
        if (grantResults == null || grantResults.length == 0) {
            return false;
        }
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }
}
