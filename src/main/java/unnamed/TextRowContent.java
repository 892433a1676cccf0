package unnamed;

import io.github.lorvelin.MainActivity;

/**
 * Text bodies of cards and popups, chosen by kind (receiver is the column scope): 4 one turn of a
 * visible conversation (the user's text and the reply), 7 the extra text of a history entry, 21
 * the about popup of the module app (version, what the module does, where its settings are, the
 * status the main screen last showed, and the project links).
 */
public final class TextRowContent implements ComposableLambda3 {
    public final int kind;
    public final Object value;

    public TextRowContent(int kind, Object value) {
        this.kind = kind;
        this.value = value;
    }

    @Override
    public final Object invoke(Object receiver, Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        int changed = (Integer) changedArg;
        if (!composer.shouldExecute(changed & 1, (changed & 17) != 16)) {
            composer.skipToGroupEnd();
            return Unit.INSTANCE;
        }
        switch (kind) {
            case 4: {
                VisibleTurn turn = (VisibleTurn) value;
                StringBuilder user = new StringBuilder("你：").append(turn.userText);
                if (turn.imageCount > 0) {
                    user.append(" · ").append(turn.imageCount).append(" 张图片");
                }
                if (turn.hasFileText) {
                    user.append(" · 含文件文本");
                }
                Keys.text(user.toString(), composer, 0);
                Keys.text("AI：" + turn.reply, composer, 0);
                break;
            }
            case 7: {
                HistoryEntry entry = (HistoryEntry) value;
                Keys.text(entry.extra, composer, 0);
                break;
            }
            default: {
                MainActivity activity = (MainActivity) value;
                Keys.text("XAi 0.4.0 (8) · libxposed API 102", composer, 0);
                Keys.text("运行在 X（com.twitter.android）中的 LSPosed 模块：过滤时间线与推广内容、下载媒体、翻译、AI 分析与对话、朗读、自动回复和浏览统计。", composer, 0);
                Keys.text("设置在 X 内的模块设置页中；本应用只显示状态。", composer, 0);
                String framework = activity.frameworkStatus;
                if (framework != null && !framework.isEmpty()) {
                    Keys.text("模块：" + framework, composer, 0);
                }
                String host = activity.hostStatus;
                Keys.text("X：" + (host == null || host.isEmpty() ? "尚未回应" : host), composer, 0);
                // The project links (ProjectLinkAction by index), each opened in the browser.
                Parser openLink = new Parser() {
                    @Override
                    public Object invoke(Object url) {
                        try {
                            activity.startActivity(new android.content.Intent(android.content.Intent.ACTION_VIEW, android.net.Uri.parse((String) url)));
                        } catch (android.content.ActivityNotFoundException ignored) {
                        }
                        return Unit.INSTANCE;
                    }
                };
                String[] links = {"作者：example-author", "项目：xai", "界面组件：miuix", "参考：piko", "资源：Hachidori_assets"};
                for (int i = 0; i < links.length; i++) {
                    AppUtils.actionRow(links[i], new ProjectLinkAction(openLink, i), ConfigUtils.withTag(EmptyModifier.INSTANCE, "about.link." + i),
                            false, 0.0F, 0.0F, 0.0F, null, null, null, composer, 0, 4088);
                }
                break;
            }
        }
        return Unit.INSTANCE;
    }
}
