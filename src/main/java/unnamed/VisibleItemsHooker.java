package unnamed;

import io.github.libxposed.api.XposedInterface;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Hook on the host timeline's event handler (com.x.urt.y.l): after the host handled a
 * visible-items event (r1), every post that became visible while the host is in front with focus
 * is recorded once in the local analytics store (post id, media type, author, hashtags, whether
 * it is promoted (its ad info is set), video length, every post of a module). Items are taken from the event, or looked up by key in the
 * timeline's current state (y.G → b2.b) when the event carries only keys.
 */
public final class VisibleItemsHooker implements XposedInterface.Hooker {
    private static final Pattern HASHTAG = Pattern.compile("#([\\p{L}\\p{N}_]{1,100})");
    /** Posts recorded lately, so one that stays on screen is counted once. */
    private final Map recent = new LinkedHashMap(256, 0.75f, true) {
        @Override
        protected boolean removeEldestEntry(Map.Entry eldest) {
            return size() > 512;
        }
    };

    public final Class r1Class;
    public final ForegroundTracker tracker;
    public final Method stateValue;
    public final Field stateField;
    public final Class b2Class;
    public final Field b2Items;
    public final Field r1Items;
    public final Class i0Class;
    public final Field i0Item;
    public final Field i0Key;
    public final Class b1Class;
    public final Field b1Items;
    public final Field e1Post;
    public final Class postClass;
    public final Method postC;
    public final Method postM;
    public final Field idValue;
    public final Method postId;
    public final Method postH;
    public final Class userClass;
    public final Method userId;
    public final Method userName;
    public final Method postText;
    public final Method postMedia;
    public final Class videoClass;
    public final Field videoDuration;
    public final Class photoClass;
    public final Class gifClass;
    public final Field postAd;

    public VisibleItemsHooker(Class r1Class, ForegroundTracker tracker, Method stateValue, Field stateField, Class b2Class, Field b2Items, Field r1Items, Class i0Class, Field i0Item, Field i0Key, Class b1Class, Field b1Items, Field e1Post, Class postClass, Method postC, Method postM, Field idValue, Method postId, Method postH, Class userClass, Method userId, Method userName, Method postText, Method postMedia, Class videoClass, Field videoDuration, Class photoClass, Class gifClass, Field postAd) {
        this.r1Class = r1Class;
        this.tracker = tracker;
        this.stateValue = stateValue;
        this.stateField = stateField;
        this.b2Class = b2Class;
        this.b2Items = b2Items;
        this.r1Items = r1Items;
        this.i0Class = i0Class;
        this.i0Item = i0Item;
        this.i0Key = i0Key;
        this.b1Class = b1Class;
        this.b1Items = b1Items;
        this.e1Post = e1Post;
        this.postClass = postClass;
        this.postC = postC;
        this.postM = postM;
        this.idValue = idValue;
        this.postId = postId;
        this.postH = postH;
        this.userClass = userClass;
        this.userId = userId;
        this.userName = userName;
        this.postText = postText;
        this.postMedia = postMedia;
        this.videoClass = videoClass;
        this.videoDuration = videoDuration;
        this.photoClass = photoClass;
        this.gifClass = gifClass;
        this.postAd = postAd;
    }

    @Override
    public final Object intercept(XposedInterface.Chain chain) throws Throwable {
        Object result = chain.proceed();
        Object event = chain.getArgs().isEmpty() ? null : chain.getArg(0);
        // Only visible-items events while the host is in front count; preloaded items do not.
        if (!r1Class.isInstance(event) || !tracker.isForeground()) {
            return result;
        }
        LocalAnalysisStore store = LocalAnalysisStore.instance;
        if (store == null || !store.isCollecting()) {
            return result;
        }
        try {
            Object visible = r1Items.get(event);
            for (Object element : elements(visible)) {
                ArrayList posts = new ArrayList();
                resolve(element, chain.getThisObject(), posts, 0);
                for (Object post : posts) {
                    record(store, post);
                }
            }
        } catch (ReflectiveOperationException | RuntimeException e) {
            ErrorReporter.report("local_analytics", "visible_items", e);
        }
        return result;
    }

