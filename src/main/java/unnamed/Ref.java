package unnamed;

public class Ref {
}
