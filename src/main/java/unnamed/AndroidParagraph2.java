package unnamed;

public class AndroidParagraph2 {
}
