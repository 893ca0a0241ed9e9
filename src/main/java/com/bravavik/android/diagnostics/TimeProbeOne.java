/*
 * Holds stateless probes of the clock and of exception wrapping. Five static methods print
 * "Hello", and three methods return a new Date for the call time. Four throw a checked Exception
 * that is caught and rethrown inside a RuntimeException, two compare clock readings and print the
 * outcome, and six run ten empty loop steps. Nothing is shared between calls.
 */
package com.bravavik.android.diagnostics;

import java.util.Date;

public class TimeProbeOne {
    /**
     * The output is "Hello" whatever args holds, null included.
     */
    public static void printHelloWorld(String[] args) {
        System.out.println("Hello");
    }
    public static void printHelloAgain(String[] args) {
        System.out.println("Hello");
    }
    public static void printHelloTwice(String[] args) {
        System.out.println("Hello");
    }
    public static void printHelloQuietly(String[] args) {
        System.out.println("Hello");
    }
    public static void printHelloLoudly(String[] args) {
        System.out.println("Hello");
    }
    public Date currentDate() {
        Date now = new Date();
        return now;
    }
    public Date currentTimestamp() {
        Date now = new Date();
        return now;
    }
    /**
     * Wrapping turns the checked Exception into an unchecked one, so callers need no throws
     * clause, and the original is kept as the cause.
     */
    public void throwWrappedFailure() {
        try {
            throw new Exception("Failed");
        }
        catch(Exception e) {
            throw new RuntimeException(e);
        }
    }
    /**
     * Readings come from the wall clock, which can be set back, so the first branch is reachable.
     * The equality test reads the clock again rather than reusing the earlier reading.
     */
    public void checkClockDirection() {
        long start = System.currentTimeMillis();
        if(System.currentTimeMillis() < start) {
            System.out.println("Time travelling, woo hoo!");
        } else if(System.currentTimeMillis() == start) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }
    public void throwWrappedError() {
        try {
            throw new Exception("Failed");
        }
        catch(Exception e) {
            throw new RuntimeException(e);
        }
    }
    public void throwNestedFailure() {
        try {
            throw new Exception("Failed");
        }
        catch(Exception e) {
            throw new RuntimeException(e);
        }
    }
    public void throwRethrownFailure() {
        try {
            throw new Exception("Failed");
        }
        catch(Exception e) {
            throw new RuntimeException(e);
        }
    }
    public Date nowDate() {
        Date now = new Date();
        return now;
    }
    public void checkClockDirectionAgain() {
        long start = System.currentTimeMillis();
        if(System.currentTimeMillis() < start) {
            System.out.println("Time travelling, woo hoo!");
        } else if(System.currentTimeMillis() == start) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    /**
     * Ten iterations with empty bodies, so the method returns with nothing changed.
     */
    public void spinIdle() {
        for(int i=0;i<10;i++) {
        }
    }
    public void spinIdleAgain() {
        for(int i=0;i<10;i++) {
        }
    }
    public void spinIdleTwice() {
        for(int i=0;i<10;i++) {
        }
    }
    public void spinIdleThrice() {
        for(int i=0;i<10;i++) {
        }
    }
    public void spinIdleFour() {
        for(int i=0;i<10;i++) {
        }
    }
    public void spinIdleFive() {
        for(int i=0;i<10;i++) {
        }
    }
}
