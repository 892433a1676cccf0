package unnamed;

public class AnnotatedString2 {
}
