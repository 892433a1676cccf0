package unnamed;

public class HintText {}
