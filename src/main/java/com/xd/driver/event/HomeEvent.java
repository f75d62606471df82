package com.xd.driver.event;

/**
 * Asks the home tab to reload; message tells why.
 */
public class HomeEvent {
    private final String message;

    public HomeEvent(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
