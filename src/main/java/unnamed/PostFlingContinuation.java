package unnamed;

public class PostFlingContinuation {}
