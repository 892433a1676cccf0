package unnamed;

/**
 * The outcome of a failed AI analysis: kind is a code of CommonUtils.errorCodeName (1 HTTP,
 * 2 timeout, 3 empty, 4 overlong, 5 format, 6 transport, 7 prepare, 8 incomplete, 9 input too
 * large) and httpStatus the HTTP status for kind 1.
 */
public final class AnalysisFailedException extends AnalysisException {
    public final int kind;
    public final int httpStatus;
    /** The same as httpStatus. */
    public final int status;

    public AnalysisFailedException(int kind, int httpStatus) {
        super(message(kind, httpStatus));
        this.kind = kind;
        this.httpStatus = httpStatus;
        this.status = httpStatus;
    }

    private static String message(int kind, int httpStatus) {
        switch (kind) {
            case 1:
                return "AI 分析请求失败" + (httpStatus > 0 ? "（HTTP " + httpStatus + "）" : "") + "，请检查模型配置";
            case 2:
                return "AI 分析超时，请稍后重试";
            case 3:
                return "模型没有返回内容，请重试";
            case 4:
                return "模型返回内容过长，请重试";
            case 5:
                return "模型返回格式不符合要求，请重试";
            case 6:
                return "网络连接失败，请检查网络后重试";
            case 7:
                return "无法准备分析数据，请检查模型配置";
            case 8:
                return "模型返回内容不完整，请重试";
            case 9:
                return "分析数据过多，请缩短时间范围";
            default:
                return "AI 分析失败，请检查模型配置或重试";
        }
    }
}
