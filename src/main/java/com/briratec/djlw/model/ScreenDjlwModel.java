/*
 * Builds six fixed option lists once per instance, each through options, so 不限定 is always at index
 * 0 and the real values follow in the given order.
 */
package com.briratec.djlw.model;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * The options of the filter dialog's six fields. Each list starts with 不限定 (no filter), then
 * the values that the characters of the content data take.
 */
public class ScreenDjlwModel {
	private final ArrayList<String> atkattribute = options("火", "水", "木", "光", "暗");
	private final ArrayList<String> ability = options("攻击", "防御", "回复", "辅助");
	private final ArrayList<String> xskill = options("烈焰冲击", "冰霜之盾", "治愈之光", "暗影突袭");
	private final ArrayList<String> fskillname = options("攻击提升", "防御提升", "生命回复");
	private final ArrayList<String> race = options("龙族", "神族", "魔族", "人族");
	private final ArrayList<String> rare = options("3星", "4星", "5星");

	/**
	 * Index i maps to values[i-1]; for example, index 1 of atkattribute is 火 and index 3 of
	 * ability is 回复.
	 */
	private static ArrayList<String> options(String... values) {
		ArrayList<String> list = new ArrayList<String>();
		list.add("不限定");
		list.addAll(Arrays.asList(values));
		return list;
	}

	/**
	 * The getters hand out the lists themselves, not copies, so a caller that changes one changes
	 * it for every later reader of this instance.
	 */
	public ArrayList<String> getAtkattribute() {
		return atkattribute;
	}

	public ArrayList<String> getAbility() {
		return ability;
	}

	public ArrayList<String> getXskill() {
		return xskill;
	}

	public ArrayList<String> getFskillname() {
		return fskillname;
	}

	public ArrayList<String> getRace() {
		return race;
	}

	public ArrayList<String> getRare() {
		return rare;
	}
}
