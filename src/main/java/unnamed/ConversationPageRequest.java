/*
 * Holds one page of conversation sync: a next sequence cursor, a generation, a session version and
 * a finished flag. It also holds an insertion-ordered map of changed conversations and an
 * insertion-ordered set of deleted ids. Both collections start empty and are handed out directly
 * by the getters, so callers fill them after construction. Equality, hashing and the printed form
 * cover all six fields.
 */
package unnamed;

import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

public final class ConversationPageRequest {
   public final Map changedConversations;
   public final Set deletedIds;
   public final long generation;
   public final long nextSeq;
   public final long sessionVersion;
   public final boolean syncFinished;

   public ConversationPageRequest(long nextSeq, long generation, long sessionVersion, boolean syncFinished) {
      // Linked collections keep insertion order, so iterating or printing them follows the order
      // in which entries were added.
      LinkedHashMap changed = new LinkedHashMap();
      LinkedHashSet deleted = new LinkedHashSet();
      this.nextSeq = nextSeq;
      this.generation = generation;
      this.sessionVersion = sessionVersion;
      this.syncFinished = syncFinished;
      // The fields hold the live collections rather than copies, so anything added through the
      // getters shows up in equals, hashCode and toString.
      this.changedConversations = changed;
      this.deletedIds = deleted;
   }

   public final Map getChangedConversations() {
      return this.changedConversations;
   }

   public final Set getDeletedIds() {
      return this.deletedIds;
   }

   public final long getNextSeq() {
      return this.nextSeq;
   }

   @Override
   public final boolean equals(Object o) {
      boolean result;
      if (this != o) {
         if (o instanceof ConversationPageRequest) {
            ConversationPageRequest other = (ConversationPageRequest) o;
            // Collections are compared by content. Two requests with the same numbers but
            // different changed or deleted entries are not equal.
            if (this.nextSeq == other.nextSeq && this.generation == other.generation && this.sessionVersion == other.sessionVersion && this.syncFinished == other.syncFinished && this.changedConversations.equals(other.changedConversations) && this.deletedIds.equals(other.deletedIds)) {
               return true;
            }
         }

         result = false;
      } else {
         result = true;
      }

      return result;
   }

   @Override
   public final int hashCode() {
      // The scalar fields are folded in declaration order with multiplier 31. For example, with
      // every hash part 0, the result stays 0 until the collection hashes are added.
      int hash = ((Long.hashCode(this.nextSeq) * 31 + Long.hashCode(this.generation)) * 31 + Long.hashCode(this.sessionVersion)) * 31 + Boolean.hashCode(this.syncFinished);
      int withChanged = (hash * 31 + this.changedConversations.hashCode()) * 31;
      // The deleted-id hash is added last, after the changed-map hash has been multiplied by 31,
      // so the same elements in the two collections still give different totals.
      return this.deletedIds.hashCode() + withChanged;
   }

   @Override
   public final String toString() {
      StringBuilder builder = new StringBuilder("ConversationPageRequest(nextSeq=").append(this.nextSeq).append(", generation=");
      builder.append(this.generation);
      builder.append(", sessionVersion=").append(this.sessionVersion).append(", syncFinished=");
      builder.append(this.syncFinished);
      builder.append(", changedConversations=");
      builder.append(this.changedConversations);
      builder.append(", deletedIds=");
      builder.append(this.deletedIds);
      builder.append(")");
      return builder.toString();
   }
}
