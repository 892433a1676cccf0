package unnamed;

/** A restart controller's timed step: kind 0 ends X's process, kind 1 gives the handoff up. */
public final class RestartTask implements Runnable {
    public final RestartController controller;
    public final int kind;

    public RestartTask(RestartController controller, int kind) {
        this.controller = controller;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 0) {
            controller.exitProcess();
        } else {
            controller.handoffFailed("模块重启页面没有及时响应。");
        }
    }
}
