/*
 * Contract for moving objects of type T to and from prepared statements: binding one column field,
 * rebuilding an object of a subtype from a row, and reporting auto-increment state and inserted
 * row ids.
 */
package app.orm;

import com.tencent.wcdb.core.PreparedStatement;
import com.tencent.wcdb.orm.Binding;

public interface ObjectBinding<T> {

    Class<T> bindingType();

    Binding baseBinding();

    void bindField(T obj, ColumnField<T> field, int index, PreparedStatement stmt);

    <R extends T> R extractObject(ColumnField<T>[] fields, PreparedStatement stmt, Class<R> tClass)
            throws IllegalAccessException, InstantiationException;

    boolean isAutoIncrement(T obj);

    void setLastInsertRowId(T obj, long rowId);
}
