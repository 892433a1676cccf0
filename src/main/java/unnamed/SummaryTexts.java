package unnamed;

public class SummaryTexts {}
