/*
 * Immutable holder for one BiActionHandler, set when the object is built.
 */
package unnamed;

public final class SourceHolder {
    public final BiActionHandler source;

    public SourceHolder(BiActionHandler source) {
        this.source = source;
    }
}
