/*
 * Turns a timeline model object into a list of downloadable media variants, read through
 * reflection from classes and members looked up when the resolver is built. The constructor picks
 * one of two member layouts. collectVariants derives size variants from an image item's URL and
 * keeps the MP4 variants of a media object, deduplicates by URL and sorts them best first.
 * resolveVariants runs collectVariants on the tapped object and, when that object has a usable id,
 * on every entry of the surrounding timeline. It falls back to the single result when a limit is
 * hit or reflection fails.
 */
package unnamed;

import android.net.Uri;

import java.lang.reflect.AccessibleObject;
import java.lang.reflect.AnnotatedElement;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.atomic.AtomicLong;
import java.util.regex.Matcher;

public final class MediaVariantResolver {

    /**
     * Caps the distinct URLs taken from one media object, and also the merged total that
     * resolveVariants accepts before falling back.
     */
    private static final int MAX_VARIANTS_PER_ITEM = 256;
    /**
     * resolveVariants abandons the timeline merge when it reaches a 33rd entry.
     */
    private static final int MAX_ITEMS_PER_TIMELINE = 32;

    public final Class itemClass;
    public final Class containerClass;
    public final Class mediaClass;
    /**
     * Typed as AnnotatedElement so that a Class or a Field fits; layout 1 stores a Field here.
     */
    public final AnnotatedElement entryClass;
    public final AnnotatedElement variantClass;
    public final Field sourceField;
    public final Field urlField;
    public final Field bitrateField;
    public final Field mimeTypeField;
    public final Method primaryIdMethod;
    public final Method fallbackIdMethod;
    public final Method variantsMethod;
    /**
     * Typed as AccessibleObject because the first layout stores a Method here and layout 1 stores
     * a Field.
     */
    public final AccessibleObject entriesAccessor;

    /**
     * Any layout value other than 1 takes the first branch. Both branches assign every final
     * field.
     */
    public MediaVariantResolver(ClassLoader classLoader, int layout) throws NoSuchFieldException {
        if (layout != 1) {
            itemClass = DexReflectionUtils.loadClassByName(classLoader, "com.x.models.s4");
            containerClass = DexReflectionUtils.loadClassByName(classLoader, "com.x.models.z4");
            mediaClass = DexReflectionUtils.loadClassByName(classLoader, "com.x.models.media.m3");

            Class variantType = DexReflectionUtils.loadClassByName(classLoader, "com.x.models.media.w2");
            variantClass = variantType;

            Class entryType = DexReflectionUtils.loadClassByName(classLoader, "com.x.models.timelines.items.l1");
            entryClass = entryType;
            sourceField = VideoTabHooks.getTypedField(itemClass, "c", String.class);
            urlField = VideoTabHooks.getTypedField(variantType, "a", String.class);
            bitrateField = VideoTabHooks.getTypedField(variantType, "b", Integer.class);
            mimeTypeField = VideoTabHooks.getTypedField(variantType, "c", String.class);
            variantsMethod = DexReflectionUtils.findMethod(mediaClass, "e");
            primaryIdMethod = DexReflectionUtils.findMethod(containerClass, "f");
            fallbackIdMethod = DexReflectionUtils.findMethod(mediaClass, "f");
            entriesAccessor = DexReflectionUtils.findMethod(entryType, "t");
        } else {
            Class timelineClass = DexReflectionUtils.loadClassByName(classLoader, "com.x.urt.y");
            Class feedbackClass = DexReflectionUtils.loadClassByName(classLoader, "com.x.urt.s1");
            Class itemType = DexReflectionUtils.loadClassByName(classLoader, "com.x.urt.j1");
            this.itemClass = itemType;
            Class containerType = DexReflectionUtils.loadClassByName(classLoader, "com.x.urt.l0");
            this.containerClass = containerType;
            this.mediaClass =
                DexReflectionUtils.loadClassByName(classLoader, "com.x.models.timelines.d0");
            Class instructionClass =
                DexReflectionUtils.loadClassByName(classLoader, "com.x.urt.instructions.c");
            Class modifierClass =
                DexReflectionUtils.loadClassByName(classLoader, "com.x.urt.instructions.k");
            Class sealedVariantClass =
                DexReflectionUtils.loadClassByName(classLoader, "com.x.urt.d");
            Class cursorClass =
                DexReflectionUtils.loadClassByName(classLoader, "com.x.repositories.urt.u1");

            // In layout 1 the variant list comes from a method that takes a feedback argument, and
            // several roles are filled by fields typed to other loaded classes rather than by
            // methods.
            this.variantsMethod = DexReflectionUtils.findMethod(timelineClass, "l", feedbackClass);

            // Resolve the erased invoke(Object, Object) bridge by its descriptor.
            this.primaryIdMethod = UiHelpers.findMethod(classLoader,
                "com.x.urt.instructions.c",
                "invoke",
                "(Ljava/lang/Object;Ljava/lang/Object;)Ljava/lang/Object;");
            this.fallbackIdMethod = DexReflectionUtils.findMethod(cursorClass, "a");
            this.sourceField = ComposeHelpers.getTypedField(itemType, "a", containerType);
            this.urlField = ComposeHelpers.getTypedField(containerType, "a", int.class);
            this.bitrateField = ComposeHelpers.getTypedField(containerType, "b", int.class);
            this.mimeTypeField =
                ComposeHelpers.getTypedField(instructionClass, "u", modifierClass);
            this.variantClass =
                ComposeHelpers.getTypedField(modifierClass, "c", sealedVariantClass);
            this.entryClass =
                ComposeHelpers.getTypedField(sealedVariantClass, "b", timelineClass);
            this.entriesAccessor =
                ComposeHelpers.getTypedField(timelineClass, "c", cursorClass);
        }
    }

