/*
 * Interface that adds a plan and a title accessor to DebugInfoItem.
 */
package unnamed;

public interface ReportSource extends DebugInfoItem {
   ResourceItemBase getPlan();

   String getTitle();
}
