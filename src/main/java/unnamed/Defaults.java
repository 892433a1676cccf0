package unnamed;

public abstract class Defaults {
   /** An empty map of restored saved-state values (nothing restored). */
   public static final java.util.Map EMPTY = java.util.Collections.emptyMap();

   /**
    * A single static instance, so every reader shares this same key.
    */
   public static final LocalValue CHUNK_CACHE = new LocalValue(new DefaultLocalProvider(16));

   /** The coroutine context key of the animation duration scale (a MotionScale element). */
   public static final ContextElementKey motionScaleKey = new ContextElementKey() {
   };

   /** The arrangement of a column of labelled blocks: an 8 dp gap between children, packed at the top. */
   public static final SpacedAlignedArrangement SPACING = new SpacedAlignedArrangement(8.0F, new RowAlignment(0));

   /** The cookie store of HTTP clients that keep no cookies: it accepts none and sends none. */
   public static final java.net.CookieHandler cookieJar = new java.net.CookieManager(null, java.net.CookiePolicy.ACCEPT_NONE);
}
