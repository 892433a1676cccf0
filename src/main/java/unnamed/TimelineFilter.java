/*
 * Filters reflectively accessed timeline entries, dropping ads, promoted entries, recommendation
 * and category modules, trend and event cards, blocked authors, keyword matches, filtered
 * verification kinds and AI-disclosed posts as FeedFilterSettings selects. The constructor
 * resolves the needed classes, fields, methods and constructors once, and leaves either optional
 * sub-filter null when it cannot be built. indexTimelineEntries fills an id map that the
 * verified-author check later reads, while filterItems calls filterItem per entry and filterItem
 * recurses back into wrappers and modules. Unchanged lists and items come back as the same
 * instances, so identity comparisons detect removals, and changed containers are rebuilt.
 */
package unnamed;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.atomic.AtomicBoolean;

public final class TimelineFilter {
    /**
     * Flips to true on the first optional-model failure; compareAndSet makes the warning and log
     * entry happen once per instance even under concurrent calls.
     */
    public final AtomicBoolean warned = new AtomicBoolean();
    /**
     * Collects keyed notes about optional parts that are absent or mismatched; the keys written
     * here are timeline.promoted_users, timeline.premium_prompts and timeline.optional_items.
     */
    public final StartupStatusMap warnings;

    // kotlinx immutable list
    public final Class immutableListType;

    // x4.G(Iterable)
    public final Method cardIterableGetter;

    // l1 (timeline item)
    public final Class timelineItemType;
    public final Method textGetter;
    public final Method contentGetter;
    public final Method idGetter;
    /**
     * textField gives the item's category string and metadataField its metadata object, both
     * inspected by the ad check; any non-null adField value drops the item outright when ads are
     * filtered.
     */
    public final Field  textField;
    public final Field  adField;
    public final Field  metadataField;
    /**
     * When this holds a tweetType instance, innerField leads to the data object whose displayField
     * is indexed as the user value and whose flagsField carries the AI disclosure flag.
     */
    public final Field  tweetRefField;

    // o1 (tweet wrapper) / r0 (tweet data) / z0 (extended info) / uh (user data)
    public final Class  tweetType;
    public final Field  innerField;
    public final Field  displayField;
    public final Method innerGetter;
    public final Method innerIdGetter;
    public final Method kindGetter;
    public final Field  flagsField;
    public final Field  aiDisclosureFlag;

    // b1 (timeline module)
    public final Class  moduleItemType;
    public final Field  moduleItemsField;
    public final Field  moduleIdField;
    public final Field  moduleDisplayField;
    public final Field  moduleMetadataField;
    public final Field  moduleTimestampField;
    public final Field  moduleKeyField;
    public final Field  moduleTypeField;

    // e1 (wrapped timeline item — wraps another item with an extra boolean flag)
    public final Class  wrapperItemType;
    public final Field  wrappedItemField;
    public final Field  wrapperFlagField;

    // r1 (promoted item, dropped whenever ads are filtered)
    public final Class  promotedWrapperType;

    // l (dynamic module metadata)
    public final Class  dynamicModuleType;
    /**
     * Holds the candidate id list inside dynamic module metadata; it is rebuilt to match the
     * entries that survive filtering.
     */
    public final Field  moduleCandidatesField;

    // Constructors used to rebuild filtered modules / wrapped items.
    public final Constructor moduleItemConstructor;
    public final Constructor wrapperConstructor;
    public final Constructor dynamicModuleConstructor;

    // u0.a: the server type string of a module or item
    public final Field contentTypeField;

    // b2 (card group)
    public final Class cardGroupType;
    public final Field cardGroupItemField;
    public final Field cardGroupTextField;
    public final Field cardGroupMetaField;
    public final Field itemPromotedField;
    public final Field itemAdField;

    // m0 (shelf)
    public final Class shelfType;
    public final Field shelfItemField;
    public final Field shelfTextField;
    public final Field shelfMetaField;
    public final Field shelfPromotedField;

    /**
     * Each is null when its constructor threw, and filterItem then skips that check instead of
     * failing.
     */
    public final PromotedUserFilter promotedUserFilter;
    public final PremiumPromptFilter premiumPromptFilter;

