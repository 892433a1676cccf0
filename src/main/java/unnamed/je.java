package unnamed;

public class je {
}
