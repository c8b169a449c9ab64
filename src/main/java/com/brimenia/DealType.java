/*
 * Enumerates deal types, from ACADEMYMANAGER through TRAININGSESSION, plus IGNORED.
 */
package com.brimenia;

public enum DealType {
    ACADEMYMANAGER,
    ARENAMANAGER,
    ARENARESERVATION,
    INFORMALMATCHORGANIZATION,
    TRAININGSESSION,
    IGNORED
}
