/*
 * Builds a fixed, read-only catalog of setting presets and applies a chosen preset to a field's
 * current text value. A static initializer registers each field into an insertion-ordered map,
 * giving it a mode, its allowed option values and its named rules. applyPreset looks the field up,
 * accepts only a preset string equal to one of that field's rule token strings or option values,
 * and then branches on the mode. Token-selection and ordered-list fields go through parseTokens,
 * selectedTokens, matchesToken and keepUnknownTokens, which replace the catalog-known entries and
 * carry over unrecognized tokens from the current value. Other modes return the preset unchanged,
 * and lookups that fail are logged and return null.
 */
package unnamed;

import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public abstract class PresetCatalog {

    /**
     * Keyed by field name and iterated in registration order. SettingPresetCatalog takes the field,
     * description, mode, options and rules. Modes used: 1 multi-select tokens, 2 ordered list, 3
     * template, 4 single value or free text.
     */
    public static final Map<String, SettingPresetCatalog> presets;

    /**
     * Registers one field under its name. A repeated name replaces the earlier entry but keeps the
     * LinkedHashMap position of its first insertion. The map passed in must be mutable, so the
     * catalog calls this only while building inside the static block.
     */
    public static void addPreset(LinkedHashMap<String, SettingPresetCatalog> m, String s, String s1, int i, List<FilterOption> l, List<PresetRule> l1) {
        m.put(s, new SettingPresetCatalog(s, s1, i, l, l1));
    }

    static {
        // Raw mutable map that every addPreset call below fills and that is published through
        // presets only at the end. The order of these calls is therefore the iteration order
        // callers see.
        LinkedHashMap linkedhashmap = new LinkedHashMap();
        // Option list shared by nav_hidden and nav_order, so both fields recognize the same seven
        // values, HOME through SPACES, when matchesToken compares tokens.
        List list = List.of(new FilterOption[] { new FilterOption("HOME", "\u9996\u9875", "\u9996\u9875\u65f6\u95f4\u7ebf\u5165\u53e3\u3002"), new FilterOption("EXPLORE", "\u63a2\u7d22 / \u641c\u7d22", "\u8d8b\u52bf\u4e0e\u641c\u7d22\u5165\u53e3\u3002"), new FilterOption("GROK", "Grok", "Grok \u52a9\u624b\u5165\u53e3\u3002"), new FilterOption("NOTIFICATIONS", "\u901a\u77e5", "\u901a\u77e5\u5165\u53e3\u3002"), new FilterOption("DM", "\u79c1\u4fe1", "\u6d88\u606f\u5165\u53e3\u3002"), new FilterOption("COMMUNITIES", "\u793e\u7fa4", "\u793e\u7fa4\u5165\u53e3\u3002"), new FilterOption("SPACES", "Spaces \u97f3\u9891\u7a7a\u95f4", "\u97f3\u9891\u7a7a\u95f4\u5165\u53e3\u3002") });

        // Mode 1 field. Its single rule's token string must reach applyPreset exactly as written,
        // newline-separated, to be recognized.
        addPreset(linkedhashmap, "nav_hidden", "勾选项表示隐藏。可同时多选，未识别的手动值保留；取消勾选只移除对应预设值。至少保留一个实际入口。基于原版 12.37.0；仅影响宿主实际提供的项目，不会创建缺失入口。", 1, list, List.of(new PresetRule("GROK\nSPACES", "隐藏 Grok 与 Spaces", "替换已知隐藏选择，保留手动未知项。")));
        // Mode 2 field. The last rule has empty tokens, so applying it keeps only the unknown
        // tokens of the current value: current "HOME\nCUSTOM" becomes "CUSTOM".
        addPreset(linkedhashmap, "nav_order", "应用预设会替换目录内项目的自定义顺序，保留手动未知项并放在末尾；未在排序中列出的实际项目仍由原逻辑追加。隐藏设置优先，至少保留一项。基于原版 12.37.0；仅影响宿主实际提供的项目，不会创建缺失入口。", 2, list, List.of(new PresetRule[] { new PresetRule("HOME\nNOTIFICATIONS\nDM\nEXPLORE\nGROK\nCOMMUNITIES\nSPACES", "通知与私信优先", "首页后依次放置通知和私信；不会添加原来没有的入口。"), new PresetRule("HOME\nEXPLORE\nCOMMUNITIES\nSPACES\nNOTIFICATIONS\nDM\nGROK", "探索与社群优先", "首页后优先排列探索、社群、Spaces。"), new PresetRule("HOME\nEXPLORE\nGROK\nNOTIFICATIONS\nDM\nCOMMUNITIES\nSPACES", "按样本枚举顺序", "这是枚举声明顺序，不保证等于账号当前原版排列。"), new PresetRule("", "清除已知项自定义顺序", "保留手动未知项；要完全恢复原排序，可在手动输入中清空全部内容。") }));

        // Slots are filled by index below. The array length must equal the number of assignments,
        // because List.of rejects a null element and would make class initialization fail.
        FilterOption[] afilteroption = new FilterOption[12];

        afilteroption[0] = new FilterOption("All", "全部", "宿主提供的全部内容标签。");
        afilteroption[1] = new FilterOption("Posts", "帖子", "发帖时间线。");
        afilteroption[2] = new FilterOption("AffiliatedUsers", "关联账号", "机构关联账号；只对支持的账号出现。");
        afilteroption[3] = new FilterOption("Replies", "回复", "帖子与回复。");
        afilteroption[4] = new FilterOption("Reposts", "转帖", "转发内容标签。");
        afilteroption[5] = new FilterOption("SuperFollowers", "订阅者专享", "订阅内容标签；是否可用仍由宿主决定。");
        afilteroption[6] = new FilterOption("Highlights", "精选", "个人页精选。");
        afilteroption[7] = new FilterOption("Articles", "文章", "个人页文章。");
        afilteroption[8] = new FilterOption("Media", "媒体", "媒体总标签。");
        afilteroption[9] = new FilterOption("Photos", "照片", "媒体中的照片标签。");
        afilteroption[10] = new FilterOption("Videos", "视频", "媒体中的视频标签。");
        afilteroption[11] = new FilterOption("Favorites", "喜欢", "喜欢标签；可见性仍由宿主决定。");
        List list1 = List.of(afilteroption);

        // profile_hidden and profile_order share list1, so both recognize the same twelve tab
        // values.
        addPreset(linkedhashmap, "profile_hidden", "勾选项表示隐藏。可同时多选，未识别的手动值保留；取消勾选只移除对应预设值。至少保留一个实际标签。基于原版 12.37.0；仅影响宿主实际提供的项目，不会创建缺失入口。", 1, list1, List.of(new PresetRule("AffiliatedUsers\nSuperFollowers\nArticles\nHighlights", "减少附加标签", "隐藏关联账号、订阅者专享、文章、精选；替换已知隐藏选择并保留手动项。")));
        addPreset(linkedhashmap, "profile_order", "应用预设会替换目录内项目的自定义顺序，保留手动未知项并放在末尾；未在排序中列出的实际项目仍由原逻辑追加。隐藏设置优先，至少保留一项。基于原版 12.37.0；仅影响宿主实际提供的项目，不会创建缺失入口。", 2, list1, List.of(new PresetRule[] { new PresetRule("Posts\nReplies\nReposts\nMedia\nPhotos\nVideos\nHighlights\nArticles\nFavorites\nSuperFollowers\nAffiliatedUsers\nAll", "帖子与回复优先", "把帖子、回复、转帖和媒体排列在前。"), new PresetRule("Media\nPhotos\nVideos\nPosts\nReplies\nReposts\nHighlights\nArticles\nFavorites\nSuperFollowers\nAffiliatedUsers\nAll", "媒体优先", "媒体、照片、视频优先；只重排实际存在的标签。"), new PresetRule("", "清除已知项自定义顺序", "保留手动未知项；完全恢复需手动清空全部内容。") }));

        // Sized to match the sixteen assignments below for the same List.of reason. The values are
        // compared exactly, case included.
        FilterOption[] afilteroption1 = new FilterOption[16];

        afilteroption1[0] = new FilterOption("post_photo", "发布照片", "隐藏使用该照片发帖的操作。");
        afilteroption1[1] = new FilterOption("gif_fab_label", "发布 GIF", "隐藏使用该 GIF 发帖的操作。");
        afilteroption1[2] = new FilterOption("post_video", "发布视频", "隐藏使用该视频发帖的操作。");
        afilteroption1[3] = new FilterOption("copy_gif_link", "复制 GIF 链接", "隐藏 GIF 链接复制项。");
        afilteroption1[4] = new FilterOption("copy_video_link", "复制视频链接", "隐藏视频链接复制项。");
        afilteroption1[5] = new FilterOption("copy_photo", "复制照片", "隐藏照片复制项。");
        afilteroption1[6] = new FilterOption("save_photo", "保存照片", "隐藏照片保存项。");
        afilteroption1[7] = new FilterOption("save_video", "保存视频", "隐藏视频保存项。");
        afilteroption1[8] = new FilterOption("save", "保存 GIF / 媒体", "隐藏使用通用 Save 标签的保存项。");
        afilteroption1[9] = new FilterOption("save_4k_photo", "保存 4K 照片", "隐藏高分辨率照片保存项。");
        afilteroption1[10] = new FilterOption("twitter_share", "分享媒体", "隐藏该媒体菜单内的分享项。");
        afilteroption1[11] = new FilterOption("make_video_with_grok", "用 Grok 制作视频", "隐藏 Grok 视频制作项。");
        afilteroption1[12] = new FilterOption("edit_image_with_grok", "用 Grok 编辑图片", "隐藏 Grok 图片编辑项。");
        afilteroption1[13] = new FilterOption("add_to_offline_videos", "添加到离线视频", "仅隐藏操作，不改变离线或账号权限。");
        afilteroption1[14] = new FilterOption("reload_to_offline_videos", "重新载入离线视频", "仅隐藏重新载入操作。");
        afilteroption1[15] = new FilterOption("remove_from_offline_videos", "从离线视频移除", "仅隐藏移除操作。");
        List list2 = List.of(afilteroption1);

        addPreset(linkedhashmap, "media_menu_hidden", "勾选项表示隐藏。可同时多选，未识别的手动值保留；取消勾选只移除对应预设值。仅在媒体长按菜单内匹配资源名。基于原版 12.37.0；仅影响宿主实际提供的项目，不会创建缺失入口。", 1, list2, List.of(new PresetRule("make_video_with_grok\nedit_image_with_grok", "隐藏 Grok 媒体操作", "替换已知隐藏选择，保留手动未知项。")));

        // Twenty-five slots, each filled below. An added entry needs both a larger array and its
        // own assignment.
        FilterOption[] afilteroption2 = new FilterOption[25];

        afilteroption2[0] = new FilterOption("drawer_profile_title", "个人资料", "隐藏个人资料入口。");
        afilteroption2[1] = new FilterOption("settings_subscription_title", "Premium", "隐藏 Premium 入口；不修改订阅。");
        afilteroption2[2] = new FilterOption("settings_subscription_premium_plus_title", "Premium+", "隐藏 Premium+ 入口；不修改订阅。");
        afilteroption2[3] = new FilterOption("drawer_subscription_title", "订阅", "隐藏订阅入口。");
        afilteroption2[4] = new FilterOption("drawer_money_title", "Money", "隐藏 Money 入口。");
        afilteroption2[5] = new FilterOption("drawer_calls_title", "通话", "隐藏通话入口。");
        afilteroption2[6] = new FilterOption("drawer_communities_title", "社群", "隐藏社群入口。");
        afilteroption2[7] = new FilterOption("drawer_sports_title", "体育", "隐藏体育入口。");
        afilteroption2[8] = new FilterOption("drawer_history_title", "历史记录", "隐藏历史记录入口。");
        afilteroption2[9] = new FilterOption("bookmarks_title", "书签", "隐藏书签入口。");
        afilteroption2[10] = new FilterOption("birdwatch_pivot_header_title", "社群注释", "隐藏社群注释入口。");
        afilteroption2[11] = new FilterOption("drawer_offline_hub", "离线中心", "隐藏离线中心入口。");
        afilteroption2[12] = new FilterOption("offline_videos_title", "离线视频", "隐藏离线视频入口。");
        afilteroption2[13] = new FilterOption("drawer_lists", "列表", "隐藏列表入口。");
        afilteroption2[14] = new FilterOption("quick_promote_boost_button_text", "推广帖子", "隐藏 Boost 推广入口。");
        afilteroption2[15] = new FilterOption("spaces_tab_name", "Spaces 音频空间", "隐藏音频空间入口。");
        afilteroption2[16] = new FilterOption("follow_requests_title", "关注请求", "隐藏关注请求入口。");
        afilteroption2[17] = new FilterOption("monetization_drawer_menu_title", "创作者收益", "隐藏 Monetization 入口。");
        afilteroption2[18] = new FilterOption("creator_studio_drawer_menu_title", "创作者工作室", "隐藏 Creator Studio 入口。");
        afilteroption2[19] = new FilterOption("subscriptions_drawer_menu_group_analytics", "数据分析", "隐藏 Analytics 入口。");
        afilteroption2[20] = new FilterOption("drawer_settings_title", "设置与隐私", "会隐藏原版设置入口；请确认仍能进入 XAi 设置。");
        afilteroption2[21] = new FilterOption("help_center", "帮助中心", "隐藏帮助中心入口。");
        afilteroption2[22] = new FilterOption("drawer_feedback_and_issues", "反馈与问题", "隐藏反馈入口。");
        afilteroption2[23] = new FilterOption("drawer_open_grok", "打开 Grok", "隐藏原版 Open Grok 文字行。");
        afilteroption2[24] = new FilterOption("drawer_get_grok", "获取 Grok", "隐藏原版 Get Grok 文字行。");
        List list3 = List.of(afilteroption2);

        addPreset(linkedhashmap, "drawer_hidden", "勾选项表示隐藏。可同时多选，未识别的手动值保留；取消勾选只移除对应预设值。按原版字符串资源名匹配当前语言标题。基于原版 12.37.0；仅影响宿主实际提供的项目，不会创建缺失入口。", 1, list3, List.of(new PresetRule("settings_subscription_title\nsettings_subscription_premium_plus_title\nquick_promote_boost_button_text", "隐藏订阅与推广入口", "只隐藏这三类文字行；不改变账号或服务端状态。替换已知选择并保留手动项。")));

        // Nine slots for the inline action values. Each value is one token that selectedTokens can
        // emit.
        FilterOption[] afilteroption3 = new FilterOption[9];

        afilteroption3[0] = new FilterOption("Reply", "回复", "隐藏回复操作（宿主提供该模型时）。");
        afilteroption3[1] = new FilterOption("Retweet", "转帖 / 撤销转帖", "Retweet 同时匹配 UndoRetweet。");
        afilteroption3[2] = new FilterOption("Favorite", "喜欢 / 取消喜欢", "Favorite 同时匹配 Unfavorite。");
        afilteroption3[3] = new FilterOption("Dislike", "不喜欢 / 撤销", "Dislike 同时匹配 UndoDislike。");
        afilteroption3[4] = new FilterOption("Share", "分享", "包括 Share、TwitterShare、PromotedShareVia 别名。");
        afilteroption3[5] = new FilterOption("AddToBookmarks", "书签 / 取消书签", "AddToBookmarks 同时匹配 RemoveFromBookmarks。");
        afilteroption3[6] = new FilterOption("ViewCount", "浏览量", "隐藏浏览量操作。");
        afilteroption3[7] = new FilterOption("Quote", "引用", "仅当宿主提供独立引用操作时匹配。");
        afilteroption3[8] = new FilterOption("ReactWithVideo", "视频回应", "隐藏视频回应操作。");
        List list4 = List.of(afilteroption3);

        addPreset(linkedhashmap, "inline_hidden", "勾选项表示隐藏。可同时多选，未识别的手动值保留；取消勾选只移除对应预设值。成对动作按模块现有别名一起隐藏。基于原版 12.37.0；仅影响宿主实际提供的项目，不会创建缺失入口。", 1, list4, List.of(new PresetRule("ViewCount\nReactWithVideo", "减少附加操作", "隐藏浏览量和视频回应；替换已知隐藏选择，保留手动项。")));

        // Thirty slots for the post option values, all assigned below before List.of copies them.
        FilterOption[] afilteroption4 = new FilterOption[30];

        afilteroption4[0] = new FilterOption("Mute", "静音 / 取消静音作者", "Mute 同时匹配 Unmute。");
        afilteroption4[1] = new FilterOption("Block", "屏蔽 / 取消屏蔽", "Block 同时匹配 Unblock。");
        afilteroption4[2] = new FilterOption("Follow", "关注 / 取消关注", "Follow 同时匹配 Unfollow。");
        afilteroption4[3] = new FilterOption("Report", "举报", "Report 同时匹配 ReportDsa。");
        afilteroption4[4] = new FilterOption("BoostPost", "推广帖子 / 再次推广", "BoostPost 同时匹配 BoostPostAgain。");
        afilteroption4[5] = new FilterOption("Edit", "编辑帖子", "包括 EditWithTwitterBlue 和 EditUnavailable；不会获得服务端编辑权限。");
        afilteroption4[6] = new FilterOption("Delete", "删除帖子", "只隐藏原操作。");
        afilteroption4[7] = new FilterOption("AddRemoveFromList", "添加到 / 移出列表", "隐藏列表管理操作。");
        afilteroption4[8] = new FilterOption("Pin", "置顶 / 取消置顶", "同时匹配 Unpin、PinReply、UnpinReply。");
        afilteroption4[9] = new FilterOption("ToggleHighlight", "添加 / 移出精选", "同时匹配 AddHighlight、RemoveHighlight。");
        afilteroption4[10] = new FilterOption("MuteConversation", "静音 / 取消静音会话", "同时匹配 UnmuteConversation。");
        afilteroption4[11] = new FilterOption("LeaveConversation", "离开会话", "隐藏离开会话操作。");
        afilteroption4[12] = new FilterOption("IDontLikeThisTweet", "不感兴趣及相关反馈", "同时匹配 NotCredible、NotAboutTopic、NotRelevant。");
        afilteroption4[13] = new FilterOption("SeeFewer", "减少此类内容", "隐藏 SeeFewer 操作。");
        afilteroption4[14] = new FilterOption("GiveFeedback", "提供反馈", "隐藏反馈操作。");
        afilteroption4[15] = new FilterOption("ShareViaDM", "通过私信分享", "隐藏私信分享操作。");
        afilteroption4[16] = new FilterOption("ChangeConversationControl", "更改回复权限", "隐藏谁能回复的设置操作。");
        afilteroption4[17] = new FilterOption("ContributeToBirdwatch", "撰写社群注释", "隐藏撰写注释操作。");
        afilteroption4[18] = new FilterOption("RequestCommunityNote", "请求社群注释", "隐藏请求注释操作。");
        afilteroption4[19] = new FilterOption("ContentDisclosure", "内容披露", "隐藏内容披露操作。");
        afilteroption4[20] = new FilterOption("ViewPostInteractions", "帖子互动", "隐藏互动查看操作。");
        afilteroption4[21] = new FilterOption("ViewModeratedTweets", "查看隐藏回复", "隐藏已隐藏回复入口。");
        afilteroption4[22] = new FilterOption("Moderate", "隐藏回复", "隐藏回复管理动作。");
        afilteroption4[23] = new FilterOption("Unmoderate", "取消隐藏回复", "隐藏取消隐藏回复动作。");
        afilteroption4[24] = new FilterOption("RemoveMediaTag", "移除媒体标记", "隐藏移除媒体标记动作。");
        afilteroption4[25] = new FilterOption("RemoveFromOfflineVideos", "从离线视频移除", "仅隐藏该操作，不改变离线权限。");
        afilteroption4[26] = new FilterOption("RemoveFromOffline", "从离线内容移除", "仅隐藏该操作。");
        afilteroption4[27] = new FilterOption("PromotedDismissAd", "关闭广告", "隐藏广告的关闭操作。");
        afilteroption4[28] = new FilterOption("PromotedAdsInfo", "广告信息", "隐藏广告信息操作。");
        afilteroption4[29] = new FilterOption("PromotedReportAd", "举报广告", "隐藏广告举报操作。");
        List list5 = List.of(afilteroption4);

        addPreset(linkedhashmap, "post_options_hidden", "勾选项表示隐藏。可同时多选，未识别的手动值保留；取消勾选只移除对应预设值。只匹配宿主提供的操作名，适用项由推文和账号状态决定。基于原版 12.37.0；仅影响宿主实际提供的项目，不会创建缺失入口。", 1, list5, List.of(new PresetRule("BoostPost\nEdit", "隐藏推广与编辑入口", "替换已知隐藏选择，保留手动项；不修改服务端能力。")));
        // filter_verified is the only field that matchesToken compares case-insensitively and that
        // parseTokens splits by line breaks alone. For example, a current token "business"
        // resolves to the option value "Business".
        addPreset(linkedhashmap, "filter_verified", "勾选后过滤该类型作者的推文；白名单和自身会话豁免沿用现有规则。Unknown 是原版未知认证类别，不等于未认证。留空停用。", 1, List.of(new FilterOption[]{new FilterOption("User", "个人认证", "匹配原版 User 类型。"), new FilterOption("Business", "企业认证", "匹配原版 Business 类型。"), new FilterOption("Government", "政府 / 官方认证", "匹配原版 Government 类型。"), new FilterOption("Unknown", "未知认证类型", "原版认证状态无法归入前三类；不是未认证用户。"), new FilterOption("NotVerified", "未认证用户", "会隐藏普通未认证用户的大量内容；仅在明确需要时选择。")}), List.of(new PresetRule[] { new PresetRule("User", "仅过滤个人认证", "替换已知类型选择，保留未知手动项。") }));

        // list7 is a single shared empty list. It serves as the rule list of every mode 3 and mode
        // 4 field and as the option list of the free-text fields.
        List list6 = List.of(new FilterOption[] { new FilterOption("", "默认：帖子 ID + 时间", "实际默认 x_{id}_{time}，自动加扩展名。"), new FilterOption("x_{id}_{time}_{index}", "帖子 ID + 时间 + 序号", "适合多媒体推文，包含全部已支持占位符。"), new FilterOption("x_{id}_{index}", "帖子 ID + 序号", "名称较短；重复下载同一媒体可能出现重名。"), new FilterOption("x_{time}_{index}", "时间 + 序号", "按本次下载时间区分。") }), list7 = Collections.emptyList();

        // Mode 3: applyPreset returns the chosen template verbatim, replacing the whole input. The
        // empty option is accepted and yields "".
        addPreset(linkedhashmap, "download_filename", "选择模板会替换整个输入；可继续手动编辑。仅支持 {id} 帖子 ID、{time} 本次下载时间毫秒值、{index} 从 1 开始的媒体序号。扩展名自动追加，不需要手动写 .jpg/.mp4。非法文件名字符会替换，下限与长度限制沿用原逻辑。", 3, list6, list7);
        // Mode 4 fields also get the chosen value verbatim. An empty value is a valid preset here
        // because it appears among the options.
        addPreset(linkedhashmap, "home_hidden", "已有单选控制隐藏哪一个基础标签；只匹配 ForYou/Following。其他固定列表或社群标签仍保留，至少保留一项。", 4, List.of(new FilterOption[] { new FilterOption("", "全部显示", "不隐藏基础首页标签。"), new FilterOption("ForYou", "隐藏为你推荐", "匹配 ForYou 的 toString 值。"), new FilterOption("Following", "隐藏正在关注", "匹配 Following 的 toString 值。") }), list7);
        addPreset(linkedhashmap, "default_media_tab", "已有单选；只在媒体照片/视频子标签初始化范围内修改，不会把整张个人页改成媒体页。", 4, List.of(new FilterOption[] { new FilterOption("", "保持原版", "不改默认子标签。"), new FilterOption("Photos", "照片", "选择原版 Photos 子标签。"), new FilterOption("Videos", "视频", "选择原版 Videos 子标签。") }), list7);
        addPreset(linkedhashmap, "default_profile_sort", "已有单选；Latest/Popular 由当前 ProfileMediaHooks 映射为原版排序布尔状态，不是新增宿主 enum。", 4, List.of(new FilterOption[] { new FilterOption("", "保持原版", "不改初始化排序。"), new FilterOption("Latest", "最新", "使用按时间的原版状态。"), new FilterOption("Popular", "热门", "使用原版热门排序状态。") }), list7);
        addPreset(linkedhashmap, "reply_sort", "已有单选；启用“记忆回复排序”后，优先使用上次成功手动选择。仅改默认初始化，未知值保留宿主结果。", 4, List.of(new FilterOption[] { new FilterOption("", "保持原版", "不覆盖默认排序。"), new FilterOption("Relevance", "相关性", "原版 Relevance 枚举。"), new FilterOption("Recency", "最新", "原版 Recency 枚举。"), new FilterOption("Likes", "点赞数", "原版 Likes 枚举；可用性由宿主决定。") }), list7);
        // These three fields have no options and no rules, so applyPreset returns null for any
        // preset passed for them.
        addPreset(linkedhashmap, "filter_keywords", "个人输入：每行一个普通文本片段，忽略大小写匹配推文正文子串；不是正则表达式。留空关闭。", 4, list7, list7);
        addPreset(linkedhashmap, "filter_authors", "个人输入：每行一个用户名（可带 @）或数字用户 ID，精确匹配。不会提供或记录示例账号。", 4, list7, list7);
        addPreset(linkedhashmap, "verified_whitelist", "个人输入：每行用户名或数字用户 ID；只豁免认证类型过滤，不豁免作者黑名单、关键词或广告过滤。", 4, list7, list7);
        addPreset(linkedhashmap, "share_domain", "留空保留原链接域名。选择预设会替换整段输入；仅提供 X 官方域名，不默认推荐第三方站点。手动第三方域名可能让链接接收者访问相应站点。", 4, List.of(new FilterOption[] { new FilterOption("", "保留原域名", "不改写分享链接的域名。"), new FilterOption("x.com", "X 官方域名", "改写为 x.com；不改变链接路径和权限。"), new FilterOption("twitter.com", "Twitter 官方旧域名", "改写为 twitter.com；后续重定向由 X 处理。") }), list7);
        addPreset(linkedhashmap, "accent_color", "选择预设会替换颜色；可手动输入 #RRGGBB，留空恢复原版。只修改新版 Horizon 主色、链接色及其对比文字。", 4, List.of(new FilterOption[] { new FilterOption("", "保持原版", "保留宿主原配色。"), new FilterOption("#1D9BF0", "经典蓝", "明亮蓝色。"), new FilterOption("#7856FF", "紫色", "紫色强调色。"), new FilterOption("#F91880", "粉色", "粉色强调色。"), new FilterOption("#FF7A00", "橙色", "橙色强调色。"), new FilterOption("#FFD400", "黄色", "黄色强调色。"), new FilterOption("#00BA7C", "绿色", "绿色强调色。") }), list7);
        // Wrapped read-only after every registration, so callers can read the catalog but cannot
        // add, replace or remove fields.
        presets = Collections.unmodifiableMap(linkedhashmap);
    }

    /**
     * Takes the field name s, the field's current text s1 and the preset string s2. Returns null
     * when the field is not registered or s2 is not one of its presets.
     */
    public static String applyPreset(String s, String s1, String s2) {
        SettingPresetCatalog context2 = PresetCatalog.presets.get(s);

        if (context2 == null) {
            Logger.log("No catalog for this field");
            return null;
        } else {
            Iterator iterator = context2.rules.iterator();
            // flag becomes true if s2 equals any rule token string or any option value. Neither
            // loop stops at the first hit, which changes nothing but the time spent.
            boolean flag = false;

            PresetRule presetrule;

            while (iterator.hasNext()) {
                presetrule = (PresetRule) iterator.next();
                // The whole string must be equal, case-sensitive. "GROK\nSPACES" matches the
                // nav_hidden rule, but "GROK,SPACES" and "SPACES\nGROK" do not, so callers must
                // pass rule tokens unchanged.
                if (presetrule.tokens.equals(s2)) {
                    flag = true;
                }
            }

            iterator = context2.options.iterator();

            while (iterator.hasNext()) {
                FilterOption filteroption = (FilterOption) iterator.next();
                // A single option value is also an accepted preset. For a mode 1 field, passing
                // "DM" replaces the known selection with just DM while keeping unknown manual
                // tokens.
                if (filteroption.value.equals(s2)) {
                    flag = true;
                }
            }

            if (!flag) {
                Logger.log("Preset is not in this catalog");
                return null;
            } else {
                int i = context2.mode;

                // mode 1: multi-select tokens, mode 2: ordered list; other modes take the preset value as is
                if (i == 1) {
                    // Example for nav_hidden with current "HOME\nFOO" and preset "GROK\nSPACES":
                    // HOME is dropped because it is known, GROK and SPACES are emitted in option
                    // order, and FOO is appended, giving "GROK\nSPACES\nFOO".
                    return PresetCatalog.selectedTokens(s, s1, PresetCatalog.parseTokens(s, s2));
                } else if (i != 2) {
                    // Modes 3 and 4, and any other mode value, skip token handling entirely.
                    return s2;
                } else {
                    // Mode 2 keeps the preset's own order, collapsing repeats to their first
                    // position. Known tokens in the current value that the preset omits are
                    // dropped, and unknown ones are appended after the preset's tokens.
                    LinkedHashSet linkedhashset = new LinkedHashSet(PresetCatalog.parseTokens(s, s2));

                    PresetCatalog.keepUnknownTokens(context2, s1, linkedhashset);
                    return String.join("\n", linkedhashset);
                }
            }
        }
    }

    /**
     * Result order follows the catalog's option list, not the order of the collection, and each
     * entry is written as the option's canonical value. Returns null when the field is missing or
     * is not mode 1.
     */
    public static String selectedTokens(String s, String s1, Collection<String> collection) {
        SettingPresetCatalog context2 = PresetCatalog.presets.get(s);

        if (context2 == null) {
            Logger.log("No catalog for this field");
            return null;
        } else if (context2.mode != 1) {
            Logger.log("This field is not a token selection");
            return null;
        } else {
            LinkedHashSet linkedhashset = new LinkedHashSet();
            Iterator iterator = context2.options.iterator();

            while (iterator.hasNext()) {
                FilterOption filteroption = (FilterOption) iterator.next();
                Iterator iterator1 = collection.iterator();

                while (iterator1.hasNext()) {
                    String s2 = (String) iterator1.next();

                    // Scans every option against every given token. An option is added at most
                    // once because the set ignores repeats, even if several tokens match it.
                    if (PresetCatalog.matchesToken(s, filteroption.value, s2)) {
                        linkedhashset.add(filteroption.value);
                    }
                }
            }

            // Unknown tokens from the current value come after the selected ones. A current token
            // matching any option, selected or not, is left out, which is how deselecting a known
            // value removes it.
            keepUnknownTokens(context2, s1, linkedhashset);
            return String.join("\n", linkedhashset);
        }
    }

    /**
     * Takes the field name s, a catalog option value s1 and a candidate token s2. A null candidate
     * never matches, and s1 comes from option values, so it is not null here.
     */
    public static boolean matchesToken(String s, String s1, String s2) {
        if (s2 == null) {
            return false;
        } else if ("filter_verified".equals(s)) {
            Locale locale = Locale.ROOT;

            return s1.toLowerCase(locale).equals(s2.toLowerCase(locale));
        } else {
            return s1.equals(s2);
        }
    }

    /**
     * Returns the field's tokens trimmed, non-blank and deduplicated in first-seen order. For a
     * non-verified field, "A, B\n\nA" gives [A, B].
     */
    public static LinkedHashSet<String> parseTokens(String s, String s1) {
        LinkedHashSet linkedhashset = new LinkedHashSet();
        // verified types are split by line only, other fields also by commas
        String[] astring = (s1 == null ? "" : s1).split("filter_verified".equals(s) ? "\\R" : "[\\r\\n,]+");
        int i = astring.length;

        for (int j = 0; j < i; ++j) {
            String s2 = astring[j];

            // Trimming before both the test and the add means " HOME " and "HOME" count as the
            // same token.
            if (!s2.trim().isEmpty()) {
                linkedhashset.add(s2.trim());
            }
        }

        return linkedhashset;
    }

    /**
     * Adds to the given set every token of the current value s that matches none of the field's
     * options, using the field's own split rule. New tokens go to the end of the LinkedHashSet,
     * and a token already present keeps its earlier place. For filter_verified, "User,Business" is
     * one line, so it stays as one unknown token.
     */
    public static void keepUnknownTokens(SettingPresetCatalog context2, String s, LinkedHashSet<String> linkedhashset) {
        Iterator iterator = parseTokens(context2.field, s).iterator();

        while (iterator.hasNext()) {
            String s1 = (String) iterator.next();
            boolean flag = false;
            Iterator iterator1 = context2.options.iterator();

            while (iterator1.hasNext()) {
                FilterOption filteroption = (FilterOption) iterator1.next();

                // One matching option is enough to treat the token as known, so the scan stops
                // there.
                if (matchesToken(context2.field, filteroption.value, s1)) {
                    flag = true;
                    break;
                }
            }

            if (!flag) {
                linkedhashset.add(s1);
            }
        }

    }
}
