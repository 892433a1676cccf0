/*
 * Holds a name string with an options handler and an enabled flag, and compares and hashes by the
 * name alone. The constructors chain so that every path sets both key and options; the forms that
 * take only a name supply an LruCache of 22 as the options.
 */
package unnamed;

public final class AccessibilityKey {

   public final String key;
   public final BiActionHandler options;
   public boolean enabled;

   public AccessibilityKey(String key) {
      this(key, new LruCache(22));
   }

   /** Keys are equal by name, so a key made again under the same name finds the same property. */
   @Override
   public final boolean equals(Object other) {
      return other instanceof AccessibilityKey && this.key.equals(((AccessibilityKey) other).key);
   }

   @Override
   public final int hashCode() {
      return this.key.hashCode();
   }

   @Override
   public final String toString() {
      return Format.concat("AccessibilityKey: ", this.key);
   }

   public AccessibilityKey(String key, BiActionHandler options) {
      this.key = key;
      this.options = options;
   }

   /**
    * The int argument is not read; this form differs from the one-name form only in starting
    * enabled.
    */
   public AccessibilityKey(String key, int i) {
      this(key);
      this.enabled = true;
   }

   public AccessibilityKey(String key, boolean enabled, BiActionHandler options) {
      this(key, options);
      this.enabled = enabled;
   }
}
