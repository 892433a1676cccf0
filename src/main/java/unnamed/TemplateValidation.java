package unnamed;

/**
 * Checks a request URL template: it is not blank, its braces pair up, and every "{name}" it holds
 * is one of the allowed placeholders.
 */
public final class TemplateValidation {
    private TemplateValidation() {
    }

    public static void validateTemplate(String template, String... allowed) {
        if (template == null || template.trim().isEmpty()) {
            throw new IllegalArgumentException("请求地址模板不能为空");
        }
        int index = 0;
        while (index < template.length()) {
            char c = template.charAt(index);
            if (c == '}') {
                throw new IllegalArgumentException("请求地址模板的花括号不成对");
            }
            if (c != '{') {
                index++;
                continue;
            }
            int end = template.indexOf('}', index);
            if (end < 0) {
                throw new IllegalArgumentException("请求地址模板的花括号不成对");
            }
            String placeholder = template.substring(index, end + 1);
            boolean known = false;
            for (String name : allowed) {
                known |= name.equals(placeholder);
            }
            if (!known) {
                throw new IllegalArgumentException("请求地址模板包含不支持的占位符：" + placeholder);
            }
            index = end + 1;
        }
    }
}
