/*
 * Static helper that builds one string from three parts through a builder from TextBuilders,
 * appending them in the order given.
 */
package ads.internal;

public final class StringConcat {
    /**
     * Joins the three parts in order, e.g. a directory, "/" and a file name.
     */
    public static String concat(String first, String second, String third) {
        return TextBuilders.newBuilder(first).append(second).append(third).toString();
    }
}
