package unnamed;

public class BaseScope {}
