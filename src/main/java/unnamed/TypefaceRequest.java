package unnamed;

import java.util.Objects;

/** The key of a typeface lookup: family, weight, style, synthesis and the resource loader's cache key. */
public final class TypefaceRequest {
    public final FontFamily fontFamily;
    public final FontWeight fontWeight;
    public final int fontStyle;
    public final int fontSynthesis;
    public final Object resourceLoaderCacheKey;

    public TypefaceRequest(FontFamily fontFamily, FontWeight fontWeight, int fontStyle, int fontSynthesis, Object resourceLoaderCacheKey) {
        this.fontFamily = fontFamily;
        this.fontWeight = fontWeight;
        this.fontStyle = fontStyle;
        this.fontSynthesis = fontSynthesis;
        this.resourceLoaderCacheKey = resourceLoaderCacheKey;
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof TypefaceRequest)) return false;
        TypefaceRequest o = (TypefaceRequest) other;
        return Objects.equals(fontFamily, o.fontFamily) && Objects.equals(fontWeight, o.fontWeight) && fontStyle == o.fontStyle && fontSynthesis == o.fontSynthesis && Objects.equals(resourceLoaderCacheKey, o.resourceLoaderCacheKey);
    }

    @Override
    public int hashCode() {
        return Objects.hash(fontFamily, fontWeight, fontStyle, fontSynthesis, resourceLoaderCacheKey);
    }

    @Override
    public String toString() {
        return "TypefaceRequest(fontFamily=" + fontFamily + ", fontWeight=" + fontWeight + ", fontStyle=" + fontStyle + ", fontSynthesis=" + fontSynthesis + ")";
    }
}
