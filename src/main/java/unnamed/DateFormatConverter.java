/*
 * A matched date group followed by the year, e.g. "23rd october 2024".
 */
package unnamed;

import java.util.regex.Matcher;

public class DateFormatConverter {
    public static String joinGroupWithYear(Matcher matcher, int group, StringBuilder builder, String separator, int year) {
        return builder.append(matcher.group(group)).append(separator).append(year).toString();
    }
}
