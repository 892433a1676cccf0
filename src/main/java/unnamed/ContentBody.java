package unnamed;

public class ContentBody {}
