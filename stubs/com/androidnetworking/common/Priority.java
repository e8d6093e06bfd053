package com.androidnetworking.common;

/**
 * Stand-in for Fast Android Networking's request priority; requests here are not queued by it.
 */
public enum Priority {
    /**
     * Only HIGH here; the library's enum also has LOW, MEDIUM and IMMEDIATE.
     */
    HIGH
}
