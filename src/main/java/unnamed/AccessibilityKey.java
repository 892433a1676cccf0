package unnamed;

public final class AccessibilityKey {

   public final String key;
   public final BiFunction2 options;
   public boolean enabled;

   public AccessibilityKey(String key) {
      this(key, new LruCache(22));
   }

   @Override
   public final String toString() {
      return RecordBase.concat("AccessibilityKey: ", this.key);
   }

   public AccessibilityKey(String key, BiFunction2 options) {
      this.key = key;
      this.options = options;
   }

   /**
    * The int argument is never read; this overload differs from the single-argument one only by
    * starting enabled.
    */
   public AccessibilityKey(String key, int i) {
      this(key);
      this.enabled = true;
   }

   public AccessibilityKey(String key, boolean enabled, BiFunction2 options) {
      this(key, options);
      this.enabled = enabled;
   }
}
