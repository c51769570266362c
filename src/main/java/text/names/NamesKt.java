package text.names;

import runtime.KotlinIntrinsics;

public class NamesKt extends StringHelpers {

    /**
     * Returns the text after the last '.' (char 46), or the input unchanged when it has none; e.g.
     * "a.b.C" gives "C".
     */
    public static String substringAfterLastDot(String missingDelimiterValue) {
        KotlinIntrinsics.checkParameterNotNull(missingDelimiterValue, "<this>");
        KotlinIntrinsics.checkParameterNotNull(missingDelimiterValue, "missingDelimiterValue");
        int index = missingDelimiterValue.lastIndexOf(46, missingDelimiterValue.length() - 1);
        if (index == -1) {
            return missingDelimiterValue;
        }
        String result = missingDelimiterValue.substring(index + 1, missingDelimiterValue.length());
        KotlinIntrinsics.checkExpressionNotNull(result, "this as java.lang.String\u2026ing(startIndex, endIndex)");
        return result;
    }
}
