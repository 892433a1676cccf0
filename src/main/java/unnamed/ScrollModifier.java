package unnamed;

public class ScrollModifier {}
