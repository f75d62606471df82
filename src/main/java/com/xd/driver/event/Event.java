/*
 * Declares an empty event class that carries no fields or behavior.
 */
package com.xd.driver.event;

public class Event {
}
