package unnamed;

public class Springs {}
