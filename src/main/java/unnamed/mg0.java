package unnamed;

public class mg0 {
}
