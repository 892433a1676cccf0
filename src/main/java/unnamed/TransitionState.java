/*
 * Holds the state of one named transition. visible starts true, hidden false, progress 0, start
 * time 0 and maxProgress 1, and there are source and target labels plus four timestamps that start
 * at -1.
 */
package unnamed;

public final class TransitionState {
   public final ParcelableMutableState visible = ApiHelpers.newValueHolder(true);
   public final ParcelableMutableState hidden = ApiHelpers.newValueHolder(false);
   public final MutableFloatHolder progress = new MutableFloatHolder(0.0F);
   public final MutableLongState startTime = new MutableLongState(0L);
   public final MutableFloatHolder maxProgress = new MutableFloatHolder(1.0F);
   public final NamedStateHolder sourceLabel;
   public final NamedStateHolder targetLabel;
   public long sourceStart;
   public long sourceEnd;
   public long targetStart;
   public long targetEnd;

   public TransitionState(String name) {
      // The labels append " source" and " target" to the name, so "fade" gives "fade source". A
      // null name throws.
      String sourceName = name.concat(" source");
      this.sourceLabel = new NamedStateHolder(sourceName);
      String targetName = name.concat(" target");
      this.targetLabel = new NamedStateHolder(targetName);
      this.sourceStart = -1L;
      this.sourceEnd = -1L;
      this.targetStart = -1L;
      this.targetEnd = -1L;
   }
}
