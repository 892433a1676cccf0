package unnamed;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.function.Function;

/**
 * Small functions chosen by kind: map-value factories for computeIfAbsent (18 a new ordered map,
 * 19 a new list, 23 and 24 a new HistoryState), the default of a composition local that must
 * always be provided (9, which fails), the element key of list comparison (0, the element itself),
 * and text checks that return an error message or null when the text is valid: 1 the optional
 * self-description (any text), 3 a download file name template, any other kind the
 * feature-override JSON.
 */
public final class MapFactory implements Function, Provider3 {
    public final int kind;

    public MapFactory(int kind) {
        this.kind = kind;
    }

    @Override
    public Object apply(Object input) {
        switch (kind) {
            case 0:
                return input;
            case 1:
                return null;
            case 3:
                return checkFileNameTemplate((String) input);
            case 18:
                return new LinkedHashMap();
            case 19:
                return new ArrayList();
            case 23:
            case 24:
                return new HistoryState();
            case 9:
                return invoke();
            default: {
                String text = (String) input;
                try {
                    FeatureOverrideParser.parse(text == null ? "" : text);
                    return null;
                } catch (RuntimeException e) {
                    String message = e.getMessage();
                    return message == null || message.isEmpty() ? "覆盖配置无效" : message;
                }
            }
        }
    }

    private static String checkFileNameTemplate(String template) {
        if (template == null || template.trim().isEmpty()) {
            return "文件名模板不能为空";
        }
        if (template.length() > 200) {
            return "文件名模板最多 200 字";
        }
        for (int i = 0; i < template.length(); i++) {
            char c = template.charAt(i);
            if (c < ' ' || "/\\:*?\"<>|".indexOf(c) >= 0) {
                return "文件名模板不能包含 / \\ : * ? \" < > | 或控制字符";
            }
        }
        return null;
    }

    /** The default value of a composition local: none, it must be provided. */
    @Override
    public Object invoke() {
        throw new IllegalStateException("CompositionLocal value not provided");
    }
}
