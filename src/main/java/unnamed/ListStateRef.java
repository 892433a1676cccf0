package unnamed;

public class ListStateRef {}
