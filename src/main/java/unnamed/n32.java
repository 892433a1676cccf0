package unnamed;

public class n32 {
}
