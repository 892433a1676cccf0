package unnamed;

public class GestureSyncTask {
}
