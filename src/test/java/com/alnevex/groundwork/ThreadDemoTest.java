/*
 * Starts the ThreadTest demo in a child JVM and checks five pairs of its output lines: each
 * producer line is followed by a customer line ending in the same text after "value:", which shows
 * the two threads alternate on one value.
 */
package com.alnevex.groundwork;

import org.junit.Test;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class ThreadDemoTest {

    @Test
    public void producerAndCustomerAlternateOnTheSameValue() throws Exception {
        Process process = new ProcessBuilder(System.getProperty("java.home") + File.separator + "bin" + File.separator + "java",
                "-cp", "target/classes", "com.alnevex.groundwork.utils.demo.ThreadTest").start();
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(process.getInputStream()))) {
            for (int i = 0; i < 5; i++) {
                String produced = reader.readLine();
                String consumed = reader.readLine();
                assertTrue(produced, produced.contains("-Producer value:"));
                assertTrue(consumed, consumed.contains("-Customer value:"));
                assertEquals(produced.split("value:")[1], consumed.split("value:")[1]);
            }
        } finally {
            // Killed in every case, after the five pairs or after a failed assertion, so the test
            // never waits for the demo to end by itself.
            process.destroyForcibly();
        }
    }
}
