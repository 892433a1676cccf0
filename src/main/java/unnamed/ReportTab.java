/*
 * Three tabs; their ordinals follow declaration order: OVERVIEW 0, REPORT 1, AI 2.
 */
package unnamed;

public enum ReportTab {
   OVERVIEW,
   REPORT,
   AI;
}
