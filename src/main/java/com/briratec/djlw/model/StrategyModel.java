package com.briratec.djlw.model;

/**
 * An article: a guide or a piece of news.
 */
public class StrategyModel {
	public final String title;
	public final String time;

	public StrategyModel(String title, String time) {
		this.title = title;
		this.time = time;
	}

	@Override
	public String toString() {
		return title + "\n" + time;
	}
}
