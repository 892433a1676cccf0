package unnamed;

public class DelegatingResult {
}
