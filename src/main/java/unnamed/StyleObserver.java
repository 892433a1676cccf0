package unnamed;

public interface StyleObserver {
}