    private static Collection elements(Object value) {
        if (value instanceof Collection) {
            return new ArrayList((Collection) value);
        }
        if (value instanceof Object[]) {
            ArrayList list = new ArrayList();
            for (Object item : (Object[]) value) {
                list.add(item);
            }
            return list;
        }
        ArrayList single = new ArrayList();
        if (value != null) {
            single.add(value);
        }
        return single;
    }

    /** Adds the posts of a visible element to posts: unwraps i0, b1 (each of its items) and e1 items; a bare key is looked up in the state. */
    private void resolve(Object element, Object timeline, List posts, int depth) throws ReflectiveOperationException {
        Object item = element;
        if (depth == 0 && !i0Class.isInstance(item) && !b1Class.isInstance(item) && !postClass.isInstance(item)
                && !e1Post.getDeclaringClass().isInstance(item)) {
            item = lookup(element, timeline);
        }
        if (item == null || depth >= 4) {
            return;
        }
        if (postClass.isInstance(item)) {
            posts.add(item);
        } else if (i0Class.isInstance(item)) {
            resolve(i0Item.get(item), timeline, posts, depth + 1);
        } else if (b1Class.isInstance(item)) {
            for (Object inner : elements(b1Items.get(item))) {
                resolve(inner, timeline, posts, depth + 1);
            }
        } else if (e1Post.getDeclaringClass().isInstance(item)) {
            resolve(e1Post.get(item), timeline, posts, depth + 1);
        }
    }

    /** The i0 item of the timeline's current state whose key equals key, or null. */
    private Object lookup(Object key, Object timeline) throws ReflectiveOperationException {
        if (key == null || timeline == null) {
            return null;
        }
        Object holder = stateField.get(timeline);
        Object state = holder == null ? null : stateValue.invoke(holder);
        if (!b2Class.isInstance(state)) {
            return null;
        }
        for (Object item : elements(b2Items.get(state))) {
            if (i0Class.isInstance(item) && key.equals(i0Key.get(item))) {
                return item;
            }
        }
        return null;
    }

    private void record(LocalAnalysisStore store, Object post) throws ReflectiveOperationException {
        Object id = postId.invoke(post);
        if (id == null) {
            return;
        }
        String work = String.valueOf(idValue.getDeclaringClass().isInstance(id) ? idValue.get(id) : id);
        synchronized (recent) {
            if (recent.put(work, Boolean.TRUE) != null) {
                return;
            }
        }
        Object user = null;
        for (Method candidate : new Method[]{postC, postH, postM}) {
            if (candidate.getParameterCount() == 0) {
                Object value = candidate.invoke(post);
                if (userClass.isInstance(value)) {
                    user = value;
                    break;
                }
            }
        }
        String authorId = user == null ? "" : String.valueOf(userId.invoke(user));
        Object name = user == null ? null : userName.invoke(user);
        String authorName = name == null ? "" : name.toString();
        Object text = postText.invoke(post);
        ArrayList topics = new ArrayList();
        if (text != null) {
            Matcher matcher = HASHTAG.matcher(text.toString());
            while (matcher.find() && topics.size() < 32) {
                topics.add(matcher.group(1));
            }
        }
        boolean isAd = postAd.get(post) != null;
        String type = "text";
        long duration = 0L;
        for (Object media : elements(postMedia.invoke(post))) {
            if (videoClass.isInstance(media)) {
                Object length = videoDuration.get(media);
                duration = length instanceof Number ? ((Number) length).longValue() : 0L;
                // Videos of a minute or longer count as long videos.
                type = duration >= 60000L ? "long_video" : "short_video";
                break;
            }
            if (gifClass.isInstance(media)) {
                type = "gif";
            } else if (photoClass.isInstance(media) && "text".equals(type)) {
                type = "image";
            }
        }
        store.recordObservation(store.generation, work, type, authorId, authorName, topics, isAd, duration);
    }
}
