/*
 * Five-gear box that drops revs on each upshift, scores manual shifts by rev level, and turns
 * accumulated engine power into drive force scaled by gear ratio and revs. With enabled set, tick
 * shifts up automatically at 92% of max revs.
 */
package dormerix.car;

import dormerix.engine.GameConfig;

public final class Gearbox {
	private static final float[] ratios = { 3.64F, 1.68F, 0.84F, 0.175F, 0.105F };
	private static final float[] shiftDrop = { 0.55F, 0.6F, 0.85F, 0.9F };
	public int gear = 1;
	public boolean enabled;
	public EngineSpeed engine;
	public float brakeScale;
	private float drive;
	private float load;

	public final void shiftUp() {
		if (gear >= 5) {
			return;
		}
		if (!enabled) {
			PlayerProgress.shiftCount++;
			float revs = engine.rpm / engine.maxRpm;
			// Revs from 88% to under 97% of max count as perfect (7200 of 8000 is 0.9); from 78%
			// to under 88% they count as good.
			if (revs >= 0.88F && revs < 0.97F) {
				PlayerProgress.perfectShifts++;
				EffectPlayer.play(6, 800, GameConfig.screenWidth / 2, GameConfig.screenHeight / 3);
			} else if (revs >= 0.78F && revs < 0.88F) {
				PlayerProgress.goodShifts++;
				EffectPlayer.play(7, 800, GameConfig.screenWidth / 2, GameConfig.screenHeight / 3);
			}
		}
		engine.rpm *= shiftDrop[gear - 1];
		gear++;
	}

	public final void tick() {
		if (enabled && engine.rpm >= 0.92F * engine.maxRpm) {
			shiftUp();
		}
	}

	public final void apply(float rpm, float dt) {
		// With power 1 in first gear at 4000 of 8000 rpm, drive is 1 / 3.64 * 20000 * 0.75, about
		// 4121. Power is zeroed afterwards, so it must be added again before the next call.
		drive = engine.power / ratios[gear - 1] * 20000F * (0.5F + 0.5F * rpm / engine.maxRpm);
		engine.power = 0F;
		load = -brakeScale * (rpm - engine.minRpm) * dt;
	}

	public final float torque() {
		return load;
	}

	public final float output() {
		return drive;
	}
}
