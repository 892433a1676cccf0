package unnamed;

import java.util.Collections;
import java.util.List;

/**
 * One stored round of a chat: the user's prompt, the model's reply, the images sent (Attachment)
 * and the attachment text sent with the prompt.
 */
public final class Message {
    public final String prompt;
    public final String reply;
    public final List images;
    public final String context;

    public Message(String prompt, String reply, List images, String context) {
        this.prompt = prompt == null ? "" : prompt;
        this.reply = reply == null ? "" : reply;
        this.images = images == null ? Collections.emptyList() : Collections.unmodifiableList(images);
        this.context = context == null ? "" : context;
    }
}
