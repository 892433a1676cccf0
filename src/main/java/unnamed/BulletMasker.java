package unnamed;

public final class BulletMasker implements Masker {
    public static final char BULLET = 8226;

    // Replaces every character with a bullet.
    @Override // unnamed.Masker
    public final TransformedText mask(AnnotatedText styledText) {
        // Output length equals input length and positions map one to one.
        return new TransformedText(new AnnotatedText(StringSearch2.repeat(String.valueOf(BULLET), styledText.text.length())), OffsetMapping.IDENTITY);
    }

    /**
     * All instances behave alike, so equality is by type only.
     */
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        return obj instanceof BulletMasker;
    }

    public final int hashCode() {
        return Character.hashCode(BULLET);
    }
}
