// Stand-in for the Google Play Billing library (internal path type).
package paths;

public final class PathSegment {
    public String name;

    @Override
    public String toString() {
        return name;
    }
}
