/*
 * Renders one of three analytics panels for a profile snapshot, chosen by kind. Kind 0 charts the
 * last 30 samples, kind 1 charts per-hour event counts followed by a note, and any other kind
 * lists timestamped records. Each branch builds label-value pairs or text lines from the snapshot
 * and emits them through the composer, or skips its group when shouldExecute says no work is
 * needed.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public final class PanelContent implements BiActionHandler {
   public final int kind;
   public final ProfileSnapshot ui;

   public PanelContent(ProfileSnapshot ui, int kind) {
      this.kind = kind;
      this.ui = ui;
   }

   @Override
   public final Object invoke(Object composerArg, Object changedArg) {
      int kind = this.kind;
      Unit unit = Unit.INSTANCE;
      ProfileSnapshot ui = this.ui;
      switch(kind) {
      case 0: {
         Composer composer = (Composer)composerArg;
         int changed = (Integer)changedArg;
         // The second argument is false only when the low two bits of changed equal 2; when
         // shouldExecute returns false the group is skipped as is.
         if (composer.shouldExecute(changed & 1, (changed & 3) != 2)) {
            List samples = ui.samples;
            // Only the 30 most recent samples are charted; a shorter list is charted in full.
            Iterable recent = ListHelpers.takeLast(30, samples);
            ArrayList rows = new ArrayList<>(CollectionHelpers.sizeHint(recent));

            for(NamedTimestamp2 sample : (Iterable<NamedTimestamp2>)recent) {
               String label = sample.label;
               Long value = sample.value;
               rows.add(new AnalyticsSection(label, value));
            }

            UiHelpers.RankedBarChart(rows, composer, 0);
         } else {
            composer.skipToGroupEnd();
         }

         return unit;
      }
      case 1: {
         Composer composer = (Composer)composerArg;
         int changed = (Integer)changedArg;
         if (composer.shouldExecute(1 & changed, (changed & 3) != 2)) {
            long[] hourlyCounts = ui.hourlyCounts;
            ArrayList rows = new ArrayList<>(hourlyCounts.length);
            int hour = 0;

            for(long count : hourlyCounts) {
               // Labels follow array position, so element 0 is labelled hour 0 whatever the array
               // length.
               String label = hour + " 时";
               Long value = count;
               rows.add(new AnalyticsSection(label, value));
               ++hour;
            }

            UiHelpers.RankedBarChart(rows, composer, 0);
            HintText.show("本地事件时间，不代表作息或观看时长。", composer, 6);
         } else {
            composer.skipToGroupEnd();
         }

         return unit;
      }
      default: {
         List records = ui.records;
         Composer composer = (Composer)composerArg;
         int changed = (Integer)changedArg;
         if (composer.shouldExecute(1 & changed, (changed & 3) != 2)) {
            // Distinct group keys keep the empty and non-empty layouts apart; the group closes
            // before the loop, which adds nothing for an empty list.
            if (records.isEmpty()) {
               composer.startGroup(-1793038895);
               HintText.show("暂无记录", composer, 6);
            } else {
               composer.startGroup(250380637);
            }

            composer.end(false);

            for(TimestampedLabel record : (List<TimestampedLabel>)records) {
               // Each line is the formatted time, two spaces, then the label, padded by 8 on every
               // side.
               TextViews.text(StringFormats.join(UiHelpers.formatTimestamp(record.time), "  ", record.label), MiniMaxSpeechUtils.paddingAll(EmptyModifier.EMPTY, 8.0F), 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 48, 0, 262140);
            }
         } else {
            composer.skipToGroupEnd();
         }

         return unit;
      }
      }
   }

   /** Composes this content with the changed flags (the call a restart makes). */
   public final void render(int changed, Composer composer) {
      invoke(composer, changed);
   }
}
