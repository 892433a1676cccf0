package unnamed;

public class IndicationLocal {}
