/*
 * String glue: appends an amount and its unit, e.g. "500 rupees", and returns the whole text.
 */
package unnamed;

public class FieldChainBuilder {
    public static String appendWithUnit(StringBuilder builder, String amount, String unit) {
        return builder.append(amount).append(" ").append(unit).toString();
    }

    public static String appendPairAndBuild(StringBuilder builder, String amount, String unit) {
        return appendWithUnit(builder, amount, unit);
    }

    public static String appendWord(StringBuilder builder, String amount, String unit) {
        return appendWithUnit(builder, amount, unit);
    }
}
