// Stand-in for an outside line-graph library that no registry serves under this name: a data
// series, its points in the order they were added.
package com.a.a;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class i {
    final j style;
    final List<e> points;
    b view;

    public i(String description, j style, e[] data) {
        this.style = style;
        points = new ArrayList<>(Arrays.asList(data));
    }

    // Appends a point, drops the oldest beyond maxDataCount, and redraws the view.
    public void a(e point, boolean scrollToEnd, int maxDataCount) {
        points.add(point);
        while (points.size() > maxDataCount) points.remove(0);
        if (view != null) view.seriesChanged(point.x, scrollToEnd);
    }
}
