package unnamed;

public class ScopeKt {}
