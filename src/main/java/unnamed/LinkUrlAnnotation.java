/*
 * Link annotation carrying a URL and an optional style. Equality and hashing use both fields; url
 * must be non-null, because equals and hashCode call methods on it.
 */
package unnamed;

public final class LinkUrlAnnotation extends BaseActionHolder {
    public final String url;
    public final FourTuple style;

    public LinkUrlAnnotation(String url, FourTuple style) {
        this.url = url;
        this.style = style;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o instanceof LinkUrlAnnotation) {
            LinkUrlAnnotation other = (LinkUrlAnnotation) o;
            String otherUrl = other.url;
            if (this.url.equals(otherUrl)) {
                 if (ObjectUtils.equal((Object) this.style, (Object) other.style)) {
                     return true;
                 }
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Gives (31 * urlHash + styleHash) * 31, with a null style counting as 0, which keeps it
        // consistent with equals.
        int hash = this.url.hashCode() * 31;
        FourTuple s = this.style;
        int styleHash = s != null ? s.hashCode() : 0;
        return (hash + styleHash) * 31;
    }

    @Override
    public final String toString() {
        // Only the URL is printed; two annotations that differ only in style print the same.
        return CommonUtils.concat3("LinkAnnotation.Url(url=", this.url, ")");
    }
}
