/*
 * Static helpers shared across the program: string joining, hash steps, thread creation, argument
 * checks and exception factories. It also holds switch tables that map small integer codes to
 * names, and names back to codes. The tables number codes from 1. The strict ones throw on codes
 * outside their range, while the OrNull ones return the text "null". Tables with similar names
 * differ in numbering: code 2 is TIMEOUT in errorCodeName but EMPTY in errorKindOrNull.
 */
package unnamed;

public abstract class CommonUtils{

    /**
     * Ids 1 to 18 in order; copyFirstIds copies a prefix of this table.
     */
    public static final int[] DEFAULT_IDS = {1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15, 16, 17, 18};

    /**
     * Both hash steps add the value's hash to a and then multiply by b; with b = 31 they build a
     * hash one field at a time.
     */
    public static int combineFloatHash(float f, int a, int b) { return (Float.hashCode(f) + a) * b; }
    /**
     * Integer.hashCode(v) is v itself, so combineIntHash(5, 10, 31) is (5 + 10) * 31 = 465.
     */
    public static int combineIntHash(int value, int a, int b) { return (Integer.hashCode(value) + a) * b; }
    
    /**
     * The message goes to Errors.failStateVoid first. A new XposedServiceException without that
     * message is returned only if that call comes back.
     */
    public static XposedServiceException createChecked(String msg) { Errors.failStateVoid(msg); return new XposedServiceException(); }
    /**
     * Example: joinWithNumbers(3, 7, "a", "-") gives "a3-7", that is prefix, a, separator, b.
     */
    public static String joinWithNumbers(int a, int b, String p, String s) { return new StringBuilder(p).append(a).append(s).append(b).toString(); }
    public static String concat3(String a, String b, String c) { return new StringBuilder(a).append(b).append(c).toString(); }
    /**
     * The returned text is the whole builder, including anything sb held before the call.
     */
    public static String appendBoth(StringBuilder sb, String a, String b) { sb.append(a); sb.append(b); return sb.toString(); }
    /**
     * Returns the builder, not a String, so callers can keep appending.
     */
    public static StringBuilder concatFive(String a, String b, String c, String d, String e) { return new StringBuilder(a).append(b).append(c).append(d).append(e); }
    /**
     * b becomes the daemon flag. The thread is created but not started.
     */
    public static Thread newDaemonThread(Runnable r, String n, boolean b) { Thread t = new Thread(r, n); t.setDaemon(b); return t; }
    /**
     * Each value goes through ConfirmDialog.checkValue in argument order, a to e.
     */
    public static void checkAllPositive(int a, int b, int c, int d, int e) { ConfirmDialog.checkValue(a); ConfirmDialog.checkValue(b); ConfirmDialog.checkValue(c); ConfirmDialog.checkValue(d); ConfirmDialog.checkValue(e); }
    public static void appendSimpleName(Class clz, StringBuilder sb, String s) { sb.append(clz.getSimpleName()); sb.append(s); }
    /**
     * Returns quietly on null; any non-null object leads to Logger.fail.
     */
    public static void failIfNonNull(Object obj) { if (obj == null) return; Logger.fail(); }
    /**
     * Stores prefix plus the simple class name under key; prefix "err:" and an IOException give
     * "err:IOException".
     */
    public static void putErrorType(Throwable e, String prefix, StartupStatusMap map, String key) { map.put(key, prefix.concat(e.getClass().getSimpleName())); }

    /**
     * Codes 1 to 9. Any other code, 0 included, reaches throw null and so throws
     * NullPointerException.
     */
    public static String errorCodeName(int code) {
        switch(code) {
            case 1: return "HTTP";
            case 2: return "TIMEOUT";
            case 3: return "EMPTY";
            case 4: return "OVERLONG";
            case 5: return "FORMAT";
            case 6: return "TRANSPORT";
            case 7: return "PREPARE";
            case 8: return "INCOMPLETE";
            case 9: return "INPUT_TOO_LARGE";
            default: throw null;
        }
    }

    /**
     * Same names as replyTypeOrNull for 1 to 3, but any other code throws NullPointerException
     * instead of returning "null".
     */
    public static String replyTypeName(int code) {
        switch(code) {
            case 1: return "COMMENT";
            case 2: return "DM_REPLY";
            case 3: return "POST_REPLY";
            default: throw null;
        }
    }

    /**
     * The message goes to Preconditions.failIllegalArgument first. A new exception is returned
     * only if that call comes back.
     */
    public static XposedServiceException createVerified(String msg) { Preconditions.failIllegalArgument(msg); return new XposedServiceException(); }

    /**
     * Codes 1 to 8; any other code throws NullPointerException.
     */
    public static String submitStatusName(int code) {
        switch(code) {
            case 1: return "READY";
            case 2: return "DUPLICATE";
            case 3: return "DAILY_LIMIT";
            case 4: return "COOLDOWN";
            case 5: return "THREAD_LIMIT";
            case 6: return "MISSING_THREAD";
            case 7: return "FULL";
            case 8: return "STORAGE_FAILED";
            default: throw null;
        }
    }

    /** The ledger state code of a stored state name; the inverse of ledgerStateName. */
    public static int ledgerStateOf(String name) {
        // A null name throws NullPointerException at the switch. An unknown name throws
        // IllegalArgumentException directly, unlike parseLedgerState.
        switch (name) {
            case "SUBMITTED": return 1;
            case "CONFIRMED": return 2;
            case "REJECTED": return 3;
            case "UNCONFIRMED": return 4;
            default: throw new IllegalArgumentException("Ledger state");
        }
    }

