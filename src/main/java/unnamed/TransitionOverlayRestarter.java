package unnamed;

public class TransitionOverlayRestarter {}
