package unnamed;

public class OffsetShape {}
