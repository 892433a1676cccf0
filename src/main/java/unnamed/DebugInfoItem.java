package unnamed;

/**
 * An item of a method's debug info: its kind (3 start local, 5 end local, 6 restart local,
 * 7 prologue end, 8 epilogue begin, 9 set source file, 10 line number) and the code address, in
 * 16-bit units, it applies from.
 */
public interface DebugInfoItem {
    int getDebugItemType();

    int getCodeAddress();
}
