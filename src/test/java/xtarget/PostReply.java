package xtarget;

import com.x.models.timelines.items.l1;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** X's reply to a post (xai.automation.host.PostReply): reply(post, text, callback); X answers with the reply it created. */
public class PostReply {
    public static final List<String> sent = new CopyOnWriteArrayList<>();

    public static void reply(l1 post, String text, SendCallback callback) {
        sent.add(post.getId() + ": " + text);
        callback.invoke(new SendSent(String.valueOf(1000 + sent.size())));
    }
}
