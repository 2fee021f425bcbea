/*
 * Animates a field of falling snow drawn as translucent ovals. The flake list is built lazily: the
 * first updateEffect call, while count is still zero, fills it, and setIntensity rebuilds it with
 * a new count. Each updateEffect call stores the current canvas size and moves every flake, which
 * re-reads the speed preference and wraps at the edges. draw then paints the flakes in the color
 * read from preferences.
 */
package com.dordador.shiva;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class SnowFlakes implements SnowEffect
{
	private List<SnowFlakeData> lista = new ArrayList <SnowFlakeData>();
	private int movieWidth =  1100;
	private int movieHeight = 800;
	private int numberOfFlakes = 200;
	private int speed = 4 ;
	private int count=0;
	private Context mContext;

	private int wind = 0;
	private int minimalSnow;
	private int maximalSnow;

	public SnowFlakes(int min,int max, Context context)
	{
		this.minimalSnow=min;
		this.maximalSnow= max;

		this.mContext = context;
	}

	private void createSnow()
	{
		if(lista==null)
			lista = new ArrayList <SnowFlakeData>();
		lista.clear();
		count=0;

		while(count<numberOfFlakes){
			Random s = new Random();

			SnowFlakeData data = new SnowFlakeData();

			data._x = s.nextInt( movieWidth );
			data._y = s.nextInt( movieHeight );

			// k is drawn from [-π, 0) and acts as the per-frame sway step in degrees, so rad
			// changes by at most about 0.055 radians a frame.
			data.k = -Math.PI + (Math.PI * Math.random());
			data.alpha = 90 + s.nextInt( 20 );

			// Requires maximalSnow to be greater than minimalSnow, since Random.nextInt throws on
			// a bound of zero or less; with min 4 and max 10, each size falls in 4..9.
			data.largura = minimalSnow + s.nextInt(maximalSnow -minimalSnow );
			data.altura = minimalSnow + s.nextInt( maximalSnow -minimalSnow  );
			lista.add(data);
			count++;
		}
	}

	class SnowFlakeData{

		int altura;
		int largura;
		double rad;
		double k;
		int alpha;

		double _x;
		double _y;

		public void updateSnowPosition()
		{	speed = GetSPref.getSpeed(mContext,"Snow_Flakes_speed");

			rad += Math.PI*(k/180);

			// Horizontal drift is cos(rad) plus wind, subtracted, so a positive wind pushes flakes
			// left; with wind 2 and cos 1, a flake moves 3 pixels left.
			_x -= (Math.cos(rad) + wind);

			_y += speed;

			// wrap around the screen edges
			if(_y >= movieHeight)
				_y = -5;

			if(_x >= movieWidth)
				_x = 1;

			if(_x <=0 )
				_x = movieWidth -1;
		}
	}

	@Override
	public void destroy() {

		if(lista!=null)
			lista.clear();
		lista=null;
	}

	@Override
	public void draw(Canvas canvas)
	{	Paint paint =new Paint();
		paint.setStyle(Paint.Style.FILL);
		paint.setColor(GetSPref.getint(mContext,"flakes_color"));

		if(lista!=null)
			for(SnowFlakeData sf : lista){

				paint.setAlpha(sf.alpha);

				// Sizes are halved to centre the oval on (_x, _y): a largura of 10 spans _x-5 to
				// _x+5.
				int height = sf.altura / 2;
				int width = sf.largura / 2;

				canvas.drawOval( new RectF((int)sf._x-width, (int)sf._y-height, (int)sf._x + width, (int)sf._y + height) , paint );
			}
	}

	@Override
	public void draw(Canvas canvas, int width, int height) {
		draw(canvas);

	}

	@Override
	public int getDirection() {

		return wind;
	}

	@Override
	public int getIntensity() {

		return numberOfFlakes;
	}

	@Override
	public int getTipo() {

		return SnowInflater.TIPO_EFEITO;
	}

	@Override
	public int getVelocity() {

		return GetSPref.getSpeed(mContext,"Snow_Flakes_speed");

	}

	@Override
	public double intersects(float x, float y) {


		return SnowInflater.INTERSECTS_FALSE;
	}

	@Override
	public void setDirection(int value)
	{

		wind = value;
	}

	@Override
	public void setIntensity( int value )
	{
		numberOfFlakes =  value;
		createSnow();
	}
	@Override
	public void setSelected(boolean value) {

	}
	@Override
	public void setVelocity() {
		speed = GetSPref.getSpeed(mContext,"Snow_Flakes_speed");
	}
	@Override
	public void storePoint(float x, float y) {

	}
	@Override
	public void updateEffect( int width, int height)
	{

		movieWidth = width;
		movieHeight = height;

		if(count==0)
			createSnow();


		if(lista!=null)
			for(SnowFlakeData sf : lista)
				sf.updateSnowPosition();
	}
}
