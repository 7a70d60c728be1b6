/*
 * Carries one club's details under data: name, address, description, telephone, lat, lng and
 * carouselImageUrl, alongside the int code and message. Every detail is a String stored as given,
 * so no number or URL is checked here.
 */
package com.norroto.syvavel.bean;

public class ClubDetailBean {
    private int code;
    private String message;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private String name;
        private String address;
        private String description;
        /**
         * telephone is text, so leading zeros and symbols such as + are kept.
         */
        private String telephone;
        /**
         * Coordinates are Strings; callers that need numbers must parse them, and
         * Double.parseDouble throws on null or non-numeric text, so check both before use.
         */
        private String lat;
        private String lng;
        private String carouselImageUrl;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public String getTelephone() {
            return telephone;
        }

        public void setTelephone(String telephone) {
            this.telephone = telephone;
        }

        public String getLat() {
            return lat;
        }

        public void setLat(String lat) {
            this.lat = lat;
        }

        public String getLng() {
            return lng;
        }

        public void setLng(String lng) {
            this.lng = lng;
        }

        public String getCarouselImageUrl() {
            return carouselImageUrl;
        }

        public void setCarouselImageUrl(String carouselImageUrl) {
            this.carouselImageUrl = carouselImageUrl;
        }
    }
}
