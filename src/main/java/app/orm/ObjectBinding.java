package app.orm;

import com.tencent.wcdb.core.PreparedStatement;
import com.tencent.wcdb.orm.Binding;

/**
 * T is the mapped object type that every method here shares.
 */
public interface ObjectBinding<T> {

    Class bindingType();

    Binding baseBinding();

    void bindField(T obj, ColumnField field, int index, PreparedStatement stmt);

    /**
     * Callers must handle both checked exceptions that object creation can throw.
     */
    T extractObject(ColumnField[] fields, PreparedStatement stmt, Class tClass)
            throws IllegalAccessException, InstantiationException;

    boolean isAutoIncrement(T obj);

    void setLastInsertRowId(T obj, long rowId);
}
