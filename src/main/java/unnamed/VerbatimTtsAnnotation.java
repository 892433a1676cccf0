package unnamed;

public final class VerbatimTtsAnnotation implements TextAnnotation {
    public final String verbatim;

    public VerbatimTtsAnnotation(String str) {
        this.verbatim = str;
    }

    /**
     * Equality and hash depend only on the verbatim text. A null text makes equals and hashCode
     * throw.
     */
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj instanceof VerbatimTtsAnnotation) {
            return this.verbatim.equals(((VerbatimTtsAnnotation) obj).verbatim);
        }
        return false;
    }

    public final int hashCode() {
        return this.verbatim.hashCode();
    }

    public final String toString() {
        return CommonUtils.concat3("VerbatimTtsAnnotation(verbatim=", this.verbatim, ")");
    }
}
