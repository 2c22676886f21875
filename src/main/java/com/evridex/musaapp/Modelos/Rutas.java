/*
 * Describes one route leg or step: distance and duration, each as a text string and a value
 * string, the start and end addresses with their coordinates, and a nested list of Rutas steps.
 */
package com.evridex.musaapp.Modelos;

import java.util.ArrayList;

public class Rutas {
    public DistanceGoogle distance;
    public DurationGoogle duration;
    public String end_address;
    public LocationGoogle end_location;
    public String start_address;
    public LocationGoogle start_location;
    public ArrayList<Rutas> steps;

    public class DurationGoogle {
        public String text;
        public String value;
    }

    public class DistanceGoogle {
        public String text;
        public String value;
    }

    public class LocationGoogle {
        public double lat, lng;
    }
}
