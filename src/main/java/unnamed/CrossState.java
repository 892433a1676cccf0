package unnamed;

public class CrossState {
}
