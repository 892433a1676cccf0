package unnamed;

/** Finishes a text in a builder: appends the two parts and returns the whole. */
public final class BuilderConcat {
    private BuilderConcat() {
    }

    public static String appendAndBuild(StringBuilder builder, String first, String second) {
        builder.append(first);
        builder.append(second);
        return builder.toString();
    }
}
