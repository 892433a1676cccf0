package unnamed;

public class AnimState {}
