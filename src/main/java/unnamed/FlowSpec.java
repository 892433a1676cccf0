package unnamed;

public class FlowSpec {
}
