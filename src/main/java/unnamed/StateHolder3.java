package unnamed;

public final class StateHolder3 {
    public static final UiStateHolder SHARED_DEFAULT;
    /**
     * stateFlow starts as null, so getSelection returns null until a value is set.
     */
    public final ParcelableMutableState stateFlow = ApiHelpers.newValueHolder(null);
    public SelectionController navigator;
    public final ParcelableMutableState selection = ApiHelpers.newValueHolder(EmptyList.INSTANCE);

    /**
     * Anything stored here other than a SelectionSpan makes this cast throw ClassCastException.
     */
    public final SelectionSpan getSelection() {
        return (SelectionSpan)this.stateFlow.getValue();
    }

    static {
        SizeSpec sizeSpec = new SizeSpec(6);
        SHARED_DEFAULT = PairUtils.createPair(new SpeechOptions(15), sizeSpec);
    }
}
