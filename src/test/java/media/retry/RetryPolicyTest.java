/*
 * Checks RetryPolicy.DEFAULT on two MediaItems. An item built with a scheme string reports 1 from
 * needsRetry. It gets a Recovery whose failure has code 6001 and a FailureCause as its cause, and
 * its retry action is NO_OP. An item built without arguments reports 0 and gets no recovery. Null
 * is passed as the first argument throughout, and DEFAULT answers without it.
 */
package media.retry;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import media.MediaItem;

import org.junit.Test;

public class RetryPolicyTest {

    @Test
    public void defaultPolicyFailsItemsWithRetryInfoOnly() {
        MediaItem protectedItem = new MediaItem("scheme");
        assertEquals(1, RetryPolicy.DEFAULT.needsRetry(protectedItem));
        Recovery recovery = RetryPolicy.DEFAULT.createRecovery(null, protectedItem);
        assertEquals(6001, recovery.getFailure().code);
        assertTrue(recovery.getFailure().getCause() instanceof FailureCause);
        assertSame(RetryPolicy.RetryAction.NO_OP, RetryPolicy.DEFAULT.getRetryAction(null, protectedItem));

        MediaItem plain = new MediaItem();
        assertEquals(0, RetryPolicy.DEFAULT.needsRetry(plain));
        assertNull(RetryPolicy.DEFAULT.createRecovery(null, plain));
    }
}
