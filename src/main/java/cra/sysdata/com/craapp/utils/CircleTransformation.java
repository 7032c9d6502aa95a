/*
 * Picasso transformation that centre-crops an image to a square and draws it as a circle inside a
 * solid ring of the given colour and width. transform crops and recycles the source, fills a
 * coloured circle, then paints the image through a shader in a smaller circle on top.
 */
package cra.sysdata.com.craapp.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.squareup.picasso.Transformation;

public class CircleTransformation implements Transformation {
	
	private int color;
	private int borderWidth;
	
	public CircleTransformation(int color, int width) {
		this.color = color;
		this.borderWidth = width;
	}

	@Override
	public String key() {
		return "circle(color=" + color + ",width=" + borderWidth + ")";
	}

	@Override
	public Bitmap transform(Bitmap bitmap) {
		int size = Math.min(bitmap.getWidth(), bitmap.getHeight());
		
		// Centres the crop: a 200x100 image gives size 100, x 50, y 0.
		int x = (bitmap.getWidth() - size) / 2;
		int y = (bitmap.getHeight() - size) / 2;
		
		Bitmap squaredBitmap = Bitmap.createBitmap(bitmap, x, y, size, size);
		if (squaredBitmap != bitmap) {
			bitmap.recycle();
		}
		
		Bitmap b = Bitmap.createBitmap(size, size, squaredBitmap.getConfig());
		
		Canvas canvas = new Canvas(b);
		
		Paint paint = new Paint();
		BitmapShader shader = new BitmapShader(squaredBitmap,
				BitmapShader.TileMode.CLAMP, BitmapShader.TileMode.CLAMP);
		paint.setShader(shader);
		paint.setAntiAlias(true);
		
		float r = size / 2f;
		
		Paint p = new Paint();
		p.setColor(color);
		p.setAntiAlias(true);
		
		canvas.drawCircle(r, r, r, p);
		
		// The radius shrinks by borderWidth, which leaves a coloured ring of that width around the
		// image.
		canvas.drawCircle(r, r, r-borderWidth, paint);

		squaredBitmap.recycle();
		return b;
	}

}
