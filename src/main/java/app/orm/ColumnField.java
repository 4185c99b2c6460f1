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
        // The column names its table binding; the binding's columns are read later, once all fields are set.
        super(columnName, binding);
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