    /**
     * entryIndex labels the result and serves as the fallback id. A source that is neither an
     * itemClass nor a mediaClass instance gives an empty list. The method returns null instead of
     * a list once a media object yields more than MAX_VARIANTS_PER_ITEM distinct URLs.
     */
    public List collectVariants(int entryIndex, Object source)
        throws IllegalAccessException, InvocationTargetException {
        // Keyed by URL, so a repeated URL keeps its first position but takes the last CompositeKey
        // put for it.
        LinkedHashMap<String, CompositeKey> variants = new LinkedHashMap<>();
        if (!itemClass.isInstance(source) && !mediaClass.isInstance(source)) {
            return Collections.emptyList();
        }
        // A non-String id falls through to the index-based id.
        Object rawId = itemClass.isInstance(source)
            ? primaryIdMethod.invoke(source)
            : fallbackIdMethod.invoke(source);
        // Use the model id when it has a visible character, otherwise the entry position.
        String stableId = null;
        if (rawId instanceof String rawText) {
            int length = rawText.length();
            int codePoint;
            // Walks by code point so surrogate pairs are tested whole. One non-whitespace code
            // point is enough, and the raw text is kept untrimmed, so " 42" becomes "id: 42".
            for (int offset = 0; offset < length; offset += Character.charCount(codePoint)) {
                codePoint = rawText.codePointAt(offset);
                if (!Character.isWhitespace(codePoint)) {
                    stableId = "id:" + rawText;
                    break;
                }
            }
        }
        if (stableId == null) {
            // A null, empty or all-whitespace id falls back to the entry position, so entries
            // without an id still get distinct tags.
            stableId = Format.append("index:", entryIndex);
        }
        // The label prefix is one-based: entryIndex 0 gives "媒体 1 · ".
        String prefix = "媒体 " + (entryIndex + 1) + " · ";
        if (itemClass.isInstance(source)) {
            String imageUrl = (String) sourceField.get(source);
            AtomicLong counter = MediaDownloadManager.idSequence;
            if (!TwimgUrlPolicy.isAllowedUrl(imageUrl)) {
                return Collections.emptyList();
            }
            Uri uri = Uri.parse(imageUrl);
            String format = uri.getQueryParameter("format");
            String path =
                uri.getPath() == null ? "" : uri.getPath().toLowerCase(Locale.ROOT);
            // The format parameter is checked before the lowercased path suffix, for each type in
            // the order png, webp, gif. So ?format=webp on a .jpg path gives image/webp. The
            // format value is compared case-sensitively, and anything unmatched counts as JPEG.
            String mimeType =
                "png".equals(format) || path.endsWith(".png") ? "image/png" :
                "webp".equals(format) || path.endsWith(".webp") ? "image/webp" :
                "gif".equals(format) || path.endsWith(".gif") ? "image/gif" :
                "image/jpeg";
            Uri imageUri = Uri.parse(imageUrl);
            // Only pbs.twimg.com URLs under /media/ are rewritten. Any other allowed URL is
            // offered once, unchanged, with score 5.
            if (!"pbs.twimg.com".equalsIgnoreCase(imageUri.getHost()) ||
                imageUri.getPath() == null ||
                !imageUri.getPath().startsWith("/media/")) {
                variants.put(imageUrl, new CompositeKey(
                    imageUrl, mimeType, prefix + "图片 · 原链接", 0, stableId, entryIndex, 5));
            } else {
                // Size names run from best to worst and are scored 5 down to 1, so the descending
                // sort keeps this order.
                String[] names = {"orig", "4096x4096", "large", "medium", "small"};
                int score = 5;
                for (String name : names) {
                    // Each pass copies every query parameter except name, with all its values, and
                    // appends the chosen name last. On the first pass ?format=jpg&name=small
                    // becomes ?format=jpg&name=orig.
                    Uri.Builder builder = imageUri.buildUpon().clearQuery();
                    for (String key : imageUri.getQueryParameterNames()) {
                        if ("name".equals(key)) {
                            continue;
                        }
                        for (String value : imageUri.getQueryParameters(key)) {
                            builder.appendQueryParameter(key, value);
                        }
                    }
                    String variantUrl =
                        builder.appendQueryParameter("name", name).build().toString();
                    variants.put(variantUrl, new CompositeKey(
                        variantUrl, mimeType, Format.join(prefix, "图片 · ", name),
                        0, stableId, entryIndex, score));
                    score--;
                }
            }
        } else if (mediaClass.isInstance(source)) {
            Object rawVariants = variantsMethod.invoke(source);
            if (!(rawVariants instanceof Iterable values)) {
                return Collections.emptyList();
            }
            for (Object variant : values) {
                if (!((Class) this.variantClass).isInstance(variant)) {
                    continue;
                }
                String url = (String) urlField.get(variant);
                // Only variants whose MIME type is video/mp4, ignoring case, and whose URL passes
                // the policy are kept.
                if ("video/mp4".equalsIgnoreCase((String) mimeTypeField.get(variant))) {
                    AtomicLong counter = MediaDownloadManager.idSequence;
                    if (!TwimgUrlPolicy.isAllowedUrl(url)) {
                        continue;
                    }
                    Integer declaredBitrate = (Integer) bitrateField.get(variant);
                    // A missing bitrate counts as 0, which also leaves the kbps part out of the
                    // label.
                    int bitrate = declaredBitrate == null ? 0 : declaredBitrate;
                    // The resolution pattern is searched in the URL path only. If its groups
                    // capture 1280 and 720, the label gains "1280×720" and the score becomes
                    // 921600, capped at Integer.MAX_VALUE.
                    Matcher matcher = VideoTabHooks.resolutionPattern.matcher(Uri.parse(url).getPath() == null ? "" : Uri.parse(url).getPath());
                    String label = prefix + "MP4";
                    int score = 0;
                    if (matcher.find()) {
                        label = label + " · " + matcher.group(1) + "×" + matcher.group(2);
                        long width = Long.parseLong(matcher.group(1));
                        score = (int) Math.min(2147483647L, Long.parseLong(matcher.group(2)) * width);
                    }
                    if (bitrate > 0) {
                        // Integer division: 2176000 shows as "2176 kbps".
                        label = label + " · " + bitrate / 1000 + " kbps";
                    }
                    variants.put(url, new CompositeKey(
                        url, "video/mp4", label, bitrate, stableId, entryIndex, score));
                    // Checked after each put, so the 257th distinct URL aborts the whole item.
                    if (variants.size() > MAX_VARIANTS_PER_ITEM) {
                        Logger.warn("Too many media variants");
                        return null;
                    }
                }
            }
        }
        ArrayList<CompositeKey> result = new ArrayList<>(variants.values());
        // reversed() flips the combined comparator, so revision and then major both sort
        // descending. List.sort is stable, so ties keep insertion order.
        result.sort(Comparator
            .comparingInt((CompositeKey c) -> c.revision)
            .thenComparing(Comparator.comparingInt((CompositeKey c) -> c.major))
            .reversed());
        return result;
    }

