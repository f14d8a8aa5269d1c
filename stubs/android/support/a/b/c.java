// Stand-in for the shrunk support library's permission check: it hands on to the platform.
package android.support.a.b;

import android.content.Context;
import android.os.Process;

public class c {
    public static int a(Context context, String permission) {
        return context.checkPermission(permission, Process.myPid(), Process.myUid());
    }
}
