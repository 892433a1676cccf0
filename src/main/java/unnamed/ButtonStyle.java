package unnamed;

public class ButtonStyle {}
