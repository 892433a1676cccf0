package unnamed;

public class LoadingIndicators {}
