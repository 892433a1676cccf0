/*
 * Addressed item that stores a line number and always reports code 10; the first constructor
 * argument goes to the base class.
 */
package unnamed;

public final class LineNumberedException extends AddressedItem implements LineNumbered {
    public final int lineNumber;

    public LineNumberedException(int i, int lineNumber) {
        super(i);
        this.lineNumber = lineNumber;
    }

    @Override
    public final int getCode() {
        return 10;
    }

    @Override // unnamed.LineNumbered
    public final int getLineNumber() {
        return this.lineNumber;
    }
}
