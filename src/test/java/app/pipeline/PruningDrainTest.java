/*
 * Puts one item in a QueueChannel, runs the MultiSuspendLambda body once with another item already
 * in its target, and checks that the prune callback sees both in order.
 */
package app.pipeline;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import base.UnitValue;
import channels.QueueChannel;
import collections.PruningQueue;
import imaging.PruningProcessor;
import lambdas.OneArgLambda;

/** The pruning body drains what waits in a channel that is still open, then prunes. */
@RunWith(RobolectricTestRunner.class)
public class PruningDrainTest {
    @Test
    public void anOpenChannelIsDrainedAndPruned() {
        QueueChannel channel = new QueueChannel() {
            int receives;

            @Override
            public Object tryReceive() {
                // Allows two receives: one that returns "second" and one that finds the channel
                // empty. A third call fails the test.
                assertTrue("received past the empty channel", ++receives <= 2);
                return super.tryReceive();
            }
        };
        channel.trySend("second");
        List<Object> pruned = new ArrayList<>();
        PruningProcessor processor = new PruningProcessor(new PruningQueue(), channel, (OneArgLambda) queue -> pruned.addAll((PruningQueue) queue));
        MultiSuspendLambda body = new MultiSuspendLambda(processor, null);
        // The item set in target must come ahead of the drained one in the pruned list.
        body.target = "first";
        body.invokeSuspend(UnitValue.INSTANCE);
        assertEquals(Arrays.asList("first", "second"), pruned);
    }
}
