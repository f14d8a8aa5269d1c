// Stand-in for the shrunk support library's permission helpers: they hand on to the platform.
package android.support.a.a;

import android.app.Activity;

public class a {
    public static boolean a(Activity activity, String permission) {
        return activity.shouldShowRequestPermissionRationale(permission);
    }

    public static void a(Activity activity, String[] permissions, int requestCode) {
        activity.requestPermissions(permissions, requestCode);
    }
}
