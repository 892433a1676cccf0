package unnamed;

/**
 * Body of one chat turn on the chat screen (kind 1): the user's text with what was attached, then
 * the model's reply.
 */
public final class TurnContent implements ComposableLambda3 {
    public final int kind;
    public final VisibleTurn turn;

    public TurnContent(int kind, VisibleTurn turn) {
        this.kind = kind;
        this.turn = turn;
    }

    @Override
    public final Object invoke(Object scope, Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        int changed = (Integer) changedArg;
        if (composer.shouldExecute(changed & 1, (changed & 0x11) != 0x10)) {
            StringBuilder user = new StringBuilder("我：").append(turn.userText);
            if (turn.imageCount > 0) {
                user.append("\n（").append(turn.imageCount).append(" 张图片）");
            }
            if (turn.hasFileText) {
                user.append("\n（含附件文字）");
            }
            DialogHelper.label(user.toString(), composer, 0);
            DialogHelper.label("AI：" + turn.reply, composer, 0);
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
