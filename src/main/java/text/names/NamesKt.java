package text.names;

import kotlin.jvm.internal.Intrinsics;

public class NamesKt {

    /**
     * Returns the text after the last '.', or the input unchanged when it has none; e.g.
     * "a.b.C" gives "C".
     */
    public static String substringAfterLastDot(String missingDelimiterValue) {
        Intrinsics.checkNotNullParameter(missingDelimiterValue, "<this>");
        Intrinsics.checkNotNullParameter(missingDelimiterValue, "missingDelimiterValue");
        int index = missingDelimiterValue.lastIndexOf('.', missingDelimiterValue.length() - 1);
        if (index == -1) {
            return missingDelimiterValue;
        }
        String result = missingDelimiterValue.substring(index + 1, missingDelimiterValue.length());
        Intrinsics.checkNotNullExpressionValue(result, "this as java.lang.String\u2026ing(startIndex, endIndex)");
        return result;
    }
}
