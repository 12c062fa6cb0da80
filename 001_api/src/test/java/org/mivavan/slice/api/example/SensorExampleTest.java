/*
 * Runs the example with 30.5, 4.2, 12.0 and 7.9. Only 4.2 and 7.9 are under 10.0, and they must
 * arrive in that order.
 */
package org.mivavan.slice.api.example;

import static org.junit.Assert.assertEquals;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.Test;

public class SensorExampleTest {
    @Test
    public void readingsUnderTheThresholdReachTheSinkInOrder() throws Exception {
        List<Double> received = new CopyOnWriteArrayList<>();
        SensorExample.run(Arrays.asList(30.5, 4.2, 12.0, 7.9), received::add);
        assertEquals(Arrays.asList(4.2, 7.9), received);
    }
}
