/*
 * Named constant that passes its name and ordinal unchanged to NamedBase.
 */
package unnamed;

public final class NamedTag extends NamedBase {
   public NamedTag(String name, int ordinal) {
      super(name, ordinal);
   }
}
