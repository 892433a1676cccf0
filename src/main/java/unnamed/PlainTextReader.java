/*
 * Parses a server-sent-event stream whose events carry JSON, one line at a time, and returns the
 * final text when the completed event arrives. processLine collects "data" and "event" fields and,
 * on a blank line, passes the gathered event to finishEvent, which parses it as JSON. Delta events
 * add their text to textBuffer, and the completed event yields the full text, falling back to
 * those deltas. A null from either method means the caller should keep feeding lines. Every
 * failure is a StreamException carrying a kind code and the buffered text length, and limits on
 * event size, event count and total text keep memory bounded.
 */
package unnamed;

import java.io.IOException;
import java.net.SocketTimeoutException;
import java.util.concurrent.CancellationException;

import org.json.JSONArray;
import org.json.JSONObject;

public final class PlainTextReader {
   public final HookInstaller outputBuilder;
   public final InputStream2 eventDecoder;
   public final Listener listener;
   public final int maxChars;
   public final StringBuilder eventData;
   public final StringBuilder textBuffer;
   public String eventType;
   public boolean textStarted;
   /**
    * Counts only non-empty events, so blank separators do not use up the 65536-event limit.
    */
   public int frameCount;

   public PlainTextReader(java.io.InputStream source, int maxChars, HookInstaller outputBuilder, Listener listener) {
      this.eventData = new StringBuilder();
      this.textBuffer = new StringBuilder();
      this.eventType = "";
      this.maxChars = maxChars;
      this.outputBuilder = outputBuilder;
      this.listener = listener;
      this.eventDecoder = new InputStream2(source, outputBuilder, 1);
   }

   public void appendChecked(StringBuilder sb, String text) throws StreamException {
      // Comparing the text length against the remaining room, instead of summing the two lengths,
      // avoids int overflow; with maxChars 10, 8 chars buffered and 3 new, 3 > 2, so it throws
      // kind 3 with 11 as the length.
      if (text.length() > maxChars - sb.length()) {
         throw new StreamException(3, sb.length() + text.length());
      } else {
         sb.append(text);
      }
   }

   public String extractOutputText(JSONObject obj) throws StreamException {
      Object direct = obj.opt("output_text");
      // A non-empty top-level string wins; otherwise the text parts nested under message items are
      // joined in order.
      if ((direct instanceof String) && !((String)direct).isEmpty()) {
         StringBuilder sb = new StringBuilder();
         this.appendChecked(sb, (String)direct);
         return sb.toString();
      } else {
         // Each call starts a fresh builder, so maxChars limits this result on its own, separately
         // from textBuffer.
         StringBuilder sb = new StringBuilder();
         JSONArray output = obj.optJSONArray("output");
         if (output != null) {
            for(int i = 0; i < output.length(); ++i) {
               JSONObject item = output.optJSONObject(i);
               if (item != null && "message".equals(item.opt("type"))) {
                  JSONArray content = item.optJSONArray("content");
                  if (content != null) {
                     for(int j = 0; j < content.length(); ++j) {
                        JSONObject part = content.optJSONObject(j);
                        if (part != null && "output_text".equals(part.opt("type"))) {
                           Object textValue = part.opt("text");
                           if (!(textValue instanceof String)) {
                              throw this.error(4);
                           }

                           this.appendChecked(sb, (String)textValue);
                        }
                     }
                  }
               }
            }
         }

         return sb.toString();
      }
   }

   public void trace(String state, int buffered) {
      try {
         // Failures in the listener are swallowed so that tracing cannot break the stream.
         this.listener.accept((new StringBuilder()).append("transport=stream stage=").append(state).append(" bytes=").append(this.eventDecoder.bytesRead).append(" frames=").append(this.frameCount).append(" chars=").append(buffered).toString());
      } catch (RuntimeException ignored) {
      }

   }

