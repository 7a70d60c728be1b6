/*
 * Data holder for a main channel: an int id, name, description and three further text fields,
 * hourDesc, carouselDesc and twohour, each with a plain getter and setter.
 */
package com.norroto.syvavel.mode.entity;

public class MainChannel {
    private String hourDesc;
    private String carouselDesc;
    private String description;
    /**
     * id is an int, defaulting to 0.
     */
    private int id;
    private String name;
    /**
     * twohour is a String like the other descriptions, not a number; nothing here parses it.
     */
    private String twohour;

    public String getHourDesc() {
        return hourDesc;
    }

    public void setHourDesc(String hourDesc) {
        this.hourDesc = hourDesc;
    }

    public String getCarouselDesc() {
        return carouselDesc;
    }

    public void setCarouselDesc(String carouselDesc) {
        this.carouselDesc = carouselDesc;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getTwohour() {
        return twohour;
    }

    public void setTwohour(String twohour) {
        this.twohour = twohour;
    }
}
