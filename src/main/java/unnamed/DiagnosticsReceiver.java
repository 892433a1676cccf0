/*
 * Answers one ordered broadcast action by handing its sender a status Bundle under "xai.status" as
 * result extras. The bundle holds fixed module facts, the current uptime, the detailed-logging
 * flag from Analytics.state, and a nested "values" bundle copied from the StartupStatusMap. Other
 * actions, null intents and non-ordered broadcasts get no result.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;

import java.util.Iterator;
import java.util.Map;
import java.util.TreeMap;

public final class DiagnosticsReceiver extends BroadcastReceiver {
   public final StartupStatusMap values;

   public DiagnosticsReceiver(StartupStatusMap values) {
      super();
      this.values = values;
   }

   @Override
   public final void onReceive(Context context, Intent intent) {
      if (intent != null) {
         String action = intent.getAction();
         // The ordered check matters because result extras only reach the sender of an ordered
         // broadcast.
         if ("io.github.sampledev.xai.action.REQUEST_DIAGNOSTICS".equals(action) && this.isOrderedBroadcast()) {
            Bundle status = new Bundle();
            status.putString("module_version", "0.4.0");
            status.putLong("module_code", 8L);
            status.putLong("observed_uptime", SystemClock.uptimeMillis());
            status.putBoolean("detailed_logging", Analytics.state.detailedLogging);
            status.putInt("log_schema_version", 2);
            status.putString("lsp_log_policy", "detail_or_warn_error_only");
            Bundle valuesBundle = new Bundle();
            // Total character budget shared by all reported keys and values
            int remaining = 32000;
            Map.Entry entry;
            String key;
            String value;
            String redacted;
            int length;
            // A TreeMap copy visits the keys in sorted order, so the same map always keeps the
            // same entries when the budget runs out.
            for (Iterator iterator = (new TreeMap(this.values)).entrySet().iterator(); iterator.hasNext();) {
               entry = (Map.Entry)iterator.next();
               key = (String)entry.getKey();
               value = (String)entry.getValue();
               // Entries with a null value or a key longer than 160 characters are skipped without
               // using any of the budget.
               if (key != null && value != null && key.length() <= 160) {
                  // The value is redacted before it is cut, so the truncation works on the
                  // redacted text and each value is capped at 2000 characters.
                  redacted = LogRedactor.redact(value);
                  length = redacted.length();
                  if (length > 2000) {
                     redacted = redacted.substring(0, 2000);
                  }

                  length = key.length();
                  // The loop stops at the first entry that does not fit, so later entries are
                  // dropped even if they are shorter. For example, with 100 left, a 10-character
                  // key and a 95-character value cost 105 and end the loop.
                  if (redacted.length() + length > remaining) {
                     break;
                  }

                  valuesBundle.putString(key, redacted);
                  remaining -= redacted.length() + key.length();
               }
            }

            status.putBundle("values", valuesBundle);
            Bundle result = new Bundle();
            result.putBundle("xai.status", status);

            this.setResultExtras(result);
         }

      }
   }
}
