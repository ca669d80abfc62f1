/*
 * Holds a quadret with its target position and cell, so a batch of moves can be applied after
 * scanning.
 */
package com.alvoria.number.natural.touch;

public class PlaceValueObjectDelayed {
	// source
	PlaceValueQuadret m_pvq;
	// target
	float m_posX;
	float m_posY;
	PlaceValueCell m_pvc;

	public PlaceValueObjectDelayed(PlaceValueQuadret pvq, float posX,
			float posY, PlaceValueCell pvc) {
		m_pvq = pvq;
		m_posX = posX;
		m_posY = posY;
		m_pvc = pvc;
	}
}
