/*
 * Holds the single shared idle state, printed as "Idle()".
 */
package unnamed;

// 待机状态（单例）
public final class IdleState extends State {
    public static final IdleState IDLE = new IdleState();

    @Override
    public final String toString() {
        return "Idle()";
    }
}
