package unnamed;

public class AnalyticsUtils {}
