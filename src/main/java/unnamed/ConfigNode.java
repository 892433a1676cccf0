package unnamed;

public class ConfigNode {}
