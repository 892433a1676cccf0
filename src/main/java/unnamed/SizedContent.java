/*
 * Observer that also reports a count and the Result it comes from.
 */
package unnamed;

public interface SizedContent extends Observer {
    int getCount();

    Result getSource();
}
