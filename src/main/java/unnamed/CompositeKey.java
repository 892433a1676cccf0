/*
 * Value key over seven fields: three non-null strings, a name that may be null, and three ints. It
 * has field-by-field equality, a matching 31-based hash and a "[a=..., ..., g=...]" text form
 * after the class name. The constructor also copies the values into read-only aliases. Those
 * aliases take no part in equals, hashCode or toString, so two keys compare on the seven primary
 * fields alone. Because equals and hashCode read the same fields, equal keys hash alike and can
 * serve as map or set keys.
 */
package unnamed;

import java.util.Objects;

public final class CompositeKey extends Format {
   public final String name;
   public final String type;
   public final String group;
   public final int major;
   public final String tag;
   public final int minor;
   public final int revision;
   /** The same values under the names the download sheet reads: the item's stable key (tag), display label (group), url (name), MIME type (type), item index (minor) and score (revision). */
   public final String groupKey;
   public final String id;
   public final String label;
   public final String source;
   public final String mimeType;
   public final int position;
   public final int quality;

   public CompositeKey(String name, String type, String group, int major, String tag, int minor, int revision) {
      this.name = name;
      this.type = type;
      this.group = group;
      this.major = major;
      this.tag = tag;
      this.minor = minor;
      this.revision = revision;
      // The aliases are filled only here, from the primary fields: groupKey and id mirror tag,
      // label mirrors group, source and mimeType both mirror type, position mirrors minor and
      // quality mirrors revision. major has no alias.
      this.groupKey = tag;
      this.id = tag;
      this.label = group;
      this.source = type;
      this.mimeType = type;
      this.position = minor;
      this.quality = revision;
   }

   @Override
   public boolean equals(Object object) {
      if (object instanceof CompositeKey) {
         CompositeKey other = (CompositeKey)object;
         // The int comparisons run first, so most mismatches return before any string work. name
         // goes through Objects.equals and may be null on either side. This key's type, group and
         // tag are dereferenced directly and must be non-null, or a NullPointerException is
         // thrown.
         if (this.major == other.major
            && this.minor == other.minor
            && this.revision == other.revision
            && Objects.equals(this.name, other.name)
            && this.type.equals(other.type)
            && this.group.equals(other.group)
            && this.tag.equals(other.tag)) {
            return true;
         }
      }

      return false;
   }

   @Override
   public int hashCode() {
      // Folds the fields in the order major, minor, revision, name, type, group, tag with
      // multiplier 31, wrapping silently on overflow. For example, major 1, minor 2 and revision 3
      // give ((1*31+2)*31+3)*31 = 31806 before the strings are mixed in.
      int result = ((this.major * 31 + this.minor) * 31 + this.revision) * 31;
      int withName = Format.hashNullable(this.name, result, 31);
      int withType = (this.type.hashCode() + withName) * 31;
      int withGroup = (this.group.hashCode() + withType) * 31;
      return this.tag.hashCode() + withGroup;
   }

   @Override
   public String toString() {
      Integer majorValue = this.major;
      Integer minorValue = this.minor;
      Integer revisionValue = this.revision;
      // Values go in constructor-parameter order, so each slot lines up with the name at the same
      // position in the list split below.
      Object[] values = new Object[7];
      int index = 0;
      values[0] = this.name;
      values[1] = this.type;
      values[2] = this.group;
      values[3] = majorValue;
      values[4] = this.tag;
      values[5] = minorValue;
      values[6] = revisionValue;
      String[] names;
      if ("a;b;c;d;e;f;g".length() == 0) {
         names = new String[0];
      } else {
         // Splitting gives seven one-letter names, one per value, and the loop pairs names[i] with
         // values[i]. Adding a field means extending both arrays together.
         names = "a;b;c;d;e;f;g".split(";");
      }

      Class<CompositeKey> type = CompositeKey.class;
      StringBuilder builder = new StringBuilder();
      ToStringHelper.appendClassName(type, builder, "[");
      for (; index < names.length; index++) {
         builder.append(names[index]);
         builder.append("=");
         builder.append(values[index]);
         // No separator follows the last pair, so the text ends like "f=2, g=3]".
         if (index != names.length - 1) {
            builder.append(", ");
         }
      }

      return builder.append("]").toString();
   }
}
