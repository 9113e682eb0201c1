/*
 * Key manager for AES key formats: validateKey checks the key size and IV size, parseKey decodes a
 * serialized format, and createKey generates a fresh random key with the format's size and params.
 */
package ads.internal;

import java.security.GeneralSecurityException;

public final class GcmKeyManager extends KeyFormatFactory {
  public GcmKeyManager() {
    super(AesKeyFormat.class);
  }

  @Override
  public final void validateKey(ProtoMessage message) throws GeneralSecurityException {
    AesKeyFormat keyFormat = (AesKeyFormat) message;
    // Key size is checked first by KeySizeValidator; only after that is the IV size checked, and
    // it must be exactly 12 or 16 bytes.
    KeySizeValidator.validate(keyFormat.getKeySize());
    if (keyFormat.getParams().getIvSize() != 12 && keyFormat.getParams().getIvSize() != 16) {
      throw new GeneralSecurityException("invalid IV size; acceptable values have 12 or 16 bytes");
    }
  }

  @Override
  public final ProtoMessage parseKey(ByteSequence bytes) {
    // Parsing uses an empty registry, so no extensions are recognized.
    return AesKeyFormat.parseFrom(bytes, ParseRegistry.empty());
  }

  @Override
  public final Object createKey(ProtoMessage message) {
    AesKeyFormat keyFormat = (AesKeyFormat) message;
    ProtoMessageBase.Builder builder = AesKey.newBuilder();
    // Key length equals the format's key size, e.g. a 32-byte format yields 32 random bytes.
    byte[] keyBytes = RandomBytes.generate(keyFormat.getKeySize());
    ByteSequence keyValue = ByteSequence.copyFrom(keyBytes, 0, keyBytes.length);
    // A built builder has to copy its message before each change.
    if (builder.isBuilt) {
      builder.copyOnWrite();
      builder.isBuilt = false;
    }
    AesKey.setKeyValue((AesKey) builder.instance, keyValue);
    // Params are copied from the format, so the new key carries the same IV size that validateKey
    // accepted.
    AesKeyParams params = keyFormat.getParams();
    if (builder.isBuilt) {
      builder.copyOnWrite();
      builder.isBuilt = false;
    }
    AesKey.setParams((AesKey) builder.instance, params);
    if (builder.isBuilt) {
      builder.copyOnWrite();
      builder.isBuilt = false;
    }
    // Version is reset to its default after the value and params are set; build then returns the
    // finished AesKey.
    AesKey.clearVersion((AesKey) builder.instance);
    return (AesKey) ((ProtoMessageBase) builder.build());
  }
}
