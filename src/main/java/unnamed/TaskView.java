package unnamed;

public class TaskView {}
