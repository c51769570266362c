package billing.client;

// Stand-in for Play Billing's log details of a failed service call: the exception's class and
// message, followed by those of its causes.
public final class ErrorLogDetails {

    private ErrorLogDetails() {
    }

    /** Null when there is no exception to describe. */
    public static String describe(Throwable error) {
        if (error == null) {
            return null;
        }
        StringBuilder sb = new StringBuilder();
        for (Throwable t = error; t != null; t = t.getCause() == t ? null : t.getCause()) {
            if (sb.length() > 0) {
                sb.append(" caused by ");
            }
            sb.append(t.getClass().getName());
            if (t.getMessage() != null) {
                sb.append(": ").append(t.getMessage());
            }
        }
        return sb.toString();
    }
}
