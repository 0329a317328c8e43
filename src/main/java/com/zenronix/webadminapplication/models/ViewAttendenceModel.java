/*
 * A single check-in or check-out record: its timestamp and its attendance code, which is "I" or
 * "O" in the tests.
 */
package com.zenronix.webadminapplication.models;

public class ViewAttendenceModel {
    String time_in, attendence;

    public ViewAttendenceModel(String time_in, String attendence) {
        this.time_in = time_in;
        this.attendence = attendence;
    }

    public String getTime_in() {
        return time_in;
    }

    public String getAttendence() {
        return attendence;
    }
}
