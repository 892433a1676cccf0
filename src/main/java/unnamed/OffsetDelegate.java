package unnamed;

public class OffsetDelegate {}
