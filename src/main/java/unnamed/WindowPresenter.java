package unnamed;

public class WindowPresenter {}
