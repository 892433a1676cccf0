package unnamed;

/** SKELETON */
public class ChangeNotifier {
}
