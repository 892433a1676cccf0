package unnamed;

/** A recommendation shown with an item; the callbacks that receive it only acknowledge it. */
public interface RecommendationInfo {
}
