package com.pelmevex.android.weather.model;

/**
 * Weather for the top bar's weather button: city, temperature text and the icon's code.
 */
public class WeatherModel {

    private String city;

    /**
     * Kept as text and shown as it is. All three fields stay null until set, since nothing here
     * gives them defaults.
     */
    private String temperature;

    private String picInfo;

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getTemperature() {
        return temperature;
    }

    public void setTemperature(String temperature) {
        this.temperature = temperature;
    }

    public String getPicInfo() {
        return picInfo;
    }

    public void setPicInfo(String picInfo) {
        this.picInfo = picInfo;
    }
}
