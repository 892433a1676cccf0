package unnamed;

/** User-facing text for the send ledger's refusal codes (see ActionLedger). */
public final class SkipReasons {
    private SkipReasons() {
    }

    public static String describe(int code) {
        switch (code) {
            case 2:
                return "此事件已处理过，不重复发送";
            case 3:
                return "已达到今日发送上限";
            case 4:
                return "距上次相同内容的发送太近，冷却中";
            case 5:
                return "此帖子线程的自动回复次数已满";
            case 6:
                return "帖子标识无效，未发送";
            case 7:
                return "发送记录已满，未确认记录不会自动淘汰";
            case 8:
                return "发送账本写入失败，已停用自动提交";
            default:
                return "账本未允许发送（" + code + "）";
        }
    }
}
