package unnamed;

/** A chat round as the chat screen shows it: the user's text, the reply and what was attached. */
public final class VisibleTurn {
    public final int imageCount;
    public final String userText;
    public final String reply;
    /** Attachment text was sent with the prompt. */
    public final boolean hasFileText;

    public VisibleTurn(int imageCount, String userText, String reply, boolean hasFileText) {
        this.imageCount = imageCount;
        this.userText = userText;
        this.reply = reply;
        this.hasFileText = hasFileText;
    }
}
