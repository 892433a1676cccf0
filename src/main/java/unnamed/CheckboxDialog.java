package unnamed;

public class CheckboxDialog {}
