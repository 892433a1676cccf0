package unnamed;

/**
 * State of a modal panel drawn over a scrim: innerState holds the State (a float from 0 to 1) of
 * how far the panel is shown, which the scrim reads while drawing; null while nothing is shown.
 */
public final class PanelState {
    public final ParcelableMutableState innerState = StateFactory.mutableStateOf(null);
}
