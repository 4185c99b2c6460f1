package app.orm;

import com.tencent.wcdb.winq.Column;

public class ColumnField<T> extends Column {

    public final String columnName;
    public final ObjectBinding binding;
    public final int index;
    public final boolean autoIncrement;

    public static final int DEFAULT_FLAGS = 0;

    public ColumnField(String columnName,
                       ObjectBinding<T> binding,
                       int index,
                       boolean autoIncrement) {
        // binding must be non-null because it is read before any field is set.
        super(columnName, binding.baseBinding().E());
        this.columnName = columnName;
        this.binding = binding;
        this.index = index;
        this.autoIncrement = autoIncrement;
    }

    @SuppressWarnings("unchecked")
    public static Class bindingTypeOf(ColumnField... fields) {
        // Reads only the first field. An empty argument list throws
        // ArrayIndexOutOfBoundsException.
        return fields[0].binding.bindingType();
    }
}
