package xtarget;

/** The base class X's send results share (xai.automation.host.SendResult). */
public abstract class SendResult {
}
