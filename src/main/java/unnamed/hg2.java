package unnamed;

public class hg2 {
}
