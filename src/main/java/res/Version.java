/*
 * Supplies the application version string through a single read-only accessor.
 */
package res;

public class Version {
    private static final String version = "5.4.0.R";

    public static String getApplicationVersion() {
        return version;
    }
}
