/*
 * Maps a Ranked value to an Orderable by switching on its valueType() tag. For each supported tag
 * it casts the value to that tag's type and returns it as it is when it is already the target
 * implementation. Otherwise it builds one from the value's content. Unsupported tags go to
 * Logger.fail.
 */
package unnamed;

import java.util.Set;

public abstract class ValueTypeAdapter {
  /**
   * A shared type tag built from 4.
   */
  public static final TypeTag IDENTITY_TYPE = new TypeTag(4);

  /**
   * A null value fails at the valueType() call. A value whose class does not match its tag fails
   * with a ClassCastException.
   */
  public static Orderable adapt(Ranked value) {
    switch (value.valueType()) {
      case 0:
        ArrayAnnotationValue arrayAnnotationValue = (ArrayAnnotationValue)value;
        // For tags 0, 2, 3, 4, 6, 16 and 17 the instanceof test repeats the cast just made, so the
        // original object is returned.
        return (Orderable)(arrayAnnotationValue instanceof ArrayAnnotationValue ? (ArrayAnnotationValue)value : new ArrayAnnotationValue(arrayAnnotationValue.value));
      case 1:
      case 5:
      case 7:
      case 8:
      case 9:
      case 10:
      case 11:
      case 12:
      case 13:
      case 14:
      case 15:
      case 18:
      case 19:
      case 20:
      default:
        // null is returned only if Logger.fail itself returns.
        Logger.fail("Invalid value type.");
        return null;
      case 2:
        EnumValue enumValue = (EnumValue)value;
        return (Orderable)(enumValue instanceof EnumValue ? (EnumValue)value : new EnumValue(enumValue.value));
      case 3:
        ClassValueType classValue = (ClassValueType)value;
        return (Orderable)(classValue instanceof ClassValueType ? (ClassValueType)value : new ClassValueType(classValue.value));
      case 4:
        CharValue charValue = (CharValue)value;
        return (Orderable)(charValue instanceof CharValue ? (CharValue)value : new CharValue(charValue.value));
      case 6:
        AnnotationValue annotationValue = (AnnotationValue)value;
        return (Orderable)(annotationValue instanceof AnnotationValue ? (AnnotationValue)value : new AnnotationValue(annotationValue.value));
      case 16:
        ShortValue shortValue = (ShortValue)value;
        return (Orderable)(shortValue instanceof ShortValue ? (ShortValue)value : new ShortValue(shortValue.value));
      case 17:
        ByteValue byteValue = (ByteValue)value;
        return (Orderable)(byteValue instanceof ByteValue ? (ByteValue)value : new ByteValue(byteValue.value));
      case 21:
        IntValue intValue = (IntValue)value;
        // Tags 21 to 29 return the value itself only when it is already the implementation class.
        // For example, a tag-22 SerializedValue that is not a LongValueImpl becomes a new
        // LongValueImpl over LongValueFactory.copyOf of its value.
        return (Orderable)(intValue instanceof IntValueImpl ? (IntValueImpl)value : new IntValueImpl(ListSnapshot.asSnapshot(intValue.getValue())));
      case 22:
        SerializedValue serializedValue = (SerializedValue)value;
        return (Orderable)(serializedValue instanceof LongValueImpl ? (LongValueImpl)value : new LongValueImpl(LongValueFactory.copyOf(serializedValue.getValue())));
      case 23:
        AbstractJsonValue2 floatSource = (AbstractJsonValue2)value;
        return (Orderable)(floatSource instanceof FloatValueImpl ? (FloatValueImpl)value : new FloatValueImpl(floatSource.getValue()));
      case 24:
        AbstractJsonValue doubleSource = (AbstractJsonValue)value;
        return (Orderable)(doubleSource instanceof DoubleValueImpl ? (DoubleValueImpl)value : new DoubleValueImpl(doubleSource.getValue()));
      case 25:
        StringValue stringValue = (StringValue)value;
        return (Orderable)(stringValue instanceof ScopeHolder ? (ScopeHolder)value : new ScopeHolder(StringValueFactory.copyOf(stringValue.getValue())));
      case 26:
        AbstractTypedValue typedValue = (AbstractTypedValue)value;
        return (Orderable)(typedValue instanceof ArrayValueImpl ? (ArrayValueImpl)value : new ArrayValueImpl(ArrayValueFactory.copyOf(typedValue.getValue())));
      case 27:
        MapValue mapValue = (MapValue)value;
        return (Orderable)(mapValue instanceof DelegatingRenderNode ? (DelegatingRenderNode)value : new DelegatingRenderNode(StringValueFactory.copyOf(mapValue.getValue())));
      case 28:
        ListValue listValue = (ListValue)value;
        return (Orderable)(listValue instanceof ResolvedItemList ? (ResolvedItemList)value : new ResolvedItemList(listValue.getValue()));
      case 29:
        AbstractKey keyValue = (AbstractKey)value;
        // Builds the new value from the key and from the value cast to a Set.
        return (Orderable)(keyValue instanceof SetValueImpl ? (SetValueImpl)value : new SetValueImpl(keyValue.getKey(), (Set)keyValue.getValue()));
      case 30:
        // Tag 30 always gives the RankedType singleton, whatever the input holds.
        return RankedType.INSTANCE;
      case 31:
        BooleanValue booleanValue = (BooleanValue)value;
        // Returns the shared TRUE or FALSE constant rather than the input, so a tag-31 value
        // holding true becomes BooleanValue.TRUE.
        return booleanValue.value ? BooleanValue.TRUE : BooleanValue.FALSE;
    }
  }
}
