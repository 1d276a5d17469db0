/*
 * Marks code that runs only on the API level checked just before the call; it has no effect.
 */
package unnamed;

public class ApiCompat {

    public static void check() {
    }
}
