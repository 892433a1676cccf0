/*
 * Snapshot of feed filter settings read once from StorageHelper when constructed. It holds five
 * boolean switches and four sets parsed from stored strings by TimelineTextRules.parseSet.
 * enabledFilters holds each key of TimelineTextRules.TOGGLE_KEYS whose stored boolean is true.
 * Later changes in storage are not seen; a new instance must be built to pick them up.
 */
package unnamed;

import java.util.HashSet;
import java.util.Set;

public final class FeedFilterSettings {
   public FeedFilterSettings(StorageHelper storage) {
      this.filterAds = storage.getBoolean2("filter_ads");
      this.hideWhoToFollow = storage.getBoolean2("hide_who_to_follow");
      this.hideDiscoverMore = storage.getBoolean2("hide_discover_more");
      this.filterAi = storage.getBoolean2("filter_ai");
      this.hidePremiumUpsell = storage.getBoolean2("hide_premium_upsell");
      this.filterKeywords = TimelineTextRules.parseSet(storage.getString2("filter_keywords"));
      this.filterAuthors = TimelineTextRules.parseSet(storage.getString2("filter_authors"));
      this.filterVerified = TimelineTextRules.parseSet(storage.getString2("filter_verified"));
      this.verifiedWhitelist = TimelineTextRules.parseSet(storage.getString2("verified_whitelist"));
      this.enabledFilters = new HashSet();

      // Only keys listed in TOGGLE_KEYS are read here, so a true flag stored under any other name
      // never reaches enabledFilters.
      for (String key : (Set<String>) TimelineTextRules.TOGGLE_KEYS) {
         if (storage.getBoolean2(key)) {
            this.enabledFilters.add(key);
         }
      }

   }

   public final boolean filterAds;
   public final boolean hideWhoToFollow;
   public final boolean hideDiscoverMore;
   public final boolean filterAi;
   public final boolean hidePremiumUpsell;
   public final HashSet filterKeywords;
   public final HashSet filterAuthors;
   public final HashSet filterVerified;
   public final HashSet verifiedWhitelist;
   public final HashSet enabledFilters;
}
