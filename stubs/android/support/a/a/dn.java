// Stand-in for the shrunk support library's share-intent builder: it starts a chooser for an
// ACTION_SEND intent.
package android.support.a.a;

import android.app.Activity;
import android.content.Intent;

public class dn {
    final Activity activity;
    final Intent intent = new Intent(Intent.ACTION_SEND);
    CharSequence chooserTitle;

    dn(Activity activity) {
        this.activity = activity;
    }

    public static dn a(Activity activity) {
        return new dn(activity);
    }

    public dn a(String type) {
        intent.setType(type);
        return this;
    }

    public dn a(CharSequence title) {
        chooserTitle = title;
        return this;
    }

    public dn b(CharSequence text) {
        intent.putExtra(Intent.EXTRA_TEXT, text);
        return this;
    }

    public void c() {
        activity.startActivity(Intent.createChooser(intent, chooserTitle));
    }
}
