package unnamed;

public class IndicationSource {}
