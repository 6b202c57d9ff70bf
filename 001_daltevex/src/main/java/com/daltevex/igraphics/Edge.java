/*
 * Node of a singly linked list of edges that holds an int upper, a float intersect, a float
 * dPerScan and the next node. toString walks from this node to the end of the list, printing
 * intersect and upper for each node and separating the nodes with commas.
 */
package com.daltevex.igraphics;

public class Edge {
    public int upper;
    public float intersect;
    public float dPerScan;
    public Edge next;

    @Override
    public String toString() {
        StringBuilder buf = new StringBuilder();
        for (Edge e = this; e != null; e = e.next) {
            if (e != this) {
                buf.append(", ");
            }

            buf.append("xI:");
            buf.append(e.intersect);
            buf.append(" yU:");
            buf.append(e.upper);
        }

        return buf.toString();
    }
}
