package unnamed;

public class SelectionHandleRestarter {
}
