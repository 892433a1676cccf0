package unnamed;

public class DialogPanel {}
