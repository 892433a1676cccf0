/*
 * Reduces media variants to at most one per tag. It keeps only variants whose name passes
 * TwimgUrlPolicy and whose type is video/mp4 or a listed image type. For a tag already held, only
 * a variant of the same type can replace the kept one: for mp4 a higher major wins, then a higher
 * revision on equal major; for images a higher revision wins. Ties keep the earlier variant.
 * Survivors are sorted by ItemIntExtractor(0) into an unmodifiable list.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Set;

public abstract class MediaSelector {
  public static final Set<String> SUPPORTED_IMAGE_TYPES =
      Set.of("image/jpeg", "image/png", "image/webp", "image/gif");

  public static List<CompositeKey> selectMedia(List<CompositeKey> media) {
    // More than 256 entries gives null, not an empty list.
    if (media.size() > 256) {
      Logger.warn("Too many media choices");
      return null;
    }

    LinkedHashMap<String, CompositeKey> best = new LinkedHashMap<>();
    for (CompositeKey variant : media) {
      if (variant == null) {
        continue;
      }

      String remoteUrl = variant.tag;
      String contentType = variant.type;
      if (!TwimgUrlPolicy.isAllowedUrl(variant.name)
          || (!"video/mp4".equals(contentType) && !SUPPORTED_IMAGE_TYPES.contains(contentType))) {
        continue;
      }

      // Variants whose key is empty or blank are skipped.
      boolean validUrl = false;
      for (int i = 0; i < remoteUrl.length(); ) {
        int codePoint = remoteUrl.codePointAt(i);
        if (!Character.isWhitespace(codePoint)) {
          validUrl = true;
          break;
        }
        i += Character.charCount(codePoint);
      }

      // minor must lie between 0 and 31. For example, mp4 variants of one tag with major 1
      // revision 9 and major 2 revision 1 keep the major 2 one.
      if (validUrl && variant.minor >= 0 && variant.minor < 32) {
        CompositeKey current = best.get(remoteUrl);
        if (current != null) {
          int compareResult = Integer.compare(variant.revision, current.revision);
          if (!contentType.equals(current.type)) {
            continue;
          }
          if ("video/mp4".equals(contentType)) {
            if (variant.major != current.major) {
              if (variant.major < current.major) {
                continue;
              }
            } else if (compareResult <= 0) {
              continue;
            }
          } else if (compareResult <= 0) {
            continue;
          }
        }

        best.put(remoteUrl, variant);
      }
    }

    List<CompositeKey> selected = new ArrayList<>(best.values());
    selected.sort(Comparator.comparingInt(new ItemIntExtractor(0)));
    return List.copyOf(selected);
  }
}
