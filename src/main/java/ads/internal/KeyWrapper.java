/*
 * Message type holding a single KeyParams field. A shared default instance is created and
 * registered at class load, and the parser is created lazily on first request. dispatch answers
 * the runtime's requests by method kind: new instance, builder, schema, default instance, parser
 * and the two constant answers.
 */
package ads.internal;

public final class KeyWrapper extends ProtoMessageBase<KeyWrapper, KeyWrapper.Builder> implements MessageOrBuilder {
  private static final KeyWrapper defaultInstance;
  private static volatile MessageParser<KeyWrapper> parser;
  // Looked up by name through the schema info below.
  private KeyParams zziin;

  public static KeyWrapper getDefaultInstance() {
    return defaultInstance;
  }

  public static KeyWrapper parseFrom(ByteSequence input, ParseRegistry extensionRegistry) {
    return ProtoMessageBase.parseFrom(defaultInstance, input, extensionRegistry);
  }

  public final KeyParams getKey() {
    // getKey never returns null: an unset field yields the KeyParams default instance.
    KeyParams key = this.zziin;
    return key == null ? KeyParams.getDefaultInstance() : key;
  }

  @Override
  public final Object dispatch(int i, Object obj) {
    // The argument is a 1-based method kind translated through DispatchOrdinals into a case
    // number; a slot mapped to 0, or any number above 7, reaches the default and throws
    // UnsupportedOperationException.
    switch (DispatchOrdinals.ordinals[i - 1]) {
      case 1:
        return new KeyWrapper();
      case 2:
        return new Builder();
      case 3:
        // The schema names the field by the string zziin, so renaming the field without changing
        // this string breaks reflective access.
        return new MessageSchemaInfo(defaultInstance, "", new Object[]{"zziin"});
      case 4:
        return defaultInstance;
      case 5:
        // Double-checked locking: the volatile read avoids locking once the parser exists, and the
        // second read under the lock keeps two threads from installing separate parsers.
        MessageParser<KeyWrapper> messageParser = parser;
        if (messageParser == null) {
          synchronized (KeyWrapper.class) {
            messageParser = parser;
            if (messageParser == null) {
              messageParser = new ProtoMessageBase.DefaultParser<>();
              parser = messageParser;
            }
          }
        }
        return messageParser;
      case 6:
        return Byte.valueOf((byte) 1);
      case 7:
        return null;
      default:
        throw new UnsupportedOperationException();
    }
  }

  static {
    // The default instance must exist and be registered before any parse or builder use, since
    // both reference it.
    KeyWrapper keyWrapper = new KeyWrapper();
    defaultInstance = keyWrapper;
    ProtoMessageBase.registerDefaultInstance(KeyWrapper.class, keyWrapper);
  }

  public static final class Builder extends ProtoMessageBase.Builder<KeyWrapper, Builder> {
    public Builder() {
      super(KeyWrapper.getDefaultInstance());
    }
  }
}
