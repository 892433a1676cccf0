package unnamed;

public class FloatEntryHolder {}
