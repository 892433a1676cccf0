/*
 * Holds observable state for a selection screen. stateFlow carries the current Selection and is
 * null until set; selection starts as an empty list.
 */
package unnamed;

public final class StateHolder3 {
    public static final UiStateHolder SHARED_DEFAULT;
    public final ParcelableMutableState stateFlow = ApiHelpers.newValueHolder(null);
    public SelectionController navigator;
    public final ParcelableMutableState selection = ApiHelpers.newValueHolder(EmptyList.INSTANCE);

    public final Selection getSelection() {
        return (Selection)this.stateFlow.getValue();
    }

    static {
        // SHARED_DEFAULT pairs two separate SpeechOptions(15) instances, one of them typed as
        // Parser.
        Parser sizeSpec = new SpeechOptions(15);
        SHARED_DEFAULT = PairUtils.createPair(new SpeechOptions(15), sizeSpec);
    }
}
