/*
 * Checks paging of the news and guide lists against the test content. News shows games before
 * articles and loads more through its footer; the guide loads more by a pull up at its end, and a
 * pull down at the top reloads page one.
 */
package com.briratec.djlw.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.briratec.djlw.model.GameModel;
import com.briratec.djlw.model.StrategyModel;
import com.briratec.djlw.view.XListView;

import org.junit.Test;

public class ListsTest extends Harness {
	static String title(Object article) {
		return ((StrategyModel) article).title;
	}

	/** Swipes the list until it can't scroll further that way: dy > 0 to the top, < 0 to the end. */
	static void scrollToEnd(XListView list, int dy) {
		// canScrollVertically(-dy) asks whether the list can still move the way this swipe pushes
		// it.
		while (list.canScrollVertically(-dy)) {
			pull(list, dy);
		}
	}

	@Test
	public void newsShowsGamesAndArticlesThenLoadsMoreAndReloads() {
		InformationFragment news = tab(launch(), 1);
		// 3 games and 10 articles make 13; the next page adds 2 articles, giving 15.
		assertEquals(13, news.adapter.getCount());
		assertTrue(news.adapter.getItem(2) instanceof GameModel);
		assertEquals("官方新闻第1期", title(news.adapter.getItem(3)));
		news.listView.getFooterView().performClick();
		settle();
		assertEquals(15, news.adapter.getCount());
		assertEquals("官方新闻第12期", title(news.adapter.getItem(14)));
		pull(news.listView, 300);
		settle();
		assertEquals(13, news.adapter.getCount());
	}

	@Test
	public void guidePullUpAtTheEndLoadsMoreAndPullDownReloads() {
		ActionFragment guide = tab(launch(), 2);
		assertEquals(10, guide.adapter.getCount());
		assertEquals("新手攻略第1篇", title(guide.adapter.getItem(0)));
		// The pull up counts only once the list cannot scroll further down, as PullDetector
		// requires.
		scrollToEnd(guide.listView, -300);
		pull(guide.listView, -300);
		settle();
		assertEquals(12, guide.adapter.getCount());
		assertEquals("新手攻略第12篇", title(guide.adapter.getItem(11)));
		scrollToEnd(guide.listView, 300);
		pull(guide.listView, 300);
		settle();
		assertEquals(10, guide.adapter.getCount());
	}
}
