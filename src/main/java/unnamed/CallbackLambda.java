package unnamed;

public class CallbackLambda {}
