package unnamed;

public class ObserveJob {
}
