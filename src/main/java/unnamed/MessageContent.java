package unnamed;

/** Body of a message card (kind 1: the chat screen's error card): the message text. */
public final class MessageContent implements ComposableLambda3 {
    public final String message;
    public final int kind;

    public MessageContent(String message, int kind) {
        this.message = message;
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object scope, Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        int changed = (Integer) changedArg;
        if (composer.shouldExecute(changed & 1, (changed & 0x11) != 0x10)) {
            DialogHelper.label(message, composer, 0);
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
