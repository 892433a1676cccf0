package unnamed;

public class AnchorInfo {
}
