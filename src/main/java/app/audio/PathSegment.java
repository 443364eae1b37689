/*
 * Pairs a breadcrumb label with the directory path that a tap on it loads.
 */
package app.audio;

public class PathSegment {
    public PathSegment(String name,String path) {
        this.name = name;
        this.path = path;
    }

    public String name;
    public String path;
}
