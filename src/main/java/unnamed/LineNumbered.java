/*
 * Interface that adds a line-number accessor to DebugInfoItem.
 */
package unnamed;

public interface LineNumbered extends DebugInfoItem {
   int getLineNumber();
}
