package unnamed;

public class ContentCard {}
