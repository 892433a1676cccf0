package unnamed;

import android.app.Activity;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * An Action that dispatches one share-menu action, chosen by caseIndex: 0 translate, 1 copy text,
 * 2 copy link, 3 settings, and any other value download. When enabled is false, nothing is
 * dispatched. Every dispatch goes through StringUtils.dispatchMenuAction with the shared guard,
 * host, activity, a tag string and a Runnable. invoke always returns Unit.INSTANCE, whichever
 * branch runs.
 */
public final class ShareMenuTask implements Action {

  public final int caseIndex;
  public final boolean enabled;
  public final ShareMenuData data;
  public final Activity activity;
  public final AtomicBoolean guard;
  public final Cancellable host;

  /**
   * This constructor always sets caseIndex to 1, so tasks built with it only ever copy the text.
   */
  public ShareMenuTask(
      final boolean enabled,
      final ShareMenuData data,
      final AtomicBoolean guard,
      final Cancellable host,
      final Activity activity) {
    this.caseIndex = 1;
    this.enabled = enabled;
    this.data = data;
    this.activity = activity;
    this.guard = guard;
    this.host = host;
  }

  /**
   * Here caseIndex is free, and any value outside 0 to 3 means download.
   */
  public ShareMenuTask(
      final int caseIndex,
      final ShareMenuData data,
      final Cancellable host,
      final Activity activity,
      final AtomicBoolean guard,
      final boolean enabled) {
    this.caseIndex = caseIndex;
    this.enabled = enabled;
    this.data = data;
    this.guard = guard;
    this.host = host;
    this.activity = activity;
  }

  @Override
  public Object invoke() {
    int i = this.caseIndex;
    final Unit unit = Unit.INSTANCE;
    switch (i) {
      // Translate is skipped when the data has no translateAction, even if the task is enabled.
      case 0:
        if (this.enabled) {

          final Runnable translateRunnable =
              (Runnable) this.data.translateAction;

          if (translateRunnable != null) {
            StringUtils.dispatchMenuAction(
                this.guard,
                this.host,
                this.activity,
                "translate",
                translateRunnable);
          }
        }
        return unit;

      // Copy-text wraps data.text in a DeferredActionRunnable with a fixed label and 15. It
      // dispatches without checking for null, so a null text is passed through.
      case 1:
        if (this.enabled) {
          final String contentToCopy =
              (String) this.data.text;

          final Runnable copyTextRunnable =
              new DeferredActionRunnable(
                  this.activity,
                  "XAi 帖子正文",
                  contentToCopy,
                  15);

          StringUtils.dispatchMenuAction(
              this.guard,
              this.host,
              this.activity,
              "copy_text",
              copyTextRunnable);
        }
        return unit;

      // Same as case 1 but with data.link and its own label and tag.
      case 2:
        if (this.enabled) {
          final String postUrl =
              (String) this.data.link;

          final Runnable copyPostUrlRunnable =
              new DeferredActionRunnable(
                  this.activity,
                  "XAi 帖子链接",
                  postUrl,
                  15);

          StringUtils.dispatchMenuAction(
              this.guard,
              this.host,
              this.activity,
              "copy_link",
              copyPostUrlRunnable);
        }
        return unit;

      case 3:
        if (this.enabled) {

          // Unlike the other cases, this one does not check for null. The cast needs
          // settingsAction to be a DispatchRunnable2 or null, and any other type throws
          // ClassCastException.
          final DispatchRunnable2 settingsChecker =
              (DispatchRunnable2) this.data.settingsAction;

          StringUtils.dispatchMenuAction(
              this.guard,
              this.host,
              this.activity,
              "settings",
              settingsChecker);
        }
        return unit;

      // Download follows the translate pattern and is dispatched only when downloadAction is
      // non-null.
      default:
        if (this.enabled) {

          final Runnable downloadRunnable =
              (Runnable) this.data.downloadAction;
          if (downloadRunnable != null) {
            StringUtils.dispatchMenuAction(
                this.guard,
                this.host,
                this.activity,
                "download",
                downloadRunnable);
          }
        }
        return unit;
    }
  }
}
