/*
 * Provides stateless probes. Five static methods print "Hello", and four return a fresh Date for
 * the call time. Five throw a checked Exception and immediately rethrow it wrapped in a
 * RuntimeException, two compare successive clock readings and print which way time moved, and four
 * spin through ten empty loop steps. The methods share no fields, so they work in any order.
 */
package com.bravavik.android.diagnostics;

import java.util.Date;

public class TimeProbeTwo {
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
    public void spinIdle() {
        for(int i=0;i<10;i++) {
        }
    }
    /**
     * The catch always runs because the try body throws unconditionally, so the method never
     * returns normally.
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
     * The Date holds the millisecond in which the constructor ran.
     */
    public Date currentDate() {
        Date now = new Date();
        return now;
    }
    public void throwWrappedError() {
        try {
            throw new Exception("Failed");
        }
        catch(Exception e) {
            throw new RuntimeException(e);
        }
    }
    public void spinIdleAgain() {
        for(int i=0;i<10;i++) {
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
    public void spinIdleTwice() {
        for(int i=0;i<10;i++) {
        }
    }
    public Date currentTimestamp() {
        Date now = new Date();
        return now;
    }
    public void spinIdleThrice() {
        for(int i=0;i<10;i++) {
        }
    }
    /**
     * The else branch also covers the case where the less-than read matched start but the later
     * equality read had already moved on.
     */
    public void checkClockDirection() {
        long start = System.currentTimeMillis();
        if(System.currentTimeMillis() < start) {
            System.out.println("Time travelling, woo hoo!");
        } else if(System.currentTimeMillis() == start) {
            // Needs the equality read to land in the same millisecond as start.
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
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
    public Date nowDate() {
        Date now = new Date();
        return now;
    }
    /**
     * Behaves like the other throwing methods, ending in a RuntimeException whose cause says
     * "Failed".
     */
    public void throwWrappedFailureAgain() {
        try {
            throw new Exception("Failed");
        }
        catch(Exception e) {
            throw new RuntimeException(e);
        }
    }
    public Date todayDate() {
        Date now = new Date();
        return now;
    }
}
