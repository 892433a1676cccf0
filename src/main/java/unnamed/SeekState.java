package unnamed;

public class SeekState {
}
