package app.repo;

/**
 * StringBuilder helpers the raw SQL queries of this package use to finish their statements.
 */
public final class SqlBuilders {
    private SqlBuilders() {
    }

    /** Appends value and the closing character, and returns the statement. */
    public static String endWithChar(StringBuilder sql, String value, char end) {
        sql.append(value);
        sql.append(end);
        return sql.toString();
    }

    /** Appends value and the closing text, and returns the statement. */
    public static String endWithString(StringBuilder sql, String value, String end) {
        sql.append(value);
        sql.append(end);
        return sql.toString();
    }

    /** Starts a statement from its head, a value and the text after the value. */
    public static StringBuilder startQuery(String head, String value, String tail) {
        StringBuilder sql = new StringBuilder(head);
        sql.append(value);
        sql.append(tail);
        return sql;
    }

    /** Appends the three parts and returns the statement. */
    public static String appendAll(StringBuilder sql, String first, String second, String third) {
        sql.append(first);
        sql.append(second);
        sql.append(third);
        return sql.toString();
    }
}
