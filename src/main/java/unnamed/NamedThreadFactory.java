/*
 * Creates threads named for a pool chosen by nameIndex, passing each runnable and its name to
 * CommonUtils.newDaemonThread with true.
 */
package unnamed;

import java.util.concurrent.ThreadFactory;

public final class NamedThreadFactory implements ThreadFactory {
  public final int nameIndex;

  public NamedThreadFactory(int nameIndex) {
    this.nameIndex = nameIndex;
  }

  @Override
  public final Thread newThread(Runnable runnable) {
    // Indexes 0 to 16 have their own names; any other value, negative ones included, gets the log
    // export name.
    String name = switch (nameIndex) {
      case 0 -> "xai-ai-ui";
      case 1 -> "xai-ai-translation";
      case 2 -> "XAi-analytics-page";
      case 3 -> "xai-automation";
      case 4 -> "xai-automation-settings";
      case 5 -> "xai-config-transfer";
      case 6 -> "XAi-stream-cleanup";
      case 7 -> "XAi-stream-io";
      case 8 -> "xai-directory";
      case 9 -> "xai-media-download";
      case 10 -> "xai-gesture-settings";
      case 11 -> "xai-host-discovery";
      case 12 -> "xai-local-analytics";
      case 13 -> "xai-third-party-parser";
      case 14 -> "XAi-report-cleanup";
      case 15 -> "xai-speech-editor";
      case 16 -> "xai-speech";
      default -> "xai-log-export";
    };
    return CommonUtils.newDaemonThread(runnable, name, true);
  }
}
