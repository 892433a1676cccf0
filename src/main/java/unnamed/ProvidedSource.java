package unnamed;

public class ProvidedSource {}
