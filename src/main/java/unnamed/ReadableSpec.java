/*
 * Combines ContentSpec and SizedContent into one type, adding no members.
 */
package unnamed;

public interface ReadableSpec extends ContentSpec, SizedContent {}
