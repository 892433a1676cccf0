package xtarget;

import java.util.ArrayList;
import java.util.List;

/**
 * X's DM conversation (xai.automation.host.DmConversation): send(text, callback), which X
 * confirms, and the live delivery of a message (thread, message, sender id, sender handle, text,
 * sent at, outgoing).
 */
public class DmConversation {
    public final List<String> sent = new ArrayList<>();

    public void send(String text, SendCallback callback) {
        sent.add(text);
        callback.invoke(new SendSent(String.valueOf(2000 + sent.size())));
    }

    public void deliver(String thread, String message, String sender, String handle, String text, long at, boolean outgoing) {
    }
}
