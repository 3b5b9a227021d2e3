/*
 * A mutable character record filled field by field from the server's JSON; toString gives the cell
 * text and leaves out ability and skills.
 */
package com.briratec.djlw.model;

/**
 * A character of the catalogue.
 */
public class IllustratedModel {
	public String name;
	public String atkattribute;
	public String ability;
	public String xskill;
	public String friendskill;
	public String race;
	public String rare;
	public int hp;
	public int atk;
	public int speed;

	@Override
	public String toString() {
		return name + "\n" + rare + " " + race + " " + atkattribute + "\nHP " + hp + "\n攻击 " + atk
				+ "\n速度 " + speed;
	}
}
