package unnamed;

public class SegmentEntry {}
