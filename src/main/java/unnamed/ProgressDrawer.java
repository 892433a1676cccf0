package unnamed;

public class ProgressDrawer {}
