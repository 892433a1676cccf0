package unnamed;

public class SectionHeaders {}
