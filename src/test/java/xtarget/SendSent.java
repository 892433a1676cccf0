package xtarget;

/** X's "sent" result (xai.automation.host.SendSent): id the message or reply X created. */
public final class SendSent extends SendResult {
    public final String id;

    public SendSent(String id) {
        this.id = id;
    }
}
