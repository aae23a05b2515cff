package com.lanmevel.model;

/**
 * One row of stationmaster: its _id, its name written "CODE - Station name", and its coordinates.
 */
public class Station {
	private Integer id;
	private String name;
	private Double lat;
	private Double lon;

	public Station(Integer id, String name, Double lat, Double lon) {
		this.id = id;
		this.name = name;
		this.lat = lat;
		this.lon = lon;
	}

	public String getName() {
		return name;
	}
}
