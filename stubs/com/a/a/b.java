// Stand-in for an outside line-graph library that no registry serves under this name: the graph
// view. It keeps its series and an x viewport, and draws them with its title and labels.
package com.a.a;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public abstract class b extends View {
    final List<i> series = new ArrayList<>();
    final k style = new k();
    final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    String title;
    String[] verticalLabels = {}, horizontalLabels = {};
    double viewStart, viewSize;
    boolean scrollable;

    public b(Context context, String title) {
        super(context);
        this.title = title;
        paint.setTextSize(20);
    }

    public void a(i s) {
        series.add(s);
        s.view = this;
        invalidate();
    }

    // The viewport: the x range from start to start + size is shown.
    public void a(double start, double size) {
        viewStart = start;
        viewSize = size;
        invalidate();
    }

    public void setScrollable(boolean scrollable) {
        this.scrollable = scrollable;
    }

    public void setVerticalLabels(String[] labels) {
        verticalLabels = labels;
        invalidate();
    }

    public void setHorizontalLabels(String[] labels) {
        horizontalLabels = labels;
        invalidate();
    }

    public void setTitle(String title) {
        this.title = title;
        invalidate();
    }

    public k getGraphViewStyle() {
        return style;
    }

    // A series changed: a scrollable view moves its viewport so that it ends at lastX.
    void seriesChanged(double lastX, boolean scrollToEnd) {
        if (scrollToEnd && scrollable) viewStart = Math.max(0, lastX - viewSize);
        invalidate();
    }

    // Draws one series, given as x, y pairs in view coordinates, in its kind's way.
    abstract void drawSeries(Canvas canvas, float[] xy, Paint paint);

    @Override
    protected void onDraw(Canvas canvas) {
        float left = style.labelsWidth, width = getWidth() - left, height = getHeight();
        double minY = 0, maxY = 1;
        for (i s : series)
            for (e p : s.points) {
                minY = Math.min(minY, p.y);
                maxY = Math.max(maxY, p.y);
            }
        paint.setColor(Color.WHITE);
        canvas.drawText(title, left, paint.getTextSize(), paint);
        for (int n = 0; n < verticalLabels.length; n++)
            canvas.drawText(verticalLabels[n], 0, height * (n + 1) / verticalLabels.length, paint);
        for (int n = 0; n < horizontalLabels.length; n++)
            canvas.drawText(horizontalLabels[n], left + width * n / horizontalLabels.length, height, paint);
        canvas.clipRect(left, 0, left + width, height);
        for (i s : series) {
            float[] xy = new float[s.points.size() * 2];
            for (int n = 0; n < s.points.size(); n++) {
                e p = s.points.get(n);
                xy[2 * n] = left + (float) ((p.x - viewStart) / viewSize * width);
                xy[2 * n + 1] = height - (float) ((p.y - minY) / (maxY - minY) * height);
            }
            paint.setColor(s.style.color);
            paint.setStrokeWidth(s.style.thickness);
            drawSeries(canvas, xy, paint);
        }
    }
}
