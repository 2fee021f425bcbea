package com.dordador.shiva;

import android.graphics.Canvas;

public interface SnowInflater
{
	/**
	 * Type ids returned by getTipo().
	 */
	public final static int TIPO_ROSTO = 1;
	public final static int TIPO_TEXT = 2;
	public final static int TIPO_BITMAP = 3;
	public final static int TIPO_MOLDURA = 4;
	public final static int TIPO_EFEITO = 5;
	public final static int TIPO_FREE_DRAW = 6;
	/**
	 * Returned by intersects() when the point misses. A distance is never negative, so -1 cannot
	 * clash with a real hit.
	 */
	public final static double INTERSECTS_FALSE = -1.0d;

	/** identificador de tipo de objeto */
	public int getTipo();

	// retorna a distancia do ponto ao centro da primitiva de desenho.
	public double intersects(float x, float y);

	public void setSelected(boolean value);

	public void storePoint(float x, float y);

	public void draw(Canvas canvas, int width, int height);

	public void destroy();

}
