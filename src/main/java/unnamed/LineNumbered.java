package unnamed;

/**
 * A flow that also reports a line number.
 */
public interface LineNumbered extends Flow2 {
   int getLineNumber();
}
