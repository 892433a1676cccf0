package unnamed;

public class IndeterminateDrawer {}
