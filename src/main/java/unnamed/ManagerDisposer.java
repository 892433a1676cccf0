package unnamed;

public class ManagerDisposer {
}
