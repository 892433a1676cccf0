package unnamed;

import java.util.Objects;

/**
 * One candidate a discovery rule matched in the host's dex: the class descriptor and, for a
 * member rule, the member's name and descriptor. Candidates are equal when all three are.
 */
public final class MatchResult {
    public final String className;
    /** The member name, or null for a class rule. */
    public final String memberName;
    /** The member's type or prototype descriptor, or null for a class rule. */
    public final String descriptor;

    public MatchResult(String className, String memberName, String descriptor) {
        this.className = className;
        this.memberName = memberName;
        this.descriptor = descriptor;
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof MatchResult)) {
            return false;
        }
        MatchResult that = (MatchResult) other;
        return className.equals(that.className) && Objects.equals(memberName, that.memberName)
                && Objects.equals(descriptor, that.descriptor);
    }

    @Override
    public int hashCode() {
        return Objects.hash(className, memberName, descriptor);
    }

    @Override
    public String toString() {
        return memberName == null ? className : className + "->" + memberName + descriptor;
    }
}
