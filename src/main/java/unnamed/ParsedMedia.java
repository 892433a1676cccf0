package unnamed;

/**
 * One media file of a third-party download plan: its url, the file name to save it under, its
 * mime type, the response field it came from, its position in that field and its overall ordinal
 * (from 1).
 */
public final class ParsedMedia {
    public final String url;
    public final String fileName;
    public final String mimeType;
    public final String fieldKey;
    public final int linkIndex;
    public final int index;

    public ParsedMedia(String url, String fileName, String mimeType, String fieldKey, int linkIndex, int index) {
        this.url = url;
        this.fileName = fileName;
        this.mimeType = mimeType;
        this.fieldKey = fieldKey;
        this.linkIndex = linkIndex;
        this.index = index;
    }
}
