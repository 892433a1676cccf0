/*
 * Receives new text for one settings field and forwards it, with the field key and four shared
 * states, to ThirdPartyConfig.applyFieldChange. Text longer than maxLength is ignored.
 */
package unnamed;

/**
 * Text-change callback that applies a settings field value only when its
 * length does not exceed an inclusive maximum.
 */
public final class LengthCheckedCallback implements ConfigSource {

  public final int maxLength;
  public final String key;
  public final ComposeState target;
  public final ConfigStore owner;
  public final MutableState stateA;
  public final MutableState stateB;
  public final MutableState stateC;
  public final MutableState stateD;

  public LengthCheckedCallback(int maxLength, String key,
      ComposeState target, ConfigStore owner,
      MutableState stateA, MutableState stateB,
      MutableState stateC, MutableState stateD) {
    this.maxLength = maxLength;
    this.key = key;
    this.target = target;
    this.owner = owner;
    this.stateA = stateA;
    this.stateB = stateB;
    this.stateC = stateC;
    this.stateD = stateD;
  }

  @Override
  public final Object invoke(Object value) {
    String text = (String) value;
    // A null value throws NullPointerException here, before the length check.
    text.getClass();
    // The limit is inclusive. With maxLength 8, an 8-character string is applied, while a
    // 9-character one is silently dropped and leaves state unchanged.
    if (text.length() <= this.maxLength) {
      ThirdPartyConfig.applyFieldChange(this.target, this.owner,
          this.stateA, this.stateB, this.stateC, this.stateD,
          this.key, text);
    }
    return Unit.INSTANCE;
  }
}
