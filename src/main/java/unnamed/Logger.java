package unnamed;

import java.io.IOException;
import java.util.NoSuchElementException;

/**
 * Throw helpers the build carried from its bundled libraries: each method builds the exception its
 * name says and throws it, so none of them returns normally.
 */
public final class Logger {
    private Logger() {
    }

    /** Throws {@link IllegalStateException} with the message (Kotlin's {@code error}). */
    public static void error(String message) {
        throw new IllegalStateException(message);
    }

    /** Throws {@link IllegalArgumentException} with the message (a failed requirement). */
    public static void fail(String message) {
        throw new IllegalArgumentException(message);
    }

    /** Throws {@link IllegalArgumentException} with the formatted message. */
    public static void fail(String format, Object[] args) {
        throw new IllegalArgumentException(String.format(format, args));
    }

    /** Throws {@link IllegalStateException} for a state that must not be reached. */
    public static void fail() {
        throw new IllegalStateException("Check failed.");
    }

    /** Throws {@link IOException} for malformed input read from a stream or file. */
    public static void warn(String message) {
        Logger.<RuntimeException>sneaky(new IOException(message));
    }

    /** Throws {@link IOException} for a failed file or stream operation. */
    public static void w(String message) {
        Logger.<RuntimeException>sneaky(new IOException(message));
    }

    /** Throws {@link IllegalArgumentException} with the message. */
    public static void j(String message) {
        throw new IllegalArgumentException(message);
    }

    /** Throws {@link IllegalArgumentException} with the message. */
    public static void invalidArgument(String message) {
        throw new IllegalArgumentException(message);
    }

    /** Throws {@link IllegalArgumentException} with the message. */
    public static void throwIllegalArgument(String message) {
        throw new IllegalArgumentException(message);
    }

    /** Throws {@link IllegalArgumentException} with the message. */
    public static void illegalArgument(String message) {
        throw new IllegalArgumentException(message);
    }

    /** Throws {@link IllegalArgumentException} with the message. */
    public static void failArgument(String message) {
        throw new IllegalArgumentException(message);
    }

    /** Throws {@link IllegalArgumentException} with a message meant for the user. */
    public static void showError(String message) {
        throw new IllegalArgumentException(message);
    }

    /** Throws {@link IllegalArgumentException} rejecting the user's choice. */
    public static void reject(String message) {
        throw new IllegalArgumentException(message);
    }

    /** Throws {@link IllegalArgumentException} for a lookup that has no answer. */
    public static void log(String message) {
        throw new IllegalArgumentException(message);
    }

    /** Throws {@link IllegalStateException} whose message is the prefix followed by the value. */
    public static void log(Object value, String prefix) {
        throw new IllegalStateException(prefix + value);
    }

    /** Throws a {@link RuntimeException} with the formatted message and the cause. */
    public static void log(Throwable cause, String format, Object[] args) {
        throw new RuntimeException(String.format(format, args), cause);
    }

    /** Throws a {@link RuntimeException} with the formatted message and the cause. */
    public static void logError(Throwable cause, String format, Object[] args) {
        throw new RuntimeException(String.format(format, args), cause);
    }

    /** Throws a {@link RuntimeException} with the formatted message and the cause. */
    public static void report(Throwable cause, String format, Object[] args) {
        throw new RuntimeException(String.format(format, args), cause);
    }

    /** Throws {@link IllegalStateException} whose message is the value's text. */
    public static void report(Object message) {
        throw new IllegalStateException(String.valueOf(message));
    }

    /** Throws {@link IllegalStateException} for a value that can't exist. */
    public static void report() {
        throw new IllegalStateException();
    }

    /** Throws {@link IllegalStateException} with the message. */
    public static void reportError(String message) {
        throw new IllegalStateException(message);
    }

    /** Throws {@link IllegalStateException} for an unexpected condition. */
    public static void reportUnexpected(String message) {
        throw new IllegalStateException(message);
    }

