package unnamed;

public class TargetScope {}
