/*
 * Immutable description of one automated reply: ids, texts, a delay, flags, a precondition and a
 * payload. Both constructors turn every null string into the empty string, so no string field is
 * ever null. The shorter constructor leaves label empty, isRetryable false and reason empty.
 * buildKey derives an identity from parent id, reply mode and target id only.
 */
package unnamed;

import java.util.function.BooleanSupplier;

public final class AutomationReply {
   public AutomationReply(int replyMode, String parentId, String targetId, String subject, String title, String summary, long delayMillis, boolean isEnabled, String tagValue, BooleanSupplier precondition, Object payload) {
      // Label is passed as null here and becomes "" in the full constructor. Reason is passed as
      // "".
      this(replyMode, parentId, targetId, subject, title, summary, null, delayMillis, isEnabled, false, tagValue, precondition, payload, "");
   }

   public AutomationReply(int replyMode, String parentId, String targetId, String subject, String title, String summary, String label, long delayMillis, boolean isEnabled, boolean isRetryable, String tagValue, BooleanSupplier precondition, Object payload, String reason) {
      // Reason starts from this empty default and takes the argument only when it is non-null.
      String fallback = "";
      this.replyMode = replyMode;
      if (parentId == null) {
         parentId = "";
      }

      this.parentId = parentId;
      if (targetId == null) {
         targetId = "";
      }

      this.targetId = targetId;
      if (subject == null) {
         subject = "";
      }

      this.subject = subject;
      if (title == null) {
         title = "";
      }

      this.title = title;
      if (summary == null) {
         summary = "";
      }

      this.summary = summary;
      if (label == null) {
         label = "";
      }

      this.label = label;
      this.delayMillis = delayMillis;
      this.isEnabled = isEnabled;
      this.isRetryable = isRetryable;
      if (tagValue == null) {
         tagValue = "";
      }

      this.tagValue = tagValue;
      this.precondition = precondition;
      this.payload = payload;
      if (reason != null) {
         fallback = reason;
      }

      this.reason = fallback;
   }

   public final String buildKey() {
      StringBuilder builder = new StringBuilder();
      builder.append(this.parentId);
      builder.append(":");
      String mode;
      // Only mode 2 counts as a direct reply; any other mode, 1 and 3 included, is keyed as
      // public_reply.
      if (this.replyMode == 2) {
         mode = "direct_reply";
      } else {
         mode = "public_reply";
      }

      builder.append(mode);
      builder.append(":");
      builder.append(this.targetId);
      // Example: parentId "p", mode 2 and targetId "t" hash the text "p:direct_reply:t". Texts,
      // delay and flags play no part, so replies differing only in those share a key.
      return AutomationConfig.sha256Hex(builder.toString());
   }

   public final long delayMillis;
   public final boolean isEnabled;
   public final boolean isRetryable;
   public final String label;
   public final String parentId;
   public final int replyMode;
   public final String subject;
   public final String summary;
   public final String tagValue;
   public final String targetId;
   public final String title;
   public final BooleanSupplier precondition;
   public final Object payload;
   public final String reason;
}
