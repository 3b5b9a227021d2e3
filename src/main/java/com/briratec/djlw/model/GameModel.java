/*
 * An immutable game entry; its toString, name over intro, is the text its list row shows.
 */
package com.briratec.djlw.model;

/**
 * A game shown above the news.
 */
public class GameModel {
	public final String name;
	public final String intro;

	public GameModel(String name, String intro) {
		this.name = name;
		this.intro = intro;
	}

	@Override
	public String toString() {
		return name + "\n" + intro;
	}
}
