package unnamed;

public class SecurePolicy {}