    /**
     * Resolves the required model members eagerly so filtering only performs Field, Method and
     * Constructor calls; only the two sub-filter constructions are wrapped in try blocks.
     */
    public TimelineFilter(ClassLoader classLoader, StartupStatusMap warnings)
            throws NoSuchFieldException {
        this.warnings = warnings;
        String kpt = "kotlinx.collections.immutable.b";
        immutableListType = DexReflectionUtils.loadClassByName(classLoader, kpt);

        // ── x4 ─────────────────────────────────────────────
        cardIterableGetter = DexReflectionUtils.findMethod(
                DexReflectionUtils.loadClassByName(classLoader, "com.x.models.cards.x4"), "G",
                Iterable.class);
        // ── l1 (timeline item) / o1 / r0 / z0 / uh ─────────
        String l1 = "com.x.models.timelines.items.l1";
        timelineItemType = DexReflectionUtils.loadClassByName(classLoader, l1);
        String o1 = "com.x.models.o1";
        tweetType = DexReflectionUtils.loadClassByName(classLoader, o1);
        final Class r0Class = DexReflectionUtils.loadClassByName(classLoader, "com.x.models.r0");
        final Class z0Class = DexReflectionUtils.loadClassByName(classLoader, "com.x.models.z0");
        final Class uhClass = DexReflectionUtils.loadClassByName(classLoader, "com.x.models.uh");
        textGetter       = DexReflectionUtils.findMethod(timelineItemType, "getText");
        contentGetter    = DexReflectionUtils.findMethod(timelineItemType, "h");
        idGetter         = DexReflectionUtils.findMethod(timelineItemType, "getId");
        innerGetter   = DexReflectionUtils.findMethod(uhClass, "E");
        innerIdGetter = DexReflectionUtils.findMethod(uhClass, "getId");
        kindGetter    = DexReflectionUtils.findMethod(uhClass, "x");
        textField        = DexReflectionUtils.findField(timelineItemType, "c");
        adField          = DexReflectionUtils.findField(timelineItemType, "e");
        metadataField    = DexReflectionUtils.findField(timelineItemType, "g");
        tweetRefField    = DexReflectionUtils.findField(timelineItemType, "a");
        innerField    = DexReflectionUtils.findField(tweetType, "b");
        displayField  = DexReflectionUtils.findField(r0Class, "i");
        flagsField    = DexReflectionUtils.findField(r0Class, "J");
        aiDisclosureFlag = DexReflectionUtils.findField(z0Class, "b");
        // Rejecting a non-boolean field here lets filterItem call getBoolean on it without a type
        // mismatch.
        if (aiDisclosureFlag.getType() != boolean.class) {
            throw new NoSuchFieldException("AI disclosure flag");
        }

        // ── b1 (module) + e1 (wrapped item) + r1 + l (dynamic metadata) ─────────────────
        String b1 = "com.x.models.timelines.items.b1";
        moduleItemType     = DexReflectionUtils.loadClassByName(classLoader, b1);
        String e1 = "com.x.models.timelines.items.e1";
        wrapperItemType    = DexReflectionUtils.loadClassByName(classLoader, e1);
        String r11 = "com.x.models.timelines.items.r1";
        promotedWrapperType = DexReflectionUtils.loadClassByName(classLoader, r11);
        String l = "com.x.models.timelinemodule.l";
        dynamicModuleType  = DexReflectionUtils.loadClassByName(classLoader, l);
        moduleItemsField   = DexReflectionUtils.findField(moduleItemType, "a");
        moduleIdField      = DexReflectionUtils.findField(moduleItemType, "b");
        moduleDisplayField = DexReflectionUtils.findField(moduleItemType, "c");
        moduleMetadataField = DexReflectionUtils.findField(moduleItemType, "d");
        moduleTimestampField = DexReflectionUtils.findField(moduleItemType, "e");
        moduleKeyField     = DexReflectionUtils.findField(moduleItemType, "f");
        moduleTypeField    = DexReflectionUtils.findField(moduleItemType, "g");
        wrappedItemField   = DexReflectionUtils.findField(wrapperItemType, "a");
        wrapperFlagField   = DexReflectionUtils.findField(wrapperItemType, "b");
        moduleCandidatesField = DexReflectionUtils.findField(dynamicModuleType, "a");
        // Parameter types come from the resolved fields' declared types plus long and String, in
        // the exact order the rebuild in filterItem passes list, id, display, metadata, timestamp,
        // key and type; changing one side means changing the other.
        moduleItemConstructor = DexReflectionUtils.getConstructorExact(
                moduleItemType, List.class, moduleIdField.getType(), moduleDisplayField.getType(),
                moduleMetadataField.getType(), long.class,
                String.class, moduleTypeField.getType());
        // Rebuilds a wrapper from a filtered inner item plus the original boolean flag; the
        // dynamic module constructor below takes only the filtered candidate id list.
        wrapperConstructor = DexReflectionUtils.getConstructorExact(
                wrapperItemType, wrappedItemField.getType(), boolean.class);
        dynamicModuleConstructor = DexReflectionUtils.getConstructorExact(
                dynamicModuleType, List.class);
        // ── per-category type-id hide reads contentTypeField.get() ──────────────────
        contentTypeField = DexReflectionUtils.findField(
                DexReflectionUtils.loadClassByName(classLoader, "com.x.models.u0"), "a");

        // ── b2 / m0 ────────────────────────────────────────
        String b2 = "com.x.models.timelines.items.b2";
        cardGroupType = DexReflectionUtils.loadClassByName(classLoader, b2);
        cardGroupItemField = DexReflectionUtils.findField(cardGroupType, "a");
        cardGroupTextField = DexReflectionUtils.findField(cardGroupType, "c");
        cardGroupMetaField = DexReflectionUtils.findField(cardGroupType, "d");
        // These fields are looked up on the declared type of cardGroupItemField, and
        // shelfPromotedField likewise on shelfItemField's type, so the inner objects read later
        // must be of those types.
        itemPromotedField  = DexReflectionUtils.findField(cardGroupItemField.getType(), "j");
        itemAdField        = DexReflectionUtils.findField(cardGroupItemField.getType(), "e");
        String m0 = "com.x.models.timelines.items.m0";
        shelfType          = DexReflectionUtils.loadClassByName(classLoader, m0);
        shelfItemField     = DexReflectionUtils.findField(shelfType, "a");
        shelfTextField     = DexReflectionUtils.findField(shelfType, "c");
        shelfMetaField     = DexReflectionUtils.findField(shelfType, "d");
        shelfPromotedField = DexReflectionUtils.findField(shelfItemField.getType(), "i");
        // Each optional sub-filter is built independently; a reflective or runtime failure records
        // a warning and leaves that filter null while core filtering stays available.
        PremiumPromptFilter loadedPremiumFilter = null;
        PromotedUserFilter loadedPromotedFilter;
        try {
            loadedPromotedFilter = new PromotedUserFilter(classLoader);
        } catch (ReflectiveOperationException | RuntimeException e) {
            this.warnings.put("timeline.promoted_users",
                    "可选用户广告合约不可用；保留核心时间线过滤");
            loadedPromotedFilter = null;
        }
        try {
            loadedPremiumFilter = new PremiumPromptFilter(classLoader);
        } catch (ReflectiveOperationException | RuntimeException e) {
            this.warnings.put("timeline.premium_prompts",
                    "可选推广提示合约不可用；保留首页与核心时间线过滤");
        }
        this.promotedUserFilter = loadedPromotedFilter;
        this.premiumPromptFilter = loadedPremiumFilter;
    }

