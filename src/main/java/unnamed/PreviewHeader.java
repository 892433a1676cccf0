package unnamed;

public class PreviewHeader {}
