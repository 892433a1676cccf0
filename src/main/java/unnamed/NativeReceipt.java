package unnamed;

/** What X reported for a submitted reply; the order maps to ledger states 2, 3 and 4. */
public enum NativeReceipt {
    CONFIRMED,
    REJECTED,
    UNCONFIRMED
}
