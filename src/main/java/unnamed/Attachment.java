package unnamed;

import java.util.Base64;

/** An image sent to a model or kept in a chat history (compressed for sending): its media type and base64 data. */
public final class Attachment {
    public final String mediaType;
    public final String base64Data;
    /** The same as base64Data. */
    public final String data;
    /** Size of the decoded image in bytes. */
    public final int byteSize;

    public Attachment(String mediaType, byte[] bytes) {
        this.mediaType = mediaType;
        this.base64Data = Base64.getEncoder().encodeToString(bytes);
        this.data = this.base64Data;
        this.byteSize = bytes.length;
    }

    /** The image as a data URL. */
    @Override
    public String toString() {
        return "data:" + mediaType + ";base64," + base64Data;
    }
}
