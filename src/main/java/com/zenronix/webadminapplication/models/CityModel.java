/*
 * Pairs a city's code with its name. Both are set once in the constructor and are only read
 * afterwards.
 */
package com.zenronix.webadminapplication.models;

public class CityModel {
    String city_code, city_name;

    public CityModel(String city_code, String city_name) {
        this.city_code = city_code;
        this.city_name = city_name;
    }

    public String getCity_code() {
        return city_code;
    }

    public String getCity_name() {
        return city_name;
    }
}
