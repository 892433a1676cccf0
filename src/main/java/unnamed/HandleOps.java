package unnamed;

public class HandleOps {
}
