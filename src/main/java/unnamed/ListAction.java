package unnamed;

public class ListAction {}
