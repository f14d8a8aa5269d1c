// Stand-in for an outside line-graph library that no registry serves under this name: the style
// of a series.
package com.a.a;

public class j {
    final int color;
    final int thickness;

    public j(int color, int thickness) {
        this.color = color;
        this.thickness = thickness;
    }
}
