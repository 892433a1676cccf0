package unnamed;

public class ProgressRestarter {}
