package unnamed;

public class IndicationSupport {}
