package unnamed;

public class LayoutRequestHolder {}
