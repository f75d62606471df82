package com.xd.driver.event;

/**
 * A vehicle's documents were saved: message is the car id, or "挂" for a trailer.
 */
public class VehicleEvent {
    private final String message;

    public VehicleEvent(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
