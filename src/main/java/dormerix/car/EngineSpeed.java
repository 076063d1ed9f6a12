/*
 * Holds engine revs clamped to [minRpm, maxRpm] and raises them by accumulated power times 1300
 * per unit of dt; with power 2 and dt 0.5, step adds 1300 rpm before clamping.
 */
package dormerix.car;

public final class EngineSpeed {
	public float rpm = 1000F;
	public float minRpm = 1000F;
	public float maxRpm = 8000F;
	float power;

	public final void changeRpm(float delta) {
		rpm = Math.max(minRpm, Math.min(maxRpm, rpm + delta));
	}

	public final void addPower(float amount) {
		power += amount;
	}

	public final void step(float dt) {
		changeRpm(power * 1300F * dt);
	}
}
