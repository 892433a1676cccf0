package unnamed;

public class qk2 {
}
