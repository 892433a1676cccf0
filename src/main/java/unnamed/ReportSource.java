package unnamed;

/**
 * A flow exposing a report's plan and title.
 */
public interface ReportSource extends Flow2 {
   ResourceItemBase getPlan();

   String getTitle();
}