    /** Same as ledgerStateName: the name a ledger record's status shows under. */
    public static String statusName(int code) {
        return ledgerStateName(code);
    }

    /** The ordinal of an enum held as an int (ordinal plus one, 0 for null); see IntEnums. */
    public static int ordinal(int value) {
        return IntEnums.ordinal(value);
    }

    /**
     * Codes 1 to 4, matching ledgerStateOf; any other code throws NullPointerException.
     */
    public static String ledgerStateName(int code) {
        switch(code) {
            case 1: return "SUBMITTED";
            case 2: return "CONFIRMED";
            case 3: return "REJECTED";
            case 4: return "UNCONFIRMED";
            default: throw null;
        }
    }

    /** The same as resultName. */
    public static String outcomeName(int code) {
        return resultName(code);
    }

    /** The zero-based position of an error kind (1 HTTP … 5 INCOMPLETE), for a switch over the kinds. */
    public static int kindIndex(int kind) {
        return kind - 1;
    }

    /**
     * Codes 1 to 6; any other code throws NullPointerException.
     */
    public static String resultName(int code) {
        switch(code) {
            case 1: return "SUCCESS";
            case 2: return "FAILED";
            case 3: return "SKIPPED";
            case 4: return "CANCELLED";
            case 5: return "TIMED_OUT";
            case 6: return "UNCONFIRMED";
            default: throw null;
        }
    }

    /**
     * Example: count 3 gives {1, 2, 3}. A count above 18 makes System.arraycopy throw
     * IndexOutOfBoundsException, and a negative count fails at new int[count] with
     * NegativeArraySizeException.
     */
    public static int[] copyFirstIds(int count) {
        int[] result = new int[count];
        System.arraycopy(DEFAULT_IDS, 0, result, 0, count);
        return result;
    }

    /**
     * 0 throws NullPointerException and 5 gives 4. Negative input is not checked and yields a
     * smaller negative number.
     */
    public static int toZeroBased(int from1Based) {
        if (from1Based == 0) throw null;
        return from1Based - 1;
    }

    /**
     * Unknown codes give the four-letter text "null", not a null reference, so the result can be
     * appended directly.
     */
    public static String replyTypeOrNull(int code) {
        switch(code) {
            case 1: return "COMMENT";
            case 2: return "DM_REPLY";
            case 3: return "POST_REPLY";
            default: return "null";
        }
    }

    /**
     * Numbering differs from errorCodeName: here 2 is EMPTY and 5 is INCOMPLETE.
     */
    public static String errorKindOrNull(int code) {
        switch(code) {
            case 1: return "HTTP";
            case 2: return "EMPTY";
            case 3: return "OVERLONG";
            case 4: return "FORMAT";
            case 5: return "INCOMPLETE";
            default: return "null";
        }
    }

    /**
     * Only 1 and 2 have names; anything else gives the text "null".
     */
    public static String mergeModeName(int code) {
        switch(code) {
            case 1: return "MERGE";
            case 2: return "REPLACE";
            default: return "null";
        }
    }

    /**
     * Unlike ledgerStateOf, an unknown name is passed with a prefix to Logger.illegalArgument, and
     * 0 comes back only if that call returns.
     */
    public static int parseLedgerState(String name) {
        if (name == null) throw new NullPointerException("Name is null");
        if (name.equals("SUBMITTED")) return 1;
        if (name.equals("CONFIRMED")) return 2;
        if (name.equals("REJECTED")) return 3;
        if (name.equals("UNCONFIRMED")) return 4;
        Logger.illegalArgument("No enum constant io.github.lorvelin.extension.automation.AutomationLedger.State.".concat(name));
        return 0;
    }

    /**
     * Codes 1 to 7 follow the order BOOLEAN to STRING_LIST. Unknown names are handled as in
     * parseLedgerState.
     */
    public static int parseFeatureKind(String name) {
        if (name == null) throw new NullPointerException("Name is null");
        if (name.equals("BOOLEAN")) return 1;
        if (name.equals("INT")) return 2;
        if (name.equals("LONG")) return 3;
        if (name.equals("FLOAT")) return 4;
        if (name.equals("DOUBLE")) return 5;
        if (name.equals("STRING")) return 6;
        if (name.equals("STRING_LIST")) return 7;
        Logger.illegalArgument("No enum constant io.github.lorvelin.FeatureOverrideValues.Kind.".concat(name));
        return 0;
    }

    /** The three parts joined in order. */
    public static String concat(String a, String b, String c) { return new StringBuilder(a).append(b).append(c).toString(); }

    /** The three parts joined in order; the first may be a builder still being filled. */
    public static String concat2(CharSequence a, String b, String c) { return new StringBuilder(a).append(b).append(c).toString(); }

    /** The colour long of a packed ARGB int (the sRGB colour in the high 32 bits). */
    public static long toColorLongHigh(int argb) { return ColorValue.toColorLongHigh(argb); }

    /** Appends the simple name of clz and then s, as a data class's toString starts. */
    public static void appendClassName(Class clz, StringBuilder sb, String s) { appendSimpleName(clz, sb, s); }

    /** One step of a field hash: (acc + hash of f) * prime. */
    public static int mixFloatHash(float f, int acc, int prime) { return (acc + Float.hashCode(f)) * prime; }

    /** Throws the exception of a failed result (a FailureWrapper); any other value passes. */
    public static void throwOnFailure(Object result) {
        ResultChecks.throwOnFailure(result);
    }
}
