package unnamed;

public class ContentColorLocals {}