    /**
     * Turns null into the empty string so ids and text can be stored and compared without null
     * checks; other values use toString.
     */
    public static String asString(Object value) {
        return value == null ? "" : value.toString();
    }

    // 本地 ID -> (作者 ID, 引用条目 ID) 映射
    public final void indexTimelineEntries(List entries,
                                       HashMap map, int depth)
            throws IllegalAccessException, InvocationTargetException {
        // Maps the local id of each timeline item found directly, behind one wrapper, or inside
        // modules to a TimelineEntry of the content's inner id and the user data's display value;
        // levels beyond 16 are not visited and a repeated local id overwrites the earlier entry.
        if (depth > 16) return;
        for (Object entry : entries) {
            Object obj = entry;

            // Only one wrapper layer is removed; the unwrapped object then goes through the same
            // timeline-item and module checks.
            if (wrapperItemType.isInstance(obj)) {
                obj = wrappedItemField.get(obj);
            }

            if (timelineItemType.isInstance(obj)) {
                Object content = contentGetter.invoke(obj, null);
                Object tweetData = tweetRefField.get(obj);
                Object userData = null;

                // When the reference is not a tweetType instance, userData stays null and the user
                // value becomes the empty string; a null content likewise yields an empty id
                // value.
                if (tweetType.isInstance(tweetData)) {
                    userData = innerField.get(tweetData);
                }

                String localId = asString(idGetter.invoke(obj, null));
                String tweetId = content == null ? "" :
                        asString(innerIdGetter.invoke(content, null));
                String userId = userData != null
                        ? asString(displayField.get(userData)) : "";
                map.put(localId, new TimelineEntry(tweetId, userId));
                continue;
            }

            // Module children go into the same map, so lookups during filtering find ids from any
            // nesting level within the limit.
            if (moduleItemType.isInstance(obj)) {
                Object items = moduleItemsField.get(obj);
                if (items instanceof List list) {
                    indexTimelineEntries(list, map, depth + 1);
                }
            }
        }
    }

