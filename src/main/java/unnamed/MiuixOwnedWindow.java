package unnamed;

public class MiuixOwnedWindow {}
