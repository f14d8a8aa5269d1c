// Stand-in for an outside line-graph library that no registry serves under this name: the graph
// view's style.
package com.a.a;

public class k {
    int labelsWidth = 40;

    // The width, in pixels, kept left of the graph for the vertical labels.
    public void a(int width) {
        labelsWidth = width;
    }
}
