package unnamed;

public class PressRelease {}
