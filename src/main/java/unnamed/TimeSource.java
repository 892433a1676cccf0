/*
 * Single-method interface for anything that can supply a long timestamp on request.
 */
package unnamed;

public interface TimeSource {
    public long getTimestamp();
}
