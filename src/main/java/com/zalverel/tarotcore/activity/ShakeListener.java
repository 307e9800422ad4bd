package com.zalverel.tarotcore.activity;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;

/**
 * Shuffles when the device is shaken in shuffle mode. The force of each reading is compared with
 * the one before, and the smoothed change is kept in lastAcceleration.
 */
class ShakeListener implements SensorEventListener {
	final ThinkActivity activity;
	ShakeListener(ThinkActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSensorChanged(SensorEvent event) {
		float x = event.values[0];
		float y = event.values[1];
		float z = event.values[2];
		// previousGravity must be copied before gravity is overwritten, since their difference
		// feeds the smoothed value below.
		activity.previousGravity = activity.gravity;
		activity.gravity = (float) Math.sqrt(x * x + y * y + z * z);
		// Each reading keeps 90% of the old value and adds the new change. For example, 2.0
		// followed by a jump of 1.5 gives 1.8 + 1.5 = 3.3, which counts as a shake.
		activity.lastAcceleration = activity.lastAcceleration * 0.9f + (activity.gravity - activity.previousGravity);
		// A change of more than 3 m/s2 counts as a shake
		if (activity.lastAcceleration > 3 && activity.shuffleMode) {
			activity.shuffle(true);
		}
	}

	@Override
	public void onAccuracyChanged(Sensor sensor, int accuracy) {
	}
}
