package unnamed;

public class IndicationProvider {}
