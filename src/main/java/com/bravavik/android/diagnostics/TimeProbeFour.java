/*
 * Groups small time and exception probes. Static methods print "Hello", and instance methods each
 * return a new Date for the moment of the call. Other methods throw a checked Exception and
 * rethrow it wrapped in a RuntimeException, clock-direction checks print one of three messages,
 * and some methods run ten-step empty loops. No state is kept between calls, so the methods may be
 * called in any order.
 */
package com.bravavik.android.diagnostics;

import java.util.Date;

public class TimeProbeFour {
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
     * The checked Exception never escapes: callers see a RuntimeException whose cause carries the
     * message "Failed".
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
     * Each comparison takes its own clock reading. For example, with start at 1000, a first
     * reading of 1000 skips the first branch and a second reading of 1001 skips the equality test,
     * so "moving forward" prints.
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
    public Date nowDate() {
        Date now = new Date();
        return now;
    }
    public Date todayDate() {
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
    public Date pastDate() {
        Date now = new Date();
        return now;
    }
    public void throwNestedFailure() {
        try {
            throw new Exception("Failed");
        }
        catch(Exception e) {
            throw new RuntimeException(e);
        }
    }
    public Date startOfDay() {
        Date now = new Date();
        return now;
    }
    public Date endOfDay() {
        Date now = new Date();
        return now;
    }
    /**
     * Runs ten empty iterations and returns, changing no state.
     */
    public void spinIdle() {
        for(int i=0;i<10;i++) {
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
    public void spinIdleAgain() {
        for(int i=0;i<10;i++) {
        }
    }
    /**
     * Like the other Date methods, this returns a fresh object, so changing one caller's Date
     * leaves other callers' Dates untouched.
     */
    public Date lastSeenDate() {
        Date now = new Date();
        return now;
    }
}
