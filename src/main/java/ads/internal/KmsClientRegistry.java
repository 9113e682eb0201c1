/*
 * Global list of key management clients; getClient returns the first registered client, in
 * insertion order, that reports support for a key URI.
 */
package ads.internal;

import java.security.GeneralSecurityException;
import java.util.concurrent.CopyOnWriteArrayList;

public final class KmsClientRegistry {
  /**
   * CopyOnWriteArrayList lets lookups iterate while other threads register clients, without
   * ConcurrentModificationException.
   */
  public static final CopyOnWriteArrayList<KeyManagementClient> clients = new CopyOnWriteArrayList<>();

  public static KeyManagementClient getClient(String keyUri) throws GeneralSecurityException {
    for (KeyManagementClient client : clients) {
      if (client.isSupported(keyUri)) {
        return client;
      }
    }
    String valueOf = String.valueOf(keyUri);
    // Thrown when no client matches, including when the list is empty.
    throw new GeneralSecurityException(valueOf.length() != 0 ? "No KMS client does support: ".concat(valueOf) : new String("No KMS client does support: "));
  }
}
