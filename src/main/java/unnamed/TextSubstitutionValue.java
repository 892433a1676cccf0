/*
 * Value holder pairing an original AnnotatedText with a substitution, a flag for which one is
 * shown, and an optional layout cache. equals, hashCode and toString are based on all four fields.
 */
package unnamed;

public final class TextSubstitutionValue {
    public final AnnotatedText original;
    /**
     * substitution, the flag and the cache are mutable, so changing them after the object is
     * placed in a hash-based collection changes its hashCode.
     */
    public AnnotatedText substitution;
    public boolean isShowingSubstitution;
    public TextLayoutCache layoutCache;

    /**
     * A new value starts with the flag false and no layout cache.
     */
    public TextSubstitutionValue(AnnotatedText textValue, AnnotatedText textValue2) {
        this.original = textValue;
        this.substitution = textValue2;
        this.isShowingSubstitution = false;
        this.layoutCache = null;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof TextSubstitutionValue)) {
            return false;
        }
        TextSubstitutionValue textSubstitutionValue = (TextSubstitutionValue) obj;
        // original is compared with equals directly and must be non-null; the other three fields
        // use ObjectUtils.isEqual.
        return this.original.equals(textSubstitutionValue.original) && ObjectUtils.isEqual(this.substitution, textSubstitutionValue.substitution) && this.isShowingSubstitution == textSubstitutionValue.isShowingSubstitution && ObjectUtils.isEqual(this.layoutCache, textSubstitutionValue.layoutCache);
    }

    @Override
    public final int hashCode() {
        // Combines the fields with factor 31 in declaration order, calling hashCode on original
        // and substitution directly, so both must be non-null. A null layoutCache contributes 0.
        int hashCode = ((this.original.hashCode() * 31) + this.substitution.hashCode()) * 31;
        Object obj = this.layoutCache;
        return Format.combineHash(hashCode, 31, this.isShowingSubstitution) + (obj == null ? 0 : obj.hashCode());
    }

    @Override
    public final String toString() {
        AnnotatedText textValue = this.substitution;
        boolean showing = this.isShowingSubstitution;
        TextLayoutCache textLayoutCache = this.layoutCache;
        StringBuilder sb = new StringBuilder("TextSubstitutionValue(original=");
        sb.append(this.original);
        sb.append(", substitution=");
        sb.append(textValue);
        sb.append(", isShowingSubstitution=");
        sb.append(showing);
        sb.append(", layoutCache=");
        sb.append(textLayoutCache);
        sb.append(")");
        return sb.toString();
    }
}
