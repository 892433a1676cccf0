package unnamed;

public class FloatVector {}