    // 过滤时间线列表，返回新的过滤后列表
    public final List filterItems(List items,
                          FeedFilterSettings s, HashMap map, int depth)
            throws IllegalAccessException, InstantiationException, InvocationTargetException {
        // Copy-on-write: the input list is kept until some result differs by identity from its
        // item; then the prefix before it is copied and later results appended. For [A, B, C] with
        // B dropped, i = 1 creates [A], B adds nothing and C is appended, giving [A, C]. Past
        // depth 16 the list is returned unfiltered.
        if (depth > 16) return items;
        List list = null;
        for (int i = 0; i < items.size(); i++) {
            Object item = items.get(i);
            Object result = filterItem(item, s, map, depth);
            if (result != item && list == null) list = new ArrayList(items.subList(0, i));
            // A dropped item (null result for a non-null item) is left out, while a null input
            // entry stays as null because filterItem returns it unchanged without triggering a
            // copy.
            if (list != null && result != null) list.add(result);
            else if (list != null && item == null) list.add(null);
        }
        // Returning the original instance when nothing changed is what lets filterItem skip
        // rebuilding a module.
        return list != null ? list : items;
    }

    // 过滤单个时间线 item，返回 null 表示丢弃
    public final Object filterItem(Object item, FeedFilterSettings s, HashMap map, int depth)
            throws IllegalAccessException, InstantiationException, InvocationTargetException {
        if (item == null) return null;
        final boolean filterAds = s.filterAds;

        // 处理包装类型 e1
        if (wrapperItemType.isInstance(item)) {
            // The inner item is filtered one level deeper: an identical result keeps the original
            // wrapper, a null result drops it, and any other result gets a new wrapper with the
            // original flag.
            Object wrapped = wrappedItemField.get(item);
            Object filteredWrapped = filterItem(wrapped, s, map, depth + 1);
            if (filteredWrapped == wrapped) return item;
            if (filteredWrapped == null) return null;
            return wrapperConstructor.newInstance(filteredWrapped, wrapperFlagField.getBoolean(item));
        }

        // 可选的推广用户 / 推广提示过滤；模型不符时保留该项目
        Exception optionalFailure = null;
        boolean checkPremiumPrompt = true;
        // Runs only with ad filtering on and the sub-filter available; a matching item is dropped
        // when its promotion field is set or its id starts with promoted-user-, and a matching
        // unpromoted item skips the premium prompt check.
        if (filterAds && promotedUserFilter != null) {
            try {
                if (promotedUserFilter.itemType.isInstance(item)) {
                    boolean promoted = promotedUserFilter.promotionField.get(item) != null;
                    String entryId = (String) promotedUserFilter.idField.get(item);
                    if (promoted || (entryId != null && entryId.startsWith("promoted-user-"))) {
                        return null;
                    }
                    checkPremiumPrompt = false;
                }
            } catch (ReflectiveOperationException | RuntimeException e) {
                // Fails open: the item is kept, the premium check is skipped and the exception is
                // reported below.
                optionalFailure = e;
                checkPremiumPrompt = false;
            }
        }
        // Premium prompts are dropped only when hidePremiumUpsell is on, the item is of the prompt
        // type and isPromotionPrompt accepts its prompt type string; a reflection failure here
        // also keeps the item.
        if (checkPremiumPrompt && s.hidePremiumUpsell && premiumPromptFilter != null) {
            try {
                if (premiumPromptFilter.itemType.isInstance(item)
                        && TimelineTextRules.isPromotionPrompt(
                                (String) premiumPromptFilter.promptTypeField.get(item))) {
                    return null;
                }
            } catch (ReflectiveOperationException | RuntimeException e) {
                optionalFailure = e;
            }
        }
        // Only the first optional failure on this instance writes the warning and logs the
        // exception; later failures keep their items silently.
        if (optionalFailure != null
                && warned.compareAndSet(false, true)) {
            warnings.put("timeline.optional_items", "可选用户/推广提示模型不符，保留该项目");
            Analytics.log(5, "timeline",
                    "optional_item", "failed_open", optionalFailure);
        }

        final HashSet filterAuthors   = s.filterAuthors;
        final HashSet filterKeywords  = s.filterKeywords;
        final HashSet filterVerified  = s.filterVerified;
        final HashSet filterSet     = s.enabledFilters;
        final Class  cardGroupType_  = this.cardGroupType;
        final Class  shelfType_      = this.shelfType;
        Object item_ = item;

            // ── 赞助/推广过滤 ──────────────
            if (filterAds) {
                // Any promotedWrapperType item is removed without further inspection.
                if (promotedWrapperType.isInstance(item_)) return null;
                Object skipInfo = null;
                String category = null;

                // Each of the four known item kinds checks its own ad markers first, then supplies
                // a category string and a metadata object for the shared tests below; other kinds
                // supply neither.
                if (timelineItemType.isInstance(item_)) {
                    if (adField.get(item_) != null) return null;
                    category = (String) textField.get(item_);
                    skipInfo = metadataField.get(item_);
                } else if (moduleItemType.isInstance(item_)) {
                    category = (String) moduleKeyField.get(item_);
                    skipInfo = moduleTypeField.get(item_);
                } else if (cardGroupType_.isInstance(item_)) {
                    Object inner = cardGroupItemField.get(item_);
                    if (inner != null && (itemPromotedField.get(inner) != null
                            || itemAdField.get(inner) != null))
                        return null;
                    category = (String) cardGroupTextField.get(item_);
                    skipInfo = cardGroupMetaField.get(item_);
                } else if (shelfType_.isInstance(item_)) {
                    Object inner = shelfItemField.get(item_);
                    if (inner != null && shelfPromotedField.get(inner) != null)
                        return null;
                    category = (String) shelfTextField.get(item_);
                    skipInfo = shelfMetaField.get(item_);
                }
                // The category is dropped when, after normalization, it contains promoted, -ad-,
                // superhero or rtb, or starts with ad-; a category normalizing to ad-slot, for
                // example, is dropped by the prefix rule.
                String normCategory = TimelineTextRules.normalize(category);
                if (normCategory.contains("promoted")) return null;
                if (normCategory.startsWith("ad-") || normCategory.contains("-ad-")
                        || normCategory.contains("superhero") || normCategory.contains("rtb")) return null;
                // The metadata object's type string, read through contentTypeField, is normalized
                // too and drops the item when it contains promoted.
                if (skipInfo != null
                        && TimelineTextRules.normalize((String) contentTypeField.get(skipInfo))
                        .contains("promoted")) return null;
            }

            // ── 热门话题/活动 ─────
            if (filterSet.contains("hide_timeline_trends") && cardGroupType_.isInstance(item_))
                return null;
            // Card groups under hide_timeline_trends and shelves under hide_timeline_events are
            // removed whether or not ad filtering is on.
            if (filterSet.contains("hide_timeline_events") && shelfType_.isInstance(item_))
                return null;

            // Timeline items are tested in order for blocked author, keyword, filtered
            // verification kind and AI disclosure; the first match drops the item.
            if (timelineItemType.isInstance(item_)) {
                Object content = contentGetter.invoke(item_, null);
                // With no content both author values are empty strings, and the verification check
                // below is skipped.
                String author = content == null ? "" : asString(innerGetter.invoke(content, null));
                String authorId = content == null ? "" : asString(innerIdGetter.invoke(content, null));
                if (TimelineTextRules.containsAuthor(filterAuthors, author, authorId)) {
                    return null;
                }
                String item_txt = asString(textGetter.invoke(item_, null));
                // Keywords are matched as substrings of the text lowercased with Locale.ROOT,
                // while each keyword is compared as stored, so only lowercase keywords can match.
                if (item_txt != null && !filterKeywords.isEmpty()) {
                    String lower = item_txt.toLowerCase(Locale.ROOT);
                    for (Object obj : filterKeywords) {
                        if (lower.contains((String) obj)) return null;
                    }
                }
                // Hide authors whose verification kind is filtered, unless whitelisted or the
                // post's reference chain leads back to the same author.
                if (!filterVerified.isEmpty() && content != null) {
                    // The kind is compared by its normalized enum constant name; a non-enum kind
                    // never triggers the check, and whitelisted authors are exempt.
                    Object token = kindGetter.invoke(content, null);
                    if (token instanceof Enum<?> e
                            && filterVerified.contains(TimelineTextRules.normalize(e.name()))
                            && !TimelineTextRules.containsAuthor(
                                    s.verifiedWhitelist, author, authorId)) {
                        // The item's own map entry supplies the starting parentId and the authorId
                        // to compare against; with no entry, or either value empty, isSameUser
                        // stays false and the item is hidden.
                        TimelineEntry e2 = (TimelineEntry) map.get(
                                asString(idGetter.invoke(item_, null)));
                        String item_tweetId = e2 != null ? e2.parentId : null;
                        String item_userId  = e2 != null ? e2.authorId : null;
                        boolean isSameUser = false;
                        if (item_userId != null && !item_userId.isEmpty() && item_tweetId != null && !item_tweetId.isEmpty()) {
                            HashSet visited = new HashSet();
                            String current = item_tweetId;
                            // 最多上溯到去重后的 32 层，允许安全长链，同时拦截循环。
                            // 仅当上溯到的原作者等于该条目的作者时放行；中间节点缺映射时隐藏。
                            for (int d = 0; d < 32 && visited.add(current); d++) {
                                // Each step follows parentId through the map; a missing entry, a
                                // repeated id caught by visited, or reaching 32 steps ends the
                                // walk with isSameUser still false.
                                TimelineEntry e3 = (TimelineEntry) map.get(current);
                                if (e3 == null) break;
                                String h = e3.parentId;
                                // An entry whose parentId is empty or equals its own id is the
                                // root, and the item survives only if the root's authorId equals
                                // its own. Item L with (parent P, author u1) and P with (empty
                                // parent, author u1) reaches P in one step and is kept; with P's
                                // author u2 it is hidden.
                                if (h.isEmpty() || h.equals(current)) { isSameUser = item_userId.equals(e3.authorId); break; }
                                current = h;
                            }
                        }
                        if (!isSameUser) return null;
                    }
                }
                // Reads the flags object through tweetRefField and innerField; a non-tweetType
                // reference, or null data or flags, keeps the item.
                if (s.filterAi) {
                    Object tweetRef = tweetRefField.get(item_);
                    if (tweetType.isInstance(tweetRef)) {
                        Object tweetData = innerField.get(tweetRef);
                        Object flags = tweetData == null ? null : flagsField.get(tweetData);
                        if (flags != null && aiDisclosureFlag.getBoolean(flags)) return null;
                    }
                }
            } else if (moduleItemType.isInstance(item_)) {
                // Modules nested past depth 16 are returned untouched, without category or
                // recommendation checks.
                if (depth > 16) return item_;
                Object contentType = moduleTypeField.get(item_);
                // contentTypeB is the server type string of the module's type object, or null when
                // that object is absent; typeTag is the module key string.
                String contentTypeB = contentType == null ? null : (String) contentTypeField.get(contentType);
                String typeTag = (String) moduleKeyField.get(item_);
                boolean hideWhoToFollow = s.hideWhoToFollow;
                boolean hideDiscoverMore = s.hideDiscoverMore;
                // A module counts as a recommendation when TimelineTextRules matches its key under
                // the two settings, when its type string is suggest_who_to_follow or related_tweet
                // with the matching setting on, or when hide_related_posts is enabled and the key
                // matches the discover-more rule alone.
                boolean isRecommend = TimelineTextRules.isRecommendationModule(typeTag, hideWhoToFollow, hideDiscoverMore)
                        || (hideWhoToFollow && "suggest_who_to_follow".equals(contentTypeB))
                        || (hideDiscoverMore && "related_tweet".equals(contentTypeB))
                        || (filterSet.contains("hide_related_posts")
                        && TimelineTextRules.isRecommendationModule(typeTag, false, true));
                boolean flag2 = false;
                // Per-category hide: maps the module's server type to its filter key.
                if (contentTypeB != null) {
                        // The null check above is required because a string switch on null throws
                        // NullPointerException; unknown type strings map to an empty key, which
                        // never hides anything.
                        String typeKey = switch (contentTypeB) {
                        case "community_to_join" -> "hide_community_recommendations";
                        case "suggest_who_to_subscribe" -> "hide_creator_recommendations";
                        case "list_discovery", "suggest_list_to_follow" -> "hide_list_recommendations";
                        case "events", "unified_events" -> "hide_timeline_events";
                        case "trends" -> "hide_timeline_trends";
                        case "video_carousel" -> "hide_video_carousel";
                        case "stories" -> "hide_today_news";
                        case "for_you_pinned" -> "hide_pinned_posts";
                        case "related_tweet" -> "hide_related_posts";
                        default -> "";
                    };
                    flag2 = !typeKey.isEmpty() && filterSet.contains(typeKey);
                }
                // Hidden modules are dropped whole, before their children are filtered.
                if (isRecommend || flag2) return null;
                List subItems = (List) moduleItemsField.get(item_);
                List filtered = filterItems(subItems, s, map, depth + 1);
                // If no child changed, the original module is kept; if every child was dropped,
                // the module is dropped rather than left empty.
                if (filtered == subItems) return item_;
                if (filtered.isEmpty()) return null;
                Object updatedMetadata = moduleMetadataField.get(item_);
                // Dynamic metadata keeps only candidate ids matching a surviving timeline item's
                // id, unwrapping one wrapper layer and preserving candidate order; for candidates
                // [a, b, c] with a and c surviving, the rebuilt metadata holds [a, c]. Other
                // metadata passes through unchanged.
                if (dynamicModuleType.isInstance(updatedMetadata)) {
                    HashSet entryIds = new HashSet();
                    for (Object entry : filtered) {
                        Object resolvedEntry = entry;
                        if (wrapperItemType.isInstance(entry))
                            resolvedEntry = wrappedItemField.get(entry);
                        if (timelineItemType.isInstance(resolvedEntry))
                            entryIds.add(asString(idGetter.invoke(resolvedEntry, null)));
                    }
                    List candidateIds = (List) moduleCandidatesField.get(updatedMetadata);
                    ArrayList filteredCandidateIds = new ArrayList();
                    for (Object candidateId : candidateIds) {
                        if (entryIds.contains(asString(candidateId))) {
                            filteredCandidateIds.add(candidateId);
                        }
                    }
                    updatedMetadata = dynamicModuleConstructor.newInstance(filteredCandidateIds);
                }
                // Rebuilds the module with the filtered children and every other field copied from
                // the original, in the argument order fixed by moduleItemConstructor.
                return moduleItemConstructor.newInstance(
                        filtered, moduleIdField.get(item_), moduleDisplayField.get(item_),
                        updatedMetadata, moduleTimestampField.getLong(item_),
                        moduleKeyField.get(item_), moduleTypeField.get(item_));
            }
            // Items of any other kind, and items that passed every applicable check, are kept as
            // the same instance.
            return item_;
    }
}