    public List resolveVariants(Object source, Object tap)
        throws IllegalAccessException, InvocationTargetException {
        List current = collectVariants(0, source);
        // An empty result, or a first tag without the "id:" prefix, skips the timeline lookup.
        if (current.isEmpty() || !((CompositeKey) current.get(0)).tag.startsWith("id:")) {
            return current;
        }
        try {
            // The tap's field b must be an entryClass instance whose accessor returns an Iterable;
            // otherwise the single result is kept.
            Object associated = VideoTabHooks.getFieldValue(tap, "b");
            if (((Class) this.entryClass).isInstance(associated)
                && ((Method) this.entriesAccessor).invoke(associated) instanceof Iterable values) {
                ArrayList<CompositeKey> merged = new ArrayList<>();
                int index = 0;
                for (Object item : values) {
                    // A 33rd entry, or more than MAX_VARIANTS_PER_ITEM merged variants, returns
                    // the single result instead of a partial merge.
                    if (index >= MAX_ITEMS_PER_TIMELINE) {
                        return current;
                    }
                    // Each entry passes its own position as entryIndex. A null from
                    // collectVariants makes addAll throw, and the catch turns that into the single
                    // result.
                    merged.addAll(collectVariants(index++, item));
                    if (merged.size() > MAX_VARIANTS_PER_ITEM) {
                        return current;
                    }
                }
                String primaryTag = ((CompositeKey) current.get(0)).tag;
                // The merge is used only when some merged variant shares the tapped object's tag,
                // which places the tapped object in this timeline. List.copyOf makes the merged
                // list unmodifiable.
                return merged.stream().anyMatch(candidate -> candidate.tag.equals(primaryTag))
                    ? List.copyOf(merged)
                    : current;
            }
        } catch (ReflectiveOperationException | RuntimeException ignored) {
        }
        // Reflection and runtime failures during the timeline walk end here with the single-item
        // result.
        return current;
    }

}
