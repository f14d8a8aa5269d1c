// Stand-in for an outside line-graph library that no registry serves under this name: a point.
package com.a.a;

public class e {
    final double x, y;

    public e(double x, double y) {
        this.x = x;
        this.y = y;
    }
}
