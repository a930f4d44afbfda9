/*
 * Non-empty list of Credential objects whose first entry is exposed by firstCredential.
 */
package unnamed;

import java.util.List;

import androidx.credentials.Credential;

import kotlin.collections.CollectionsKt;

public final class CredentialSet {
   public final List credentials;

   public CredentialSet(List credentials) {
      this.credentials = credentials;
      if (this.credentials.isEmpty()) {
         String message = "credentials must not be empty";
         Logger2.warn(message);
         // An empty list is logged and then rejected: throwing null raises a NullPointerException.
         throw null;
      }
   }

   public final Credential firstCredential() {
      Object first = CollectionsKt.first(this.credentials);
      return (Credential) first;
   }
}
