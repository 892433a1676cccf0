package xtarget;

/** X's send callback (xai.automation.host.SendCallback): handed X's send result, returns Kotlin's Unit. */
public interface SendCallback {
    Object invoke(SendResult result);
}