    /** Throws {@link UnsupportedOperationException}. */
    public static void reportUnsupported() {
        throw new UnsupportedOperationException();
    }

    /** Throws {@link IllegalArgumentException} with the formatted message. */
    public static void throwIllegalArgumentFormat(String format, Object[] args) {
        throw new IllegalArgumentException(String.format(format, args));
    }

    /** Throws {@link IllegalArgumentException} with the formatted message. */
    public static void failFormat(String format, Object[] args) {
        throw new IllegalArgumentException(String.format(format, args));
    }

    /** Throws {@link IllegalArgumentException} whose message joins the parts and the closing char. */
    public static void throwIllegalArgumentJoined(String a, String b, String c, String d, int closing) {
        throw new IllegalArgumentException(a + b + c + d + (char) closing);
    }

    /** Throws {@link IllegalStateException} with the message. */
    public static void illegalState(String message) {
        throw new IllegalStateException(message);
    }

    /** Throws {@link IllegalStateException} with the message. */
    public static void invalidState(String message) {
        throw new IllegalStateException(message);
    }

    /** Throws {@link IllegalStateException} with the message. */
    public static void failState(String message) {
        throw new IllegalStateException(message);
    }

    /** Throws {@link IllegalStateException} with the message (a failed check). */
    public static void failCheck(String message) {
        throw new IllegalStateException(message);
    }

    /** Throws {@link IllegalStateException} telling the user what is missing. */
    public static void info(String message) {
        throw new IllegalStateException(message);
    }

    /** Throws {@link IllegalStateException} with the message. */
    public static void fatal(String message) {
        throw new IllegalStateException(message);
    }

    /** Throws {@link IllegalStateException} with the message. */
    public static void s(String message) {
        throw new IllegalStateException(message);
    }

    /** Throws {@link IllegalStateException} for a value that may not be present here. */
    public static void p() {
        throw new IllegalStateException("Unexpected value");
    }

    /** Throws {@link IllegalStateException} for code that can't be reached. */
    public static void unreachable() {
        throw new IllegalStateException("Unreachable");
    }

    /** Throws {@link IllegalStateException} after a failed check that was expected to throw. */
    public static void dumpStack() {
        throw new IllegalStateException("Unreachable");
    }

    /** Throws {@link kotlin.NoWhenBranchMatchedException}: no branch matched the value. */
    public static void noMatch() {
        throw new kotlin.NoWhenBranchMatchedException();
    }

    /** Throws {@link kotlin.NoWhenBranchMatchedException}: no branch matched the value. */
    public static void noWhenBranchMatched() {
        throw new kotlin.NoWhenBranchMatchedException();
    }

    /** Throws {@link kotlin.NoWhenBranchMatchedException}: no branch matched the value. */
    public static void throwNoWhenBranch() {
        throw new kotlin.NoWhenBranchMatchedException();
    }

    /** Throws {@link kotlin.NoWhenBranchMatchedException}: no branch matched the value. */
    public static void unexpectedBranch() {
        throw new kotlin.NoWhenBranchMatchedException();
    }

    /** Throws {@link kotlin.NoWhenBranchMatchedException}: no branch matched the value. */
    public static void t() {
        throw new kotlin.NoWhenBranchMatchedException();
    }

    /** Throws {@link NoSuchElementException}. */
    public static void noSuchElement() {
        throw new NoSuchElementException();
    }

    /** Throws {@link NoSuchElementException}. */
    public static void throwNoSuchElement() {
        throw new NoSuchElementException();
    }

    /** Throws {@link IndexOutOfBoundsException} with the message. */
    public static void indexOutOfBounds(String message) {
        throw new IndexOutOfBoundsException(message);
    }

    /** Throws {@link IndexOutOfBoundsException} with the message. */
    public static void throwIndexOutOfBounds(String message) {
        throw new IndexOutOfBoundsException(message);
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> void sneaky(Throwable t) throws T {
        throw (T) t;
    }
}