   public String finishEvent() throws SocketTimeoutException, StreamException {
      this.outputBuilder.invokeConnect();
      String candidate = this.eventData.toString().trim();
      String event = this.eventType;
      // The event fields are reset before any check, so a failing event does not carry its fields
      // into the next one.
      this.eventData.setLength(0);
      this.eventType = "";
      if (!candidate.isEmpty()) {
         ++this.frameCount;
         if (this.frameCount > 65536) {
            throw this.error(3);
         }

         if (this.frameCount == 1) {
            this.trace("stream_first_event", this.textBuffer.length());
         }

         // A [DONE] payload is treated as a failure of kind 1.
         if ("[DONE]".equals(candidate)) {
            throw this.error(1);
         }

         try {
            JSONObject payload = new JSONObject(candidate);
            Object typeValue = payload.opt("type");
            // The payload's own string type wins; the event-line name is used only when the
            // payload has no string type.
            String type = typeValue instanceof String ? (String)typeValue : event;
            // Unknown types are ignored and the method returns null, so the stream continues.
            if (StringUtils.isKnownEventType(type)) {
               // A named event must agree with the payload's type.
               if (!event.isEmpty() && !event.equals(type)) {
                  throw this.error(4);
               }

               byte branch = -1;
               switch(type.hashCode()) {
                  case 814923998:
                     if (type.equals("response.completed")) {
                        branch = 0;
                     }
                     break;
                  case 1836015944:
                     if (type.equals("response.output_text.delta")) {
                        branch = 1;
                     }
               }

               switch(branch) {
                  case 0:
                     JSONObject response = payload.optJSONObject("response");
                     // Fails unless the status is exactly "completed" and any error key is absent,
                     // null or JSON null.
                     if (response == null || !"completed".equals(response.opt("status")) || response.has("error") && response.opt("error") != null && response.opt("error") != JSONObject.NULL) {
                        throw this.error(1);
                     }

                     String finalText = this.extractOutputText(response);
                     if (finalText.isEmpty()) {
                        finalText = this.textBuffer.toString();
                     }

                     if (finalText.trim().isEmpty()) {
                        throw this.error(2);
                     }

                     this.outputBuilder.invokeConnect();
                     this.trace("stream_complete", finalText.length());
                     return finalText;
                  case 1:
                     Object deltaValue = payload.opt("delta");
                     if (!(deltaValue instanceof String)) {
                        throw this.error(4);
                     }

                     this.appendChecked(this.textBuffer, (String)deltaValue);
                     if (!this.textStarted && !((String)deltaValue).isEmpty()) {
                        this.textStarted = true;
                        this.trace("stream_first_text", this.textBuffer.length());
                     }
                     break;
                  default:
                     // Any other known event type ends the stream as a failure
                     throw this.error(1);
               }
            }
         } catch (StreamException e) {
            // Errors raised above pass through unchanged, as do cancellation and I/O exceptions;
            // only other exceptions, such as JSON parse failures, become kind 4.
            throw e;
         } catch (CancellationException e) {
            throw e;
         } catch (IOException e) {
            throw e;
         } catch (Exception e) {
            throw this.error(4);
         }
      }

      // Null tells the caller that no final text is ready yet.
      return null;
   }

   public StreamException error(int kind) {
      return new StreamException(kind, this.textBuffer.length());
   }

   public String processLine(String line) throws SocketTimeoutException, StreamException {
      this.outputBuilder.invokeConnect();
      // A blank line dispatches the collected event
      if (line.isEmpty()) {
         return this.finishEvent();
      } else if (line.charAt(0) == ':') {
         // Comment line
         return null;
      } else {
         // Splits at the first colon; a line without a colon is a field name with an empty value,
         // and one leading space after the colon is dropped.
         int colon = line.indexOf(58);
         String field = colon < 0 ? line : line.substring(0, colon);
         String value = colon < 0 ? "" : line.substring(colon + 1);
         if (value.startsWith(" ")) {
            value = value.substring(1);
         }

         if ("data".equals(field)) {
            // The value plus its joining newline must fit in the room left under 524288 chars;
            // with 524280 chars buffered and a 10-char value, 11 > 8, so it fails with kind 3.
            if (value.length() + (this.eventData.length() == 0 ? 0 : 1) > 524288 - this.eventData.length()) {
               throw this.error(3);
            }

            if (this.eventData.length() > 0) {
               this.eventData.append('\n');
            }

            this.eventData.append(value);
         } else if ("event".equals(field)) {
            // An unknown event name is cleared so that the payload's own type decides.
            this.eventType = StringUtils.isKnownEventType(value) ? value : "";
         }

         // Fields other than data and event are ignored, and nothing is dispatched until a blank
         // line arrives.
         return null;
      }
   }
}
