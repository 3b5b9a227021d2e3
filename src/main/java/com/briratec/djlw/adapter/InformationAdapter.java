/*
 * Joins two lists into one by index arithmetic: positions below the game count map to games, and
 * the rest map to articles.
 */
package com.briratec.djlw.adapter;

import android.content.Context;
import android.widget.ArrayAdapter;

import com.briratec.djlw.model.GameModel;
import com.briratec.djlw.model.StrategyModel;

import java.util.List;

/**
 * Shows the given games, then the given news, in one list.
 */
public class InformationAdapter extends ArrayAdapter<Object> {
	private final List<StrategyModel> news;
	private final List<GameModel> games;

	public InformationAdapter(Context context, List<StrategyModel> news, List<GameModel> games) {
		super(context, android.R.layout.simple_list_item_1);
		this.news = news;
		this.games = games;
	}

	@Override
	public int getCount() {
		return games.size() + news.size();
	}

	@Override
	public Object getItem(int position) {
		// With 3 games and 10 articles, positions 0 to 2 are games and position 3 gives
		// news.get(0).
		return position < games.size() ? games.get(position) : news.get(position - games.size());
	}
}
