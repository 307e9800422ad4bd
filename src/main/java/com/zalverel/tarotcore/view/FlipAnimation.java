package com.zalverel.tarotcore.view;

import android.graphics.Camera;
import android.graphics.Matrix;
import android.view.animation.Animation;
import android.view.animation.Transformation;

/**
 * Turns a view around the vertical axis through (centerX, centerY). With SCALE_SPREAD the view
 * shrinks toward scale as it turns edge-on and grows back as it turns flat.
 */
public class FlipAnimation extends Animation {

	private final float fromDegrees;
	private final float toDegrees;
	private final float centerX;
	private final float centerY;
	private final float scale;
	private final ScaleMode sizing;
	private Camera camera;

	public FlipAnimation(float fromDegrees, float toDegrees, float centerX, float centerY, float scale, ScaleMode sizing) {
		this.fromDegrees = fromDegrees;
		this.toDegrees = toDegrees;
		this.centerX = centerX;
		this.centerY = centerY;
		this.scale = scale;
		this.sizing = sizing;
	}

	@Override
	public void initialize(int width, int height, int parentWidth, int parentHeight) {
		super.initialize(width, height, parentWidth, parentHeight);
		// The camera is created here, which the framework calls before applyTransformation.
		camera = new Camera();
	}

	@Override
	protected void applyTransformation(float interpolatedTime, Transformation t) {
		float degrees = fromDegrees + ((toDegrees - fromDegrees) * interpolatedTime);
		Matrix matrix = t.getMatrix();

		// save and restore keep the camera unrotated between frames, so each frame rotates from
		// zero rather than adding up.
		camera.save();
		camera.rotateY(degrees);
		camera.getMatrix(matrix);
		camera.restore();

		// For example, scale 0.6 at 45 degrees gives 0.8.
		if (sizing == ScaleMode.SCALE_SPREAD) {
			// 1 when flat, scale when edge-on
			float s = 1f - ((1f - scale) * Math.abs(degrees) / 90f);
			matrix.preScale(s, s);
		}

		// Moves the pivot to (centerX, centerY): shift the center to the origin, rotate and scale,
		// then shift back.
		matrix.preTranslate(-centerX, -centerY);
		matrix.postTranslate(centerX, centerY);
	}
}
