package unnamed;

/**
 * The effect that registers a navigation handler with the owner's dispatcher while the
 * composition holds it: kind 14 adds handler to the dispatcher's registry and returns what
 * removes it.
 */
public final class NavHandler implements Parser {
    public final Object host;
    public final NavDispatcher handler;
    public final ComposeHost dispatcher;
    public final int kind;

    public NavHandler(Object host, NavDispatcher handler, ComposeHost dispatcher, int kind) {
        this.host = host;
        this.handler = handler;
        this.dispatcher = dispatcher;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object effectScope) {
        dispatcher.lifecycleRegistry.addListener(handler);
        return (DisposableHandle) () -> dispatcher.lifecycleRegistry.removeListener(handler);
    }
}
