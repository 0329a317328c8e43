/*
 * Pairs a country's code with its name. Both are set once by the constructor, and no setters exist
 * to change them.
 */
package com.zenronix.webadminapplication.models;

public class CountryModel {
    String country_code, country_name;

    public CountryModel(String country_code, String country_name) {
        this.country_code = country_code;
        this.country_name = country_name;
    }

    public String getCountry_code() {
        return country_code;
    }

    public String getCountry_name() {
        return country_name;
    }
}
