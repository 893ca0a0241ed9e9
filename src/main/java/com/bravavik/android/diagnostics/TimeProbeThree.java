/*
 * Offers the same stateless probes with a larger share of clock checks. Six methods read
 * System.currentTimeMillis and print whether time went back, stood still or moved on. Four return
 * a new Date, three wrap a thrown Exception in a RuntimeException, six run empty ten-step loops,
 * and one static method prints "Hello". None keeps state, so call order does not matter.
 */
package com.bravavik.android.diagnostics;

import java.util.Date;

public class TimeProbeThree {
    /**
     * Prints to standard output only, and args plays no part.
     */
    public static void printHelloWorld(String[] args) {
        System.out.println("Hello");
    }
    /**
     * Each call allocates a new Date set to the current time in milliseconds.
     */
    public Date currentDate() {
        Date now = new Date();
        return now;
    }
    /**
     * Up to three clock reads happen: start, the less-than test, and, only if that test fails, a
     * separate read for the equality test.
     */
    public void checkClockDirection() {
        long start = System.currentTimeMillis();
        // True only if the wall clock was set back between the two reads, for example start at
        // 5000 followed by a reading of 4990.
        if(System.currentTimeMillis() < start) {
            System.out.println("Time travelling, woo hoo!");
        } else if(System.currentTimeMillis() == start) {
            // Reached when the third read equals start, which happens when both reads fall in the
            // same millisecond.
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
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
    /**
     * Finishes after ten steps with no work done.
     */
    public void spinIdle() {
        for(int i=0;i<10;i++) {
        }
    }
    public void checkClockDirectionTwice() {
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
     * Always ends by throwing: the inner Exception is caught at once and passed as the cause of
     * the RuntimeException.
     */
    public void throwWrappedFailure() {
        try {
            throw new Exception("Failed");
        }
        catch(Exception e) {
            throw new RuntimeException(e);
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
    public void checkClockDirectionThrice() {
        long start = System.currentTimeMillis();
        if(System.currentTimeMillis() < start) {
            System.out.println("Time travelling, woo hoo!");
        } else if(System.currentTimeMillis() == start) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }
    public void checkClockDirectionFour() {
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
    public Date currentTimestamp() {
        Date now = new Date();
        return now;
    }
    /**
     * Same three-way check as the other variants, and the message printed depends only on the
     * clock reads made during the call.
     */
    public void checkClockDirectionFive() {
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
    public void throwNestedFailure() {
        try {
            throw new Exception("Failed");
        }
        catch(Exception e) {
            throw new RuntimeException(e);
        }
    }
    /**
     * Returns the current instant, with no truncation to the start of the day.
     */
    public Date todayDate() {
        Date now = new Date();
        return now;
    }
}
