package unnamed;

/** Tags modifiers for tests: the tag becomes the node's TestTag semantics property. */
public final class TestTags {
    private TestTags() {
    }

    public static Modifier withTestTag(Modifier modifier, String tag) {
        return modifier.then(new TaggedElement(tag));
    }
}
