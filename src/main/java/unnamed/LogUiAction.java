/*
 * Result of a log-screen action, made of a success flag and a message and compared by value.
 */
package unnamed;

public final class LogUiAction {
    public final boolean success;
    public final String message;

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof LogUiAction)) {
            return false;
        }
        LogUiAction other = (LogUiAction) obj;
        if (this.success != other.success) {
            return false;
        }
        if (!ObjectUtils.equal(this.message, other.message)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Uses 1231 or 1237 for the flag, as Boolean.hashCode does. For message "a" (hash 97) with
        // success true, the result is 97 + 1231 * 31 = 38258.
        return this.message.hashCode() + ((this.success ? 1231 : 1237) * 31);
    }

    @Override
    public final String toString() {
        return "LogUiAction(success=" + this.success + ", message=" + this.message + ")";
    }

    public LogUiAction(String message, boolean success) {
        this.success = success;
        this.message = message;
    }
}
