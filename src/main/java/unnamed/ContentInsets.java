package unnamed;

public class ContentInsets {}
