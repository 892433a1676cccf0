package unnamed;

public class RadioButtonRestarter {}
