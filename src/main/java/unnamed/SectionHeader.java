package unnamed;

public class SectionHeader {}
