package unnamed;

public class PopupPositionLambda {}
