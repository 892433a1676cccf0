/*
 * Source of a single current value; OffsetPainter reads its offset through it.
 */
package unnamed;

public interface Readable {
    Object getValue();
}
