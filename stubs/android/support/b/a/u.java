// Stand-in for the shrunk support library's alert-dialog builder: it hands on to the platform's.
package android.support.b.a;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

public class u {
    final AlertDialog.Builder builder;

    public u(Context context) {
        builder = new AlertDialog.Builder(context);
    }

    public void a(CharSequence title) {
        builder.setTitle(title);
    }

    public void b(CharSequence message) {
        builder.setMessage(message);
    }

    public void a(int textId, DialogInterface.OnClickListener listener) {
        builder.setPositiveButton(textId, listener);
    }

    public void a(DialogInterface.OnDismissListener listener) {
        builder.setOnDismissListener(listener);
    }

    public void c() {
        builder.show();
    }
}
