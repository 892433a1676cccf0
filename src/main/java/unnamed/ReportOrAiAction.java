/*
 * Switches a log screen's tab when an item is selected: tag 0 sets the REPORT tab and any other
 * tag sets the AI tab. With no selected item the state is left as it was; each call returns Unit.
 */
package unnamed;

public final class ReportOrAiAction implements Action {
   public final int tag;
     public final LogViewModel source;
     public final MutableState state;

    public ReportOrAiAction(LogViewModel source, MutableState state, int tag) {
         this.tag = tag;
         this.source = source;
         this.state = state;
     }

    @Override
    public final Object invoke() {
        int tag = this.tag;
        Unit unit = Unit.INSTANCE;
        MutableState state = this.state;
        LogViewModel source = this.source;
        switch (tag) {
             case 0:
                if (source.getSelectedItem() != null) {
                    state.setValue(ReportTab.REPORT);
                }
                return unit;
             default:
                if (source.getSelectedItem() != null) {
                    state.setValue(ReportTab.AI);
                }
                return unit;
         }
     }
}
