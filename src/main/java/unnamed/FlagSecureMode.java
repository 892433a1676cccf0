/*
 * Three constants: inherit the setting, force it on, or force it off.
 */
package unnamed;

public enum FlagSecureMode {
    Inherit,
    SecureOn,
    SecureOff,
}
