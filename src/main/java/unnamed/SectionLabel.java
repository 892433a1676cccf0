package unnamed;

public class SectionLabel {}
