/*
 * A text annotation holding a URL string. It equals another only when the strings are equal and
 * hashes as the string does. A null url makes hashCode throw, and makes equals throw when compared
 * with a different UrlAnnotation.
 */
package unnamed;

public final class UrlAnnotation implements TextAnnotation {

    public final String url;

    public final boolean equals(Object object) {
        if (this != object) {
            if (object instanceof UrlAnnotation) {
                String otherUrl = ((UrlAnnotation)object).url;
                if (this.url.equals(otherUrl)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    public final int hashCode() {
        return this.url.hashCode();
    }

    public final String toString() {
        String str = this.url;
        return CommonUtils.concat3("UrlAnnotation(url=", str, ")");
    }

    public UrlAnnotation(String str) {
        super();
        this.url = str;
    }
}
