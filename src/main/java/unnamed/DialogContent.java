package unnamed;

public class DialogContent {}
