package unnamed;

public class DefaultCallbacks {
}
