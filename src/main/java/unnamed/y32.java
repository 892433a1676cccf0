package unnamed;

public class y32 {
}
