/*
 * Runs one of six report menu actions chosen by kind and returns Unit. Kind 0 opens an input
 * dialog for the usage-purpose text, 1 asks to confirm clearing local analysis, 2 picks the
 * statistics range, 3 reloads, 4 picks feedback for the latest profile, and any other kind offers
 * export formats. Every action is skipped while presenter.isLoading() is true.
 */
package unnamed;

import android.app.Activity;

public final class ReportMenuAction implements Action {
   public final int kind;
   public final LogViewModel presenter;

   public ReportMenuAction(LogViewModel presenter, int kind) {
      this.kind = kind;
      this.presenter = presenter;
   }

   @Override
   public final Object invoke() {
      int kind = this.kind;
      Unit unit = Unit.INSTANCE;
      LogViewModel presenter = this.presenter;
      int selected;
      if (kind != 0) {
         if (kind != 1) {
            if (kind != 2) {
               if (kind != 3) {
                  if (kind != 4) {
                     // Export also requires a selected item; ChoiceHandler variant 2 receives the
                     // pick.
                     if (!presenter.isLoading() && presenter.getSelectedItem() != null) {
                        String[] formats = new String[]{"完整长图 PNG", "A4 分页 PDF", "统计 JSON", "统计 CSV"};
                        DialogUtils.showChoice(presenter.activity, "导出当前报告", formats, -1, new ChoiceHandler(presenter, 2), new DeferredInitTask(2));
                     }
                  } else if (!presenter.isLoading()) {
                     // values and labels are parallel arrays: the stored pageSize value is looked
                     // up in values, and its index preselects the matching label.
                     String[] values = new String[]{"", "符合", "部分符合", "不符合"};
                     String[] labels = new String[]{"未评价", "符合", "部分符合", "不符合"};
                     DialogUtils.showChoice(
                        presenter.activity,
                        "最近一次侧写反馈",
                        labels,
                        ArrayUtils.indexOfOption(values, (String) presenter.pageSize.getValue()),
                        new ChoiceHandler(presenter, 1),
                        new DeferredInitTask(2)
                     );
                  }
               } else if (!presenter.isLoading()) {
                  presenter.reload();
               }
            } else if (!presenter.isLoading()) {
               // days and labels are parallel arrays; 0 pairs with the last label.
               int[] days = new int[]{1, 7, 30, 90, 0};
               String[] labels = new String[]{"今天", "7 天", "30 天", "90 天", "全部"};
               selected = ((Number) presenter.rangeDays.getValue()).intValue();
               int index = 0;

               // find the option matching the current range, -1 if none
               while (true) {
                  if (index < 5) {
                     if (selected != days[index]) {
                        index++;
                        continue;
                     }

                     // selected is reused: it first holds the day count, then the matching index.
                     // Example: rangeDays 30 matches days[2] and gives 2; 14 matches nothing and
                     // gives -1.
                     selected = index;
                  } else {
                     selected = -1;
                  }

                  DialogUtils.showChoice(presenter.activity, "统计范围", labels, selected, new ChoiceHandler(presenter, 0), new DeferredInitTask(2));
                  break;
               }
            }
         } else if (!presenter.isLoading()) {
            DialogUtils.showConfirm(
               presenter.activity, "清空本地分析", "删除全部统计、关联明细、使用目的和反馈。已导出文件由你另行删除。", "确认清空", new ConfirmHandler(presenter, 1)
            );
         }
      } else if (!presenter.isLoading()) {
         Activity activity = presenter.activity;
         String hint = "可选自述，主动请求 AI 时会一并发送，最多 240 字。";
         String current = (String) presenter.errorText.getValue();
         // MapFactory variant 1 is passed as the input extractor, and ProgressConsumer variant 1
         // as the completion callback.
         MapFactory extractor = new MapFactory(1);
         DialogUtils.showInput(activity, "我的使用目的", hint, current, extractor, new ProgressConsumer(1, presenter));
      }

      return unit;
   }
}
