package unnamed;

public class ContentBlockScope {}
