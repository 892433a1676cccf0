package unnamed;

/** One destination in a navigation history (NavigationHistory): the route that identifies it. */
public final class NavigationEntry {
    public final String route;

    public NavigationEntry(String route) {
        this.route = route == null ? "" : route;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof NavigationEntry && route.equals(((NavigationEntry) other).route);
    }

    @Override
    public int hashCode() {
        return route.hashCode();
    }

    @Override
    public String toString() {
        return "NavigationEntry(" + route + ")";
    }
}
