package unnamed;

public class kt0 {
}
