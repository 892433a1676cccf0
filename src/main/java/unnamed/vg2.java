package unnamed;

public class vg2 {
}
