package unnamed;

/**
 * An encoded value held in memory rather than read from the dex buffer: safe to keep after the
 * file is closed, and compared by content like any other encoded value.
 */
public interface Orderable extends Ranked {
}
