/*
 * Holds a repo, a pubkey and a kind. When invoked, it hands the repo's table name and a
 * pubkey-equality condition on DBContactTag to the database handle's x, then returns Unit to fit
 * Kotlin's no-argument function type.
 */
package app.repo;

import com.belvivia.moss.sdk.model.schema.DBContactTag;
import com.belvivia.moss.sdk.repo.DB;

import kotlin.jvm.functions.Function0;
import kotlin.Unit;

/**
 * Deletes the contact tags of one pubkey.
 */
public final class ContactTagDelete implements Function0 {
   public final int kind;
   public final ContactTagRepo repo;
   public final String pubkey;

   public ContactTagDelete(ContactTagRepo repo, String pubkey, int kind) {
      this.kind = kind;
      this.repo = repo;
      this.pubkey = pubkey;
   }

   @Override
   public final Object invoke() {
      int kind = this.kind;
      Unit unit = Unit.INSTANCE;
      String pubkey = this.pubkey;
      ContactTagRepo repo = this.repo;
      // Kind 0 and every other kind run the same call here, so kind only picks which branch
      // executes.
      switch (kind) {
      case 0: {
         DB.getDb().x(repo.tableName, DBContactTag.pubkey.eq(pubkey));
         return unit;
      }
      default: {
         DB.getDb().x(repo.tableName, DBContactTag.pubkey.eq(pubkey));
         return unit;
      }
      }
   }
}
