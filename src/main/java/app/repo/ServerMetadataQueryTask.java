/*
 * Fetches one server_metadata row for a key and a language. taskId 0 matches the key against the
 * type column, and any other taskId matches it against id; both also require lang to match.
 */
package app.repo;

import com.belvivia.moss.sdk.model.schema.DBServerMetadata;
import com.belvivia.moss.sdk.model.schema.ServerMetadata;
import com.belvivia.moss.sdk.repo.DB;

import kotlin.jvm.functions.Function0;
import app.orm.ColumnField;

public final class ServerMetadataQueryTask implements Function0 {
    public final int taskId;
    public final String key;
    public final String lang;
    public final ServerMetadataRepo repository;

    /**
     * The last argument sets taskId: passing 0 looks the key up as a type, and passing 1 looks it
     * up as an id.
     */
    public ServerMetadataQueryTask(ServerMetadataRepo serverMetadataRepo, String key, String lang, int i) {
        this.taskId = i;
        this.repository = serverMetadataRepo;
        this.key = key;
        this.lang = lang;
    }

    @Override // functions.Function0
    public final Object invoke() {
        String lang = this.lang;
        String key = this.key;
        ServerMetadataRepo serverMetadataRepo = this.repository;
        switch (this.taskId) {
            case 0: {
                com.tencent.wcdb.core.HandleORMOperation db = DB.getDb();
                ColumnField<ServerMetadata>[] allFields = DBServerMetadata.allFields();
                return db.L(allFields, "server_metadata", DBServerMetadata.type.E(key).q(DBServerMetadata.lang.E(lang)));
            }
            default: {
                com.tencent.wcdb.core.HandleORMOperation db = DB.getDb();
                ColumnField<ServerMetadata>[] allFields = DBServerMetadata.allFields();
                return db.L(allFields, "server_metadata", DBServerMetadata.id.E(key).q(DBServerMetadata.lang.E(lang)));
            }
        }
    }
}
