package util;

/**
 * Pieces of the CREATE TABLE statements that TaxDatabaseHelper builds.
 */
public final class SqlHelper {

    private SqlHelper() {
    }

    public static String startCreateTable(StringBuilder builder, String name, String rest) {
        return builder.append(name).append(rest).toString();
    }

    public static String columnDefinition(int number, String prefix, String suffix) {
        return prefix + number + suffix;
    }
}
