package com.solvazo;

/**
 * Kept by BootReceiver as a field; the reminder itself is scheduled there, so this class has no
 * members.
 */
public class ScheduleClient {
}
