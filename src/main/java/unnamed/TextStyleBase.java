package unnamed;

public interface TextStyleBase {
}
