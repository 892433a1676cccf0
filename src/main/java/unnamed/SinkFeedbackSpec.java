package unnamed;

public class SinkFeedbackSpec {}
