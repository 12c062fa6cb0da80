/*
 * Feeds a list of readings through a one-shot Edgent job and blocks until the job ends. run drains
 * a sensor into one batch for the source, filters the batch and passes what survives to the
 * caller's sink. main parses the arguments and prints what run passes on.
 */
package org.mivavan.slice.api.example;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.List;

import org.apache.edgent.providers.direct.DirectProvider;
import org.apache.edgent.topology.Topology;
import org.mivavan.slice.api.perception.EventStream;
import org.mivavan.slice.api.perception.Sink;
import org.mivavan.slice.api.things.UltraSonicSensor;

/**
 * Runs ultrasonic readings through an Edgent topology: the sensor is the source, an EventStream
 * stage keeps the readings under a threshold, and a Sink prints them.
 */
public class SensorExample {
    /**
     * Only readings strictly below this pass, so 10.0 itself is dropped.
     */
    static final double THRESHOLD = 10.0;

    public static void run(List<Double> readings, Sink<Double> sink) throws Exception {
        Deque<Double> pending = new ArrayDeque<>(readings);
        // poll yields null once the queue is empty, and that null ends the read loop below.
        UltraSonicSensor sensor = pending::poll;
        EventStream<Double> near = events -> events.filter(reading -> reading < THRESHOLD);

        DirectProvider provider = new DirectProvider();
        Topology topology = provider.newTopology("ultrasonic");
        near.process(topology.source(() -> {
            List<Double> read = new ArrayList<>();
            for (Double reading = sensor.get(); reading != null; reading = sensor.get()) {
                read.add(reading);
            }
            return read;
        })).sink(sink);
        // get waits for the job to be submitted and complete waits for the finite job to drain, so
        // run returns only after every sink call.
        provider.submit(topology).get().complete();
    }

    public static void main(String[] args) throws Exception {
        if (args.length == 0) {
            System.out.println("usage: SensorExample <reading> [<reading> ...]   (prints readings under " + THRESHOLD + ")");
            return;
        }
        List<Double> readings = new ArrayList<>();
        for (String arg : args) {
            readings.add(Double.valueOf(arg));
        }
        run(readings, reading -> System.out.println("near: " + reading));
    }
}
