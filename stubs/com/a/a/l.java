// Stand-in for an outside line-graph library that no registry serves under this name: the graph
// view that draws each series as a line through its points.
package com.a.a;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;

public class l extends b {
    public l(Context context, String title) {
        super(context, title);
    }

    @Override
    void drawSeries(Canvas canvas, float[] xy, Paint paint) {
        for (int n = 2; n < xy.length; n += 2)
            canvas.drawLine(xy[n - 2], xy[n - 1], xy[n], xy[n + 1], paint);
    }
}
