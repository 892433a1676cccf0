package unnamed;

public class ViewListener {}
