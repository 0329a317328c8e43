/*
 * Pairs a state's code with its name. Both fields are set once by the constructor and only read
 * afterwards.
 */
package com.zenronix.webadminapplication.models;

public class StateModel {
    String state_code, state_name;

    public StateModel(String state_code, String state_name) {
        this.state_code = state_code;
        this.state_name = state_name;
    }

    public String getState_code() {
        return state_code;
    }

    public String getState_name() {
        return state_name;
    }
}
