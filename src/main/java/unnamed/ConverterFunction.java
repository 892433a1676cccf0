package unnamed;

public class ConverterFunction {}
